/*
 * Forwards a tap in the directory popup's list to that popup's selection listener, passing the
 * folder at the tapped position of the popup's items; with no listener set, the tap does nothing.
 */
package com.obdeno.mdschool.activity.images;

import android.view.View;
import android.widget.AdapterView;

class DirItemClickListener implements AdapterView.OnItemClickListener {
    final ImageDirPopup dirPopup;

    DirItemClickListener(ImageDirPopup dirPopup) {
        this.dirPopup = dirPopup;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View convertView, int position,
                            long arg3) {
        if (dirPopup.dirSelectedListener != null) {
            dirPopup.dirSelectedListener.onDirSelected(dirPopup.items
                    .get(position));
        }
    }
}
