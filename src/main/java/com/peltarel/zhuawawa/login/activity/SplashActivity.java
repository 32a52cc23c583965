/*
 * Shows a timed splash ad fetched from the server, then sends the user to the home screen or the
 * login welcome screen after a login check. initData requests the splash data. With code "1" it
 * loads the image into splashIv, keeps url and title, and starts a CountDownTimer whose end runs
 * the login check. Any other code or a failed request runs the check at once. A tap on the ad
 * image or the skip label cancels the timer and runs the same check, and the image tap also opens
 * url in BrowserActivity. isClickJump is shared by the timer's end and both taps, and onDestroy
 * cancels the timer.
 */
package com.peltarel.zhuawawa.login.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;
import cn.dlc.commonlibrary.utils.glide.GlideUtil;

import com.peltarel.zhuawawa.R;
import com.peltarel.zhuawawa.base.activity.BaseActivity;
import com.peltarel.zhuawawa.home.CommonProto;
import com.peltarel.zhuawawa.home.SplashDataBean;
import com.peltarel.zhuawawa.home.activity.HomeActivity;
import com.peltarel.zhuawawa.mine.activity.BrowserActivity;
import com.peltarel.zhuawawa.txim.manager.TXLoginMgr;
import com.peltarel.zhuawawa.utils.helper.LoginHelper;
import com.peltarel.zhuawawa.utils.helper.UserHelper;
import com.tencent.bugly.crashreport.CrashReport;

public class SplashActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shows the seconds left while the countdown runs; tapping it skips the ad without opening its
     * link.
     */
    @BindView(R.id.splash_jump_tv)
    TextView jumpTv;
    /**
     * Holds the ad image; tapping it navigates and also opens the ad's link on top.
     */
    @BindView(R.id.splash_imageview)
    ImageView splashIv;

    /**
     * Created only when the splash data has code "1" and null otherwise, which is why every cancel
     * below checks for null first.
     */
    CountDownTimer timer;
    /**
     * Ad link and page title, filled from the splash data and handed to BrowserActivity on an
     * image tap; both stay null until an ad has loaded.
     */
    String url, title;

    /**
     * Set by the first tap on either view or by the countdown's end. Later taps are ignored, so
     * the login check and navigation run only once.
     */
    private boolean isClickJump = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        // Listeners are attached after super.onCreate, since they use the BindView fields.
        jumpTv.setOnClickListener(this);
        splashIv.setOnClickListener(this);
    }

    private void initData() {
        // The package name keys the request, and the answer decides whether the ad is shown or the
        // login check runs straight away.
        CommonProto.get().getSplashData(getPackageName(),new HttpProtocol.Callback<SplashDataBean>() {
            @Override
            public void onSuccess(SplashDataBean splashDataBean) {
                // An answer that arrives after the screen is gone starts nothing.
                if (isDestroyed()) return;
                // Only code "1" loads the ad and starts the countdown. Any other code goes on as a
                // failed request does.
                if ("1".equals(splashDataBean.getCode())){
                    GlideUtil.loadImg(SplashActivity.this,splashDataBean.getData().getImg(),splashIv);
                    url = splashDataBean.getData().getUrl();
                    title = splashDataBean.getData().getTitle();
                    // Duration arrives as a string of seconds and is turned into milliseconds,
                    // with one tick per second; e.g. "5" gives a 5000 ms timer.
                    timer = new CountDownTimer(Integer.parseInt(splashDataBean.getData().getDuration()) * 1000, 1000L) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Integer division drops the fraction, so 4600 ms left shows as 4
                            // seconds.
                            jumpTv.setText("跳过广告："+millisUntilFinished / 1000+"秒");
                        }

                        @Override
                        public void onFinish() {
                            // Marks the jump as taken before the check starts, so a tap arriving
                            // during the check is ignored.
                            isClickJump = true;
                            new LoginHelper(SplashActivity.this).checkLogin(10, new LoginHelper.CheckLoginCallback() {
                                @Override
                                public void notNeedLogin() {
                                    // The user id is tagged on crash reports before leaving for
                                    // the home screen.
                                    CrashReport.setUserId(UserHelper.get().getId());
                                    startActivity(HomeActivity.class);
                                    finish();
                                }

                                @Override
                                public void needLogin(boolean isNetworkResultError) {
                                    // The TXLoginMgr session is always logged out before showing
                                    // login; the stored user is cleared only when the check failed
                                    // on a network result.
                                    TXLoginMgr.getInstance().logout();
                                    if (isNetworkResultError){
                                        UserHelper.get().logout();
                                    }
                                    startActivity(WelcomeLoginActivity.class);
                                    finish();
                                }
                            });
                        }
                    };
                    timer.start();
                } else {
                    // Reuses the failure path with 0 and no exception; onFailed reads neither.
                    onFailed(0, null);
                }
            }

            @Override
            public void onFailed(int errorCode, ErrorMsgException e) {
                // Without an ad the check runs at once, leaving isClickJump and the timer
                // untouched.
                if (isDestroyed()) return;
                new LoginHelper(SplashActivity.this).checkLogin(100, new LoginHelper.CheckLoginCallback() {
                    @Override
                    public void notNeedLogin() {
                        CrashReport.setUserId(UserHelper.get().getId());
                        startActivity(HomeActivity.class);
                        finish();
                    }

                    @Override
                    public void needLogin(boolean isNetworkResultError) {
                        TXLoginMgr.getInstance().logout();
                        if (isNetworkResultError){
                            UserHelper.get().logout();
                        }
                        startActivity(WelcomeLoginActivity.class);
                        finish();
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching views or starting screens after the
        // activity is gone.
        if (timer != null)timer.cancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.splash_imageview:
                // Drops repeated taps and taps made after the countdown has ended.
                if (isClickJump) break;
                isClickJump = true;
                // Stops the countdown so its onFinish cannot start a second check.
                if (timer != null)timer.cancel();
                new LoginHelper(SplashActivity.this).checkLogin(100, new LoginHelper.CheckLoginCallback() {
                    @Override
                    public void notNeedLogin() {
                        CrashReport.setUserId(UserHelper.get().getId());
                        startActivity(HomeActivity.class);
                        // Started after the destination screen, so the ad page opens on top of it
                        // and the user lands there when leaving the page.
                        BrowserActivity.browse(SplashActivity.this,url,title);
                        finish();
                    }

                    @Override
                    public void needLogin(boolean isNetworkResultError) {
                        TXLoginMgr.getInstance().logout();
                        if (isNetworkResultError){
                            UserHelper.get().logout();
                        }
                        startActivity(WelcomeLoginActivity.class);
                        BrowserActivity.browse(SplashActivity.this,url,title);
                        finish();
                    }
                });
                break;
            // Same routing as the image tap, without opening the ad page.
            case R.id.splash_jump_tv:
                if (isClickJump) break;
                isClickJump = true;
                if (timer != null)timer.cancel();
                new LoginHelper(SplashActivity.this).checkLogin(100, new LoginHelper.CheckLoginCallback() {
                    @Override
                    public void notNeedLogin() {
                        CrashReport.setUserId(UserHelper.get().getId());
                        startActivity(HomeActivity.class);
                        finish();
                    }

                    @Override
                    public void needLogin(boolean isNetworkResultError) {
                        TXLoginMgr.getInstance().logout();
                        if (isNetworkResultError){
                            UserHelper.get().logout();
                        }
                        startActivity(WelcomeLoginActivity.class);
                        finish();
                    }
                });
                break;
        }
    }

    @Override
    protected int getLayoutID() {
        // Layout that holds the two views bound by BindView above.
        return R.layout.activity_splash;
    }
}
