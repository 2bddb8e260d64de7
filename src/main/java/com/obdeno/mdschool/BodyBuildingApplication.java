/*
 * Application object that wires up shared services when the process starts and exposes itself
 * through static accessors. The constructor builds the crash handler and network receiver and
 * publishes creationInstance, so getContext works before onCreate. onCreate then installs crash
 * reporting, configures the global image loader and registers the connectivity receiver. Only
 * after setting appContext and instance does it hand appContext to the chat helper. The current
 * user entity is cached after it is first read from local preferences.
 */
package com.obdeno.mdschool;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.multidex.MultiDex;

import com.selsatec.android.HelloR;
import com.selsatec.android.RHolder;
import com.selsatec.android.widget.util.WidgetUtils;
import com.hyphenate.chatuidemo.DemoHelper;
import com.mimetra.rtring_c.PreferencesToolkits;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.pgyersdk.crash.PgyCrashManager;
import com.rtring.buiness.logic.dto.UserEntity;

import java.util.Observer;

public class BodyBuildingApplication extends com.obdeno.chat.HDApplication {

    public final String usernameKey = "username";

    public static String emptyText = "";

    boolean initialized = true;

    private boolean hasUser = false;

    private UserEntity userEntity = null;

    /**
     * （单例model）userEntity的getter方法，为空时从本地读取
     *
     * @return 当前用户实体
     */
    public UserEntity getUserEntity() {
	// While the cache is null, each call reads local preferences again, so a null result is
	// retried on the next call; once a non-null entity is loaded it is returned without rereading.
	if (userEntity == null) {
	    userEntity = PreferencesToolkits.getLocalUserInfo(this);
	}
	return userEntity;
    }

    boolean busy = false;
    private Observer messageObserver = null;
    private Observer connectionObserver = null;

    public void setBusy(boolean b) {
	busy = b;
    }

    /**
     * The context argument is not used; the result is appInstance, which stays null until onCreate
     * has run.
     */
    public static BodyBuildingApplication getAppInstance(Context context) {
	return appInstance;
    }

    /**
     * 本类的单例实例
     */
    private static BodyBuildingApplication appInstance = null;

    public static ImageLoaderConfiguration imageLoaderConfig = null;

    static {
	// Runs once when the class loads, before any instance exists, registering a resource helper
	// whose default R path is this app's package name.
	HelloR helloR = new HelloR();
	helloR.setDefaultRClassPath(R.class.getPackage().getName());
	RHolder.getInstance().setEva$android$R(helloR);

	WidgetUtils.toastTypeSurport = 30;
    }

    public BodyBuildingApplication() {
	super();
	CrashHandler _crashHandler = new CrashHandler(this);
	crashHandler = _crashHandler;

	networkReceiver = new NetworkChangeReceiver(this);

	// Set in the constructor rather than in onCreate, so getContext returns this object as soon as
	// the application is constructed.
	creationInstance = this;
    }

    private Thread.UncaughtExceptionHandler crashHandler;
    private final BroadcastReceiver networkReceiver;
    Thread.UncaughtExceptionHandler previousCrashHandler;

    private static final String TAG = BodyBuildingApplication.class.getSimpleName();

    private static BodyBuildingApplication instance;

    public static Context appContext;
    private static volatile BodyBuildingApplication creationInstance;

    public static BodyBuildingApplication getInstance() {
	return instance;
    }

    // return the single instance
    public static Context getContext() {
	return creationInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
	// MultiDex.install needs the base context to be attached, so it must come after this call.
	super.attachBaseContext(base);
	// 支持65535方法以上就得加
	MultiDex.install(this);
    }

    @Override
    public void onCreate() {
	super.onCreate();
	PgyCrashManager.register(this);
	// Makes the CrashHandler built in the constructor the default handler for uncaught exceptions
	// on every thread, after crash reporting has been registered.
	Thread.setDefaultUncaughtExceptionHandler(crashHandler);

	appInstance = this;

	// UNIL图片加载器
	DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
		.build();

	// Ten loader threads at priority NORM_PRIORITY - 2, i.e. 3, and a 1,000,000-byte memory cache
	// that keeps one size per image. Disk caching is unlimited, in the app cache directory, with
	// MD5-hashed file names.
	imageLoaderConfig = new ImageLoaderConfiguration.Builder(getApplicationContext()).threadPoolSize(10)
		.threadPriority(Thread.NORM_PRIORITY - 2).memoryCacheSize(1000000)
		.denyCacheImageMultipleSizesInMemory().discCacheFileNameGenerator(new Md5FileNameGenerator())
		.defaultDisplayImageOptions(defaultOptions)
		.discCache(new UnlimitedDiscCache(getApplicationContext().getCacheDir())).build();

	// Initialize ImageLoader with configuration.
	ImageLoader.getInstance().init(imageLoaderConfig);

	IntentFilter filter = new IntentFilter();
	filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
	// Registered on the application object, so connectivity broadcasts reach NetworkChangeReceiver
	// while the application lives.
	registerReceiver(networkReceiver, filter);

	appContext = this;

	instance = this;
	// appContext must already be assigned here, since it is the value passed to the chat helper.
	DemoHelper.getInstance().init(appContext);

    }

    public boolean isInitialized() {
	return initialized;
    }

    public void setMessageObserver(Observer messageObserver) {
	this.messageObserver = messageObserver;
    }

    public void setConnectionObserver(Observer connectionObserver) {
	this.connectionObserver = connectionObserver;
    }

    @Override
    public void onLowMemory() {
	super.onLowMemory();

    }

}
