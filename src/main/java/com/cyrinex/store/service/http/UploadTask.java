/*
 * Uploads one byte buffer as a single multipart/form-data part named "image" in an HTTP POST, then
 * reads the whole response body into memory and passes it to the callback. Each instance goes onto
 * a task queue shared by every instance, which is created with a limit of MAXCOUNT. The canceled,
 * paused, isTimeOut and bWaiting flags are checked between the main steps of connetionProcess.
 * clearNet runs on every exit from connetionProcess.
 */
package com.cyrinex.store.service.http;

import android.content.Context;

import com.cyrinex.store.service.threadpool.TaskObject;
import com.cyrinex.store.service.threadpool.TaskQueue;
import com.cyrinex.store.service.util.LogX;
import com.cyrinex.store.service.util.SharedPreferencesUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;

public class UploadTask extends ConnectionTask {

    /**
     * Created by the first constructor call and shared by all later instances.
     */
    private static TaskQueue requestQueue = null;
    private static final int MAXCOUNT = 2;//开启请求最大任务个数
    private String end = "\r\n";
    private String twoHyphens = "--";
    /**
     * Delimits the multipart part; the same value goes into the Content-Type header and the
     * opening and closing markers, so all three must stay equal.
     */
    private String boundary = "*****";
    private String mFileName = null;

    public UploadTask(Context context, IHttpCallback callback, String smPReqUrl,
                      int iTimeout, String fileName) {
        super(context, smPReqUrl, callback);
        timeout = iTimeout;
        if (requestQueue == null) {
            requestQueue = new TaskQueue(MAXCOUNT);
        }
        mFileName = fileName;
    }

    protected void readData() throws IOException, InterruptedException {
        super.readData();
        readUserFormatData(conn.getContentLength());
    }

    private void readUserFormatData(long bodyLen) throws IOException, InterruptedException {
        ByteArrayOutputStream dataBuffer = null;
        try {
            dataBuffer = new ByteArrayOutputStream();
            byte[] data = new byte[512];
            int readLens = 0;
            // Reads 512-byte chunks until end of stream; cancellation is checked before and after
            // each write, and throws InterruptedException so no partial body reaches the callback.
            while ((readLens = is.read(data)) != -1) {
                if (canceled) {
                    dataBuffer.toByteArray();
                    dataBuffer.close();
                    throw new InterruptedException();
                }
                dataBuffer.write(data, 0, readLens);
                if (canceled) {
                    dataBuffer.toByteArray();
                    dataBuffer.close();
                    throw new InterruptedException();
                }
            }

            // The full body is delivered in one call, so the callback must implement
            // IRequestCallback or the cast throws ClassCastException.
            byte[] result = dataBuffer.toByteArray();
            if (httpCallback != null) {
                ((IRequestCallback) httpCallback).onReceiveData(result);
            }
        } finally {
            if (dataBuffer != null) {
                dataBuffer.close();
            }
        }
    }

    public void onTaskResponse(int response) {
        // Only a timeout while running is handled. Setting isTimeOut makes the next flag check in
        // connetionProcess throw InterruptedException.
        if (response == TaskObject.RESPONSE_TIMEOUT_RUNNING) {
            LogX.getInstance().i("===ConnectionTask===", "::onTaskResponse: responseCode " + responseCode + " TIMEOUT");
            setTimeOut(responseCode, "TIMEOUT");
            isTimeOut = true;
            clearNet();
            return;
        }
    }

    public void sendTaskReq() {
        if (requestQueue != null) {
            requestQueue.addTask(this);
        }
    }

