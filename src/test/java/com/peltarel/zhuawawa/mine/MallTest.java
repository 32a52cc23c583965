/*
 * Drives CoinsMallActivity from its list through the pay sheet to each pay method's outcome, and
 * also reaches the mall from MineActivity. Screens that would start elsewhere are started from the
 * intents the shadow records, and their results are handed back with receiveResult(). In the H5
 * pay tests, PaidOrders.markPaid() marks the order on the server between payH5() and
 * backFromWeChat(), and that decides which result dialog is shown. The base class signs a guest in
 * before each test and clears isNeedWxH5Pay after it.
 */
package com.peltarel.zhuawawa.mine;

import static com.peltarel.zhuawawa.home.HomeServerRule.idle;
import static com.peltarel.zhuawawa.home.HomeServerRule.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.paypal.android.sdk.payments.PaymentActivity;
import com.peltarel.zhuawawa.R;
import com.peltarel.zhuawawa.home.activity.HomeActivity;
import com.peltarel.zhuawawa.mine.activity.CoinsMallActivity;
import com.peltarel.zhuawawa.mine.activity.MineActivity;
import com.peltarel.zhuawawa.mine.activity.MyBillsActivity;
import com.peltarel.zhuawawa.mine.activity.OfferCardActivity;
import com.selritra.lehopay.PayPlatform;
import com.selritra.lehopay.config.PayPlatformConfigs;

