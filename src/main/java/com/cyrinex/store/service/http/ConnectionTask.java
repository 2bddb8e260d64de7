/*
 * Runs one HTTP exchange over HttpURLConnection for a subclass and reports each failure to an
 * IHttpCallback. runTask calls doTask, which by default runs connetionProcess: it opens a
 * connection (through the preferred APN proxy on mobile when one is set), sets the method,
 * headers, stored cookie, optional Range and POST body, checks the status and then calls readData,
 * which saves Set-Cookie and opens the response stream into is. The canceled, paused, bWaiting and
 * isTimeOut flags are checked between steps and turned into InterruptedException. Because
 * connetionProcess ends with clearNet in a finally block, a subclass must consume is inside an
 * overridden readData before it returns. onTaskResponse with event 2 marks a timeout and tears
 * down the connection from outside.
 */
package com.cyrinex.store.service.http;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.cyrinex.store.service.threadpool.TaskObject;
import com.cyrinex.store.service.util.LogX;
import com.cyrinex.store.service.util.SharedPreferencesUtil;
import com.cyrinex.store.service.util.Util;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketException;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;

/**
 * 连接基类
 * 
 */
public abstract class ConnectionTask implements TaskObject {
	
	/** POST */
	public static final int POST = 0;
	/** GET */
	public static final int GET = 1;
	/** 连接对象 */
	protected HttpURLConnection conn;
	/**
	 * Response body stream set by readData; clearNet closes it and sets it back to null.
	 */
	protected InputStream is;
	/** 连接状态 **/
	protected int responseCode;
	/**
	 * Shared-preferences key under which the joined Set-Cookie value is saved and from which the
	 * Cookie request header is read.
	 */
	protected final String KEY_COOKIE = "cookie";
	/** timeout timer **/
	protected TimerTask timerTask;
	/**
	 * Timer on which startTimeoutTimer schedules timerTask; while it is null no timeout is
	 * scheduled.
	 */
	protected Timer timer;
	/** 传输内容缓存BUFFER大小 */
	protected static final int DATA_BUFFER_LEN = 512;
	/** host地址 */
	public String hostUrl = com.obdeno.mdschool.config.ServerAddress.host("10.0.0.172");
	/** host端口 */
	public int hostPort = 80;

	final static String TAG = "===ConnectionTask===";
	/** 是否连接超时*/
	protected boolean isTimeOut = false;
	/** 是否已取消连接*/
	protected boolean canceled = false;
	/**
	 * Like canceled, these only make connetionProcess throw InterruptedException at its next flag
	 * check; nothing in this class clears them.
	 */
	protected boolean paused = false;
	protected boolean bWaiting = false;
	/** GET还是POST*/
	protected int requestType = POST;
	/** 超时时间*/
	protected int timeout = 30000;
	
	// fusionCode错误码.
	protected int fusionCode;
	/** 连接HOST地址*/
	protected String httpUrl;
	/** 返回错误/正确信息 */
	protected IHttpCallback httpCallback;
	/** 上下文 */
	protected Context context;
	/**
	 * Request body, written only for POST requests and only when non-null, with Content-Length set
	 * to its length.
	 */
	protected byte[] dataBuf = null;

	/** 新的头部 */
	protected Hashtable<String, String> sendHead = null;

	/** 记录断点 */
	protected long breakpoint = 0;
	/** 文件 */
	protected RandomAccessFile file;
	/** 文件保存路径 */
	protected String filePath;

	/** 保存文件的线程同步锁 */
	protected Object sdSyn = new Object();

	/**
	 * Byte offset for a resumed download; it takes effect only after setBreakPointHeader copies it
	 * into sendHead.
	 */
	public void setBreakPoint(long breakpoint) {
		this.breakpoint = breakpoint;
	}

	public long getBreakPoint() {
		return this.breakpoint;
	}

