/*
 * Handles the app's dealings with the web server for an ApiClient: login and logout, reading a
 * user's profile, registration, and adding, removing or answering friend requests. Login goes
 * through SharedHttpClient with this object registered as its LoginCallback. onLogin parses the
 * XML reply, copies user fields and server settings into preferences and TalkApi, and sets
 * login_result. asyncLogin reports that result back through api.notifyLoginStatus. Each other
 * request builds its URL from a configured base, runs a blocking HTTP call on a new thread, and
 * reports through the caller's callback on that worker thread.
 */
package com.gardavik.api;

import android.os.AsyncTask;

import com.gardavik.util.Logger;
import com.gardavik.util.http.LoginCallback;
import com.gardavik.util.http.SharedHttpClient;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

class ServerApi implements LoginCallback
{
	ApiClient api = null;
	
	static String TAG = "ServerApi";
	
	/**
	 * Starts as a failure so a login that never sets it reports failure. Written by login or
	 * onLogin on the background thread and read in asyncLogin's onPostExecute.
	 */
	int login_result = ApiClient.LOGIN_HTTP_FAILED;
	
	ServerApi(ApiClient api) {
		this.api = api;
	}
	
	/**
	 * Clears only nickname, password and portrait; username_title, uoid and vendor keep their
	 * values.
	 */
	private void clearLoginStatus() {
		ConfigureHelper.setPrefValue("username_nickname", null);
		ConfigureHelper.setPrefValue("password_title", null);
		ConfigureHelper.setPrefValue("portrait", null);
	}
	
	/**
	 * Plain concatenation with no separator, so a relative path such as "logout.do" is appended
	 * directly to the base string held under config key 21.
	 */
	private String fullURL(String url) {
		return (String)ConfigureHelper.getObjectValue(21) + url;
	}
	
	/**
	 * The callback must be registered before login runs so that a reply is delivered to onLogin
	 * here. Return code 2 maps to LOGIN_HTTP_INVALID, any code other than 1 or 2 maps to
	 * LOGIN_HTTP_FAILED, and 1 leaves login_result to onLogin.
	 */
	final void login()
	{
		SharedHttpClient.getInstance().setLoginCallback(this);
		int iRet = SharedHttpClient.getInstance().login(
				null, null, (HttpHost)(ConfigureHelper.getObjectValue(7)));
		if (iRet == 1) {
			// the result is set by onLogin
			return;
		}
		
		if (iRet == 2) {
			clearLoginStatus();
			login_result = ApiClient.LOGIN_HTTP_INVALID;
		}
		else {
			clearLoginStatus();
			login_result = ApiClient.LOGIN_HTTP_FAILED;
		}
	}
	
