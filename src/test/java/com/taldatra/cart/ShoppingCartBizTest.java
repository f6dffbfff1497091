/*
 * Robolectric tests for the static cart helpers in ShoppingCartBiz: the count-and-money totals,
 * select-all and its toggle back, how a mall's group tick follows its goods lines, and how a
 * line's quantity is kept in range. Each test builds a new cart through cart(), so a selection or
 * quantity change made in one test never carries into another. Goods selection is read through
 * isChildSelected and isGroupSelected on the beans, and the helpers change these flags in place.
 */
package com.taldatra.cart;

import android.widget.ImageView;
import android.widget.TextView;

import com.taldatra.bean.CartGoodsListBean;
import com.taldatra.ui.fragment4.ShoppingCartBiz;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShoppingCartBizTest {
    /**
     * One check view shared by the select-all calls. It is built on the Robolectric application,
     * so it can only be created under the Robolectric runner.
     */
    private final ImageView check = new ImageView(RuntimeEnvironment.getApplication());

    /** Two malls: (price 12.5 × 2, stock 5) and (price 3.3 × 3, stock 0); (99 × 1, stock 2). */
    private List<CartGoodsListBean> cart() {
        CartGoodsListBean first = Shop.group(1, "a", new double[]{1, 1, 12.5, 2, 1}, new double[]{2, 2, 3.3, 3, 1});
        // The first line has stock 5, so select-all may tick it. Clearing the flag on the second
        // line and on mall 2's line leaves only this line selected at the start.
        first.getBuyLists().get(0).setStockNum(5);
        first.getBuyLists().get(1).setStockNum(0);
        first.getBuyLists().get(1).setFlgSelected(0);
        CartGoodsListBean second = Shop.group(2, "b", new double[]{3, 3, 99, 1, 1});
        second.getBuyLists().get(0).setStockNum(2);
        second.getBuyLists().get(0).setFlgSelected(0);
        return new ArrayList<>(Arrays.asList(first, second));
    }

    @Test
    public void totalsCountSelectedLinesAndTheirMoney() {
        List<CartGoodsListBean> cart = cart();
        // Only the first line counts at the start: 12.5 × 2 = 25.0 across 1 line.
        assertArrayEquals(new String[]{"1", "25.0"}, ShoppingCartBiz.getShoppingCount(cart, false));
        cart.get(1).getBuyLists().get(0).setChildSelected(true);
        // Ticking mall 2's line adds 99 × 1, so the total is 25.0 + 99 = 124.0 across 2 lines.
        assertArrayEquals(new String[]{"2", "124.0"}, ShoppingCartBiz.getShoppingCount(cart, false));
        assertTrue(ShoppingCartBiz.hasSelectedGoods(cart, false));
    }

    @Test
    public void selectAllSkipsGoodsWithoutStockAndTogglesBack() {
        List<CartGoodsListBean> cart = cart();
        // Called with the current state false, it ticks everything it can and returns the new
        // state, true.
        assertTrue(ShoppingCartBiz.selectAll(cart, false, check, false));
        assertTrue(cart.get(1).getBuyLists().get(0).isChildSelected());
        assertFalse(cart.get(0).getBuyLists().get(1).isChildSelected());
        assertTrue(cart.get(0).isGroupSelected());

        // Passing true as the current state turns everything off, and the call returns false.
        assertFalse(ShoppingCartBiz.selectAll(cart, true, check, false));
        assertFalse(ShoppingCartBiz.hasSelectedGoods(cart, false));
    }

    @Test
    public void aGroupFollowsItsChildrenAndSelectAllFollowsTheGroups() {
        List<CartGoodsListBean> cart = cart();
        // the only child of mall 2: its group and, with mall 1 not all selected, not select-all
        assertFalse(ShoppingCartBiz.selectOne(cart, 1, 0, false));
        assertTrue(cart.get(1).isGroupSelected());
        assertFalse(cart.get(0).isGroupSelected());

        // ticking mall 1 selects its goods with stock; both groups are then selected
        assertTrue(ShoppingCartBiz.selectGroup(cart, 0, false));
        assertFalse(cart.get(0).getBuyLists().get(1).isChildSelected());
        // Unticking one ticked line clears its group again, and so select-all is false.
        assertFalse(ShoppingCartBiz.selectOne(cart, 0, 0, false));
        assertFalse(cart.get(0).isGroupSelected());
    }

    @Test
    public void countsStayBetweenOneAndTheStock() {
        // Mall 2's line starts with quantity 1 and stock 2.
        CartGoodsListBean.GoodsListsBean goods = cart().get(1).getBuyLists().get(0);
        TextView count = new TextView(RuntimeEnvironment.getApplication());
        ShoppingCartBiz.addOrReduceGoodsNum(true, goods, count, false);
        assertEquals(2, goods.getQuantity());
        // A second increase stops at the stock of 2.
        ShoppingCartBiz.addOrReduceGoodsNum(true, goods, count, false);
        assertEquals(2, goods.getQuantity());
        ShoppingCartBiz.addOrReduceGoodsNum(false, goods, count, false);
        // Two decreases from 2 stop at 1. The TextView shows the final quantity.
        ShoppingCartBiz.addOrReduceGoodsNum(false, goods, count, false);
        assertEquals(1, goods.getQuantity());
        assertEquals("1", count.getText().toString());
    }
}
