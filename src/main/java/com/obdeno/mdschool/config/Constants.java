/*
 * Central configuration constants: server addresses, upload endpoints built from them, key strings
 * for notification fields and settings, chat text markers, and a long list of integer request
 * codes grouped loosely by feature. The only code that runs is static initialization, top to
 * bottom: address fields come from calls to ServerAddress.url or ServerAddress.host with a
 * literal, and the upload URLs are then concatenated onto BASEURL. Several public static fields
 * are not final, so any class can reassign them at runtime and every later reader in the process
 * sees the new value. Integer codes are unique within most groups, but a few values repeat across
 * groups.
 */
package com.obdeno.mdschool.config;

import com.obdeno.mdschool.R;

public class Constants {
	/**
	 * Built by a method call, so this is not a compile-time constant. It is fixed when Constants
	 * is first initialized, and other classes read the field at runtime rather than a copied
	 * literal.
	 */
	public final static String MY_NANJING_DOWNLOAD_URL = ServerAddress.url("http://203.0.113.14:80/version/myNj.apk");

	/**
	 * A literal-initialized final String is a compile-time constant, so Java copies its text into
	 * every class that uses it. After editing any such value, recompile all users. Sender and
	 * receiver match action strings exactly and case-sensitively.
	 */
	public final static String ACTION_SHOW_NOTIFICATION = "com.obdeno.mipmanager.client.SHOW_NOTIFICATION";

	public final static String ACTION_NOTIFICATION_CLICKED = "com.obdeno.mipmanager.client.NOTIFICATION_CLICKED";

	public final static String ACTION_NOTIFICATION_CLEARED = "com.obdeno.mipmanager.client.NOTIFICATION_CLEARED";

	/**
	 * Holds "apiKey", which is a different string from API_KEY ("API_KEY"), so the two cannot be
	 * swapped when reading the same data.
	 */
	public final static String NOTIFICATION_API_KEY = "apiKey";

	/**
	 * Each value here is the constant's own name as text, so data written under NOTIFICATION_ID is
	 * read back under the literal "NOTIFICATION_ID".
	 */
	public final static String NOTIFICATION_ID = "NOTIFICATION_ID";

	public final static String NOTIFICATION_ICON = "NOTIFICATION_ICON";

	public final static String NOTIFICATION_FROM = "NOTIFICATION_FROM";

	public final static String NOTIFICATION_TITLE = "NOTIFICATION_TITLE";

	public final static String NOTIFICATION_MESSAGE = "NOTIFICATION_MESSAGE";

	public final static String NOTIFICATION_URI = "NOTIFICATION_URI";

	//推送消息类型----------------------------资讯
	public final static String NOTIFICATION_OPENID = "openid";
	public final static String NOTIFICATION_SEX = "sex";
	//推送消息类型----------------------------资讯+
	public final static String NOTIFICATION_THEMETYPE = "themetype";
	/**
	 * These keys are lower-case, unlike the upper-case keys above. Key lookups are case-sensitive,
	 * so "content" and "CONTENT" name different fields.
	 */
	public final static String NOTIFICATION_CONTENT = "content";
	public final static String NOTIFICATION_CREATETIME = "createtime";
	public final static String NOTIFICATION_LATITUDE = "latitude";
	public final static String NOTIFICATION_LONGITUDE = "longitude";
	public final static String NOTIFICATION_ITEMID = "itemid";
	public final static String NOTIFICATION_ATTACHNAME = "attachname";
	public final static String NOTIFICATION_ATTACHURL = "attachurl";

	public final static String USER_KEY = "USER_KEY";

	public final static String DEVICE_ID = "DEVICE_ID";

	/**
	 * A separate key from DEVICE_ID, so data stored under one is never returned when reading the
	 * other.
	 */
	public final static String EMULATOR_DEVICE_ID = "EMULATOR_DEVICE_ID";

	public final static String PACKET_ID = "PACKET_ID";

	public final static String VERSION = "VERSION";

	/**
	 * If this is passed as the name of a SharedPreferences store, renaming it makes reads open a
	 * new, empty store, and values saved under the old name stop being seen.
	 */
	public final static String SHARED_PREFERENCE_NAME = "client_preferences";

	public final static String CALLBACK_ACTIVITY_PACKAGE_NAME = "CALLBACK_ACTIVITY_PACKAGE_NAME";

