/*
 * Presenter base that runs one API request at a time through ApiService and reports the wait
 * indicator, success and failure back to its BaseView; onStop cancels what is pending.
 */
package com.c7.android.switchit.base;

import android.content.Context;
import android.os.Bundle;

import com.c7.android.switchit.network.ApiService;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter {

    public BaseView baseView;
    public CompositeDisposable compositeDisposable;
    public ApiService apiService;
    public Context mContext;
    /**
     * True while a request is in flight; doApiCall drops new requests, with no callback, until a
     * response, an error or onStop resets it.
     */
    public boolean isCall = false;

    public BasePresenter(BaseView baseView, Context context) {
        this.baseView = baseView;
        this.mContext = context;
        compositeDisposable = new CompositeDisposable();
        apiService = new ApiService(context);
    }

    public <T> void doApiCall(final int requestCode, Bundle extra, Class<T> repsonseModel) {
        if (!isCall) {
            isCall = true;
            baseView.showWait();
            Disposable subscribe = apiService.doApiRequest(requestCode, extra, new ApiService.ApiCallBack() {
                @Override
                public <T> void onSuccess(Class<T> resClass, T responseObject, Bundle extras) {
                    isCall = false;
                    baseView.removeWait();
                    baseView.onResponceSuccess(requestCode, resClass, responseObject, extras);
                }

                @Override
                public void onError(String strMessage) {
                    isCall = false;
                    baseView.removeWait();
                    baseView.onFailure(requestCode, strMessage);
                }
            }, repsonseModel);
            // Kept so onStop can cancel the request if the screen stops before it answers.
            compositeDisposable.add(subscribe);
        }
    }

    public void onStop() {
        // Clearing cancels pending subscriptions. A cleared CompositeDisposable stays usable for
        // anything added to it later.
        compositeDisposable.clear();
        // A cancelled request never calls back, so the flag and wait indicator are reset here;
        // otherwise later calls would stay blocked.
        if (isCall) {
            isCall = false;
            baseView.removeWait();
        }
    }
}
