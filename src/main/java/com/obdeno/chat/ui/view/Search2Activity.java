/*
 * Searches chat history as the user types and lets them pick a result to return to the caller.
 * Each text change runs HDCache.searchHistory over HDCache.cms with the whole box text, hands the
 * result to the single adapter and reattaches that adapter to the list. An item click, through
 * myOnItemClick, stores the item's from value in the launching intent under "From" and finishes
 * with result code 100. Cancel and back call finish(false) without setting a result here.
 */
package com.obdeno.chat.ui.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.obdeno.chat.bean.HistoryBean;
import com.obdeno.chat.ui.adpater.ChatHistoryAdapter;
import com.obdeno.chat.ui.listener.MyOnItemClick;
import com.obdeno.chat.utils.HDCache;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.view.CustomToast;

import java.util.List;

public class Search2Activity extends BaseActivity {
    private final String TAG = Search2Activity.class.getSimpleName();
    private EditText searchET;
    private ListView listview;
    private List<HistoryBean> mChatMsglList;
    private ChatHistoryAdapter chatDetailListAdapter;
    /**
     * Only the from value is sent back; position is just logged.
     */
    private MyOnItemClick myOnItemClick = new MyOnItemClick() {
        @Override
        public void onItemClick(View v, int position, int from) {
            Log.d(TAG, position + "|" + from);
            // Uses the intent that started this activity as the result data, so any extras it
            // arrived with are returned along with "From".
            Search2Activity.this.getIntent().putExtra("From", from);
            setResult(100, Search2Activity.this.getIntent());
            Search2Activity.this.finish(false);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hd_activity_search);
        initView();

    }

    private void initView() {
        searchET = (EditText) findViewById(R.id.hd_search_edit);
        searchET.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchET.setSingleLine();
        searchET.setInputType(InputType.TYPE_CLASS_TEXT);
        listview = (ListView) findViewById(R.id.hd_search_list);
        findViewById(R.id.search_caneral).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Search2Activity.this.finish(false);
            }
        });

        // mChatMsglList is still null at this point, so the list starts from whatever the adapter
        // shows for a null list.
        chatDetailListAdapter = new ChatHistoryAdapter(this, null);
        chatDetailListAdapter.setChatMsglList(mChatMsglList);
        chatDetailListAdapter.setMyOnItemClick(myOnItemClick);
        listview.setAdapter(chatDetailListAdapter);
        searchET.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Reads the whole box text; the search always uses the full query, never just the
                // changed part.
                String msg = searchET.getText().toString();
                // If the search throws, mChatMsglList keeps the previous result, which is then
                // pushed to the adapter again below.
                try {
                    mChatMsglList = HDCache.searchHistory(HDCache.cms, msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Both branches give the list to the adapter. A non-empty result also restores
                // full opacity, while a null or empty one shows a toast quoting the query, so
                // typing "abc" with no match shows a message containing 'abc'.
                if (mChatMsglList != null && mChatMsglList.size() > 0) {
                    chatDetailListAdapter.setChatMsglList(mChatMsglList);
                    // Setting the adapter again makes the ListView rebuild its rows from the new
                    // list.
                    listview.setAdapter(chatDetailListAdapter);
                    listview.setAlpha(1.0f);
                } else {
                    chatDetailListAdapter.setChatMsglList(mChatMsglList);
                    listview.setAdapter(chatDetailListAdapter);
                    CustomToast.getInstance(Search2Activity.this).showToast("暂未搜索到与'" + msg + "'有关内容！");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Back goes through the same finish(false) call as the cancel button instead of the default
     * handling.
     */
    @Override
    public void onBackPressed() {
        Search2Activity.this.finish(false);
    }
}
