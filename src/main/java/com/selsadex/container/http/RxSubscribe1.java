/*
 * Subscriber base class that forwards each item to onSuccess and each error's message to onFail;
 * completion is ignored.
 */
package com.selsadex.container.http;

import rx.Subscriber;

/**
 * 不依赖界面的订阅者（后台服务用）：没有加载框，也不检查网络，结果只分给onSuccess或onFail
 */
public abstract class RxSubscribe1<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // getMessage can be null, so onFail may receive null.
        onFail(e.getMessage());
    }

    protected abstract void onSuccess(T result);

    protected abstract void onFail(String errorMsg);
}
