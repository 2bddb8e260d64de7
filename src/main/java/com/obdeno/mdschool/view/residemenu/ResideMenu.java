package com.obdeno.mdschool.view.residemenu;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Side menu under the screen: opening it shrinks the screen by the scale value and slides it
 * aside to show the menu list on the left (DIRECTION_LEFT) or right (DIRECTION_RIGHT). A
 * sideways swipe opens it unless that side is disabled, and a swipe back closes it; a tap on the
 * shrunk screen closes it.
 */
public class ResideMenu extends FrameLayout {
    public static final int DIRECTION_LEFT = 0, DIRECTION_RIGHT = 1;

    public interface ResideMenuListener {
        void onMenuOpened();

        void onMenuClosed();
    }

    private final ImageView background;
    private final ListView menuList;
    private View screen;
    private ResideMenuListener listener;
    private float scale = 0.5f, downX;
    private boolean opened;
    private final boolean[] disabled = new boolean[2];

    public ResideMenu(Context context) {
        super(context);
        background = new ImageView(context);
        background.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(background, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        menuList = new ListView(context);
        menuList.setVisibility(GONE);
        addView(menuList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Puts the menu under the activity's screen. */
    public void attachToActivity(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        screen = decor.getChildAt(0);
        decor.removeView(screen);
        // The window background stood behind the screen in the decor; it goes with it, over the menu.
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        screen.setBackgroundResource(a.getResourceId(0, 0));
        a.recycle();
        addView(screen);
        decor.addView(this, 0);
    }

    public void setBackground(int resId) {
        background.setImageResource(resId);
    }

    public void setMenuListener(ResideMenuListener l) {
        listener = l;
    }

    /** How large the screen stays while the menu is open. */
    public void setScaleValue(float scale) {
        this.scale = scale;
    }

    public void setSwipeDirectionDisable(int direction) {
        disabled[direction] = true;
    }

    /** Shows or hides the right menu: hidden, it closes and a swipe no longer opens it. */
    public void setRightVisibility(boolean visible) {
        disabled[DIRECTION_RIGHT] = !visible;
        if (!visible && opened) closeMenu();
    }

    public void setListViewAdapter(ListAdapter adapter) {
        menuList.setAdapter(adapter);
    }

    public void openMenu(int direction) {
        if (screen == null) return;
        LayoutParams lp = (LayoutParams) menuList.getLayoutParams();
        lp.width = (int) (getWidth() * (1 - scale * 0.6f));
        lp.gravity = direction == DIRECTION_LEFT ? Gravity.LEFT : Gravity.RIGHT;
        menuList.setLayoutParams(lp);
        menuList.setVisibility(VISIBLE);
        screen.setPivotX(direction == DIRECTION_LEFT ? getWidth() : 0);
        screen.setPivotY(getHeight() / 2f);
        screen.setScaleX(scale);
        screen.setScaleY(scale);
        screen.setTranslationX((direction == DIRECTION_LEFT ? 1 : -1) * getWidth() * 0.4f * scale);
        opened = true;
        if (listener != null) listener.onMenuOpened();
    }

    public void closeMenu() {
        if (screen == null) return;
        menuList.setVisibility(GONE);
        screen.setScaleX(1);
        screen.setScaleY(1);
        screen.setTranslationX(0);
        boolean was = opened;
        opened = false;
        if (was && listener != null) listener.onMenuClosed();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX, far = getWidth() / 4f;
            if (!opened && dx > far && !disabled[DIRECTION_LEFT]) {
                openMenu(DIRECTION_LEFT);
                return true;
            } else if (!opened && dx < -far && !disabled[DIRECTION_RIGHT]) {
                openMenu(DIRECTION_RIGHT);
                return true;
            } else if (opened && screen != null && Math.abs(dx) < far && isOnScreen(ev)) {
                closeMenu();
                return true;
            } else if (opened && Math.abs(dx) >= far && dx * screen.getTranslationX() < 0) {
                closeMenu();
                return true;
            }
        }
        if (opened && screen != null && isOnScreen(ev) && ev.getAction() != MotionEvent.ACTION_UP) return true;
        return super.dispatchTouchEvent(ev);
    }

    private boolean isOnScreen(MotionEvent ev) {
        int[] at = new int[2];
        screen.getLocationOnScreen(at);
        float w = screen.getWidth() * screen.getScaleX(), h = screen.getHeight() * screen.getScaleY();
        return ev.getRawX() >= at[0] && ev.getRawX() <= at[0] + w && ev.getRawY() >= at[1] && ev.getRawY() <= at[1] + h;
    }
}
