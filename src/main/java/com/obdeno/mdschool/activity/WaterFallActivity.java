/*
 * Shows a staggered grid of albums for one fkId and album type, loaded 10 at a time with a
 * creation-date cursor, and lets the user select and delete albums. Each onResume leaves edit mode
 * and reloads from the first page. Replies come back through onPostHandle, which replaces or
 * appends adapter items depending on the cursor sent, and keeps allAlbums as every album loaded
 * since the last first page. Edit mode narrows the grid to the user's own albums unless isMySport
 * is set, and leaving it restores allAlbums. A finished release and a finished delete both reload
 * from the first page.
 */
package com.obdeno.mdschool.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.common.PhotoActivity;
import com.obdeno.mdschool.activity.sport.ReleaseImageActivity;
import com.obdeno.mdschool.activity.sport.SportDetail2Activity;
import com.obdeno.mdschool.adapter.AlbumWaterfallAdapter;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.eventbus.EventBus;
import com.obdeno.mdschool.model.comm.AlbumEntity;
import com.obdeno.mdschool.model.comm.AlbumEntityList;
import com.obdeno.mdschool.model.sport.SportPhotoNotify;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.activity.gesturelock.DisplayUtil;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.dialog.ConfirmOrCancelDialog;
import com.obdeno.mdschool.view.staggered.StaggeredGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WaterFallActivity extends BaseActivity implements View.OnClickListener {

    HttpRequester requester;

    StaggeredGridView gridView;

    AlbumWaterfallAdapter galleryAdapter;
    /**
     * The most recent page received. It may be null when the reply has no list.
     */
    List<AlbumEntity> albums;
    /**
     * Every album loaded since the last first-page reply. refreshList and showAllAlbums rebuild
     * the grid from it.
     */
    List<AlbumEntity> allAlbums = new ArrayList<AlbumEntity>();

    View delView;
    String fkId;

    ConfirmOrCancelDialog dialog;
    /**
     * Snapshot of the checked albums taken when delete is tapped. Confirm deletes exactly these.
     */
    List<AlbumEntity> selectedAlbums;
    String cameraPath;
    TextView editButton;
    View backButton;
    /**
     * In edit mode, true shows every loaded album and false shows only the user's own.
     */
    boolean isMySport;
    View bottomBar;
    /**
     * -1 when the extra is absent. A value of 1 hides both the edit button and the bottom bar.
     */
    private int fromVenue;
    /**
     * Read from the extra "albuType", spelled as the sender writes it.
     */
    String albumType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.water_fall_activity);
        initViews();
    }

    @Override
    protected void onDestroy() {
        System.gc();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Runs on first display as well as on every return, so the initial album load happens here
        // rather than in onCreate.
        galleryAdapter.setSelectMode(false);
        editButton.setText("编辑");
        bottomBar.setVisibility(View.GONE);
        pageCreateDate = "";
        loadAlbums(pageCreateDate);
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(Activity.RESULT_OK, new Intent(this,
                SportDetail2Activity.class));
        overridePendingTransition(R.anim.a2, R.anim.a1);
        finish();
    }

    /**
     * When true, openAlbum shifts the grid position back by one before reading the adapter.
     */
    boolean headerShown;

    private void initViews() {
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new WaterFallBackListener(this));
        boolean isJoin = getIntent().getBooleanExtra("isJoin", false);

        fkId = getIntent().getStringExtra("fkId");

        albumType = getIntent().getStringExtra("albuType");

        gridView = (StaggeredGridView) findViewById(R.id.gridview);
        Display d = getWindowManager().getDefaultDisplay();
        Integer width = d.getWidth();
        // Two columns share the screen minus 30 dp. For example, a 1080 px screen at density 3
        // gives (1080 - 90) / 2 = 495 px per column.
        width = (width - DisplayUtil.dipToPx(getApplicationContext(), 30)) / 2;
        galleryAdapter = new AlbumWaterfallAdapter(this,
                R.layout.item_gallery, width, isJoin, albumType);

        gridView.setAdapter(galleryAdapter);
        gridView.setOnScrollListener(new WaterFallScrollListener(this));
        galleryAdapter.notifyDataSetChanged();
        requester = new HttpRequester(this, bHandler, this);
        ViewBinder.bindView(findViewById(R.id.top_title),
                getString(R.string.sport_detail_photo1));
        delView = findViewById(R.id.del);
        editButton = (TextView) findViewById(R.id.ok);
        editButton.setOnClickListener(this);
        // Editing is offered only when the isJoin extra is true.
        editButton.setVisibility(isJoin ? View.VISIBLE : View.GONE);
        isMySport = getIntent().getBooleanExtra("isMySport", false);
        bottomBar = findViewById(R.id.bottom);


        fromVenue = getIntent().getIntExtra("isFromVenue", -1);
        if (fromVenue == 1) {
            bottomBar.setVisibility(View.GONE);
            editButton.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the album at the adapter position and flags it as the user's own when its createUser
     * equals the session user id. The result comes back with request code 909.
     */
    public void openAlbum(int position) {// 打开相簿
        AlbumEntity albumEntity;
        if (headerShown) {
            albumEntity = (AlbumEntity) galleryAdapter.getItem(position - 1);
        } else {
            albumEntity = (AlbumEntity) galleryAdapter.getItem(position);
        }
        String id = AppContext.UserSession.getLoginEntity().getUserId();
        boolean isMyPhoto = albumEntity.getCreateUser().equals(id);
        Intent intent = new Intent(getApplicationContext(), PhotoActivity.class);
        intent.putExtra("albuType", albumType);
        intent.putExtra("fkId", albumEntity.getFkId());
        intent.putExtra("albumId", albumEntity.getAlbumId());
        intent.putExtra("AlbumEntity", albumEntity);

        intent.putExtra("isMySport", isMySport);
        intent.putExtra("ismyPhoto", isMyPhoto);
        startActivityForResult(intent, 909);
    }

    /**
     * fkId is sent as both "fkId" and "actid", with an empty path. Request code 1 is handled in
     * onActivityResult.
     */
    public void startRelease() {// 发布相簿
        Intent intent = new Intent(getApplicationContext(),
                ReleaseImageActivity.class);
        intent.putExtra("fkId", fkId);
        intent.putExtra("albuType", albumType);
        intent.putExtra("actid", fkId);
        intent.putExtra("path", "");
        intent.putExtra("modulename", "activity");
        startActivityForResult(intent, 1);

    }

    /**
     * Cursor for the next page: the pcreateDate of the last album in the latest non-empty reply,
     * or empty for the first page.
     */
    String pageCreateDate = "";
    /**
     * The cursor sent with the latest request. The reply reads it to decide between replacing and
     * appending.
     */
    String requestedPageDate = "";
    boolean loading = false;
    /**
     * True only after a reply returned exactly 10 albums, the requested page size.
     */
    boolean hasMore = false;

    /**
     * Sends a praise for one album. Only the superclass handles the PHOTO_ADD_ZAN reply.
     */
    public void praiseAlbum(String albumId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("praAddress", "");
        params.put("albumId", albumId);
        params.put("addFlag", "1");
        params.put("praiseType", "1");
        requester.sendRequest(Constants.PHOTO_ADD_ZAN, params, false, null, true,
                false);
    }

    /**
     * Requests the page after the current cursor. If the cursor is still empty, the reply replaces
     * the items instead.
     */
    final void reload() {
        loadAlbums(pageCreateDate);
    }

    /**
     * The parameter shadows the field. Whatever is passed is recorded in requestedPageDate and
     * sent as pcreateDate.
     */
    private void loadAlbums(String pageCreateDate) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("albuType", albumType);
        params.put("fkId", fkId);
        requestedPageDate = pageCreateDate;
        params.put("pcreateDate", pageCreateDate);
        params.put("psize", "10");
        params.put("createUser", "");
        requester.sendRequest(Constants.PHOTO_LIST, params, false,
                AlbumEntityList.class, true, false);
    }

    private void deleteAlbums(List<String> albumIdList) {
        // The map holds Object values because albumIdList is sent as a list rather than a string.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("albumIdList", albumIdList);
        params.put("enterAlbumModule", "1");
        requester.sendRequest(Constants.PHOTO_DEL, params, false,
                null, true, false);
    }

    @Override
    protected void onPostHandle(int action, Object result, boolean isSuccess,
                                int respCode, Object exHint, Object target) {
        super.onPostHandle(action, result, isSuccess, respCode, exHint, target);
        if (!isSuccess) {
            switch (action) {
                case Constants.PHOTO_DEL:
                    ToastHelper.getInstance(WaterFallActivity.this).show(
                            "删除相册失败");
                    break;
            }
        } else {
            switch (action) {
                case Constants.PHOTO_LIST:
                    albums = ((AlbumEntityList) result).getAlbumList();
                    // The cursor sent with the latest request is checked here. An empty cursor
                    // means this reply is a first page and replaces the items; otherwise the items
                    // are appended.
                    if (!TextUtils.isEmpty(requestedPageDate)) {
                        galleryAdapter.addItems(albums);
                    } else {
                        galleryAdapter.setItems(albums);
                        // On a first page, allAlbums starts over and is then filled from this
                        // reply just below.
                        allAlbums = new ArrayList<AlbumEntity>();
                    }
                    if (albums != null) {
                        allAlbums.addAll(albums);
                    }
                    if (albums != null && albums.size() != 0) {
                        // A full page of 10 suggests more may follow. The cursor moves only on a
                        // non-empty page, so an empty reply leaves it where it was.
                        if (albums.size() == 10) {
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }
                        pageCreateDate = albums.get(albums.size() - 1)
                                .getPcreateDate();
                    } else {
                        hasMore = false;
                    }
                    // The delete button responds only after at least one album list has loaded.
                    delView.setOnClickListener(this);
                    // Posted after every successful album page, first or later.
                    EventBus.getDefault().post("相册有更新");
                    break;
                case Constants.PHOTO_DEL:
                    // After a delete, the list reloads from the first page and edit mode is left.
                    pageCreateDate = "";
                    loadAlbums(pageCreateDate);
                    galleryAdapter.setSelectMode(false);
                    editButton.setText("编辑");
                    bottomBar.setVisibility(View.GONE);
                    break;
            }
        }
    }

    private void refreshList() {
        if (isMySport) {
            // A copy is passed so the adapter never shares allAlbums itself.
            galleryAdapter.setItems(new ArrayList<AlbumEntity>(allAlbums));
        } else {
            // Keeps only albums whose createUser equals the session user id. For example, 5 loaded
            // albums with 2 by the user leave 2 in the grid.
            List<AlbumEntity> ownAlbums = new ArrayList<AlbumEntity>();
            String id = AppContext.UserSession.getLoginEntity().getUserId();
            for (AlbumEntity entity : allAlbums) {
                if (entity.getCreateUser().equals(id)) {
                    ownAlbums.add(entity);
                }
            }
            galleryAdapter.setItems(ownAlbums);
        }
    }

    private void showAllAlbums() {
        galleryAdapter.setItems(new ArrayList<AlbumEntity>(allAlbums));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                // The button's text is the mode flag: one label enters edit mode and the other
                // leaves it.
                if (editButton.getText().toString().equals("编辑")) {
                    galleryAdapter.setSelectMode(true);
                    refreshList();
                    editButton.setText("完成");
                    bottomBar.setVisibility(View.VISIBLE);
                } else {
                    galleryAdapter.setSelectMode(false);
                    editButton.setText("编辑");
                    bottomBar.setVisibility(View.GONE);
                    showAllAlbums();
                }
                break;
            case R.id.del:
                // Copied now so the confirm step deletes what was checked when delete was tapped.
                selectedAlbums = new ArrayList<AlbumEntity>();
                selectedAlbums.addAll(galleryAdapter.getCheckedItems());
                if (selectedAlbums.size() > 0) {
                    // This activity is the listener for both dialog buttons; they are handled by
                    // id under confirm and cancel.
                    dialog = new ConfirmOrCancelDialog(this,
                            "删除照片后不能恢复\n确定删除吗?", this, this);
                } else {
                    ToastHelper.getInstance(WaterFallActivity.this).show("请选择要删除的相册~");
                }
                break;
            case R.id.confirm:
                dialog.dismissDialog();
                // Only album ids are sent, in the order they were selected.
                List<String> albumIdList = new ArrayList<String>();
                for (int i = 0; i < selectedAlbums.size(); i++) {
                    albumIdList.add(selectedAlbums.get(i).getAlbumId());
                }
                deleteAlbums(albumIdList);
                break;
            case R.id.cancel:
                dialog.dismissDialog();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is a release, and success reloads from the first page.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            hasMore = true;
            pageCreateDate = "";
            loadAlbums("");
        }
        if (resultCode == 909) {
            hasMore = true;
            pageCreateDate = "";
            loadAlbums("");
        }
        // A picked image's content URI is turned into a file path, then handed to
        // ReleaseImageActivity with request code 1, so a successful release reloads through the
        // first branch.
        if (resultCode == RESULT_OK && requestCode == 3001) {
            Uri uri = data.getData();
            String path = getPath(uri);
            Intent intent = new Intent(getApplicationContext(),
                    ReleaseImageActivity.class);
            intent.putExtra("actid", fkId);
            intent.putExtra("path", path);
            startActivityForResult(intent, 1);
        }
        // Same hand-off for a camera shot, using the stored cameraPath.
        if (resultCode == RESULT_OK && requestCode == 3023) {
            Intent intent = new Intent(getApplicationContext(),
                    ReleaseImageActivity.class);
            intent.putExtra("actid", fkId);
            intent.putExtra("path", cameraPath);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * With an id, each adapter item whose albumId matches is removed. Removing through the
     * iterator avoids ConcurrentModificationException. Without an id, every album in the notify
     * list is removed with removeAll, which relies on AlbumEntity equality.
     */
    public void onEventMainThread(SportPhotoNotify snyc) {
        if (snyc.getId() != null) {
            Iterator<AlbumEntity> iterator = galleryAdapter.items.iterator();
            while (iterator.hasNext()) {
                AlbumEntity entity = iterator.next();
                if (snyc.getId().equals(entity.getAlbumId())) {
                    iterator.remove();
                    galleryAdapter.notifyDataSetChanged();
                }
            }
        } else {
            galleryAdapter.items.removeAll(snyc.getList());
            galleryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public String getPath(Uri mUri) {
        String filePath = null;
        if (!StringUtil.isEmpty(mUri.getAuthority())) {
            String[] cols = { "_data" };
            Cursor cursor = managedQuery(mUri, cols, null, null, null);
            int column_index = cursor
                    .getColumnIndexOrThrow("_data");
            cursor.moveToFirst();
            filePath = cursor.getString(column_index);
        }
        return filePath;
    }

}
