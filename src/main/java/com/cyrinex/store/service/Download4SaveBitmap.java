package com.cyrinex.store.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StatFs;
import android.text.TextUtils;

import com.cyrinex.store.service.util.LogX;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 下载并保存图片
 */
public class Download4SaveBitmap {
	/**
	 * Minimum free space in megabytes, compared against freeSpaceOnSd() before each save.
	 */
	private static final int FREE_SD_SPACE_NEEDED_TO_CACHE = 10; // MB
	private static final int MB = 1024 * 1023;
	private static final String ICON_CACHE_DIR = "/bitmap";
	private static final String ICON_URL_SEC = "/upload/show/";
	private String TAG = "==BitmapUtil==";
	Handler mHandler;
	String mUrl;
	private int mIndex;
	private Handler handler = new Handler(Looper.getMainLooper());

	public Download4SaveBitmap(String url, Handler handler, int index) {
		this.mHandler = handler;
		this.mUrl = url;
		this.mIndex = index;
		
	}

	/**
	 * Posts to the main looper so the task is created and executed from the main thread whatever
	 * thread calls start(). An AsyncTask instance runs only once, so each call builds a new one.
	 */
	public void start() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				new DownloadTask(mHandler).execute(mUrl);
			}
		});
	}

	/**
	 * Saves the bitmap on SD Card.
	 * 
	 * @param urlString
	 *            Url the cache file name is made from
	 * 
	 * @return filePath, or null if the bitmap was not saved
	 */
	private String saveBmpToSd(Bitmap bitmap, String urlString){
		String filePath = null;
		
		if (bitmap != null) {
			// Clears old files first, then checks again. Only the second check decides whether the
			// image is written at all.
			if (FREE_SD_SPACE_NEEDED_TO_CACHE > freeSpaceOnSd()) {
				LogX.getInstance().i(TAG, "Low free space on sd, need to clear cache");
				clearCache();
			}
	
			if (FREE_SD_SPACE_NEEDED_TO_CACHE > freeSpaceOnSd()) {
				LogX.getInstance().i(TAG, "Low free space on sd, do not cache");
			} else {
				String fileName = convertUrlToFileName(urlString);
				String dir = getDirectory(fileName);
				File file = new File(dir + "/" + fileName);
				try {
					file.createNewFile();
					OutputStream outStream = new FileOutputStream(file);
					// Always written as JPEG at quality 100, so any transparency in the source is
					// lost.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
					outStream.flush();
					outStream.close();
					LogX.getInstance().i(TAG, "Image saved to sd");
					// Set only after compress and close finish, so any exception leaves the result
					// null.
					filePath = dir + "/" + fileName;
				} catch (FileNotFoundException e) {
					LogX.getInstance().w(TAG, "FileNotFoundException");
				} catch (IOException e) {
					LogX.getInstance().w(TAG, "IOException");
				}
			}
		}
		
		return filePath;
	}

	/**
	 * Checks the amount of free space on the sd card.
	 * 
	 * @return Number of free megabytes on the sd card.
	 */
	private int freeSpaceOnSd() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory()
				.getPath());
		// Both factors are cast to double before multiplying so a large card cannot overflow int,
		// e.g. 1,000,000 blocks of 4096 bytes.
		double sdFreeMB = ((double) stat.getAvailableBlocks() * (double) stat
				.getBlockSize()) / MB;
		return (int) sdFreeMB;
	}

	/**
	 * Removes the oldest 40 percent (plus one) of the cached image files.
	 */
	private void clearCache() {
		String dir = getDirectory("");
		File dirFile = new File(dir);
		File[] files = dirFile.listFiles();

		if (files == null || files.length == 0) {
			return;
		}

		// For 10 files this deletes (int)(4 + 1) = 5. For 1 file it deletes 1, so the count never
		// exceeds the array length.
		int delFileNum = (int) (files.length * 0.4 + 1);
		// Sorted oldest first, so the loop removes the least recently modified files.
		Arrays.sort(files, new FileLastModifSort());
		for (int i = 0; i < delFileNum; i++) {
			files[i].delete();
		}
	}

	/**
	 * Gets the image cache directory, creating it if needed.
	 * 
	 * @param url
	 *            Url to image
	 * @return File path for image cache
	 */
	private String getDirectory(String url) {
		String dirPath = "/sdcard/com.cyrinex.store/" + ICON_CACHE_DIR;

		File file = new File(dirPath);
		// mkdirs() runs on every call, so a caller can write into the returned path right away.
		file.mkdirs();

		return dirPath;
	}

	/**
	 * Converts url string to file name string. This leads cache file named in a
	 * smarter way.
	 * 
	 * @param url
	 *            Url to image
	 * @return File name for the image
	 */
	private String convertUrlToFileName(String url) {
		if (TextUtils.isEmpty(url)) {
			return "";
		} else {
			if (url.contains(ICON_URL_SEC)) {
				int index = url.indexOf(ICON_URL_SEC);
				if (index < url.length()) {
					url = url.substring(index + ICON_URL_SEC.length());
				}
			}
			// Slashes become dots and colons are dropped so the name stays a single file inside
			// the cache directory, e.g. "a/b.jpg" becomes "a.b.jpg".
			String fileName = url.replaceAll("/", ".");
			fileName = fileName.replaceAll(":", "");
			return fileName;
		}
	}
	
	/**
	 * Downloads the image from url and saves it on the sd card.
	 * 
	 */
	class DownloadTask extends AsyncTask<String, Void, String> {
		private String mTaskUrl;
		private Handler mHandler;

		public DownloadTask(Handler handler) {
			this.mHandler = handler;
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		public String doInBackground(String... params) {
			mTaskUrl = params[0];
			URL url;
			InputStream input = null;
			try {
				url = new URL(mTaskUrl);
				try {
					input = url.openStream();
					Bitmap bitmap=BitmapFactory.decodeStream(input);
					try {
						if(bitmap==null){
							LogX.getInstance().e(TAG, "Failed to cache "+ mTaskUrl);
						} else {
							String filePath = saveBmpToSd(bitmap, mTaskUrl);
							// A failed save is reported as what = -1. The null return then means
							// onPostExecute sends nothing more.
							if(filePath == null)
							{
								Message message = mHandler.obtainMessage();
								message.what = -1;
								mHandler.sendMessage(message);
							}
							return filePath;
						}
					} catch (NullPointerException e) {
						LogX.getInstance().e(TAG, "Failed to cache "+ mTaskUrl);
					}		
				} catch (IOException e) {

				} catch (OutOfMemoryError e) {
				} finally {
					if (input != null) {
						try {
							input.close();
							input = null;
						} catch (IOException e) {

						}
					}
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			// Reached on a null decode, IOException, OutOfMemoryError or bad URL, all reported as
			// what = 500.
			Message message = mHandler.obtainMessage();
			message.what = 500;
			mHandler.sendMessage(message);
			return null;
		}

		@Override
		public void onPostExecute(String result) {
			super.onPostExecute(result);
			// On success obj carries the saved path and arg1 the index given to the constructor.
			if (result != null) {
				Message message = mHandler.obtainMessage();
				message.what = 0;
				message.obj = result;
				message.arg1 = mIndex;
				mHandler.sendMessage(message);
			}
		}

	}

	/**
	 * Compares files by last modified time, oldest first.
	 * 
	 */
	class FileLastModifSort implements Comparator<File> {
		public int compare(File file1, File file2) {
			if (file1.lastModified() > file2.lastModified()) {
				return 1;
			} else if (file1.lastModified() == file2.lastModified()) {
				return 0;
			} else {
				return -1;
			}
		}
	}
}
