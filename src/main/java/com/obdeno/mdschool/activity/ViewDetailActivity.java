/*
 * Shows one album's detail. The header is filled from the AlbumEntity and the extras passed in the
 * launching Intent, while the photo grid, the praise strip and the comment list are filled from
 * server replies. onCreate reads the extras, builds the views and then sends two requests through
 * one HttpRequester. Every reply, success or failure, comes back through onPostHandle, which
 * switches on the action constant. Comments are paged with a date cursor: onLoadMore copies the
 * last comment's date into pageCommDate and asks again, and a successful post or delete clears the
 * list and cursor and reloads from the first page.
 */
package com.obdeno.mdschool.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.common.ZanViewActivity;
import com.obdeno.mdschool.activity.my.PersonalActivity;
import com.obdeno.mdschool.adapter.DetailPhotoAdapter;
import com.obdeno.mdschool.adapter.ZanAdapter;
import com.obdeno.mdschool.adapter.comment.CommentListAdapter;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.config.DisplayHelper;
import com.obdeno.mdschool.model.comm.AlbumEntity;
import com.obdeno.mdschool.model.comm.Comment;
import com.obdeno.mdschool.model.comm.CommentList;
import com.obdeno.mdschool.model.comm.ViewDetailEntity;
import com.obdeno.mdschool.model.comm.Zan;
import com.obdeno.mdschool.model.sport.AlbumPhotoEntity;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.ViewUtil;
import com.obdeno.mdschool.view.HorizontalListView;
import com.obdeno.mdschool.view.RoundImageView;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.dialog.ConfirmOrCancelDialog;
import com.obdeno.mdschool.view.xlistview.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pgyersdk.crash.PgyCrashManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查看专辑详情
 */
