// Stand-in for the WeChat SDK's factory: no WeChat client is installed unless a test calls
// setAppInstalled(true); even then no pay answer ever comes, so nothing gets paid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
    private static boolean installed;

    public static void setAppInstalled(boolean value) {
        installed = value;
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            public boolean isWXAppInstalled() { return installed; }
            public boolean isWXAppSupportAPI() { return installed; }
            public boolean registerApp(String id) { return installed; }
            public boolean sendReq(PayReq req) { return installed; }
        };
    }
}
