/*
 * Stacks a hidden header hint, the subclass's scrolling view and a hidden footer hint in a
 * vertical layout, with the scrolling view taking all spare height. A vertical drag is intercepted
 * once it passes the touch slop, but only if the Mode allows that direction and the subclass
 * reports its view at that edge. The drag then shows a hint. A release past the threshold sets
 * refreshing, shows the loading text and calls one listener. While refreshing, all touches pass to
 * the child until onRefreshComplete hides both hints.
 */
package com.obdeno.mdschool.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Wraps a scrolling view: pulling down at its start or up at its end (as the Mode allows) past a
 * threshold starts a refresh, which lasts until onRefreshComplete().
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean start() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean end() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    protected final T refreshableView;
    private final TextView header, footer;
    private final boolean built;
    private final int slop;
    private final float threshold;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> listener;
    private OnRefreshListener2<T> listener2;
    private boolean refreshing;
    private float downY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        // This is 50 dp in pixels: on a density-2 screen, the release must land more than 100 px
        // from the press to start a refresh.
        threshold = 50 * context.getResources().getDisplayMetrics().density;
        header = hint(context);
        addView(header);
        // Runs inside the base constructor, so the subclass's own field initializers have not run
        // yet when createRefreshableView is called.
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        footer = hint(context);
        addView(footer);
        // Until built is set, addView places children in this layout itself, which is how the
        // header, the scrolling view and the footer get here.
        built = true;
    }

    private TextView hint(Context context) {
        TextView v = new TextView(context);
        v.setGravity(Gravity.CENTER);
        v.setPadding(0, 20, 0, 20);
        v.setVisibility(GONE);
        return v;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    /** Children from a layout go into the scrolling view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The index is dropped when a child goes into the scrolling view; if that view is not a
        // ViewGroup, the child stays in this layout.
        if (built && refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> l) {
        listener = l;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> l) {
        listener2 = l;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /**
     * The owner must call this to end a refresh; until then this view ignores all touches.
     */
    public final void onRefreshComplete() {
        refreshing = false;
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // DISABLED mode or a refresh in progress leaves every touch to the child.
        if (mode == Mode.DISABLED || refreshing) return false;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The press is recorded here because onTouchEvent does not receive it when a child
            // took it.
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            // Example: with a slop of 16 px, a move 20 px down at the top in PULL_FROM_START takes
            // over the gesture, while 20 px up needs an end mode and the view at its end.
            return dy > slop && mode.start() && isReadyForPullStart()
                    || dy < -slop && mode.end() && isReadyForPullEnd();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mode == Mode.DISABLED || refreshing) return false;
        // Computed before the switch; for ACTION_DOWN it uses the old downY, but the value is not
        // used in that case.
        float dy = ev.getY() - downY;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A downward drag shows the header and an upward one the footer, if the mode
                // allows that direction; otherwise both hide. Past the threshold the text switches
                // to the release prompt.
                show(dy > 0 && mode.start() ? header : dy < 0 && mode.end() ? footer : null,
                        Math.abs(dy) > threshold ? "松开刷新" : dy > 0 ? "下拉刷新" : "上拉加载更多");
                return true;
            // Any other action, cancel included, ends the gesture: a pull past the threshold in an
            // allowed direction, with the edge still reached, starts a refresh, and anything else
            // only hides the hints.
            default:
                boolean start = dy > threshold && mode.start() && isReadyForPullStart();
                if (start || dy < -threshold && mode.end() && isReadyForPullEnd()) {
                    refreshing = true;
                    show(start ? header : footer, start ? "正在刷新..." : "正在加载...");
                    // Only one listener fires: OnRefreshListener wins when both are set, and only
                    // OnRefreshListener2 is told the direction.
                    if (listener != null) listener.onRefresh(this);
                    else if (listener2 != null && start) listener2.onPullDownToRefresh(this);
                    else if (listener2 != null) listener2.onPullUpToRefresh(this);
                } else {
                    show(null, null);
                }
                return true;
        }
    }

    /**
     * Passing null hides both hints and leaves their texts unchanged.
     */
    private void show(TextView which, String text) {
        header.setVisibility(which == header ? VISIBLE : GONE);
        footer.setVisibility(which == footer ? VISIBLE : GONE);
        if (which != null) which.setText(text);
    }
}