	public final static String CALLBACK_ACTIVITY_CLASS_NAME = "CALLBACK_ACTIVITY_CLASS_NAME";

	/**
	 * These four are key names only. Their default values are not set here.
	 */
	public final static String SETTINGS_TOAST_ENABLED = "SETTINGS_TOAST_ENABLED";

	public final static String SETTINGS_NOTIFICATION_ENABLED = "SETTINGS_NOTIFICATION_ENABLED";

	public final static String SETTINGS_SOUND_ENABLED = "SETTINGS_SOUND_ENABLED";

	public final static String SETTINGS_VIBRATE_ENABLED = "SETTINGS_VIBRATE_ENABLED";

	/**
	 * A mutable static that starts false on each process start. Assigning it anywhere changes it
	 * for all code in that process, and nothing here persists the change.
	 */
	public static boolean isSaveCrashInfo2File = false;
	/**
	 * 是否执行加密算法
	 */
	public static  boolean ISAES = true;
	/**
	 * 是否显示日志信息
	 */
	public static boolean IsShowLog = false;
	/**
	 * 是否获取验证码
	 */
	public static boolean IsGetYzm = true;


	//----------------------------------------------设置参数------------------------------------------------------
	public final static String XMPP_PORT_DEFAULT = "5222";


	/**
	 * Unlike XMPP_PORT_DEFAULT, which is a plain literal, the host goes through ServerAddress.host
	 * and is fixed at class initialization.
	 */
	public final static String XMPP_HOST_DEFAULT = ServerAddress.host("10.20.1.4");

	public final static String XMPP_SERVER_NAME = "@chat.example";
	public final static String XMPP_ADDR = ServerAddress.host("203.0.113.13");
	/**
	 * Holds the same port as XMPP_PORT_DEFAULT, here as an int (Integer.parseInt("5222") == 5222).
	 * Editing one does not update the other.
	 */
	public final static int XMPP_PORT = 5222;


	/**
	 * These three hold key names, not connection data. The actual host value is held in XMPP_ADDR
	 * or XMPP_HOST_DEFAULT.
	 */
	public final static String XMPP_HOST = "XMPP_HOST";

	public final static String XMPP_USERNAME = "XMPP_USERNAME";

	public final static String XMPP_PASSWORD = "XMPP_PASSWORD";


	/**
	 * The given addresses, unless the setting ServerAddress.PROPERTY points them elsewhere.
	 */
	public final static String BASEURL = ServerAddress.url("http://203.0.113.10:8080/qmjs_FEP/");
	public final static String MESSAGEURL = ServerAddress.url("http://203.0.113.11:8088/qmjs_FEP/");
	/**
	 * Passes the same literal as BASEURL but is its own field, so code reading MESSAGEURL2 does
	 * not follow later edits to BASEURL's literal.
	 */
	public final static String MESSAGEURL2 = ServerAddress.url("http://203.0.113.10:8080/qmjs_FEP/");
	/**
	 * Obtained through host() from a literal with no scheme or path. It cannot be prefixed to an
	 * endpoint path the way BASEURL is.
	 */
	public final static String CHATURL = ServerAddress.host("203.0.113.12");

	/**
	 * An independent base, so endpoints built on it do not follow BASEURL.
	 */
	public final static String MEETWALKBASEURL =ServerAddress.url("http://192.168.0.108:8090/qmjs_FEP/");
	/**
	 * Static initializers run in declaration order, so BASEURL must stay above this line. If it
	 * were moved below, this field would read null, and the concatenation would give
	 * "nullcommons/upload.action". BASEURL ends in "/", so paths are appended without a leading
	 * slash. Adding one would produce "//".
	 */
	public static String UPLOAD_PIC_URL = BASEURL + "commons/upload.action";
	/**
	 * Produces the same path as UPLOAD_COMMUNITY_ABLUM. Both are non-final, so reassigning one
	 * leaves the other unchanged.
	 */
	public static String UPLOAD_PHOTO = BASEURL + "album/uploadAlbum.action";
	public static String VIDEO_URL = BASEURL + "video/videoList.action";
	public static String UPLOAD_PIC_URL_ACTIVITY = BASEURL + "commons/signToShowUpload.action";

