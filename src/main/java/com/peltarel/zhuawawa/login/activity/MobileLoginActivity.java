/*
 * Lets a user log in with a one-time code sent to an account. Subclasses change only getType() and
 * getAccountHint(), which pick the server's account kind and the field's hint. The send button
 * asks the server to send a code; the login button sends account and code, then signs into IM,
 * then saves the session on the main thread.
 */
package com.peltarel.zhuawawa.login.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;
import cn.dlc.commonlibrary.ui.widget.TitleBar;
import cn.dlc.commonlibrary.utils.PrefUtil;
import cn.dlc.commonlibrary.utils.rx.SuccessFailureAction;

import com.peltarel.zhuawawa.R;
import com.peltarel.zhuawawa.base.activity.BaseActivity;
import com.peltarel.zhuawawa.login.LoginNetWorkHttp;
import com.peltarel.zhuawawa.login.bean.LoginBean;
import com.peltarel.zhuawawa.popups.dialog.NoviceDialog;
import com.peltarel.zhuawawa.utils.helper.UserHelper;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Login with a code the server sends to a mobile number; saves the user and token and returns
 * RESULT_OK. MailLoginActivity does the same with a mail address.
 */
public class MobileLoginActivity extends BaseActivity {
    private EditText mAccount;
    private EditText mCode;

    /** The account type the server knows: "mobile" or "mail". */
    protected String getType() {
        return "mobile";
    }

    /**
     * Used both as the field's hint and as the toast when the account field is empty.
     */
    protected int getAccountHint() {
        return R.string.login_mobile_hint;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_mobile_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TitleBar) findViewById(R.id.titleBar)).leftExit(this);
        mAccount = findViewById(R.id.account_et);
        // Set here rather than in the layout so a subclass's hint applies.
        mAccount.setHint(getAccountHint());
        mCode = findViewById(R.id.code_et);
        findViewById(R.id.send_code_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void sendCode() {
        // Only checks for an empty account; no code is sent without one.
        if (TextUtils.isEmpty(mAccount.getText())) {
            showToast(getAccountHint());
            return;
        }
        // The callback only shows a toast; the server's error message is shown as is.
        LoginNetWorkHttp.get().sendCode(getType(), mAccount.getText().toString(), new HttpProtocol.Callback<Object>() {
            @Override
            public void onSuccess(Object o) {
                showToast(R.string.login_code_sent);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }

    private void login() {
        showWaitingDialog(R.string.toast_txt_7, false);
        // subscribeOn(io) puts both the login request and the IM sign-in of flatMap on a
        // background thread; observeOn(main) moves the result handling back to the UI thread for
        // the views and dialog.
        LoginNetWorkHttp.get().rxAccountLogin(getType(), mAccount.getText().toString(), mCode.getText().toString())
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<LoginBean, ObservableSource<LoginBean>>() {
                    @Override
                    public ObservableSource<LoginBean> apply(@io.reactivex.annotations.NonNull LoginBean loginBean) throws Exception {
                        // Runs only after the server accepts the code, since the IM sign-in needs
                        // the returned id and usersig.
                        return LoginNetWorkHttp.get().rxImLogin(loginBean);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessFailureAction<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean result) {
                        dismissWaitingDialog();
                        UserHelper.get().saveToken(result.data.token);
                        UserHelper.get().saveUserInfo(result);
                        // Comes after saveUserInfo so getId() returns the new user's id.
                        CrashReport.setUserId(UserHelper.get().getId());
                        // Keys the registration coins by user id, so each account on the device
                        // keeps its own value.
                        PrefUtil.getDefault().saveString(NoviceDialog.EXTRA_NOVICE_PREFIX + UserHelper.get().getId(), result.data.regcoin);
                        // The caller learns of success only through RESULT_OK; leaving any other
                        // way gives no result.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(ErrorMsgException e) {
                        dismissWaitingDialog();
                        showToast(e.getMessage());
                    }
                });
    }
}