	/**
	 * 设置终点HEAD,下载开始点
	 */
	public void setBreakPointHeader() {
		// Created on first use so that headers already put in sendHead are kept.
		if (null == this.sendHead) {
			this.sendHead = new Hashtable<String, String>();
		}

		// Open-ended range: a breakpoint of 1024 gives "bytes=1024-", asking for everything from
		// byte 1024 on.
		StringBuffer value = new StringBuffer("bytes=");
		value.append(this.breakpoint).append("-");
		this.sendHead.put("RANGE", value.toString());
	}
	/**
	 * 取消连接
	 */
	public void cancelConnect() {
		// Takes effect only at the next flag check in connetionProcess; a call already blocked on
		// the network is not interrupted here.
		canceled = true;
	}

	public boolean isCanceled() {
		return canceled;
	}
	
	/**
	 * 暂停连接
	 */
	public void pausedConnect() {
		paused = true;
	}
	/**
	 * waiting连接
	 */
	public void waitingConnect() {
		bWaiting = true;
	}

	public boolean isPaused() {
		return paused;
	}

	public ConnectionTask(final Context context, final String url,
			final IHttpCallback httpCallback) {
		this.context = context;
		this.httpUrl = url;
		this.httpCallback = httpCallback;
	}

	/**
	 * Maps every failure from doTask to a single callback, and the finally block releases the
	 * connection even on the early return.
	 */
	public void runTask() {
		
		// Stays true only when a generic Exception carries a message of the form code +
		// ERROR_CODE_SPLIT + message and Util.isDownloadError accepts the code; such errors go to
		// onError, not onConnError.
		boolean bis911error = true;
		try {
			try {
				doTask();
			} catch (SecurityException e) {
				LogX.getInstance().e(TAG, "1runTask");
				hanlderException(e);
			} catch (InterruptedIOException e) {
				LogX.getInstance().e(TAG, "2runTask");
				handlerInterruptedIOException(e);
			} catch (InterruptedException e) {// 重要catch
				// InterruptedException is how the flag checks in connetionProcess abort the
				// request.
				LogX.getInstance().e(TAG, "==========SocketTimeoutException========"+ e.toString());
				LogX.getInstance().e(TAG, "3runTask");
				handlerInterruptedException(e);
			} catch (SocketException e) {
				LogX.getInstance().e(TAG, "4runTask");
				hanlderException(e);

			} catch (UnsupportedEncodingException e) {
				LogX.getInstance().e(TAG, "5runTask");
				setConnError(responseCode, e.toString());
			} catch (JSONException e) {
				LogX.getInstance().e(TAG, "6runTask");
				// 关键，返回错误码
				setConnError(responseCode, e.toString());
			} catch (IOException e) {
				LogX.getInstance().e(TAG + "IOException", e.toString());
				hanlderException(e);
			} catch (Exception e) {
				// A message "X" + ERROR_CODE_SPLIT + "text" splits into ["X", "text"], and "X"
				// becomes the error code if Util.isDownloadError accepts it.
				String message = e.getMessage();
				String errorMsg = "";
				String errorCode = "";
				if (message != null
						&& message.indexOf(ERROR_CODE_SPLIT) != -1) {
					String[] msgs = message.split(ERROR_CODE_SPLIT);
					if (msgs.length > 1 && Util.isDownloadError(msgs[0])) { 

						errorCode = msgs[0];
						errorMsg = msgs[1];
					} else {
						bis911error = false;
					}
				} else {
					bis911error = false;
				}

				if (bis911error) {
					setError(Integer.valueOf(errorCode), errorMsg);
					return;
				}
				LogX.getInstance().e(TAG, "8::runTask::" + e.toString());
				LogX.getInstance().d(TAG, "runTask::Exception");
				hanlderException(e);
			} catch (Error e) {
				LogX.getInstance().e(TAG, "runTask===9");
				handlerError(e);
			}
		} finally {// 重要
			LogX.getInstance().d(TAG, "10runTask");
			clearNet();
		}

	}

	/**
	 * Subclasses may override this to wrap or replace the connection step; runTask handles
	 * whatever it throws.
	 */
	protected void doTask() throws Exception {
		connetionProcess();
	}