	/**
	 * A String, not a boolean. Compare it with equals or Boolean.parseBoolean, which returns false
	 * for "false". An == test against another string instance can fail even when the text matches.
	 */
	public static String CONNECTION_RESULT = "false";

	public static String UPLOAD_COMMUNITY_BADGE = BASEURL + "uniqueUpload/uploadClubBadge.action";
	public static String UPLOAD_COMMUNITY_ABLUM = BASEURL + "album/uploadAlbum.action";


	//运动类型图标资源
	public static final int[] SPORT_TYPE_IMG_IDS = new int[]{R.drawable.sporttype_1,R.drawable.sporttype_2,R.drawable.sporttype_3,R.drawable.sporttype_4,R.drawable.sporttype_5,R.drawable.sporttype_6,R.drawable.sporttype_7
			,R.drawable.sporttype_8,R.drawable.sporttype_9,R.drawable.sporttype_10,R.drawable.sporttype_11,R.drawable.sporttype_12,R.drawable.sporttype_13,R.drawable.sporttype_14
			,R.drawable.sporttype_15,R.drawable.sporttype_16,R.drawable.sporttype_17,R.drawable.sporttype_18,R.drawable.sporttype_19};


	public final static int REGISTER=10;
	public final static int SEND_FAIL=10001;
	public final static int UPLOAD_SUCCESS=10000;
	/**
	 * UPLOAD_FAIL, SEND_FAIL and MOOD_LIST all equal 10001. Java rejects two case labels with the
	 * same value in one switch, and a comparison against 10001 cannot tell which of the three was
	 * meant.
	 */
	public final static int UPLOAD_FAIL=10001;

	/**
	 * 8192 bytes is 8 KiB. Used as a read buffer that is filled each pass, a 20,000-byte stream
	 * takes three reads: 8192, 8192 and 3616.
	 */
	public static final int IO_BUFFER_SIZE = 8192;

	/**
	 * 预期requestCode，用于intent跳转
	 */
	public static final int RESULTCODE_DATA_CHANGED=2;    //表示成功修改数据值
	public static final int QUNFORRESULT=301;

	/**
	 * HOT_* codes run 101 to 106. Before adding a code to any group, search for the number,
	 * because uniqueness is not kept across the file.
	 */
	public final static int HOT_LIST=101;
	public final static int HOT_CREATE=102;
	public final static int HOT_WATERFALL=103;
	public final static int HOT_LABELS=104;
	public final static int VIEW_DETAIL=105;
	public final static int ALBUM_ZAN=106;


	/**
	 * Zero is also the default value of any int that is never set, so an unset code would compare
	 * equal to this one.
	 */
	public static final int CHAT_MESSAGE_WHAT = 0;
	public static final String API_KEY = "API_KEY";


	//--------------------------JS----------------------START
	public static final  int LOGIN = 1001 ;

	public static final  int REGISTERUSERANDLOGIN = 1003 ;

	public static final  int CREATEREGISTERUSER = 1004 ;

	public static final  int CHECKVAILCODE =1005;

	public static final  int LOGININFO =1006;

	public static final  int USERLOGIN =1007;

	public static final  int THIRDPARTYLOGININFO =1008;

	public static final  int CREATEACTIVITY =1009;

	public static final  int QUERYCODEMXLIST =1010;

	public static final  int QUERYCOMMENTLIST =1011;

	public static final  int CREATECOMMENT =1012;

	/**
	 * The 1001–1036 run skips 1013, which no constant here uses. USERLOGIN2 (1040) sits outside
	 * the run.
	 */
	public static final  int DELETECOMMENT =1014;

	public static final  int USERLOGIN2 =1040;


	public static final  int GET_LOTTERY_USER =1002;

	//---------------发送chat

	public static final  int SENDMESSAGE =1000;

	/**
	 * Action strings under the "COM.XMPP.CHAT." prefix are matched exactly. The later
	 * "COM.XMPP.JS." strings share no value with them.
	 */
	public static   final String GETMESSAGES="COM.XMPP.CHAT.GETMESSAGES"; 

	//用于更新好友界面
	public static   final String TOCONTACTSFRAGMENT="COM.XMPP.CHAT.TOCONTACTSFRAGMENT"; 


