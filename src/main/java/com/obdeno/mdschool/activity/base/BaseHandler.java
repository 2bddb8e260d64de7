package com.obdeno.mdschool.activity.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.model.base.ResHeadAndBody;

/**
 * Delivers request replies to a screen: closes its loading dialog, then calls onPostHandle with
 * (code, body, true, 0, null, retMessage) on retStatus 0, (code, reply, false, retStatus, null,
 * retMessage) on a server error, and (code, null, false, arg1, null, null) on a failed request
 * (arg1 4: network error, shown as a toast; 3: empty or unreadable reply).
 */
public class BaseHandler extends Handler {

    interface Target {
        void deliver(int code, Object data, boolean ok, int status, Object response, Object message);
    }

    private final Context context;
    private final Target target;
    private final BaseActivity activity;

    public BaseHandler(final BaseActivity activity) {
        this(activity, activity, new Target() {
            public void deliver(int code, Object data, boolean ok, int status, Object response, Object message) {
                activity.onPostHandle(code, data, ok, status, response, message);
            }
        });
    }

    BaseHandler(Context context, BaseActivity activity, Target target) {
        super(Looper.getMainLooper());
        this.context = context;
        this.activity = activity;
        this.target = target;
    }

    /** The loading dialog to close when a reply arrives. */
    void closeLoading() {
        if (activity != null && activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }

    Context context() {
        return context;
    }

    @Override
    public void handleMessage(Message msg) {
        closeLoading();
        if (msg.obj instanceof ResHeadAndBody) {
            ResHeadAndBody reply = (ResHeadAndBody) msg.obj;
            int status = reply.getHeader().getRetStatus();
            String message = reply.getHeader().getRetMessage();
            if (status == 0) {
                target.deliver(msg.what, reply.getBody(), true, 0, null, message);
            } else {
                target.deliver(msg.what, reply, false, status, null, message);
            }
        } else {
            if (msg.arg1 == 4 && context() != null) {
                Toast.makeText(context(), R.string.net_error, Toast.LENGTH_SHORT).show();
            }
            target.deliver(msg.what, null, false, msg.arg1, null, null);
        }
    }
}
