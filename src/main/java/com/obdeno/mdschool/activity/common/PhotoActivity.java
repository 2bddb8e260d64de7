/*
 * Shows one album's photos full-screen in a swipeable pager, together with the album's header,
 * praise count, comment count and the actions that act on the album. onCreate reads the album and
 * its ids from the launching intent, binds the header, then requests the photo list. Each server
 * reply comes back through onPostHandle, keyed by request code, which updates the shared album
 * entity and the labels. A single onClick handles both the on-screen buttons and the buttons of
 * the operation dialogs opened from the "more" view. Comment text is collected on a separate input
 * screen and submitted from onActivityResult.
 */
package com.obdeno.mdschool.activity.common;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.activity.ViewDetailActivity;
import com.obdeno.mdschool.activity.WaterFallActivity;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.sport.SportDetail2Activity;
import com.obdeno.mdschool.adapter.PhotoAdapter;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.comm.AlbumEntity;
import com.obdeno.mdschool.model.sport.AlbumPhotoEntity;
import com.obdeno.mdschool.model.sport.AlbumPhotoEntityList;
import com.obdeno.mdschool.model.sport.SportPhotoNotify;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.view.MyViewPager;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.dialog.DeleteImageDialog;
import com.obdeno.mdschool.view.dialog.ImageOperateDialog;
import com.obdeno.mdschool.view.dialog.ImageOperateDialog2;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static com.obdeno.mdschool.util.ViewBinder.bindView;
import static com.obdeno.mdschool.util.ViewBinder.bindViewWithDefault;

public class PhotoActivity extends BaseActivity implements View.OnClickListener {

    private final int pageMode = 0x00;
    final Handler updateHandler;
    boolean loading = false;
    private ImageView backView;
    View zanLayout, commentLayout, moreView;

    HttpRequester requestManager;
    LinearLayout bottomLayout;
    MyViewPager pager;
    RelativeLayout topLayout;
    private View zanView, createCommentView, clickView;

    String defaultText = "";
    AlbumEntity album;

    Animation pushUpAnim;
    Animation pushDownAnim;
    Animation popUpAnim;
    Animation popDownAnim;

    String albumType;
    String pushType;

    TextView countText;
    /**
     * Resolved once, when the class loads; downloadFile creates this folder on demand before
     * writing into it.
     */
    static final String uploadDir = Environment.getExternalStorageDirectory().getPath()
            + "/bodybuiding/upload";
    /**
     * Big-picture URLs in pager order. The photo-list reply fills it, and saveImages reads it and
     * does nothing while it is empty.
     */
    List<String> imageUrls;

    int photoIndex;
    private int initialState;
    DeleteImageDialog deleteDialog;
    ImageOperateDialog photoMoreDialog;
    ImageOperateDialog2 otherMoreDialog;

    //判断从哪里进来
    boolean isMySport;

    String fkId;
    String albumId;

    int currentPosition;

    boolean isMyPhoto;

    private ViewPager.OnPageChangeListener pageChangeListener;
    private MyViewPager.OnSingleTapListener singleTapListener;

    /**
     * The pager listeners and the handler are created here, before onCreate, so initViews can
     * attach them to the pager; each is given this activity.
     */
    public PhotoActivity() {
        this.pageChangeListener = new PhotoPageChangeListener(this);
        this.singleTapListener = new PhotoToggleListener(this);
        this.updateHandler = new PhotoHandler(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_activity);
        initViews();
        this.initialState = 1;
        loadAnimations();
        requestAlbumPhotos();
    }

