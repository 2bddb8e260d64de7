/*
 * Grid picker of HotFocus items shown in a dialog. onCreate inflates the layout, and initViews
 * fills a GridView from the list through HotFocusListAdapter. initViews also passes item clicks to
 * a GlobalLayoutListener built on this dialog and chooses one of two presentations from
 * showBackground.
 */
package com.obdeno.mdschool.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.adapter.comment.HotFocusListAdapter;
import com.obdeno.mdschool.model.mood.HotFocus;
import com.obdeno.mdschool.util.MetricsUtil;

import java.util.List;

public class MoodSelectDialog extends AlertDialog {
    private Context context;
    private ImageView bgImage;
    private GridView gridView;
    /**
     * Package-private, like listener, so other classes in this package can read it.
     */
    List<HotFocus> hotFocusList;
    private HotFocusListAdapter adapter;
    private RelativeLayout dialogLayout;
    private boolean showBackground;
    MoodSelectListener listener;

    public MoodSelectDialog(Context context, List<HotFocus> data, boolean showBackground, int theme, MoodSelectListener listener) {
        super(context, theme);
        this.context = context;
        this.hotFocusList = data;
        this.showBackground = showBackground;
        this.listener = listener;
        MetricsUtil.initMetrics(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mood_select);
        initViews();
    }

    private void initViews() {
        bgImage = (ImageView) findViewById(R.id.mood_select_bg);
        dialogLayout = (RelativeLayout) findViewById(R.id.ll_dialog_mood_select);

        gridView = (GridView) findViewById(R.id.mood_select_gridView);
        // The vertical spacing is MetricsUtil.toPxWidthAlt(30) scaled by densityDpi over 160. For
        // example, a result of 20 at densityDpi 320 gives 20 × 320 / 160 = 40, truncated to int.
        int padding = (int) (MetricsUtil.toPxWidthAlt(30) * MetricsUtil.densityDpi / 160.0);
        gridView.setVerticalSpacing(padding);
        adapter = new HotFocusListAdapter(context, hotFocusList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new GlobalLayoutListener(this));
        // With the background, only the width is set and the image is shown. Without it, the image
        // is hidden, the layout is resized through setViewSize and it gets the mood_bg drawable
        // instead.
        if (showBackground) {
            MetricsUtil.setViewWidth(dialogLayout, 1020);
            bgImage.setVisibility(View.VISIBLE);
        } else {
            bgImage.setVisibility(View.GONE);
            MetricsUtil.setViewSize(dialogLayout, 1080, 1920);
            dialogLayout.setBackgroundResource(R.drawable.mood_bg);
        }
    }

    public interface MoodSelectListener {
        void onResult(String tag);
    }
}
