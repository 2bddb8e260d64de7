/*
 * Sends one JSON request over HttpURLConnection in an AsyncTask and hands the reply to a
 * BasePaserMessageUtil. onPreExecute builds the request text from wrapHeader's header and the body
 * map, encrypting the body when Constants.ISAES is set. doInBackground posts that text either as a
 * zip with one data.json entry or as plain bytes, reads a 200 reply and decrypts it if needed.
 * onPostExecute passes the reply string, or null, to paseUtil.parse, while network exceptions also
 * send a message straight to the handler.
 */
package com.obdeno.mdschool.net;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.obdeno.mdschool.config.BodyBuildingUtil;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.config.Configuration;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.base.BasePaserMessageUtil;
import com.obdeno.mdschool.util.AbStrUtil;
import com.obdeno.mdschool.util.AesUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 网络请求异步类
 * 
 */
public class HttpTask extends AsyncTask<RequestMethod, Integer, Message> {

	private String url = "";
	/**
	 * Request text built in onPreExecute and written out by doInBackground.
	 */
	private String jsonObject;
	private Message message;
	/**
	 * Decrypted reply string; it stays null when the request fails or is not a POST, and
	 * onPostExecute passes it on as it is.
	 */
	private Object responseResult = null;
	/**
	 * Used as Message.what for each message sent to the handler, and passed to the parser.
	 */
	private int requestType;
	private Handler mHandler;
	private Context context;
	private Map bodyRequest;
	private boolean cache;
	private Class responseClass;
	private HttpURLConnection urlConnDownLoad;
	BasePaserMessageUtil paseUtil;
	private boolean isZip;

	public HttpTask(int requestType, Handler handler, String url,
			Context context, Map bodyRequestMap, boolean cache,
			Class responseClass, BasePaserMessageUtil paseUtil, boolean isZip) {
		this.mHandler = handler;
		this.context = context;
		this.requestType = requestType;
		this.url = url;
		this.bodyRequest = bodyRequestMap;
		this.cache = cache;
		this.responseClass = responseClass;
		this.paseUtil = paseUtil;
		this.isZip = isZip;
	}

