/*
 * Uploads one local file on its own thread, with run choosing the path from uploadType: images and
 * voice go in one raw POST under a random name, videos in a multipart POST with retries. Every
 * outcome reaches the callback on this thread, with a map of server URLs on success. Video uploads
 * stream the file through BlockStreamBody, which passes byte counts to onProgress, and ask the
 * server to delete any copy under the same file name before each attempt and after success.
 */
package com.gardavik.api;

import android.os.Build;

import com.gardavik.util.http.SharedHttpClient;
import com.gardavik.util.Logger;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.URI;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.FileEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.AbstractContentBody;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * upload an image, a voice record or a short video to the server
 */
class FileUpload extends Thread {
	
	private int uploadType;
	private String title;
	private String localPath;
	private ApiClient.OperateFileCallback callback;
	private String fileName;
	private String UploadURL;
	
	public static int UPLOAD_IMAGE = 0;
	public static int UPLOAD_VIDEO = 1;
	public static int UPLOAD_VOICE = 2;
	
	public FileUpload(int type, String localpath, String title, ApiClient.OperateFileCallback cb) {
		this.uploadType = type;
		this.title = title;
		this.localPath = localpath;
		this.callback = cb;
		this.fileName = "";
		init();
	}
	
	/**
	 * fileName is the part of localPath after the last slash, so /sdcard/v/clip.mp4 gives
	 * clip.mp4; UploadURL uses key 21, the key DefaultConfigureHelper.getObject answers with
	 * baseURL, and still needs a FileType value appended.
	 */
	private void init() {
		int offset = localPath.lastIndexOf("/");
		if (offset >= 0) {
			fileName = localPath.substring(offset + 1);
		} else {
			fileName = localPath;
		}
		UploadURL = ConfigureHelper.getObjectValue(21) + "UploadDataAction?FileType=";
	}
	
	private void onProgress(File file, int progress, int max) {
		callback.onProgress(progress, max);
	}
	
	/**
	 * A video gets at most five POST attempts; a non-200 reply waits RETRY_INTERVAL ms, an
	 * IOException waits RETRY_INTERVAL5 plus a growing increment.
	 */
	private static final int RETRY_TIMES = 5;
	private static final int RETRY_INTERVAL = 1000;
	private static final int RETRY_INTERVAL5 = 5000;
	
