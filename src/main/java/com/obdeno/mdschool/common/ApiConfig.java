package com.obdeno.mdschool.common;

import com.obdeno.mdschool.config.Constants;

/** Server addresses and switches of the request pipeline. */
public class ApiConfig {
    /** Base of every request path; the splash's per-organisation address (url_&lt;org&gt;) replaces it. */
    public static String baseUrl = Constants.BASEURL;
    public static final String DATA_URL = Constants.MESSAGEURL + "commons/sendMessage.action";
    public static String HTML_BASE_URL = Constants.BASEURL + "html/";
    public static final String LIVE_URL = Constants.BASEURL + "html/live.html";
    /** General upload (head pictures, albums). */
    public static String uploadUrl = Constants.UPLOAD_PIC_URL;
    public static String UPLOAD_IMAGE_URL = Constants.UPLOAD_PIC_URL;
    public static String UPLOAD_SHOW_IMAGE_URL = Constants.UPLOAD_PIC_URL_ACTIVITY;
    /** The SMS server the splash reply names. */
    public static String smsIp;
    /** Request and reply bodies are AES-encrypted (like Constants.ISAES for the older stack). */
    public static boolean ENCRYPT_ENABLED = true;
    public static boolean DEBUG_MODE = false;
    /** The SMS verification code is checked at registration (login always checks it). */
    public static boolean smsVerifyEnabled = true;
    public static final String WX_PAY_KEY = "YOUR_WX_PAY_KEY";
    /** Backgrounds of sport-type labels. */
    public static final int[] TYPE_BACKGROUNDS = Constants.SPORT_TYPE_IMG_IDS;
}