	@Override
	protected Message doInBackground(RequestMethod... params) {
		URL ur = null;
		String resp = "";
		try {
			ur = new URL(url);
		} catch (MalformedURLException e) {
		}
		// Only POST has a case; for GET nothing is sent and responseResult stays null.
		switch (params[0]) {
		case POST:
			try {
				urlConnDownLoad = (HttpURLConnection) ur.openConnection();

				urlConnDownLoad.setDoOutput(true);

				urlConnDownLoad.setDoInput(true);

				urlConnDownLoad.setRequestMethod("POST");

				urlConnDownLoad.setUseCaches(false);

				urlConnDownLoad.setConnectTimeout(30 * 1000);
				urlConnDownLoad.setReadTimeout(30 * 1000);
				urlConnDownLoad.setInstanceFollowRedirects(true);

				urlConnDownLoad.setRequestProperty("Content-type",
						"text/html;charset=utf-8");
				urlConnDownLoad.connect();
				DataOutputStream outDown = new DataOutputStream(
						urlConnDownLoad.getOutputStream());
				// With isZip, the request text goes into a single zip entry named data.json,
				// encoded as UTF-8.
				if (isZip) {
					ZipOutputStream zipOut = new ZipOutputStream(outDown);
					if (jsonObject != null) {
						try {
							ZipEntry dataEntity = new ZipEntry("data.json");
							zipOut.putNextEntry(dataEntity);
							zipOut.write(jsonObject.getBytes("utf-8"));
							zipOut.flush();
						} catch (Exception e) {
							Log.e("Exception", e.getMessage());
						}
					}
					try {
						// Closing the zip stream writes the zip's trailing directory and also
						// closes outDown.
						zipOut.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else {
					if (jsonObject != null) {
						// Turning the UTF-8 bytes into ISO-8859-1 chars gives one char per byte,
						// so writeBytes, which writes the low byte of each char, sends exactly the
						// UTF-8 bytes.
						String content = new String(jsonObject
								.getBytes("UTF-8"), "ISO-8859-1");

						// The map's key=value form becomes key:value; for example, {header=…,
						// body=…} turns into {header:…, body:…}.
						content = content.replace("=", ":");
					
						if (Constants.IsShowLog)
							Log.e("发送报文", "发送报文:" + content);
						outDown.writeBytes(content);
					}
				}
				outDown.flush();
				outDown.close();

				InputStream inputStream = urlConnDownLoad.getInputStream();
				if (urlConnDownLoad.getResponseCode() == 200) {
					BufferedReader breader = new BufferedReader(
							new InputStreamReader(inputStream, "utf-8"));
					// The lines are joined without their line breaks.
					String str = breader.readLine();
					while (str != null) {
						resp += str;
						str = breader.readLine();
					}
					String jsonStr = "";
					// The key is a fixed prefix plus the device id, the same key onPreExecute uses
					// to encrypt the body.
					if (Constants.ISAES) {
						jsonStr = AesUtil.decrypt(resp.toString(),
								"YOUR_AES_KEY_PREFIX"+BodyBuildingUtil.getDeviceId(context));
					} else {
						jsonStr = resp.toString();
					}

					if (Constants.IsShowLog) {
						try {
							Log.e("返回报文", "返回报文:" + jsonStr.toString());
						} catch (Exception e) {

						}
						Log.e("返回报文解密前", "返回报文:" + resp.toString());
						Log.e("返回报文解密后", "返回报文:" + jsonStr);
					}
					responseResult = jsonStr;
					// If decryption yields null, a message with arg1 3 goes straight to the
					// handler, and the parser still gets null afterwards.
					if (responseResult == null) {
						// 发送默认消息
						mHandler.obtainMessage(requestType, 3, 0, responseResult).sendToTarget();
					}
				}
			} catch (ProtocolException e) {
				e.printStackTrace();
				// 发送默认消息
				mHandler.obtainMessage(requestType, 4, 0, responseResult)
						.sendToTarget();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				// 发送默认消息
				mHandler.obtainMessage(requestType, 4, 0, responseResult)
						.sendToTarget();
			} catch (IOException e) {
				// 发送默认消息
				mHandler.obtainMessage(requestType, 4, 0, responseResult).sendToTarget();
			}
			break;
		}

		// The return value is not used; onPostExecute reads responseResult instead.
		return null;

	}

	@Override
	protected void onPostExecute(Message result) {
		super.onPostExecute(result);
		// Runs on the UI thread after every request, failed ones included, so on failure the
		// parser gets a null responseResult.
		paseUtil.parse(responseClass, url, requestType, responseResult,
				mHandler, context, cache, bodyRequest, true);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		Gson gson = new Gson();
		// Map.toString gives {header=..., body=...} with the header and body as JSON strings, and
		// doInBackground later swaps each '=' for ':'. With AES on, the encrypted body is wrapped
		// in single quotes.
		Map<String, Object> mRequestMap = new HashMap<String, Object>();
		mRequestMap.put("header", gson.toJson(wrapHeader()));
		mRequestMap
				.put("body",
						Constants.ISAES ? "'"
								+ AesUtil.encrypt(gson.toJson(bodyRequest),
										"YOUR_AES_KEY_PREFIX"+BodyBuildingUtil.getDeviceId(context)) + "'" : gson
								.toJson(bodyRequest));
		jsonObject = mRequestMap.toString();
	}

	/** 头部封装 */
	public Map<String, String> wrapHeader() {
		// Most entries are fixed strings; the device id, module id and app version come from
		// BodyBuildingUtil.
		Map<String, String> header = new HashMap<String, String>();
		header.put("retStatus", "0");
		header.put("retMessage", "0");
		header.put("devId", BodyBuildingUtil.getDeviceId(context));
		header.put("devType", "1");
		header.put("devModuleID", BodyBuildingUtil.getDevModuleID(context));
		header.put("appId", "");
		header.put("funcId", "");
		try {
			// Any exception while reading the login session leaves userId empty.
			header.put("userId", AppContext.UserSession.getLoginEntity()
					.getUserId());
		} catch (Exception e) {
			header.put("userId", "");
		}
		header.put("accessToken", "0");
		header.put("appVersion", BodyBuildingUtil.getVersion(context));
		header.put("osVersion", "1");
		header.put("interceptTime", "");
		header.put("verOrgCode", "3");
		// Each code is read from Configuration and falls back when empty: cityCode and
		// currentCityCode to 320100, orgCode to 10002 and sysCode to an empty string.
		if (!AbStrUtil.isEmpty(new Configuration(context)
				.getString("curCityCode"))) {
			header.put("cityCode", new Configuration(context)
					.getString("curCityCode"));

		} else {
			header.put("cityCode", "320100");
		}
		if (!AbStrUtil.isEmpty(new Configuration(context).getCityCode())) {
			header.put("currentCityCode",
					new Configuration(context).getCityCode());

		} else {
			header.put("currentCityCode", "320100");
		}

		if (!AbStrUtil.isEmpty(new Configuration(context)
				.getString("curOrgCode"))) {

			header.put("orgCode",
					new Configuration(context).getString("curOrgCode"));

		} else {
			header.put("orgCode", "10002");
		}

		if (!AbStrUtil.isEmpty(new Configuration(context)
				.getString("curSysCode"))) {

			header.put("sysCode",
					new Configuration(context).getString("curSysCode"));

		} else {
			header.put("sysCode", "");
		}

		return header;
	}
}