	//设置到阶段对象当中
	public static   final String B_G_F="COM.XMPP.CHAT.B_G_F"; 
	//设置到阶段对象当中
	public static   final String B_A_F="COM.XMPP.CHAT.B_A_F"; 
	//设置到对象当中
	public static   final String B_S_N="COM.XMPP.CHAT.B_S_N";


	//加密密码
	public final static String AESKEY = "AES_KEY_PLACEHOLDER";
	/**
	 * "*" is a regex quantifier. Passing this to split, replaceAll or matches without
	 * Pattern.quote causes a PatternSyntaxException, because the leading "*" has nothing to
	 * repeat.
	 */
	public final static String QUN = "*qun*";
	/**
	 * In a regex, "$" is an end-of-input anchor. So "text".split(IMAGECONT) never matches the
	 * marker and returns the whole string unless the marker is passed through Pattern.quote.
	 * String.replace and contains treat the marker literally.
	 */
	public final static String IMAGECONT = "$$$image$$$";
	public final static String VOICECONT = "$$$voice$$$";
	public final static String SHARE = "$$$share$$$";
	/**
	 * One bracketed character class, so each match covers a single character. Backslash, "[", "-"
	 * and "]" are escaped so they count as literal members rather than ending the class or forming
	 * a range.
	 */
	public static final String UNLAWFUL_STRING = "[`~!@#&%^&*()+=|{}':;'\\\\,\\[\\-\\].·《\uFFFD?>/?~！￥…\uFFFD?*（）_——【】‘；：”“’。，、？]";


	public static   final String BUILDINGFRAGMENT="COM.XMPP.JS.BUILDINGFRAGMENT"; 


	public static   final String SEARCHFRIENDFRAGMENT="COM.XMPP.JS.SEARCHFRIENDFRAGMENT"; 



	//--------------------------JS----------------------END
	public static final int PAYMENT_CARD = 8002;

	public static final int SIMPLE_REASION = 8001;
	public static final int MY_CARD_PACKAGE = 8000;


	public static final int CARD_VOLUNE = 12001;


	public static final int ZAN_LIST = 9001;
	/**
	 * Belongs numerically to the 400s community block; its counterpart EXIT_ATTENTION_COMMUNITY is
	 * 414. ATTENTION_VENUES and EXIT_ATTENTION_VENUES (502, 503) fill the gap in the 500s venue
	 * block.
	 */
	public static final int ATTENTION_COMMUNITY = 413;

	public static final int ATTENTION_VENUES = 502;

	public static final int EXIT_ATTENTION_VENUES = 503;

	//--------------------SPORT----------------
	public static final int SPORT_LIST=201;
	/**
	 * The sport group runs 201 to 218 with no gaps.
	 */
	public static final int SPORT_PIC=202;
	public static final int SPORT_PLAN=203;
	public static final int SPORT_DETAIL=204;
	public static final int SPORT_DETAIL_MEMBER=205;
	public static final int SPORT_JOIN=206;
	public static final int SPORT_PHOTO=207;
	public static final int SPORT_COMMENT=208;
	public static final int SPORT_DES=209;

	public static final int PHOTO_LIST=210;
	public static final int SPORT_ATTENT=211;
	public static final int SPORT_CANCLEATTENT=212;
	public static final int SPORT_PHOTO_DETAIL=213;
	public static final int PHOTO_ADD_ZAN=214;
	public static final int PHOTO_CANCLE_ZAN=215;
	public static final int PHOTO_COMMENT=216;


	public static final int PHOTO_DEL = 217;

	public static final int PHOTO_CREATE = 218;
	//-----------------------VENUES------------------
	public static final int VENUES_LIST=500;
	public static final int VENUES_VIEWPAGER=501;

	public static final int VENUES_DETAIL=504;
	public static final int VENUES_SUB_DETAIL=505;

	public static final int VENUES_CARD=506;
	public static final int VENUES_SUB_CARD=507;
	public static final int SELL_ORDER_LIST=508;
	/**
	 * These two lie in the 600s, outside the 500s venue block they are declared with.
	 */
	public static final int SELL_ORDER_LIST_CZ=608;
	public static final int VENUES_SELL_ORDER_LIST=609;
	public static final int VENUES_SUB_LIST=509;
	//订单确认
	public static final int VENUES_ORDER_CONFIRM=510;

