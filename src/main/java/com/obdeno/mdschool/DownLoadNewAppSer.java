package com.obdeno.mdschool;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new version from the "url" extra, shows the progress in DownloadProgressDialog,
 * then closes it and offers the downloaded package for installation.
 */
public class DownLoadNewAppSer extends Service {
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		final String url = intent.getStringExtra("url");
		new Thread(new Runnable() {
			public void run() {
				download(url);
				stopSelf();
			}
		}).start();
		return START_NOT_STICKY;
	}

	void download(String url) {
		final File apk = new File(getExternalFilesDir(null), "update.apk");
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			final int totalKb = Math.max(1, conn.getContentLength() / 1024);
			try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
				byte[] buf = new byte[8192];
				int n, done = 0;
				while ((n = in.read(buf)) > 0) {
					out.write(buf, 0, n);
					done += n;
					final int doneKb = done / 1024;
					mainHandler.post(new Runnable() {
						public void run() {
							DownloadProgressDialog.getInstance().updateProgress(doneKb, totalKb);
						}
					});
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			apk.delete();
		}
		mainHandler.post(new Runnable() {
			public void run() {
				DownloadProgressDialog.getInstance().closeDialog();
				if (apk.exists()) {
					Intent install = new Intent(Intent.ACTION_VIEW);
					// From Android 7 a file:// URI may not leave the app: the installer reads the package
					// through the app's FileProvider, by a read grant on its content:// URI.
					Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
							? FileProvider.getUriForFile(DownLoadNewAppSer.this, getPackageName() + ".fileprovider", apk)
							: Uri.fromFile(apk);
					install.setDataAndType(uri, "application/vnd.android.package-archive");
					install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
					startActivity(install);
				}
			}
		});
	}
}
