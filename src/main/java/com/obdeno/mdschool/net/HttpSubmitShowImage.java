/*
 * Uploads one image as a multipart POST on a background thread and reports the outcome to a
 * Handler. execute copies the request arguments into this object and submits it to a one-thread
 * executor, which calls run. run may show the activity's loading dialog, then shrinks the picture
 * into a temporary JPEG through zoomBitmap and compressImage. It posts that JPEG with its width,
 * height and ids, and reads retStatus from the JSON header of the reply. A static field holds the
 * shared instance that getInstance returns and execute replaces, and run casts the Context to
 * BaseActivity when the loading flag is set.
 */
package com.obdeno.mdschool.net;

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
import com.obdeno.mdschool.util.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片上传
 * 
 */
public class HttpSubmitShowImage extends Thread {
	/**
	 * Shared instance returned by getInstance; quit clears it and execute stores a new one.
	 */
	private static HttpSubmitShowImage httpSubmitForm = null;
	private Context mContext;
	private Handler handler;
	private String url,material,userid,fkid,module;
    private boolean isLoading;
	public static HttpSubmitShowImage getInstance() {
		if (httpSubmitForm == null) {
			httpSubmitForm = new HttpSubmitShowImage();
		}
		return httpSubmitForm;
	}

	private HttpSubmitShowImage() {
	}
	/**
	 * Sets every field that run reads; boo becomes isLoading, which decides whether run shows the
	 * loading dialog.
	 */
	public HttpSubmitShowImage(Context mContext,Handler handler,String url,String filepath,String fkid,String userid,String module,boolean boo) {
		this.mContext=mContext;
		this.handler=handler;
		this.url=url;
		this.material=filepath;
		this.fkid=fkid;
		this.userid=userid;
		this.module=module;
		this.isLoading=boo;
	}
	/**
	 * 上传图片
	 * 
	 * @param handler
	 *            Handler
	 * @param url
	 *            连接的地址
	 */
	public synchronized void execute(Handler handler, String url,
			String filepath,String fkid,String userid,String uploadtype,String module,String picType,String picgrade) {
		// quit always leaves the static field null, so the branch below runs on every call.
		if (httpSubmitForm != null) {
			httpSubmitForm.quit();
		}
		if (httpSubmitForm == null) {
			httpSubmitForm = new HttpSubmitShowImage();
			// The arguments go into this object's fields, which run reads once the executor starts
			// it.
			this.handler = handler;
			this.url = url;
			this.material = filepath;
			this.fkid=fkid;
			this.userid=userid;
			this.module = module;
		}
		// A one-thread pool runs this Thread's run method as a plain Runnable; shutdown lets that
		// task finish and then lets the pool thread end.
		ExecutorService mExecutorService = Executors.newFixedThreadPool(1);
		mExecutorService.submit(this);
		mExecutorService.shutdown();
		// notify is allowed here because execute is synchronized and so holds this object's
		// monitor.
		notify();
	}

	/**
	 * 销毁网络请求
	 */
	public void quit() {
		this.interrupted();
		// With the static field cleared, getInstance and execute create a new instance on their
		// next call.
		httpSubmitForm = null;
	}
	
	@Override
	public void run() {
		// The dialog must be shown on the UI thread, so it is posted there while the upload
		// carries on in this thread.
		if(isLoading){
			((BaseActivity) mContext).runOnUiThread(new Runnable() {
				public void run() {
					((BaseActivity) mContext).loadingDialog.show();
				}
			});
		}
		// This Thread was built with no Runnable target, so Thread.run does nothing here.
		super.run();
		// Failure is the default: only an HTTP 200 reply whose header retStatus is 0 turns it into
		// UPLOAD_SUCCESS, and a JSON error keeps the failure value.
		int messWhat = Constants.UPLOAD_FAIL;
		ChatUploadImg responseBody = null;
		HttpClient httpClient = null;
		try {

			HttpPost post = new HttpPost(url);
			int[] wh = new int[2];
			// zoomBitmap writes the shrunk JPEG and fills wh with its decoded width and height,
			// which are sent as the width and height parts below.
			String path=zoomBitmap(mContext, material, wh);
			ContentBody bin = new FileBody(new File(path));
			StringBody fkId = new StringBody(fkid);
			StringBody width = new StringBody(wh[0] + "");
			StringBody heigh = new StringBody(wh[1] + "");
			StringBody useridb = new StringBody(userid);
			StringBody moduleb = new StringBody(module);
			MultipartEntity me = new MultipartEntity();
			Log.v("xiongyun", " widht = "+width+"  "+wh[0]);
			Log.i("dj", "width------>" + wh[0]);
			Log.i("dj", "heigh------>" + wh[1]);
			me.addPart("width", width);
			me.addPart("height", heigh);
			me.addPart("image", bin);
			me.addPart("albumId", fkId);
			me.addPart("userId", useridb);
			me.addPart("modulename", moduleb);
			// The fkid value is sent twice, as albumId and as imageFileName.
			me.addPart("imageFileName", fkId);
			post.setEntity(me);

			httpClient = new DefaultHttpClient();
			HttpResponse response = httpClient.execute(post);

			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

				String strResult = EntityUtils.toString(response.getEntity());
				JSONObject json = new JSONObject(strResult);
				JSONObject header = json.getJSONObject("header");
				int retStatus = header.optInt("retStatus");
				if (retStatus == 0) {
					messWhat = Constants.UPLOAD_SUCCESS;
					// The body field is read as a string and mapped onto ChatUploadImg;
					// responseBody stays null on every failure path.
					responseBody = new Gson().fromJson(
							json.optString("body"), ChatUploadImg.class);
				} else {
					messWhat = Constants.UPLOAD_FAIL;
				}
			} else {
				messWhat = Constants.UPLOAD_FAIL;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e1) {
			messWhat = Constants.UPLOAD_FAIL;
			e1.printStackTrace();
		} catch (IOException e1) {
			messWhat = Constants.UPLOAD_FAIL;
			e1.printStackTrace();
		} catch (Exception e) {
			messWhat = Constants.UPLOAD_FAIL;
			e.printStackTrace();
		}
		handler.obtainMessage(messWhat);
		// A new Message carries the result code and the parsed body, null when the upload failed,
		// to the handler.
		Message message = new Message();
		message.what = messWhat;
		message.obj = responseBody;
		handler.sendMessage(message);

	}
	
