/*
 * Downloads one URL on its own thread into a directory, naming the file after the last path
 * segment of the URL, and reports progress, success or failure through the callback from that
 * thread.
 */
package com.gardavik.api;

import com.gardavik.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownload extends Thread{
	private String mUrl;
	private String mPath;
	private ApiClient.OperateFileCallback callback;
	
	public FileDownload(String url, String path, ApiClient.OperateFileCallback cb) {
		this.mUrl = url;
		this.mPath = path;
		this.callback = cb;
	}
	
	public static void Download(String url, String path, ApiClient.OperateFileCallback cb) {
		new FileDownload(url, path, cb).start();
	}
	
	@Override
	public void run() {
		String filename=mUrl.substring(mUrl.lastIndexOf("/") + 1);
		try {
			URL url=new URL(mUrl);
			HttpURLConnection conn=(HttpURLConnection)url.openConnection();
			conn.setConnectTimeout(5000);
			conn.setRequestMethod("GET");
			conn.setDoInput(true);
			// Only a 200 response writes a file. Any other code closes the connection and
			// ends in onFailure.
			if(conn.getResponseCode()==200){
				File dir = new File(mPath);
				// mkdir creates only the last directory level; a missing parent makes the
				// FileOutputStream below throw, which lands in the catch.
				if (!dir.exists()) dir.mkdir();
				File file=new File(mPath,filename);
				
				InputStream inStream=conn.getInputStream();
				// HttpURLConnection returns -1 when the server sends no length, and that -1 is
				// then passed to onProgress as the total.
				int size = conn.getContentLength();
				Logger.debug("Download","filesize="+size);
				callback.onProgress(0, size);
				FileOutputStream fos=new FileOutputStream(file);
				
				int len=0;
				int readbyte = 0;
				byte[] buffer=new byte[1024];
				while((len=inStream.read(buffer))!=-1){
					fos.write(buffer,0,len);
					readbyte+=len;
					callback.onProgress(readbyte, size);
				}
				
				inStream.close();
				fos.close();
				callback.onSuccess(null);
			} else {
				conn.disconnect();
				callback.onFailure("下载失败");
			}
		} catch(Exception e) {
			// Any exception, such as a bad URL or a connect taking over 5000 ms, gives the same
			// failure message as a non-200 response.
			callback.onFailure("下载失败");
		}
	}
}