	public static final int VENUES_ORDER_CONFIRM_NEW = 512;
	//查询订单
	public static final int QUERYSPORTPROJECTSETLIST =1015;

	/**
	 * Differs from CHECKVAILCODE (1005) only by the underscore. The two are distinct values and
	 * are not interchangeable.
	 */
	public static final int CHECK_VAILCODE =10010;

	//-----------------------教练------------------
	public static final int MY_COACH_LIST = 7000;

	public static final int EXIT_ATTENTION_COACH = 7001;

	/**
	 * Lies in the 500s venue block, not the 7000s coach block it is declared under.
	 */
	public static final int COACH_FOCUS = 511;


	//-----------------------COMMUNITY------------------
	public static final int COMMUNITY_LIST = 401;
	public static final int COMMUNITY_VIEWPAGER = 402;
	public static final int COMMUNITY_CREATE = 403;

	public static final int COMMUNITY_MEMBER_MANAGER = 404;
	public static final int COMMUNITY_MEMBER_REVIEW = 405;

	public static final int COMMUNITYDETAIL = 406;

	public static final int JION_COMMUNITY = 407;

	public static final int COMMUNITY_ACTIVITES_LIST = 408;
	public static final int EXIT_ACTIVITES = 409;
	public static final int MEMBER_COMMUNITY_LIST = 410;
	public static final int EXIT_COMMUNITY = 411;
	public static final int EDIT_COMMUNITY = 412;

	public static final int EXIT_ATTENTION_COMMUNITY = 414;
	public static final int CREATE_COMMUNITY_ACTIVITY = 415;
	public static final int CANCEL_COMMUNITY_ACTIVITY = 416;
	public static final int JOIN_COMMUNITY_ACTIVITY = 417;
	public static final int EXIT_COMMUNITY_ACTIVITY = 418;
	public static final int COMMUNITY_DETAIL_MEMBER = 419;
	/**
	 * CLUB_* and SYSTEM_SETTING_* use 525–529, continuing the venue numbering rather than the 400s
	 * community block they appear in.
	 */
	public static final int CLUB_NOTICE_LIST = 525;
	public static final int CLUB_NOTICE_CREATE = 526;
	public static final int CLUB_MEMBER_LIST = 527;
	public static final int SYSTEM_SETTING_POHONE_CLOSE = 528;
	public static final int SYSTEM_SETTING_POHONE_BIND = 529;
	public static final int COMMUNITY_SELECTE_LIST = 425;
	//-----------------------ACTIVITY------------------
	public static final int MY_ACTIVITY_LIST =301;
	public static final int CANCEL_JOIN_ACTIVITY=303;
	public static final int DELETE_ACTIVITY=302;
	//关注  备注：（删除关注和好友关注都公用）
	public static final int DELETE_ATTENTION=304;
	public static final int FriendsDynamic=305;
	//访客
	public static final int VISITOR_LIST=306;


	//-----------------------MYVENUES------------------

	public static final int MY_JOINED_VENUES=307;
	public static final int CANCEL_FIGHT_VENUES=11313;
	public static final int CANCEL_MY_VENUES=11314;
	//-----------------------MOOD------------------
	//心情列表
	public static final int MOOD_LIST=10001;
	//心情感兴趣的人的实体
	public static final int MOOD_HOT_FOCUS=10002;
	//心情匿名者与匿名原因
	public static final int MOOD_ANONYINFO=10003;
	//心情创建
	public static final int MOOD_CREATE=10004;
	//心情详情
	public static final int MOOD_DETIAL=10005;
	//心情举报列表
	public static final int MOOD_REPORT_LIST=10006;
	/**
	 * Continues the 10001–10009 run, which CHECK_VAILCODE (10010) follows. 10001 also belongs to
	 * UPLOAD_FAIL and SEND_FAIL.
	 */
	public static final int MOOD_REPORT=10007;
	public static final int APPOINTMENTS_COMMENTS=10008;
	public static final int APPOINTMENTS_CANCEL=10009;
	//--------------------------------------VENUES TO FIGHT-----------------
	//新闻资讯
	public static final int CREATE_ZIXUN=11304;

	/**
	 * PERSONAL_HOME is 11315 and PERSONAL_DYNAMIC is 11317. No constant here uses 11316.
	 */
	public static final int PERSONAL_HOME = 11315;

