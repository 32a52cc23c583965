/*
 * Runs the login entry screen. onCreate forces the app locale to simplified Chinese when the
 * device country is CN and to traditional Chinese otherwise, then shows only the login buttons
 * enabled in MyConstants. onViewClicked routes each button to one of four paths: WeChat OAuth
 * (umAuthListener, then wxLogin), Huawei sign-in (requestHuaweiLogin, then reallyHuaweiLogin),
 * guest login, or the mobile and mail screens, whose RESULT_OK returns through onActivityResult.
 * The WeChat, Huawei and guest paths each run a server login and then an IM login, save the token
 * and user data, push a language code to the server and open HomeActivity. Two back presses within
 * two seconds set mForceExit, and onDestroy then ends the process.
 */
package com.peltarel.zhuawawa.login.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;
import cn.dlc.commonlibrary.utils.LogPlus;
import cn.dlc.commonlibrary.utils.PrefUtil;
import cn.dlc.commonlibrary.utils.rx.SuccessFailureAction;

import com.color365.clickeffect.CEButton;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.hwid.handler.SignInHandler;
import com.huawei.hms.support.api.hwid.SignInHuaweiId;
import com.peltarel.zhuawawa.MyConstants;
import com.peltarel.zhuawawa.R;
import com.peltarel.zhuawawa.base.BaseBean;
import com.peltarel.zhuawawa.base.activity.BaseActivity;
import com.peltarel.zhuawawa.home.activity.HomeActivity;
import com.peltarel.zhuawawa.login.LoginNetWorkHttp;
import com.peltarel.zhuawawa.login.bean.LoginBean;
import com.peltarel.zhuawawa.mine.AppConstant;
import com.peltarel.zhuawawa.mine.activity.BrowserActivity;
import com.peltarel.zhuawawa.mine.network.MineNetWorkHttp;
import com.peltarel.zhuawawa.txim.manager.TXLoginMgr;
import com.peltarel.zhuawawa.utils.CommonUtil;
import com.peltarel.zhuawawa.utils.helper.UserHelper;
import com.ta.utdid2.device.UTDevice;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.Map;

public class WelcomeLoginActivity extends BaseActivity {
    /**
     * Request codes for the mail and mobile screens, which onActivityResult handles alike; a
     * result carrying either code is never forwarded to UMShareAPI.
     */
    private static final int REQUEST_CODE_MAIL_LOGIN = 241;
    private static final int REQUEST_CODE_MOBILE_LOGIN = 240;
    /**
     * Intent extra key read from the result intent of the mobile and mail screens in
     * onActivityResult.
     */
    public static final String EXTRA_IS_CODE = "extra_is_code";
    @BindView(R.id.weChat_login)
    CEButton mWeChatLogin;
    @BindView(R.id.mobile_login)
    CEButton mMobileLogin;
    @BindView(R.id.huawei_login)
    CEButton mHuaweiLogin;
    @BindView(R.id.guest_login)
    CEButton mGuestLogin;
    @BindView(R.id.mail_login)
    TextView mMailLogin;
    @BindView(R.id.link)
    TextView mLink;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. Starting at 0 makes
     * the first press always exceed the 2000 ms window in exit().
     */
    private long exittime = 0;
    /**
     * Set only by exit() on a second back press inside the window; onDestroy reads it to decide
     * whether to call System.exit(0) after finish.
     */
    private boolean mForceExit;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_welcome_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The mail entry is always hidden here. It stays bound and wired to onViewClicked, so
        // showing it again is enough to enable the mail path.
        mMailLogin.setVisibility(View.GONE);
        // A device country of "CN" selects SIMPLIFIED_CHINESE and saves language "1"; any other
        // country, for example "TW" or "US", selects TRADITIONAL_CHINESE and saves "2". The same
        // codes are sent by changeLanguage after a login.
        if (getResources().getConfiguration().locale.getCountry().equals("CN")) {
            //修改为简体中文
            Resources resources = getResources();//获得res资源对象
            Configuration config = resources.getConfiguration();//获得设置对象
            DisplayMetrics dm = resources.getDisplayMetrics();//获得屏幕参数：主要是分辨率，像素等。
            config.locale = Locale.SIMPLIFIED_CHINESE;

            // Changes the shared resources in place after super.onCreate, so views already
            // inflated keep their text, while strings fetched later (toasts, dialogs, gender
            // labels) use the new locale.
            resources.updateConfiguration(config, dm);
            UserHelper.get().saveLanguage("1");
        } else {
            //修改为繁体中文
            Resources resources = getResources();//获得res资源对象
            Configuration config = resources.getConfiguration();//获得设置对象
            DisplayMetrics dm = resources.getDisplayMetrics();//获得屏幕参数：主要是分辨率，像素等。
            config.locale = Locale.TRADITIONAL_CHINESE;

            resources.updateConfiguration(config, dm);
            UserHelper.get().saveLanguage("2");
        }

