/*
 * Queries only the file path column of the external images or videos store, then groups the paths
 * into FileTraversal entries by the name of their parent folder.
 */
package com.obdeno.chat.ui.view.piclibrary;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Reads the device's pictures or videos from the media store, grouped by folder. */
public class Util {
	private final Context context;

	public Util(Context context) {
		this.context = context;
	}

	public List<FileTraversal> LocalImgFileList(boolean isPic) {
		// LinkedHashMap keeps the folders in the order their first file appears in the query.
		Map<String, FileTraversal> dirs = new LinkedHashMap<String, FileTraversal>();
		String column = isPic ? MediaStore.Images.Media.DATA : MediaStore.Video.Media.DATA;
		Cursor c = context.getContentResolver().query(isPic ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
				: MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[] { column }, null, null, null);
		// A null cursor yields an empty list.
		if (c != null) {
			while (c.moveToNext()) {
				String path = c.getString(0);
				// Rows without a path are skipped.
				if (path == null)
					continue;
				// Only the folder name is the key, so same-named folders under different parents
				// merge into one entry; a path with no parent gets the name "".
				String dir = new File(path).getParentFile() == null ? "" : new File(path).getParentFile().getName();
				FileTraversal f = dirs.get(dir);
				if (f == null) {
					f = new FileTraversal();
					f.filename = dir;
					dirs.put(dir, f);
				}
				f.filecontent.add(path);
			}
			c.close();
		}
		// Returns a new list of the folder entries.
		return new ArrayList<FileTraversal>(dirs.values());
	}
}
