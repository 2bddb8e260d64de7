/*
 * Turns touches on an overlay into a gesture pattern over the shared GestureNode list. On down it
 * clears the last pattern and cancels any pending clear. Each down or move point selects the node
 * it falls in, so `chosen` holds nodes in the order first touched. On up it reports the digits.
 * The pattern stays drawn until clearDrawlineState's timer, or the next down, calls reset.
 */
package com.obdeno.mdschool.activity.gesturelock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Layer over the nine gesture nodes: a finger drawn across them selects each node it enters once,
 * draws the line through them, and on lifting reports the node numbers in order (e.g. "1235").
 */
public class GestureDrawline extends View {

    /**
     * Call order per gesture: onDrawStart on down, then onDrawEnd on up, then onPasswordComplete
     * only if at least one node was touched.
     */
    public interface GestureDrawlineListener {
        void onPasswordComplete(String password);

        void onDrawStart();

        void onDrawEnd();
    }

    private final List<GestureNode> nodes;
    private final List<GestureNode> chosen = new ArrayList<GestureNode>();
    private final GestureDrawlineListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no finger is down; onDraw then leaves out the segment to the finger.
     */
    private float fingerX = -1, fingerY;
    /**
     * Only the last scheduled clear is kept, so only that one can be cancelled.
     */
    private Runnable pendingReset;

    public GestureDrawline(Context context, List<GestureNode> nodes, GestureDrawlineListener listener) {
        super(context);
        this.nodes = nodes;
        this.listener = listener;
        paint.setColor(Color.rgb(0x4c, 0xb6, 0xf3));
        paint.setStrokeWidth(8);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops an earlier delayed clear from wiping the pattern now being drawn.
                removeCallbacks(pendingReset);
                reset();
                if (listener != null) listener.onDrawStart();
            // No break above: the down point itself is tested against the nodes, so a pattern can
            // start on the first node touched.
            case MotionEvent.ACTION_MOVE:
                fingerX = event.getX();
                fingerY = event.getY();
                for (GestureNode n : nodes) {
                    // Bounds are half-open. With a 300-pixel board, node 1 spans 16 to 84 on each
                    // axis, so x = 84 misses it. A node already chosen is skipped, so each digit
                    // appears once.
                    if (!chosen.contains(n) && fingerX >= n.getLeft() && fingerX < n.getRight()
                            && fingerY >= n.getTop() && fingerY < n.getBottom()) {
                        n.setState(Constants.POINT_STATE_SELECTED);
                        chosen.add(n);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Hides the segment to the finger; the chosen nodes and their lines stay.
                fingerX = -1;
                StringBuilder password = new StringBuilder();
                for (GestureNode n : chosen) password.append(n.getIndex());
                if (listener != null) {
                    listener.onDrawEnd();
                    if (password.length() > 0) listener.onPasswordComplete(password.toString());
                }
                break;
        }
        // Redraws after every event so the segment follows the finger.
        invalidate();
        // Taking the down event is what makes the later move and up events reach this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // One segment per consecutive pair, so n chosen nodes draw n - 1 lines.
        for (int i = 1; i < chosen.size(); i++) {
            GestureNode a = chosen.get(i - 1), b = chosen.get(i);
            canvas.drawLine(a.getCenterX(), a.getCenterY(), b.getCenterX(), b.getCenterY(), paint);
        }
        if (fingerX >= 0 && !chosen.isEmpty()) {
            GestureNode last = chosen.get(chosen.size() - 1);
            canvas.drawLine(last.getCenterX(), last.getCenterY(), fingerX, fingerY, paint);
        }
    }

    /** Clears the drawn pattern after the delay (in ms), unless a new pattern is begun first. */
    public void clearDrawlineState(long delayMillis) {
        postDelayed(pendingReset = new Runnable() {
            public void run() {
                reset();
            }
        }, delayMillis);
    }

    private void reset() {
        // Nodes go back to normal before the list is emptied; clearing first would leave them
        // marked selected.
        for (GestureNode n : chosen) n.setState(Constants.POINT_STATE_NORMAL);
        chosen.clear();
        invalidate();
    }
}