    /**
     * Deletes the regular files in dir last modified more than one minute ago and returns how many
     * it deleted; subdirectories are skipped, and a missing, unreadable or empty directory gives
     * 0. For example, a file modified 90,000 ms ago is deleted and one modified 30,000 ms ago is
     * kept.
     */
    public long deleteExpireFile(final File dir) {
        long count = 0;
        if (dir.exists()) {
            final File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                final long now = new Date().getTime();
                final long keepTime = 1000 * 60; // 保存1分钟

                for (File f : files) {
                    if (f.isFile()) {
                        long fLastModTime = f.lastModified();
                        long keepTime_ = now - fLastModTime;
                        // A file is counted only when delete reports success.
                        if (keepTime_ > keepTime && f.delete()) {
                            count++;
                        }
                    }
                }
            }
        }

        return count;
    }

    /**
     * 压缩图片
     * @param context
     * @param fileName
     * @param wh
     * @return
     */
	public String zoomBitmap(Context context, String fileName, int[] wh) {
	File dir = new File(FileUtil.getStorageDirectory(), "upload");
		dir.mkdirs();
		// Temporary files left by earlier uploads are cleared first, so the upload folder does not
		// keep growing.
		deleteExpireFile(dir);
		// The thread's id keeps apart the files of uploads started in the same millisecond.
		String temppath = new File(dir,System.currentTimeMillis() + "_" + getId() + ".jpg")
				.getAbsolutePath();
		BitmapFactory.Options bitmapFactoryOptions = new BitmapFactory.Options();
		// The first decode reads only the bounds into outWidth and outHeight, without loading
		// pixels.
		bitmapFactoryOptions.inJustDecodeBounds = true;// 只解析图片的边沿,获得宽和高
		bitmapFactoryOptions.inSampleSize = 2;// 设置缩放比例,越大打和模糊
		BitmapFactory.decodeFile(fileName, bitmapFactoryOptions);
		int outWidth = bitmapFactoryOptions.outWidth;
		int outHeight = bitmapFactoryOptions.outHeight;
		float imagew = 480;
		float imageh = 800;
		
		// Each ratio is how many times a side exceeds the 480 x 800 target, rounded up, and the
		// larger one wins. For example, 1920 x 2560 gives yRatio ceil(3.2) = 4 and xRatio 4, so
		// about 480 x 640 is decoded. If both ratios are 1 or less, as for 400 x 600, inSampleSize
		// stays 2.
		int yRatio = (int) Math.ceil(outHeight / imageh);
		int xRatio = (int) Math.ceil(outWidth / imagew);
		if (yRatio > 1 || xRatio > 1) {
			if (yRatio > xRatio)
				bitmapFactoryOptions.inSampleSize = yRatio;
			else
				bitmapFactoryOptions.inSampleSize = xRatio;
		}
		// The second decode loads the pixels at the chosen sample size.
		bitmapFactoryOptions.inJustDecodeBounds = false;
		Log.d("", "path="+fileName);
		Bitmap bm;
		try {
			bm = BitmapFactory.decodeFile(fileName, bitmapFactoryOptions);
			wh[0] = bm.getWidth();
			wh[1] = bm.getHeight();
			File file = new File(temppath);
			if (bm == null) {
				return "";
			}
			file.createNewFile();
			OutputStream outStream = null;
			outStream = new FileOutputStream(file);
			this.compressImage(bm, outStream);
			outStream.flush();
			outStream.close();
			// The pixels are freed once the JPEG has been written to the file.
			if (bm != null && !bm.isRecycled()) {
				bm.recycle();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		System.gc();
		// When an IOException is caught above, this same path is still returned.
		return temppath;
	}

    /**
     * 进一步压缩图片
     * @param image
     * @param outStream
     */
    private void compressImage(final Bitmap image, final OutputStream outStream) {
        // 不压缩quality=100
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality starts at 100 and drops by 10 after each pass while the buffered JPEG is over
        // 200 KB by integer division, that is, 205,824 bytes or more.
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        final int maxSize = 200; // 压缩图片至200KB以内
        while (baos.toByteArray().length / 1024 > maxSize) {
            // 循环判断如果压缩后图片是否大于200kb,大于继续压缩
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            // The decrement comes after the compress, so the loop ends with quality 10 below the
            // last pass measured. For example, if 100 gives 500 KB, the loop recompresses at 100
            // and then at 90; if 90 fits, quality is left at 80.
            quality -= 10;
        }
        baos.reset();
        // The output stream gets this final quality; baos served only to measure sizes.
        image.compress(Bitmap.CompressFormat.JPEG, quality, outStream);
    }
}
