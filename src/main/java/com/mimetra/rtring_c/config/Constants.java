/*
 * Holds fixed values read across the app: web page addresses, server controller endpoints, an
 * avatar size limit of 1024*1024*2 = 2097152 bytes, a QQ login app ID and sdcard-relative
 * directories. Endpoints and subdirectories are built by appending names to one base constant, so
 * changing that base moves everything built from it.
 */
package com.mimetra.rtring_c.config;

/** 核心常量类。<b>注意</b>：里面的常量在运行时不能改变 */
public class Constants
{
	/** 官方网站网址 */
	public static final String LONKLOVING_OFFICAL_WEBSITE = "http://www.vendor.example";
	/** 官方邮箱 */
	public static final String MIMETRA_OFFICAL_MAIL = "support@vendor.example";
	/**
	 * These page addresses spell out the full host and path instead of building on
	 * SERVER_CONTROLLER_URL_ROOT, so changing that root leaves them unchanged.
	 */
	public static final String PRIVACY_CN_URL = "http://app.vendor.example:9080/rtring_s_new/clause/privacy_cn.html";
    public static final String PRIVACY_EN_URL = "http://app.vendor.example:9080/rtring_s_new/clause/privacy.html";

	/**
	 * As with the privacy pages, each topic has a _CN and _EN page that differ only in file name.
	 */
	public static final String FAQ_CN_URL = "http://app.vendor.example:9080/rtring_s_new/clause/qna_cn.html";
    public static final String FAQ_EN_URL = "http://app.vendor.example:9080/rtring_s_new/clause/qna.html";

    /**
     * The agreement pair follows the same pattern, with a separately written host.
     */
    public static final String REGISTER_AGREEMENT_CN_URL = "http://app.vendor.example:9080/rtring_s_new/clause/agreement_cn.html";
    public static final String REGISTER_AGREEMENT_EN_URL = "http://app.vendor.example:9080/rtring_s_new/clause/agreement.html";



    /** 本程序的APP ROOT URL，根地址。 */
    public static final String APP_ROOT_URL = "app.vendor.example:9080";
    /** 服务器控制器部分URL根 */
    public static final String SERVER_CONTROLLER_URL_ROOT = "http://app.vendor.example:9080/rtring_s_new/";
    /** 服务器头像下载控制器的url */
    public static final String AVATAR_DOWNLOAD_CONTROLLER_URL_ROOT = SERVER_CONTROLLER_URL_ROOT+"UserAvatarDownloadController";
    /** 服务器头像上传控制器的url */
    public static final String AVATAR_UPLOAD_CONTROLLER_URL_ROOT = SERVER_CONTROLLER_URL_ROOT+"UserAvatarUploadController";
	
	/** 本地头像文件最大值(字节) */
	public static final long LOCAL_AVATAR_FILE_DATA_MAX_LENGTH = 1024 * 1024 * 2;
	
    /** 服务器附件下载控制器的URL */
    public static final String ENT_DOWNLOAD_CONTROLLER_URL_ROOT = SERVER_CONTROLLER_URL_ROOT+"BinaryDownloadController";

	// QQ登录申请的APP ID
    public static final String QQ_OPEN_APP_ID = "YOUR_QQ_APP_ID";
    /** 根目录名(相对sdcard) */
    public final static String DIR_KCHAT_WORK_RELATIVE_ROOT = "/.rtring";
    /** 在根目录中的附件图片目录名(相对sdcard) */
	public final static String DIR_ENT_IMAGE_RELATIVE_DIR = DIR_KCHAT_WORK_RELATIVE_ROOT+"/ent";
	/** 在根目录中的头像目录名(相对sdcard) */
	public final static String DIR_KCHAT_AVATART_RELATIVE_DIR = DIR_KCHAT_WORK_RELATIVE_ROOT+"/avatar";
}
