/*
 * Sends one POST, encrypted or plain, on a background thread and hands the decoded reply to a
 * message parser. onPreExecute runs first on the UI thread and builds post_send_content from a
 * common header map and the caller's params. doInBackground then sends it and stores the decrypted
 * reply in the response field, and onPostExecute passes that field to messageParser. The request
 * and the reply both pick their key by request code from the same three groups, so the groups must
 * stay alike in both places. Failures are reported to the handler as a message whose arg1 is 3 or
 * 4.
 */
package com.obdeno.mdschool.request;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.obdeno.mdschool.common.ApiConfig;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.app.PreferenceStore;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.base.BasePaserMessageUtil;
import com.obdeno.mdschool.util.AesUtil;
import com.obdeno.mdschool.util.PreferenceUtil;
import com.obdeno.mdschool.util.StringUtil;
import com.pgyersdk.crash.PgyCrashManager;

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
 * 请求服务端使用类
 */
public class HttpRequestTask extends AsyncTask {

	private String url = "";
	private Context context;
	private Handler handler;
	private int requestCode;
	private Map params;
	private boolean autoParse = false;
	private Class responseClass;
	BasePaserMessageUtil messageParser;
	private boolean isCompressed = false;
	private HttpURLConnection connection;
	/**
	 * Written on the worker thread in sendRequest and read in deliverResult; stays null when the
	 * request fails or the status is not 200.
	 */
	private Object response = null;
	/**
	 * Set by onPreExecute; a null value sends an empty body.
	 */
	private String post_send_content;

	public HttpRequestTask(int requestCode, Handler handler, String url,
			Context context, Map params, boolean autoParse, Class responseClass,
			BasePaserMessageUtil messageParser, boolean isCompressed) {
		this.handler = handler;
		this.context = context;
		this.requestCode = requestCode;
		this.url = url;
		this.params = params;
		this.autoParse = autoParse;
		this.responseClass = responseClass;
		this.messageParser = messageParser;
		this.isCompressed = isCompressed;
	}

	@Override
	protected Object doInBackground(Object[] objects) {
		// The caller must pass an HttpMethod as the first execute argument; anything else throws
		// ClassCastException here.
		return sendRequest((HttpMethod) objects[0]);
	}

	@Override
	protected void onPostExecute(Object o) {
		// sendRequest always returns null, so o is null; the reply travels through the response
		// field instead.
		deliverResult((Message) o);
	}

