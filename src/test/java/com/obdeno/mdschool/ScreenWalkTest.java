/*
 * Walks the app from the splash screen to the home screen, its tiles and its bottom controls. It
 * runs under Robolectric with native graphics at a fixed 360 x 740 dp size and presses each
 * control by sending touch events at its middle. Whenever the app starts an activity, next or open
 * takes the started intent from the application shadow, builds that activity and passes it to
 * check. check saves a picture through StartApp.shot and walks the view tree recursively. walk
 * adds the problems it finds to the shared faults set instead of failing at once, so one run
 * reports all of them in the final assertion; touch asserts directly only for the control it is
 * about to press. The shots counter numbers the saved pictures in visiting order.
 */
package com.obdeno.mdschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obdeno.mdschool.activity.login.Login2MainActivity;
import com.obdeno.mdschool.activity.login.Login2NewActivity;
import com.obdeno.mdschool.activity.login.StartJobsTest;
import com.obdeno.mdschool.activity.main.FindActivity;

import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The walk from the start on a 360 x 740 dp phone, by touch: each screen reached is drawn and saved
 * (target/screens/walk-NN-Class.png), and every control it shows must have a size, lie on the screen
 * and take the touch at its middle.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-mdpi")
public class ScreenWalkTest {
    /**
     * The ordered set keeps problems in the order they were found. The same message found again,
     * as on a screen visited twice, is kept once.
     */
    final Set<String> faults = new LinkedHashSet<String>();
    /**
     * check passes the current value to the picture name and then increments it, so the first
     * screen is number 0.
     */
    int shots;