	public static final int PERSONAL_DYNAMIC = 11317;
	public static final int HOT_RECOMMEND=11305;
	public static final int MY_CLUB_LIST=11306;
	/**
	 * Falls in the 22000s block, where no constant uses 22013 or 22014.
	 */
	public static final int COMMUNT_APPEAL_INFO = 22015;
	//发起约战
	public static final int CREATE_VENUES_FIGHT=11308;
	//商家的约战分类数据接口
	public static final int FIGHT_VENUES_SELL_LIST=11309;
	//商家的那一天的约战列表
	public static final int SCRENN_FIGHT_VENUES=11310;
	//查询单个约战的详细信息
	public static final int MY_VENUES=11311;

	public static final int FIGHT_VENUES_PERSON=11312;

	//查询约战列表
	public static final int FIGHTABLE_VENUES_LIST=11307;
//	查询是否加入过约战
	public static final int CHECK_JOIN=20026;
	//对话模式

	public static final int CREATE_CONVERSATION=22006;

	public static final int MODIFY_PASSWORD = 22011;
	public static final int SETTING_PASSWORD = 22010;
	public static final int MY_CONVERSATION_LIST=22008;
	public static final int DELETE_MY_CONVERSATION = 22009;
	public static final int CONVERSATION_LIST= 22007;
	public static final int FIND_SCHOOL= 22005;
	public static final int QUERY_CONVERSATION_DETAIL= 22003;
	public static final int UPDATE_STU_INFO= 22012;
	/**
	 * A school code placed inside the 21001–21014 wallet range.
	 */
	public static final int SELETE_SCHOOL= 21011;
	public static final int QUERY_SCHOOL_HOME_PAGE= 22004;
	public static final int QUERY_TOPIC_CATEGORY=22002;
	public static final int QUERYSPORTLIST=1029;
	public static final int QUERYMORNRUNTASK=22001;
	public static final int SUNNING_RUN=22000;
	public static final int UPDATE_APP=1025;


	/**
	 * The 20003–20033 codes are spread over the file. No constant uses 20021 or 20027–20029.
	 */
	public static final int CZ_TRAIN_LIST=20011;
	public static final int CZ_TRAIN_HOT=20013;
	public static final int CZ_TRAIN_MEMBER_LIST=20016;
	public final static int SYSTEM_CHECK = 20025;
	public final static int VENUES_NEW_SPORT = 20024;
	public final static int VENUES_NEW_NOTICE = 20023;
	public final static int VENUES_NEW_DETAIL = 20022;

	//支付方式列表（一）：
	public final static int WALLET_PAYTYPE_LIST=21005;
	public final static int GET_SERVICE_HOT_SPOT=6601;
	//也就是售点请求省
	public final static int GET_JIFEN_SHENG_CODE=6602;
	//也就是售点请求市
	public final static int GET_JIFEN_SHI_CODE=6603;
	//也就是售点请求区县
	public final static int GET_JIFEN_QUXIAN_CODE=6604;
	//也就是售点预约
	public final static int GET_JIFEN_YUYUE=6605;

	//我的订单
	public final static int MY_ORDER_FORM=6000;
	public final static int MY_ORDER_FORM_CLOSE=6001;
	public final static int MY_ORDER_FORM_DELETE=6002;
	public final static int MY_ORDER_REMAIN_TIME=6003;

	public final static int SF_CLOSE_ORDER=6246;
	public final static int SF_QUERY_PAYMENT_TYPES=6247;
	public final static int SF_PAYMENT_ORDER=6248;
	public final static int SF_QUERY_PAY_RESULT=6249;


	//1、查询当前用户是否已经设置支付密码
	public final static int IS_GUSTUNLOCK_PSWUSED=21002;
	//2查询当前用户是否已经设置过了
	public final static int IS_GUSTUNLOCK_PSWUSEDS=21007;
	//设置支付密码
	public final static int BIND_GUESLOCK=21003;
	//忘记支付密码
	public final static int BIND_PAYPSW=21004;

