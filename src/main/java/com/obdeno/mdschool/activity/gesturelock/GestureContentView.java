package com.obdeno.mdschool.activity.gesturelock;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/** The 3 x 3 board of gesture nodes, width pixels square, with the line layer drawn over it. */
public class GestureContentView extends ViewGroup {
    private final int width;
    private final List<GestureNode> nodes = new ArrayList<GestureNode>();
    private final GestureDrawline drawline;

    /** isVerify and password belong to the verifying board; the listener judges each pattern here. */
    public GestureContentView(Context context, int width, boolean isVerify, String password,
                              GestureDrawline.GestureDrawlineListener listener) {
        super(context);
        this.width = width;
        int block = width / 3, pad = block / 6;
        for (int i = 0; i < 9; i++) {
            ImageView image = new ImageView(context);
            addView(image);
            int left = (i % 3) * block + pad, top = (i / 3) * block + pad;
            GestureNode node = new GestureNode(left, left + block - 2 * pad, top, top + block - 2 * pad, image, i + 1);
            node.setState(Constants.POINT_STATE_NORMAL);
            nodes.add(node);
        }
        drawline = new GestureDrawline(context, nodes, listener);
    }

    /** Adds the board and its line layer to the parent. */
    public void setParentView(ViewGroup parent) {
        parent.addView(this, new LayoutParams(width, width));
        parent.addView(drawline, new LayoutParams(width, width));
    }

    public void clearDrawlineState(long delayMillis) {
        drawline.clearDrawlineState(delayMillis);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < nodes.size(); i++) {
            GestureNode n = nodes.get(i);
            getChildAt(i).layout(n.getLeft(), n.getTop(), n.getRight(), n.getBottom());
        }
    }
}
