/*
 * Stand-in for the commonlibrary's SuccessFailureAction, which is not served: an Observer that hands
 * each item to onSuccess and any error, as an ErrorMsgException, to onFailure.
 */
package cn.dlc.commonlibrary.utils.rx;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class SuccessFailureAction<T> implements Observer<T> {

    public abstract void onSuccess(T t);

    public abstract void onFailure(ErrorMsgException e);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e instanceof ErrorMsgException ? (ErrorMsgException) e : new ErrorMsgException(e));
    }

    @Override
    public void onComplete() {
    }
}
