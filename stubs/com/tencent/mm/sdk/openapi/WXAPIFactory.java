// Stand-in for the WeChat SDK's factory: no WeChat client is installed, so nothing gets paid,
// unless a test calls setAppInstalled(true); sent pay requests are kept in sentRequests.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import com.tencent.mm.sdk.modelpay.PayReq;
import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {
    private static boolean installed;
    public static final List<PayReq> sentRequests = new ArrayList<PayReq>();

    public static void setAppInstalled(boolean value) {
        installed = value;
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            public boolean isWXAppInstalled() { return installed; }
            public boolean isWXAppSupportAPI() { return installed; }
            public boolean registerApp(String id) { return installed; }
            public boolean sendReq(PayReq req) {
                if (installed) sentRequests.add(req);
                return installed;
            }
        };
    }
}
