/*
 * Lists the members of one activity (the actId extra) filtered by audit status across two tabs.
 * The first tab uses status "1" and is the default, and the second uses "0". A tab click sets
 * auditStatus, swaps the tab colors and indicators, and reloads. Each successful query builds a
 * fresh AuditMemberAdapter, which is given bHandler, actId and the current status. A successful
 * AUDITACTIVITYMEMBER response reloads the current tab.
 */
package com.obdeno.mdschool.activity.sport;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.adapter.sport.AuditMemberAdapter;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.sport.QueryActivityMemberAuditStatus;
import com.obdeno.mdschool.request.HttpRequester;

import java.util.HashMap;
import java.util.Map;

/**
 * 会员管理页面
 */
public class MemberManagementActivity extends BaseActivity implements
        View.OnClickListener {
    private TextView titleView;
    private TextView firstTab;
    private TextView secondTab;
    private ImageView firstIndicator;
    private ImageView secondIndicator;
    private ListView listView;
    private String actId;
    private String type;
    /**
     * Starts at "1" to match the first tab, which the layout shows as selected. The same value is
     * passed to each new adapter.
     */
    private String auditStatus = "1";// 审核状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The requester exists before loadMembers, and loadMembers runs after initViews, so the
        // response always finds listView set.
        requester = new HttpRequester(this, bHandler, this);
        actId = getIntent().getStringExtra("actId");
        type = getIntent().getStringExtra("type");
        setContentView(R.layout.sport_member_management);
        initViews();
        loadMembers();
    }

    HttpRequester requester;

    /**
     * Asks for the members with the current auditStatus, sending psize "50" and an empty
     * createDate. No further page is requested here.
     */
    private void loadMembers() {
        Map<String, String> p = new HashMap<String, String>();
        p.put("actId", actId);
        p.put("createDate", "");//创建时间
        p.put("psize", "50");
        p.put("auditStatus", auditStatus);// 审核状态
        requester.sendRequest(
                Constants.QUERYACTIVITYMEMBERAUDITSTATUS,
                p, false, QueryActivityMemberAuditStatus.class, true, false);
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.top_title);
        titleView.setText("成员管理");

        firstTab = (TextView) findViewById(R.id.text1);
        firstTab.setOnClickListener(this);

        secondTab = (TextView) findViewById(R.id.text2);
        secondTab.setOnClickListener(this);

        firstIndicator = (ImageView) findViewById(R.id.image1);
        secondIndicator = (ImageView) findViewById(R.id.image2);

        listView = (ListView) findViewById(R.id.listView);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The first tab selects status "1". The selected tab gets the green text and visible
            // indicator, and the other tab gets grey text and a hidden indicator.
            case R.id.text1:
                auditStatus = "1";
                firstTab.setTextColor(Color.parseColor("#67ae28"));
                secondTab.setTextColor(Color.parseColor("#4d4d4d"));
                firstIndicator.setVisibility(View.VISIBLE);
                secondIndicator.setVisibility(View.GONE);
                loadMembers();
                break;
            // The second tab selects status "0" and reloads with it.
            case R.id.text2:
                auditStatus = "0";
                firstTab.setTextColor(Color.parseColor("#4d4d4d"));
                secondTab.setTextColor(Color.parseColor("#67ae28"));
                firstIndicator.setVisibility(View.GONE);
                secondIndicator.setVisibility(View.VISIBLE);
                loadMembers();
                break;
        }

    }

    AuditMemberAdapter adapter;

    @Override
    protected void onPostHandle(int requestCode, Object result,
                                boolean isSucceed, int status, Object source, Object arg) {
        super.onPostHandle(requestCode, result, isSucceed, status, source,
                arg);
        // Failed requests are ignored, so the previous list stays on screen.
        if (isSucceed)//请求成功
        {
            switch (requestCode) {
                case Constants.QUERYACTIVITYMEMBERAUDITSTATUS://活动成员审核状态列表
                    QueryActivityMemberAuditStatus activityMemberList = (QueryActivityMemberAuditStatus) result;
                    // Each response replaces the adapter, so the list always shows only the latest
                    // query's members.
                    adapter = new AuditMemberAdapter(
                            MemberManagementActivity.this,
                            activityMemberList.getActivityMemberList(),
                            auditStatus, bHandler, actId);
                    listView.setAdapter(adapter);
                    break;
                // A successful audit, whatever sent it, triggers a fresh query for the current
                // tab.
                case Constants.AUDITACTIVITYMEMBER:
                    loadMembers();
                    break;

            }

        }
    }
}