    @Test
    public void walkFromTheStartByTouch() throws Exception {
        // Starts and resets the server replacement before any screen runs, so the splash screen's
        // requests get replies.
        TestServer.start();
        // Only the splash screen is built directly; every later screen is built from the intent
        // the app started.
        check(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
        Login2MainActivity hub = next(Login2MainActivity.class);
        // The hub stays the activity being touched. Each screen it starts is only built and
        // checked, and the next touch goes to the same hub again.
        touch(hub, hub.findViewById(R.id.register_btn));
        next(com.obdeno.mdschool.activity.login.RegisteredNewActivity.class);
        touch(hub, hub.findViewById(R.id.clause_txt));
        next(com.obdeno.mdschool.activity.login.ClauseActivity.class);
        touch(hub, hub.findViewById(R.id.login_btn));
        Login2NewActivity login = next(Login2NewActivity.class);
        // The field is touched first, so touch can assert that it gains focus. The text is then
        // set directly rather than typed.
        touch(login, login.findViewById(R.id.account_name_edt));
        ((EditText) login.findViewById(R.id.account_name_edt)).setText("2015001");
        touch(login, login.findViewById(R.id.account_pass_edt));
        ((EditText) login.findViewById(R.id.account_pass_edt)).setText("abc123");
        // This touch must start the home screen, or next fails on the class name.
        touch(login, login.findViewById(R.id.account_login_btn));
        FindActivity home = next(FindActivity.class);
        // The home tiles come from a reply, so the test waits until a view with the first tile's
        // text exists. Otherwise check would see the page without them.
        TestServer.waitFor(() -> StartJobsTest.viewWithText(home.getWindow().getDecorView(), "场馆预订") != null);
        check(home);
        // Each tile is found by its shown text, and touch then climbs from that text view to the
        // nearest ancestor with a click listener.
        String[] tiles = {"场馆预订", "晨跑签到", "赛事", "培训", "更多话题", "更多讨论"};
        for (String text : tiles) {
            touch(home, StartJobsTest.viewWithText(home.getWindow().getDecorView(), text));
            // open does not compare classes; it builds whatever the touch started. If nothing was
            // started, waitFor ends the test with a timeout.
            open();
        }
        // Robolectric's media player plays a data source only once it is given its media info (the scanner's beep).
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
        // Like the tiles, each of these controls is touched on the same home activity, so every
        // touch starts from the home screen.
        int[] controls = {R.id.find3_top_head2, R.id.sys, R.id.new_bottom_find, R.id.new_bottom_running, R.id.new_bottom_rank, R.id.new_bottom_chat};
        for (int id : controls) {
            touch(home, home.findViewById(id));
            open();
        }
        // The collected problems are joined one per line into the failure message; the test fails
        // here only after the whole walk.
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /** Waits for the screen the app starts, opens it and checks it. */
    <T extends Activity> T next(Class<T> expected) throws Exception {
        // Blocks until an intent has been started; if none comes, waitFor ends the test with a
        // timeout.
        Intent started = started();
        // The intent holds only the component name, so the expected class is compared by name.
        assertEquals(expected.getName(), started.getComponent().getClassName());
        // The started intent is passed on, so the new screen sees the extras the previous screen
        // put in.
        T a = Robolectric.buildActivity(expected, started).setup().get();
        check(a);
        return a;
    }

    /** Opens and checks whatever screen the touch started. */
    void open() throws Exception {
        Intent started = started();
        // Class.forName with asSubclass turns the component name into an Activity class; a
        // component that is not an activity throws ClassCastException.
        check(Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get());
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call consumes one start. The
     * one-element array lets the lambda hand the intent out.
     */
    static Intent started() {
        Intent[] started = new Intent[1];
        TestServer.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Touches the middle of the control as a finger would; it must have a size and lie on the screen. */
    void touch(Activity a, View v) throws Exception {
        // Climbs from the given view to the nearest ancestor with a click listener, or stops at an
        // edit field. This lets a tap on a label inside a tile reach the tile itself.
        while (!v.hasOnClickListeners() && !(v instanceof EditText)) {
            v = (View) v.getParent();
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Gives the middle of the control in window coordinates. For a view at 10,200 sized 100 x
        // 40 the touch goes to 60,220; for odd sizes, integer division drops the half pixel.
        int x = at[0] + v.getWidth() / 2, y = at[1] + v.getHeight() / 2;
        View root = a.getWindow().getDecorView();
        assertTrue(name(v) + " is 0 px", v.getWidth() > 0 && v.getHeight() > 0);
        // on checks the point against the decor view's bounds.
        assertTrue(name(v) + " is off the screen", on(root, x, y));
        long t = SystemClock.uptimeMillis();
        // Dispatched through the activity, so the event travels down the real view hierarchy. A
        // clickable view drawn over the control at that point gets it instead. The up event shares
        // the down time and point and comes 50 ms later, so it reads as one short tap.
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the posted click handling and whatever it posts, so a started screen or shown
        // dialog exists before the checks below.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // A field shows it took the touch by its focus; a button by the screen it starts (next/open).
        assertTrue(name(v) + " does not take the touch", !(v instanceof EditText) || v.isFocused());
        // If the tap left a dialog showing, its window is walked as a screen of its own, with its
        // decor view as the root for the place and cover checks. A dialog from an earlier tap that
        // still shows is walked again; the set keeps its problems once.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            walk(a.getClass().getSimpleName() + " dialog", dialog.getWindow().getDecorView(), dialog.getWindow().getDecorView());
        }
    }

    /** Saves the screen and notes each shown control that is 0 px, off the screen or covered. */
    void check(Activity a) throws Exception {
        // Lets pending layout and posted work run first, so the picture and the measured sizes are
        // those of the settled screen.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        View root = a.getWindow().getDecorView();
        StartApp.shot(a, "walk", shots++);
        walk(a.getClass().getSimpleName(), root, root);
    }

    /**
     * Depth-first over the visible tree. A view that is GONE or INVISIBLE is skipped together with
     * all its children.
     */
    void walk(String screen, View v, View root) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        System.out.println("[walk] " + screen + " " + name(v) + " " + at[0] + "," + at[1] + " " + v.getWidth() + "x" + v.getHeight());
        int x = at[0] + v.getWidth() / 2, y = at[1] + v.getHeight() / 2;
        android.graphics.Rect shown = new android.graphics.Rect();
        // Only controls, meaning views with a click listener and edit fields, get the size, place,
        // cover and content checks. The else-if chain records at most one problem per control: the
        // first that applies.
        if (v.hasOnClickListeners() || v instanceof EditText) {
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                faults.add(screen + ": " + name(v) + " is 0 px");
            } else if (!scrolls(v, root) && !on(root, x, y)) {
                faults.add(screen + ": " + name(v) + " is off the screen");
            } else if (v.getGlobalVisibleRect(shown) && shown.contains(x, y) && !within(topControl(root, x, y), v)) {
                // A control scrolled out of its list's view is not checked here; the list brings it back.
                faults.add(screen + ": " + name(v) + " is covered by " + name(topControl(root, x, y)));
            } else if (v instanceof TextView && !(v instanceof EditText) && ((TextView) v).getText().length() == 0
                    && v.getBackground() == null && ((TextView) v).getCompoundDrawables()[1] == null && ((TextView) v).getCompoundDrawables()[0] == null) {
                // A text control counts as empty only with no text, no background and no left or
                // top compound drawable (indexes 0 and 1), since either of those can show what it
                // does.
                faults.add(screen + ": " + name(v) + " has no word");
            } else if (v instanceof android.widget.ImageView && ((android.widget.ImageView) v).getDrawable() == null && v.getBackground() == null) {
                // An image control with neither an image nor a background draws nothing to tap.
                faults.add(screen + ": " + name(v) + " has no picture");
            }
        }
        // The contrast check applies to every non-empty text view that has width, not only to
        // controls.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0 && v.getWidth() > 0) {
            // background returns 0 when no plain colour is found, and 0 turns the check off.
            int bg = background(v);
            int fg = ((TextView) v).getCurrentTextColor();
            // light gives a 0-255 brightness, and a gap under 50 is noted. For example, white text
            // (255) on grey 0xFFDDDDDD (221) differs by 34 and is noted; on black (0) it differs
            // by 255 and passes.
            if (bg != 0 && Math.abs(light(bg) - light(fg)) < 50) {
                faults.add(screen + ": " + name(v) + " \"" + ((TextView) v).getText() + "\" is in the colour of its background");
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                walk(screen, ((ViewGroup) v).getChildAt(i), root);
            }
        }
    }

    /** The control drawn last at the point: the one a touch there reaches. */
    static View topControl(View v, int x, int y) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The bounds are half-open: a view at x 0 with width 100 holds x 0 to 99. An invisible
        // view, or one not under the point, ends the search down that branch.
        if (v.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) {
            return null;
        }
        if (v instanceof ViewGroup) {
            // Children are tried from last to first, because a later child is drawn over its
            // earlier siblings. The first hit in that order wins.
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View top = topControl(((ViewGroup) v).getChildAt(i), x, y);
                if (top != null) {
                    return top;
                }
            }
        }
        // When no child holds a clickable view at the point, the view itself counts only if
        // clickable; otherwise the parent tries earlier siblings and then itself.
        return v.isClickable() ? v : null;
    }

    /** Whether the view is the control or lies inside it. */
    static boolean within(View v, View control) {
        // Climbs from v through its parents and stops at a parent that is not a View.
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == control) {
                return true;
            }
        }
        // A null v, meaning nothing clickable lies at the point, counts as within, so walk then
        // reports no cover.
        return v == null;
    }

    static boolean on(View root, int x, int y) {
        // Half-open bounds of the root: x runs from 0 to width minus 1, and y likewise.
        return x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight();
    }

    /** The colour behind the view: the nearest plain colour background, 0 when a picture is behind it. */
    static int background(View v) {
        // Walks up from the view itself, and the first background found decides.
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            android.graphics.drawable.Drawable d = p.getBackground();
            if (d instanceof android.graphics.drawable.ColorDrawable) {
                // A ColorDrawable gives its colour including alpha; light uses only the red, green
                // and blue parts.
                return ((android.graphics.drawable.ColorDrawable) d).getColor();
            }
            if (d != null) {
                // Any other drawable is taken as a picture and gives 0, so no check. The exception
                // is the top view, whose parent is not a View; there white is assumed.
                return p.getParent() instanceof View ? 0 : android.graphics.Color.WHITE;
            }
        }
        // With no background anywhere up the tree, the result is also 0.
        return 0;
    }

    static int light(int c) {
        // Weighted brightness of 0.3 red, 0.6 green and 0.1 blue on 0-255 components. Pure red
        // gives 255 * 3 / 10 = 76.
        return (android.graphics.Color.red(c) * 3 + android.graphics.Color.green(c) * 6 + android.graphics.Color.blue(c)) / 10;
    }

    static boolean scrolls(View v, View root) {
        // Looks at the view itself and its ancestors below root, and stops at root or at a parent
        // that is not a View.
        for (View p = v; p != root && p.getParent() instanceof View; p = (View) p.getParent()) {
            if (p instanceof ScrollView || p instanceof HorizontalScrollView || p instanceof AbsListView) {
                return true;
            }
        }
        return false;
    }

    static String name(View v) {
        // The id is added only when positive, since getResourceEntryName needs a real resource id
        // and View.NO_ID is -1. The result looks like Button#login_btn.
        return v.getClass().getSimpleName() + (v.getId() > 0 ? "#" + v.getResources().getResourceEntryName(v.getId()) : "");
    }
}
