/*
 * Uploads a chat or group image on its own thread and reports the outcome through a Handler. When
 * picType is "07", run posts the file at filePath unchanged. For any other type, compressImage
 * first clears files older than a minute from the upload folder. It then decodes the image at a
 * power-of-two sample size that fits within 720x1280 and writes it as a JPEG that compressToStream
 * squeezes toward 200 KB. The multipart post carries the id and type strings, and on HTTP 200 with
 * header.retStatus 0 the response body becomes a ChatUploadImg. The Handler's Message holds
 * UPLOAD_SUCCESS or UPLOAD_FAIL in what, the ChatUploadImg or null in obj, and the compressed path
 * under the bundle key "filePath".
 */
package com.obdeno.mdschool.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.ChatUploadImg;
import com.obdeno.mdschool.util.StorageUtil;
import com.pgyersdk.crash.PgyCrashManager;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatImageUploadThread extends Thread {
	private String url;
	private String filePath;
	private String foreignKeyId;
	private String userId;
	private String uploadType;
	private String moduleName;
	private Handler handler;
	private static ChatImageUploadThread sInstance = null;
	private String picType;
	/**
	 * groupId, groupName, width, height and userType start as empty strings, and the constructor
	 * does not set them, so run posts them as they stand.
	 */
	private String groupId="";
	private String groupName="";
	private String width="";
	private String height="";
	private String userType="";
	private Context context;

	private ChatImageUploadThread() {

	}

	public ChatImageUploadThread(Handler handler, String url, String filePath,
			String foreignKeyId, String userId, String uploadType,
			String moduleName, String picType,Context context) {
		this.handler = handler;
		this.url = url;
		this.filePath = filePath;
		this.foreignKeyId = foreignKeyId;
		this.userId = userId;
		this.uploadType = uploadType;
		this.moduleName = moduleName;
		this.picType = picType;
		this.context=context;
		
	}

	@Override
	public void run() {
		super.run();
		ChatUploadImg imgInfo=null;
		
		int what = Constants.UPLOAD_FAIL;
		// Stays null on the "07" path, so the bundle's "filePath" is null there. It is "" when
		// compressImage could not decode the source.
		String filePathImg=null;
		// run catches only JSON, protocol and I/O exceptions. An unchecked one, such as the
		// NullPointerException from a null picType, ends the thread before any Message is sent.
		try {

			HttpPost post = new HttpPost(url);
			FileBody fileBody = null;
			if(picType.equals("07")){//聊天中的图片，不限制大小
				fileBody = new FileBody(new File(filePath));
			}else{
				filePathImg=compressImage(
						context, foreignKeyId, filePath);
				fileBody = new FileBody(new File(filePathImg));
			}
			
			StringBody stringFileName = new StringBody(foreignKeyId);
			StringBody moduleId = new StringBody(userId);
			StringBody StringUploadType = new StringBody(uploadType);
			StringBody stringModuleName = new StringBody(moduleName);
			StringBody stringPicType = new StringBody(picType);
			StringBody stringGroupId=new StringBody(groupId);
			// groupName is the only part given an explicit UTF-8 charset. The other StringBody
			// parts use the library's default.
			StringBody stringGroupName=new StringBody(groupName,Charset.forName("utf-8"));
			StringBody stringWidth=new StringBody(width);
			StringBody stringHeight=new StringBody(height);
			StringBody stringUserType=new StringBody(userType);
			

			MultipartEntity entity = new MultipartEntity();
			entity.addPart("image", fileBody);
			entity.addPart("fkid", stringFileName);// foreignKeyId=
			entity.addPart("userid", moduleId);// userId=
			entity.addPart("uploadtype", StringUploadType);// uploadType=
			entity.addPart("modulename", stringModuleName);// moduleName=
			entity.addPart("pictype", stringPicType);// picType=
			entity.addPart("groupId", stringGroupId);
			entity.addPart("groupName", stringGroupName);
			entity.addPart("width", stringWidth);
			entity.addPart("height", stringHeight);
			entity.addPart("userType", stringUserType);
			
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

					imgInfo=new Gson().fromJson(json, ChatUploadImg.class);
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
		}
		handler.obtainMessage(what);
		Message msg=new Message();
		msg.what=what;
		msg.obj=imgInfo;
		Bundle bundle=new Bundle();
		bundle.putString("filePath", filePathImg);
		msg.setData(bundle);
		handler.sendMessage(msg);
		

	}

	// 对本地临时文件夹进行清理 只进行一分钟以前的垃圾过滤掉
	public long clearOldFiles(File folder) {
		// Only files that were actually deleted are counted. Subfolders are left alone, and a
		// missing or empty folder gives 0. compressImage ignores the count.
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
	
	public String compressImage(Context context , String foreignKeyId ,  String filePath){
		
		
		// 存放文件新的地址存放
		int reqHeight = 1280;
		int reqWidth = 720;
		File folder = new File(StorageUtil.getImageDir(), "upload");
		folder.mkdirs();
		clearOldFiles(folder);// 清理垃圾
		String newFile =  UUID.randomUUID().toString()
				+ ".jpg";
		String outPath = new File(folder, newFile).getAbsolutePath();

		Bitmap bitmap = null;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		opts.inSampleSize = 2;
		int width = opts.outWidth;
		int height = opts.outHeight;
		// 计算压缩比例，也就是压缩到什么样的大小
		reqWidth = reqWidth > 0 ? reqWidth : 720;
		reqHeight = reqHeight > 0 ? reqHeight : 1280;
		int wRadio = (int) Math.ceil((float) width / (float) reqWidth);
		int hRadio = (int) Math.ceil((float) height / (float) reqHeight);
		if(hRadio > 1 || wRadio >1 ){
			//当压缩到最低的阈值时选择其中一个
			if(hRadio > wRadio){
				opts.inSampleSize = hRadio;
			}else{
				opts.inSampleSize = wRadio;
			}
		}
		
		
		
		
		opts.inJustDecodeBounds = false;
		
		Log.d("", "path=" +filePath);
		try {
			//先根据大小比例进行缩小一下 之后再进行细m
			BufferedInputStream is = new BufferedInputStream(
					new FileInputStream(new File(filePath)));
			
			BitmapFactory.Options options = new BitmapFactory.Options();  
	        options.inJustDecodeBounds = true;  
	        // A bounds-only decode reads the size without allocating pixels. It consumes the
	        // stream, which is why a fresh stream is opened for the real decode.
	        BitmapFactory.decodeStream(is, null, options);
	        is.close();
			
	        int size = 0;  
	        // Finds the smallest shift that brings both sides within 720x1280. For 3000x4000,
	        // shifts 0 to 2 leave the width above 720, and shift 3 gives 375x500. So size is 3,
	        // inSampleSize becomes 2^3 = 8, and the bitmap is about 375x500. A 720x1280 source
	        // keeps size 0 and is decoded at full size.
	        while (options.outWidth>>size > reqWidth || options.outHeight>>size > reqHeight){  
	            size++;  
	        }
	        
	        is = new BufferedInputStream(
					new FileInputStream(new File(filePath)));
	        
	        options.inSampleSize = (int)Math.pow(2.0d, size);
	        options.inJustDecodeBounds = false;
	        
			bitmap = BitmapFactory.decodeStream(is, null, options);

		} catch (Exception e) {
			// Any failure while opening or decoding leaves bitmap null, and the method then
			// returns "".
			PgyCrashManager.reportCaughtException(context, e); 
		}
		
		
		
		File pp111 = new File(outPath);
		if (bitmap == null) {
			// 如果转化为bitmap 则表示失败 不再往下进行
		} else {
			try {
				pp111.createNewFile();//只是需要生成问题的名 不一定实际需要内
				FileOutputStream out = new FileOutputStream(pp111);
				
				compressToStream(bitmap,out);
				
				out.flush();
				out.close();
			} catch (FileNotFoundException e) {
				
				e.printStackTrace();
				PgyCrashManager.reportCaughtException(context, e); 
			} catch (IOException e) {
				e.printStackTrace();
				PgyCrashManager.reportCaughtException(context, e); 
			} 
			if (bitmap != null && bitmap.isRecycled() == false)
				bitmap.recycle();
			System.gc();
			// Once a bitmap was decoded, outPath is returned even when writing the file failed and
			// was only reported.
			return outPath;
		}
		return "";
	}

	
	
	
	//大点的Bitmap.compress的压缩方法
	private  void compressToStream(Bitmap bitmap,OutputStream out){
		// The first encode at 100 only measures the size. Each loop pass re-encodes at
		// currentQuality and then lowers it by 10, until the buffer is no more than 200 whole
		// kilobytes. If 100, 90 and 80 give 300 KB, 220 KB and 150 KB, the loop ends with
		// currentQuality at 70, and the file is written at 70.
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
		// Only this call writes to the caller's stream. The buffer served just to measure sizes.
		bitmap.compress(Bitmap.CompressFormat.JPEG, currentQuality, out);
	}
}
