/*
 * Drives the school screens end to end under Robolectric against a test server that signIn starts
 * before each test, and checks the outcome both in the views and in the server's store. Screens
 * are opened with open, and the activity each one starts is followed with next. showCode feeds the
 * scanner a preview frame built from a real QR encoding, so the app's own decoding runs; read goes
 * the other way and decodes a QR code from an ImageView's bitmap. signIn also resets static
 * request and camera state and installs a session user, so every test relies on it running first.
 * signTips and rows read the latest sign dialog and a list's data rows.
 */
package com.obdeno.mdschool.activity.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.widget.ListView;
import com.amap.api.location.AMapLocation;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.zxing.MyQRActivity;
import com.obdeno.zxing.QRResultActivity;
import com.obdeno.zxing.QRResultSuccessActivity;
import org.robolectric.shadows.ShadowLooper;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import com.obdeno.mdschool.activity.images.ImageGridAdapter;
import com.obdeno.mdschool.model.HotOrgCodes;
import com.obdeno.mdschool.model.school.TopicContent;
import com.obdeno.mdschool.view.swipelistview.SwipeMenuListView;
import com.obdeno.meetwalk.activity.model.HotTopicItem;
import org.robolectric.shadows.ShadowToast;
import java.io.File;
import java.io.FileOutputStream;
import com.hyphenate.chatuidemo.DemoHelper;
import com.obdeno.mdschool.activity.mood.MoodReportActivity;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.location.LocationManager;
import android.media.AudioManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.TestServer;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.app.PreferenceStore;
import com.obdeno.mdschool.model.login.LoginEntity;
import com.obdeno.mdschool.model.login.LoginEntityList;
import com.obdeno.zxing.zxing.CaptureActivity;
import com.obdeno.zxing.zxing.camera.CameraManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/** Morning exercise, sign-in, scan results, topics and the appeal, through their screens against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class SchoolJobsTest {
    /**
     * The test server for the current test, replaced in signIn; tests seed or change its store
     * directly and wait on the calls it records.
     */
    StubServer server;

    @Before
    public void signIn() {
        // Started before each test; the tests below edit its store (end times, authors, deleted
        // sign points) before opening a screen.
        server = TestServer.start();
        // Each test is a fresh start of the app: no request just sent, no camera open.
        ReflectionHelpers.setStaticField(HttpRequester.class, "lastRequestCode", -1);
        // Nulling the static field leaves no camera manager from an earlier test; showCode later
        // reads the camera back through CameraManager.get().
        ReflectionHelpers.setStaticField(CameraManager.class, "cameraManager", null);
        Context app = RuntimeEnvironment.getApplication();
        // The phone is on silent (the scanner then only vibrates) and its GPS is on.
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // The shadow LocationManager reports the GPS provider as enabled, so any check of that
        // provider in the app finds it on.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The session user has id u1, which most store queries below filter on;
        // myQrCodeFromTheScanner replaces this session through a real login.
        LoginEntity user = new LoginEntity();
        user.setUserId("u1");
        user.setNickname("小明");
        AppContext.UserSession = new LoginEntityList();
        AppContext.UserSession.setLoginEntity(user);
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so its views exist and
     * are attached before the test clicks them.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity the given one started, created and shown. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) {
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call
        // reads a later start. If nothing was started, the intent is null and getComponent throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // The class comes from the intent's component name, and the cast is unchecked; a wrong
            // expected type fails with ClassCastException where the caller assigns the result.
            return (T) open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            // Rethrown as an AssertionError so the helper needs no throws clause and a missing
            // class fails the test.
            throw new AssertionError(e);
        }
    }

    /** The camera shows the code: the surface comes up and a preview frame holding the QR code is delivered. */
    static void showCode(CaptureActivity capture, String text) throws Exception {
        SurfaceView surface = capture.findViewById(R.id.preview_view);
        SurfaceHolder holder = surface.getHolder();
        // Robolectric gives the view a fake holder with no real surface, so each callback
        // registered on it is invoked by hand before the camera is read.
        for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(holder);
        }
        // The camera is a private field, read by reflection. Its preview size fixes the frame
        // dimensions that the preview callback receives.
        Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The QR side is the shorter preview dimension so the code fits in the frame; for a 640 x
        // 480 preview, a 480 x 480 matrix sits in the top-left corner.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, Math.min(size.width, size.height), Math.min(size.width, size.height));
        // The buffer holds width*height luminance bytes followed by half as many chroma bytes, the
        // YUV 4:2:0 preview layout. For 640 x 480 that is 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Only the luminance plane is written. Dark modules become 0, and everything else,
                // including the area right of and below the matrix, becomes 255. The chroma part
                // is left at zero.
                frame[y * size.width + x] = (byte) (x < m.getWidth() && y < m.getHeight() && m.get(x, y) ? 0 : 255);
            }
        }
        // Hands the frame to the preview callback the app registered; the result arrives
        // asynchronously, so callers follow this with a waitFor.
        shadowOf(camera).invokePreviewCallback(frame);
    }

    /**
     * Returns null both when no dialog has been shown and when the latest dialog has no sign-tips
     * view, so callers can poll it with waitFor until a sign dialog appears.
     */
    static TextView signTips() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? null : (TextView) d.findViewById(R.id.dialog_sign_tips);
    }

    @Test
    public void morningSignInByQrCodeInsideTheGpsFence() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The stored coordinates equal the point that the map tests later move to, which puts this
        // scan inside the fence the test name refers to.
        new PreferenceStore(app).putString("geoLat", "32.0617");
        new PreferenceStore(app).putString("geoLng", "118.7913");
        SunningrunActivity dashboard = open(SunningrunActivity.class, new Intent());
        // Waits for the dashboard's request so the sign button acts on loaded data.
        TestServer.waitForCall(server, "university/findSunShineToday.action");
        dashboard.findViewById(R.id.running_sign).performClick();
        SignBoardActivity board = next(dashboard);
        // The board is only ready once the point name from the server has been filled in.
        TestServer.waitFor(() -> "东操场早操点".equals(((TextView) board.findViewById(R.id.signBoard_name)).getText().toString()));
        board.findViewById(R.id.signBoard_button).performClick();
        CaptureActivity capture = next(board);
        // The scanner must exist, with its surface callbacks registered, before the frame is
        // shown; next has already set it up.
        showCode(capture, "MORN#10002#1");
        TestServer.waitFor(() -> signTips() != null);
        assertEquals("恭喜已经进行了签到", signTips().getText().toString());
        // Exactly one record with way gps shows the sign took the GPS path and was stored once.
        assertEquals(1, server.store.find("mornSigns", "userId", "u1", "way", "gps").size());
        // The dialog's button makes the scanner start the dashboard again, and next follows that
        // start.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sign_btn).performClick();
        SunningrunActivity after = next(capture);
        // The second running view shows once the reloaded dashboard has the sign.
        TestServer.waitFor(() -> after.findViewById(R.id.running_view2).getVisibility() == View.VISIBLE);
    }

    @Test
    public void morningSignInOnTheMapWhenScannedAwayFromThePoint() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Both the stored position and the live fix set just below are away from the point, so the
        // scan leads to the map instead of signing in.
        new PreferenceStore(app).putString("geoLat", "32.2");
        new PreferenceStore(app).putString("geoLng", "118.9");
        AMapLocation.setTestLocation(32.2, 118.9);
        // The same extra value is used in signingInAfterTheEndTimeIsRefused.
        Intent scan = new Intent().putExtra("type", 77);
        CaptureActivity capture = open(CaptureActivity.class, scan);
        showCode(capture, "MORN#10002#1");
        // The map is started only after this query, so next is called after waiting for it.
        TestServer.waitForCall(server, "orders/queryMornSignOrders.action");
        SignMapActivity map = next(capture);
        // The scan alone, away from the point, stores nothing.
        assertTrue(server.store.find("mornSigns").isEmpty());
        Thread.sleep(600); // the walk to the point: the sign request (1023 again) comes past the app's 500 ms repeat filter
        // Moving the fix onto the point is what makes the map send the sign request.
        AMapLocation.setTestLocation(32.0617, 118.7913);
        TestServer.waitFor(() -> signTips() != null && "恭喜已经进行了签到".equals(signTips().getText().toString()));
        // The stored latitude comes from the fix at the point, not from the stored geoLat of 32.2.
        assertEquals("32.0617", server.store.first("mornSigns", "userId", "u1").get("latiTude"));
    }

    /** From the sign board, the user away from the point scans the morning code; gives back the scanner once the reply is in. */
    CaptureActivity scanAwayFromThePoint() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        new PreferenceStore(app).putString("geoLat", "32.2");
        new PreferenceStore(app).putString("geoLng", "118.9");
        AMapLocation.setTestLocation(32.2, 118.9);
        SignBoardActivity board = open(SignBoardActivity.class, new Intent());
        board.findViewById(R.id.signBoard_button).performClick();
        CaptureActivity capture = next(board);
        showCode(capture, "MORN#10002#1");
        // Returns before the map is opened, so callers can change settings (mock locations) or
        // build the map themselves.
        TestServer.waitForCall(server, "orders/queryMornSignOrders.action");
        return capture;
    }

    /** On an older phone that allows mock locations, reaching the point signs in once the user has turned them off. */
    @Test
    public void morningSignInOnTheMapAfterMockLocationsAreTurnedOff() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The static field is overwritten so SDK checks in the app see API level 22, below the
        // level where the mock-location Secure setting stopped applying.
        ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", 22); // an Android 5.1 phone
        CaptureActivity capture = scanAwayFromThePoint();
        // Mock locations are turned on by the time the map opens.
        android.provider.Settings.Secure.putInt(app.getContentResolver(), android.provider.Settings.Secure.ALLOW_MOCK_LOCATION, 1);
        SignMapActivity map = next(capture);
        // The mock-location warning must be the latest dialog right after the map opens.
        Dialog mock = ShadowDialog.getLatestDialog();
        assertEquals("必须关闭允许模拟地点才能使用全部功能!", ((TextView) mock.findViewById(R.id.dialog_exit_text1)).getText().toString());
        Thread.sleep(600); // past the app's 500 ms repeat filter
        AMapLocation.setTestLocation(32.0617, 118.7913);
        // The fix at the point is handled while mock locations are still on; the empty-store check
        // further down shows it signed nothing.
        ShadowLooper.idleMainLooper();
        // The dialog's OK button sends the user to the developer settings for a result.
        mock.findViewById(R.id.ok).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult settings = shadowOf(map).getNextStartedActivityForResult();
        // The request code from this start is passed back below.
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, settings.intent.getAction());
        // Mock locations are turned off before returning, so the recheck on return finds them off.
        android.provider.Settings.Secure.putInt(app.getContentResolver(), android.provider.Settings.Secure.ALLOW_MOCK_LOCATION, 0);
        map.onActivityResult(settings.requestCode, Activity.RESULT_CANCELED, null); // back from the settings (Robolectric's receiveResult needs the current SDK)
        // Nothing is signed yet, even though a fix at the point arrived earlier.
        assertTrue(server.store.find("mornSigns").isEmpty());
        AMapLocation.setTestLocation(32.0617, 118.7913); // the next fix at the point
        TestServer.waitFor(() -> signTips() != null && "恭喜已经进行了签到".equals(signTips().getText().toString()));
        // Exactly one record: the earlier fix left no queued sign behind.
        assertEquals(1, server.store.find("mornSigns", "userId", "u1").size());
    }

    /** Leaving the sign map stops its Bluetooth scan and lets go of its receiver, and passing the point later signs nothing in. */
    @Test
    public void leavingTheSignMapStopsItsBluetoothScanAndLocation() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        // Bluetooth must be on for the map's discovery to start, which is asserted below.
        bluetooth.enable();
        CaptureActivity capture = scanAwayFromThePoint();
        // The controller is kept, not just the activity, so the test can drive pause, stop and
        // destroy itself.
        org.robolectric.android.controller.ActivityController<SignMapActivity> map =
                Robolectric.buildActivity(SignMapActivity.class, shadowOf(capture).getNextStartedActivity()).setup();
        assertTrue(bluetooth.isDiscovering());
        map.get().onBackPressed();
        // The full teardown runs after the back press, so the stop checks below cover onPause
        // through onDestroy.
        map.pause().stop().destroy();
        org.junit.Assert.assertFalse(bluetooth.isDiscovering());
        // No registered receiver may still be a SignMapBluetoothReceiver once the map is
        // destroyed.
        for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf((android.app.Application) app).getRegisteredReceivers()) {
            org.junit.Assert.assertFalse(w.getBroadcastReceiver() instanceof SignMapBluetoothReceiver);
        }
        Thread.sleep(600); // past the app's 500 ms repeat filter
        AMapLocation.setTestLocation(32.0617, 118.7913); // the user passes the point later
        // The test waits a fixed 1.5 s, by polling the clock, to give any late sign request time
        // to reach the server before the empty check.
        long end = System.currentTimeMillis() + 1500;
        TestServer.waitFor(() -> System.currentTimeMillis() > end);
        assertTrue(server.store.find("mornSigns").isEmpty());
    }

    @Test
    public void morningSignInNextToTheSignBoardBeacon() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The org code is stored so the home screen's configuration request is for this school.
        new PreferenceStore(app).putString("curOrgCode", "10002");
        // The home asks for the school's sign-in configuration (1037): beacon sign-in.
        open(com.obdeno.mdschool.activity.main.FindActivity.class, new Intent());
        // Waits until the preference holds the configuration version fetched by the home screen,
        // before the board reads it.
        TestServer.waitFor(() -> "3".equals(new PreferenceStore(app).getConfigurationVersion()));
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        bluetooth.enable();
        SignBoardActivity board = open(SignBoardActivity.class, new Intent());
        board.findViewById(R.id.signBoard_button).performClick();
        // With this configuration, the sign button starts discovery instead of opening the scanner
        // directly.
        assertTrue(bluetooth.isDiscovering());
        // The found-device broadcast carries a device with the given address; the main looper is
        // then idled so the receiver runs and starts the scanner.
        board.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, bluetooth.getRemoteDevice("00:11:22:33:44:55")));
        ShadowLooper.idleMainLooper();
        CaptureActivity capture = next(board);
        showCode(capture, "MORN#10002#1");
        TestServer.waitFor(() -> signTips() != null);
        assertEquals("恭喜已经进行了签到", signTips().getText().toString());
        // The single record has way beacon, not gps.
        assertEquals(1, server.store.find("mornSigns", "userId", "u1", "way", "beacon").size());
    }

    @Test
    public void scanningAClassmateListsTheirActivitiesAndSignsOneIn() throws Exception {
        // A different type extra from the morning scans: the code text is a user id here.
        CaptureActivity capture = open(CaptureActivity.class, new Intent().putExtra("type", 88));
        showCode(capture, "u2");
        // The result screen is started after this query, so next waits for it.
        TestServer.waitForCall(server, "orders/queryMornSignOrders.action");
        QRResultSuccessActivity result = next(capture);
        assertEquals("小红", ((TextView) result.findViewById(R.id.userName)).getText().toString());
        ListView list = result.findViewById(R.id.listView);
        // Two rows, the activities the server holds for the scanned user.
        assertEquals(2, list.getAdapter().getCount());
        result.findViewById(R.id.addFriend).performClick();
        // The toast confirms the request; only then is the contact list checked for u2.
        TestServer.waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(DemoHelper.getInstance().getContactList().containsKey("u2"));
        // Clicking the first row signs the user in to it; the result screen starts after the
        // server replies, hence the wait on peekNextStartedActivity, which does not consume the
        // intent.
        list.performItemClick(list.getChildAt(0), 0, 0);
        TestServer.waitFor(() -> shadowOf(result).peekNextStartedActivity() != null);
        QRResultActivity done = next(result);
        assertEquals("扫码成功!", ((TextView) done.findViewById(R.id.qrResult)).getText().toString());
        // The sign is stored against the first row's activity, a1, launched by u2.
        assertEquals("a1", server.store.first("orderSigns", "launchUserId", "u2").get("projectId"));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void myQrCodeFromTheScanner() {
        com.obdeno.mdschool.activity.login.Login2NewActivity login = open(com.obdeno.mdschool.activity.login.Login2NewActivity.class, new Intent());
        ((TextView) login.findViewById(R.id.account_name_edt)).setText("2015001");
        ((TextView) login.findViewById(R.id.account_pass_edt)).setText("abc123");
        login.findViewById(R.id.account_login_btn).performClick();
        // The login replaces the session, so the user id becomes 100 instead of u1.
        TestServer.waitFor(() -> "100".equals(AppContext.UserSession.getLoginEntity().getUserId()));
        CaptureActivity capture = open(CaptureActivity.class, new Intent());
        capture.findViewById(R.id.my_code).performClick();
        MyQRActivity mine = next(capture);
        assertEquals("小明", ((TextView) mine.findViewById(R.id.my_qr_name)).getText().toString());
        // The picture shows the code the scanner reads as this user.
        TestServer.waitFor(() -> "100".equals(read(((android.widget.ImageView) mine.findViewById(R.id.my_qr_img)).getDrawable())));
    }

    /**
     * Returns null for anything but a BitmapDrawable and when no code is found, so a waitFor
     * around it keeps polling until the image is set.
     */
    static String read(android.graphics.drawable.Drawable shown) {
        if (!(shown instanceof android.graphics.drawable.BitmapDrawable)) return null;
        Bitmap b = ((android.graphics.drawable.BitmapDrawable) shown).getBitmap();
        // One ARGB int per pixel, read with a row stride equal to the width, which is the layout
        // RGBLuminanceSource takes.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        try {
            return new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                    new com.google.zxing.RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
        } catch (com.google.zxing.ReaderException e) {
            // ReaderException covers not-found, checksum and format failures, all treated as not
            // readable yet.
            return null;
        }
    }

    @Test
    public void anUnknownCodeShowsTheServersAnswer() throws Exception {
        CaptureActivity capture = open(CaptureActivity.class, new Intent().putExtra("type", 88));
        // A code the server does not know gives its message in the sign dialog rather than a new
        // screen.
        showCode(capture, "nobody");
        TestServer.waitFor(() -> signTips() != null);
        assertEquals("无法识别的二维码", signTips().getText().toString());
    }

    @Test
    public void signingInAfterTheEndTimeIsRefused() throws Exception {
        // An end time of midnight puts the current time of day past it, whenever the test runs.
        server.store.first("signPoints", "taskId", "p1").put("endTime", "00:00:00");
        // The position is at the point, so only the time can cause the refusal.
        new PreferenceStore(RuntimeEnvironment.getApplication()).putString("geoLat", "32.0617");
        new PreferenceStore(RuntimeEnvironment.getApplication()).putString("geoLng", "118.7913");
        CaptureActivity capture = open(CaptureActivity.class, new Intent().putExtra("type", 77));
        showCode(capture, "MORN#10002#1");
        TestServer.waitFor(() -> signTips() != null);
        assertEquals("签到时间已过，请确认准确的签到时间", signTips().getText().toString());
        // The refused sign stores nothing.
        assertTrue(server.store.find("mornSigns").isEmpty());
    }

    /** The rows a list shows, without its pull-to-refresh header and footer. */
    static ListAdapter rows(android.widget.AdapterView<ListAdapter> list) {
        // A list with a header or footer wraps its adapter in HeaderViewListAdapter, whose count
        // includes them. For one topic plus a header and footer, the wrapped count is 3 and the
        // unwrapped count 1.
        ListAdapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    @Test
    public void postingATopicWithAPhotoToTheCampusBoard() throws Exception {
        ConversationActivity board = open(ConversationActivity.class, new Intent());
        ListView list = board.findViewById(R.id.con_list);
        // The store starts with one topic.
        TestServer.waitFor(() -> rows(list).getCount() == 1);
        board.findViewById(R.id.con_create).performClick();
        // The create screen is started for a result; its intent is kept so the result can be
        // returned to the board later.
        Intent createIntent = shadowOf(board).getNextStartedActivityForResult().intent;
        ConversationCreateActivity create = open(ConversationCreateActivity.class, createIntent);
        // selectedPaths is static, so it is cleared to keep paths from other tests out.
        ImageGridAdapter.selectedPaths.clear();
        // Widths 40, 50, 60, 70 and 80 give five distinct pictures.
        for (int width = 40; width <= 80; width += 10) {   // five photos, told apart by their widths
            File photo = new File(create.getCacheDir(), "run" + width + ".png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(width, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ImageGridAdapter.selectedPaths.add(photo.getPath());
        }
        GridView grid = create.findViewById(R.id.gridView);
        // The first grid cell opens the picture source popup, whose button starts the picker.
        grid.performItemClick(null, 0, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.getPhototImageButton).performClick();
        // The picker returns with request code 1104 and no data; the grid then shows the paths in
        // selectedPaths.
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivityForResult().intent, 1104, null);
        // The grid has one cell beyond the five photos: six cells in all.
        assertEquals(5, rows(grid).getCount() - 1);
        ((EditText) create.findViewById(R.id.con_create_title)).setText("操场夜跑");
        ((EditText) create.findViewById(R.id.con_create_content)).setText("今晚八点见");
        create.findViewById(R.id.titleButton).performClick();
        // The screen finishes after the upload and save, so the store is checked after that.
        TestServer.waitFor(create::isFinishing);
        assertEquals("话题创建成功!", ShadowToast.getTextOfLatestToast());
        Map<String, Object> talk = server.store.first("talks", "title", "操场夜跑");
        assertEquals("u1", talk.get("author"));
        // The five photo records hang off the new talk's album id.
        assertEquals(5, server.store.find("photos", "fkid", talk.get("albumId")).size());
        java.util.Set<Integer> widths = new java.util.HashSet<>();
        for (Map<String, Object> photo : server.store.find("photos", "fkid", talk.get("albumId"))) {
            // Each uploaded picture is fetched from its stored URL and its width read.
            widths.add(javax.imageio.ImageIO.read(new java.net.URL(String.valueOf(photo.get("picpath")))).getWidth());
        }
        assertEquals(5, widths.size());   // each photo arrived, none twice
        // The result code 111 sent back to the board makes it reload; the new topic then comes
        // first of two.
        shadowOf(board).receiveResult(createIntent, 111, null);
        TestServer.waitFor(() -> rows(list).getCount() == 2);
        assertEquals("操场夜跑", ((HotTopicItem) rows(list).getItem(0)).getTitle());
    }

    @Test
    public void aLargeCameraPhotoIsPostedScaledDownToTheUploadSize() throws Exception {
        ConversationActivity board = open(ConversationActivity.class, new Intent());
        TestServer.waitFor(() -> rows((ListView) board.findViewById(R.id.con_list)).getCount() == 1);
        board.findViewById(R.id.con_create).performClick();
        ConversationCreateActivity create = open(ConversationCreateActivity.class, shadowOf(board).getNextStartedActivityForResult().intent);
        ImageGridAdapter.selectedPaths.clear();
        File photo = new File(create.getCacheDir(), "camera.jpg");   // a 3840 x 2160 camera photo
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Written as a JPEG at quality 90; the screen reads it back from this path.
            Bitmap.createBitmap(3840, 2160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageGridAdapter.selectedPaths.add(photo.getPath());
        ((GridView) create.findViewById(R.id.gridView)).performItemClick(null, 0, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.getPhototImageButton).performClick();
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivityForResult().intent, 1104, null);
        ((EditText) create.findViewById(R.id.con_create_title)).setText("晨跑合影");
        ((EditText) create.findViewById(R.id.con_create_content)).setText("操场东门");
        create.findViewById(R.id.titleButton).performClick();
        TestServer.waitFor(create::isFinishing);
        Map<String, Object> talk = server.store.first("talks", "title", "晨跑合影");
        Map<String, Object> sent = server.store.first("photos", "fkid", talk.get("albumId"));
        java.awt.image.BufferedImage picture = javax.imageio.ImageIO.read(new java.net.URL(String.valueOf(sent.get("picpath"))));
        // 3840 / 480 = 8, so sampling by 8 gives the width.
        assertEquals(480, picture.getWidth());   // sampled to fit 480 x 800
        // 2160 / 8 = 270, keeping the 16:9 shape.
        assertEquals(270, picture.getHeight());
    }

    @Test
    public void aTopicIsReadLikedAndCommentedAndLandsInTheBrowseHistory() {
        ConversationActivity board = open(ConversationActivity.class, new Intent());
        ListView list = board.findViewById(R.id.con_list);
        TestServer.waitFor(() -> rows(list).getCount() == 1);
        // Position 1, because position 0 is the list header.
        list.performItemClick(null, 1, 0);
        ConversationDetailActivity detail = next(board);
        TestServer.waitFor(() -> "周六晚七点东操场集合".equals(((TextView) detail.findViewById(R.id.con_detail_content)).getText().toString()));
        // The time is shown relative: a count of minutes, hours or days, then the suffix.
        assertTrue(((TextView) detail.findViewById(R.id.con_detail_time)).getText().toString().matches("\\d+(分钟|小时|天)前"));
        detail.findViewById(R.id.con_detail_zan).performClick();
        // The like count updates after the server reply, so the text is polled.
        TestServer.waitFor(() -> "点赞(1)".equals(((TextView) detail.findViewById(R.id.con_detail_comment)).getText().toString()));
        // One like record for topic t1 by u1.
        assertEquals(1, server.store.find("praises", "albumId", "t1", "prauserid", "u1").size());
        ((EditText) detail.findViewById(R.id.con_detail_mEditTextContent)).setText("算我一个");
        detail.findViewById(R.id.con_detail_send).performClick();
        ListView comments = detail.findViewById(R.id.con_detail_listView);
        // Two rows: the seeded comment and the one just sent.
        TestServer.waitFor(() -> rows(comments).getCount() == 2);
        assertEquals("评论(2)", ((TextView) detail.findViewById(R.id.con_detail_praise)).getText().toString());
        // The new comment is tied to topic t1.
        assertEquals("t1", server.store.first("comments", "content", "算我一个").get("fkId"));
        detail.findViewById(R.id.rightButton8).performClick();
        // The menu dialog's report entry starts the report screen; only its intent is checked,
        // carrying topic t1.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_mood_report).performClick();
        Intent report = shadowOf(detail).getNextStartedActivity();
        assertEquals(MoodReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("t1", report.getStringExtra("showId"));
        // Opening the topic made it part of the history, which shows its title first.
        MyConversationActivity mine = open(MyConversationActivity.class, new Intent());
        ListView history = mine.findViewById(R.id.listView);
        assertEquals("周末一起夜跑", ((TopicContent) rows(history).getItem(0)).title);
    }

    @Test
    public void myTopicsAreListedAndDeleted() {
        // Making u1 the author puts the seeded topic under the user's own topics.
        server.store.first("talks", "id", "t1").put("author", "u1");
        MyConversationActivity mine = open(MyConversationActivity.class, new Intent());
        // This tab switches the list to the user's own topics.
        mine.findViewById(R.id.text2).performClick();
        SwipeMenuListView list = mine.findViewById(R.id.listView);
        TestServer.waitFor(() -> rows(list).getCount() == 1);
        // The menu listener is taken from the field and called for position 0 directly instead of
        // swiping the row.
        ReflectionHelpers.<SwipeMenuListView.OnMenuItemClickListener>getField(list, "menuListener").onMenuItemClick(0, null, 0);
        TestServer.waitForCall(server, "talk/delTalk.action");
        assertTrue(server.store.find("talks", "id", "t1").isEmpty());
        // With the only topic gone, the empty view shows.
        TestServer.waitFor(() -> mine.findViewById(R.id.my_club_nothingView).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aTopicNeedsATitle() {
        // No title typed; the check and its toast happen at once, without a server call.
        ConversationCreateActivity create = open(ConversationCreateActivity.class, new Intent());
        create.findViewById(R.id.titleButton).performClick();
        assertEquals("请输入话题标题~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void schoolVerificationAppealIsSaved() {
        HotOrgCodes school = new HotOrgCodes();
        school.setOrgCode("10003");
        school.setOrgName("江南理工学院");
        // The school is passed as an extra and used for the appeal.
        AppealActivity appeal = open(AppealActivity.class, new Intent().putExtra("HotOrgCodes", school));
        ((EditText) appeal.findViewById(R.id.appeal_name)).setText("李雷");
        ((EditText) appeal.findViewById(R.id.appeal_number)).setText("2016002");
        ((EditText) appeal.findViewById(R.id.appeal_phone)).setText("13800001111");
        appeal.findViewById(R.id.appeal_button).performClick();
        // The friends screen starts only after the server accepts the first page.
        TestServer.waitFor(() -> shadowOf(appeal).peekNextStartedActivity() != null);
        AppealFirendsActivity friends = next(appeal);
        ((EditText) friends.findViewById(R.id.appeal_number1)).setText("2016003");
        ((EditText) friends.findViewById(R.id.appeal_phone1)).setText("13800002222");
        ((EditText) friends.findViewById(R.id.appeal_number2)).setText("2016004");
        ((EditText) friends.findViewById(R.id.appeal_phone2)).setText("13800003333");
        ((EditText) friends.findViewById(R.id.appeal_number3)).setText("2016005");
        ((EditText) friends.findViewById(R.id.appeal_phone3)).setText("13800004444");
        // All three classmate numbers and phones are filled before the commit.
        friends.findViewById(R.id.appeal_button_commit).performClick();
        TestServer.waitFor(friends::isFinishing);
        assertEquals("你的申诉提交成功，请等待短信通知~", ShadowToast.getTextOfLatestToast());
        // One record holds both pages: the applicant's mobile and the third classmate's number.
        Map<String, Object> saved = server.store.first("appeals", "studentNo", "2016002");
        assertEquals("13800001111", saved.get("mobile"));
        assertEquals("2016005", saved.get("classmateNo3"));
    }

    @Test
    public void anAppealForAnUnknownStudentIsRefused() {
        HotOrgCodes school = new HotOrgCodes();
        school.setOrgCode("10003");
        school.setOrgName("江南理工学院");
        AppealActivity appeal = open(AppealActivity.class, new Intent().putExtra("HotOrgCodes", school));
        ((EditText) appeal.findViewById(R.id.appeal_name)).setText("韩梅梅");
        ((EditText) appeal.findViewById(R.id.appeal_number)).setText("2016099");
        ((EditText) appeal.findViewById(R.id.appeal_phone)).setText("13800001111");
        // The name and number do not match a known student, so the server refuses and nothing is
        // stored.
        appeal.findViewById(R.id.appeal_button).performClick();
        TestServer.waitFor(() -> "学号与姓名不匹配".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.store.find("appeals").isEmpty());
    }

    @Test
    public void browsingTopicsByCategory() {
        ConversationActivity board = open(ConversationActivity.class, new Intent());
        // This button opens the category area.
        board.findViewById(R.id.rightButton7).performClick();
        DiscussionAreaActivity area = next(board);
        GridView children = area.findViewById(R.id.discu_gridView);
        // The area lists two child categories from the server.
        TestServer.waitFor(() -> children.getAdapter().getCount() == 2);
        server.store.insert("talks", "id", new HashMap<String, Object>(Collections.singletonMap("topicCateGoryId", "c11")));
        // The view for the second category is built from the adapter and its item view clicked,
        // which starts the topic list for that category.
        children.getAdapter().getView(1, null, children).findViewById(R.id.item_disc_view).performClick();
        ConversationActivity sports = next(area);
        // The started list takes its title from the chosen category.
        assertEquals("运动", ((TextView) sports.findViewById(R.id.top_title)).getText().toString());
        ListView list = sports.findViewById(R.id.con_list);
        // Only the one matching topic is listed.
        TestServer.waitFor(() -> rows(list).getCount() == 1);
        assertEquals("周末一起夜跑", ((HotTopicItem) rows(list).getItem(0)).getTitle());
    }

    @Test
    public void aCommentIsAnsweredAndTheAuthorsOwnAreShownAlone() throws Exception {
        // Opened directly with a talk id, without going through the board.
        ConversationDetailActivity detail = open(ConversationDetailActivity.class, new Intent().putExtra("talkId", "t1"));
        ListView comments = detail.findViewById(R.id.con_detail_listView);
        TestServer.waitFor(() -> rows(comments).getCount() == 1);
        // Position 1 is the first comment, after the header.
        comments.performItemClick(null, 1, 0);
        Intent editor = shadowOf(detail).getNextStartedActivityForResult().intent;
        // The reply editor is started for a result with a reply prefix naming the comment's
        // author.
        assertEquals("回复 小红:", editor.getStringExtra("str"));
        // Result code 319 returns the typed text under the key String.
        shadowOf(detail).receiveResult(editor, 319, new Intent().putExtra("String", "好的"));
        TestServer.waitFor(() -> rows(comments).getCount() == 2);
        Map<String, Object> reply = server.store.first("comments", "content", "好的");
        assertEquals("t1", reply.get("fkId"));
        // The reply keeps the content of the comment it answered.
        assertEquals("我也去", reply.get("highLevelContent"));
        Thread.sleep(600); // a user's next tap, past the app's 500 ms repeat filter
        // This button limits the list to the topic author's comments, leaving one.
        detail.findViewById(R.id.rightButton_lookLz).performClick();
        TestServer.waitFor(() -> rows(comments).getCount() == 1);
        assertEquals("小红", detail.comments.get(0).getNickName());
    }

    @Test
    public void aSchoolWithoutSignInPointsHasNoSignInCode() {
        // With the school's sign points deleted, neither screen offers a sign-in.
        server.store.delete("signPoints", "orgCode", "10002");
        SunningrunActivity dashboard = open(SunningrunActivity.class, new Intent());
        TestServer.waitForCall(server, "university/findSunShineToday.action");
        // The dashboard shows the no-sign message once its request is done.
        assertEquals("今日无需签到可以好好休息一下", ((TextView) dashboard.findViewById(R.id.running_sign_content)).getText().toString());
        open(SignBoardActivity.class, new Intent());
        // The board only toasts instead of loading a point.
        TestServer.waitFor(() -> "学校暂未开通早操签到".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aTextMentioningHttpThatNoAppOpensLeavesTheScannerOpen() throws Exception {
        // checkActivities(true) makes startActivity throw when no activity resolves the intent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);   // no app on the phone views it
        CaptureActivity capture = open(CaptureActivity.class, new Intent());
        showCode(capture, "see the http page");
        // resultText is set once the text is decoded, and the scanner is still open afterward.
        TestServer.waitFor(() -> ReflectionHelpers.getField(capture, "resultText") != null);
        assertTrue(!capture.isFinishing());
    }
}
