/*
 * Background thread that connects to an address built by ServerAddress.url and reads the Date
 * header of the response. It runs off the main thread because Android does not allow network
 * access there. Any failure is reported to the crash manager with the activity as context and
 * printed, and then the thread ends.
 */
package com.obdeno.mdschool.activity.main;

import com.pgyersdk.crash.PgyCrashManager;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

class ServerTimeThread extends Thread
{
  final FindActivity activity;

  ServerTimeThread(FindActivity activity)
  {
    super();
    this.activity = activity;
  }

  // Reads the date header of the server response and formats it; the result is not kept.
  public void run()
  {
    // MalformedURLException is a subclass of IOException, so it has to be caught first.
    try
    {
      URL url = new URL(com.obdeno.mdschool.config.ServerAddress.url("http://www.baidu.com"));
      URLConnection connection = url.openConnection();
      connection.connect();
      // getDate returns 0 when the header is missing, which gives the epoch.
      long time = connection.getDate();
      Date date = new Date(time);
      new SimpleDateFormat("yyyyMMdd HHmmss").format(date);
    }
    catch (MalformedURLException e)
    {
      PgyCrashManager.reportCaughtException(this.activity, e);
      e.printStackTrace();
    }
    catch (IOException e)
    {
      PgyCrashManager.reportCaughtException(this.activity, e);
      e.printStackTrace();
    }
  }
}
