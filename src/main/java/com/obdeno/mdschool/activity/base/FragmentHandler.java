package com.obdeno.mdschool.activity.base;

/** Delivers request replies to a BaseFragment's onPostHandle, as BaseHandler does for screens. */
public class FragmentHandler extends BaseHandler {
    private final BaseFragment fragment;

    public FragmentHandler(final BaseFragment fragment) {
        // The base gets no context and no activity; context() and closeLoading are overridden to
        // go through the fragment.
        super(null, null, new Target() {
            public void deliver(int code, Object data, boolean ok, int status, Object response, Object message) {
                fragment.onPostHandle(code, data, ok, status, response, message);
            }
        });
        this.fragment = fragment;
    }

    @Override
    android.content.Context context() {
        return fragment.getActivity();
    }

    @Override
    void closeLoading() {
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
        }
        if (fragment.fragmentActivity != null && fragment.fragmentActivity.loadingDialog != null) {
            fragment.fragmentActivity.loadingDialog.dismiss();
        }
    }
}