	protected Message sendRequest(HttpMethod... methods) {

		URL requestUrl = null;
		try {
			requestUrl = new URL(url);
		} catch (MalformedURLException e) {
			// A malformed URL is only reported, not rethrown.
			PgyCrashManager.reportCaughtException(context, e);
		}
		// Only the POST branch opens a connection.
		switch (methods[0]) {
		case GET:
			break;
		case POST:
			try {
				connection = (HttpURLConnection) requestUrl.openConnection();
				connection.setDoOutput(true);
				connection.setDoInput(true);
				connection.setRequestMethod("POST");
				connection.setUseCaches(false);
				connection.setConnectTimeout(30000);
				connection.setReadTimeout(30000);
				connection.setInstanceFollowRedirects(true);
				connection.setRequestProperty("Content-type",
						"text/html;charset=utf-8");
				connection.connect();
				DataOutputStream output = new DataOutputStream(
						connection.getOutputStream());

				// Compressed mode wraps the body as a single zip entry named data.json; closing
				// outZip writes the archive's trailing directory.
				if (isCompressed) {
					ZipOutputStream outZip = new ZipOutputStream(output);
					if (post_send_content != null) {
						try {
							outZip.putNextEntry(new ZipEntry("data.json"));
							outZip.write(post_send_content.getBytes("utf-8"));
							outZip.flush();
						} catch (Exception e) {
							PgyCrashManager.reportCaughtException(context, e);
						}
					}
					try {
						outZip.close();
					} catch (IOException e) {
						PgyCrashManager.reportCaughtException(context, e);
						e.printStackTrace();
					}
				} else {
					if (post_send_content != null) {
						// Re-decoding the UTF-8 bytes as ISO-8859-1 makes each char hold one byte,
						// so writeBytes, which keeps the low byte of each char, sends the UTF-8
						// bytes unchanged.
						String jsonString = new String(post_send_content
								.getBytes("UTF-8"), "ISO-8859-1");
						// post_send_content is a HashMap's toString, of the form {header=...,
						// body=...}; each '=' becomes ':' before sending.
						jsonString = jsonString.replace("=", ":");
						if (ApiConfig.DEBUG_MODE) {
							Log.e("发送报文", "发送报文:" + jsonString);
						}
						output.writeBytes(jsonString);
					}
				}
				output.flush();
				output.close();

				// HttpURLConnection throws IOException here for a status of 400 and above, which
				// lands in the catch below with arg1 4; other non-200 codes skip parsing and leave
				// response null.
				InputStream is = connection.getInputStream();
				if (connection.getResponseCode() == 200) {
					BufferedReader bf = new BufferedReader(
							new InputStreamReader(is, "utf-8"));
					// Lines are joined without separators, so line breaks in the reply are
					// dropped.
					String str = bf.readLine();
					StringBuilder result = new StringBuilder("");
					while (str != null) {
						result.append(str);
						str = bf.readLine();
					}

					String serverReturn = null;
					// request codes decrypted with the fixed default key
					if (requestCode == Constants.USERLOGIN || requestCode == Constants.CREATEREGISTERUSER
							|| requestCode == 1037 || requestCode == Constants.SETTING_PASSWORD
							|| requestCode == 1006 || requestCode == 1055
							|| requestCode == Constants.CHECK_VAILCODE) {
						// The key is the group's fixed prefix plus the device id; these codes must
						// match the first group in onPreExecute.
						if (ApiConfig.ENCRYPT_ENABLED) {
							String md5Temp_temp = "YOUR_DEFAULT_AES_KEY"
									+ AppContext.getDeviceId(context);
							serverReturn = AesUtil.decrypt(result.toString(),
									md5Temp_temp);
						} else {
							serverReturn = result.toString();
						}
					} else if (requestCode == Constants.UPDATE_APP
							|| requestCode == Constants.SENDMESSAGE
							|| requestCode == Constants.QUERYADSLIST) {
						// The second group uses its own fixed prefix plus the device id, matching
						// the second group in onPreExecute.
						if (ApiConfig.ENCRYPT_ENABLED) {
							String md5Temp_temp = "YOUR_FIXED_AES_KEY"
									+ AppContext.getDeviceId(context);
							serverReturn = AesUtil.decrypt(result.toString(),
									md5Temp_temp);
						} else {
							serverReturn = result.toString();
						}
					} else {
						// Every other request code uses the DYNAMIC_KEY preference, falling back
						// to the default prefix when unset, plus the device id.
						if (ApiConfig.ENCRYPT_ENABLED) {
							String md5Temp_temp = PreferenceUtil.getValue(
									context, "DYNAMIC_KEY",
									"YOUR_DEFAULT_AES_KEY")
									+ AppContext.getDeviceId(context);
							serverReturn = AesUtil.decrypt(result.toString(),
									md5Temp_temp);
						} else {
							serverReturn = result.toString();
						}
					}
					if (ApiConfig.DEBUG_MODE) {
						if (serverReturn != null) {
							try {
								Log.e("返回报文", "返回报文:" + serverReturn.toString());
							} catch (Exception e) {
								PgyCrashManager.reportCaughtException(context,
										e);
							}
						}
						Log.e("返回报文解密前", "返回报文:" + result.toString());
						Log.e("返回报文解密后", "返回报文:" + serverReturn);
					}
					response = serverReturn;
					// A null decrypt result sends arg1 3 to the handler; deliverResult still runs
					// afterwards and passes the null response to the parser.
					if (null == serverReturn) {
						handler.obtainMessage(requestCode, 3, 0, response)
								.sendToTarget();
					}
				}
			} catch (ProtocolException e2) {
				e2.printStackTrace();
				PgyCrashManager.reportCaughtException(context, e2);
				// Each failure kind sends arg1 4 with whatever response holds, normally null.
				handler.obtainMessage(requestCode, 4, 0, response)
						.sendToTarget();
			} catch (UnsupportedEncodingException e2) {
				e2.printStackTrace();
				PgyCrashManager.reportCaughtException(context, e2);
				handler.obtainMessage(requestCode, 4, 0, response)
						.sendToTarget();
			} catch (IOException e1) {
				// A SocketTimeoutException from the 30-second limits set above is an IOException
				// and lands here.
				PgyCrashManager.reportCaughtException(context, e1);
				handler.obtainMessage(requestCode, 4, 0, response)
						.sendToTarget();
			}

			break;
		}
		return null;
	}

