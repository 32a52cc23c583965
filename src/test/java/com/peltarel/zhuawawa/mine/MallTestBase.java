package com.peltarel.zhuawawa.mine;

import static com.peltarel.zhuawawa.home.HomeServerRule.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;

import com.peltarel.zhuawawa.MyConstants;
import com.peltarel.zhuawawa.R;
import com.peltarel.zhuawawa.home.HomeServerRule;
import com.peltarel.zhuawawa.mine.activity.CoinsMallActivity;

import gameserver.GameServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** A signed-in guest against a fresh stand-in server; helpers to drive the mall. */
public abstract class MallTestBase {
    @Rule
    public final HomeServerRule rule = new HomeServerRule();
    protected GameServer server;

    @Before
    public void signIn() {
        server = rule.server;
        rule.login("mall-test");
    }

    @After
    public void clearSettings() {
        MyConstants.isNeedWxH5Pay = false;
    }

    protected static CoinsMallActivity openMall() {
        CoinsMallActivity mall = Robolectric.buildActivity(CoinsMallActivity.class).setup().get();
        idle();
        return mall;
    }

    /** Lays the list out so that its rows exist, and returns row i. */
    protected static View row(RecyclerView list, int i) {
        int w = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        list.measure(w, View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.getChildAt(i);
    }

    protected static View mallRow(Activity mall, int i) {
        return row((RecyclerView) mall.findViewById(R.id.recycler_view), i);
    }

    /** Opens the pay sheet of the mall row i (a product) and waits for its lists. */
    protected static Dialog openSheet(Activity mall, int i) {
        mallRow(mall, i).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Opens the card i of the card row, buys it from its dialog and waits for the pay sheet. */
    protected static Dialog openCardSheet(Activity mall, int i) {
        GridView grid = mallRow(mall, 1).findViewById(R.id.gridView);
        grid.getAdapter().getView(i, null, grid).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_positive).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Pays with WeChat H5 and follows the page's redirect to WeChat; returns the order id. */
    protected static String payH5(Activity mall, Dialog sheet) {
        MyConstants.isNeedWxH5Pay = true;
        pay(sheet, 0);
        ViewGroup container = mall.findViewById(R.id.container);
        WebView web = (WebView) container.getChildAt(container.getChildCount() - 1);
        String oid = shadowOf(web).getLastLoadDataWithBaseURL().data.replaceAll("(?s).*oid=(\\w+).*", "$1");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=wx" + oid);
        return oid;
    }

    /** WeChat hands back to the mall, which checks the order; returns the dialog shown then. */
    protected static Dialog backFromWeChat(Activity mall) {
        shadowOf(mall).receiveResult(shadowOf(mall).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Picks pay method i on the sheet and confirms. */
    protected static void pay(Dialog sheet, int i) {
        row((RecyclerView) sheet.findViewById(R.id.recyclerView), i).performClick();
        sheet.findViewById(R.id.sure_pay_tv).performClick();
        idle();
    }
}