public class ViewDetailActivity extends BaseActivity implements View.OnClickListener,
        XListView.XListViewListener {
    /**
     * Read from the Intent and passed on to PersonalActivity when the head icon is tapped.
     */
    private String userId;
    /**
     * Defaults to an empty string when the extra is absent. It is sent as fkId when a comment is
     * posted from the input box, while comment queries use albumId instead.
     */
    private String fkId;
    /**
     * Key for the detail request, the comment query (sent there as fkId), both comment posts and
     * the ZanViewActivity launch.
     */
    private String albumId;
    /**
     * Serialized album from the caller. initViews reads its icon path, nickname, date, description
     * and praise count before any reply arrives.
     */
    private AlbumEntity albumEntity;
    /**
     * Null until the VIEW_DETAIL reply arrives. It is then handed to ZanViewActivity as the
     * "entity" extra.
     */
    ViewDetailEntity detailEntity;

    HttpRequester requester;
    private TextView topTitle;
    private RoundImageView headIcon;
    private TextView nickName;
    private TextView date;
    private TextView description;
    private ImageView otherSmallPicView;
    private TextView showNameView;
    private TextView showDescriptionView;
    private TextView zanNumView;
    private View toZanViewButton;
    private GridView photoGrid;
    private List<AlbumPhotoEntity> photoList;
    private DetailPhotoAdapter photoAdapter;
    private HorizontalListView zanListView;
    /**
     * Replaced by the reply's praise list on each VIEW_DETAIL success, and a new ZanAdapter is
     * built around it.
     */
    List<Zan> praiseList = new ArrayList<Zan>();
    private ZanAdapter zanAdapter;
    private XListView commentListView;
    private CommentListAdapter commentAdapter;
    private EditText commentInput;
    private ImageView iconView;
    private Button sendButton;
    /**
     * Backing list shared with commentAdapter. It is changed in place with addAll and clear, so
     * the adapter keeps the same reference and only needs notifying.
     */
    List<Comment> comments;
    private String defaultZanNum;
    private View deleteView;
    private View lineView;
    ConfirmOrCancelDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        comments = new ArrayList<Comment>();
        setContentView(R.layout.view_details);
        // Keeps the soft keyboard hidden when the screen opens, even though the layout has a
        // comment input.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        userId = getIntent().getStringExtra("userId");
        // getExtras() is dereferenced directly, so the launching Intent must carry extras.
        fkId = getIntent().getExtras().getString("fkId", "");
        albumId = getIntent().getExtras().getString("albumId");
        albumEntity = (AlbumEntity) getIntent().getSerializableExtra(
                "albumEntity");
        // Replies go to bHandler and end up in onPostHandle. The requester must exist before the
        // two loads below.
        requester = new HttpRequester(this, bHandler, this);
        initViews();
        // Both requests are in flight at once. Their replies may arrive in either order, because
        // each action is handled on its own in onPostHandle.
        loadAlbumDetail();
        loadComments();
    }

    /**
     * Requests the album's photos and praise list. The reply is parsed into ViewDetailEntity and
     * handled under VIEW_DETAIL.
     */
    private void loadAlbumDetail() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("albumId", albumId);
        params.put("albumType", "1");
        params.put("pageSize", "1000");
        requester.sendRequest(Constants.VIEW_DETAIL, params, false,
                ViewDetailEntity.class, true, false);
    }

    /**
     * Requests up to 20 comments for this album, keyed by albumId and the pageCommDate cursor. The
     * reply is parsed into CommentList and handled under QUERYCOMMENTLIST.
     */
    private void loadComments() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("commType", "1000");
        params.put("fkId", albumId);
        // Field initializers run before onCreate, so the first call sends an empty cursor.
        params.put("pagecommDate", pageCommDate);
        params.put("pageSize", "20");
        requester.sendRequest(Constants.QUERYCOMMENTLIST, params, false, CommentList.class, true, false);
    }

    /**
     * Binds every view that onPostHandle later touches. It must run before the loads, or a reply
     * could reach unset fields.
     */
    private void initViews() {
        topTitle = (TextView) findViewById(R.id.top_title);
        topTitle.setText(R.string.view_detail);
        zanNumView = (TextView) findViewById(R.id.zanNum);
        zanNumView.setOnClickListener(this);
        deleteView = findViewById(R.id.delete);
        lineView = findViewById(R.id.line);
        deleteView.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
        deleteView.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
        headIcon = (RoundImageView) findViewById(R.id.headIcon);
        nickName = (TextView) findViewById(R.id.nickName);
        date = (TextView) findViewById(R.id.date);
        description = (TextView) findViewById(R.id.des);
        // Requires the albumEntity extra, whose fields fill the header here.
        ImageLoader.getInstance().displayImage(albumEntity.getUsersmallPath(),
                headIcon, DisplayHelper.defaultOptions);
        headIcon.setOnClickListener(this);
        nickName.setText(albumEntity.getNickName());
        date.setText(albumEntity.getShowDate());
        description.setText(albumEntity.getDescription());

        otherSmallPicView = (ImageView) findViewById(R.id.othersmallpicPath);
        String otherSmallPicPath = getIntent().getExtras().getString(
                "othersmallpicPath", "");
        showNameView = (TextView) findViewById(R.id.showName);
        String showName = getIntent().getExtras()
                .getString("showName", "");
        showDescriptionView = (TextView) findViewById(R.id.showDescription);
        String showDescription = getIntent().getExtras().getString(
                "showDescription", "");

        // The second picture, with its name and description, is shown only when the
        // othersmallpicPath extra is non-empty. Otherwise those views keep their layout defaults.
        if (!otherSmallPicPath.equals("")) {
            ImageLoader.getInstance().displayImage(otherSmallPicPath,
                    otherSmallPicView, DisplayHelper.defaultOptions);
            showNameView.setText(showName);
            showDescriptionView.setText(showDescription);
        }
        if (albumEntity != null) {
            zanNumView.setText(albumEntity.getChanNum());
        } else {
            zanNumView.setText(defaultZanNum);
        }

        toZanViewButton = findViewById(R.id.toZanViewActivity);
        toZanViewButton.setOnClickListener(this);
        photoGrid = (GridView) findViewById(R.id.photoGrid);
        zanListView = (HorizontalListView) findViewById(R.id.zan_list);
        zanListView
                .setOnItemClickListener(new ZanItemClickListener(
                        ViewDetailActivity.this));
        commentListView = (XListView) findViewById(R.id.comment_list);
        // Pull-to-refresh is off and load-more is on. XListView then calls onLoadMore, and a short
        // page turns load-more off again in onPostHandle.
        commentListView.setPullRefreshEnable(false);
        commentListView.setPullLoadEnable(true);
        commentListView.setXListViewListener(this);
        // The adapter reads the same comments list that replies append to.
        commentAdapter = new CommentListAdapter(this, comments);
        commentListView.setAdapter(commentAdapter);
        commentListView
                .setOnItemClickListener(new CommentItemClickListener(ViewDetailActivity.this));
        commentListView
                .setOnItemLongClickListener(new CommentItemLongClickListener(
                        ViewDetailActivity.this));
        commentInput = (EditText) findViewById(R.id.msg);
        iconView = (ImageView) findViewById(R.id.icon);
        sendButton = (Button) findViewById(R.id.send);
        sendButton.setOnClickListener(this);
    }

    /**
     * Static, so its value outlives this instance. It is set to the total loaded comment count
     * after each non-empty page.
     */
    public static int commentCount;
    /**
     * Sent as fkId for the comment posted from onActivityResult.
     */
    String replyFkId = "";
    /**
     * Paging cursor: the getPagecommDate of the last loaded comment, or empty for the first page.
     */
    private String pageCommDate = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 319 the comment text arrives in the "String" extra and is posted with
        // pubType "1", where sendComment uses "0". If building the request throws, for example
        // because data is null, the exception goes to PgyCrashManager and nothing is sent.
        switch (requestCode) {
            case 319:
                try {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("fkId", replyFkId);
                    params.put("commType", "1000");
                    params.put("content", data.getStringExtra("String"));
                    params.put("position", "");
                    params.put("bycommUserid", "");
                    params.put("albumId", albumId);
                    params.put("pubType", "1");
                    requester.sendRequest(Constants.CREATECOMMENT, params, false,
                            null, true, false);
                } catch (Exception e) {
                    PgyCrashManager.reportCaughtException(this, e);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.headIcon:
                Intent intent = new Intent(ViewDetailActivity.this,
                        PersonalActivity.class);
                intent.putExtra("userId", userId);
                startActivity(intent);
                break;
            case R.id.send:
                // The keyboard is hidden before sending, even when the blank-input check then
                // stops the post.
                ViewUtil.hideKeyboard(ViewDetailActivity.this, commentInput);
                sendComment();
                break;
            case R.id.zanNum:
                praise();
                break;
            case R.id.delete:
                delete();
                break;
            case R.id.toZanViewActivity:
                intent = new Intent(ViewDetailActivity.this, ZanViewActivity.class);
                // detailEntity is null here if the detail reply has not arrived yet.
                intent.putExtra("entity", detailEntity);
                intent.putExtra("albumId", albumId);
                startActivity(intent);
                break;
        }
    }

    private void delete() {
    }

    private void praise() {
    }

    @SuppressLint("NewApi")
    @Override
    protected void onPostHandle(int action, Object result, boolean isSuccess,
                                int respCode, Object exHint, Object target) {
        super.onPostHandle(action, result, isSuccess, respCode, exHint, target);
        // A failed comment post (1012) clears the input and shows a toast, and a failed comment
        // load (1011) ends the load-more state. Other failures go no further than the superclass.
        if (!isSuccess) {
            switch (action) {
                case Constants.QUERYCOMMENTLIST:
                    commentListView.stopLoadMore();
                    break;
                case Constants.CREATECOMMENT:
                    commentInput.setText("");
                    ToastHelper.getInstance(ViewDetailActivity.this).show(
                            "发表评论失败");
                    break;
            }
        } else {
            switch (action) {
                case Constants.VIEW_DETAIL:
                    detailEntity = (ViewDetailEntity) result;
                    photoList = detailEntity.getAlbumPhotoList();
                    // With an empty photo list the grid keeps its layout visibility and gets no
                    // adapter.
                    if (photoList.size() > 0) {
                        photoGrid.setVisibility(View.VISIBLE);
                        photoAdapter = new DetailPhotoAdapter(this, photoList);
                        // Photos sit in rows of three, and (n - 1) / 3 + 1 is the ceiling of n /
                        // 3. For example, 7 photos give 6 / 3 + 1 = 3 rows, so the grid is 3 × 75
                        // dp tall and fits every row.
                        int rowsCount = (photoList.size() - 1) / 3 + 1;
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                rowsCount * dipToPx(this, 75));
                        photoGrid.setLayoutParams(layoutParams);
                        photoGrid.setAdapter(photoAdapter);
                    }
                    praiseList = detailEntity.getPraiseList();
                    zanAdapter = new ZanAdapter(this, praiseList);
                    zanListView.setAdapter(zanAdapter);
                    break;
                case Constants.QUERYCOMMENTLIST:
                    List<Comment> commentList = ((CommentList) result)
                            .getCommentList();
                    if (commentList != null && commentList.size() > 0) {
                        // Pages accumulate: each reply is appended, and the list is cleared only
                        // after a post or delete.
                        comments.addAll(commentList);
                        commentCount = comments.size();
                        // The height is the sum of every row measured with unspecified specs
                        // (measure(0, 0)), plus a divider between rows. For example, 3 rows of 100
                        // px with a 2 px divider give 300 + 2 × 2 = 304 px. All loaded comments
                        // are measured, not just the new page.
                        int totalHeight = 0;
                        for (int i = 0; i < commentAdapter.getCount(); i++) {
                            View listItem = commentAdapter.getView(i, null,
                                    commentListView);
                            listItem.measure(0, 0);
                            totalHeight += listItem.getMeasuredHeight();
                        }
                        ViewGroup.LayoutParams params = commentListView.getLayoutParams();
                        params.height = totalHeight
                                + (commentListView.getDividerHeight() * (commentAdapter
                                .getCount() - 1));
                        // A page shorter than the requested 20 is taken as the last one and turns
                        // load-more off. A full page adds extra height: 100 scaled by
                        // densityDpi/160, then passed through MetricsUtil.toPxWidth.
                        if (commentList.size() < 20) {
                            commentListView.setPullLoadEnable(false);
                        } else {
                            params.height += MetricsUtil
                                    .toPxWidth((int) (100.0 * MetricsUtil.densityDpi / 160.0));
                        }
                        commentListView.setLayoutParams(params);
                    } else {
                        // A null or empty page also ends paging.
                        commentListView.setPullLoadEnable(false);
                    }
                    if (commentAdapter != null) {
                        commentAdapter.notifyDataSetChanged();
                    }
                    // Ends the footer's loading state on every successful comment reply, whether
                    // it is full, short or empty.
                    commentListView.stopLoadMore();
                    break;
                case Constants.CREATECOMMENT:
                    // The list is cleared and the adapter notified before the reload, so stale
                    // rows are gone while the first page is fetched. The cursor and load-more are
                    // reset so the new page replaces everything.
                    comments.clear();
                    commentAdapter.notifyDataSetChanged();
                    pageCommDate = "";
                    commentListView.setPullLoadEnable(true);
                    commentInput.setText("");
                    loadComments();
                    commentInput.setText("");
                    // peekDecorView returns null when no decor view exists yet. The keyboard is
                    // hidden only when there is a window token to hide it from.
                    if (getWindow().peekDecorView() != null) {
                        InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        inputmanger.hideSoftInputFromWindow(getWindow().peekDecorView()
                                .getWindowToken(), 0);
                    }
                    break;
                case Constants.DELETECOMMENT:
                    // Same reset and first-page reload as after a post, but the input box is left
                    // alone.
                    comments.clear();
                    commentAdapter.notifyDataSetChanged();
                    pageCommDate = "";
                    commentListView.setPullLoadEnable(true);
                    loadComments();
                    break;
            }
        }
    }

    private void sendComment() {
        // The text is trimmed, so input made only of whitespace counts as empty and shows a toast
        // instead of sending.
        String content = commentInput.getText().toString().trim();
        if (content.equals("")) {
            ToastHelper.getInstance(this).show("请输入评论内容~");
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("commType", "1000");
        // Posted with the fkId extra and pubType "0". The reply is handled under CREATECOMMENT.
        params.put("fkId", fkId);
        params.put("content", content);
        params.put("position", "");
        params.put("bycommUserid", "");
        params.put("albumId", albumId);
        params.put("pubType", "0");
        requester.sendRequest(Constants.CREATECOMMENT, params, false, null,
                true, false);
    }

    /**
     * Converts dp to px using the display density and rounds to the nearest pixel by adding 0.5
     * before truncating. For example, 75 dp at density 1.5 gives 112.5 + 0.5 = 113.
     */
    public static int dipToPx(Context context, float dpi) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpi * scale + 0.5f);
    }


    @Override
    public void onRefresh() {
    }

    /**
     * The next page is keyed by the last loaded comment's date. With no comments loaded, no
     * request is sent.
     */
    @Override
    public void onLoadMore() {
        if (comments != null && !comments.isEmpty()) {
            pageCommDate = comments.get(comments.size() - 1).getPagecommDate();
            loadComments();
        }
    }

}
