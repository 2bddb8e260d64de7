/*
 * Shows the comments of one item, identified by the actId extra and a commType that defaults to
 * "1", and lets the user post, reply and delete. Every load is a single QUERYCOMMENTLIST request
 * with a very large page size, and each non-null result replaces both the list and the adapter.
 * After a successful create or delete the list is reloaded. ReplyDeleteDialog gets this activity
 * as its click listener, so its reply and delete buttons land in onClick. There they act on
 * comments.get(position), where position is a package-visible field that this class never assigns.
 */
package com.obdeno.mdschool.activity.sport;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.adapter.sport.CommentAdapter;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.comm.Comment;
import com.obdeno.mdschool.model.comm.CommentList;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.dialog.ReplyDeleteDialog;

import java.util.HashMap;
import java.util.List;

/**
 * 评论页面
 */
public class LookCommentActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleView;
    private ListView listView;
    private CommentAdapter commentAdapter;
    /**
     * The dialog is built with this activity as its context and in both listener arguments, and
     * long clicks go through LookCommentLongClickListener, which also receives this activity.
     */
    ReplyDeleteDialog replyDeleteDialog;
    private HttpRequester requester;
    private View bottomLayout;
    /**
     * Stays null until the first successful query returns a non-null list. Reply and delete index
     * into it.
     */
    private List<Comment> comments;
    private EditText contentEdit;
    private Button sendButton;
    /**
     * Index of the comment that reply and delete act on. It is not assigned in this class, so it
     * stays 0 unless set from outside.
     */
    int position;
    private String actId = "";
    private String commType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lookcomment_list);
        initViews();
        // Created before loadComments runs, because loadComments sends through it.
        requester = new HttpRequester(this, bHandler, this);
        // Missing extras fall back to an empty actId and commType "1".
        actId = getIntent().getExtras().getString("actId", "");
        commType = getIntent().getExtras().getString("commType", "1");
        loadComments("");
    }

    /**
     * date is sent as pagecommDate, and every caller passes "". The pageSize of 100000 makes one
     * request cover the whole list in practice.
     */
    private void loadComments(String date) {
        HashMap<String, String> p = new HashMap<String, String>();
        p.put("fkId", actId);
        p.put("commType", commType);
        p.put("pagecommDate", date);//评论时间
        p.put("pageSize", "100000");
        requester.sendRequest(Constants.QUERYCOMMENTLIST, p, false,
                CommentList.class, true, false);
    }

    void initViews() {
        titleView = (TextView) findViewById(R.id.top_title);
        titleView.setText("评论");
        listView = (ListView) findViewById(R.id.listView);
        // commentAdapter is still null here, so the list has no adapter until the first query
        // result sets one.
        listView.setAdapter(commentAdapter);
        bottomLayout = findViewById(R.id.chat_bottom_layout);
        replyDeleteDialog = new ReplyDeleteDialog(LookCommentActivity.this,
                this, this);
        listView.setOnItemLongClickListener(new LookCommentLongClickListener(this));
        sendButton = (Button) findViewById(R.id.send);
        sendButton.setOnClickListener(this);
        contentEdit = (EditText) findViewById(R.id.mEditTextContent);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send://点击发送
                // Empty input only shows a toast, and nothing is sent.
                if (StringUtil.isEmpty(contentEdit.getText().toString())) {
                    ToastHelper.getInstance(LookCommentActivity.this)
                            .show("请输入评论内容");
                } else {
                    HashMap<String, String> p = new HashMap<String, String>();
                    p.put("fkId", actId);
                    p.put("commType", commType);
                    p.put("content", contentEdit.getText().toString());
                    p.put("position", "");//位置
                    p.put("bycommUserid", AppContext.UserSession.getLoginEntity().getUserId());
                    // For commType "5" or "1000" the actId is also sent as the albumId. Any other
                    // type sends an empty albumId.
                    if (commType.equals("5") || commType.equals("1000")) {
                        p.put("albumId", actId);//相册ID
                    } else {
                        p.put("albumId", "");//相册ID
                    }
                    p.put("pubType", "0");//公开类型

                    requester.sendRequest(Constants.CREATECOMMENT,
                            p, false, null, true, false);
                }
                break;

            case R.id.reply://点击回复
                replyDeleteDialog.dismissDialog();
                bottomLayout.setVisibility(View.VISIBLE);
                // Prefills the box with "回复" plus the nickname and a colon, with the cursor at the
                // end. For nickname "abc" the text is "回复abc:", 6 characters, so the cursor sits
                // at 6.
                String nickName = "回复" + comments.get(position).getNickName() + ":";
                contentEdit.setText(nickName);//回复给当前评论人
                contentEdit.setSelection(nickName.length());
                break;
            case R.id.delete://点击删除
                replyDeleteDialog.dismissDialog();
                // Only the comment's creator, compared by user id with the session user, may
                // delete it. Anyone else gets a toast and no request is sent.
                if (!comments.get(position).getCreateUser()
                        .equals(AppContext.UserSession.getLoginEntity().getUserId())) {
                    ToastHelper.getInstance(LookCommentActivity.this).show(
                            "只有评论发起人才能删除评论内容");
                } else {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("commId", comments.get(position).getCommId());
                    map.put("pubType", comments.get(position).getPubType());
                    map.put("commType", commType);//评论类型
                    map.put("albumId", "");//相册ID
                    requester.sendRequest(Constants.DELETECOMMENT, map,
                            false, null, true, false);
                }
                break;
        }

    }

    @Override
    protected void onPostHandle(int requestCode, Object result,
                                boolean isSucceed, int status, Object source, Object arg) {
        super.onPostHandle(requestCode, result, isSucceed, status, source,
                arg);
        // On success, a query replaces the list, a create reloads, clears the box and hides the
        // keyboard, and a delete reloads. On failure only a create shows the server's message,
        // when arg is non-null, and failed queries or deletes stay silent.
        if (isSucceed)//请求成功
        {
            switch (requestCode) {
                case Constants.QUERYCOMMENTLIST://评论列表
                    List<Comment> loaded = ((CommentList) result).getCommentList();
                    // A null list keeps the previously shown comments and adapter.
                    if (loaded != null) {
                        comments = loaded;
                        commentAdapter = new CommentAdapter(LookCommentActivity.this, comments);
                        listView.setAdapter(commentAdapter);
                    }
                    break;
                case Constants.CREATECOMMENT://评论
                    loadComments("");
                    contentEdit.setText("");
                    hideSoftInputFromWindow();
                    break;
                case Constants.DELETECOMMENT://删除评论
                    loadComments("");//刷新
                    break;
            }

        } else //请求失败
        {
            switch (requestCode) {

                case Constants.CREATECOMMENT://发布评论失败
                    if (arg != null) {
                        ToastHelper.getInstance(LookCommentActivity.this).show(arg.toString());
                    }
                    break;

            }
        }
    }
}
