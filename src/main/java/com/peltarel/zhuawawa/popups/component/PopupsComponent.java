/*
 * Builds and shows the popup dialogs that are due, using an RxJava chain that carries one
 * PopupsQueue through successive steps, each of which may add a dialog. The steps run in order:
 * stored novice coins, draw info, the sign-in check and, when called from home, the activity list.
 * The queue is executed on the main thread only if some step added a dialog. Each network step
 * falls back to the unchanged queue on error, so one failing request does not hide the dialogs
 * found by the others.
 */
package com.peltarel.zhuawawa.popups.component;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import cn.dlc.commonlibrary.utils.LogPlus;
import cn.dlc.commonlibrary.utils.PrefUtil;

import com.peltarel.zhuawawa.home.CommonProto;
import com.peltarel.zhuawawa.popups.bean.DrawInfoBean;
import com.peltarel.zhuawawa.popups.dialog.ChargeCardsDialog;
import com.peltarel.zhuawawa.popups.dialog.NoviceDialog;
import com.peltarel.zhuawawa.popups.network.SignInNetworkHttp;
import com.peltarel.zhuawawa.popups.queue.PopupsQueue;
import com.peltarel.zhuawawa.utils.helper.UserHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

public final class PopupsComponent {
    private PopupsComponent() {
        throw new AssertionError("no instance!");
    }

    /**
     * packageName is used only by the activity-list step, which runs only when isFromHome is true.
     */
    public static void checkAndShowPopups(final Context context, final String packageName, boolean isFromHome) {

        Observable<PopupsQueue> o = Observable.just(new PopupsQueue())
                .flatMap(new Function<PopupsQueue, ObservableSource<PopupsQueue>>() {
                    @Override
                    public ObservableSource<PopupsQueue> apply(PopupsQueue popupsQueue) throws Exception {
                        // Coins are stored per user under the novice prefix, so for example user
                        // id 42 reads the key novice_register_coins_42.
                        String key = NoviceDialog.EXTRA_NOVICE_PREFIX + UserHelper.get().getId();
                        String coins = PrefUtil.getDefault().getString(key, null);
                        if (!TextUtils.isEmpty(coins)) {
                            // Clearing the stored value before queueing the dialog means the
                            // novice popup appears once per saved value.
                            PrefUtil.getDefault().saveString(key, null);
                            return Observable.just(popupsQueue.addToQueue(new NoviceDialog(context, coins)));
                        }
                        return Observable.just(popupsQueue);
                    }
                })
                .flatMap(new Function<PopupsQueue, ObservableSource<PopupsQueue>>() {
                    @Override
                    public ObservableSource<PopupsQueue> apply(final PopupsQueue popupsQueue) throws Exception {
                        // The request runs on an io thread, and the result is mapped on the main
                        // thread, where ChargeCardsDialog is constructed.
                        return CommonProto.get().getDrawInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new Function<DrawInfoBean, PopupsQueue>() {
                            @Override
                            public PopupsQueue apply(DrawInfoBean drawInfoBean) throws Exception {
                                // The charge-cards dialog is queued only when data and info are
                                // present and is_drawed equals 1; any other value leaves the queue
                                // unchanged.
                                if (drawInfoBean.data != null && drawInfoBean.data.info != null && drawInfoBean.data.is_drawed == 1) {
                                    return popupsQueue.addToQueue(new ChargeCardsDialog(context, drawInfoBean));
                                }
                                return popupsQueue;
                            }
                        }).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends PopupsQueue>>() {
                            @Override
                            public ObservableSource<? extends PopupsQueue> apply(Throwable throwable) throws Exception {
                                // A failed draw-info request passes the queue on unchanged rather
                                // than ending the chain.
                                return Observable.just(popupsQueue);
                            }
                        });
                    }
                })
                .flatMap(new Function<PopupsQueue, ObservableSource<PopupsQueue>>() {
                    @Override
                    public ObservableSource<PopupsQueue> apply(final PopupsQueue popupsQueue) throws Exception {

                        // Each dialog emitted by checkSignIn is added to the same queue, which is
                        // then passed downstream once per emission; an error passes the queue on
                        // unchanged.
                        return SignInNetworkHttp.get().checkSignIn(context)
                                .map(new Function<Dialog, PopupsQueue>() {
                                    @Override
                                    public PopupsQueue apply(Dialog dialog) throws Exception {
                                        return popupsQueue.addToQueue(dialog);
                                    }
                                })
                                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends PopupsQueue>>() {
                                    @Override
                                    public ObservableSource<? extends PopupsQueue> apply(Throwable throwable) throws Exception {
                                        return Observable.just(popupsQueue);
                                    }
                                });
                    }
                });

        LogPlus.i("pzf查看数据-1");

        // Only calls from home also query the activity list, which is added as the final step of
        // the chain.
        if (isFromHome) {

            LogPlus.i("pzf查看数据0");

            o = o.flatMap(new Function<PopupsQueue, ObservableSource<PopupsQueue>>() {
                @Override
                public ObservableSource<PopupsQueue> apply(final PopupsQueue popupsQueue) throws Exception {
                    LogPlus.i("pzf查看数据1");
                    return SignInNetworkHttp.get().activityList(context, packageName)
                            .map(new Function<Dialog, PopupsQueue>() {
                                @Override
                                public PopupsQueue apply(Dialog dialog) throws Exception {
                                    return popupsQueue.addToQueue(dialog);
                                }
                            })
                            .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends PopupsQueue>>() {
                                @Override
                                public ObservableSource<? extends PopupsQueue> apply(Throwable throwable) throws Exception {
                                    return Observable.just(popupsQueue);
                                }
                            });
                }
            });

        }

        o
                .filter(new Predicate<PopupsQueue>() {
                    @Override
                    public boolean test(PopupsQueue popupsQueue) throws Exception {
                        // An empty queue is dropped here, so nothing runs when no step added a
                        // dialog.
                        return !popupsQueue.isEmpty();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PopupsQueue>() {
                    @Override
                    public void accept(PopupsQueue popupsQueue) throws Exception {
                        // execute runs on the main thread because of the preceding observeOn.
                        popupsQueue.execute();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors that get past the per-step fallbacks are only printed, and no
                        // popup is shown.
                        throwable.printStackTrace();
                    }
                });
    }
}
