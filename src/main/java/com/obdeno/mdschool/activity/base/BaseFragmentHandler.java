/*
 * Handles replies the same way as BaseHandler, but with a different target and a different loading
 * dialog.
 */
package com.obdeno.mdschool.activity.base;

/** Delivers request replies to a BaseFragmentActivity's onResultReceived, as BaseHandler does for screens. */
public class BaseFragmentHandler extends BaseHandler {
    private final BaseFragmentActivity host;

    public BaseFragmentHandler(final BaseFragmentActivity activity) {
        // The base gets the activity as context for the network toast, but no BaseActivity, so its
        // own closeLoading would do nothing.
        super(activity, null, new Target() {
            public void deliver(int code, Object data, boolean ok, int status, Object response, Object message) {
                activity.onResultReceived(code, data, ok, status, response, message);
            }
        });
        this.host = activity;
    }

    /**
     * Closes the fragment activity's loading dialog instead.
     */
    @Override
    void closeLoading() {
        if (host.loadingDialog != null) {
            host.loadingDialog.dismiss();
        }
    }
}
