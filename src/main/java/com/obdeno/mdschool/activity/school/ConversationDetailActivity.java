/*
 * Shows one discussion topic with its photos, its praising users and a paged comment list, and
 * lets the user praise the topic, post comments and filter comments to the topic author. Every
 * server call goes through the shared HttpRequester, and every reply comes back to onPostHandle,
 * where the request type picks the branch that updates fields and views. Topic, photos and
 * praisers arrive together from one detail query; comments are fetched 20 at a time, using the
 * pagecommDate of the last loaded comment as the cursor. Actions that change the comment set
 * (posting, deleting, toggling the author filter) clear the list, reset the cursor to empty and
 * reload from the first page.
 */
package com.obdeno.mdschool.activity.school;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.adapter.comment.CommentListAdapter;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.db.LocalDataStore;
import com.obdeno.mdschool.model.comm.Comment;
import com.obdeno.mdschool.model.comm.CommentList;
import com.obdeno.mdschool.model.mood.MoodPraiseList;
import com.obdeno.mdschool.model.school.ConversationDetail;
import com.obdeno.mdschool.model.school.TopicContent;
import com.obdeno.mdschool.model.sport.AlbumPhotoEntity;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.MyGridView;
import com.obdeno.mdschool.view.RoundImageView;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.dialog.ConfirmOrCancelDialog;
import com.obdeno.mdschool.view.dialog.MoodDetailDialog;
import com.obdeno.mdschool.view.xlistview.XListView;
import com.pgyersdk.crash.PgyCrashManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 话题详情
 */
public class ConversationDetailActivity extends BaseActivity implements View.OnClickListener, XListView.XListViewListener {

    /**
     * The more button opens the bottom menu dialog; the like button praises the topic, and only
     * while the topic is unpraised.
     */
    private ImageView moreButton, likeButton;
    /**
     * Toggles between all comments and the author's comments only; its icon follows
     * lookAuthorOnly.
     */
    private ImageView lookLzButton;
    /**
     * Wrapper around the comment list, hidden while no comments have been loaded.
     */
    private View commentView;
    private RoundImageView avatar;
    /**
     * praiseView shows the "评论" (comment) count and commentCountView shows the "点赞" (praise)
     * count, as bindTopic sets them.
     */
    private TextView nameView, contentView, timeView, fromView, fromView2, readView, praiseView, commentCountView;
    private EditText commentEdit;
    private Button sendButton;
    private MyGridView photoGrid;

    /**
     * Receives the total number of praisers; the seven heads below show at most the first seven of
     * them.
     */
    private TextView headMoreView;
    private RoundImageView head1, head2, head3, head4, head5, head6, head7;

    private XListView commentListView;
    private CommentListAdapter commentAdapter;
    private PhotoGridAdapter photoAdapter;

    ConfirmOrCancelDialog loadingDialog;
    /**
     * Backing list owned by commentAdapter: it is appended to, cleared and re-notified in place,
     * never replaced.
     */
    List<Comment> comments;
    TopicContent topic;
    List<AlbumPhotoEntity> albumPhotos; //话题包含的相册
    private List<MoodPraiseList> praiseList;    //点赞用户列表

    /**
     * Topic id from the launching intent; empty when the extras cannot be read.
     */
    String talkId;
    HttpRequester requestManager;
    private boolean lookAuthorOnly = false; //是否只看楼主发言
    /**
     * Sent as hostUserId in loadComments; it holds the topic author's id while filtering and empty
     * otherwise.
     */
    private String authorId = "";

    /**
     * Used as fkId when a reply returns through onActivityResult; this file only ever reads it.
     */
    String replyFkId = "";
    boolean resumed = true;

