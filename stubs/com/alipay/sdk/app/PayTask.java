// Stand-in for Alipay's PayTask: answers "6001" (user left, unpaid) unless a test's own call
// setPayResult("9000") says paid. The answer has the SDK's form resultStatus={..};memo={..};result={..}.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static String status = "6001";
    public static final java.util.List<String> paidOrders = new java.util.ArrayList<String>();

    public static void setPayResult(String resultStatus) {
        status = resultStatus;
    }

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        paidOrders.add(orderInfo);
        return "resultStatus={" + status + "};memo={};result={}";
    }
}
