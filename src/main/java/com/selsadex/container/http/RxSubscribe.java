/*
 * Base subscriber for the Observables ApiService returns: it shows a loading dialog when the
 * subscription starts, forwards each item to onSuccess, turns any error into a message for onFail,
 * and dismisses the dialog on completion or error. Subclasses implement onSuccess and onFail and
 * may override showDialog.
 */
package com.selsadex.container.http;

import android.app.Activity;
import android.content.Context;

import com.selsadex.container.ui.widget.dialog.SweetLoadingDialog;
import com.selsadex.container.util.NetUtil;

import rx.Subscriber;

public abstract class RxSubscribe<T> extends Subscriber<T> {

    private Context mContext;
    private SweetLoadingDialog mDialog;

    public RxSubscribe(Context context) {
        mContext = context;
    }

    /**
     * Override to return false to skip the dialog; it is asked again in onCompleted and onError,
     * so it must give the same answer each time.
     */
    public boolean showDialog() {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The null check keeps a repeated onStart from opening a second dialog.
        if (showDialog() && mDialog == null) {
            mDialog = new SweetLoadingDialog(mContext);
            mDialog.show();
        }
    }

    @Override
    public void onCompleted() {
        // Casts the context to Activity, so with showDialog true the context must be an Activity;
        // the dialog is left alone once that activity is finishing.
        if (showDialog() && ((Activity)mContext != null && !((Activity)mContext).isFinishing())) {//加个判断，不然会闪退
            mDialog.dismiss();
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // The network check comes first, so when offline the fixed no-network message replaces any
        // exception message.
        if (!NetUtil.CheckNetWork(mContext)) {
            onFail("无网络,请检查您当前的网络环境！");
        } else if (e instanceof ApiException) {
            onFail(e.getMessage());
        } else {
            onFail(e.getMessage());
        }
        if (showDialog() && ((Activity)mContext != null && !((Activity)mContext).isFinishing())) {
            mDialog.dismiss();
        }
    }


    protected abstract void onSuccess(T data);

    protected abstract void onFail(String error);
}
