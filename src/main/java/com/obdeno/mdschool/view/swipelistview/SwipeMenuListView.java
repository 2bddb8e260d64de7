/*
 * Wraps any ListAdapter so that each row view sits inside a Row that also holds a button bar built
 * from a SwipeMenu. A touch down records the row under the finger and closes any other open row.
 * Once a drag is mostly horizontal and past the touch slop, the list's own gesture is cancelled
 * and the row's offset follows the finger, shifting the content left and revealing the menu from
 * the right. On release the row snaps open if more than half the menu shows, and shut otherwise.
 * Rows are reused only while the menu creator is unchanged.
 */
package com.obdeno.mdschool.view.swipelistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView whose rows slide left to show the menu that the SwipeMenuCreator built for them; a tap
 * on a menu item goes to the OnMenuItemClickListener with the row position and item index, and
 * the row closes unless the listener returns true.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /** Row under the last touch, and its row view (null when none). */
    public int touchPosition = -1;
    public View touchView;
    private SwipeMenuCreator creator;
    private OnMenuItemClickListener menuListener;
    private float downX, downY;
    /**
     * swiping holds from the first horizontal move until up or cancel. startOffset is the row's
     * offset at touch down, so dragging an open row continues from open.
     */
    private boolean swiping;
    private int startOffset;
    private final int slop;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The platform touch slop in px, scaled for the screen: horizontal movement below it never
        // starts a swipe.
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        this.creator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener l) {
        menuListener = l;
    }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        // Each row the list sees comes through MenuAdapter; a null adapter is passed on as null.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            // With no row under the point, pointToPosition gives -1. getChildAt then gets an
            // out-of-range index and returns null, so touchView is null.
            int position = pointToPosition((int) downX, (int) downY);
            View row = getChildAt(position - getFirstVisiblePosition());
            // Touching a different row closes the one touched before.
            if (touchView instanceof Row && touchView != row) ((Row) touchView).setOffset(0);
            touchPosition = position;
            touchView = row;
            startOffset = row instanceof Row ? ((Row) row).offset : 0;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When no Row was hit, for example a header, empty space or a view of another kind, the
        // list handles the touch unchanged.
        if (!(touchView instanceof Row)) return super.onTouchEvent(ev);
        Row row = (Row) touchView;
        float dx = ev.getX() - downX;
        if (ev.getAction() == MotionEvent.ACTION_MOVE && !swiping
                && Math.abs(dx) > slop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
            swiping = true;
            // A copied event set to cancel ends the ListView's own press and scroll handling, so
            // it stops acting on this gesture while the row moves.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (!swiping) return super.onTouchEvent(ev);
        // Dragging left makes dx negative and the offset larger: from closed, a 60px left drag
        // gives offset 60, which setOffset clamps to the menu width.
        row.setOffset(startOffset - (int) dx);
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Snap rule: with a 200px menu, offset 120 opens fully to 200 and offset 90 closes to
            // 0.
            row.setOffset(row.offset > row.menuWidth() / 2 ? row.menuWidth() : 0);
            swiping = false;
        }
        return true;
    }

    /** A row: the adapter's view, with the menu laid out to its right and revealed by offset. */
    final class Row extends ViewGroup {
        View content;
        final LinearLayout menuView;
        final SwipeMenu menu;
        /**
         * The creator current when the row was built. The adapter compares it with the current
         * creator to drop rows whose menu came from a replaced one.
         */
        final SwipeMenuCreator madeBy;
        /**
         * position is the adapter position last bound, read by the button click. offset is how
         * many px of menu show, from 0 to menuWidth.
         */
        int position, offset;

        Row(View content, SwipeMenu menu) {
            super(menu.getContext());
            this.content = content;
            this.menu = menu;
            madeBy = creator;
            menuView = new LinearLayout(getContext());
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                menuView.addView(button(menu.getMenuItems().get(i), i));
            }
            addView(content);
            addView(menuView);
        }

        private TextView button(SwipeMenuItem item, final int index) {
            TextView b = new TextView(getContext());
            b.setGravity(Gravity.CENTER);
            b.setText(item.title);
            b.setTextColor(item.titleColor);
            b.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
            if (item.background != null) b.setBackgroundDrawable(item.background);
            if (item.icon != null) b.setCompoundDrawablesWithIntrinsicBounds(null, item.icon, null, null);
            b.setLayoutParams(new LinearLayout.LayoutParams(item.width, LinearLayout.LayoutParams.MATCH_PARENT));
            b.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // The row's position field is read at click time, so a recycled row reports
                    // the position it is bound to now.
                    boolean keepOpen = menuListener != null && menuListener.onMenuItemClick(position, menu, index);
                    if (!keepOpen) setOffset(0);
                }
            });
            return b;
        }

        /**
         * The sum of the item widths. An item whose width was never set adds 0.
         */
        int menuWidth() {
            int w = 0;
            for (SwipeMenuItem item : menu.getMenuItems()) w += item.width;
            return w;
        }

        void setOffset(int px) {
            // Clamped to the range from 0 to menuWidth: with a 150px menu, -20 becomes 0 and 400
            // becomes 150.
            offset = Math.max(0, Math.min(menuWidth(), px));
            requestLayout();
        }

        void setContent(View v) {
            // The new content goes back in at index 0, so the child order matches the constructor:
            // content first, menu second.
            if (v == content) return;
            removeView(content);
            content = v;
            addView(content, 0);
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            int w = MeasureSpec.getSize(widthSpec);
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            // A fixed height in the content's layout params is honoured; otherwise the content
            // picks its own height. The menu then takes exactly that height, and so does the row.
            int h = lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            content.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), h);
            menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(content.getMeasuredHeight(), MeasureSpec.EXACTLY));
            setMeasuredDimension(w, content.getMeasuredHeight());
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int w = r - l;
            // offset moves the content left and places the menu directly to its right. With width
            // 480 and offset 100, the content spans -100 to 380 and the menu starts at 380.
            content.layout(-offset, 0, w - offset, content.getMeasuredHeight());
            menuView.layout(w - offset, 0, w - offset + menuWidth(), content.getMeasuredHeight());
        }
    }

    /** Wraps the screen's adapter so that each row view comes inside a Row with its menu. */
    private final class MenuAdapter implements ListAdapter {
        final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = convertView instanceof Row ? (Row) convertView : null;
            // A reused row built by an older creator is discarded so that its menu matches the
            // current creator.
            if (row != null && row.madeBy != creator) row = null;
            if (row == null) {
                // A new row asks the wrapped adapter for a fresh view, with convertView null,
                // since it has no content to reuse.
                View content = adapter.getView(position, null, parent);
                SwipeMenu menu = new SwipeMenu(getContext());
                // The view type is set before the creator runs so the creator can choose items per
                // type.
                menu.setViewType(adapter.getItemViewType(position));
                if (creator != null) creator.create(menu);
                row = new Row(content, menu);
            } else {
                // getItemViewType delegates to the wrapped adapter, so ListView offers a row of
                // the same type here and the kept menu still fits.
                row.setContent(adapter.getView(position, row.content, parent));
                // A recycled row always starts closed.
                row.setOffset(0);
            }
            row.position = position;
            return row;
        }

        /**
         * Every other call delegates, so counts, ids, enabled state and view types match the
         * wrapped adapter.
         */
        public boolean areAllItemsEnabled() { return adapter.areAllItemsEnabled(); }
        public boolean isEnabled(int position) { return adapter.isEnabled(position); }
        public void registerDataSetObserver(DataSetObserver o) { adapter.registerDataSetObserver(o); }
        public void unregisterDataSetObserver(DataSetObserver o) { adapter.unregisterDataSetObserver(o); }
        public int getCount() { return adapter.getCount(); }
        public Object getItem(int position) { return adapter.getItem(position); }
        public long getItemId(int position) { return adapter.getItemId(position); }
        public boolean hasStableIds() { return adapter.hasStableIds(); }
        public int getItemViewType(int position) { return adapter.getItemViewType(position); }
        public int getViewTypeCount() { return adapter.getViewTypeCount(); }
        public boolean isEmpty() { return adapter.isEmpty(); }
    }
}
