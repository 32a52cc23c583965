/*
 * Wraps two server calls that decide whether a popup is due, each turned into an Observable of a
 * ready Dialog. Each request runs on the io scheduler, and the reply is mapped on the main thread.
 * A reply that needs no popup becomes an ErrorMsgException instead of a dialog, so a subscriber
 * sees either one dialog or one error. The sign-in dialog opens the lottery screen, and the
 * activity dialog shows the first activity the server lists.
 */
package com.peltarel.zhuawawa.popups.network;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;

import com.peltarel.zhuawawa.R;
import com.peltarel.zhuawawa.Urls;
import com.peltarel.zhuawawa.lottery.HomeTransluteLotteryActivity;
import com.peltarel.zhuawawa.mine.network.SetSignBean;
import com.peltarel.zhuawawa.popups.bean.ActivityBean;
import com.peltarel.zhuawawa.popups.dialog.ActivityDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * The popups' server calls. Each emits exactly one dialog (built on the main thread) or an error.
 */
public class SignInNetworkHttp extends HttpProtocol {
    /**
     * A single shared instance, built eagerly when the class loads and returned by get().
     */
    private static final SignInNetworkHttp INSTANCE = new SignInNetworkHttp();

    public static SignInNetworkHttp get() {
        return INSTANCE;
    }

    /** The sign-in dialog when today's wheel was not shown yet; its button opens the wheel. */
    public Observable<Dialog> checkSignIn(final Context context) {
        // The request is sent on io, and observeOn moves the reply to the main thread before
        // flatMap, because creating and wiring the Dialog there touches views.
        return rxPost(Urls.API + "sign/show", null, SetSignBean.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<SetSignBean, ObservableSource<Dialog>>() {
                    @Override
                    public ObservableSource<Dialog> apply(SetSignBean bean) throws Exception {
                        // A missing data block counts as not yet shown, so the dialog still
                        // appears; only is_show equal to 1 suppresses it.
                        if (bean.data != null && bean.data.is_show == 1) {
                            return Observable.error(new ErrorMsgException("今日已签到"));
                        }
                        // The dialog is built but not shown; the subscriber decides when to call
                        // show().
                        final Dialog dialog = new Dialog(context, R.style.MyDialog);
                        dialog.setContentView(R.layout.dialog_sign_in);
                        dialog.findViewById(R.id.receiver_button).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The activity starts first and the dialog is dismissed after, so
                                // the tap always leads to the lottery screen even if a dismiss
                                // listener runs more code.
                                context.startActivity(new Intent(context, HomeTransluteLotteryActivity.class));
                                dialog.dismiss();
                            }
                        });
                        return Observable.just(dialog);
                    }
                });
    }

    /** The dialog of the server's current activity. */
    public Observable<Dialog> activityList(final Context context, String packageName) {
        // Sends the app's package name as the "package" parameter, so the server can choose an
        // activity for this build.
        return rxPost(Urls.API + "popup/activity", params("package", packageName), ActivityBean.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<ActivityBean, ObservableSource<Dialog>>() {
                    @Override
                    public ObservableSource<Dialog> apply(ActivityBean bean) throws Exception {
                        // Both a null list and an empty list mean there is no activity, and either
                        // one becomes an error rather than an empty dialog.
                        if (bean.data == null || bean.data.isEmpty()) {
                            return Observable.error(new ErrorMsgException("没有活动"));
                        }
                        // Only the first activity is used; any further entries in the list are
                        // ignored.
                        return Observable.<Dialog>just(new ActivityDialog(context, bean.data.get(0)));
                    }
                });
    }
}