    private void initViews() {
        imageUrls = new ArrayList<String>();
        this.requestManager = new HttpRequester(this, bHandler, this);
        Intent intent = getIntent();
        //判断是否是个人动态
        isMySport = getIntent().getBooleanExtra("isMySport", false);
        //判断相册模块
        albumType = intent.getStringExtra("albuType");
        pushType = intent.getStringExtra("pushType");
        // When the extras are missing these default to not-own-sport and own-photo; the two flags
        // reach the owner dialog only when albumType is neither "0" nor "4".
        isMyPhoto = intent.getBooleanExtra("ismyPhoto", true);

        fkId = intent.getStringExtra("fkId");
        albumId = intent.getStringExtra("albumId");
        // May be null, in which case bindAlbum skips the header.
        album = (AlbumEntity) intent.getSerializableExtra("AlbumEntity");

        this.pager = (MyViewPager) super.findViewById(R.id.pager);
        this.pager.setOnPageChangeListener(this.pageChangeListener);
        this.pager.setOnSingleTapListener(this.singleTapListener);
        //返回
        this.backView = (ImageView) this.findViewById(R.id.back);
        //顶部导航栏的总布局
        this.topLayout = (RelativeLayout) this.findViewById(R.id.sf_rl_photo_show_head);
        //底部导航栏的总布局
        this.bottomLayout = (LinearLayout) this.findViewById(R.id.sf_rl_photo_show_bottom);
        this.backView.setOnClickListener(new PhotoBackListener(this));
        countText = (TextView) findViewById(R.id.current_count);

        zanLayout = findViewById(R.id.zanLayout);
        commentLayout = findViewById(R.id.commentLayout);
        zanLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        moreView = findViewById(R.id.more);
        moreView.setOnClickListener(this);

        bindAlbum(album);

        zanView = findViewById(R.id.zanView);
        zanView.setOnClickListener(this);
        createCommentView = findViewById(R.id.createComment);
        createCommentView.setOnClickListener(this);
        clickView = findViewById(R.id.view);
        clickView.setOnClickListener(this);
    }

    /**
     * Fills the header from the album entity and normalises its counts; when the entity is null
     * nothing is bound and the header keeps its layout values.
     */
    private void bindAlbum(AlbumEntity accountEntity) {
        if (accountEntity != null) {
            bindViewWithDefault(this.findViewById(R.id.head),
                    accountEntity.getUsersmallPath(), accountEntity.getSex());
            this.findViewById(R.id.head).setOnClickListener(new PhotoToHisDynamicListener(this, accountEntity));
            bindView(this.findViewById(R.id.name), accountEntity.getNickName());
            bindView(this.findViewById(R.id.des), accountEntity.getDescription());
            String albuType = accountEntity.getAlbuType();
            // The album type selects the source label: "0" for a topic, "1" for an activity (which
            // also shows the toView link) and "4" for a personal album; "2" and "3" leave the
            // label as laid out.
            if (albuType.equals("0")) {
                bindView(this.findViewById(R.id.albuType), "来自热点专题:");
            } else if (albuType.equals("1")) {//活动
                bindView(this.findViewById(R.id.albuType), "来自活动:");
                this.findViewById(R.id.toView).setVisibility(View.VISIBLE);
            } else if (albuType.equals("2")) {
                // no source label for this type
            } else if (albuType.equals("3")) {
                // no source label for this type
            } else if (albuType.equals("4")) {//个人
                bindView(this.findViewById(R.id.albuType), "来自个人:");
            }
            bindView(this.findViewById(R.id.albumFkName), accountEntity.getAlbumFkName());
            this.findViewById(R.id.albumFkName).setOnClickListener(this);
            bindView(this.findViewById(R.id.date), accountEntity.getShowDate() + "");
            bindView(this.findViewById(R.id.zan_count), accountEntity.getChanNum());

            // Seeds the shared static comment count from the entity, treating an empty count as 0.
            // onResume rebinds the comment label from this static field, so the value it holds at
            // that point is what the label shows.
            ViewDetailActivity.commentCount = TextUtils.isEmpty(accountEntity.getCommNum())
                    ? 0 : Integer.parseInt(accountEntity.getCommNum());
            bindView(this.findViewById(R.id.comment_count), accountEntity.getCommNum());

            // Empty counts become "0" on the entity itself. The labels then show 0, and the
            // Integer.parseInt calls on the praise count in onPostHandle get a number to parse.
            if (TextUtils.isEmpty(accountEntity.getChanNum()))
                accountEntity.setChanNum("0");
            if (TextUtils.isEmpty(accountEntity.getCommNum()))
                accountEntity.setCommNum("0");
            bindView(findViewById(R.id.zan_count), accountEntity.getChanNum());
            bindView(findViewById(R.id.comment_count), accountEntity.getCommNum());

            ImageView v = (ImageView) findViewById(R.id.zan2);
            // Flag "0" pairs with the filled icon, which is the same pairing onPostHandle applies
            // after a successful praise; any other value, including null, shows the plain icon.
            if ("0".equals(accountEntity.getPraFlag()))
                bindView(v, R.drawable.big_zan_f2);
            else
                bindView(v, R.drawable.big_zan_n);

        }
    }

    private void loadAnimations() {
        this.pushDownAnim = AnimationUtils.loadAnimation(this, R.anim.push_down);
        this.pushUpAnim = AnimationUtils.loadAnimation(this, R.anim.push_up);
        this.popDownAnim = AnimationUtils.loadAnimation(this, R.anim.pop_down);
        this.popUpAnim = AnimationUtils.loadAnimation(this, R.anim.pop_up);
    }