    protected void connetionProcess() throws IOException, InterruptedException,
            KeyManagementException, NoSuchAlgorithmException {
        try {
            // Abort before any connection is opened.
            if (canceled || paused || isTimeOut || bWaiting) {
                throw new InterruptedException();
            }

            URL url = new URL(httpUrl);

            // Proxy host and port come from fields held by the parent class.
            if (isNeedProxy(context)) {
                Proxy proxy = new Proxy(Proxy.Type.HTTP,
                        new InetSocketAddress(hostUrl, hostPort));
                conn = (HttpURLConnection) url.openConnection(proxy);
                LogX.getInstance().i("===ConnectionTask===", "connetionProcess.use proxy: " + hostUrl + ":" + hostPort);
            } else {
                if ((url.getProtocol().toLowerCase()).equals("https")) {
                    conn = (HttpsURLConnection) url.openConnection();
                    conn.setDoInput(true);
                } else {
                    conn = (HttpURLConnection) url.openConnection();
                }
            }

            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);

            conn.setUseCaches(false);

            conn.setRequestMethod("POST");//post
            // This is a static setter, so it turns off redirect following for every
            // HttpURLConnection in the process.
            HttpURLConnection.setFollowRedirects(false);//重定向
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("Accept", "*/*");

            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
            conn.setRequestProperty("Accept-Charset", "UTF-8");
            // A stored cookie is sent only when it is non-empty.
            String cookie = SharedPreferencesUtil
                    .getSharedPreferences(context, "cookie", "");
            if (!cookie.equals("")) {
                conn.setRequestProperty("Cookie", cookie);
            }
            // A body is written only when requestType is 0 and there is data; otherwise the POST
            // is sent without a body.
            if (requestType == 0 && dataBuf != null) {

                conn.setDoOutput(true);
                conn.setDoInput(true);
                StringBuffer headBuffer = new StringBuffer();
                // With filename "a.png" the head is "--*****\r\nContent-Disposition:
                // form-data;name=\"image\";filename=\"a.png\"\r\n\r\n" and the tail is
                // "\r\n--*****--\r\n".
                headBuffer.append(twoHyphens + boundary + end);
                headBuffer.append("Content-Disposition: form-data;"
                        + "name=\"image\";"
                        + "filename=\"" + mFileName + "\"" + end);
                headBuffer.append(end);
                LogX.getInstance().i("===ConnectionTask===", "upLoad head\r\n" + headBuffer.toString());
                byte[] headbuf = headBuffer.toString().getBytes();
                StringBuffer endBuffer = new StringBuffer();
                endBuffer.append(end).append(twoHyphens + boundary + twoHyphens + end);
                byte[] endbuf = endBuffer.toString().getBytes();
                LogX.getInstance().i("===ConnectionTask===", "upLoad end\r\n" + endBuffer.toString());
                // Worked example: a 1000-byte dataBuf with filename "a.png" gives a head of 73
                // bytes and a tail of 13 bytes, so Content-Length is 1086. The byte counts come
                // from getBytes with the default charset, so non-ASCII filenames change the head
                // length.
                int contentLen = dataBuf.length + headbuf.length + endbuf.length;
                conn.setRequestProperty("Content-Length",
                        String.valueOf(contentLen));
                DataOutputStream output = new
                        DataOutputStream(conn.getOutputStream());
                output.write(headbuf);
                output.write(dataBuf);
                output.write(endbuf);
                output.close();
            }

            if (canceled || paused || isTimeOut || bWaiting) {
                throw new InterruptedException();
            }

            // This sends the request if it has not been sent yet, then reads the status line.
            responseCode = conn.getResponseCode();
            LogX.getInstance().d("===ConnectionTask===", "====responseCode===" + responseCode);
            switch (responseCode) {
                case HttpURLConnection.HTTP_OK://200
                    break;
                // For a 206 response with a WML or WMLC content type, the connection is closed and
                // set to null; any other 206 goes on to reading the body.
                case HttpURLConnection.HTTP_PARTIAL://206
                    String type = conn.getHeaderField("Content-type");
                    if (type != null) {
                        if (type.startsWith("text/vnd.wap.wml")) {
                            conn.disconnect();
                            conn = null;
                            break;
                        } else if (type.startsWith("application/vnd.wap.wmlc")) {
                            conn.disconnect();
                            conn = null;
                            break;
                        }
                    }
                    break;
                // Any other status, including redirects because following is off, ends the task
                // with an IOException.
                default:
                    throw new IOException(
                            "Connection response status not OK:"
                                    + responseCode);
            }

            if (canceled || paused || isTimeOut || bWaiting) {
                throw new InterruptedException();
            }

            readData();
        } finally {
            clearNet();
        }
    }


}