    /**
     * Paging cursor for loadComments: empty asks for the first page, otherwise the pagecommDate of
     * the last loaded comment.
     */
    private String lastCommentDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation_detail);
        
        MetricsUtil.initMetrics(this);
        
        // Must exist before initViews, which hands this same list to CommentListAdapter.
        comments = new ArrayList<Comment>();

        // Created before loadTopic and loadComments, which both send through it.
        requestManager = new HttpRequester(this, bHandler, this);

        try {
            // A missing extras bundle throws here; the exception is reported and talkId falls back
            // to empty, so the queries still go out with an empty id.
            talkId = getIntent().getExtras().getString("talkId", "");
        } catch (Exception e) {
            PgyCrashManager.reportCaughtException(this, e);
            talkId = "";
        }

        initViews();

        // Both requests are sent back to back; their replies are handled separately in
        // onPostHandle, so either one can render first.
        loadTopic();
        loadComments();

        controlKeyboardLayout(findViewById(R.id.con_detailView), findViewById(R.id.chat_bottom_layout));
        updateLookAuthorIcon();
    }

    private void updateLookAuthorIcon() {
        if (lookAuthorOnly) {
            lookLzButton.setImageResource(R.drawable.look_lz_press);
        } else {
            lookLzButton.setImageResource(R.drawable.look_lz);
        }
    }

    private void initViews() {
        findViewById(R.id.rightButton).setVisibility(View.GONE);
        moreButton = (ImageView) findViewById(R.id.rightButton8);
        moreButton.setVisibility(View.VISIBLE);
        moreButton.setOnClickListener(this);

        lookLzButton = (ImageView) findViewById(R.id.rightButton_lookLz);
        lookLzButton.setVisibility(View.VISIBLE);
        lookLzButton.setOnClickListener(this);

        photoGrid = (MyGridView) findViewById(R.id.con_detail_img);
        avatar = (RoundImageView) findViewById(R.id.con_detail_top_head);
        nameView = (TextView) findViewById(R.id.con_detail_name);

        likeButton = (ImageView) findViewById(R.id.con_detail_zan);
        likeButton.setOnClickListener(this);

        contentView = (TextView) findViewById(R.id.con_detail_content);
        timeView = (TextView) findViewById(R.id.con_detail_time);
        fromView = (TextView) findViewById(R.id.con_detail_from);
        fromView2 = (TextView) findViewById(R.id.con_detail_from2);
        readView = (TextView) findViewById(R.id.con_detail_read);
        commentCountView = (TextView) findViewById(R.id.con_detail_comment);
        praiseView = (TextView) findViewById(R.id.con_detail_praise);
        head1 = (RoundImageView) findViewById(R.id.con_detail_head1);
        head1.setOnClickListener(this);
        head2 = (RoundImageView) findViewById(R.id.con_detail_head2);
        head2.setOnClickListener(this);
        head3 = (RoundImageView) findViewById(R.id.con_detail_head3);
        head3.setOnClickListener(this);
        head4 = (RoundImageView) findViewById(R.id.con_detail_head4);
        head4.setOnClickListener(this);
        head5 = (RoundImageView) findViewById(R.id.con_detail_head5);
        head5.setOnClickListener(this);
        head6 = (RoundImageView) findViewById(R.id.con_detail_head6);
        head6.setOnClickListener(this);
        head7 = (RoundImageView) findViewById(R.id.con_detail_head7);
        head7.setOnClickListener(this);
        headMoreView = (TextView) findViewById(R.id.con_detail_head_more);
        headMoreView.setOnClickListener(this);

        sendButton = (Button) findViewById(R.id.con_detail_send);
        sendButton.setOnClickListener(this);
        commentEdit = (EditText) findViewById(R.id.con_detail_mEditTextContent);
        commentEdit.setTextColor(Color.parseColor("#666668"));
        // Typing is capped at 100 characters, the same limit onClick checks before sending.
        commentEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(100) }); // 最大100个字
        commentEdit.addTextChangedListener(new ConversationDetailCommentWatcher(this));

        commentView = findViewById(R.id.con_detail_CommentView);
        commentListView = (XListView) findViewById(R.id.con_detail_listView);
        // Only paging at the bottom is used; onRefresh does nothing.
        commentListView.setPullRefreshEnable(false);
        commentListView.setPullLoadEnable(true);
        commentListView.setXListViewListener(this);
        commentAdapter = new CommentListAdapter(this, comments);
        commentListView.setAdapter(commentAdapter);

        commentListView.setOnItemClickListener(new CommentReplyClickListener(this));
        commentListView.setOnItemLongClickListener(new CommentLongClickListener(this));
        // Same view as headMoreView, so this listener replaces the activity listener set on it a
        // few lines above.
        findViewById(R.id.con_detail_head_more).setOnClickListener(new ZanViewClickListener(this));
    }

    /**
     * Called from the detail reply; a null topic skips the text views but still updates the photo
     * grid and praiser heads.
     */
    private void bindTopic() {
        if (topic != null) {
            ViewBinder.bindView(findViewById(R.id.top_title), topic.title);
            ViewBinder.bindView(avatar, topic.userBigPicPath);
            ViewBinder.bindView(nameView, topic.nickName);
            // The like button is drawn as liked only for "0"; any other value, including null,
            // draws it as not liked.
            if ("0".equals(topic.praFlag)) { // 0，点过赞，1未点过赞
                likeButton.setImageResource(R.drawable.con_detail_like);
            } else {
                likeButton.setImageResource(R.drawable.con_detail_unlike);
            }
            ViewBinder.bindView(contentView, topic.msgContent);
            ViewBinder.bindView(timeView, topic.showDate + "前");
            // With no category, the second source view is hidden; with one, the category name goes
            // into the first source view.
            if (topic.topicCateGoryName == null || "".equals(topic.topicCateGoryName)) {
                fromView2.setVisibility(View.GONE);
            } else {
                ViewBinder.bindView(fromView, topic.topicCateGoryName);
            }
            ViewBinder.bindView(readView, "阅读(" + topic.readTimes + ")");
            ViewBinder.bindView(praiseView, "评论(" + topic.commNum + ")");
            ViewBinder.bindView(commentCountView, "点赞(" + topic.chanNum + ")");
        }
        // The grid is shown only when the topic has at least one photo, and PhotoGridAdapter shows
        // at most nine of them.
        if (albumPhotos != null && albumPhotos.size() > 0) {
            photoAdapter = new PhotoGridAdapter(albumPhotos);
            photoGrid.setAdapter(photoAdapter);
            photoGrid.setVisibility(View.VISIBLE);

            photoGrid.setOnItemClickListener(new PhotoListClickListener(this));
        } else {
            photoGrid.setVisibility(View.GONE);
        }

        // 绑定点赞人头像
        bindPraiseHeads();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    /**
     * 绑定点赞人的头像
     */
    private void bindPraiseHeads() {
        // headMoreView gets the full count, while the loop fills heads only for indices 0 to 6.
        // With 10 praisers it shows "10" and seven heads, and indices 7 to 9 match no case.
        if (praiseList != null && praiseList.size() > 0) {
            ViewBinder.bindView(headMoreView, praiseList.size());

            for (int i = 0; i < praiseList.size(); i++) {
                switch (i) {
                case 0:
                    ViewBinder.bindView(head1, praiseList.get(i).getBigPicPath());
                    head1.setVisibility(View.VISIBLE);
                    // Replaces the activity click listener set in initViews with one bound to this
                    // praiser's user id.
                    setPraiserClick(head1, praiseList.get(i).getPrauserid());
                    break;
                case 1:
                    ViewBinder.bindView(head2, praiseList.get(i).getBigPicPath());
                    head2.setVisibility(View.VISIBLE);
                    setPraiserClick(head2, praiseList.get(i).getPrauserid());
                    break;
                case 2:
                    ViewBinder.bindView(head3, praiseList.get(i).getBigPicPath());
                    head3.setVisibility(View.VISIBLE);
                    setPraiserClick(head3, praiseList.get(i).getPrauserid());
                    break;
                case 3:
                    ViewBinder.bindView(head4, praiseList.get(i).getBigPicPath());
                    head4.setVisibility(View.VISIBLE);
                    setPraiserClick(head4, praiseList.get(i).getPrauserid());
                    break;
                case 4:
                    ViewBinder.bindView(head5, praiseList.get(i).getBigPicPath());
                    head5.setVisibility(View.VISIBLE);
                    setPraiserClick(head5, praiseList.get(i).getPrauserid());
                    break;
                case 5:
                    ViewBinder.bindView(head6, praiseList.get(i).getBigPicPath());
                    head6.setVisibility(View.VISIBLE);
                    setPraiserClick(head6, praiseList.get(i).getPrauserid());
                    break;
                case 6:
                    ViewBinder.bindView(head7, praiseList.get(i).getBigPicPath());
                    head7.setVisibility(View.VISIBLE);
                    setPraiserClick(head7, praiseList.get(i).getPrauserid());
                    break;
                }
            }
        }
    }

    /**
     * 设置点赞人头像可以点击
     */
    private void setPraiserClick(View head, String userId) {
        head.setOnClickListener(new UserProfileClickListener(this, userId));
    }

    /**
     * 赞话题
     */
    private void praiseTopic() {
        HashMap<String, String> data = new HashMap<String, String>();
        // The topic id is sent under the albumId key. The reply carries no model class, and
        // success is handled in the PHOTO_ADD_ZAN branch.
        data.put("albumId", talkId);
        data.put("praAddress", "");
        data.put("addFlag", "1");
        data.put("praiseType", "3");

        requestManager.sendRequest(Constants.PHOTO_ADD_ZAN, data, false, null, false, false);
    }

    private void loadTopic() {
        Map<String, String> data = new HashMap<String, String>();
        data.put("talkId", talkId);

        // The reply is parsed as ConversationDetail, which holds the topic, its photos and its
        // praisers.
        requestManager.sendRequest(Constants.QUERY_CONVERSATION_DETAIL, data, false, ConversationDetail.class, false, false);
    }

    private void loadComments() {
        HashMap<String, String> data = new HashMap<String, String>();
        // Empty unless the author filter is on, in which case it holds the topic author's id.
        data.put("hostUserId", authorId);
        data.put("commType", "9"); // 9 评论人话题
        data.put("fkId", talkId); // 话题ID
        data.put("pagecommDate", lastCommentDate);
        // A reply with fewer than 20 items is treated as the last page in onPostHandle.
        data.put("pageSize", "20");

        requestManager.sendRequest(Constants.QUERYCOMMENTLIST, data, false, CommentList.class, false, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The branch is chosen by result code, not request code; only 319 is handled. It posts the
        // returned text with fkId set to replyFkId, the topic as albumId and pubType "1", while a
        // comment from the send button uses pubType "0".
        switch (resultCode) {
        case 319:
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("fkId", replyFkId);
            map.put("commType", "9"); // 9 评论人话题
            map.put("content", intent.getStringExtra("String"));
            map.put("position", "");
            map.put("bycommUserid", ""); // 被评论用户ID
            map.put("albumId", talkId);
            map.put("pubType", "1");
            requestManager.sendRequest(Constants.CREATECOMMENT, map, false, null, true, false);
            break;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onPostHandle(final int requestType, Object data, boolean success, int arg1, Object arg2, Object other) {
        // The base class runs first; each branch below depends on the request type that produced
        // the reply.
        super.onPostHandle(requestType, data, success, arg1, arg2, other);
        if (success) {
            switch (requestType) {
            case Constants.PHOTO_ADD_ZAN:
                // The local praise is applied at once: the icon shows liked and the current user
                // is put first among the praisers.
                likeButton.setImageResource(R.drawable.con_detail_like);

                MoodPraiseList praiseUser = new MoodPraiseList();
                praiseUser.setBigPicPath(AppContext.UserSession.getLoginEntity().getBigpicPath());
                praiseUser.setPrauserid(AppContext.UserSession.getLoginEntity().getUserId());
                if (praiseList == null) {
                    praiseList = new ArrayList<MoodPraiseList>();
                }
                praiseList.add(0, praiseUser);

                try {
                    // The shown count is chanNum + 1 (e.g. "4" shows 点赞(5)). A non-numeric
                    // chanNum, or a null topic, is caught and reported, and the old count stays.
                    int praise = Integer.parseInt(topic.chanNum) + 1;
                    ViewBinder.bindView(commentCountView, "点赞(" + String.valueOf(praise) + ")");
                } catch (Exception e) {
                    PgyCrashManager.reportCaughtException(this, e);
                }
                bindPraiseHeads();
                break;
            case Constants.QUERY_CONVERSATION_DETAIL:
                ConversationDetail detail = (ConversationDetail) data;
                // All three fields are replaced together from one reply before any view is
                // rebound.
                topic = detail.TopicContentEntity;
                albumPhotos = detail.albumPhotoList;
                praiseList = detail.praiseList;
                
                if(topic!=null){
                    // Only a non-null topic is recorded as browsed in local storage.
                    LocalDataStore localDataStore = new LocalDataStore(this);
                    localDataStore.addBrowseRecord(topic);
                }

                bindTopic();
                break;
            case Constants.QUERYCOMMENTLIST:
                List<Comment> list = ((CommentList) data).getCommentList();
                if (list != null && list.size() > 0) {
                    commentView.setVisibility(View.VISIBLE);
                    // New rows are appended to the list the adapter already holds, so earlier
                    // pages stay in place.
                    comments.addAll(list);

                    int totalHeight = 0;
                    // Each row is inflated and measured so the list can be given a fixed height
                    // equal to all its rows.
                    for (int i = 0; i < commentAdapter.getCount(); i++) {
                        View listItem = commentAdapter.getView(i, null, commentListView);
                        listItem.measure(0, 0);
                        totalHeight += listItem.getMeasuredHeight();
                    }

                    ViewGroup.LayoutParams params = commentListView.getLayoutParams();
                    // Height is the sum of row heights plus one divider between each pair of rows.
                    // For example, 3 rows of 120 px with a 2 px divider give 360 + 2 × 2 = 364.
                    params.height = totalHeight + (commentListView.getDividerHeight() * (commentAdapter.getCount() - 1));
                    // A short page ends paging. A full page keeps load-more enabled and adds extra
                    // height from 100 × densityDpi / 160 passed through MetricsUtil.toPxWidth (320
                    // dpi gives 200 before that call).
                    if(list.size() < 20){
                        commentListView.setPullLoadEnable(false);
                    }else {
                        params.height += MetricsUtil.toPxWidth((int)(100.0 * MetricsUtil.densityDpi / 160.0)); 
                    }
                    commentListView.setLayoutParams(params);
                }else {
                	// An empty page hides the section only when nothing was loaded before, so
                	// earlier pages stay visible at the end of paging.
                	if(comments.size() == 0){
                		commentView.setVisibility(View.GONE);
                	}
                    commentListView.setPullLoadEnable(false);
                }
                if (commentAdapter != null) {
                    commentAdapter.notifyDataSetChanged();
                }
                // Ends the load-more footer's loading state for both empty and non-empty pages.
                commentListView.stopLoadMore();
                break;
            case Constants.CREATECOMMENT:
                // The new count is shown as commNum + 1, computed from the topic as last loaded.
                praiseView.setText("评论(" + String.valueOf(Integer.parseInt(topic.commNum) + 1) + ")");

                // After posting, the list is cleared and the cursor reset so the first page is
                // fetched again and includes the new comment.
                comments.clear();
                commentAdapter.notifyDataSetChanged();
                lastCommentDate = "";
                commentEdit.setText("");
                commentListView.setPullLoadEnable(true);
                loadComments();
                hideSoftInputFromWindow();
                break;
            case Constants.DELETECOMMENT:
                // Deletion also reloads from the first page, and the shown count becomes commNum -
                // 1.
                comments.clear();
                commentAdapter.notifyDataSetChanged();
                lastCommentDate = "";

                commentListView.setPullLoadEnable(true);
                loadComments();

                praiseView.setText("评论(" + String.valueOf(Integer.parseInt(topic.commNum) - 1) + ")");
                break;
            }
        } else {
            // A failed comment query still ends the load-more footer so it does not stay in its
            // loading state.
            if (requestType == Constants.QUERYCOMMENTLIST) {
                commentListView.stopLoadMore();
            }
            // Any failed request shows a toast, only when a message is supplied.
            if (other != null) {
                ToastHelper.getInstance(this).show(other.toString());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.con_detail_zan:
            // Praise is sent only while praFlag is "1"; a null topic or an already praised topic
            // ignores the tap.
            if (topic != null && "1".equals(topic.praFlag)) {
                praiseTopic();
            }
            break;

        case R.id.con_detail_send: // 发送评论

            // Empty input stops here with a toast and sends nothing.
            if (StringUtil.isEmpty(commentEdit.getText().toString())) {
                ToastHelper.getInstance(this).show("请输入评论内容");
                return;
            }
            if (commentEdit.getText().toString().length() > 100) {
                ToastHelper.getInstance(this).show("评论最多100个字");
                return;
            }
            HashMap<String, String> map = new HashMap<String, String>();
            // A direct comment targets the topic as fkId, with an empty albumId and pubType "0".
            map.put("fkId", talkId);
            map.put("commType", "9"); // 9 评论人话题
            map.put("content", commentEdit.getText().toString());
            map.put("position", "");
            map.put("bycommUserid", ""); // 被评论用户ID
            map.put("albumId", "");
            map.put("pubType", "0");
            requestManager.sendRequest(Constants.CREATECOMMENT, map, false, null, true, false);
            break;

        case R.id.rightButton8:
            MoodDetailDialog moodDialog = new MoodDetailDialog(ConversationDetailActivity.this, new MoodMenuListener(this));
            Window window = moodDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // The dialog is anchored to the bottom of the screen; its praise entry is hidden only
            // after show().
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(lp);
            moodDialog.show();
            moodDialog.setPraiseVisible(false);
            break;
        case R.id.rightButton_lookLz:
            // Turning the filter off clears authorId; turning it on copies the topic author, or
            // keeps the current value if the topic has not loaded. Both ways reset the cursor,
            // clear the list, re-enable paging and reload the first page.
            if (lookAuthorOnly) {
                authorId = "";
                lastCommentDate = "";
                commentListView.setPullLoadEnable(true);
                comments.clear();
                commentAdapter.notifyDataSetChanged();
                loadComments();

                lookAuthorOnly = false;
            } else {
                if (topic != null) {
                    authorId = topic.author;
                }
                lastCommentDate = "";
                commentListView.setPullLoadEnable(true);
                comments.clear();
                commentAdapter.notifyDataSetChanged();
                loadComments();

                lookAuthorOnly = true;
            }

            updateLookAuthorIcon();
            break;
        default:
            break;
        }

    }

    /*
     * 照片列表
     */
    private class PhotoGridAdapter extends BaseAdapter {

        private List<AlbumPhotoEntity> photos;

        public PhotoGridAdapter(List<AlbumPhotoEntity> photos) {
            this.photos = photos;
        }

        @Override
        public int getCount() {
            // Caps the grid at nine cells, so 12 photos show only the first 9.
            return photos.size() <= 9 ? photos.size() : 9;
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A recycled cell reuses its holder from the tag instead of inflating and looking up
            // the view again.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(ConversationDetailActivity.this).inflate(R.layout.item_conversation_detail, parent, false);
                
                viewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.item_conDetail_img);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The size is reset on every bind, so reused cells keep the same thumbnail size.
            MetricsUtil.setViewSize(viewHolder.thumbnail, 102 * 3, 70 * 3);
            ViewBinder.bindView(viewHolder.thumbnail, photos.get(position).bigpicPath);

            return convertView;
        }

        class ViewHolder {
            private ImageView thumbnail;
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Uses the last loaded comment's pagecommDate as the cursor; with nothing loaded, no
        // request is sent.
        if (comments != null && !comments.isEmpty()) {
            Comment lastComment = comments.get(comments.size() - 1);
            lastCommentDate = lastComment.getPagecommDate();
            loadComments();
        }

    }

}