    /**
     * The only request for the pager's content; onPostHandle handles the reply under
     * SPORT_PHOTO_DETAIL.
     */
    private void requestAlbumPhotos() {

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("albumId", albumId);
        this.requestManager.sendRequest(Constants.SPORT_PHOTO_DETAIL, params, false, AlbumPhotoEntityList.class, true, false);
    }

    /**
     * Adds a praise to the whole album, not to one photo. The count and icon change only after the
     * server confirms, in onPostHandle.
     */
    private void praise() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("praAddress", "");
        params.put("albumId", albumId);//相册ID
        params.put("addFlag", "1");
        params.put("praiseType", "1");//相册点赞
        this.requestManager.sendRequest(Constants.PHOTO_ADD_ZAN, params, false, null, true, false);
    }

    /**
     * Posts the comment against both the foreign-key id and the album; on success, onPostHandle
     * increments the number on the comment label.
     */
    private void submitComment(String text) {
        //请求
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("commType", "1000");
        params.put("fkId", fkId);
        params.put("content", text);
        params.put("albumId", albumId);
        params.put("pubType", "0");
        params.put("position", "");
        params.put("bycommUserid", "");
        this.requestManager.sendRequest(Constants.CREATECOMMENT, params, false, null, true, false);

    }

    /**
     * The map holds Object values so that the id list can be sent as one parameter. Each id is
     * wrapped in single quotes, so album id 42 is sent as the string '42' inside the list.
     */
    private void deleteAlbum() {
        HashMap<String, Object> params = new HashMap<String, Object>();

        List<String> idsList = new ArrayList<String>();

        idsList.add("'" + albumId + "'");
        params.put("albumIdList", idsList);
        //判断删除哪个模块
        params.put("enterAlbumModule", albumType);
        this.requestManager.sendRequest(Constants.PHOTO_DEL, params, false, null, true, false);
    }

    /**
     * Runs PhotoSaveRunnable on a new thread rather than the UI thread. Returns at once when the
     * photo list has not arrived or held no usable paths.
     */
    private void saveImages() {
        if (imageUrls.size() == 0)
            return;
        new Thread(new PhotoSaveRunnable(this)).start();
    }

    /**
     * Downloads urlPath into filePath and returns that file, or returns null when opening, reading
     * or writing throws an IOException. The call blocks on the network, so on Android it must run
     * off the main thread. The upload folder is created first if it is absent, and the connection
     * is disconnected and the output stream closed in every case.
     */
    public static File downloadFile(String filePath, String urlPath) {

        URL url = null;
        HttpURLConnection urlConn = null;
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;

        File file = new File(filePath);
        File uploadFile = new File(uploadDir);
        if (uploadFile.exists() == false) {
            uploadFile.mkdirs();
        }

        if (file.exists() == true) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            url = new URL(urlPath);
            urlConn = (HttpURLConnection) url.openConnection();
            // Both streams use 8 KB (1024 * 8) buffers, so the byte-at-a-time loop below mostly
            // reads and writes memory rather than the socket or the disk.
            bis = new BufferedInputStream(urlConn.getInputStream(), 1024 * 8);
            bos = new BufferedOutputStream(new FileOutputStream(file), 1024 * 8);

            int i = 0;
            // read returns a byte as a value from 0 to 255, or -1 only at the end of the stream,
            // so a zero byte does not stop the copy.
            while ((i = bis.read()) != -1) {
                bos.write(i);
            }
        } catch (IOException e) {
            return null;
        } finally {
            if (urlConn != null) {
                urlConn.disconnect();
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    // close failures are ignored
                }
            }
        }

        return file;

    }

    @Override
    protected void onPostHandle(int what, Object responseObj, boolean isSucess, int type, Object statuCode, Object errorStr) {
        super.onPostHandle(what, responseObj, isSucess, type, statuCode, errorStr);
        if (isSucess) {
            switch (what) {

                //相册点赞
                case Constants.PHOTO_ADD_ZAN:
                {
                    // Increments the local count instead of fetching it again; for example, "7"
                    // becomes "8". The flag becomes "0", so later taps on zanView send nothing.
                    int chanNum = Integer.parseInt(album.getChanNum());
                    album.setChanNum("" + (chanNum + 1));
                    album.setPraFlag("0");
                    bindView(findViewById(R.id.zan_count), album.getChanNum());
                    bindView(findViewById(R.id.zan2), R.drawable.big_zan_f2);
                }
                break;
                //取消点赞
                case Constants.PHOTO_CANCLE_ZAN: {
                    // Mirrors the praise case: the count goes down by one, the flag goes back to
                    // "1" and the plain icon returns. Flag "1" lets the next zanView tap praise
                    // again.
                    int chanNum = Integer.parseInt(album.getChanNum());
                    album.setChanNum("" + (chanNum - 1));
                    album.setPraFlag("1");
                    bindView(findViewById(R.id.zan_count), album.getChanNum());
                    bindView(findViewById(R.id.zan2), R.drawable.big_zan_n);
                }
                break;
                //删除相册
                case Constants.PHOTO_DEL:
                    ToastHelper.getInstance(this).show("删除成功!");

                    SportPhotoNotify event = new SportPhotoNotify();
                    event.setId(albumId);

                    // Result code 909 is set only for activity albums (type "1"); for any other
                    // type the caller receives no result before the screen closes.
                    if (albumType.equals("1"))
                        setResult(909, new Intent(PhotoActivity.this, WaterFallActivity.class));
                    finish();
                    break;
                //评论
                case Constants.CREATECOMMENT:
                    ToastHelper.getInstance(PhotoActivity.this).show("评论成功！");
                    // Works from the label text, not from the entity, so the label must hold a
                    // plain integer; for example, "3" becomes "4".
                    TextView commentCountView = (TextView) findViewById(R.id.comment_count);
                    int commentCount = Integer.parseInt(commentCountView.getText().toString());
                    bindView(findViewById(R.id.comment_count), "" + (commentCount + 1));
                    break;
                //相册图片列表
                case Constants.SPORT_PHOTO_DETAIL:
                    // A missing or empty list returns early, which leaves the pager without an
                    // adapter and the counter unchanged.
                    List<AlbumPhotoEntity> list = ((AlbumPhotoEntityList) responseObj).getAlbumPhotoList();
                    if (list == null || list.size() == 0)
                        return;
                    photoIndex = 0;
                    // The total is list.size(), taken before entries with an empty big-picture
                    // path are skipped; with 5 entries the label reads "1/5".
                    countText.setText((photoIndex + 1) + "/" + list.size());
                    for (AlbumPhotoEntity albumPhotoEntity : list) {
                        String path = albumPhotoEntity.getBigpicPath();
                        if (path == null || StringUtil.isEmpty(path)) continue;
                        // URLs are appended, not replaced. The photo list is requested once, from
                        // onCreate.
                        imageUrls.add(path);
                    }
                    pager.setAdapter(new PhotoAdapter(imageUrls));
                    break;

                //推荐到热点
                case Constants.PUSHTOHOT:
                    // Both dialogs are closed, on success and on failure alike, because the action
                    // can come from either one.
                    ToastHelper.getInstance(PhotoActivity.this).show("推荐到热点成功");
                    if (photoMoreDialog != null)
                        photoMoreDialog.dismiss();
                    if (otherMoreDialog != null)
                        otherMoreDialog.dismiss();
            }

        } else {
            // Failures of the photo-list and praise requests have no case here and show nothing.
            switch (what) {
                case Constants.PHOTO_DEL:
                    ToastHelper.getInstance(this).show("删除相册失败");
                    break;

                case Constants.CREATECOMMENT:
                    ToastHelper.getInstance(PhotoActivity.this).show("评论失败！");
                    break;

                case Constants.PUSHTOHOT:
                    ToastHelper.getInstance(PhotoActivity.this).show("" + errorStr);
                    if (photoMoreDialog != null)
                        photoMoreDialog.dismiss();
                    if (otherMoreDialog != null)
                        otherMoreDialog.dismiss();
                    break;
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Deletes the album as a whole, not just the photo currently shown.
            case R.id.yes:
                //删除所有图片
                if (deleteDialog != null)
                    deleteDialog.dismiss();
                deleteAlbum();
                break;
            case R.id.view:
                Intent viewIntent = new Intent(this, ViewDetailActivity.class);
                viewIntent.putExtra("userId", album.getCreateUser());
                viewIntent.putExtra("albumId", albumId);
                viewIntent.putExtra("albumEntity", album);
                viewIntent.putExtra("fkId", fkId);

                this.startActivity(viewIntent);
                break;
            case R.id.more:
                // Chooses the push type passed to the dialog. Topic albums (type "0") always use
                // "1"; other types use the album's own push type when it is non-empty, else "0".
                // For example, type "1" with an empty push type gives "0".
                String pushType2 = "0";
                if (albumType.equals("0")) {
                    pushType2 = "1";
                } else {
                    if (!StringUtil.isEmpty(album.getPushType())) {
                        pushType2 = album.getPushType();
                    }
                }
                // The owner's dialog is shown when the album creator matches the logged-in user
                // id. Personal (type "4") and topic (type "0") albums pass true for both dialog
                // flags; other types pass isMySport and isMyPhoto from the intent.
                if (albumType.equals("4")) {
                    if (album.getCreateUser().equals(AppContext.UserSession.getLoginEntity().getUserId())) {
                        photoMoreDialog = new ImageOperateDialog(PhotoActivity.this
                                , this, this, this, this, this, true, true, pushType2);
                        photoMoreDialog.show();
                    } else {
                        otherMoreDialog = new ImageOperateDialog2(PhotoActivity.this, this, this, this, pushType2);
                        otherMoreDialog.show();

                    }
                } else {
                    if (album.getCreateUser().equals(AppContext.UserSession.getLoginEntity().getUserId())) {
                        //来自热点专题
                        if (albumType.equals("0")) {
                            photoMoreDialog = new ImageOperateDialog(PhotoActivity.this
                                    , this, this, this, this, this, true, true, pushType2);
                            photoMoreDialog.show();
                        } else {
                            photoMoreDialog = new ImageOperateDialog(PhotoActivity.this
                                    , this, this, this, this, this, isMySport, isMyPhoto, pushType2);
                            photoMoreDialog.show();
                        }

                    } else {
                        otherMoreDialog = new ImageOperateDialog2(PhotoActivity.this, this, this, this, pushType2);
                        otherMoreDialog.show();

                    }
                }


                break;
            case R.id.clean:
                if (photoMoreDialog != null)
                    photoMoreDialog.dismiss();
                if (otherMoreDialog != null)
                    otherMoreDialog.dismiss();
                break;
            case R.id.saveImage:
                //保存图片
                if (photoMoreDialog != null)
                    photoMoreDialog.dismiss();
                if (otherMoreDialog != null)
                    otherMoreDialog.dismiss();
                saveImages();
                break;
            case R.id.tjdrd:
                //推荐到热点
            {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("albumId", albumId);
                requestManager.sendRequest(Constants.PUSHTOHOT, params, false, null, true, false);
            }
            break;
            case R.id.delImage:
                //删除图片
                if (photoMoreDialog != null)
                    photoMoreDialog.dismiss();
                // A new confirmation dialog is built each time; the yes case above closes it and
                // runs deleteAlbum.
                deleteDialog = new DeleteImageDialog(this, this);
                deleteDialog.show();
                break;

            case R.id.albumFkName:
                // Opens the activity detail for the album's foreign key, preferring fkId over
                // albumFkId; when both are empty the tap does nothing.
                if (!StringUtil.isEmpty(album.getFkId())) {
                    Intent intent = new Intent(this, SportDetail2Activity.class);
                    intent.putExtra("actId", album.getFkId());
                    startActivity(intent);
                } else if (!StringUtil.isEmpty(album.getAlbumFkId())) {
                    Intent intent = new Intent(this, SportDetail2Activity.class);
                    intent.putExtra("actId", album.getAlbumFkId());
                    startActivity(intent);
                }
                break;

            case R.id.zanView:
                // Only flag "1" sends a praise. With flag "0" the album counts as already praised
                // and the tap is ignored.
                if ("1".equals(album.getPraFlag())) {
                    praise();
                }
                break;
            case R.id.createComment:
                // Type 11 and request code 11 ask the input screen for a comment; onActivityResult
                // matches the reply by its result code.
                Intent i = new Intent(PhotoActivity.this, InputStringActivity.class);
                i.putExtra("type", 11);
                startActivityForResult(i, 11);
                overridePendingTransition(R.anim.a2,R.anim.a1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent arg2) {
        super.onActivityResult(requestCode, resultCode, arg2);
        // Switches on resultCode rather than requestCode. Result 11 carries the comment under the
        // extra key "String", which is submitted unchanged.
        switch (resultCode) {
            case 11:
                submitComment(arg2.getStringExtra("String"));
                break;
        }
    }

    /**
     * Asks the media scanner to index the file at path without giving a MIME type; completion is
     * reported to PhotoScanListener.
     */
    final void scanFile(String path) {

        MediaScannerConnection.scanFile(this, new String[]{path},
                null, new PhotoScanListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds the comment count from the shared static field on every resume, including the
        // first one after onCreate.
        bindView(findViewById(R.id.comment_count), ViewDetailActivity.commentCount);
    }

}
