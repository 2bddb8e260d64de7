/*
 * Handles a tap on an album folder row. It opens the image grid with that folder's image list and
 * the row's visible name as extras, then closes the folder list.
 */
package com.obdeno.mdschool.activity.common;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obdeno.mdschool.R;

import java.io.Serializable;

class AlbumItemClickListener implements AdapterView.OnItemClickListener{
final AlbumActivity activity;

AlbumItemClickListener(AlbumActivity activity){
this.activity = activity;
}


@Override
public void onItemClick(AdapterView<?> parent, View view,
int position, long id){
TextView name = (TextView) view.findViewById(R.id.name);
String originalText = name.getText().toString();
Intent intent = new Intent(activity,
AlbumImageGridActivity.class);
// The cast needs the list object itself to be Serializable; a list class that is not would throw
// ClassCastException here.
intent.putExtra("imagelist",
(Serializable) activity.bucketList.get(position).imageList);
intent.putExtra("TestPic", originalText);
// Forwarding the result lets this screen finish right away while whatever the grid and crop
// screens return still reaches this screen's original caller.
intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
activity.startActivity(intent);
activity.finish();
}


}