	protected void deliverResult(Message message) {
		// The message argument is not used; the parser gets the stored response together with url,
		// request code, params and handler.
		super.onPostExecute(message);
		messageParser.parse(responseClass, url, requestCode, response, handler,
				context, autoParse, params, true);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Runs on the UI thread before doInBackground, so post_send_content is ready when
		// sendRequest reads it.
		Gson gson = new Gson();
		Map body = new HashMap();
		// The header is nested as a JSON string, not as a JSON object, inside the outer map.
		body.put("header", gson.toJson(buildCommonParams()));

		// request codes encrypted with the fixed default key
		if (requestCode == Constants.USERLOGIN || requestCode == Constants.CREATEREGISTERUSER
				|| requestCode == 1037 || requestCode == Constants.SETTING_PASSWORD
				|| requestCode == 1006 || requestCode == 1055
				|| requestCode == Constants.CHECK_VAILCODE) {
			// Encrypted bodies are wrapped in single quotes; with encryption off the params JSON
			// is sent bare.
			body.put("body", ApiConfig.ENCRYPT_ENABLED ? "\'"
					+ AesUtil.encrypt(gson.toJson(params),
							"YOUR_DEFAULT_AES_KEY"
									+ AppContext.getDeviceId(context)) + "\'"
					: gson.toJson(params));
		} else if (requestCode == Constants.UPDATE_APP
				|| requestCode == Constants.SENDMESSAGE
				|| requestCode == Constants.QUERYADSLIST) {
			body.put("body", ApiConfig.ENCRYPT_ENABLED ? "\'"
					+ AesUtil.encrypt(gson.toJson(params), "YOUR_FIXED_AES_KEY"
							+ AppContext.getDeviceId(context)) + "\'"
					: gson.toJson(params));
		} else {
			body.put("body", ApiConfig.ENCRYPT_ENABLED ? "\'"
					+ AesUtil
							.encrypt(
									gson.toJson(params),
									PreferenceUtil
											.getValue(context, "DYNAMIC_KEY",
													"YOUR_DEFAULT_AES_KEY")
											+ AppContext
													.getDeviceId(context))
					+ "\'" : gson.toJson(params));
		}
		// HashMap.toString gives no fixed order for the header and body entries.
		post_send_content = body.toString();
	}

	/**
	 * Builds the header sent with every request: device, version and location fields plus, when a
	 * user is logged in, their login details.
	 */
	public Map<String, String> buildCommonParams() {
		Map<String, String> params2 = new HashMap<String, String>();
		params2.put("retStatus", "0");
		params2.put("retMessage", "0");
		params2.put("devId", AppContext.getDeviceId(context));
		params2.put("devType", "1");
		params2.put("devModuleID", AppContext.getDeviceModuleId(context));
		params2.put("appId", "");
		params2.put("funcId", "");

		// Any exception while reading the logged-in user, e.g. a null UserSession, falls back to
		// an empty userId.
		try {
			params2.put("userId", AppContext.UserSession.getLoginEntity()
					.getUserId());
		} catch (Exception e) {
			PgyCrashManager.reportCaughtException(context, e);
			params2.put("userId", "");
		}

		params2.put("accessToken", "0");
		params2.put("appVersion", AppContext.getAppVersion(context));
		params2.put("osVersion", "1");
		params2.put("interceptTime", "");
		params2.put("verOrgCode", "3");
		// Each location code uses the stored preference when non-empty and otherwise a fixed
		// fallback code.
		if (!StringUtil.isEmpty(new PreferenceStore(context)
				.getString("curCityCode"))) {
			params2.put("cityCode", new PreferenceStore(context)
					.getString("curCityCode"));
		} else {
			params2.put("cityCode", "320100");
		}
		if (!StringUtil.isEmpty(new PreferenceStore(context)
				.getCurrentCityCode())) {
			params2.put("currentCityCode", new PreferenceStore(context)
					.getCurrentCityCode());
		} else {
			params2.put("currentCityCode", "320100");
		}
		if (!StringUtil.isEmpty(new PreferenceStore(context)
				.getString("curOrgCode"))) {
			params2.put("orgCode", new PreferenceStore(context)
					.getString("curOrgCode"));
		} else {
			params2.put("orgCode", "10002");
		}
		// configurationVersion is copied with no empty check or fallback.
		params2.put("configurationVersion",
				new PreferenceStore(context).getConfigurationVersion());
		if (!StringUtil.isEmpty(new PreferenceStore(context)
				.getString("curSysCode"))) {
			params2.put("sysCode", new PreferenceStore(context)
					.getString("curSysCode"));
		} else {
			params2.put("sysCode", "");
		}
		// Without a session or login entity, all six login fields are sent as empty strings, so
		// the header has the same keys either way.
		if (AppContext.UserSession != null
				&& AppContext.UserSession.getLoginEntity() != null) {
			params2.put("stuNo", AppContext.UserSession.getLoginEntity()
					.getStuNo());
			params2.put("stuName", AppContext.UserSession.getLoginEntity()
					.getStuName());
			params2.put("loginId", AppContext.UserSession.getLoginEntity()
					.getLoginId());
			params2.put("campus", AppContext.UserSession.getLoginEntity()
					.getCampus());
			params2.put("collegeNo", AppContext.UserSession.getLoginEntity()
					.getCollegeNo());
			params2.put("authType", AppContext.UserSession.getLoginEntity()
					.getAuthType());
		} else {
			params2.put("stuNo", "");
			params2.put("stuName", "");
			params2.put("loginId", "");
			params2.put("campus", "");
			params2.put("collegeNo", "");
			params2.put("authType", "");
		}
		return params2;
	}
}
