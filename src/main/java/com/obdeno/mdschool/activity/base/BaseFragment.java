/*
 * Base fragment that registers its host with the crash reporter, keeps itself across configuration
 * changes and binds a cancelable loading dialog to its host, which must be a BaseFragmentActivity
 * because the host is cast to that type. It reports pause and resume to the analytics service and
 * keeps the latest async task given to getControlcurrentThread; onPostHandle is an empty hook.
 */
package com.obdeno.mdschool.activity.base;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.baidu.mobstat.StatService;
import com.obdeno.mdschool.callback.AsyncTaskCallback;
import com.obdeno.mdschool.view.LoadingDialog;
import com.pgyersdk.crash.PgyCrashManager;

/**
 * @Description:所有Fragment的父类
 */
public class BaseFragment extends Fragment implements AsyncTaskCallback {

    protected BaseFragmentActivity fragmentActivity;
    /**
     * Only the most recent task is held; each call to getControlcurrentThread replaces the
     * previous one.
     */
    public AsyncTask currentTask = null;// 异步任务
    public LoadingDialog loadingDialog;

    protected Handler handler = new FragmentHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PgyCrashManager.register(this.getActivity());// 添加崩溃日志信息收集
        // The fragment survives configuration changes, so onCreate runs once; the host activity
        // and the dialog are bound again in onAttach when the activity is recreated.
        setRetainInstance(true);
        bindActivity(getActivity());

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On the first attach the field is still null, so binding is left to onCreate, which runs
        // after onAttach; a later attach to a different host rebuilds the dialog for that host.
        if (fragmentActivity != null && fragmentActivity != activity) {
            bindActivity(activity);
        }
    }

    private void bindActivity(Activity activity) {
        // A host that is not a BaseFragmentActivity makes this cast throw ClassCastException.
        fragmentActivity = (BaseFragmentActivity) activity;
        loadingDialog = new LoadingDialog(fragmentActivity);
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        // Cancelling the dialog goes to this listener, which is given this fragment.
        loadingDialog.setOnCancelListener(new FragmentCancelListener(this));
    }

    protected void onPostHandle(int requestCode, Object data, boolean succ,
                                int statusCode, Object response, Object arg) {

    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    public void getControlcurrentThread(AsyncTask currentThread) {
        this.currentTask = currentThread;

    }


}
