/*
 * Shows a two-tab member management screen for one community, and passes the community id and
 * creation time from the launching intent to each member list fragment it creates. Tapping a tab
 * recolours both labels, shows only the indicator image under the chosen tab, and calls showTab
 * with 0 or 1. showTab hides whichever fragments the two fields already reference, then creates a
 * fresh MyClubMemberManagerFragment for that type and adds it to the content container, all in one
 * transaction. onCreate must obtain the fragment manager and read the extras before its first
 * showTab call, because createFragment copies those fields into the fragment arguments.
 */
package com.obdeno.mdschool.activity.my.community;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseFragmentActivity;
import com.obdeno.mdschool.fragment.MyClubMemberManagerFragment;

public class MyClubMemberManagementActivity extends BaseFragmentActivity implements View.OnClickListener {

    private TextView top_title1_tv;
    private TextView tv_1;
    private TextView tv_2;

    private ImageView image1;
    private ImageView image2;

    // managerType 为 0 的成员管理Fragment
    private Fragment communityfragment = null;
    // managerType 为 1 的成员管理Fragment
    private Fragment myFragment = null;

    /**
     * Obtained once in onCreate and reused for every tab transaction.
     */
    private FragmentManager fm;

    /**
     * Both come from getStringExtra, so each is null when the caller did not supply it, and is
     * passed unchanged into each fragment's arguments.
     */
    private String communityCreateTime;
    private String communityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_member_management);

        fm = getSupportFragmentManager();

        communityId=getIntent().getStringExtra("communityId");
        communityCreateTime=getIntent().getStringExtra("communityCreateTime");

        initViews();

        // The screen opens on the managerType 0 list, and the labels keep their layout colours
        // until the first tap.
        showTab(0);
    }

    private void initViews() {
        top_title1_tv = (TextView) findViewById(R.id.top_title);
        top_title1_tv.setText("成员管理");

        tv_1 = (TextView) findViewById(R.id.community_member_manager_tag1);
        tv_1.setOnClickListener(this);

        tv_2 = (TextView) findViewById(R.id.community_member_manager_tag2);
        tv_2.setOnClickListener(this);

        image1 = (ImageView) findViewById(R.id.image1);
        image2 = (ImageView) findViewById(R.id.image2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.community_member_manager_tag1:
                // The selected tab's label turns green and the other grey, and only the selected
                // tab's indicator image stays visible.
                tv_1.setTextColor(Color.parseColor("#67ae28"));
                tv_2.setTextColor((Color.parseColor("#4d4d4d")));
                image1.setVisibility(View.VISIBLE);
                image2.setVisibility(View.GONE);
                showTab(0);
                break;
            case R.id.community_member_manager_tag2:
                tv_1.setTextColor(Color.parseColor("#4d4d4d"));
                tv_2.setTextColor((Color.parseColor("#67ae28")));
                image1.setVisibility(View.GONE);
                image2.setVisibility(View.VISIBLE);
                showTab(1);
                break;
            default:
                break;
        }
    }

    /**
     * 选择tab 根据type加载对应的成员管理Fragment
     */
    private void showTab(int type) {
        // Hiding and adding share one transaction, so the previous list disappears in the same
        // commit that shows the new one.
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        hideFragments(fragmentTransaction);// 隐藏fragment
        switch (type) {
            case 0:
                // A new fragment is built on each selection, and the field now points at it, so
                // the next hideFragments call hides this newest instance.
                communityfragment = createFragment(0);
                fragmentTransaction.add(R.id.community_member_manager_content, communityfragment);
                break;
            case 1:
                myFragment = createFragment(1);
                fragmentTransaction.add(R.id.community_member_manager_content, myFragment);
                break;
            default:
                break;
        }
        fragmentTransaction.commit();
    }

    /**
     * Only the instances the two fields reference are hidden; a null field means that tab has not
     * been shown yet.
     */
    private void hideFragments(FragmentTransaction ft) {
        if (communityfragment != null) {
            ft.hide(communityfragment);
        }
        if (myFragment != null) {
            ft.hide(myFragment);
        }
    }

    /**
     * flag becomes the "managerType" argument, 0 for the first tab and 1 for the second, and is
     * stored with the community id and creation time.
     */
    private Fragment createFragment(int flag) {
        Fragment fragment = new MyClubMemberManagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("managerType", flag);
        bundle.putString("communityCreateTime",communityCreateTime);
        bundle.putString("communityId",communityId);
        fragment.setArguments(bundle);
        return fragment;
    }
}
