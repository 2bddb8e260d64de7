/*
 * Runs the app from the splash screen under Robolectric with native graphics and follows each
 * activity it starts until none is started within 5 s. For every screen it saves a picture and
 * prints its visible texts. run builds the splash, then repeatedly takes the next started intent
 * through nextStarted, builds that activity with it and passes it to shot; it returns the class of
 * the last screen built. The two tests differ only in what is stored beforehand. shot is also used
 * by ScreenWalkTest.
 */
package com.obdeno.mdschool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdeno.mdschool.activity.login.Login2MainActivity;
import com.obdeno.mdschool.activity.main.FindActivity;
import com.obdeno.mdschool.app.PreferenceStore;
import com.obdeno.mdschool.db.LocalDataStore;
import com.obdeno.mdschool.model.login.LoginEntityList;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (README "Start"): starts the server replacement, launches the launcher screen
 * and follows the screens the app starts, saving each as target/screens/NN-Class.png and printing
 * its class and visible texts. No stored user ends at the login hub; a signed-in user at home.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void noStoredUser() throws Exception {
        // run starts the server replacement itself. Nothing is stored first, so the walk must end
        // at the login hub.
        Assert.assertEquals(Login2MainActivity.class, run("login"));
    }

    @Test
    public void signedInUser() throws Exception {
        TestServer.start();
        LoginEntityList user = new LoginEntityList();
        user.getLoginEntity().setUserId("100");
        user.getLoginEntity().setMobile("13800000001");
        user.getLoginEntity().setNickname("小明");
        user.setOrgCode("10002");
        user.setOrgName("示范大学");
        user.setAuthenStatus("0");
        user.setIsSetPw("0");
        // The user goes into the local data store and the userId preference before run builds the
        // splash, so the splash finds both on its first start.
        new LocalDataStore(RuntimeEnvironment.getApplication()).saveLoginUser(user);
        new PreferenceStore(RuntimeEnvironment.getApplication()).putString("userId", "13800000001");
        Assert.assertEquals(FindActivity.class, run("home"));
    }

    /** Launches the splash and follows started screens; returns the class of the last one. */
    static Class<?> run(String name) throws Exception {
        TestServer.start();
        Activity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // n numbers the pictures in order, and the splash is 0.
        int n = 0;
        shot(activity, name, n++);
        while (true) {
            // A 5 s wait with no start, or a started intent without a component, ends the walk.
            Intent next = nextStarted(5000);
            if (next == null || next.getComponent() == null) {
                return activity.getClass();
            }
            // The intent is handed to the new activity, so it sees the extras the previous screen
            // put in.
            Class<? extends Activity> c = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(c, next).setup().get();
            shot(activity, name, n++);
        }
    }

    static Intent nextStarted(long waitMs) throws InterruptedException {
        // Uses a wall-clock deadline. Each round idles the main looper, takes a start if there is
        // one and sleeps 50 ms, giving background replies time to arrive. It returns null after
        // waitMs with nothing started.
        long end = System.currentTimeMillis() + waitMs;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    static void shot(Activity activity, String name, int n) throws Exception {
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        File dir = new File("target/screens");
        dir.mkdirs();
        // %02d pads the number: name home, n 3 and FindActivity give home-03-FindActivity.png.
        File file = new File(dir, String.format("%s-%02d-%s.png", name, n, activity.getClass().getSimpleName()));
        // A root that is not laid out has zero size, and createBitmap rejects that, so no picture
        // is written. The path is still printed.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        List<String> texts = new ArrayList<String>();
        collect(root, texts);
        System.out.println("[start] screen " + activity.getClass().getName() + " -> " + file);
        System.out.println("[start]   texts: " + texts);
    }

    static void collect(View v, List<String> texts) {
        // isShown is false when this view or any ancestor is not visible, so hidden subtrees add
        // no texts.
        if (!v.isShown()) {
            return;
        }
        // Texts are collected in tree order, parent before children.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }
}
