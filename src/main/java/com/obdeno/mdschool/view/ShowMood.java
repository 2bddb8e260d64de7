/*
 * Compound view that inflates the show_mood layout into itself and keeps references to its content
 * text, image and nickname views. Each of the three constructors stores the context before calling
 * initView, because the inflater is obtained from that context.
 */
package com.obdeno.mdschool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.util.MetricsUtil;

public class ShowMood extends LinearLayout {
    private Context context;
    LayoutInflater inflater;

    private View rootView;

    private TextView contentView;
    private TextView nicknameView;
    private ImageView imgView;

    public ShowMood(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ShowMood(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ShowMood(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    public void initView() {
        // 初始尺寸
        MetricsUtil.initMetrics(context);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With this as the root, the layout's views become children of this LinearLayout and the
        // returned view is this view itself. The lookups below therefore search within it.
        rootView = inflater.inflate(R.layout.show_mood, this);

        contentView = (TextView) rootView.findViewById(R.id.show_mood_content);
        imgView = (ImageView) rootView.findViewById(R.id.show_mood_img);
        nicknameView = (TextView) rootView.findViewById(R.id.nickname);

    }

}
