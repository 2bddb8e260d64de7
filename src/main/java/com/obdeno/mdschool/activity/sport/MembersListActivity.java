/*
 * Shows the organizer of one activity in a header, using the SportCreateUser from the
 * "SportMember" extra, and below it a member list for actId that is paged 10 at a time through
 * SPORT_DETAIL_MEMBER. createDate acts as the paging cursor. It starts as "", and after each
 * non-empty page it becomes the last member's createDate, which the next load sends. More pages
 * are loaded by pulling at the list end through MembersListRefreshListener. A null, empty or short
 * page turns pulling off.
 */
package com.obdeno.mdschool.activity.sport;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.adapter.sport.SportMemberAdapter;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.config.DisplayHelper;
import com.obdeno.mdschool.model.sport.SportCreateUser;
import com.obdeno.mdschool.model.sport.SportMember;
import com.obdeno.mdschool.model.sport.SportMemberList;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.view.RoundImageView;
import com.obdeno.mdschool.view.pulltorefresh.PullToRefreshBase.Mode;
import com.obdeno.mdschool.view.pulltorefresh.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MembersListActivity extends BaseActivity {
    private TextView titleView;
    private PullToRefreshListView listView;
    private TextView lineView;
    private TextView sportTypeView;
    private SportMemberAdapter memberAdapter;
    /**
     * The "123" default is overwritten in onCreate by the actId extra, which is null if absent.
     */
    private String actId = "123";
    private String createDate = "";
    SportCreateUser createUser;
    private RoundImageView headImage;
    private TextView nameView;
    private TextView levelView;
    private TextView sexView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.members_list);
        // initViews must run first, because the header code below writes into views it looks up.
        initViews();
        actId = getIntent().getStringExtra("actId");
        createUser = (SportCreateUser)getIntent().getSerializableExtra("SportMember");
        if(null != createUser){
            // Only a non-empty big picture path is loaded into the head image, using the waterfall
            // display options.
            if(StringUtil.isEmpty(createUser.getUserBigPicPath())){
                if(createUser.getSex().equals("1")){
                    sexView.setBackgroundResource(R.drawable.coach_boy_bg);
                }else{
                    sexView.setBackgroundResource(R.drawable.coach_girl_bg);
                }
            }else{
                ImageLoader.getInstance().displayImage(createUser.getUserBigPicPath(), headImage, DisplayHelper.waterfallOptions);
            }
            headImage.setOnClickListener(new MembersListClickListener(this));
            nameView.setText(createUser.getNickName());
            // Sex "1" gets the boy badge and any other value the girl badge, and the age is shown
            // as the badge's text.
            if(createUser.getSex().equals("1")){
                sexView.setBackgroundResource(R.drawable.coach_boy_bg);
            }else{
                sexView.setBackgroundResource(R.drawable.coach_girl_bg);
            }
            sexView.setText(createUser.getAge());
            // An empty level shows "1", and an empty hobby shows "保密".
            if(StringUtil.isEmpty(createUser.getLevelIcon())){
                levelView.setText("1");
            }else{
                levelView.setText(createUser.getLevelIcon());
            }
            if(StringUtil.isEmpty(createUser.getHobbyProname())){
                sportTypeView.setText("保密");
            }else{
                sportTypeView.setText(createUser.getHobbyProname());
            }
        }

        // createDate is reset to "" so the first request fetches the first page.
        requester = new HttpRequester(this, bHandler, this);
        createDate = "";
        loadMembers();
    }

    private HttpRequester requester;

    /**
     * Package-visible. It sends the current createDate as the cursor, and the response handler
     * advances it.
     */
    final void loadMembers() {
        Map<String, String> p = new HashMap<String, String>();
        p.put("moudle", "1");
        p.put("actId", actId);
        p.put("createDate", createDate);
        // This psize must match the size check in onPostHandle. A page smaller than 10 is treated
        // as the last one.
        p.put("psize", "10");
        requester.sendRequest(Constants.SPORT_DETAIL_MEMBER, p, false,
                SportMemberList.class, true, false);
    }

    void initViews() {
        titleView = (TextView) findViewById(R.id.top_title);
        titleView.setText(R.string.sport_cylb);
        lineView = (TextView) findViewById(R.id.line);
        lineView.setVisibility(View.GONE);
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        // Pulling only works at the list's bottom, to load the next page; there is no refresh from
        // the top.
        listView.setMode(Mode.PULL_FROM_END);
        listView.setOnRefreshListener(new MembersListRefreshListener(this));
        memberAdapter = new SportMemberAdapter(MembersListActivity.this);
        listView.setAdapter(memberAdapter);
        sportTypeView = (TextView) findViewById(R.id.sportType);
        headImage = (RoundImageView) findViewById(R.id.head);
        nameView = (TextView) findViewById(R.id.name);
        levelView = (TextView) findViewById(R.id.lv);
        sexView = (TextView) findViewById(R.id.sex);
    }


    @Override
    protected void onPostHandle(int requestCode, Object result,
                                boolean isSucceed, int status, Object source, Object arg) {
        super.onPostHandle(requestCode, result, isSucceed, status, source,
                arg);
        if (isSucceed)//请求成功
        {
            switch (requestCode) {
                case Constants.SPORT_DETAIL_MEMBER://成员列表
                    // Ends the pull indicator on every response to this request, whether it
                    // succeeded or failed.
                    listView.onRefreshComplete();
                    SportMemberList result2 = (SportMemberList) result;
                    if (result2 != null) {
                        List<SportMember> members = result2
                                .getActivityMemberList();
                        if (members != null && members.size() > 0) {
                            // Hands the page to the adapter and moves the cursor to its last
                            // member. For example, a page of 10 keeps pulling enabled, while a
                            // page of 4 disables it.
                            memberAdapter.addMembers(members);
                            createDate = members.get(members.size() - 1)
                                    .getCreateDate();
                            // 不足一页时不再加载更多
                            if (members.size() < 10) {
                                listView.setMode(Mode.DISABLED);
                            }
                        } else {
                            // An empty page, like a null result below, means there is nothing
                            // left, so pulling is switched off.
                            listView.setMode(Mode.DISABLED);
                        }
                    } else {
                        listView.setMode(Mode.DISABLED);
                    }
                    break;
            }

        } else if (requestCode == Constants.SPORT_DETAIL_MEMBER) {
            // A failure only ends the indicator and keeps the cursor and mode, so pulling again
            // retries the same page.
            listView.onRefreshComplete();
        }
    }

}