	/**
	 * Any exception or non-200 status yields false, and both callers ignore the result.
	 */
	private boolean removeUploadedFile(String filename) {
		boolean isSuccess = false;
		try {
			HttpGet get =	new HttpGet();
			String getURL = ConfigureHelper.getObjectValue(21) + "UploadAction?filename=" + filename + "&delete=true";
			get.setURI(new URI(getURL));  
			HttpResponse response =SharedHttpClient.getClient().execute(get);
			if (response.getStatusLine().getStatusCode() == 200) {
				isSuccess = true;
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
		return isSuccess;
	}
	
	private static final String TAG = "FileUpaod";
	
	/**
	 * Multipart body that streams localFile from byte offset uploadedSize onward, so its declared
	 * length is the bytes not yet sent.
	 */
	class BlockStreamBody extends AbstractContentBody {
		 private static final int BUFSIZE = 1024;
		 private File localFile;
		 private long fileSize;
		 private long uploadedSize;
		 private String remoteName;
		 
		 private BlockStreamBody(String mimeType) {
			 super(mimeType);
		 }
		
		 public BlockStreamBody(String remoteFileName, long offset, File file) {
			 this("application/octet-stream");
			 localFile = file;
			 fileSize = file.length();
			 uploadedSize = offset;
			 remoteName = remoteFileName;
		 }
		
		 @Override
		 public String getCharset() {
			 return null;
		 }
		
		 @Override
		 public long getContentLength() {
			 // A 10,000-byte file at offset 0 declares 10,000; the value shrinks as writeTo
			 // advances uploadedSize.
			 return fileSize - uploadedSize;
		 }
		
		 @Override
		 public String getFilename() {
			 return remoteName;
		 }
		
		 @Override
		 public String getTransferEncoding() {
			 return "binary";
		 }
		
		 @Override
		 public void writeTo(OutputStream out) throws IOException {
			// When the offset already reaches the file size nothing is written and only a debug
			// line is logged.
			if (uploadedSize < fileSize) {
				RandomAccessFile raf = new RandomAccessFile(localFile, "r");
				if (uploadedSize > 0) {
					raf.seek(uploadedSize);
				}
				byte[] beat = new byte[BUFSIZE];
				int c = 0;
				while ((c = raf.read(beat)) != -1) {
					out.write(beat, 0, c);
					uploadedSize += c;
					// Progress is reported after each chunk of up to 1024 bytes, with both long
					// sizes cast to int.
					onProgress(localFile, (int)uploadedSize, (int)fileSize);
				}
				raf.close();
			} else {
				Logger.debug(TAG, "all uploaded");
			}
		}
 }
	
	/**
	 * Returns everything from the last dot, so /sdcard/a.jpg gives .jpg; with no dot the whole
	 * path comes back.
	 */
	private String suffixOfFile(String filepath) {
		int offset = filepath.lastIndexOf(".");
		if (offset >= 0) {
			return filepath.substring(offset);
		}
		else
			return filepath;
	}
	
	private void uploadImageOrVoice(String type) {
		// The server name is a fresh random UUID plus the local suffix, so repeated uploads of one
		// file get different names.
		String uploadPicurl = UploadURL+type+"&FileName=" + UUID.randomUUID().toString()+suffixOfFile(localPath);
		Logger.debug(TAG, "uploadPicurl:" + uploadPicurl);
	    try {
			HttpPost post = new HttpPost(uploadPicurl);
			File f = new File(localPath);
			FileEntity entity = new  FileEntity(f,"application/octet-stream");  
			post.setEntity(entity); 
			HttpResponse response = SharedHttpClient.getClient().execute(post);
			if(response.getStatusLine().getStatusCode()==200){
	            // Reports 99 of 100 as soon as the server answers 200, before the reply is parsed.
	            callback.onProgress(99, 100);
	            // The reply must be JSON holding url; a parse error or missing url falls into the
	            // outer catch and reports failure.
	            String respPicResult=EntityUtils.toString(response.getEntity(),"ISO-8859-1").trim();
	            Logger.debug(TAG,"run: respPicResult:"+respPicResult);
	            JSONObject jsonObj = new JSONObject(respPicResult);
	            String picUrl = jsonObj.getString("url");
	            
	            Map<String, String> map = new HashMap<String, String>();
	            map.put("url", picUrl);
	            try {
	            	// prev_url is optional for AUDIO, but for PIC its absence fails the upload
	            	// even though url came back.
	            	String prevUrl = jsonObj.getString("prev_url");
	            	map.put("preview", prevUrl);
	            } catch (JSONException e) {
	            	//if error, server not support, only when upload type is PIC callback failed.
	            	if (type.equals("PIC")) {
	            		callback.onFailure("服务器无法生成缩略图");
	            		return;
	            	}
	            }
	            callback.onSuccess(map);
			}else{
			   Logger.warn(TAG, "uploadJPG(), response is not 200 from server.");
			   response.getEntity().consumeContent();
			   callback.onFailure("server failed");
			}
	    } catch (Exception e) {
	    	callback.onFailure("server");
	    }
	}
	
	private void uploadVideo() {
		File localFile = new File(localPath);
		if (localFile.exists() && localFile.isFile()) {
			long fileSize = localFile.length();
			// Metadata goes in query parameters; shareMode, description, longitude and latitude
			// are fixed values, and the one-argument URLEncoder.encode uses the platform default
			// charset.
			String uploadURL = ConfigureHelper.getObjectValue(21) + "UploadAction?title=" + URLEncoder.encode(title) + "&filesize=" + URLEncoder.encode(""+fileSize) +
					"&model=" + URLEncoder.encode(Build.MODEL) + "&shareMode=" + URLEncoder.encode("0") + "&description=" + URLEncoder.encode("No") +
					"&longitude=" + URLEncoder.encode("1") + "&latitude=" + URLEncoder.encode("1");
			uploadURL += "&jsonFlag=true";
			int retryTimes = RETRY_TIMES;
			int retryIncrease = 0;
			while(retryTimes > 0) {
				// Each attempt first asks the server to delete any copy under fileName and then
				// sends the whole file from offset 0.
				removeUploadedFile(fileName);
				HttpPost post = new HttpPost(uploadURL);
				MultipartEntity entity = new MultipartEntity();
				entity.addPart(fileName, new BlockStreamBody(fileName, 0, localFile));
				post.setEntity(entity);
				HttpResponse response;
				try {
					response = SharedHttpClient.getClient().execute(post);
				} catch (ClientProtocolException e1) {
					e1.printStackTrace();
					//something wrong in request, no need to retry
					callback.onFailure("upload failed");
					return;
				} catch (IOException e1) {
					// With five tries, repeated IOExceptions wait 5000, 15000, 25000 and 35000 ms
					// before attempts two to five; an interrupted sleep still retries, at once and
					// without raising the increment.
					e1.printStackTrace(); //maybe for this error, we need to retry
					retryTimes --;
					if (retryTimes > 0) {
						try {
							sleep(RETRY_INTERVAL5 + retryIncrease);
							retryIncrease += 10000;
							continue;
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					} else {
						callback.onFailure("upload failed");
						return;
					}
					continue;
				}
				if (response.getStatusLine().getStatusCode() == 200) {
					String remoteURL = null;
					String previewURL = null;
					String vid = "";
					try {
						// A missing URL, previewPic, videoId or any of the three checked fields
						// throws and ends in failure without a retry.
						String respContent = EntityUtils.toString(response.getEntity(), "ISO-8859-1").trim();
						Logger.debug("FileUpaod","responese content is "+respContent);
						JSONObject json=new JSONObject(respContent);
						remoteURL = json.getString("URL");
						previewURL = json.getString("previewPic");
						vid = json.getString("videoId");
						// the response must also carry these fields
						json.getString("webDispTime");
						json.getString("liveFlag");
						json.getString("viewed");
					} catch (ParseException e) {
						e.printStackTrace();
						callback.onFailure("upload failed");
						return;
					} catch (Exception e) {
						e.printStackTrace();
						callback.onFailure("upload failed");
						return;
					}
					// Only videoId "-1" and "-2" count as a transcode failure. Any other value
					// reaches onSuccess.
					if (!vid.equals("-1") && !vid.equals("-2")) {
						removeUploadedFile(fileName);
						Map<String, String> map = new HashMap<String, String>();
						map.put("vid", vid);
						map.put("url", remoteURL);
						
						String preview = null;
						// Drops the first 16 characters, so /LiveVideoServer/img/p.jpg becomes
						// /img/p.jpg with its leading slash kept.
						if (previewURL != null && previewURL.startsWith("/LiveVideoServer/")) {
							preview = previewURL.substring(16);
						} else {
							preview = previewURL; 
						}
						map.put("preview", preview);
						
						callback.onSuccess(map);
					} else {
						callback.onFailure("transcode failed");
					}
					return;
				} else {
					// A non-200 status retries after one second, and the fifth failed attempt ends
					// in failure.
					retryTimes --;
					if (retryTimes > 0) {
						Logger.warn(TAG, "post return: " + response.getStatusLine().getStatusCode() + ", retry");
						try {
							sleep(RETRY_INTERVAL);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						continue;
					} else {
						callback.onFailure("upload failed");
						return;
					}
				}
			}
		} else {
			callback.onFailure("file not exist");
		}
	}
	
	@Override
	public void run() {
		// Any other uploadType value ends the thread without calling the callback.
		if (uploadType == UPLOAD_IMAGE) {
			uploadImageOrVoice("PIC");
		} else if (uploadType == UPLOAD_VIDEO) {
			uploadVideo();
		} else if (uploadType == UPLOAD_VOICE) {
			uploadImageOrVoice("AUDIO");
		 }
		return;
	}
}
