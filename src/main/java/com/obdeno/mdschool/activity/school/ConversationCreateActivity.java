/*
 * Lets the user write a titled topic with one to nine pictures and posts it under the category
 * passed in the intent. Each picture chosen from the album, the camera or the multi-select screen
 * is recorded twice, in step: its file path in selectedPaths, which drives validation and upload,
 * and a downsampled bitmap in PhotoGridAdapter for the preview grid. Submitting checks title,
 * content and picture count, then starts one upload thread per path, all tagged with the same
 * albumId and reporting to handler. submitTopic sends the text with that albumId, and a successful
 * create sets result 111 and finishes.
 */
package com.obdeno.mdschool.activity.school;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.images.ImageGridAdapter;
import com.obdeno.mdschool.common.ApiConfig;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.request.AlbumImageUploadThread;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.view.LoadingDialog;
import com.obdeno.mdschool.view.MGridView;
import com.obdeno.mdschool.view.ToastHelper;
import com.pgyersdk.crash.PgyCrashManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：发帖Activity
 **/
public class ConversationCreateActivity extends BaseActivity implements View.OnClickListener {


    //选择照片
    private static final int REQUEST_ALBUM = 3001;
    /**
     * Request codes matched in onActivityResult, for a single album pick and for a camera shot.
     */
    private static final int REQUEST_CAMERA = 3023;
    private TextWatcher contentWatcher = new ContentWatcher(this);


