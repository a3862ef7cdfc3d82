/*
 * Supplies one transformer that unwraps server responses: a success emits only the payload,
 * anything else becomes an ApiException carrying the code and reason.
 */
package com.selsadex.container.http;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 统一处理服务器返回的HttpResult：成功时取出result，失败时转成ApiException
 */
public class RxHelper {

    /**
     * 请求在io线程执行，结果回到主线程。resultcode不是"200"时发出ApiException(resultcode, reason)，
     * RxSubscribe.onError再把reason交给onFail。
     */
    public static <T> Observable.Transformer<HttpResult<T>, T> handleResult() {
        return new Observable.Transformer<HttpResult<T>, T>() {
            @Override
            public Observable<T> call(Observable<HttpResult<T>> observable) {
                // flatMap lets one step emit either the value or an error into the same stream;
                // the subscribeOn that follows puts the request itself on the io scheduler.
                return observable.flatMap(new Func1<HttpResult<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(HttpResult<T> result) {
                        if (result.isSuccess()) {
                            return Observable.just(result.getResult());
                        } else {
                            // The error skips onNext, so subscribers see a failed response only in
                            // onError.
                            return Observable.error(new ApiException(result.getResultCode(), result.getReson()));
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
