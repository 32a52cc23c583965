/*
 * Entry screen that fetches the app's version status and server-driven settings, then goes on,
 * offers an update, or forces one. requestBaseData shows a waiting dialog, copies each non-empty
 * field of the answer into static Urls and MyConstants values, and branches on status: 1 or 2 go
 * straight to requestEnterGame, 3 offers an update with the choice to continue, and 4 offers an
 * update or exit. A failed request offers a retry, which calls requestBaseData again, or exit.
 * requestEnterGame asks for splash data and opens SplashActivity when the code is "1"; otherwise
 * it runs the login check and opens HomeActivity or WelcomeLoginActivity.
 */
package com.peltarel.zhuawawa.login.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;
import cn.dlc.commonlibrary.utils.LogPlus;

import com.huawei.android.hms.agent.OkHMS;
import com.peltarel.zhuawawa.MyConstants;
import com.peltarel.zhuawawa.R;
import com.peltarel.zhuawawa.Urls;
import com.peltarel.zhuawawa.base.activity.BaseActivity;
import com.peltarel.zhuawawa.home.CommonProto;
import com.peltarel.zhuawawa.home.SplashDataBean;
import com.peltarel.zhuawawa.home.activity.HomeActivity;
import com.peltarel.zhuawawa.home.bean.TitleClassifyBean;
import com.peltarel.zhuawawa.home.bean.VersionStatusBean;
import com.peltarel.zhuawawa.txim.manager.TXLoginMgr;
import com.peltarel.zhuawawa.utils.CommonUtil;
import com.peltarel.zhuawawa.utils.helper.LoginHelper;
import com.peltarel.zhuawawa.utils.helper.UserHelper;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class WelcomeActivity extends BaseActivity {

    /**
     * Set only from the callback in isShowSplash.
     */
    boolean isShowSplash = false; //是否展示开屏页

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the MobclickAgent call in onPause so the analytics library can measure time
        // spent on this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is passed on so the callbacks can read strings and open URLs
        // with it.
        final Context appCxt = getApplicationContext();
        LogPlus.i("dvl", "进入welcomeActivity");
        //请求服务器数据
        requestBaseData(appCxt);
        // Started right after the request is sent, and only on the channel CommonUtil reports.
        if (CommonUtil.isHuaweiChannel()){
            OkHMS.connectAndUpdate(this);
        }
    }

    private void requestBaseData(final Context appCxt) {
        //请求服务器版本状态
        showWaitingDialog(R.string.requestdataing, false);
        // The waiting dialog is dismissed first in both onSuccess and onFailed, so each retry
        // shows it again.
        CommonProto.get().requestVersionStatus(getApplicationContext(), getPackageName(), new HttpProtocol.Callback<VersionStatusBean>() {
            @Override
            public void onSuccess(VersionStatusBean versionStatusBean) {
                dismissWaitingDialog();
                // Status arrives as a string; a value other than 1 to 4 matches no case in the
                // switch below, so nothing further is started.
                final int status = Integer.parseInt(versionStatusBean.data.status);
                final String url = versionStatusBean.data.url;

                // Each setting is copied only when non-empty, so a missing field leaves the static
                // value as it already was.
                if (!TextUtils.isEmpty(versionStatusBean.data.serverurl)) {//没有读取到服务器地址时不做处理
                    Urls.BASE_URL = versionStatusBean.data.serverurl;
                    Urls.initUrls();
                }
                if (!TextUtils.isEmpty(versionStatusBean.data.failWaitSeconds)) {
                    MyConstants.FAIL_COUNTDOWN_SECONDS = Integer.valueOf(versionStatusBean.data.failWaitSeconds);
                }
                if (!TextUtils.isEmpty(versionStatusBean.data.successWaitSeconds)) {
                    MyConstants.SUCCESS_COUNTDOWN_SECONDS = Integer.valueOf(versionStatusBean.data.successWaitSeconds);
                }
                if (!TextUtils.isEmpty(versionStatusBean.data.jicunNdayAutoRecharge)) {
                    MyConstants.jicunNdayAutoRecharge = versionStatusBean.data.jicunNdayAutoRecharge;
                }
                if (!TextUtils.isEmpty(versionStatusBean.data.is_huawei)) {//是否展示华为Id登录
                    // Each flag is true only for exactly "1"; "0", "true" or any other non-empty
                    // text sets it to false.
                    MyConstants.isNeedShowHuaweiLogin = versionStatusBean.data.is_huawei.equals("1");
                }
                if (!TextUtils.isEmpty(versionStatusBean.data.is_guestlogin)) {
                    MyConstants.isNeedShowGuestLogin = versionStatusBean.data.is_guestlogin.equals("1");
                }
                if (!TextUtils.isEmpty(versionStatusBean.data.is_weixin)) {
                    MyConstants.isNeedShowWeixinLogin = versionStatusBean.data.is_weixin.equals("1");
                }
                if (!TextUtils.isEmpty(versionStatusBean.data.is_mobile)) {
                    MyConstants.isNeedShowMobileLogin = versionStatusBean.data.is_mobile.equals("1");
                }
                if (!TextUtils.isEmpty(versionStatusBean.data.isNeedWxH5Pay)) {
                    MyConstants.isNeedWxH5Pay = versionStatusBean.data.isNeedWxH5Pay.equals("1");
                }
                if (!TextUtils.isEmpty(versionStatusBean.data.isCanChangeName)) {
                    MyConstants.isCanChangeName = versionStatusBean.data.isCanChangeName.equals("1");
                }
                if (!TextUtils.isEmpty(versionStatusBean.data.titleClassify)) {
                    //创建顶部类别列表
                    MyConstants.titleClassifyBeanList = new ArrayList<>();
                    // An entry with index -1 is put first. E.g. "A=1,B=2" becomes three beans,
                    // with indexes -1, 1 and 2 in that order. The prefixed text is also written
                    // back into the response object.
                    versionStatusBean.data.titleClassify =  "全部=-1," + versionStatusBean.data.titleClassify; // "全部=-1," +手动添加
                    String[] titleClasses = versionStatusBean.data.titleClassify.split(",");
                    for (String titleClass : titleClasses) {
                        String[] parts = titleClass.split("=");
                        TitleClassifyBean bean = new TitleClassifyBean();
                        // Each item must be name=number; an item with no "=" or with a non-numeric
                        // index throws here.
                        bean.index = Integer.parseInt(parts[1]);
                        bean.title = parts[0];
                        MyConstants.titleClassifyBeanList.add(bean);
                    }
                }
                if (!TextUtils.isEmpty(versionStatusBean.data.benefitData)) {
                    //福利标题和链接
                    String[] temp = versionStatusBean.data.benefitData.split("=");
                    MyConstants.fuliTitle = temp[0];
                    if (temp.length > 1) {
                        MyConstants.fuliUrl = temp[1];
                    }
                }
                if (!TextUtils.isEmpty(versionStatusBean.data.filterAddrs)) {
                    //app区域限制
                    String temp[] = versionStatusBean.data.filterAddrs.split("=");
                    MyConstants.filterAddrDesc = temp[0];
                    MyConstants.filterAddrTips = temp.length > 1 ? temp[1] : "";
                    MyConstants.filterAddrList = new ArrayList<String>();
                    String[] filterAddrs = temp.length > 2 ? temp[2].split(",") : new String[0];
                    for (String addr : filterAddrs) {
                        MyConstants.filterAddrList.add(addr);
                    }
                }
                if (!TextUtils.isEmpty(versionStatusBean.data.isUseQuickStartBtn)) {
                    //是否使用快速开始游戏按钮
                    MyConstants.isUseQuickStartBtn = versionStatusBean.data.isUseQuickStartBtn.equals("1");
                }
                // Passed without the emptiness check the fields above get.
                CommonUtil.setFacUidList(versionStatusBean.data.facUids);
                Log.i("devlog", "welcome2");
                switch (status) {
                    // Cases 1 and 2 fall through to the same action.
                    case 1://不需提示
                    case 2://不需提示
                        requestEnterGame();//进入游戏
                        break;
                    case 3://有新版本，可提示更新
                        Log.i("devlog", "准备显示对话框");
                        // Confirm opens the update url; cancel goes on into the app as if no
                        // update were offered.
                        showCustomDialog(
                                appCxt.getResources().getText(R.string.hasnewversion_warn).toString(),
                                "确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Only the url is opened here; no navigation follows.
                                        CommonUtil.openUrl(appCxt, url);
                                    }
                                },
                                "取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        requestEnterGame();//进入游戏
                                    }
                                });
                        break;
                    case 4://有新版本，取消则退出
                        showCustomDialog(
                                appCxt.getResources().getText(R.string.hasnewversion_must).toString(),
                                "确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        CommonUtil.openUrl(appCxt, url);
                                    }
                                },
                                "取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Ends the process, so the app cannot be used without
                                        // updating.
                                        System.exit(0);
                                    }
                                }
                        );
                        break;
                }
            }

            @Override
            public void onFailed(int errorCode, ErrorMsgException e) {
                dismissWaitingDialog();
                Log.i("devlog", "welcome error");
                // Retry calls requestBaseData again, which shows the waiting dialog and repeats
                // every step above.
                showCustomDialog(appCxt.getResources().getText(R.string.requestdatafailed).toString(),
                        "重试",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                requestBaseData(appCxt);//重试
                            }
                        },
                        "取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                System.exit(0);
                            }
                        });
            }
        });
    }

    /**
     * sdk版本变更，提示退出app，重进
     */
    private void sdkChangeToExitApp(Context context) {
        // Built on the context passed in, unlike showCustomDialog, which always uses this
        // activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(getString(R.string.sdkchangetoexitapp));
        builder.setPositiveButton(getString(R.string.exitapp), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                System.exit(0);
            }
        });
        // Non-cancelable, so the exit button, which ends the process, is the only way out.
        builder.setCancelable(false);
        builder.show();
    }

    private boolean isShowSplash() {
        // The same splash request that requestEnterGame and SplashActivity make.
        CommonProto.get().getSplashData(getPackageName(),new HttpProtocol.Callback<SplashDataBean>() {
            @Override
            public void onSuccess(SplashDataBean splashDataBean) {
                if ("1".equals(splashDataBean.getCode())){
                    isShowSplash = true;
                }
            }

            @Override
            public void onFailed(int errorCode, ErrorMsgException e) {
                isShowSplash = false;
            }
        });
        return isShowSplash;
    }

    /**
     * 请求，进入游戏
     */
    private void requestEnterGame() {
        // The splash request here decides whether SplashActivity has an ad to show; SplashActivity
        // then requests the same data again for itself.
        CommonProto.get().getSplashData(getPackageName(),new HttpProtocol.Callback<SplashDataBean>() {
            @Override
            public void onSuccess(SplashDataBean splashDataBean) {
                if ("1".equals(splashDataBean.getCode())){
                    // On this path the login check is left to SplashActivity, which runs it after
                    // the ad or a tap.
                    CrashReport.setUserId(UserHelper.get().getId());
                    startActivity(SplashActivity.class);
                    finish();
                }else {
                    // Without an ad, the same login routing as in SplashActivity runs from here
                    // instead.
                    new LoginHelper(WelcomeActivity.this).checkLogin(100, new LoginHelper.CheckLoginCallback() {
                        @Override
                        public void notNeedLogin() {
                            CrashReport.setUserId(UserHelper.get().getId());
                            startActivity(HomeActivity.class);
                            finish();
                        }

                        @Override
                        public void needLogin(boolean isNetworkResultError) {
                            TXLoginMgr.getInstance().logout();
                            if (isNetworkResultError) {
                                UserHelper.get().logout();
                            }
                            startActivity(WelcomeLoginActivity.class);
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onFailed(int errorCode, ErrorMsgException e) {
                // A failed splash request does not block entry; it takes the route used when there
                // is no ad.
                new LoginHelper(WelcomeActivity.this).checkLogin(100, new LoginHelper.CheckLoginCallback() {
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

    /**
     * Back and outside touches cannot dismiss the dialog, so one of the two passed listeners
     * always decides what happens next.
     */
    private void showCustomDialog(String msg, String pbtnTxt, DialogInterface.OnClickListener pbtnClick, String nbtnText, DialogInterface.OnClickListener nbtnClick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setNegativeButton(nbtnText, nbtnClick);
        builder.setPositiveButton(pbtnTxt, pbtnClick);
        builder.setCancelable(false);
        Log.i("devlog", "显示对话框3");
        builder.show();
        Log.i("devlog", "显示对话框4");
    }

    @Override
    protected int getLayoutID() {
        // Layout for this screen; the waiting dialog and alerts are shown over it.
        return R.layout.activity_welcome;
    }
}
