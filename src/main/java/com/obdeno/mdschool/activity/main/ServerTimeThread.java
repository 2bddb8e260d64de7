package com.obdeno.mdschool.activity.main;

import com.pgyersdk.crash.PgyCrashManager;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Runs off the main thread because connect blocks on network I/O. A new instance starts on every
 * FindActivity resume.
 */
class ServerTimeThread extends Thread
{
  final FindActivity activity;

  ServerTimeThread(FindActivity paramFindActivity)
  {
    super();
    this.activity = paramFindActivity;
  }

  // Reads the date header of the server response and formats it; the result is not kept.
  public void run()
  {
    try
    {
      URL localURL = new URL(com.obdeno.mdschool.config.ServerAddress.url("http://www.baidu.com"));
      URLConnection localURLConnection = localURL.openConnection();
      localURLConnection.connect();
      // getDate returns 0 when the response has no date header, which formats as the epoch.
      long l = localURLConnection.getDate();
      Date localDate1 = new Date(l);
      new SimpleDateFormat("yyyyMMdd HHmmss").format(localDate1);
    }
    catch (MalformedURLException localMalformedURLException)
    {
      // Failures are reported to the crash manager and otherwise ignored.
      PgyCrashManager.reportCaughtException(this.activity, localMalformedURLException);
      localMalformedURLException.printStackTrace();
    }
    catch (IOException localIOException)
    {
      PgyCrashManager.reportCaughtException(this.activity, localIOException);
      localIOException.printStackTrace();
    }
  }
}