    /**
     * Paths of chosen pictures in the order added, without duplicates; PhotoGridAdapter holds a
     * reference to this list and keeps its bitmaps in the same order.
     */
    List<String> selectedPaths = new ArrayList<>();
    EditText contentEdit;
    private TextView tipsView;
    TextView numTip;
    PhotoGridAdapter photoAdapter;
    MGridView gridView;
    private EditText titleEdit;
    private String currentPath;
    private TextView submitButton;
    public HttpRequester requestHelper;
    private String topicCategoryId;
    /**
     * Receives messages from the AlbumImageUploadThread instances started in uploadImages.
     */
    Handler handler = new ConversationCreateHandler(this);
    private TextView titleView;
    LoadingDialog progressDialog;
    int counter = 0;
    /**
     * Zero until the first upload, then a System.nanoTime value kept for the life of the screen,
     * so every picture in a submission, and any later attempt, uses the same album id that
     * submitTopic sends.
     */
    long albumId;
    /**
     * Stops a second batch of uploads from starting while one is running; uploadImages clears it
     * and onPostHandle sets it again.
     */
    boolean canUpload = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation_create);
        MetricsUtil.initMetrics(this);
        requestHelper = new HttpRequester(this, bHandler, this);
        // Without extras, getExtras returns null and the lookup throws, leaving the category
        // empty.
        try {
            Bundle extras = getIntent().getExtras();
            topicCategoryId = extras.getString("topicCategoryId", "");
        } catch (Exception e) {
            PgyCrashManager.reportCaughtException(this, e);
            topicCategoryId = "";
        }
        initViews();
    }

    private void initViews() {
        titleEdit = (EditText) findViewById(R.id.con_create_title);
        // Input filters cap titles at 20 characters and content at 2000, so longer typed or pasted
        // text is cut as it is entered.
        titleEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        titleEdit.addTextChangedListener(new ConversationTitleWatcher(this));
        contentEdit = (EditText) findViewById(R.id.con_create_content);
        contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2000)});
        contentEdit.requestFocus();
        contentEdit.addTextChangedListener(contentWatcher);
        tipsView = (TextView) findViewById(R.id.con_create_tips);
        tipsView.setTextSize(MetricsUtil.toPxWidth(40));
        numTip = (TextView) findViewById(R.id.num);
        numTip.bringToFront();
        numTip.setTextSize(MetricsUtil.toPxWidth(45));
        titleView = (TextView) findViewById(R.id.top_title);
        titleView.setText("发布");
        submitButton = (TextView) findViewById(R.id.titleButton);
        submitButton.setText("提交");
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setOnClickListener(this);
        gridView = (MGridView) findViewById(R.id.gridView);
        photoAdapter = new PhotoGridAdapter(selectedPaths);
        gridView.setAdapter(photoAdapter);
        gridView.setOnItemClickListener(new ConversationPhotoPickItemClickListener(this));

    }

    /**
     * These counts are the only limit on album picks, which onActivityResult adds without checking
     * the total; for example, 10 pictures show "最多上传9张图片" and nothing is uploaded.
     */
    public void submit() {
        if (selectedPaths.size() == 0) {
            ToastHelper.getInstance(this).show("请添加图片!");
        } else if (selectedPaths.size() > 9) {
            ToastHelper.getInstance(this).show("最多上传9张图片");
        } else {
            uploadImages();
        }
    }

    /**
     * Sends the title and content as typed, with the category and album id; no image data goes
     * with it, and the pictures are linked only through albumId.
     */
    public void submitTopic() {
        Map<String, String> data = new HashMap<>();
        data.put("albumId", albumId + "");
        data.put("topicCategoryId", topicCategoryId);
        data.put("title", titleEdit.getText().toString());
        data.put("msgContent", contentEdit.getText().toString());
        requestHelper.sendRequest(Constants.CREATE_CONVERSATION, data, false, null, true, false);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ALBUM:
                    Uri uri = data.getData();
                    currentPath = getPath(uri);
                    if (!selectedPaths.contains(currentPath)) {
                        // inSampleSize 4 decodes a quarter of the width and height, so a 4000x3000
                        // photo becomes a 1000x750 preview bitmap; the upload still reads the full
                        // file from its path.
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = 4;
                        Bitmap bitmap = BitmapFactory.decodeFile(currentPath, options);
                        // The bitmap is added just before the path, so both lists grow together
                        // and preview position n matches selectedPaths index n.
                        photoAdapter.addBitmap(bitmap);
                        selectedPaths.add(currentPath);
                        updateTipsVisibility();
                    }
                    break;
                case REQUEST_CAMERA:
                    // A shot is accepted only while fewer than 9 pictures are held; at 9 the toast
                    // reports 0 left.
                    if (selectedPaths.size() + 1 <= 9) {
                        currentPath = mCurrentPhotoFile.getPath();
                        if (!selectedPaths.contains(currentPath)) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inSampleSize = 4;
                            Bitmap bitmap = BitmapFactory.decodeFile(currentPath, options);
                            photoAdapter.addBitmap(bitmap);
                            selectedPaths.add(currentPath);
                            updateTipsVisibility();
                        }
                    } else {
                        ToastHelper.getInstance(this).show("您最多还可以上传" + (9 - selectedPaths.size()) + "张照片");
                    }
                    break;
            }
        }// 选取多张图片
        else if (resultCode == 1104) {
            // The whole multi-selection from ImageGridAdapter's static list is accepted or
            // rejected at once: with 6 pictures held and 4 picked, 10 exceeds 9, nothing is added
            // and the toast says 3 remain. Paths already held still count toward the total but are
            // skipped when adding.
            if (selectedPaths.size() + ImageGridAdapter.selectedPaths.size() <= 9) {
                for (int i = 0; i < ImageGridAdapter.selectedPaths.size(); i++) {
                    currentPath = ImageGridAdapter.selectedPaths.get(i);
                    if (!selectedPaths.contains(currentPath)) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = 4;
                        Bitmap bitmap = BitmapFactory.decodeFile(currentPath, options);
                        photoAdapter.addBitmap(bitmap);
                        selectedPaths.add(currentPath);
                        updateTipsVisibility();
                    }
                }
            } else {
                ToastHelper.getInstance(this).show("您最多还可以上传" + (9 - selectedPaths.size()) + "张照片");
            }

        }
    }

    final void updateTipsVisibility() {
        if (selectedPaths != null && selectedPaths.size() > 0) {
            tipsView.setVisibility(View.GONE);
        } else {
            tipsView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getPath(Uri uri) {
        String path = null;
        String[] projection = {"_data"};
        if (!StringUtil.isEmpty(uri.getAuthority())) {
            Cursor cursor = managedQuery(uri, projection, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow("_data");
            cursor.moveToFirst();
            path = cursor.getString(column_index);
        }
        return path;
    }

    @Override
    protected void onPostHandle(int requestCode, Object object, boolean isResultNormal, int statusCode, Object response, Object msg) {
        if (isResultNormal) {
            switch (requestCode) {
                case Constants.CREATE_CONVERSATION:
                    // Uploading is allowed again, and result 111 makes ConversationActivity reload
                    // its list from page 1.
                    canUpload = true;
                    ToastHelper.getInstance(this).show("话题创建成功!");
                    setResult(111);
                    finish();
                    break;
            }
        } else {
            if (msg != null) {
                ToastHelper.getInstance(this).show(msg.toString());
                canUpload = true;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleButton:
                // Title and content must both be non-empty before submit checks the picture count.
                if ((titleEdit.getText().toString()).equals("")) {
                    ToastHelper.getInstance(ConversationCreateActivity.this).show("请输入话题标题~");
                    return;
                }
                if ((contentEdit.getText().toString()).equals("")) {
                    ToastHelper.getInstance(ConversationCreateActivity.this).show("请输入话题内容~");
                    return;
                }
                submit();
                break;
        }
    }


    private void uploadImages() {
        // For example, 3 pictures with canUpload true start 3 threads at once; canUpload is
        // cleared first, so a second tap does nothing until onPostHandle sets it again.
        if (selectedPaths.size() > 0 && canUpload) {
            canUpload = false;
            if (albumId == 0) {
                albumId = System.nanoTime();
            }
            progressDialog = new LoadingDialog(this);
            progressDialog.show();
            for (int i = 0; i < selectedPaths.size(); i++) {
                new AlbumImageUploadThread(this, handler, ApiConfig.uploadUrl, selectedPaths.get(i), albumId + "", AppContext.UserSession.getLoginEntity().getUserId(), "talk", false).start();
            }
        }
    }


    /**
     * Grid preview of the chosen bitmaps plus one trailing add cell; getItem and getItemId carry
     * no data, so clicks are handled by position.
     */
    public class PhotoGridAdapter extends BaseAdapter {
        final ConversationCreateActivity activity = ConversationCreateActivity.this;
        LayoutInflater inflater;
        List<Bitmap> bitmaps = new ArrayList<>();
        List<String> paths;

        public PhotoGridAdapter(List<String> paths) {
            super();
            inflater = LayoutInflater.from(ConversationCreateActivity.this);
            this.paths = paths;
        }

        /**
         * With 3 bitmaps the grid has 4 cells: positions 0 to 2 are pictures and position 3 is the
         * add cell.
         */
        @Override
        public int getCount() {
            // 末尾多一项作为添加按钮
            if (bitmaps == null) {
                return 1;
            } else {
                return bitmaps.size() + 1;
            }
        }

        public void addBitmap(Bitmap bitmap) {
            bitmaps.add(bitmap);
            notifyDataSetChanged();
        }

        public List<Bitmap> getBitmaps() {
            return bitmaps;
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup arg2) {
            GridViewHolder holder;
            if (convertView == null) {
                holder = new GridViewHolder();
                convertView = inflater.inflate(R.layout.item_create_con, null);
                holder.photoView = (ImageView) convertView.findViewById(R.id.imageView);
                holder.removeView = (ImageView) convertView.findViewById(R.id.remove);
                holder.cornerView1 = (ImageView) convertView.findViewById(R.id.jiao1);
                holder.cornerView2 = (ImageView) convertView.findViewById(R.id.jiao2);
                holder.cornerView3 = (ImageView) convertView.findViewById(R.id.jiao3);
                holder.cornerView4 = (ImageView) convertView.findViewById(R.id.jiao4);
                convertView.setTag(holder);
            } else {
                holder = (GridViewHolder) convertView.getTag();
            }

            // Position equal to bitmaps.size() is the trailing add cell, which is also getCount()
            // - 1, so this check and the next pick the same cell: the remove and corner marks are
            // hidden and the add drawable is shown.
            if (position == bitmaps.size()) {
                holder.removeView.setVisibility(View.GONE);
                holder.cornerView1.setVisibility(View.GONE);
                holder.cornerView2.setVisibility(View.GONE);
                holder.cornerView3.setVisibility(View.GONE);
                holder.cornerView4.setVisibility(View.GONE);
            } else {
                holder.removeView.setVisibility(View.VISIBLE);
                holder.cornerView1.setVisibility(View.VISIBLE);
                holder.cornerView2.setVisibility(View.VISIBLE);
                holder.cornerView3.setVisibility(View.VISIBLE);
                holder.cornerView4.setVisibility(View.VISIBLE);
            }

            if (position == getCount() - 1) {
                holder.photoView.setImageResource(R.drawable.cmonversation_add);
            } else {
                holder.photoView.setImageBitmap(bitmaps.get(position));
            }

            // Each bind hands the current position to a new remove listener, so a recycled cell
            // acts on the picture it now shows.
            holder.removeView.setOnClickListener(new ConversationPhotoRemoveClickListener(this, position));
            return convertView;
        }
    }

    /**
     * Caches one grid cell's image, remove button and four corner marks; stored in the cell's tag
     * so recycled cells skip the lookups.
     */
    class GridViewHolder {
        private ImageView photoView;
        private ImageView removeView;
        private ImageView cornerView1;
        private ImageView cornerView2;
        private ImageView cornerView3;
        private ImageView cornerView4;
    }

}
