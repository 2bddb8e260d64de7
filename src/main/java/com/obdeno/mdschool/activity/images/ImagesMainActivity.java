/*
 * Image picker screen: it scans device images off the main thread, groups them by folder, shows
 * the largest folder in a grid and lets the user switch folders through a popup. onCreate reads
 * the launch extras (type, type2, userId, hotId, topTitle), looks up the views, then starts the
 * scan; ImageUploadHandler completes the setup when the scan's message arrives. A camera photo
 * result goes to a crop activity, and the crop result is uploaded or returned according to type
 * and subType, with upload outcomes again delivered through the handler. In the multi-select type,
 * the chosen paths collect in ImageGridAdapter.selectedPaths instead.
 */
package com.obdeno.mdschool.activity.images;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.common.ApiConfig;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.model.ImageFloder;
import com.obdeno.mdschool.request.AlbumImageUploadThread;
import com.obdeno.mdschool.request.ChatImageUploadThread;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.LoadingDialog;
import com.pgyersdk.crash.PgyCrashManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class ImagesMainActivity extends BaseActivity implements ImageDirPopup.OnDirSelectedListener {

    RelativeLayout bottomBar;
    private ImageGridAdapter imageAdapter;
    private GridView imageGrid;
    private TextView chooseDirText;
    private TextView totalCountText;
    ProgressDialog loadingDialog;

    /**
     * The scan thread fills this set to skip folders it has already seen; it is set to null once
     * the scan ends.
     */
    HashSet<String> dirPaths = new HashSet<String>();
    List<ImageFloder> imageFloders = new ArrayList<>();

    /**
     * Null until the handler's first message runs showDirPopup; each later message replaces it
     * with a new popup.
     */
    ImageDirPopup dirPopup;

    /**
     * The scan sets this to the folder with the most images, and it is replaced whenever the user
     * picks a folder; it stays null if no folder has any image.
     */
    File currentDir;
    int maxDirImageCount;
    List<String> currentImageNames;
    int totalImageCount = 0;

    private int screenHeight;
    /**
     * Static, so the value stays readable after this activity finishes; only the type 1103 crop
     * branch writes it.
     */
    public static String croppedPath;

    LoadingDialog waitDialog;
    File cropFile;
    File photoFile;
    String actId = "";
    String hotId = "";
    String topTitle = "";
    /**
     * Created with the activity on the main thread, so messages posted by the scan and upload
     * threads are handled there.
     */
    Handler handler = new ImageUploadHandler(this);
    private ImageView addImageButton;
    /**
     * type comes from the "type" extra and subType from "type2", both -1 when absent; together
     * they choose the crop shape, the upload call and the result routing.
     */
    int type;
    int subType;
    private String userId;

    /**
     * With no folder chosen, only a toast appears. Otherwise every entry name in the folder is
     * listed, unfiltered and in reverse of File.list order, and a new adapter replaces the grid's
     * old one.
     */
    final void showCurrentDir() {
        if (currentDir == null) {
            Toast.makeText(getApplicationContext(), "没有图片", Toast.LENGTH_SHORT).show();

            return;
        }

        currentImageNames = Arrays.asList(currentDir.list());
        Collections.reverse(currentImageNames);

        imageAdapter = new ImageGridAdapter(this, currentImageNames, R.layout.grid_item, currentDir.getAbsolutePath(), type);

        imageGrid.setAdapter(imageAdapter);
        // Set here but not in onDirSelected; setAdapter there leaves this listener in place.
        imageGrid.setOnItemClickListener(new ImageGridItemClickListener(this));

        // This counts every directory entry, so it can differ from the scanned count that
        // onDirSelected shows for the same folder.
        totalCountText.setText(currentDir.list().length + "张");
        chooseDirText.setText("/" + currentDir.getName() + "   (点击更换相册)");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // result of the crop activity
            case 911: {
                try {
                    // cropFile is set by the 3023 branch before the crop starts; if it is null,
                    // the exception is caught and reported below.
                    String picPath = cropFile.getAbsolutePath();
                    if (!StringUtil.isEmpty(picPath)) {
                        waitDialog = new LoadingDialog(ImagesMainActivity.this);
                        if (waitDialog != null)
                            waitDialog.show();
                        // actId becomes the current time in milliseconds as text; for example, a
                        // clock of 1234567 ms gives "1234567".
                        actId = String.valueOf(new Date().getTime());
                        // Type 1102 sends the crop through ChatImageUploadThread, with ids and
                        // flags chosen by subType. Subtypes 1 and 3 use the userId extra, while 2
                        // and any other value use the session's user id. Only 3 passes "1" in the
                        // fourth slot, and 2 and 3 pass "activity" with "2" where the others pass
                        // "person" with "0".
                        if (type == 1102) {
                            if (subType == 1) {
                                ChatImageUploadThread t = new ChatImageUploadThread(handler, ApiConfig.UPLOAD_IMAGE_URL, picPath,
                                        userId, userId, "0", "person", "0", ImagesMainActivity.this);
                                t.start();
                            } else if (subType == 2) {
                                ChatImageUploadThread t = new ChatImageUploadThread(handler, ApiConfig.UPLOAD_IMAGE_URL, picPath,
                                        AppContext.UserSession.getLoginEntity().getUserId(),
                                        AppContext.UserSession.getLoginEntity().getUserId(), "0", "activity", "2", ImagesMainActivity.this);
                                t.start();
                            } else if (subType == 3) {
                                ChatImageUploadThread t = new ChatImageUploadThread(handler, ApiConfig.UPLOAD_IMAGE_URL, picPath, userId, userId, "1", "activity", "2", ImagesMainActivity.this);
                                t.start();
                            } else {
                                ChatImageUploadThread t = new ChatImageUploadThread(handler, ApiConfig.UPLOAD_IMAGE_URL, picPath,
                                        AppContext.UserSession.getLoginEntity().getUserId(),
                                        AppContext.UserSession.getLoginEntity().getUserId(), "0", "person", "0", ImagesMainActivity.this);
                                t.start();
                            }
                        } else if (type == 1103) {
                            // Type 1103 skips the upload: it stores the path in croppedPath and
                            // finishes without setting a result.
                            croppedPath = cropFile.getAbsolutePath();
                            finish();
                        } else {
                            // Every other type uploads to the show-image endpoint with the fresh
                            // actId.
                            AlbumImageUploadThread t = new AlbumImageUploadThread(this, handler, ApiConfig.UPLOAD_SHOW_IMAGE_URL, picPath, actId,
                                    AppContext.UserSession.getLoginEntity().getUserId(), "show", false);
                            t.start();
                        }
                    }
                } catch (Exception e) {
                    PgyCrashManager.reportCaughtException(ImagesMainActivity.this, e);
                }
                break;
            }
            // photo taken with the camera
            case 3023: {
                // The crop reads and writes the same file, because photoFile and cropFile share
                // the camera photo's path, so the cropped image replaces the original.
                String path = mCurrentPhotoFile.getPath();
                Intent i = new Intent("com.android.camera.action.CROP");
                photoFile = new File(path);
                cropFile = new File(path);
                i.setDataAndType(Uri.fromFile(photoFile), "image/*");
                i.putExtra("crop", "true");
                // Type 1101 asks for a 10:7 crop scaled to 1000 by 730 pixels; every other type
                // asks for a square 800 by 800.
                if (type == 1101) {
                    i.putExtra("aspectX", 10);
                    i.putExtra("aspectY", 7);
                    i.putExtra("outputX", 1000);
                    i.putExtra("outputY", 730);
                } else {
                    i.putExtra("aspectX", 10);
                    i.putExtra("aspectY", 10);
                    i.putExtra("outputX", 800);
                    i.putExtra("outputY", 800);
                }
                // With return-data false, the crop comes back as the file named by EXTRA_OUTPUT,
                // which the 911 branch then reads through cropFile.
                i.putExtra("return-data", false);
                i.putExtra("noFaceDetection", true);
                i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
                i.putExtra("outputFormat", "JPEG");
                i.putExtra("scale", true);
                i.putExtra("scaleUpIfNeeded", true);
                startActivityForResult(i, 911);
                break;
            }

            default:
                break;
        }
    }

    final void showDirPopup() {
        // The height is 70 percent of the screen height, truncated; a 1920 pixel screen gives
        // 1344.
        dirPopup = new ImageDirPopup(ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenHeight * 0.7), imageFloders, LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.list_dir, null));

        // The dismiss listener restores the window alpha that ShowDirPopupClickListener lowers.
        dirPopup.setOnDismissListener(new PopupDismissListener(this));

        dirPopup.setDirSelectedListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.images_main);
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenHeight = outMetrics.heightPixels;
        this.type = getIntent().getIntExtra("type", -1);
        this.subType = getIntent().getIntExtra("type2", -1);
        this.userId = getIntent().getStringExtra("userId");
        hotId = getIntent().getStringExtra("hotId");
        topTitle = getIntent().getStringExtra("topTitle");
        // initViews must run before the scan starts, because the handler the scan triggers fills
        // the grid and text views that initViews looks up.
        initViews();
        scanImages();
        initListeners();

        // multi-select mode
        if (type == 1104) {
            // selectedPaths is static, so picks left by an earlier instance are cleared here.
            ImageGridAdapter.selectedPaths.clear();
            findViewById(R.id.rightText).setVisibility(View.VISIBLE);
            addImageButton.setVisibility(View.GONE);
            findViewById(R.id.rightText).setOnClickListener(new SelectConfirmListener(this));
        } else {
            findViewById(R.id.rightText).setVisibility(View.GONE);
        }
    }

    private void scanImages() {
        // Without mounted external storage no scan runs, so no progress dialog, grid or popup is
        // created.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
            return;
        }
        // The scan thread ends by messaging handler, and the handler dismisses this dialog.
        loadingDialog = ProgressDialog.show(this, null, "正在加载...");
        new Thread(new ScanImagesRunnable(this)).

                start();
    }

    private void initViews() {
        imageGrid = (GridView) findViewById(R.id.id_gridView);
        chooseDirText = (TextView) findViewById(R.id.id_choose_dir);
        totalCountText = (TextView) findViewById(R.id.id_total_count);
        bottomBar = (RelativeLayout) findViewById(R.id.id_bottom_ly);
        ViewBinder.bindView(findViewById(R.id.top_title), "图片文件夹");
        findViewById(R.id.rightButton).setVisibility(View.GONE);
        addImageButton = (ImageView) findViewById(R.id.rightButton2);
        addImageButton.setVisibility(View.VISIBLE);
        addImageButton.setOnClickListener(new PickPhotoClickListener(this));
    }

    private void initListeners() {
        // The bottom bar opens dirPopup, which exists only after the handler's first message.
        bottomBar.setOnClickListener(new ShowDirPopupClickListener(this));
    }

    @Override
    public void onDirSelected(ImageFloder floder) {
        currentDir = new File(floder.getDir());
        currentImageNames = Arrays.asList(currentDir.list(new DirImageFilter(this)));

        Collections.reverse(currentImageNames);
        imageAdapter = new ImageGridAdapter(this, currentImageNames, R.layout.grid_item,
                currentDir.getAbsolutePath(), type);
        imageGrid.setAdapter(imageAdapter);
        totalCountText.setText(floder.getCount() + "张");
        chooseDirText.setText(floder.getName() + "   (点击更换相册)");

        // Dismissing fires the popup's dismiss listener, which restores the dimmed window.
        dirPopup.dismiss();
    }
}
