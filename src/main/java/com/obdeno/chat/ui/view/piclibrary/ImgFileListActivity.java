/*
 * Screen that lets the user pick local images or videos, first showing folders and then the files
 * of a chosen folder, and returns the chosen paths to its caller. onCreate reads the isPic extra,
 * loads the folder list through Util and puts a folder fragment in the frame, while a single file
 * fragment is built up front and reused. A folder click swaps in the file fragment refreshed for
 * that folder, and the back button swaps the folder fragment back or leaves. The file fragment
 * reports the selection by sending message 25 to this activity's handler, which sets the result
 * and finishes.
 */
package com.obdeno.chat.ui.view.piclibrary;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdeno.chat.ui.fragment.LibraryDirFragment;
import com.obdeno.chat.ui.fragment.LibraryImageFragment;
import com.obdeno.mdschool.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地文件列表分布管理器
 */
public class ImgFileListActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Folder entries from Util; the folder fragment receives the whole list, and onItemClick
     * indexes it with the clicked position.
     */
    List<FileTraversal> locallist;
    ListView listView;
    ImgFileListAdapter listAdapter;
    Util util;
    boolean isPic;// 图片
    FragmentManager fragmentManager;
    LibraryDirFragment libraryDirFragment;
    LibraryImageFragment libraryImageFragment;
    /**
     * Reassigned for every swap, because a committed FragmentTransaction cannot be committed
     * again.
     */
    FragmentTransaction fragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hd_imgfilelist);
        // isPic must be read before the title depends on it
        initData();
        initTitle();
        createDirFragment();
    }

    /**
     * 标题
     */
    private void initTitle() {
        TextView title = (TextView) findViewById(R.id.generic_title_name);
        title.setText(isPic ? "相册" : "视频");
        ((ImageView) findViewById(R.id.back)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.search)).setVisibility(View.INVISIBLE);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        util = new Util(this);
        // A missing extra defaults to true, so the picker shows images unless the caller passes
        // false.
        isPic = getIntent().getBooleanExtra("isPic", true);
        locallist = util.LocalImgFileList(isPic);

    }

    /**
     * 创建目录
     */
    private void createDirFragment() {
        fragmentManager = getFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        libraryDirFragment = new LibraryDirFragment();
        libraryDirFragment.setLocallist(locallist);
        libraryDirFragment.setListener(this);
        fragmentTransaction.replace(R.id.piclibrary_frame, libraryDirFragment);
        fragmentTransaction.commit();
        // 创建文件列表显示类
        libraryImageFragment = new LibraryImageFragment();
        libraryImageFragment.setIsPIc(isPic);
        // Giving the file fragment this handler is how the selected paths come back; see case 25
        // below.
        libraryImageFragment.setHandler(handler);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // msg.obj is the ArrayList of chosen paths; it is wrapped in a Bundle under
                // "File", stored in the extra "Bundle" and returned with RESULT_OK.
                case 25:// 返回选中的文件列表
                    ArrayList<String> file = (ArrayList<String>) msg.obj;
                    // Reusing getIntent() sends the caller's own extras back along with the
                    // result.
                    Intent intent = getIntent();
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("File", file);
                    intent.putExtra("Bundle", bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position comes from the folder list, so locallist.get(position) is the tapped folder;
        // the fragment is refreshed for it before the replace so it shows that folder's files.
        fragmentTransaction = fragmentManager.beginTransaction();
        libraryImageFragment.refreshFragment(locallist.get(position));
        fragmentTransaction.replace(R.id.piclibrary_frame, libraryImageFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // When the file view is showing, back returns to the folder list instead of
                // closing the screen; only from the folder list does it leave.
                if (libraryImageFragment.isVisible()) {
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.piclibrary_frame, libraryDirFragment);
                    fragmentTransaction.commit();
                } else {
                    onBackPressed();
                }
                break;

            default:
                break;
        }
    }

}
