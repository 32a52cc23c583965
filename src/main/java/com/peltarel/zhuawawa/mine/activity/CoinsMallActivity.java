/*
 * Shows the coin shop, where the user buys a coin package or a daily card through one of several
 * payment channels, and then confirms the purchase with the server. onCreate builds a PayPal
 * connector and a list whose adapter is filled by requestProducts. Tapping a package or card opens
 * a bottom-sheet dialog that fetches the payment methods and the coupon state; its confirm button
 * calls requestSurePayEmit. That method asks the server for an order on the chosen channel and
 * hands the reply to the matching submit method, which starts the payment with a
 * PayResponseHandler bound to the order id. A reported success, or a return from the external
 * WeChat page, leads to checkPayResult and then requestPayResultInfo, which reload the list and
 * show a result dialog; the dialog views, coupon ids and current charge id are fields shared
 * across these steps.
 */
package com.peltarel.zhuawawa.mine.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;
import cn.dlc.commonlibrary.ui.adapter.BaseListAdapter;
import cn.dlc.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.dlc.commonlibrary.ui.widget.TitleBar;
import cn.dlc.commonlibrary.utils.LogPlus;
import cn.dlc.commonlibrary.utils.ResUtil;
import cn.dlc.commonlibrary.utils.rx.SuccessFailureAction;