        // Each login button's visibility comes only from its MyConstants flag. A hidden button
        // cannot be clicked, so its path in onViewClicked is unreachable.
        if (MyConstants.isNeedShowHuaweiLogin) {
            mHuaweiLogin.setVisibility(View.VISIBLE);
        } else {
            mHuaweiLogin.setVisibility(View.GONE);
        }
        if (MyConstants.isNeedShowWeixinLogin) {
            mWeChatLogin.setVisibility(View.VISIBLE);
        } else {
            mWeChatLogin.setVisibility(View.GONE);
        }
        if (MyConstants.isNeedShowMobileLogin) {
            mMobileLogin.setVisibility(View.VISIBLE);
        } else {
            mMobileLogin.setVisibility(View.GONE);
        }
        if (MyConstants.isNeedShowGuestLogin) {
            mGuestLogin.setVisibility(View.VISIBLE);
        } else {
            mGuestLogin.setVisibility(View.GONE);
        }
        mForceExit = false;
        mLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mLink.getPaint().setAntiAlias(true);//抗锯齿
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any waiting dialog left by a login request still in flight, so it does not
        // outlive the window.
        dismissWaitingDialog();
        if (mForceExit) {
            // Reached only after exit() has set the flag and finished the activity, which ends the
            // whole process rather than just this screen.
            System.exit(0);
        }
    }

    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        // Runs before the layout is inflated, so the dark theme's attributes apply to the inflated
        // views.
        setDarkTheme();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_MOBILE_LOGIN:
            case REQUEST_CODE_MAIL_LOGIN:
                // Only RESULT_OK goes on to HomeActivity and closes this screen. A cancelled
                // mobile or mail login leaves the user here.
                if (resultCode == RESULT_OK) {
                    //判断邀请码功能是否开启
                    if (!PrefUtil.getDefault().getBoolean(AppConstant.KEY_NO_NEED_SHOW_INVITE_CODE, false)
                            && UserHelper.get().isInviteEnable() && data != null) {
                        "0".equalsIgnoreCase(data.getStringExtra(EXTRA_IS_CODE));
                    }
                    //继续流程
                    startActivity(HomeActivity.class);
                    finish();
                }
                break;
            default:
                // Every other request code goes to UMShareAPI, which needs this result to finish
                // the WeChat OAuth started by doOauthVerify in onViewClicked.
                UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Shows a dialog that cannot be cancelled, whose only button ends the process. wxLogin and
     * reallyHuaweiLogin call it when TXLoginMgr.isValid() is false, before any request is sent.
     */
    private void errorToExitApp(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(getString(R.string.sdkerrortoexitapp));
        builder.setPositiveButton(getString(R.string.exitapp), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                System.exit(0);
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * The same listener serves both doOauthVerify and the getPlatformInfo call it makes itself, so
     * both steps report back here.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LogPlus.e("授权开始");
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
            // Action 0 asks for the profile with this same listener. The profile map then arrives in
            // the action 2 branch.
            if (action == 0) {
                UMShareAPI.get(WelcomeLoginActivity.this.getActivity()).getPlatformInfo(WelcomeLoginActivity.this.getActivity(), share_media, this);
            } else if (action == 2) {
                // Values are masked when their key contains "token". The match is case-sensitive:
                // "access_token" is masked and "accessToken" is not.
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    // 令牌类数据不写入日志
                    String value = entry.getKey() != null && entry.getKey().contains("token") ? "***" : entry.getValue();
                    LogPlus.e("第三方数据 = " + "Key = " + entry.getKey() + ", Value = " + value);
                }

                // Only WEIXIN data continues to the server login; the data of any other platform
                // is only logged. wxLogin calls equals on gender, so the map must hold a "gender"
                // entry.
                if (share_media == SHARE_MEDIA.WEIXIN) {
                    wxLogin(map.get("openid"), map.get("profile_image_url"), map.get("screen_name")
                            , map.get("gender"), map.get("unionId"));
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
            // Shown for any error, whatever the platform or action.
            Toast.makeText(getApplicationContext(), "请确认是否安装微信", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int action) {
            Toast.makeText(getApplicationContext(), "Authorize cancel", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Precondition: TXLoginMgr must be valid; otherwise the app-exit dialog is shown and nothing
     * is sent. Records platform type 1 and maps the gender label to a code: a gender equal to
     * R.string.man gives "1", R.string.woman gives "2", and anything else gives "0".
     */
    private void wxLogin(String openid, String url, String screen_name,
                          String gender, String unionid) {

        if (!TXLoginMgr.isValid()) {

            errorToExitApp(this);
            return;
        }
        UserHelper.setLastLoginPlatformType(1);
        showWaitingDialog(getString(R.string.toast_txt_7), false);

        //换算性别 1 男 2 女 0 未知
        String sex = "0";
        if (gender.equals(getString(R.string.man))) {
            sex = "1";
        }
        if (gender.equals(getString(R.string.woman))) {

            sex = "2";
        }


        showWaitingDialog(getString(R.string.toast_txt_7), true);
        // The server login runs on the io scheduler, and flatMap starts rxImLogin with the
        // LoginBean it returns, so the IM login starts only after the server login succeeds. A
        // failure in either step reaches onFailure. observeOn moves both callbacks to the main
        // thread because they touch the UI.
        LoginNetWorkHttp.get().rxWechatLogin(openid, url, screen_name, sex, CommonUtil.getApplicationChannel(getApplicationContext())
                , CommonUtil.getLocalVersionName(getApplicationContext()), getPackageName(), unionid).subscribeOn(Schedulers.io()) //订阅事件运行于io线程
                .flatMap(new Function<LoginBean, ObservableSource<LoginBean>>() {
                    @Override
                    public ObservableSource<LoginBean> apply(@io.reactivex.annotations.NonNull LoginBean loginBean) throws Exception {
                        return LoginNetWorkHttp.get().rxImLogin(loginBean);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessFailureAction<LoginBean>()
                {
                    @Override
                    public void onSuccess(final LoginBean result)
                    {
                        WelcomeLoginActivity.this.dismissWaitingDialog();
                        //保存用户信息，包括id
                        UserHelper.get().saveUserInfo(result);
                        // getId reads the data that saveUserInfo has just stored, so this call and
                        // the coin key below must come after it.
                        CrashReport.setUserId(UserHelper.get().getId());

                        showToast(getString(R.string.toast_txt_8));

                        //保存Token
                        UserHelper.get().saveToken(result.data.token);
                        // Stores the registration coins under a key per user, for example id "42"
                        // gives "novice_register_coins_42".
                        PrefUtil.getDefault().saveString("novice_register_coins_" + UserHelper.get().getId(), result.data.regcoin);
                        // After onCreate the locale is SIMPLIFIED_CHINESE (country CN) or
                        // TRADITIONAL_CHINESE (country TW), so this repeats the "1" or "2" choice
                        // saved in onCreate.
                        Locale locale=getResources().getConfiguration().locale;
                        String country=locale.getCountry();
                        switch (country) {
                            case "CN":
                                //简体中文
                                changeLanguage("1");
                                break;
                            default:
                                //其他地区使用繁体中文
                                changeLanguage("2");
                                break;
                        }
                        startActivity(HomeActivity.class);
                        finish();
                    }

                    @Override
                    public void onFailure(ErrorMsgException e) {
                        Log.i("ErrorMsgLogin",e.toString()+"    "+e.getMessage());
                        showToast(e.getMessage());
                        WelcomeLoginActivity.this.dismissWaitingDialog();
                    }
                });
    }
    /**
     * Reports the language code to the server without waiting for the answer. Callers open
     * HomeActivity right after calling it, a success is ignored, and only a failure shows a toast.
     */
    public void changeLanguage(String lang){
        MineNetWorkHttp.get().changeLangue(lang, new HttpProtocol.Callback<BaseBean>() {
            @Override
            public void onFailed(int error, ErrorMsgException e) {
                showToast(e.getMessage());
            }

            @Override
            public void onSuccess(BaseBean baseBean) {

            }
        });

    }
    /**
     * Handles every button click. The mail entry is listed but hidden in onCreate.
     */
    @OnClick({R.id.weChat_login, R.id.mobile_login, R.id.huawei_login, R.id.guest_login, R.id.mail_login,R.id.link_item})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.weChat_login:
                // Starts WeChat OAuth. The result comes back through onActivityResult's default
                // branch and then through umAuthListener.
                UMShareAPI.get(getActivity()).doOauthVerify(WelcomeLoginActivity.this, SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform, umAuthListener);
                break;
            case R.id.mail_login:
                startActivityForResult(MailLoginActivity.class, REQUEST_CODE_MAIL_LOGIN);
                break;
            case R.id.mobile_login:
                startActivityForResult(MobileLoginActivity.class, REQUEST_CODE_MOBILE_LOGIN);
                break;
            case R.id.huawei_login:
                requestHuaweiLogin();
                break;
            case R.id.guest_login:
                requestGuestLogin();
                break;
            case R.id.link_item:
                // Opens the user agreement page in the in-app browser.
                BrowserActivity.browseFlag(this, "user_agreement");
                break;
        }
    }

    /**
     * Logs in with the device id from UTDevice in place of a third-party account. Unlike wxLogin
     * it does not check TXLoginMgr, record a platform type or set the CrashReport user id, and it
     * saves the token before the user info.
     */
    private void requestGuestLogin() {
        String deviceId = UTDevice.getUtdid(this);
        LoginNetWorkHttp.get().rxGuestLogin(deviceId, CommonUtil.getLocalVersionName(getApplicationContext()), getPackageName() , CommonUtil.getApplicationChannel(getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<LoginBean, ObservableSource<LoginBean>>() {
                    @Override
                    public ObservableSource<LoginBean> apply(@io.reactivex.annotations.NonNull LoginBean loginBean) throws Exception {
                        return LoginNetWorkHttp.get().rxImLogin(loginBean);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessFailureAction<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean result) {
                        dismissWaitingDialog();
                        //保存Token
                        UserHelper.get().saveToken(result.data.token);
                        //保存用户信息，包括id
                        UserHelper.get().saveUserInfo(result);
                        PrefUtil.getDefault().saveString("novice_register_coins_" + UserHelper.get().getId(), result.data.regcoin);

                        Locale locale=getResources().getConfiguration().locale;
                        String country=locale.getCountry();
                        switch (country) {
                            case "CN":
                                //简体中文
                                changeLanguage("1");
                                break;
                            default:
                                //其他地区使用繁体中文
                                changeLanguage("2");
                                break;

                        }

                        startActivity(HomeActivity.class);
                        finish();
                    }

                    @Override
                    public void onFailure(ErrorMsgException e) {
                        dismissWaitingDialog();
                        showToast(e.getMessage());
                    }
                });
    }

    private void requestHuaweiLogin() {
        // Calls reallyHuaweiLogin only when the result code is HMSAGENT_SUCCESS and the account is
        // non-null; any other code is shown in a toast. The gender argument is always the
        // R.string.woman label, so the sex code sent is "2". The Huawei uid is passed as the union
        // id.
        HMSAgent.Hwid.signIn(true, new SignInHandler() {
            @Override
            public void onResult(int rtnCode, SignInHuaweiId signInResult) {
                if ((rtnCode == HMSAgent.AgentResultCode.HMSAGENT_SUCCESS) && (signInResult != null)) {
                    reallyHuaweiLogin(getString(R.string.woman),signInResult.getOpenId(),
                            signInResult.getPhotoUrl(),signInResult.getDisplayName(),signInResult.getUid());
                } else {
                    showToast("登录失败: 错误码=" + rtnCode);
                }
            }
        });
    }

    /**
     * Follows the same steps as wxLogin but records platform type 2. The account is sent through
     * rxWechatLogin and then rxImLogin.
     */
    private void reallyHuaweiLogin(String gender, String openid, String imgUrl, String uName, String unionId) {
        if (!TXLoginMgr.isValid()) {

            errorToExitApp(this);
            return;
        }
        UserHelper.setLastLoginPlatformType(2);
        showWaitingDialog(getString(R.string.toast_txt_7), false);

        //换算性别 1 男 2 女 0 未知
        String sex = "0";
        if (gender.equals(getString(R.string.man))) {
            sex = "1";
        }
        if (gender.equals(getString(R.string.woman))) {

            sex = "2";
        }


        showWaitingDialog(getString(R.string.toast_txt_7), true);
        LoginNetWorkHttp.get().rxWechatLogin(openid, imgUrl, uName, sex, CommonUtil.getApplicationChannel(getApplicationContext())
                , CommonUtil.getLocalVersionName(getApplicationContext()), getPackageName(), unionId).subscribeOn(Schedulers.io()) //订阅事件运行于io线程
                .flatMap(new Function<LoginBean, ObservableSource<LoginBean>>() {
                    @Override
                    public ObservableSource<LoginBean> apply(@io.reactivex.annotations.NonNull LoginBean loginBean) throws Exception {
                        return LoginNetWorkHttp.get().rxImLogin(loginBean);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessFailureAction<LoginBean>()
                {
                    @Override
                    public void onSuccess(final LoginBean result)
                    {
                        WelcomeLoginActivity.this.dismissWaitingDialog();
                        //保存用户信息，包括id
                        UserHelper.get().saveUserInfo(result);
                        CrashReport.setUserId(UserHelper.get().getId());

                        showToast(getString(R.string.toast_txt_8));

                        //保存Token
                        UserHelper.get().saveToken(result.data.token);
                        PrefUtil.getDefault().saveString("novice_register_coins_" + UserHelper.get().getId(), result.data.regcoin);

                        Locale locale=getResources().getConfiguration().locale;
                        String country=locale.getCountry();
                        switch (country) {
                            case "CN":
                                //简体中文
                                changeLanguage("1");
                                break;
                            default:
                                //其他地区使用繁体中文
                                changeLanguage("2");
                                break;

                        }

                        startActivity(HomeActivity.class);
                        finish();
                    }

                    @Override
                    public void onFailure(ErrorMsgException e) {
                        showToast(e.getMessage());
                        WelcomeLoginActivity.this.dismissWaitingDialog();
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is not called for the back key, so the default back handling does not run and only
        // exit() decides whether the screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void exit() {
        // Example: with exittime 0, a press at 10000 ms gives 10000 > 2000, which shows the toast
        // and sets exittime to 10000. A press at 11500 ms gives 1500, which forces the exit; a
        // press at 12500 ms gives 2500, which shows the toast again.
        if ((System.currentTimeMillis() - exittime) > 2000) {
            showToast(getString(R.string.toast_txt_9));
            exittime = System.currentTimeMillis();
        } else {
            mForceExit = true;
            finish();
        }
    }

}