	/**
	 * A blocking call, run off the main thread by asyncLogout. A status other than 200 is only
	 * logged. The entity is consumed either way to release the connection. Protocol and IO errors
	 * are printed and swallowed.
	 */
	final void logout()
	{
		String strUrl = fullURL("logout.do");
		HttpGet httpGet = new HttpGet(strUrl);
		try {
			HttpResponse httpResp = (HttpResponse)SharedHttpClient.getInstance().execute(httpGet);
			if (httpResp!=null && httpResp.getStatusLine().getStatusCode()!=200) {
				Logger.info(TAG, "logout response is not 200");
			}
			httpResp.getEntity().consumeContent();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Walks the children of ConfigParameters. Whitespace text nodes are named "#text" and match no
	 * branch. Only TSLength and turnserver change anything; the other listed names are accepted
	 * and ignored. Returns true for any non-empty list, even one with no known names. A
	 * non-numeric TSLength throws NumberFormatException, which ends up in onLogin's catch and
	 * fails the login.
	 */
	private boolean parseGlobalConfigParameters(NodeList nl) {
		boolean bRet = false;
		if(nl != null && nl.getLength() >= 1) {
			for (int i = 0; i < nl.getLength(); i++) { 
				Node n = nl.item(i);
				String name = n.getNodeName();
				String value = n.getTextContent();
				if (name.equals("TSLength")) {
					DefaultConfigureHelper.parameters.TSLENGTH = Integer.parseInt(value);
				} else if (name.equals("ClientQueueSize")) {
				} else if (name.equals("FPSInterval")) {
				} else if (name.equals("writetofile")) {
				} else if (name.equals("preset")) {
				} else if (name.equals("tune")) {
				} else if (name.equals("profile")) {
				} else if (name.equals("idclevel")) {
				} else if (name.equals("dropWhenBusy")) {
				} else if (name.equals("adjustBitrate")) {
				} else if (name.equals("postStream")) {
				} else if (name.equals("turnserver")) {
					// A turnserver value of "host" gives "stun:host:3478" and
					// "turn:host:3478?transport=tcp", kept in TalkApi and stored in preferences.
					TalkApi.mStunServer = "stun:" + value + ":3478";
					TalkApi.mTurnServer = "turn:" + value + ":3478?transport=tcp";
					ConfigureHelper.setPrefValue("stun_server_addr", TalkApi.mStunServer);
					ConfigureHelper.setPrefValue("turn_server_addr", TalkApi.mTurnServer);
				} else if (name.equals("turnon")) {
				}
			}
			bRet = true;
		} else
			Logger.warn(TAG, "config parameters empty");
		return bRet;
	}
	
	@Override
	public void onLogin(String loginResult)
	{
		boolean bSuccess;
		String userid = null;
		String nickname = null;
		String uoid = null;
		String image = null;
		String role = null;
		
		try {
			Logger.info("login", loginResult);
			
			StringReader stringReader = new StringReader(loginResult);
			org.xml.sax.InputSource inputSource = new org.xml.sax.InputSource(stringReader);
			
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			Document doc = builder.parse(inputSource);
			// userId, nickname and image are required: item(0) returns null when a tag is absent,
			// and the NullPointerException that follows lands in the outer catch as a failed
			// login. uoid may be absent.
			Element nodeUserId = (Element)doc.getElementsByTagName("userId").item(0);
			userid = nodeUserId.getTextContent();
			Logger.info("login", "userId is " + userid);
			
			Element nodeConfigParameters = (Element)doc.getElementsByTagName("ConfigParameters").item(0);
			
			Element nodeNickname = (Element)doc.getElementsByTagName("nickname").item(0);
			Element nodeUoid = (Element)doc.getElementsByTagName("uoid").item(0);
			Element nodeImageUrl = (Element)doc.getElementsByTagName("image").item(0);
			
			try {
				// Maps "user" or an empty role to "0", "vendor" to "1", "enterprise" to "2" and
				// "admin" to "3". Any other string passes through unchanged. A missing role
				// element throws and the inner catch sets "0" without failing the login.
				Element nodeRole = (Element)doc.getElementsByTagName("role").item(0);
				role = nodeRole.getTextContent();
				if (role != null && !role.equals("") && !role.equals("user")) {
					if (role.equals("enterprise"))
						role = "2";
					else if (role.equals("vendor"))
						role = "1";
					else if (role.equals("admin"))
						role = "3";
				} else
					role = "0";
			} catch (Exception e) {
				role = "0";
			}
			
			// ConfigParameters is optional; when present it is parsed before the remaining fields
			// are read.
			if (nodeConfigParameters != null && nodeConfigParameters.getNodeName().equals("ConfigParameters"))
				parseGlobalConfigParameters(nodeConfigParameters.getChildNodes());
			nickname = nodeNickname.getTextContent();
			uoid = (nodeUoid == null) ? null: nodeUoid.getTextContent();
			image = nodeImageUrl.getTextContent();
			bSuccess = true;
		} catch (Exception e) {
			e.printStackTrace();
			bSuccess = false;
		}
		
		if (bSuccess) {
			ConfigureHelper.setPrefValue("username_title", userid);
			ConfigureHelper.setPrefValue("username_nickname", nickname);
			ConfigureHelper.setPrefValue("portrait", image);
			ConfigureHelper.setPrefValue("uoid", uoid);
			// The role string is stored as an int, so "2" for enterprise becomes 2 under the
			// vendor key.
			ConfigureHelper.setPrefValue("vendor", Integer.parseInt(role));
			login_result = ApiClient.LOGIN_HTTP_OK;
		} else {
			// On failure only nickname and password are cleared, not the portrait.
			ConfigureHelper.setPrefValue("username_nickname", null);
			ConfigureHelper.setPrefValue("password_title", null);
			login_result = ApiClient.LOGIN_HTTP_FAILED;
		}
	}
	
	/**
	 * login runs in doInBackground on a worker thread. onPostExecute runs on the main thread
	 * afterwards and reports whatever login_result holds at that moment.
	 */
	public void asyncLogin()
	{
		new AsyncTask<Void, Void, Void>(){
			@Override
			protected Void doInBackground(Void... params) {
				ServerApi.this.login();
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				ServerApi.this.api.notifyLoginStatus(login_result);
			}
		}.execute();
	}
	
	/**
	 * Preferences are cleared at once, before the server request, so the local state is logged out
	 * even if the network call fails.
	 */
	public void asyncLogout()
	{
		clearLoginStatus();

		new Thread(new Runnable() {
			@Override
			public void run() {
				ServerApi.this.logout();
			}
		}).start();
	}

	/**
	 * The callback runs on the new thread. A status other than 200 gives onFailure("server"). Any
	 * missing JSON key or parse error gives onFailure("parse").
	 */
	public void getUserDetails(final String user, final ApiClient.GetUserInfoCallback callback)
	{
		String strUrl = fullURL("ajx/showUserInfo.do?user.userId=");
		strUrl += user;
		final String final_url = strUrl;
		
		new Thread(
			new Runnable() {
				@Override
				public void run() {
					String url = final_url;
					try {
						HttpGet httpGet = new HttpGet(url);
						HttpResponse httpResp = SharedHttpClient.getInstance().execute(httpGet);
						if (httpResp!=null && httpResp.getStatusLine().getStatusCode()!=200) {
							httpResp.getEntity().consumeContent();
							callback.onFailure("server");
							return;
						}

						// The body is decoded as ASCII before JSON parsing.
						String content = EntityUtils.toString(httpResp.getEntity(), "ASCII").trim();
						JSONObject jobj = new JSONObject(content);
						
						String nickname = jobj.getString("nickname");
						String gender = String.valueOf(jobj.getInt("gender"));
						String _focused = String.valueOf(jobj.getBoolean("focused"));
						String _fansed = String.valueOf(jobj.getBoolean("fansed"));
						String firstLocation = jobj.getString("firstLocation");
						String secondLocation = jobj.getString("secondLocation");
						String mysign = jobj.getString("mysign");
						String birthday_day = jobj.getString("birthday_day");
						String birthday_month = jobj.getString("birthday_month");
						String birthday_year = jobj.getString("birthday_year");
						String contactEmail = jobj.getString("contactEmail");
						String QQ = jobj.getString("QQ");
						String age = jobj.getString("age");
						String telephone = jobj.getString("telephone");
						// A negative age such as "-3" is reported as "0". A non-numeric age throws
						// and is reported as "parse".
						if(Integer.valueOf(age) < 0)
							age = "0";
						String focus_cnt = jobj.getString("focus");
						String fans_cnt = jobj.getString("fans");
						String bifans_cnt = jobj.getString("biFans");
						String video_cnt = jobj.getString("videoCnt");
						String sRole = jobj.getString("role");
						String officeTel = jobj.getString("officeTel");
						
						String image = jobj.getString("image");
						
						// Several server keys are renamed for the caller: focus becomes followCnt,
						// QQ becomes qq, telephone becomes mobile and image becomes headIcon. zone
						// joins the two locations, so "A" and "B" give "AB".
						Map<String,String> _map = new HashMap<String,String>();
						_map.put("nickname", nickname);
						_map.put("user_gender", gender);
						_map.put("user_focused", _focused);
						_map.put("firstLocation", firstLocation);
						_map.put("secondLocation", secondLocation);
						_map.put("mysign", mysign);
						_map.put("birthday_day", birthday_day);
						_map.put("birthday_month", birthday_month);
						_map.put("birthday_year", birthday_year);
						_map.put("contactEmail", contactEmail);
						_map.put("qq", QQ);
						_map.put("age", age);
						_map.put("followCnt", focus_cnt);
						_map.put("fansCnt", fans_cnt);
						_map.put("biFansCnt", bifans_cnt);
						_map.put("videoCnt", video_cnt);
						_map.put("role", sRole);
						_map.put("officeTel", officeTel);
						_map.put("user_fansed", _fansed);
						_map.put("headIcon", image);
						_map.put("mobile", telephone);
						_map.put("zone", firstLocation+secondLocation);
						callback.onSuccess(_map);
					} catch (Exception e) {
						e.printStackTrace();
						callback.onFailure("parse");
						return;
					}
				}
			}
		).start();
	}

	/**
	 * Reports through callback.onResult(code, id, tag) on a new thread, echoing tag. The codes are
	 * 0 for a body of "OK", 2, 3 and 4 for bodies "26", "27" and "28", and 1 for a non-200 status,
	 * any other body or an exception. Code 4 passes telephone instead of userid.
	 */
	public void register(final String userid, final String telephone, final String password,
			final String nickname, final String timestamp, final String auth, final ApiClient.RegisterCallback callback, final int tag)
	{
		String strUrl = "servlet/RegisterActionForAndroid?action=REGISTER&nickname=" + nickname + "&password=" + password;
		String appid = ConfigureHelper.getPerfValue("vtc_sdk_app_id", null);
		// appId, timeStamp and authCode are sent only when a vtc_sdk_app_id preference exists.
		if (appid != null)
			strUrl += "&appId=" + appid + "&timeStamp=" + timestamp + "&authCode=" + auth;
		if (telephone == null)
			strUrl = strUrl + "&userId=" + userid;
		else
			strUrl = strUrl + "&userId=" + userid + "&telephone=" + telephone;
		
		strUrl = fullURL(strUrl);
		final String final_url = strUrl;
		
		new Thread() {
			@Override
			public void run() {
				String url = final_url;
				try {
					HttpGet httpGet = new HttpGet(url);
					HttpResponse httpResp = (HttpResponse)SharedHttpClient.getInstance().execute(httpGet);
					if (httpResp!=null && httpResp.getStatusLine().getStatusCode()!=200) {
						Logger.warn(TAG, "server response is not 200");
						httpResp.getEntity().consumeContent();
						callback.onResult(1, userid, tag);
						return;
					}
					String responseContent = EntityUtils.toString(httpResp.getEntity(), "UTF-8").trim();
					Logger.debug(TAG, "responseContent: "+responseContent.trim());
					if (responseContent != null && !responseContent.equals("OK")) {
						if (responseContent.equals("26")) {
							callback.onResult(2, userid, tag);
						} else if (responseContent.equals("27")) {
							callback.onResult(3, userid, tag);
						} else if (responseContent.equals("28")) {
							callback.onResult(4, telephone, tag);
						} else
							callback.onResult(1, userid, tag);
						return;
					}
					callback.onResult(0, userid, tag);
				} catch (Exception e) {
					e.printStackTrace();
					callback.onResult(1, userid, tag);
				}
			}
		}.start();
	}

	/**
	 * A numeric result of 0 or more counts as success. In that case an outgoing ("active",
	 * "pending") request is saved when a DbManager is available, before onSuccess. A non-numeric
	 * result throws and reports failure.
	 */
	public void requestAddFriend(final String userid, final ApiClient.OperateCallback callback)
	{
		String strUrl = fullURL("ajx/addbuddys.do?buddys[0].userId=");
		strUrl += userid;
		final String final_url = strUrl;
		new Thread(
				new Runnable() {
					@Override
					public void run() {
						String url = final_url;
						try {
							HttpGet httpGet = new HttpGet(url);
							HttpResponse httpResp = (HttpResponse)SharedHttpClient.getInstance().execute(httpGet);
							if (httpResp!=null && httpResp.getStatusLine().getStatusCode()!=200) {
								httpResp.getEntity().consumeContent();
								callback.onFailure("请求失败");
								return;
							}
							
							String responseContent = EntityUtils.toString(httpResp.getEntity(), "ISO-8859-1").trim();
							JSONObject jobj = new JSONObject(responseContent);
							String sResult = jobj.getString("result");
							if(Integer.valueOf(sResult) >= 0){
								DbManager dbMgr = api.getDbManager();
								if(dbMgr != null){
									AddFriendRequest addfr = new AddFriendRequest();
									addfr.setDate(System.currentTimeMillis());
									addfr.setPeer(userid);
									addfr.setDir("active");
									addfr.setStatus("pending");
									addfr.setIsGroup(0);
									dbMgr.saveAddFriendRequest(addfr);
								}
								callback.onSuccess();
							}else{
								callback.onFailure("请求失败"+sResult);
							}
						} catch (Exception e) {
							e.printStackTrace();
							callback.onFailure("请求失败");
						}
					}
				}
			).start();
	}
	
	/**
	 * Unlike the other calls this one uses POST. Only a result of exactly "1" counts as success.
	 */
	public void requestRemoveFriend(final String user, final ApiClient.OperateCallback callback)
	{
		String strUrl = fullURL("ajx/removefriendfromlist.do?circle.userId=");
		strUrl += user;
		final String final_url = strUrl;
		new Thread(
				new Runnable() {
					@Override
					public void run() {
						String url = final_url;
						try {
							HttpPost httpPost = new HttpPost(url);
							HttpResponse httpResp = (HttpResponse)SharedHttpClient.getInstance().execute(httpPost);
							if (httpResp!=null && httpResp.getStatusLine().getStatusCode()!=200) {
								httpResp.getEntity().consumeContent();
								callback.onFailure("server failed");
								return;
							}
							
							String responseContent = EntityUtils.toString(httpResp.getEntity(), "ISO-8859-1").trim();
							JSONObject jobj = new JSONObject(responseContent);
							if (jobj.getString("result").equals("1")) {
								callback.onSuccess();
							} else {
								callback.onFailure("server failed");
							}
						} catch (Exception e) {
							e.printStackTrace();
							callback.onFailure("exception:"+e.toString());
						}
					}
				}
			).start();
	}
	
	
	public void agreeAddFriend(String user, ApiClient.OperateCallback callback)
	{
		responseAddFriend(user, callback, true, null);
	}
	
	public void refuseAddFriend(String user, ApiClient.OperateCallback callback)
	{
		responseAddFriend(user, callback, false, null);
	}
	
	/**
	 * accept selects the accept or deny action, and msg_extra, when given, is appended as msg. On
	 * a result of "OK", the incoming ("passive") request for user is marked "agreed" or "refused"
	 * in the database before onSuccess.
	 */
	public void responseAddFriend(final String user,
			final ApiClient.OperateCallback callback, boolean accept, String msg_extra)
	{
		String strUrl = "";
		if(accept == true)
			strUrl = fullURL("ajx/friendAck.do?action=accept&buddys[0].userId=");
		else
			strUrl = fullURL("ajx/friendAck.do?action=deny&buddys[0].userId=");
		strUrl += user;
		if (msg_extra != null)
			strUrl += "&msg=" + msg_extra;
		final String final_url = strUrl;
		final boolean result = accept;
		
		new Thread(
				new Runnable() {
					@Override
					public void run() {
						String url = final_url;
						try {
							HttpGet httpGet = new HttpGet(url);
							HttpResponse httpResp = (HttpResponse)SharedHttpClient.getInstance().execute(httpGet);
							if (httpResp!=null && httpResp.getStatusLine().getStatusCode()!=200) {
								httpResp.getEntity().consumeContent();
								callback.onFailure("请求失败");
								return;
							}
							
							String responseContent = EntityUtils.toString(httpResp.getEntity(), "ISO-8859-1").trim();
							JSONObject jobj = new JSONObject(responseContent);
							String sResult = jobj.getString("result");
							if(sResult.equals("OK")){
								DbManager dbMgr = api.getDbManager();
								if(dbMgr != null){
									dbMgr.clearAddFriendRequest(user, "passive", result?"agreed":"refused");
								}
								callback.onSuccess();
							}else{
								callback.onFailure("请求失败"+sResult);
							}
						} catch (Exception e) {
							e.printStackTrace();
							callback.onFailure("请求失败");
						}
					}
				}
			).start();
	}

	/**
	 * Resets the shared HTTP client that every request here goes through.
	 */
	public void reset()
	{
		SharedHttpClient.reset();
	}
}
