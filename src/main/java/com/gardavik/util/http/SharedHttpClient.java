package com.gardavik.util.http;

import com.gardavik.api.ConfigureHelper;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One HTTP client shared by the chat SDK, so that the session cookie of the login goes with every
 * later request. login answers 1 (the XML went to the callback), 2 (the server answered without
 * an account: refused) or 0 (no answer).
 */
public class SharedHttpClient {
	private static SharedHttpClient instance;
	private DefaultHttpClient client = newClient();
	private LoginCallback loginCallback;

	/** Several requests may run at once (login, logout, uploads), so connections are pooled. */
	private static DefaultHttpClient newClient() {
		return new DefaultHttpClient(new PoolingClientConnectionManager());
	}

	public static synchronized SharedHttpClient getInstance() {
		if (instance == null)
			instance = new SharedHttpClient();
		return instance;
	}

	public static HttpClient getClient() {
		return getInstance().client;
	}

	public static synchronized void reset() {
		if (instance != null)
			instance.client = newClient();
	}

	public void setLoginCallback(LoginCallback cb) {
		loginCallback = cb;
	}

	public HttpResponse execute(HttpUriRequest request) throws IOException {
		return client.execute(request);
	}

	/** A null user or password is read from the saved account. */
	public int login(String user, String password, HttpHost host) {
		if (user == null)
			user = ConfigureHelper.getPerfValue(ConfigureHelper.USER_ID, null);
		if (password == null)
			password = ConfigureHelper.getPerfValue(ConfigureHelper.USER_PASSWORD, null);
		try {
			HttpPost post = new HttpPost(host.toURI() + ConfigureHelper.getObjectValue(ConfigureHelper.LOGINURL));
			List<NameValuePair> form = new ArrayList<NameValuePair>();
			form.add(new BasicNameValuePair("userId", user));
			if (password != null)
				form.add(new BasicNameValuePair("password", password));
			post.setEntity(new UrlEncodedFormEntity(form, "UTF-8"));
			HttpResponse resp = client.execute(post);
			int code = resp.getStatusLine().getStatusCode();
			String body = EntityUtils.toString(resp.getEntity(), "UTF-8");
			if (code != 200)
				return 0;
			if (!body.contains("<userId>"))
				return 2;
			if (loginCallback != null)
				loginCallback.onLogin(body);
			return 1;
		} catch (Exception e) {
			return 0;
		}
	}
}
