/*
 * Compound view that inflates the meet_sport layout into itself and keeps references to its head
 * image, head container, name, state, content and type views. It can only be built with a Context
 * and an AttributeSet, as when inflated from XML. The constructor stores the context before
 * calling initView, because initView takes the inflater from that context.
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

public class MeetSport extends LinearLayout {
    private Context context;
    LayoutInflater inflater;

    private View rootView;

    private View headLayout;
    private RoundImageView headView;
    private TextView nameView;
    private TextView stateView;
    private TextView contentView;
    private TextView typeView;
    private ImageView typeImageView;

    public MeetSport(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public void initView() {
        MetricsUtil.initMetrics(context);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the layout's views to this LinearLayout. The returned
        // view is therefore this view itself, and the lookups below search its children.
        rootView = inflater.inflate(R.layout.meet_sport, this);
        headView = (RoundImageView) rootView.findViewById(R.id.meet_sport_head);
        nameView = (TextView) rootView.findViewById(R.id.meet_sport_name);
        stateView = (TextView) rootView.findViewById(R.id.meet_sport_state);
        contentView = (TextView) rootView.findViewById(R.id.meet_sport_content);

        typeView = (TextView) rootView
                .findViewById(R.id.meet_sport_type);
        typeImageView = (ImageView) rootView.findViewById(R.id.meet_sport_type_image);

        headLayout = rootView.findViewById(R.id.rl_meet_sport_head);
    }
}
