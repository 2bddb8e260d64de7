package com.obdeno.mdschool.activity.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
    StubServer server;

    @Before
    public void signIn() {
        server = TestServer.start();
        Context app = RuntimeEnvironment.getApplication();
        // The phone is on silent (the scanner then only vibrates) and its GPS is on.
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LoginEntity user = new LoginEntity();
        user.setUserId("u1");
        user.setNickname("小明");
        AppContext.UserSession = new LoginEntityList();
        AppContext.UserSession.setLoginEntity(user);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity the given one started, created and shown. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return (T) open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The camera shows the code: the surface comes up and a preview frame holding the QR code is delivered. */
    static void showCode(CaptureActivity capture, String text) throws Exception {
        SurfaceView surface = capture.findViewById(R.id.preview_view);
        SurfaceHolder holder = surface.getHolder();
        for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(holder);
        }
        Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, Math.min(size.width, size.height), Math.min(size.width, size.height));
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                frame[y * size.width + x] = (byte) (x < m.getWidth() && y < m.getHeight() && m.get(x, y) ? 0 : 255);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
    }

    static TextView signTips() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? null : (TextView) d.findViewById(R.id.dialog_sign_tips);
    }

    @Test
    public void morningSignInByQrCodeInsideTheGpsFence() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        new PreferenceStore(app).putString("geoLat", "32.0617");
        new PreferenceStore(app).putString("geoLng", "118.7913");
        SunningrunActivity dashboard = open(SunningrunActivity.class, new Intent());
        TestServer.waitForCall(server, "university/findSunShineToday.action");
        dashboard.findViewById(R.id.running_sign).performClick();
        SignBoardActivity board = next(dashboard);
        TestServer.waitFor(() -> "东操场早操点".equals(((TextView) board.findViewById(R.id.signBoard_name)).getText().toString()));
        board.findViewById(R.id.signBoard_button).performClick();
        CaptureActivity capture = next(board);
        showCode(capture, "MORN#10002#1");
        TestServer.waitFor(() -> signTips() != null);
        assertEquals("恭喜已经进行了签到", signTips().getText().toString());
        assertEquals(1, server.store.find("mornSigns", "userId", "u1", "way", "gps").size());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sign_btn).performClick();
        SunningrunActivity after = next(capture);
        TestServer.waitFor(() -> after.findViewById(R.id.running_view2).getVisibility() == View.VISIBLE);
    }
}