import com.selritra.lehopay.Lehopay;
import com.selritra.lehopay.PayPlatform;
import com.selritra.lehopay.callback.OnOrderPayCallback;
import com.selritra.lehopay.config.PayPlatformConfigs;
import com.selritra.lehopay.content.PayParams;
import com.selritra.lehopay.exception.PayException;
import com.peltarel.zhuawawa.MyConstants;
import com.peltarel.zhuawawa.R;
import com.peltarel.zhuawawa.base.activity.BaseActivity;
import com.peltarel.zhuawawa.base.dialog.MessageDialog;
import com.peltarel.zhuawawa.home.activity.HomeActivity;
import com.peltarel.zhuawawa.home.bean.CheckRechargeStatusBean;
import com.peltarel.zhuawawa.home.bean.HuaweiPaybean;
import com.peltarel.zhuawawa.home.bean.PaypalBean;
import com.peltarel.zhuawawa.home.bean.WxPaybean;
import com.peltarel.zhuawawa.home.bean.ZfbPaybean;
import com.peltarel.zhuawawa.mine.adapter.PayV2Adapter;
import com.peltarel.zhuawawa.mine.bean.ChargeDetailsBean;
import com.peltarel.zhuawawa.mine.bean.ChargeMoneyBean;
import com.peltarel.zhuawawa.mine.bean.PayBean;
import com.peltarel.zhuawawa.mine.network.ChangeOfferCardBean;
import com.peltarel.zhuawawa.mine.network.MineNetWorkHttp;
import com.peltarel.zhuawawa.mine.network.OfferCardBean;
import com.peltarel.zhuawawa.pay.PayPalCallback;
import com.peltarel.zhuawawa.pay.PayPalConnector;
import com.peltarel.zhuawawa.pay.PayPalError;
import com.peltarel.zhuawawa.utils.CommonUtil;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CoinsMallActivity extends BaseActivity {


    /**
     * Request code used when the intercepted weixin: link is opened externally; its result makes
     * onActivityResult check the order stored in mWebPayOid.
     */
    private static final int REQUEST_CODE_WECHAT_WEB = 0x101;
    /**
     * Request code for the coupon picker; only a RESULT_OK reply with this code updates card_id,
     * card_notice_id and the dialog totals.
     */
    private static final int REQUEST_CODE_OFFER_CARD = 0x2255;

    /**
     * Receives results from both the Lehopay payer and the PayPal connector, and binds every
     * reported success to the order id it was built with. That id is what checkPayResult queries,
     * so each order starts its payment with a new instance.
     */
    private final class PayResponseHandler implements OnOrderPayCallback, PayPalCallback {
        /**
         * The server order id (oid, or requestId for Huawei) that a success is checked against.
         */
        private String mOrderId;

        private PayResponseHandler(String orderId) {
            mOrderId = orderId;
        }

        @Override
        public void onPayStart(PayPlatform platform) {

        }

        @Override
        public void onPaySuccess(PayPlatform platform, Map<String, String> map, String s) {
            // Only success triggers server verification; the map and raw string from the SDK are
            // not used here.
            checkPayResult(platform, mOrderId);
        }

        @Override
        public void onSuccessful(PaymentConfirmation confirmation) throws Exception {
            // The PayPal confirmation is flattened into a string map so it can reuse the same
            // success path as the other platforms; the platform is passed as null because PayPal
            // is not a PayPlatform value.
            JSONObject jsonObject = confirmation.toJSONObject();
            Map<String, String> data = new HashMap<>();
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                // getString throws if a value cannot be read as a string, and onSuccessful
                // declares Exception, so that failure goes back to the caller of this callback.
                data.put(next, jsonObject.getString(next));
            }

            onPaySuccess(null, data, jsonObject.toString());
        }

        @Override
        public void onPayError(PayPlatform platform, PayException exception) {
            // A user cancel produces no message. Other errors show a toast only for Alipay, WeChat
            // Pay and Huawei Pay; any other platform fails without a message.
            if (exception.kind != PayException.Kind.USER_CANCEL) {
                if (platform == PayPlatform.ALIPAY) {
                    showToast(getString(R.string.alipay_fail));
                } else if (platform == PayPlatform.WECHAT_PAY) {
                    showToast(R.string.WeChat_Pay_fail);
                } else if (platform == PayPlatform.HUAWEI_PAY) {
                    showToast(R.string.huawei_Pay_fail);
                }
            }
        }

        @Override
        public void onError(PayPalError error) {
            // Every PayPal error kind except CANCEL shows the same failure toast.
            if (error.kind != PayPalError.Kind.CANCEL) {
                showToast(R.string.paypal_fail);
            }
        }
    }

    /**
     * Static entry point; a non-Activity context such as an Application has no task to join, so
     * Android needs FLAG_ACTIVITY_NEW_TASK to start the activity from it.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, CoinsMallActivity.class);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    @BindView(R.id.container)
    ViewGroup mContainer;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;

    /**
     * List adapter with a header row, an optional card row and one row per product.
     */
    private Adapter mAdapter;
    /**
     * Hidden WebView that runs the WeChat H5 redirect; it is rebuilt for every H5 order and
     * destroyed in onDestroy.
     */
    private WebView mWebView;
    /**
     * Created in onCreate and destroyed in onDestroy; it also receives the activity results that
     * match no other request code.
     */
    private PayPalConnector mPayPalConnector;
    /**
     * Order id of the last H5 WeChat payment, read when the external WeChat app returns.
     */
    private String mWebPayOid;
    /**
     * The open payment dialog. hidePayPlatformDialog dismisses it and sets it to null, so a later
     * success does not dismiss an old dialog twice.
     */
    private BottomSheetDialog mBottomSheetDialog;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_coins_mall;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The connector must exist before any payment starts, because submitPayPalPayEmit,
        // onActivityResult and onDestroy all use it without a null check.
        mPayPalConnector = PayPalConnector.Factory.createConnector("YOUR_PAYPAL_CLIENT_ID");
        initViews();
    }

    /**
     * True when the dialog was opened from a product row and false when it was opened from a card.
     * initOfferCard reads it to decide whether the coupon button is enabled.
     */
    private boolean isCanUseOffer;

    private void initViews() {
        // The right-hand title button opens the bill list and reports a click event.
        mTitleBar.leftExit(this);
        mTitleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MyBillsActivity.class);
                CommonUtil.sendUmengClickEvent(getApplicationContext(), "5_3");
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        mAdapter = new Adapter();
        mRecyclerView.setAdapter(mAdapter);
        // The WebView does not exist yet on first start, so this only matters if initViews runs
        // again.
        if (mWebView != null) {
            mWebView.setVisibility(View.GONE);
        }

        requestProducts();
    }

    private void requestProducts() {
        // The channel, version name and package name are sent with the request, so the server can
        // return a product list specific to this build.
        final String channel = CommonUtil.getApplicationChannel(getActivity().getApplicationContext());
        final String version = CommonUtil.getLocalVersionName(getActivity().getApplicationContext());
        final String packageName = getActivity().getApplicationContext().getPackageName();

        MineNetWorkHttp.get()
                .rxChargerMoneyList(channel, version, packageName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessFailureAction<ChargeMoneyBean>() {
                    @Override
                    public void onSuccess(ChargeMoneyBean bean) {
                        // Regular charges and the presenter items are merged into one product
                        // list; either may be null and is then skipped.
                        List<ChargeMoneyBean.DataBean.ChargeBean> products = new ArrayList<>();

                        if (bean.data.charge != null) {
                            products.addAll(bean.data.charge);
                        }

                        if (bean.data.presenter!=null){
                            products.addAll(bean.data.presenter);
                        }

                        // coin fills the header, daily fills the card grid and products fills the
                        // rows below; setNewData redraws the whole list.
                        mAdapter.setNewData(bean.data.coin, bean.data.daily, products);


                    }

                    @Override
                    public void onFailure(ErrorMsgException e) {
                        // On failure the list keeps its old content and only a toast is shown.
                        showToast(e.getMessage());
                    }
                });
    }

    /**
     * Shows the description of a daily card (body coins, bonus, days, total) in a message dialog.
     * Its confirm button opens the normal payment dialog with the card as the product.
     */
    private void showCardPayDialog(final ChargeMoneyBean.DataBean.DailyBean card) {
        // Cleared so that the coupon button in the payment dialog opened from here shows as
        // unusable.
        isCanUseOffer = false;
        MessageDialog.Builder builder = new MessageDialog.Builder(this);
        builder.setweekMonthTitle(card.name);
        builder.setBackgroundResource(R.mipmap.zhouka_bg);
        builder.setHorizontalPaddingResource(R.dimen.normal_30dp);
        builder.setContentGravity(Gravity.NO_GRAVITY);
        builder.setContent(CommonUtil.fromHtml(ResUtil.getString(R.string.mall_pay9, card.bodycoin, card.give_coin, card.days, card.total_coin, card.days)));
        builder.setContentTextSizeResource(R.dimen.normal_24sp);
        builder.setButtonBackground(0, R.mipmap.button_charge_bg);
        builder.setNegativeButton(null, null);
        builder.setButtonTextColorResource(R.color.color_000, R.color.white);
        builder.setButtonTypeface(null, Typeface.DEFAULT_BOLD);
        builder.setPositiveButton(R.string.mall_pay3, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPayPlatformDialog(card);
            }
        });
        builder.setShowClose(true);
        builder.show();
    }

    /**
     * Views of the current payment dialog, kept as fields so that onActivityResult and
     * refreshOfferCardData can update the dialog after the coupon picker returns.
     */
    private TextView offer_card_tv, pay_dialog_count_tv, give_coin, total_tv, sure_pay_tv;
    /**
     * Selected coupon ids, reset to "0" each time a payment dialog opens. Only the WeChat H5 and
     * Alipay order requests send them to the server.
     */
    private String card_id = "0";
    private String card_notice_id = "0";
    /**
     * Charge id of the product in the open dialog; refreshOfferCardData parses it as an int.
     */
    private String currentChargeId;

    /**
     * Builds the bottom-sheet payment dialog for one product, wires the coupon picker and the
     * confirm button, and shows the dialog once the payment-method list view is found. The payment
     * methods load in the background and fill the adapter after the dialog is already visible.
     */
    private void showPayPlatformDialog(final ChargeMoneyBean.DataBean.ChargeBean product) {
        // Coupon choices from an earlier dialog are dropped, so a new order never carries a coupon
        // that was not picked for it.
        card_id = "0";
        card_notice_id = "0";
        currentChargeId = product.charge_id;
        mBottomSheetDialog = new BottomSheetDialog(this, R.style.MyDialog);
        mBottomSheetDialog.setContentView(R.layout.pay_dialog);

        TextView money_text = mBottomSheetDialog.findViewById(R.id.money);
        pay_dialog_count_tv = mBottomSheetDialog.findViewById(R.id.pay_dialog_count_tv);
        give_coin = mBottomSheetDialog.findViewById(R.id.give_coin);
        total_tv = mBottomSheetDialog.findViewById(R.id.total_tv);
        offer_card_tv = mBottomSheetDialog.findViewById(R.id.offer_card_tv);
        sure_pay_tv = mBottomSheetDialog.findViewById(R.id.sure_pay_tv);

        offer_card_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CoinsMallActivity.this, OfferCardActivity.class);
                intent.putExtra("isPayCome", true);
                startActivityForResult(intent, REQUEST_CODE_OFFER_CARD);
            }
        });

        // The coupon label depends on the server reply and on isCanUseOffer, which the caller must
        // set before calling this method.
        initOfferCard(offer_card_tv);

        // bodycoin 为 0 时改用 bodyCoin 字段, as the product list does.
        int bodycoin = product.bodycoin == 0 ? product.bodyCoin : product.bodycoin;
        // Example: bodycoin 0, bodyCoin 60 and give_coin 6 show 60, "再送6" and a total of 66. The
        // price label is set only if the layout has a money view.
        pay_dialog_count_tv.setText(bodycoin + "");
        give_coin.setText("再送" + product.give_coin);
        int total = bodycoin + product.give_coin;
        total_tv.setText("总计：" + total + "个");
        if (money_text != null) {
            money_text.setText("￥" + product.money);
        }

        final PayV2Adapter adapter = new PayV2Adapter();
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // Stores the tapped row as the selection and redraws every row. The confirm button
                // later reads the same clickPosition.
                adapter.clickPosition = position;
                adapter.notifyDataSetChanged();
            }
        });
        sure_pay_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected method and this product go to requestSurePayEmit, which does
                // nothing if either one is null.
                requestSurePayEmit(adapter.getItem(adapter.clickPosition), product);
            }
        });

        RecyclerView recyclerView = mBottomSheetDialog.findViewById(R.id.recyclerView);

        // Without the list view, the method returns before the payment methods are requested and
        // before the dialog is shown.
        if (recyclerView == null) {
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setAdapter(adapter);


        MineNetWorkHttp.get().getPayList(CommonUtil.getLocalVersionName(getApplicationContext()), getPackageName(), CommonUtil.getApplicationChannel(getApplicationContext()), new HttpProtocol.Callback<PayBean>() {
            @Override
            public void onSuccess(PayBean payBean) {
                List<PayBean.DataBean> data = payBean.data;
                List<PayBean.DataBean> payMethods = new ArrayList<>();
                for (PayBean.DataBean dataBean : data) {
                    // Methods whose id is "4" are removed before display, so they can never be
                    // chosen in this dialog.
                    if (!"4".equals(dataBean.id)) {
                        payMethods.add(dataBean);
                    }
                }
                adapter.setNewData(payMethods);
            }

            @Override
            public void onFailed(int code, ErrorMsgException errorMsg) {
                showToast(errorMsg.getMessage());
            }
        });
        mBottomSheetDialog.show();
    }

    /**
     * Asks the server for coupons and sets the label and clickability of the given button from the
     * reply.
     */
    private void initOfferCard(final TextView offer_card_tv) {
        MineNetWorkHttp.get().getOfferCards(0, 0, new HttpProtocol.Callback<OfferCardBean>() {
            @Override
            public void onSuccess(OfferCardBean offerCardBean) {
                // Code "1" means coupons are available, but the label still switches to unusable
                // when the dialog came from a card (isCanUseOffer false). Any other code, or a
                // failed request, shows that no coupon is available and disables the button.
                if ("1".equals(offerCardBean.getCode())) {
                    offer_card_tv.setText("使用优惠券");
                    offer_card_tv.setClickable(true);
                    if (!isCanUseOffer) {
                        offer_card_tv.setText("不可用优惠券");
                        offer_card_tv.setClickable(false);
                    }
                } else {
                    offer_card_tv.setText("暂无可用优惠券");
                    offer_card_tv.setClickable(false);
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException errorMsg) {
                offer_card_tv.setClickable(false);
                offer_card_tv.setText("暂无可用优惠券");
            }
        });

    }

    /**
     * Dismisses the dialog if it is showing and always drops the reference; calling it with no
     * dialog does nothing.
     */
    private void hidePayPlatformDialog() {
        if (mBottomSheetDialog != null) {
            if (mBottomSheetDialog.isShowing()) {
                mBottomSheetDialog.dismiss();
            }

            mBottomSheetDialog = null;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void openWebViewPayUrl(final WxPaybean wxPaybean) {
        // A WebView left from an earlier H5 order is removed and destroyed first, so only one
        // payment page exists at a time.
        if (mWebView != null) {
            mContainer.removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }

        // It is built with the application context and added to the container at full size;
        // onPageFinished hides it, so it works as a background navigator.
        mWebView = new WebView(getApplicationContext());
        mWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mContainer.addView(mWebView);

        WebSettings settings = mWebView.getSettings();
        //支持缩放
        settings.setSupportZoom(true);
        //禁用缓存
        settings.setAppCacheEnabled(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //是否允许访问文件
        settings.setAllowFileAccess(true);

        // JavaScript must be on, because the loaded page is only a script that redirects to the
        // payment URL.
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);

        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Runs for each navigation the page starts, including the script redirect and
                // later redirects.
                LogPlus.i("pzf shouldOverrideUrlLoading==>newUrl", url);

                // A weixin: URI is handed to an app outside the WebView and the WebView does not
                // load it; every other URL loads in the WebView.
                Uri uri = Uri.parse(url);

                // 拦截微信支付协议
                if ("weixin".equals(uri.getScheme())) {
                    // 用intent启动拦截到的URL
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    // Started for a result so that returning from WeChat reaches onActivityResult,
                    // which then checks the order stored in mWebPayOid.
                    startActivityForResult(intent, REQUEST_CODE_WECHAT_WEB);

                    return true;
                }

                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // The WebView is hidden when a page finishes, so the redirect pages are never
                // shown.
                if (mWebView != null) {
                    mWebView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // An SSL error cancels the load, so the page does not continue on that connection.
                handler.cancel();
            }
        });
        LogPlus.i("pzf", "跑来这里了");
        // A tiny HTML page whose script redirects to mweb_url. Loading it with paydomain as the
        // base URL makes the page's origin that domain rather than a blank one.
        String html = "<script>window.location.href='" + wxPaybean.data.mweb_url + "';</script>";
        // Saved before loading, because the result check after returning from WeChat has only this
        // field to go on.
        mWebPayOid = wxPaybean.data.oid;

        mWebView.loadDataWithBaseURL(wxPaybean.data.paydomain, html, "text/html", "utf-8", null);
        // The payment dialog is closed once the H5 flow starts; the result dialog follows after
        // the return.
        hidePayPlatformDialog();
    }


    /**
     * Creates a server order for the chosen payment method. It switches on the method id: "1" is
     * WeChat, "2" Alipay, "3" PayPal and "5" Huawei, and any other id does nothing. Each success
     * callback passes the order data to the matching submit method, and each failure shows the
     * server message as a toast.
     */
    private void requestSurePayEmit(PayBean.DataBean payBean, ChargeMoneyBean.DataBean.ChargeBean chargeBean) {
        if (payBean == null || chargeBean == null) {
            return;
        }

        final String channel = CommonUtil.getApplicationChannel(getApplicationContext());
        Log.e("wxpaybean", payBean.id + "-----" + MyConstants.isNeedWxH5Pay);

        switch (payBean.id) {
            case "1": //wx


                //微信H5支付
                if (MyConstants.isNeedWxH5Pay) {
                    // The H5 variant sends the coupon ids and gets back a redirect URL plus an
                    // order id, which openWebViewPayUrl loads in the hidden WebView.
                    MineNetWorkHttp.get().WXH5Charge(card_id, card_notice_id, channel, chargeBean.charge_id, CommonUtil.getLocalVersionName(getApplicationContext()), getPackageName(), new HttpProtocol.Callback<WxPaybean>() {
                        @Override
                        public void onSuccess(WxPaybean wxPaybean) {
                            openWebViewPayUrl(wxPaybean);
                        }

                        @Override
                        public void onFailed(int code, ErrorMsgException errorMsg) {
                            showToast(errorMsg.getMessage());
                        }
                    });

                    //WX普通支付
                } else
                    MineNetWorkHttp.get().WXcharge(channel, chargeBean.charge_id, CommonUtil.getLocalVersionName(getApplicationContext()), getPackageName(), new HttpProtocol.Callback<WxPaybean>() {

                        @Override
                        public void onSuccess(WxPaybean wxPaybean) {
                            // The normal WeChat order is sent without coupon ids, and the reply
                            // goes straight to the WeChat payment through the payer.
                            submitWeChatPayEmit(wxPaybean);
                            Log.e("wxpaybean", wxPaybean.code + "-----");
                        }

                        @Override
                        public void onFailed(int code, ErrorMsgException errorMsg) {
                            showToast(errorMsg.getMessage());
                        }
                    });
                break;
            case "2"://支付宝支付
                // The Alipay order request carries the coupon ids chosen in this dialog.
                MineNetWorkHttp.get().ZFBcharge(card_id, card_notice_id, channel, chargeBean.charge_id, CommonUtil.getLocalVersionName(getApplicationContext()), getPackageName(), new HttpProtocol.Callback<ZfbPaybean>() {
                    @Override
                    public void onSuccess(ZfbPaybean zfbPaybean) {
                        submitAlipayPayEmit(zfbPaybean);
                    }

                    @Override
                    public void onFailed(int code, ErrorMsgException errorMsg) {
                        showToast(errorMsg.getMessage());

                    }
                });
                break;
            case "3":
                // The PayPal reply supplies the order id and the amount used by the PayPal
                // connector.
                MineNetWorkHttp.get().paypalRecharge(channel, chargeBean.charge_id, CommonUtil.getLocalVersionName(getApplicationContext()), getPackageName(), new HttpProtocol.Callback<PaypalBean>() {
                    @Override
                    public void onSuccess(PaypalBean paypalBean) {
                        submitPayPalPayEmit(paypalBean);
                    }

                    @Override
                    public void onFailed(int code, ErrorMsgException errorMsg) {
                        showToast(errorMsg.getMessage());
                    }
                });
                break;
            case "5"://华为
                MineNetWorkHttp.get().huaweiRecharge(channel, chargeBean.charge_id, CommonUtil.getLocalVersionName(getApplicationContext()), getPackageName(), new HttpProtocol.Callback<HuaweiPaybean>() {
                    @Override
                    public void onSuccess(HuaweiPaybean paybean) {
                        submitHuaweiPayEmit(paybean);
                    }

                    @Override
                    public void onFailed(int code, ErrorMsgException errorMsg) {
                        showToast(errorMsg.getMessage());
                    }
                });
                break;
        }


    }

    /**
     * Sets the Huawei platform config from the server reply before the payer starts, then copies
     * the order fields into named parameters. The request id doubles as the order id for the
     * result check.
     */
    private void submitHuaweiPayEmit(HuaweiPaybean paybean) {
        PayPlatformConfigs.setHuaweiPay(paybean.data.applicationID,
                paybean.data.merchantId, paybean.data.pay_pub_key, paybean.data.pay_private_key);
        final PayParams params = new PayParams();
        params.add("product_name", paybean.data.productName);
        params.add("product_desc", paybean.data.productDesc);
        params.add("merchant_name", paybean.data.merchantName);
        params.add("merchant_id", paybean.data.merchantId);
        params.add("application_id", paybean.data.applicationID);
        params.add("request_id", paybean.data.requestId);
        params.add("country", paybean.data.country);
        params.add("currency", paybean.data.currency);
        params.add("sdk_channel", paybean.data.sdkChannel);
        params.add("url_ver", paybean.data.urlVer);
        params.add("service_catalog", paybean.data.serviceCatalog);
        params.add("url_ver", paybean.data.urlVer);
        params.add("amount", paybean.data.amount);
        params.add("ext_reserved", paybean.data.extReserved);
        // The signature is added only when the server sent one.
        if (!TextUtils.isEmpty(paybean.data.sign)) {
            params.add("sign", paybean.data.sign);
        }
        params.add("url", paybean.data.url);
        Lehopay.getPayer().startPay(PayPlatform.HUAWEI_PAY, this, params, new PayResponseHandler(paybean.data.requestId));
    }

    /**
     * Maps the server's WeChat prepay fields onto the parameter names the payer reads; the server
     * field packageX is sent as "package".
     */
    private void submitWeChatPayEmit(WxPaybean paybean) {
        final PayParams params = new PayParams();
        params.add("appid", paybean.data.appid);
        params.add("partnerid", paybean.data.partnerid);
        params.add("prepayid", paybean.data.prepayid);
        params.add("noncestr", paybean.data.noncestr);
        params.add("timestamp", paybean.data.timestamp);
        params.add("package", paybean.data.packageX);
        params.add("sign", paybean.data.paySign);

        Lehopay.getPayer().startPay(PayPlatform.WECHAT_PAY, this, params, new PayResponseHandler(paybean.data.oid));
    }

    private void submitAlipayPayEmit(ZfbPaybean alipaybean) {
        final PayParams params = new PayParams();

        // The server's paycode string is passed whole as the Alipay order info.
        params.add("order_info", alipaybean.data.paycode);

        Lehopay.getPayer().startPay(PayPlatform.ALIPAY, this, params, new PayResponseHandler(alipaybean.data.oid));
    }

    private void submitPayPalPayEmit(PaypalBean paypalBean) {
        // PayPal results come back through onActivityResult, which hands any request code other
        // than the two above to the connector; the handler gets the same oid that is sent as the
        // order id.
        mPayPalConnector.startPay(this, paypalBean.data.oid, paypalBean.data.money, new PayResponseHandler(paypalBean.data.oid));
    }

    /**
     * Reads the record of a verified order. It closes the payment and waiting dialogs, reloads the
     * product list so the coin balance and cards refresh, and then picks a result dialog.
     */
    private void requestPayResultInfo(String oid) {
        MineNetWorkHttp.get().getChargerRecordDetail(oid, new HttpProtocol.Callback<ChargeDetailsBean>() {
            @Override
            public void onSuccess(ChargeDetailsBean chargeDetailsBean) {
                hidePayPlatformDialog();
                dismissWaitingDialog();
                requestProducts();
                // pay_id "-101" and "-102" show the card success dialog with mall_pay17 or
                // mall_pay18 as the name and daily_end as the time; any other value shows the
                // generic success dialog.
                if ("-101".equals(chargeDetailsBean.data.pay_id)) {
                    showCardSuccessDialog(ResUtil.getString(R.string.mall_pay17), chargeDetailsBean.data.daily_end);
                } else if ("-102".equals(chargeDetailsBean.data.pay_id)) {
                    showCardSuccessDialog(ResUtil.getString(R.string.mall_pay18), chargeDetailsBean.data.daily_end);
                } else {
                    showSuccessDialog();
                }
            }
            @Override
            public void onFailed(int code, ErrorMsgException errorMsg) {
                // A failed lookup shows the failure dialog even though payment was already
                // confirmed as a success.
                dismissWaitingDialog();
                showFailDialog();
            }
        });
    }

    /**
     * Shows a waiting dialog that the user cannot dismiss and asks the server whether the order is
     * paid. The success and failure paths both dismiss the waiting dialog and end in a result or
     * failure dialog.
     */
    private void checkPayResult(final PayPlatform platform, final String oid) {
        showWaitingDialog(R.string.coins_mall_check_pay_result, false);
        MineNetWorkHttp.get().rxCheckPayResult(oid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessFailureAction<CheckRechargeStatusBean>() {
                    // Kept from onSubscribe so the subscription can be disposed as soon as a
                    // result arrives.
                    private Disposable mDisposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable = d;
                    }

                    @Override
                    public void onSuccess(CheckRechargeStatusBean checkRechargeStatusBean) {
                        dispose();
                        // Any success reply counts as paid; the bean's content is not examined
                        // before the record details are fetched.
                        requestPayResultInfo(oid);
                    }

                    @Override
                    public void onFailure(ErrorMsgException e) {
                        e.printStackTrace();
                        dispose();
                        dismissWaitingDialog();
                        showFailDialog();
                    }

                    // Disposes at most once and clears the reference, so a second call does
                    // nothing.
                    private void dispose() {
                        if (mDisposable != null) {
                            if (!mDisposable.isDisposed()) {
                                mDisposable.dispose();
                            }

                            mDisposable = null;
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the external WeChat page triggers the check, whatever its result code,
        // because the page gives no reliable status.
        if (requestCode == REQUEST_CODE_WECHAT_WEB) {
            checkPayResult(PayPlatform.WECHAT_PAY, mWebPayOid);
        } else if (requestCode == REQUEST_CODE_OFFER_CARD && resultCode == RESULT_OK) {
            // The picker returns the coupon ids and a display name. The new totals are then
            // requested for the current charge id together with the chosen card id.
            card_id = data.getStringExtra("card_id");
            card_notice_id = data.getStringExtra("card_notice_id");
            String card_name = data.getStringExtra("card_name");
            offer_card_tv.setText(card_name);

            refreshOfferCardData(Integer.parseInt(currentChargeId), Integer.parseInt(card_id));
        } else {
            // Results from any other request code go to the PayPal connector, which handles its
            // own request.
            mPayPalConnector.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Asks the server for the coin amounts of a charge with the chosen coupon, and rewrites the
     * body, bonus and total labels of the open dialog. A code other than "1" leaves the labels as
     * they are.
     */
    private void refreshOfferCardData(int chargeId, int cardId) {

        MineNetWorkHttp.get().getChangeOfferCards(chargeId, cardId, new HttpProtocol.Callback<ChangeOfferCardBean>() {
            @Override
            public void onSuccess(ChangeOfferCardBean changeOfferCardBean) {
                if ("1".equals(changeOfferCardBean.getCode())) {
                    pay_dialog_count_tv.setText(changeOfferCardBean.getData().getCoin());
                    give_coin.setText("再送" + changeOfferCardBean.getData().getGive_coin());
                    total_tv.setText("总计：" + changeOfferCardBean.getData().getTotal_coin() + "个");
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException errorMsg) {
                showToast(errorMsg.getMessage());
            }
        });


    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from the container before it is destroyed, and the PayPal
        // connector is released.
        super.onDestroy();

        if (mWebView != null) {
            if (mContainer != null) {
                mContainer.removeView(mWebView);
            }

            mWebView.destroy();
            mWebView = null;
        }
        mPayPalConnector.destroy();
    }

    /**
     * 弹出充值成功的dialog
     */
    private void showSuccessDialog() {
        // The single button opens the home screen; there is no negative button.
        MessageDialog.Builder builder = new MessageDialog.Builder(this);
        builder.setTitleTextColorResource(R.color.charge_dialog_text_color);
        builder.setPayResultTitle("充值成功");
        builder.setBackgroundResource(R.mipmap.charge_success_dialog_bg);
        builder.setNegativeButton(null, null);
        builder.setButtonTextColorResource(0, R.color.white);
        builder.setButtonBackground(0, R.mipmap.button_charge_bg);
        builder.setPositiveButton(R.string.mall_pay5, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeActivity.launch(getActivity());
            }
        });
        builder.show();
    }

    /**
     * 弹出周卡/月卡充值成功的dialog
     */
    private void showCardSuccessDialog(String name, String time) {
        MessageDialog.Builder builder = new MessageDialog.Builder(this);
        builder.setTitleTextColorResource(R.color.charge_dialog_text_color);
        // The title is built from mall_pay11 with the card name, and the content from mall_pay12
        // with the end time from the charge record.
        builder.setTitle(ResUtil.getString(R.string.mall_pay11, name));
        builder.setContentTextColorResource(R.color.color_777);
        builder.setBackgroundResource(R.mipmap.charge_success_dialog_bg);
        builder.setContentTextSizeResource(R.dimen.normal_24sp);
        builder.setContent(ResUtil.getString(R.string.mall_pay12, time));
        builder.setNegativeButton(null, null);
        builder.setButtonTextColorResource(0, R.color.white);
        builder.setButtonBackground(0, R.mipmap.button_charge_bg);
        builder.setPositiveButton(R.string.mall_pay5, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeActivity.launch(getActivity());
            }
        });
        builder.show();
    }

    /**
     * 显示充值失败的dialog
     */
    private void showFailDialog() {
        MessageDialog.Builder builder = new MessageDialog.Builder(this);
        builder.setTitleTextColorResource(R.color.charge_dialog_text_color);
        builder.setPayResultTitle(getResources().getString(R.string.mall_pay6));
        builder.setBackgroundResource(R.mipmap.charge_fail_dialog_bg);
        builder.setNegativeButton(null, null);
        builder.setButtonTextColorResource(0, R.color.white);
        builder.setButtonBackground(0, R.mipmap.button_charge_bg);
        // The button has no listener, so it only closes the dialog.
        builder.setPositiveButton(R.string.mall_pay20, null);
        builder.show();
    }

    /**
     * Row 0 is the header with the coin balance. Row 1 is the card grid, but only when there are
     * cards. The remaining rows are products. Product rows use RecyclerView's default view type 0,
     * which is distinct from TYPE_CARD 1 and TYPE_HEAD 2.
     */
    private class Adapter extends RecyclerView.Adapter<BaseRecyclerAdapter.CommonHolder> {
        private static final int TYPE_HEAD = 2;
        private static final int TYPE_CARD = 1;
        private final List<ChargeMoneyBean.DataBean.ChargeBean> mProducts = new ArrayList<>();
        private final List<ChargeMoneyBean.DataBean.DailyBean> mCards = new ArrayList<>();
        private String mChildCoins;

        /**
         * Replaces all data in one step; null lists become empty, and the whole list is redrawn.
         */
        private void setNewData(String childCoins, List<ChargeMoneyBean.DataBean.DailyBean> cards, List<ChargeMoneyBean.DataBean.ChargeBean> products) {
            synchronized (this) {
                mChildCoins = childCoins;
                mCards.clear();

                if (cards != null) {
                    mCards.addAll(cards);
                }

                mProducts.clear();

                if (products != null) {
                    mProducts.addAll(products);
                }

                notifyDataSetChanged();
            }
        }

        /**
         * Maps an adapter position to a product index by skipping the header and, if present, the
         * card row. Example: with 2 cards and 3 products, position 4 gives 4-1-1 = 2, the last
         * product. Any position outside the products gives null.
         */
        private ChargeMoneyBean.DataBean.ChargeBean getProduct(int position) {
            position--;

            if (mCards.size() > 0) {
                position--;
            }

            if (position >= 0 && position < mProducts.size()) {
                return mProducts.get(position);
            }

            return null;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HEAD;
            }

            position--;

            if (mCards.size() > 0) {
                if (position == 0) {
                    return TYPE_CARD;
                }

                position--;
            }

            return super.getItemViewType(position);
        }

        @Override
        public BaseRecyclerAdapter.CommonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerAdapter.CommonHolder holder;

            if (viewType == TYPE_HEAD) {
                View headView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mall_head, parent, false);
                holder = new BaseRecyclerAdapter.CommonHolder(headView);
            } else if (viewType == TYPE_CARD) {
                View cardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mall_card, parent, false);
                holder = new BaseRecyclerAdapter.CommonHolder(cardView);
            } else {
                View productView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mall_product1, parent, false);
                holder = new BaseRecyclerAdapter.CommonHolder(productView);
            }

            return holder;
        }


        @Override
        public void onBindViewHolder(BaseRecyclerAdapter.CommonHolder holder, int position) {
            int type = getItemViewType(position);

            // The grid reuses its CardAdapter when the holder is recycled, and gives it the
            // current card list either way.
            if (type == TYPE_CARD) {
                GridView gridView = holder.getView(R.id.gridView);
                if (gridView.getAdapter() != null) {
                    CardAdapter adapter = (CardAdapter) gridView.getAdapter();
                    adapter.setNewData(mCards);
                } else {
                    CardAdapter adapter = new CardAdapter();
                    adapter.setNewData(mCards);
                    gridView.setAdapter(adapter);
                }

                // Listeners are cleared on the header and card rows, because holders may have been
                // bound as product rows before and would keep the purchase listener.
                holder.itemView.setOnClickListener(null);
            } else if (type == TYPE_HEAD) {
                holder.setText(R.id.child_coin, mChildCoins);
                holder.itemView.setOnClickListener(null);
            } else {
                final ChargeMoneyBean.DataBean.ChargeBean product = getProduct(position);
                // A null product leaves the recycled view as it was.
                if (product == null) {
                    return;
                }
                // bodycoin 为 0 时改用 bodyCoin 字段
                if (product.bodycoin == 0) {
                    holder.setText(R.id.tv_coins, getCoinText(holder.itemView.getResources(), product.bodyCoin, product.give_coin));
                } else {
                    holder.setText(R.id.tv_coins, getCoinText(holder.itemView.getResources(), product.bodycoin, product.give_coin));
                }

                if (!TextUtils.isEmpty(product.label)) {
                    holder.setVisibility(R.id.tv_tag, View.VISIBLE);
                    holder.setText(R.id.tv_tag, product.label);
                } else {
                    holder.setVisibility(R.id.tv_tag, View.INVISIBLE);
                }

                TextView originTextView = holder.getText(R.id.tv_origin);

                // The old price is shown with a strike-through only when it is positive; otherwise
                // the view is removed from the layout.
                if (product.money_before > 0) {
                    originTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    originTextView.setText(String.format("￥%s", CommonUtil.formatMoney(product.money_before)));
                    originTextView.setVisibility(View.VISIBLE);
                } else {
                    originTextView.setVisibility(View.GONE);
                }

                // The extra-item line needs both a non-empty name and a positive number.
                if (!TextUtils.isEmpty(product.name) && product.number > 0) {
                    holder.setVisibility(R.id.tv_handsel, View.VISIBLE);
                    holder.setText(R.id.tv_handsel, holder.getResource().getString(R.string.mall_pay16, product.name, product.number));
                } else {
                    holder.setVisibility(R.id.tv_handsel, View.GONE);
                }

                holder.setText(R.id.tv_money, String.format("￥%s", CommonUtil.formatMoney(product.money)));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Product rows allow coupons, unlike cards, and this flag must be set
                        // before the dialog opens because initOfferCard reads it.
                        isCanUseOffer = true;
                        showPayPlatformDialog(product);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // One header row plus all products, plus one more row when there are cards. Example: 2
            // cards and 3 products give 5 rows.
            int count = mProducts.size() + 1;
            if (mCards.size() > 0) {
                count++;
            }
            return count;
        }

        /**
         * Example: coin 60 and send 6 become "60 <font color='#000000'>…</font> 6", with the
         * quesend string in black between the two numbers.
         */
        private CharSequence getCoinText(Resources res, int coin, int send) {
            return CommonUtil.fromHtml(coin + " <font color='#000000'>" + res.getString(R.string.quesend) + "</font> " + send);
        }
    }

    /**
     * Fills the card grid. Cards alternate in style by position: even positions get the week
     * background, the recommend badge and the week title color, and odd positions get the month
     * style.
     */
    private class CardAdapter extends BaseListAdapter<ChargeMoneyBean.DataBean.DailyBean> {
        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_mall_card_item;
        }

        @Override
        protected void inflateItem(final ListViewHolder holder, int position) {
            final ChargeMoneyBean.DataBean.DailyBean item = getItem(position);
            final boolean isWeekCard = position % 2 == 0;

            holder.getView(R.id.item_view).setBackgroundResource(isWeekCard ? R.mipmap.img_mall_week_bg : R.mipmap.img_mall_month_bg);
            holder.getText(R.id.recommend_tv).setVisibility(isWeekCard ? View.VISIBLE : View.INVISIBLE);
            holder.setText(R.id.tv_title, item.name);
            holder.getText(R.id.tv_title).setTextColor(getResources().getColor(isWeekCard ? R.color.week_text_color : R.color.month_text_color));
            holder.setText(R.id.tv_desc, CommonUtil.fromHtml(ResUtil.getString(R.string.mall_pay7, item.bodycoin, item.days, item.give_coin)));
            holder.setText(R.id.tv_total, CommonUtil.fromHtml(ResUtil.getString(R.string.mall_pay8, item.total_coin)));
            holder.setText(R.id.tv_money, String.format("￥%s", CommonUtil.formatMoney(item.money)));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening the card dialog and reporting the click both depend on the even/odd
                    // position, not on data in the card.
                    showCardPayDialog(item);
                    CommonUtil.sendUmengClickEvent(getApplicationContext(), isWeekCard ? "5_1" : "5_2");
                }
            });
        }
    }
}