	protected void hanlderException(Exception e) {
		setConnError(responseCode, e.toString());
	}

	protected void handlerInterruptedIOException(Exception e) {
		// A timeout already reported through onTaskResponse is not reported a second time here.
		if (isTimeOut) {
			LogX.getInstance().d(TAG,"===handlerInterruptedIOException==do nothing..==");
		} else {
			hanlderException(e);
		}
	}

	protected void handlerInterruptedException(InterruptedException e) {
		// An interruption caused by a timeout reports code 2000 with "TIMEOUT"; a cancel, pause or
		// wait goes to onConnError instead.
		if (isTimeOut) {
			setError(2000, "TIMEOUT");
		} else {
			hanlderException(e);
		}
	}

	protected void handlerError(Error e) {
		setConnError(responseCode, e.toString());
	}

	protected void connetionProcess() throws Exception {
		try {
			// The same check runs before opening, after writing the body, after reading the
			// redirect's error header and before reading, so a cancel or timeout stops the request
			// at the next step.
			if (canceled || paused || isTimeOut||bWaiting) {
				throw new InterruptedException();
			}
			URL serverUrl = new URL(httpUrl);
			// isNeedProxy may overwrite hostUrl and hostPort from the APN settings before they are
			// used here.
			if (isNeedProxy(context)) {
				final Proxy proxy = new Proxy(Proxy.Type.HTTP,
						new InetSocketAddress(hostUrl, hostPort));
				conn = (HttpURLConnection) (serverUrl.openConnection(proxy));
				LogX.getInstance().i(TAG,"connetionProcess.use proxy: " + hostUrl+ ":" + hostPort);
			} else if (serverUrl.getProtocol().toLowerCase().equals("https")) {
				conn = (HttpsURLConnection) serverUrl.openConnection();
				conn.setDoInput(true);

			} else {

				conn = (HttpURLConnection) serverUrl.openConnection();
			}

			// One timeout value bounds both the connect and each read.
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setUseCaches(false);

			if (requestType == POST) {
				conn.setRequestMethod("POST");
			} else {
				conn.setRequestMethod("GET");
			}

			// The Range header is sent only after setBreakPointHeader has filled sendHead.
			if (null != sendHead && true == sendHead.containsKey("RANGE")) {
				LogX.getInstance().i(TAG,
						"connetionProcess: range:" + sendHead.get("RANGE"));
				conn.addRequestProperty("RANGE", sendHead.get("RANGE"));
			}

			// This static setting turns off automatic redirects, so a 302 reaches the
			// HTTP_MOVED_TEMP case below and is followed by hand.
			HttpURLConnection.setFollowRedirects(false);

			conn.setRequestProperty("Content-Type", "application/json");
			conn.setRequestProperty("Accept", "*/*");
			conn.setRequestProperty("Accept-Charset", "UTF-8");
			// Session cookie saved by an earlier readData; an empty stored value means no Cookie
			// header is sent.
			String sessionId = SharedPreferencesUtil
					.getSharedPreferences(context, KEY_COOKIE, "");
			if (!sessionId.equals("")) {
				conn.setRequestProperty("Cookie", sessionId);
			}
			// The body is written before getResponseCode, because the request must be complete
			// before the status can be read.
			if (requestType == POST && dataBuf != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Length",
						String.valueOf(dataBuf.length));
				DataOutputStream outputStream = new DataOutputStream(
						conn.getOutputStream());
				outputStream.write(dataBuf);
				outputStream.close();
			}
			if (canceled || paused || isTimeOut||bWaiting) {
				throw new InterruptedException();
			}
			responseCode = conn.getResponseCode();
			LogX.getInstance().d(TAG, "====responseCode===" + responseCode);
			switch (responseCode) {
			case HttpURLConnection.HTTP_OK:
				break;
			// A 206 with a WML content type disconnects and clears conn; any other 206 goes on to
			// readData like a 200.
			case HttpURLConnection.HTTP_PARTIAL:// 206 断点请求回馈
				String contentType = conn.getHeaderField("Content-type");

				if (contentType != null
						&& (contentType.startsWith("text/vnd.wap.wml") || contentType
								.startsWith("application/vnd.wap.wmlc"))) {

					conn.disconnect();
					conn = null;
				}
				break;
			// A 302 whose resultCode header Util.isDownloadError accepts becomes an Exception
			// whose message runTask splits back into a code and a message.
			case HttpURLConnection.HTTP_MOVED_TEMP:
				String location = conn.getHeaderField("Location");
				String code_911 = conn.getHeaderField("resultCode");
				
				if(!TextUtils.isEmpty(code_911)){
					code_911 = code_911.trim();
				}
				
				if (Util.isDownloadError(code_911)) {
					String msg_911 = conn.getHeaderField("resultMessage");
					throw new Exception(code_911 + ERROR_CODE_SPLIT + msg_911);
				}
				
				if (canceled || paused || isTimeOut||bWaiting) {
					throw new InterruptedException();
				}

				// An absolute http or https location is followed by recursion with "&amp;"
				// unescaped, so "?a=1&amp;b=2" becomes "?a=1&b=2"; any other location falls
				// through to readData.
				if (null != location && (location.startsWith("http://") || location.startsWith("https://"))) {
					LogX.getInstance().d(TAG, "before location url = " + httpUrl);
					httpUrl = location.replaceAll("&amp;", "&");
					LogX.getInstance().d(TAG, "after location url = " + httpUrl);
					connetionProcess();
					// The recursive call has already read the response and cleared the connection,
					// so nothing more is done here.
					return;
				}
				break;
			// Any status other than 200, 206 and 302 becomes an IOException, which runTask reports
			// with the code saved in responseCode.
			default:
				throw new IOException("Connection response status not OK:"
						+ responseCode);
			}
			if (canceled || paused || isTimeOut||bWaiting) {
				throw new InterruptedException();
			}

			readData();

		} finally {
			// Runs after success too, so is and conn are closed before this method returns.
			clearNet();
		}
	}

	protected void readData() throws IOException, InterruptedException {
		Map<String, List<String>> headerFiles = conn.getHeaderFields();
		Set<String> keys = headerFiles.keySet();
		for (String key : keys) {
			// Only a header key equal to "Set-Cookie", case included, is used.
			if (key != null && key.equals("Set-Cookie")) {
				System.out.println("key=" + key + ",开始获取cookie");
				List<String> values = headerFiles.get(key);
				if (values != null) {
					// Multiple Set-Cookie values are joined with "; " and replace the
					// stored cookie.
					StringBuilder sb = new StringBuilder();
					for (String value : values) {
						if (sb.length() > 0) {
							sb.append("; ");
						}
						
						sb.append(value).toString();
					}
					SharedPreferencesUtil.saveSharedPreferences(context, KEY_COOKIE, sb.toString()
							);
				}
			}
		}
		is = conn.getInputStream();
	}

	protected void clearNet() {
		// Locked on sdSyn so a timeout teardown from onTaskResponse and the task's own cleanup do
		// not close the same resources together; the fields are nulled in finally, so later calls
		// find nothing to close.
		synchronized (sdSyn) {
			try {
				if (is != null) {
					is.close();
				}

				if (conn != null) {
					conn.disconnect();

				}

				if (file != null) {
					file.close();
				}
			} catch (Exception e) {
				// If one close fails the rest are skipped, but the finally block still drops all
				// three references.
				LogX.getInstance().i(TAG, e.toString());
			} finally {
				file = null;
				is = null;
				conn = null;
			}
		}
	}

	protected void setError(int code, String msg) {
		// Each of the three report methods does nothing when no callback was given.
		if (httpCallback != null) {
			httpCallback.onError(code, msg);
		}
	}

	private void setConnError(int responseCode, String msg) {
		LogX.getInstance().d(TAG, "setConnError: the responseCode is " + responseCode
				+ " and the exception is" + msg.toString());
		if (httpCallback != null) {
			httpCallback.onConnError(responseCode, msg);
		}
	}

	protected void setTimeOut(int code, String msg) {
		if (httpCallback != null) {
			httpCallback.onTimeOut(code, msg);
		}
	}

	public abstract void sendTaskReq();

	public void setDataBuf(byte[] buf) {
		dataBuf = buf;
	}

	@Override
	public void onCancelTask() {
		canceled = true;
	}

	public String getHttpUrl() {
		return httpUrl;
	}

	public void setTimer(Timer timer) {
		this.timer = timer;
	}

	@Override
	public void onTaskResponse(int taskEvent) {
		// 2: timeout event
		if (taskEvent == 2) {
			// Reports TIMEOUT with the last responseCode, then sets isTimeOut so the resulting
			// InterruptedIOException is ignored and the flag checks abort, and closes the
			// connection from this thread.
			LogX.getInstance().d(TAG, ":onTaskResponse: responseCode" + responseCode + " TIMEOUT");
			setError(responseCode, "TIMEOUT");
			isTimeOut = true;
			clearNet();
		}
	}

	@Override
	public void setTimeoutTask(TimerTask timerTask) {
		this.timerTask = timerTask;

	}

	@Override
	public void startTimeoutTimer() {
		// Schedules timerTask once, timeout milliseconds from now; setTimer and setTimeoutTask
		// must be called before this.
		if(timer!=null){
			timer.schedule(timerTask, timeout);
		}

	}

	@Override
	public void stopTimeoutTimer() {
		if(timerTask!=null){
			// Cancels only the pending task, not the Timer itself.
			timerTask.cancel();
		}

	}

	/**
	 * Separator between code and message in the exception thrown for a 302 with an error
	 * resultCode; runTask splits on it.
	 */
	private final static String ERROR_CODE_SPLIT = "201207101215";

	

	/**
	 * Returns true only on a mobile network whose preferred APN has both a proxy host and a
	 * numeric port; Wi-Fi, no active network, a SecurityException on the query, or missing values
	 * give false.
	 */
	public boolean isNeedProxy(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		if (network != null) {
			String netType = network.getTypeName();
			if (netType.equalsIgnoreCase("WIFI")) {
				return false;
			} else if (netType.equalsIgnoreCase("MOBILE")) {
				Cursor apnCursor;
				try {
					apnCursor = context.getContentResolver().query(
							Uri.parse("content://telephony/carriers/preferapn"),
							null, null, null, null);
				} catch (SecurityException e) {
					LogX.getInstance().i("ConnectionTask isNeedProxy", e.toString());
					return false;
				}
				if (apnCursor != null && apnCursor.moveToFirst()) {
					// The values in the tenth and eleventh columns of the preferred-APN row are
					// used as proxy host and port.
					String proxy = apnCursor.getString(9);
					String port = apnCursor.getString(10);
					apnCursor.close();
					if (!TextUtils.isEmpty(proxy) && !TextUtils.isEmpty(port)) {
						this.hostUrl = proxy;
						try {
							this.hostPort = Integer.parseInt(port);
							return true;
						} catch (Exception e) {
							LogX.getInstance().i("ConnectionTask isNeedProxy", e.getMessage().toString());
							return false;
						}
					} else {
						return false;
					}
				}
			}
		}
		return false;
	}

	public void setRequestType(int requestType) {
		this.requestType = requestType;
	}

	protected String dealWithTimeStamp() {
		// UTC time as 14 digits, so a time of 14:05:09 UTC ends in "140509".
		DateFormat simpleFormatter = new SimpleDateFormat("yyyyMMddHHmmss");
		simpleFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
		Date curDate = Calendar.getInstance().getTime();
		return simpleFormatter.format(curDate);
	}
	
	private String getTimeZone() {
		// Raw offset in hours as a float, leaving out daylight saving; an offset of 19800000 ms
		// gives "5.5".
		return Float.toString(TimeZone.getDefault().getRawOffset() * 1.0f	/ (60 * 60 * 1000));
	}
}
