/*
 * Popup window that lists scanned image folders and reports the one the user taps. initViews puts
 * an ImageDirAdapter over the base class's items on the list. initData attaches a
 * DirItemClickListener, which reads the package-visible dirSelectedListener that
 * setDirSelectedListener assigns.
 */
package com.obdeno.mdschool.activity.images;

import android.view.View;
import android.widget.ListView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.model.ImageFloder;
import com.obdeno.mdschool.util.common.BasePopupWindow;

import java.util.List;

public class ImageDirPopup extends BasePopupWindow<ImageFloder> {

    private ListView dirListView;
    OnDirSelectedListener dirSelectedListener;

    public ImageDirPopup(int width, int height, List<ImageFloder> datas, View convertView) {
        super(convertView, width, height, true, datas);

    }

    @Override
    public void initViews() {
        dirListView = (ListView) findView(R.id.id_list_dir);
        dirListView.setAdapter(new ImageDirAdapter(this, context, items, R.layout.list_dir_item));
    }

    @Override
    public void initListeners() {

    }

    @Override
    protected void setOptions(Object... params) {

    }

    public interface OnDirSelectedListener {
        void onDirSelected(ImageFloder floder);
    }

    ;

    public void setDirSelectedListener(OnDirSelectedListener dirSelectedListener) {
        this.dirSelectedListener = dirSelectedListener;
    }

    @Override
    public void initData() {
        // Relies on initViews having already assigned dirListView.
        dirListView.setOnItemClickListener(new DirItemClickListener(this));
    }
}