	//（一）：钱包充值
	public final static int WALLET_PAY=21010;
	//(二)校验钱包支付密码
	public final static int CHECK_WALLET_PAY=21008;
	//（三）支付方式
	public final static int WALLET_PAY_METHOD=21006;
	//(四):获取账户有效金额
	public final static int CONSUMPTION_LIST=21001;
	//提现操作
	public final static int WITHDRAWALS_WALLET=21013;
	/**
	 * A string key, used together with INTENT_KEY_ORDER_PRICE ("orderPrice"). Reader and writer
	 * must use identical text.
	 */
	public static final String INTENT_KEY_ORDER_ID = "orderId";
	//签订协议
	public final static int SIGN_BOARD=21009;


	public final static int CZ_MATCH_COMLIST=20007;

	//申诉
	public final static int CHECK_APPEAL_INFO=21014;

	public static final String INTENT_KEY_ORDER_PRICE = "orderPrice";

	//人员接口
	public final static int CZ_MATCH_JOIN=20008;
	//支付类型
	public interface PayType {
		/**
		 * Interface fields are implicitly public static final, so these are compile-time constants
		 * read as Constants.PayType.SPORT.
		 */
		String SPORT = "pay_sport";
		String VENUES = "pay_venues";
	}
	public final static int CZ_MATCH_QUERY_CLUB=20009;

	public final static int CZ_MATCH_HOT_LIST=20003;


	public final static int CZ_MATCH_DETAIL=20006;


	public final static int CZ_TRAIN_COACH_LIST=20010;
	public final static int CZ_TRAIN_ADDRESS=20020;

	public final static int CZ_MATCH_SETVICE_LIST=20005;

	public final static int CZ_TRAIN_PRAISE=20014;

	//删除动态
	public final static int DELETE_DYNAMIC=20033;

	public final static int CZ_TRAIN_DETAIL=20012;
	public final static int CZ_MATCH_LIST = 20004;
	//支付办法
	public final static int CZ_MATCH_PAYMENT = 20015;

	public final static int MY_CZ_MATCH = 20017;
	public final static int MY_CZ_TRAIN = 20018;
	public final static int MY_CZ_EXHIBITION = 20019;

//search
	public final static int SEARCH_LIST = 20030;
	public final static int SEARCH_HOT_LABEL=20031;

	//	城市选择
	public final static int SELECT_CITY =20032;

	//学校首页
	public final static int QUERY_SCHOOL_STEP_DWXY_RANK=6022;
	//附近学生的排名
	public final static int QUERY_SCHOOL_STEP_NEARY_PERSON=6023;
	//个人信息记录
	public final static int QUERY_SCHOOL_STEP_PERSON_INFO=6024;

	public final static int TEP_DWXY_RANK=6025;

	/**
	 * The walking codes fill 5000–5027 without gaps, though they are declared out of numeric order
	 * across this file.
	 */
	public final static int MEETWALK_SCAN=5001;//附近
	//创建步行活动
	public final static int CREATE_MEETWALK=5002;
	//查看步行详情
	public final static int MEETWALK_DETAIL=5000;
	//查询个人自己的步行活动
	public final static int MEETWALK_LIST=5003;
	//活动定位列表
	public final static int MEETWALK_MAP_LIST=5004;
	//发起签到步行
	public final static int MEETWALK_SIGN=5005;
	//取消报名
	public final static int MEETWALK_OUT=5006;
	public final static int MEETWALK_WENHOU=5007;


	public final static int QUERYADSLIST=1026;

	public final static int QUERYCITYLIST=1027;

	//查询教练
	public final static int QUERYCOACH=1028;

	//查询订单
	public final static int QUERYSIGNORDERS=1023;

	public final static int QUERYHOMEFOCUSLIST=1021;

	public final static int PUSHTOHOT=1022;
	public final static int SIGNORDERS=1024;


	public final static int UPDATEPERSONINFO=1018;

	public final static int QUERYPERSONALHOMEPAGE=1019;
	public final static int UPDATEACTIVITY=1020;
	public final static int QUERYACTIVITYMEMBERAUDITSTATUS=1016;
	public final static int AUDITACTIVITYMEMBER=1017;

	public final static int CREATESPORT=1030;

	public final static int YYD_INFO=1031;

	public final static int YDRJ_INFO=1032;

	public final static int QUERYSELFTESTTOPICTYPELIST=1033;

	public final static int QUERY_WEATHER=1034;

	public final static int QUERYHOTORGCODES=1035;

	public final static int QUERYHOTORGCODESBYNAME=1036;

