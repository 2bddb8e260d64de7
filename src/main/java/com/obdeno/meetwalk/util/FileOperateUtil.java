/*
 * Builds camera folder paths under external storage, lists one folder's files filtered by
 * extension and name substring, creates time-stamped file names, and deletes an image together
 * with its thumbnail. Image and thumbnail paths differ only by the folder name taken from the
 * Image and Thumbnail string resources, so the two delete methods switch paths by swapping one
 * string for the other. Both string listFiles overloads pass through to the File version, which
 * sorts its result newest first through sortList.
 */
package com.obdeno.meetwalk.util;

import android.content.Context;
import android.os.Environment;

import com.obdeno.mdschool.R;

import java.io.File;
import java.io.FilenameFilter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * FileOperateUtil<BR>
 * 文件操作辅助类
 */
public class FileOperateUtil {

	/**
	 * 根文件夹
	 */
	public static final int ROOT = 0;

	/**
	 * 图片
	 */
	public static final int TYPE_IMAGE = 1;

	/**
	 * 写真缩略图
	 */
	public static final int TYPE_THUMBNAIL = 2;

	/**
	 * 录像
	 */
	public static final int TYPE_VIDEO = 3;

	public static final String TAG = "FileOperateUtil";

	/**
	 * 文件夹获取. 
	 * 
	 * @param context context
	 * @param type   类型
	 * @return String 文件路径
	 */
	public static String getFolderPath(Context context, int type) {
		// The path is the external storage root plus DCIM/Camera/ plus a resource folder name;
		// ROOT or any unknown type leaves it ending in the separator.
		StringBuilder pathBuilder = new StringBuilder();
		pathBuilder.append(Environment.getExternalStorageDirectory()
				.getAbsolutePath());
		pathBuilder.append(File.separator);
		pathBuilder.append("DCIM/Camera");
		pathBuilder.append(File.separator);
		switch (type) {
		case TYPE_IMAGE:
			pathBuilder.append(context.getString(R.string.Image));
			break;
		case TYPE_THUMBNAIL:
			pathBuilder.append(context.getString(R.string.Thumbnail));
			break;
		case TYPE_VIDEO:
			pathBuilder.append(context.getString(R.string.Video));
			break;
		default:
			break;
		}
		return pathBuilder.toString();
	}

	/**
	 * 下のファイル検索
	 * @param folderPath フォルダパス
	 * @param fileExtension 拡張子
	 * @param filterString フィルター文字
	 * @return 検索結果
	 */
	public static List<File> listFiles(String folderPath, final String fileExtension, final String filterString) {
		// Wraps the path in a File and applies the same extension and substring filter.
		return listFiles(new File(folderPath), fileExtension, filterString);
	}

	/**
	 * 下のファイル検索
	 * @param folderPath フォルダパス
	 * @param fileExtension 拡張子
	 * @return 検索結果
	 */
	public static List<File> listFiles(String folderPath, final String fileExtension) {
		// A null filter means only the extension is checked.
		return listFiles(new File(folderPath), fileExtension, null);
	}

	/**
	 * 特定のフォルダの下のファイルを検索する
	 * 
	 * @param folderFile
	 *            フォルダFile
	 * @param fileExtension
	 *            拡張子
	 * @param filterString
	 *            フィルター文字
	 * @return 検索されたファイル
	 */
	public static List<File> listFiles(File folderFile, final String fileExtension, final String filterString) {
		// Returns null, not an empty list, when the folder is null, missing or not a directory, or
		// when listing fails, so callers must check for null.
		List<File> fileList = null;
		if ((folderFile != null) && (folderFile.exists()) && (folderFile.isDirectory())) {
			File[] files = folderFile.listFiles(new FilenameFilter() {
				@Override
				public boolean accept(File dir, String filename) {
					boolean result = false;
					// An empty filter string is treated the same as null.
					if ((filterString != null) && (!filterString.equals(""))) {
						// Both checks are case-sensitive, so a file ending in .JPG does not match
						// the extension .jpg.
						result = (filename.contains(filterString)) && (filename.endsWith(fileExtension));
					} else {
						result = filename.endsWith(fileExtension);
					}
					return result;
				}
			});
			if (files != null) {
				fileList = new ArrayList<File>(Arrays.asList(files));
				// Passing false sorts by modification time with the newest file first.
				sortList(fileList, false);
			}
		}
		return fileList;
	}

	/**
	 * ファイル一覧の並び替え
	 * @param list 並び替え前のリスト
	 * @param isAsc 並び替えの仕方
	 */
	public static void sortList(List<File> list, final boolean isAsc) {
		// With isAsc false, a file modified at 2000 ms against one at 1000 ms gives -1, so the
		// newer file comes first; true reverses this and equal times keep their relative order.
		Collections.sort(list, new Comparator<File>() {
			@Override
			public int compare(File lhs, File rhs) {
				int result = 0;
				if (lhs.lastModified() > rhs.lastModified()) {
					result = isAsc ? 1 : -1;
				} else if (lhs.lastModified() == rhs.lastModified()) {
					result = 0;
				} else {
					result = isAsc ? -1 : 1;
				}
				
				return result;
			}
		});
	}

	/**
	 * ファイル
	 * 
	 * @param extension
	 *            .XXX exu .jpg
	 * @return ファイル名
	 */
	public static String createFileNmae(String extension) {
		// The name is precise only to the second, so two calls within the same second produce the
		// same name.
		DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale
				.getDefault());
		String date = dateFormat.format(new Date());
		// A leading dot is added when missing, so both jpg and .jpg give the stamp followed by
		// .jpg.
		String velue = extension.startsWith(".") ? extension : "." + extension;
		return date + velue;
	}

	/**
	 * ファイルを削除
	 * 
	 * @param thumbnailPath
	 *            ファイル名
	 * @param context
	 *            context
	 * @return true 成功 false 失败
	 */
	public static boolean deleteThumbFile(String thumbnailPath, Context context) {
		// Returns false if the thumbnail is missing; otherwise the result reflects only the last
		// delete attempted, so a failed thumbnail delete is hidden when the image delete succeeds.
		boolean result = false;
		File file = new File(thumbnailPath);
		if (!file.exists()) {
			return result;
		} else {
			result = file.delete();
			// replace swaps every occurrence of the thumbnail folder string in the path, not just
			// the folder segment.
			String imagepath = thumbnailPath.replace(context
					.getString(R.string.Thumbnail), context
					.getString(R.string.Image));
			File imageFile = new File(imagepath);
			if (!imageFile.exists()) {
				return result;
			} else {
				result = imageFile.delete();
			}
		}
		return result;
	}

	/**
	 * ファイルを削除 
	 * @param imagepath
	 *            　ファイル名
	 * @param context
	 *            　context
	 * @return true 成功 false 失败
	 */
	public static boolean deleteSourceFile(String imagepath, Context context) {
		// Mirrors deleteThumbFile: it deletes the image first, then the thumbnail, and returns the
		// outcome of the last delete attempted.
		boolean result = false;
		File imageFile = new File(imagepath);
		if (!imageFile.exists()) {
			return result;
		} else {
			result = imageFile.delete();
			String thumbnailPath = imagepath.replace(context
					.getString(R.string.Image), context
					.getString(R.string.Thumbnail));
			File thumbnailFile = new File(thumbnailPath);
			if (!thumbnailFile.exists()) {
				return result;
			} else {
				result = thumbnailFile.delete();
			}
		}
		return result;
	}
}