import gameserver.PaidOrders;
import java.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MallTest extends MallTestBase {

    @Test
    public void mallListsHeadCardsAndProductsAndOpensBills() {
        Activity mall = openMall();
        // The head row shows the signed-in user's 100 coins.
        assertEquals("100", text(mallRow(mall, 0), R.id.child_coin));
        GridView cards = mallRow(mall, 1).findViewById(R.id.gridView);
        assertEquals(2, cards.getAdapter().getCount());
        assertEquals("月卡", text(cards.getAdapter().getView(1, null, cards), R.id.tv_title));
        // Row 3 is the product used for the totals below: 300 coins plus 30 given, for ￥30.
        assertEquals("300 送 30", text(mallRow(mall, 3), R.id.tv_coins));
        assertEquals("￥30", text(mallRow(mall, 3), R.id.tv_money));
        assertEquals("首充", text(mallRow(mall, 6), R.id.tv_tag));
        ((TitleBar) mall.findViewById(R.id.titleBar)).rightText.performClick();
        assertEquals(MyBillsActivity.class.getName(), shadowOf(mall).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paySheetListsPayMethodsAndCouponState() {
        Activity mall = openMall();
        Dialog sheet = openSheet(mall, 3);
        RecyclerView methods = sheet.findViewById(R.id.recyclerView);
        // The four methods appear in this order, and pay(sheet, i) in the tests below picks them
        // by these indices.
        assertEquals(4, methods.getAdapter().getItemCount());
        String[] names = {"微信支付", "支付宝", "PayPal", "华为支付"};
        for (int i = 0; i < 4; i++) assertEquals(names[i], text(row(methods, i), R.id.pay_name));
        // 300 + 30 = 330.
        assertEquals("总计：330个", text(sheet, R.id.total_tv));
        assertEquals("使用优惠券", text(sheet, R.id.offer_card_tv));
        // A card's pay sheet shows coupons as not usable.
        assertEquals("不可用优惠券", text(openCardSheet(mall, 0), R.id.offer_card_tv));
    }

    @Test
    public void couponPickChangesTotals() {
        CoinsMallActivity mall = openMall();
        Dialog sheet = openSheet(mall, 3);
        // Tapping the coupon line starts OfferCardActivity for a result. Picking row 1 finishes it
        // with RESULT_OK, and that result is then fed back to the mall.
        sheet.findViewById(R.id.offer_card_tv).performClick();
        Intent pick = shadowOf(mall).getNextStartedActivity();
        ActivityController<OfferCardActivity> cards = Robolectric.buildActivity(OfferCardActivity.class, pick).setup();
        idle();
        row((RecyclerView) cards.get().findViewById(R.id.offer_list), 1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cards.get()).getResultCode());
        shadowOf(mall).receiveResult(pick, Activity.RESULT_OK, shadowOf(cards.get()).getResultIntent());
        idle();
        assertEquals("充值加赠20%", text(sheet, R.id.offer_card_tv));
        // With the 20% coupon the gift is 30 + 20% of 300 = 90, and the total is 300 + 90 = 390.
        assertEquals("再送90", text(sheet, R.id.give_coin));
        assertEquals("总计：390个", text(sheet, R.id.total_tv));
    }

    @Test
    public void weChatAppReportsNoClient() {
        // isNeedWxH5Pay is false here, so method 0 takes the app path and ends in a failure toast.
        pay(openSheet(openMall(), 2), 0);
        assertEquals("微信支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alipayReportsNoClient() {
        pay(openSheet(openMall(), 2), 1);
        assertEquals("支付宝支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payPalCancelIsSilent() {
        Activity mall = openMall();
        Dialog sheet = openSheet(mall, 2);
        pay(sheet, 2);
        // Method 2 starts PaymentActivity. A cancelled result shows no toast and leaves the sheet
        // as the latest dialog.
        Intent payPal = shadowOf(mall).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), payPal.getComponent().getClassName());
        shadowOf(mall).receiveResult(payPal, Activity.RESULT_CANCELED, null);
        idle();
        assertNull(ShadowToast.getLatestToast());
        assertSame(sheet, ShadowDialog.getLatestDialog());
    }

    /** HMS answers "left without paying", which the mall, like any cancel, passes over silently. */
    @Test
    public void huaweiAnswersUnpaid() {
        Dialog sheet = openSheet(openMall(), 2);
        pay(sheet, 3);
        // Checks the merchant id that the pay config holds after method 3 is picked.
        assertEquals("890086000001", ((PayPlatformConfigs.HuaweiPay) PayPlatformConfigs.getConfig(PayPlatform.HUAWEI_PAY)).merchantId);
        assertNull(ShadowToast.getLatestToast());
        assertSame(sheet, ShadowDialog.getLatestDialog());
    }

    @Test
    public void weChatH5UnpaidShowsFailure() {
        Activity mall = openMall();
        payH5(mall, openSheet(mall, 2));
        // The order is not marked paid, so the check after returning reports failure.
        assertEquals("支付失败", text(backFromWeChat(mall), R.id.message_dialog_title));
    }

    @Test
    public void paidOrderShowsSuccess() {
        Activity mall = openMall();
        // Marking the order paid before the return gives success. The head row then shows 100 +
        // 330 = 430 coins.
        PaidOrders.markPaid(server, payH5(mall, openSheet(mall, 3)));
        assertEquals("充值成功", text(backFromWeChat(mall), R.id.message_dialog_title));
        assertEquals("430", text(mallRow(mall, 0), R.id.child_coin));
    }

    @Test
    public void paidCardShowsCardSuccess() {
        Activity mall = openMall();
        PaidOrders.markPaid(server, payH5(mall, openCardSheet(mall, 0)));
        Dialog done = backFromWeChat(mall);
        assertEquals("周卡购买成功", text(done, R.id.message_dialog_title));
        // The card success dialog gives an end date of today plus six days.
        assertEquals("有效期至" + LocalDate.now().plusDays(6), text(done, R.id.message_dialog_content));
    }

    @Test
    public void mineShowsUserAndOpensMall() {
        // The mine button on home starts MineActivity, which is built here from that intent.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btn_mine).performClick();
        MineActivity mine = Robolectric.buildActivity(MineActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        idle();
        assertEquals("ID：10001", text(mine.getWindow().getDecorView(), R.id.ID));
        assertEquals("100", text(mine.getWindow().getDecorView(), R.id.myCoins));
        mine.findViewById(R.id.myCoins_item).performClick();
        idle(); // lets ButterKnife's debounced click listeners take clicks again
        assertEquals(CoinsMallActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }
}