	//	教练
	//教练详情
	public final static int GET_COACH_INFO=11301;
//	常用教练
	public final static int MY_GUANZHU_COACH=11302;

	public final static int MY_ZIXUN_COACH=11303;


	//-------------------------------SPORT------------------
	//搜索查询附近的运动
	public final static int QUARY_SPORT_NEAR_MAN=5308;

	//--------------------------WEB WRIST--------
	//获取绑定的手环信息
	public final static int GET_BOUND_WRISTSTRAP_INFO=5204;
	//查询解绑信息
	public static final int UNBOUND_WRISTSTRAP=5203;

	/**
	 * Wrist strap codes occupy 5201–5209.
	 */
	public static final int BOUND_WRISTSTRAP_STEP1=5201;

	public static final int BOUND_WRISTSTRAP_STEP2=5202;
	//---------------------闹钟设置
	public final static int SET_WRISTSTRAP_ALARM=5207;
	//	卡路里的
	public final static int SET_WRISTSTRAP_CALORY=5208;
	//久坐提醒
	public final static int SET_WRISTSTRAP_LONG_SIT=5209;

	//	上传手环运动信息
	public final static int UPLOAD_WRISTSTRAP_DAYSPORT_INFO=5205;
//	上传手环睡眠信息
	public final static int UPLOAD_WRISTSTRAP_DAYSLEEP_INFO=5206;
//	上传运动轨迹地址
	public final static int CREATE_SPORT_TRACK=5307;
//	查询运动轨迹地址
	public final static int QUERY_SPORT_TRACK=5310;
//	查询运动详情轨迹
	public final static int QUERY_SPORT_TRACK_DETAIL=5311;
//	检查目标轨迹
	public final static int QUERY_TARGET_LIST=5312;


	//	查询睡眠状况
	public final static int GET_SLEEP_DATA_INFO=5306;

//步行好友活动
	//	步行创建
	public final static int MEETWALK_STEP_START=5008;
	//	步行经纬度上传
	public final static int MEETWALK_STEP_UPDATE=5009;
	//	步行结束
	public final static int MEETWALK_STEP_END=5010;
	//	步行临近
	public final static int MEETWALK_STEP_NEAR=5011;

	//  1查询步行的结算结果
	public final static int MEETWALK_FINISH=5012;
	//开始
	public final static int MEETWALK_START=5013;
	//参与者
	public final static int MEETWALK_JOIN_MEMBER=5014;
	//查运动详情人员列表
	public final static int WALK_SPORT_DETAIL_MEMBER=5015;
	// 查询天t排名
	public static final int QUERY_DWTODAY_ACHIEVEMENT = 5016;
	// 查询天t排名
	public static final int QUERY_DWTODAY_MOREACHIEVEMENT = 5022;
	//排行榜好友
	public final static int QUERY_DWACHIEVE_FRIEND_RANK=5024;
	//开始运动
	public final static int SCHOOL_START_STEP = 5017;
	/**
	 * SCHOOL_* codes 5017–5021 are declared out of numeric order. Check the full list before
	 * reusing a number.
	 */
	public final static int SCHOOL_GET_STARTPOSITION = 5021;
	//搜索操作
	public final static int SCHOOL_RESULT_LIST_SEARCH = 5020;
	public final static int SCHOOL_MARK_CENTER = 5018;
	public final static int SCHOOL_FINISH_STEP = 5019;

	// 查询运动目标历史记录
	public static final int HISTORY_SCORE_DATA = 5023;
//	查询该个人所在运动协会的排名
	public final static int QUERY_CLUB_INNERSPORT_RANK=5027;
	//	查询运动协会的排名
	public final static int QUERY_CLUB_SPORT_RANK=5026;
	//查询健康排行总排名
	public static final int QUERY_HEALTH_SPORT_RANK = 5025;
	// 创建运动
	public static final int CREATE_HEALTH_SPORT = 5305;
	/**
	 * Belongs to the 5301–5312 block, which has no gaps.
	 */
	public final static int CREATE_SPORT_IMG = 5309;
	// 联网查询电话记步历史记录
	public static final int QUERY_STEP_PHONE_HISTORY = 5304;
	public static final int QUERY_STEP_PHONE_RANKING = 5303;
	public static final int QUERY_RTING_HISTORY = 5302;
	public static final int QUERY_RTING_RANKING = 5301;
}
