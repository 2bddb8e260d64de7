package com.obdeno.mdschool.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.util.MetricsUtil;

/**
 * Settings-style row with an icon, title, content text, arrow and notice dot. Only the XML
 * constructor exists.
 */
public class MyItemView extends LinearLayout {
    private Context context;
    LayoutInflater inflater;

    private View rootView;

    private View itemView;
    private TextView nameView;// 标题
    private ImageView imgView;
    private TextView contentView;
    private ImageView moreView;
    private ImageView pointView;// 提示点

    public MyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public void initView() {
        MetricsUtil.initMetrics(context);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.my_item_view, this);
        imgView = (ImageView) rootView.findViewById(R.id.my_item_view_img);
        nameView = (TextView) rootView.findViewById(R.id.my_item_view_name);
        moreView = (ImageView) rootView.findViewById(R.id.my_item_view_more);
        contentView = (TextView) rootView
                .findViewById(R.id.my_item_view_content);
        pointView = (ImageView) rootView.findViewById(R.id.my_item_view_point);

        itemView = rootView.findViewById(R.id.my_item_view);
        // Sizing runs after initMetrics and after every child is found; the margin calls need all
        // of them non-null.
        layoutViews();
    }


    private void layoutViews() {
        MetricsUtil.setViewHeight(itemView, 112); // 设置ItemView高度

        MetricsUtil.setViewMargins(moreView, 0, 0, 40, 0);
        MetricsUtil.setViewMargins(contentView, 0, 0, 40, 0);
        MetricsUtil.setViewMargins(pointView, 0, 0, 40, 0);
        MetricsUtil.setViewMargins(imgView, 54, 0, 0, 0);
        MetricsUtil.setViewMargins(nameView, 24, 0, 0, 0);
        contentView.setTextSize(MetricsUtil.toPxWidth(34));
    }


    
    /**
     * 获取moreView
     */
    public ImageView getMoreView() {
        return moreView;
    }

    /**
     * 设置标题和ICON
     */
    public void setNameAndIcon(String name, int imgId) {
        nameView.setText(name);
        // The icon is applied as a background, not as the image content.
        imgView.setBackgroundResource(imgId);
    }

    /**
     * 设置消息状态: "1" 显示未读消息条数; "2" 隐藏内容并显示提示点;
     * "167" 内容和提示点都隐藏; 其它 以灰色显示内容
     */
    public void setMessageStatus(String stageStatus, String unreadMsgCount) {
        // stageStatus must be non-null. A null unreadMsgCount is concatenated as the text "null".
        if (stageStatus.equals("1")) {
            contentView.setText(unreadMsgCount + "个未读消息");
            contentView.setTextColor(Color.parseColor("#eb5430"));
        } else if (stageStatus.equals("2")) {
            // Only statuses "2" and "167" change visibility. After either, a later "1" or other
            // status sets text on a view that stays GONE, and the dot keeps its last visibility.
            contentView.setVisibility(View.GONE);
            pointView.setVisibility(View.VISIBLE);
        } else if (stageStatus.equals("167")) {
            contentView.setVisibility(View.GONE);
            pointView.setVisibility(View.GONE);
        } else {
            contentView.setText(unreadMsgCount + "");
            contentView.setTextColor(Color.parseColor("#cccccc"));
        }
    }
}
