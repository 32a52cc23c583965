/*
 * Checks how CoinsMallActivity builds its list and pay sheet from the server's mall data. The
 * rules covered are when the card row appears, the coin and gift text, old prices, and card styles
 * by position. Each test opens a fresh mall through MallTestBase. mallRow() lays out the
 * RecyclerView so its rows exist, and openSheet() clicks a product and returns the pay sheet.
 */
package com.peltarel.zhuawawa.mine;

import static com.peltarel.zhuawawa.home.HomeServerRule.idle;
import static com.peltarel.zhuawawa.home.HomeServerRule.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.peltarel.zhuawawa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MallRulesTest extends MallTestBase {

    @Test
    public void cardRowOnlyWhenThereAreCards() {
        Activity mall = openMall();
        // The default data gives 7 rows: the head, the card grid at row 1, then five products.
        assertEquals(7, ((RecyclerView) mall.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertNotNull(mallRow(mall, 1).findViewById(R.id.gridView));
        // With no cards the grid row is left out. Row 1 becomes the first product and the count
        // drops to 6.
        System.setProperty("gameserver.mall.cards", "0");
        mall = openMall();
        assertEquals(6, ((RecyclerView) mall.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertNull(mallRow(mall, 1).findViewById(R.id.gridView));
        assertEquals("60 送 0", text(mallRow(mall, 1), R.id.tv_coins));
    }

    @Test
    public void bodyCoinStandsInWhenBodycoinIsZero() {
        Activity mall = openMall();
        View offer = mallRow(mall, 6);
        // Row 6 gives "100 送 100". Its sheet counts 100 coins, and the total adds the gift: 100 +
        // 100 = 200.
        assertEquals("100 送 100", text(offer, R.id.tv_coins));
        assertEquals("首充特惠（限购1次）", text(offer, R.id.tv_handsel));
        Dialog sheet = openSheet(mall, 6);
        assertEquals("100", text(sheet, R.id.pay_dialog_count_tv));
        assertEquals("总计：200个", text(sheet, R.id.total_tv));
    }

    @Test
    public void oldPriceShowsStruckThroughOnlyAboveZero() {
        Activity mall = openMall();
        TextView before = mallRow(mall, 4).findViewById(R.id.tv_origin);
        // An old price above zero is shown with the strike-through paint flag set.
        assertEquals("￥88", before.getText().toString());
        assertTrue((before.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // Row 2 hides both the old price and the handsel line.
        assertEquals(View.GONE, mallRow(mall, 2).findViewById(R.id.tv_origin).getVisibility());
        assertEquals(View.GONE, mallRow(mall, 2).findViewById(R.id.tv_handsel).getVisibility());
    }

    @Test
    public void cardColoursFollowPosition() {
        Activity mall = openMall();
        GridView grid = mallRow(mall, 1).findViewById(R.id.gridView);
        // Card 0 takes the week background and text colour and shows the recommend label. Card 1
        // takes the month look and keeps the label INVISIBLE.
        int[] backgrounds = {R.mipmap.img_mall_week_bg, R.mipmap.img_mall_month_bg};
        int[] colours = {R.color.week_text_color, R.color.month_text_color};
        int[] recommend = {View.VISIBLE, View.INVISIBLE};
        for (int i = 0; i < 2; i++) {
            // Passing null as the convert view makes the adapter build a fresh card view for each
            // position.
            View card = grid.getAdapter().getView(i, null, grid);
            assertEquals(backgrounds[i], shadowOf(card.findViewById(R.id.item_view).getBackground()).getCreatedFromResId());
            assertEquals(mall.getResources().getColor(colours[i]), ((TextView) card.findViewById(R.id.tv_title)).getCurrentTextColor());
            assertEquals(recommend[i], card.findViewById(R.id.recommend_tv).getVisibility());
        }
    }
}
