/*
 * Lets the user pick interests from a server list of codes. onCreate reads the code and title
 * extras, builds an empty list and adapter, then requests the entries for that code; onPostHandle
 * appends them and refreshes the list, and each row gets a HobbySelectClickListener for its
 * position. The confirm button needs at least one selected entry, then returns the whole list as
 * the result, with the result code equal to code, and finishes. Codes 125 and 126 change the
 * adapter flag and the component named in the result Intent.
 */
package com.obdeno.mdschool.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.model.mood.CodeMxEntity;
import com.obdeno.mdschool.model.mood.CodeMxList;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.ToastHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 兴趣选择
 */
public class HobbySelectActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Built with this activity and bHandler; responses arrive in onPostHandle below.
     */
    private HttpRequester requester;

    //确认按钮
    private ImageView confirmView;

    private ListView listView;

    private HobbyAdapter adapter;

    /**
     * Shared by reference with the adapter, so addAll plus notifyDataSetChanged updates the list;
     * the entities' select flags are what the confirm step checks.
     */
    private List<CodeMxEntity> hobbies;


    /**
     * Sent as the request parameter and reused as the result code.
     */
    private int code;

    private String title;//标题

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hobby_select);
        requester = new HttpRequester(this, bHandler, this);
        // Missing keys fall back to 0 and "兴趣筛选".
        code = getIntent().getExtras().getInt("code", 0);
        title = getIntent().getExtras().getString("title", "兴趣筛选");
        initViews();
        loadHobbies();
    }

    private void initViews() {
        hobbies = new ArrayList<CodeMxEntity>();
        //标题
        ViewBinder.bindView(findViewById(R.id.top_title), title);
        findViewById(R.id.rightButton).setVisibility(View.GONE);
        confirmView = (ImageView) findViewById(R.id.rightButton3);
        confirmView.setVisibility(View.VISIBLE);
        confirmView.setOnClickListener(this);

        listView = (ListView) findViewById(R.id.hobby_select_listview);
        // Code 125 or 126 passes true as the adapter's showCheck flag; any other code passes
        // false.
        if (code == 125 || code == 126) {
            adapter = new HobbyAdapter(this, hobbies, true);
        } else {
            adapter = new HobbyAdapter(this, hobbies, false);
        }
        listView.setAdapter(adapter);
    }

    private void loadHobbies() {
        HashMap<String, String> params = new HashMap<String, String>();
        // The int becomes a string by concatenation, e.g. 125 gives "125".
        params.put("code", code + "");
        // Request 10006 with CodeMxList as the response type; onPostHandle matches the same
        // number.
        requester.sendRequest(10006, params, false, CodeMxList.class, true, false);
    }

    @Override
    protected void onPostHandle(int requestCode, Object response, boolean success, int typeCode, Object msg, Object extra) {
        super.onPostHandle(requestCode, response, success, typeCode, msg, extra);
        if (success) {
            switch (requestCode) {
                case 10006:
                    CodeMxList codeMxList = (CodeMxList) response;
                    List<CodeMxEntity> data = codeMxList.getCodemxList();
                    // Null or empty data leaves the list unchanged, but the adapter is still
                    // refreshed.
                    if (data != null && data.size() > 0)
                        hobbies.addAll(data);
                    adapter.notifyDataSetChanged();
                    break;
            }
        } else {//请求失败
            // On failure a toast shows the extra's text when present; otherwise nothing is shown.
            if (extra != null)
                ToastHelper.getInstance(this).show(extra.toString());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rightButton3:
                boolean selectFlag = false;
                // The loop keeps scanning after a match; any one selected entry is enough.
                for (int i = 0; i < hobbies.size(); i++) {
                    if (hobbies.get(i).isSelect()) {
                        selectFlag = true;
                    }
                }
                if (selectFlag) {
                    Intent i;
                    // For 125 or 126 the Intent names MySettingActivity, otherwise this class;
                    // setResult only carries it back to the caller's onActivityResult and starts
                    // nothing.
                    if (code == 125 || code == 126) {
                        i = new Intent(this, MySettingActivity.class);
                    } else {
                        i = new Intent(this, HobbySelectActivity.class);
                    }
                    // All entries, selected or not, are sent, so the receiver reads each entry's
                    // select flag.
                    i.putExtra("codemxList", (Serializable) hobbies);//list传递
                    // The result code equals the code received, so the caller can tell which code
                    // list was answered.
                    setResult(code, i);
                    finish();
                } else{
                    ToastHelper.getInstance(this).show("请选择一项兴趣");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 兴趣的adapter
     */
    public class HobbyAdapter extends BaseAdapter {

        Context context;
        List<CodeMxEntity> items;
        LayoutInflater inflater;
        boolean showCheck = true;

        public HobbyAdapter(Context context, List<CodeMxEntity> items, boolean showCheck) {
            this.context = context;
            this.items = items;
            this.showCheck = showCheck;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // convertView is not reused: every call inflates a fresh row and binds a new listener
            // to its position.
            View view = inflater.inflate(R.layout.sport_item_type_pop, null);
            TextView name = (TextView) view.findViewById(R.id.name);
            ImageView check = (ImageView) view.findViewById(R.id.check);
            name.setText(items.get(position).getCodemxValue());
            // The check mark follows isSelect alone; to change it, set the entity flag and refresh
            // the adapter.
            if (items.get(position).isSelect()) {
                check.setVisibility(View.VISIBLE);
            } else {
                check.setVisibility(View.GONE);
            }
            view.setOnClickListener(new HobbySelectClickListener(this, position));
            return view;
        }
    }
}
