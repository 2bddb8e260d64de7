/*
 * Handles a tap in the album image grid by taking the tapped image's file path from imageList and
 * opening the cropping screen with it as the "bitmappath" extra.
 */
package com.obdeno.mdschool.activity.common;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class AlbumImageClickListener implements AdapterView.OnItemClickListener{
final AlbumImageGridActivity activity;

AlbumImageClickListener(AlbumImageGridActivity activity){
this.activity = activity;
}


@Override
public void onItemClick(AdapterView<?> parent, View view,
int position, long id){
String path = activity.imageList.get(position).imagePath;
Intent intent = new Intent(activity,
CutPicActivity.class);
intent.putExtra("bitmappath", path);
// FLAG_ACTIVITY_FORWARD_RESULT hands CutPicActivity's result to whoever started this grid, so the
// grid can finish at once and the crop result still reaches that caller.
intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
activity.startActivity(intent);
activity.finish();
}


}
