/*
 * Shows the users who liked an album. Each time the screen resumes it requests one page of up to
 * 20 likes for the "albumId" extra. When onPostHandle receives a successful ZAN_LIST response, it
 * replaces praiseList and sets a new ZanAdapter. The adapter fills item_person rows with avatar,
 * nickname, age on a sex-colored background, level, hobby and signature, and puts fixed text in
 * place of an empty hobby or signature. Tapping an avatar goes to a PraiserClickListener built
 * with that row's position.
 */
package com.obdeno.mdschool.activity.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.config.DisplayHelper;
import com.obdeno.mdschool.model.comm.Zan;
import com.obdeno.mdschool.model.comm.ZanList;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.view.pulltorefresh.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZanViewActivity extends BaseActivity {

    private View backView;
    private TextView titleView;
    private PullToRefreshListView zanListView;
    private HttpRequester requestHelper;
    /**
     * Starts empty, and each response replaces it as a whole rather than adding to it.
     */
    List<Zan> praiseList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zan_view);
        initViews();
        // The request is not sent here; onResume, which runs after onCreate, sends it using this
        // helper.
        requestHelper = new HttpRequester(this,bHandler,this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, so returning to this screen fetches the list again, always with an
        // empty createDate and a page size of 20.
        Map<String,Object> param = new HashMap<String, Object>();
        param.put("albumId", getIntent().getStringExtra("albumId"));
        param.put("createDate", "");
        param.put("psize", "20");
        requestHelper.sendRequest(Constants.ZAN_LIST,param,false, ZanList.class, true,false);
    }

    private void initViews(){
        titleView = (TextView) findViewById(R.id.top_title);
        titleView.setText(getResources().getString(R.string.zan_view));
        zanListView = (PullToRefreshListView) findViewById(R.id.zanList);
        backView = findViewById(R.id.back);
        backView.setOnClickListener(new ZanBackListener(this));
    }

    @Override
    protected void onPostHandle(int what, Object obj, boolean isOk, int totalPage, Object tag, Object obj2) {
        super.onPostHandle(what, obj, isOk, totalPage, tag, obj2);
        // On a failed response nothing changes, and the previous list and adapter stay in place.
        if (isOk) {
            switch (what) {
                case Constants.ZAN_LIST:
                    praiseList = ((ZanList) obj).getPraiseList();
                    // A new adapter is set on each response, and its rows are bound from the
                    // freshly assigned praiseList.
                    zanListView.setAdapter(new ZanAdapter());
                    break;
            }
        }
    }

    class ZanAdapter extends BaseAdapter{

        /**
         * Private, but the enclosing activity can still call it; only onPostHandle creates an
         * adapter.
         */
        private ZanAdapter() {}

        @Override
        public int getCount() {
            return praiseList.size();
        }

        @Override
        public Object getItem(int position) {
            return praiseList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ZanViewHolder holder;
            if (convertView==null) {
                holder = new ZanViewHolder();
                convertView = LayoutInflater.from(ZanViewActivity.this).inflate(R.layout.item_person, parent, false);

                holder.headIcon = (ImageView) convertView.findViewById(R.id.headIcon);
                holder.nickname = (TextView) convertView.findViewById(R.id.nickname);
                holder.age = (TextView) convertView.findViewById(R.id.age);
                holder.level = (TextView) convertView.findViewById(R.id.level);
                holder.interest = (TextView) convertView.findViewById(R.id.interest);
                holder.signature = (TextView) convertView.findViewById(R.id.signature);

                convertView.setTag(holder);
            }else{
                holder = (ZanViewHolder)convertView.getTag();
            }
            final Zan zan = praiseList.get(position);

            ImageLoader.getInstance().displayImage(zan.getSmallPicPath(), holder.headIcon, DisplayHelper.defaultOptions);
            // A new listener is attached on every bind, recycled rows included, so it is always
            // built with the row's current position.
            holder.headIcon.setOnClickListener(new PraiserClickListener(this, position));
            holder.nickname.setText(zan.getNickName());
            holder.age.setText(zan.getAge());
            // Sex "1" picks the boy background and anything else the girl one; getSex() must not
            // be null, because equals is called on it.
            if (zan.getSex().equals("1")) {
                holder.age.setBackgroundResource(R.drawable.coach_boy_bg);
            } else {
                holder.age.setBackgroundResource(R.drawable.coach_girl_bg);
            }
            holder.level.setText(zan.getLevelIcon());
            // An empty hobby shows "保密" (private), and an empty signature shows a default "hasn't
            // set a signature" line. Both getters must return non-null strings.
            holder.interest.setText(zan.getHobbyProname().equals("") ? "保密" : zan.getHobbyProname());
            holder.signature.setText(zan.getSignature().equals("") ? "此人很懒，暂时未设置签名" : zan.getSignature());
            return convertView;
        }
    }

    /**
     * Caches the six views looked up once when a row is inflated, and is stored as that row's tag.
     * Unlike the visitor holders, it has no time view.
     */
    private class ZanViewHolder{
        ImageView headIcon;
        TextView nickname;
        TextView age;
        TextView level;
        TextView interest;
        TextView signature;
    }
}
