/*
 * Uploads one image to an album endpoint on its own thread. run shrinks the file at filePath into
 * a JPEG in the app's upload folder and posts it as a multipart form with the decoded width and
 * height. compressImage first clears files older than a minute from that folder. It then decodes
 * with a sample size and hands the bitmap to compressToStream, which lowers the JPEG quality until
 * the output fits about 200 KB. After the request, the Handler gets a Message whose what is
 * UPLOAD_SUCCESS or UPLOAD_FAIL and whose obj is the parsed ChatUploadImg, or null on failure.
 */
package com.obdeno.mdschool.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.ChatUploadImg;
import com.obdeno.mdschool.util.StorageUtil;
import com.pgyersdk.crash.PgyCrashManager;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class AlbumImageUploadThread extends Thread {
	private String url;
	private String filePath;
	private String albumId;
	private String userId;
	private String moduleName;
	private Handler handler;
	private static AlbumImageUploadThread sInstance = null;
	/**
	 * When true, run shows the loading dialog of the BaseActivity passed as context before the
	 * upload starts.
	 */
	private boolean showLoading;
	private Context context;

	private AlbumImageUploadThread() {

	}

	public AlbumImageUploadThread(Context context ,Handler handler, String url, String filePath,
			String albumId, String userId, String moduleName, boolean showLoading) {
		this.context = context;
		this.handler = handler;
		this.url = url;
		this.filePath = filePath;
		this.albumId = albumId;
		this.userId = userId;
		this.moduleName = moduleName;
		this.showLoading = showLoading;
		
	}

	@Override
	public void run() {
		// Becomes UPLOAD_SUCCESS only on HTTP 200 with retStatus 0. No catch block sets it to
		// success.
		int what = Constants.UPLOAD_FAIL;
		// With showLoading set, context must be a BaseActivity or the cast throws. The dialog is
		// shown on the UI thread, ahead of the result message that the handler gets.
		if (showLoading) {
			((BaseActivity) context).runOnUiThread(new Runnable() {
				public void run() {
					((BaseActivity) context).loadingDialog.show();
				}
			});
		}
		super.run();
		ChatUploadImg imgInfo = null;

		try {

			HttpPost post = new HttpPost(url);
			// compressImage fills this with the decoded bitmap's width and height, so the width
			// and height parts describe the uploaded JPEG, not the source file. Both stay 0 when
			// decoding fails.
			int[] whs = new int[2];
			FileBody fileBody = new FileBody(new File(compressImage(context, filePath, whs)));
			StringBody stringFileName = new StringBody(albumId);
			StringBody width = new StringBody(whs[0] +"");
			StringBody height = new StringBody(whs[1] +"");
			StringBody moduleId = new StringBody(userId);
			StringBody stringModuleName = new StringBody(moduleName);

			MultipartEntity entity = new MultipartEntity();
			
			Log.v("xiongyun", " widht = " + width+"  "+whs[0]);
			Log.i("dj", "width------>"+whs[0]);
			Log.i("dj", "heigh------>" + whs[1]);
			
			
			entity.addPart("width",width);
			entity.addPart("height",height);
			entity.addPart("image", fileBody);
			// albumId is sent twice, under albumId and again under imageFileName.
			entity.addPart("albumId", stringFileName);// albumId
			entity.addPart("userId", moduleId);// userId=
			entity.addPart("modulename", stringModuleName);// moduleName=
			entity.addPart("imageFileName", stringFileName);
			
			post.setEntity(entity);

			DefaultHttpClient client = new DefaultHttpClient();
			HttpResponse response = client.execute(post);

			if (response.getStatusLine().getStatusCode() == 200) {

				String result = EntityUtils.toString(response.getEntity());
				JSONObject jsonResult = new JSONObject(result);
				JSONObject jsonHeader = jsonResult.getJSONObject("header");
				// optInt yields 0 when retStatus is missing, so a header without it counts as
				// success.
				int status = jsonHeader.optInt("retStatus");
				if (status == 0) {
					String json = jsonResult.optString("body");

					imgInfo = new Gson().fromJson(json, ChatUploadImg.class);
					what = Constants.UPLOAD_SUCCESS;
				}
			}
		} catch (JSONException e) {
			PgyCrashManager.reportCaughtException(context, e); 
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			PgyCrashManager.reportCaughtException(context, e);
			what = Constants.UPLOAD_FAIL;
			e.printStackTrace();
		} catch (IOException e) {
			what = Constants.UPLOAD_FAIL;
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		handler.obtainMessage(what);
		// obj is null on every failure path. On success it holds whatever Gson parsed from the
		// body.
		Message msg = new Message();
		msg.what = what;
		msg.obj = imgInfo;
		handler.sendMessage(msg);
	}

	// 对本地临时文件夹进行清理 只进行一分钟以前的垃圾过滤掉
	public long clearOldFiles(File folder) {
		// Only files that were actually deleted are counted. Subfolders are left alone, and a
		// missing or empty folder gives 0.
		long num = 0;
		if (folder.exists()) {

			File[] files = folder.listFiles();

			if (files != null && files.length > 0) {
				long nowTime = new Date().getTime();
				for (File f : files) {
					// 如果是文件、创建的是超过1m的 那么删除
					if (f.isFile() && (nowTime - f.lastModified()) > 60 * 1000) {
						num += (f.delete() ? 1 : 0);
					}
				}
			}
		}
		return num;
	}

	/**
	 * @param whs  保存图片的宽高 int[2] whs  whs[0]为压缩后图片的宽度，whs[1]为图片的高度
	 */
	public String compressImage(Context activity, String filePath,
			int[] whs) {
		// 存放文件新的地址存放
		File folder = new File(StorageUtil.getImageDir(), "upload");
		folder.mkdirs();
		clearOldFiles(folder);// 清理垃圾
		// The thread's id keeps apart the files of uploads started in the same millisecond.
		String newFile = System.currentTimeMillis() + "_" + getId() + ".jpg";
		String outPath = new File(folder, newFile).getAbsolutePath();

		Bitmap bitmap = null;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, opts);
		// The sample size stays 2 when both ratios are at most 1. A 400x600 source is therefore
		// still decoded at half size, 200x300.
		opts.inSampleSize = 2;
		int width = opts.outWidth;
		int height = opts.outHeight;
		// 计算压缩比例，也就是压缩到什么样的大小
		int reqWidth = 480;
		int reqHeight = 800;
		// Height is measured against 800 and width against 480, whatever the variable names say.
		// For a 3000x4000 source the ratios are ceil(4000/800)=5 and ceil(3000/480)=7, and the
		// larger one, 7, becomes the sample size.
		int wRadio = (int) Math.ceil((float) height / (float) reqHeight);
		int hRadio = (int) Math.ceil((float) width / (float) reqWidth);
		if (hRadio > 1 || wRadio > 1) {
			// 当压缩到最低的阈值时选择其中一个
			if (hRadio > wRadio) {
				opts.inSampleSize = hRadio;
			} else {
				opts.inSampleSize = wRadio;
			}
		}

		opts.inJustDecodeBounds = false;

		Log.d("", "path=" + filePath);
		try {

			bitmap = BitmapFactory.decodeFile(filePath, opts);
			File pp111 = new File(outPath);
			if (bitmap == null) {
				// 如果转化为bitmap 则表示失败 不再往下进行
				return "";
			} else {
				whs[0] = bitmap.getWidth();
				whs[1] = bitmap.getHeight();
				pp111.createNewFile();// 只是需要生成问题的名 不一定实际需要内
				FileOutputStream out = new FileOutputStream(pp111);

				compressToStream(bitmap,out);

				out.flush();
				out.close();
				if (bitmap != null && bitmap.isRecycled() == false)
					bitmap.recycle();
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			PgyCrashManager.reportCaughtException(context, e); 
		} catch (IOException e) {
			e.printStackTrace();
			PgyCrashManager.reportCaughtException(context, e); 
		}
		System.gc();
		return outPath;
	}
	//大点的Bitmap.compress的压缩方法
	private  void compressToStream(Bitmap bitmap,OutputStream out){
		// The first encode at 100 only measures the size. Each loop pass re-encodes at
		// currentQuality and then lowers it by 10. Sizes are compared in whole kilobytes, so up to
		// 205,823 bytes still pass. If 100, 90 and 80 give 350 KB, 250 KB and 180 KB, the loop
		// stops with currentQuality at 70, one step below the first quality that fit. An image
		// already at or under 200 KB is written at 100.
		int maxLength=200;
		int currentQuality = 100;
		ByteArrayOutputStream cacheOut=new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG,100,cacheOut);
		
		while(cacheOut.toByteArray().length/1024 > maxLength){
			cacheOut.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, currentQuality, cacheOut);
			currentQuality = currentQuality-10;
		}
		
		cacheOut.reset();
		// Writes to the caller's stream at the quality left in currentQuality. The buffer only
		// served to measure sizes.
		bitmap.compress(Bitmap.CompressFormat.JPEG, currentQuality, out);
	}
}
