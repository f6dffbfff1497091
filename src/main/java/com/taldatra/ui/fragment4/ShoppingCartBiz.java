/*
 * Keeps the selection state of a two-level shopping cart in step. Each CartGoodsListBean is a
 * group whose flag reflects its goods, and each good has its own flag. The goods come from the
 * group's buyable list or, when isBan is true, from its no-buy list. The select methods flip
 * flags, then recompute the group flag and return the whole-cart flag, while checkItem draws the
 * matching icons. getShoppingCount and its variant total count and money over those same lists,
 * and addOrReduceGoodsNum raises a good's quantity up to its stock or lowers it down to 1.
 */
package com.taldatra.ui.fragment4;

import android.widget.ImageView;
import android.widget.TextView;

import com.android.frameproj.library.util.DecimalUtil;
import com.taldatra.R;
import com.taldatra.bean.CartGoodsListBean;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartBiz {

    /**
     * Toggles select-all. isSelectAll is the current state, so the new state is its opposite; it
     * is drawn on ivCheck and returned. Every group flag is set to it. In the chosen list, a good
     * whose stockNum is 0 or below its quantity keeps its flag: for example, stock 2 with quantity
     * 3 stays as it was. The group flag is set even when some of its goods were skipped.
     */
    public static boolean selectAll(List<CartGoodsListBean> shoppingCarEntities, boolean isSelectAll, ImageView ivCheck, boolean isBan) {

        boolean isSelect = true;

        if (isSelectAll == false) {
            isSelect = true;
        } else {
            isSelect = false;
        }

        checkItem(isSelect, ivCheck);

        for (int i = 0; i < shoppingCarEntities.size(); i++) {

            shoppingCarEntities.get(i).setGroupSelected(isSelect);

            for (int j = 0; j < (!isBan?shoppingCarEntities.get(i).getBuyLists():shoppingCarEntities.get(i).getNoBuyLists()).size(); j++) {
                CartGoodsListBean.GoodsListsBean goods = (!isBan?shoppingCarEntities.get(i).getBuyLists():shoppingCarEntities.get(i).getNoBuyLists()).get(j);
                //库存不足的商品不改变选中状态
                if(goods.getStockNum()==0||goods.getStockNum() < goods.getQuantity()){
                    continue;
                }
                (!isBan?shoppingCarEntities.get(i).getBuyLists():shoppingCarEntities.get(i).getNoBuyLists()).get(j).setChildSelected(isSelect);

            }

        }

        return isSelect;
    }


    /**
     * 是否全选
     *
     * @param infos
     * @return
     */
    private static boolean isSelectAllGroup(List<CartGoodsListBean> infos) {

        // Stops at the first unselected group; an empty cart counts as all selected, since the
        // flag starts true.
        boolean isSelectAll = true;
        for (int i = 0; i < infos.size(); i++) {

            boolean isSelectGroup = infos.get(i).isGroupSelected();

            if (!isSelectGroup) {
                isSelectAll = false;
                break;
            }
        }

        return isSelectAll;
    }

    /**
     * Same rule for the goods of one list: true only if every flag is set, and true for an empty
     * list.
     */
    private static boolean isSelectAllChild(List<CartGoodsListBean.GoodsListsBean> goodsListsBeans) {

        boolean isSelectAll = true;
        for (int i = 0; i < goodsListsBeans.size(); i++) {

            boolean isSelectGroup = goodsListsBeans.get(i).isChildSelected();

            if (!isSelectGroup) {
                isSelectAll = false;
                break;
            }
        }


        return isSelectAll;
    }

    /**
     * Flips the flag of one good in the buyable or no-buy list. It then sets the group flag to
     * whether all goods in that list are now selected, and returns whether every group is
     * selected. Unlike selectAll it does not look at stock, and both positions must be valid
     * indexes or get throws.
     */
    public static boolean selectOne(List<CartGoodsListBean> shoppingCarEntities, int groudPosition, int childPosition,boolean isBan) {

        List<CartGoodsListBean.GoodsListsBean> goodsListsBean;
        if (isBan){
            goodsListsBean = shoppingCarEntities.get(groudPosition).getNoBuyLists();
        }else {
            goodsListsBean = shoppingCarEntities.get(groudPosition).getBuyLists();
        }


        boolean isSelectOne = !goodsListsBean.get(childPosition).isChildSelected();


        goodsListsBean.get(childPosition).setChildSelected(isSelectOne);


        boolean isSelectAllCurrentGroup = isSelectAllChild(goodsListsBean);


        shoppingCarEntities.get(groudPosition).setGroupSelected(isSelectAllCurrentGroup);
        boolean isSelectAllGroup = isSelectAllGroup(shoppingCarEntities);

        return isSelectAllGroup;


    }

    /**
     * Writes the good's current flag back unchanged, so its only effect is to recompute the group
     * flag from that list and return the whole-cart flag.
     */
    public static boolean selectOneFirst(List<CartGoodsListBean> shoppingCarEntities, int groudPosition, int childPosition,boolean isBan) {


        List<CartGoodsListBean.GoodsListsBean> goodsListsBean;
        if (isBan){
            goodsListsBean = shoppingCarEntities.get(groudPosition).getNoBuyLists();
        }else {
            goodsListsBean = shoppingCarEntities.get(groudPosition).getBuyLists();
        }


        boolean isSelectOne = goodsListsBean.get(childPosition).isChildSelected();


        goodsListsBean.get(childPosition).setChildSelected(isSelectOne);


        boolean isSelectAllCurrentGroup = isSelectAllChild(goodsListsBean);


        shoppingCarEntities.get(groudPosition).setGroupSelected(isSelectAllCurrentGroup);
        boolean isSelectAllGroup = isSelectAllGroup(shoppingCarEntities);

        return isSelectAllGroup;
    }

    /**
     * 商家点击
     *
     * @param shoppingCarEntities
     * @param groudPosition
     * @return
     */
    public static boolean selectGroup(List<CartGoodsListBean> shoppingCarEntities, int groudPosition, boolean isBan) {


        // The group's new state is the opposite of its current one.
        boolean isSelectOne = false;
        if (shoppingCarEntities.get(groudPosition).isGroupSelected() == false) {
            isSelectOne = true;
        }
        shoppingCarEntities.get(groudPosition).setGroupSelected(isSelectOne);

        List<CartGoodsListBean.GoodsListsBean> goodsListsBeans = (!isBan?shoppingCarEntities.get(groudPosition).getBuyLists():shoppingCarEntities.get(groudPosition).getNoBuyLists());
        for (int i = 0; i < goodsListsBeans.size(); i++) {
            CartGoodsListBean.GoodsListsBean goods = goodsListsBeans.get(i);
            //库存不足的商品不改变选中状态
            if(goods.getStockNum()==0){
                continue;
            }
            // Goods with no stock (checked just above) or with less stock than their quantity keep
            // their flag, so the group may be marked selected while some of its goods are not.
            if(goods.getStockNum() < goods.getQuantity()){
                continue;
            }
            (!isBan?shoppingCarEntities.get(groudPosition).getBuyLists():shoppingCarEntities.get(groudPosition).getNoBuyLists()).get(i).setChildSelected(isSelectOne);
        }

        // Returns the whole-cart flag after this change, not the group's own state.
        boolean isSelectAllGroup = isSelectAllGroup(shoppingCarEntities);
        return isSelectAllGroup;


    }

    /**
     * Draws the plain check box: light icon when isCheck is true, grey otherwise; isCheck is
     * returned unchanged.
     */
    public static boolean checkItem(boolean isCheck, ImageView
            ivCheck) {

        if (isCheck) {
            ivCheck.setImageResource(R.mipmap.shoppingcar_select_light);
        } else {
            ivCheck.setImageResource(R.mipmap.shoppingcar_select_grey);
        }

        return isCheck;
    }

    /**
     * For one good, the disabled icon wins over isCheck when stock is 0 or below the quantity;
     * otherwise it draws like the plain overload.
     */
    public static boolean checkItem(CartGoodsListBean.GoodsListsBean shoppingCarEntities, boolean isCheck, ImageView
            ivCheck) {

        if (shoppingCarEntities.getStockNum()==0||shoppingCarEntities.getStockNum() < shoppingCarEntities.getQuantity()) {
            ivCheck.setImageResource(R.mipmap.cart_select_disabled);
        } else {
            if (isCheck) {
                ivCheck.setImageResource(R.mipmap.shoppingcar_select_light);
            } else {
                ivCheck.setImageResource(R.mipmap.shoppingcar_select_grey);
            }
        }
        return isCheck;
    }
    /**
     * Behaves like the overload above for the buyable list; for the no-buy list (isBan true) the
     * icon is always grey whatever isCheck or stock say.
     */
    public static boolean checkItem(CartGoodsListBean.GoodsListsBean goodsListsBeans, boolean isCheck, ImageView
            ivCheck,boolean isBan) {

        if (!isBan) {
            if (goodsListsBeans.getStockNum()==0||goodsListsBeans.getStockNum() < goodsListsBeans.getQuantity()) {
                ivCheck.setImageResource(R.mipmap.cart_select_disabled);
            } else {
                if (isCheck) {
                    ivCheck.setImageResource(R.mipmap.shoppingcar_select_light);
                } else {
                    ivCheck.setImageResource(R.mipmap.shoppingcar_select_grey);
                }
            }
        } else {
            ivCheck.setImageResource(R.mipmap.shoppingcar_select_grey);
        }
        return isCheck;
    }


    /**
     * 统计选中商品的金额、数量
     */
    public static String[] getShoppingCount(List<CartGoodsListBean> shoppingCarEntities, boolean isBan) {

        // Returns {count, sumMoney} as strings. count is raised once per selected good, not by its
        // quantity, and sumMoney adds price times quantity through DecimalUtil on string forms of
        // the numbers. For example, selected goods priced 2.5 × 2 and 1 × 3 add those two products
        // to sumMoney and raise count twice.
        String[] infos = new String[2];
        String count = "0", sumMoney = "0";
        //统计选择的
        for (int i = 0; i < shoppingCarEntities.size(); i++) {


            List<CartGoodsListBean.GoodsListsBean> goodsListsBeans = (isBan?shoppingCarEntities.get(i).getNoBuyLists():shoppingCarEntities.get(i).getBuyLists());

            for (int j = 0; j < goodsListsBeans.size(); j++) {

                boolean isSelectd = goodsListsBeans.get(j).isChildSelected();

                if (isSelectd) {
                    double moeny = goodsListsBeans.get(j).getPrice();
                    int num = goodsListsBeans.get(j).getQuantity();

                    String countMoney = DecimalUtil.multiply(moeny + "", num + "");


                    sumMoney = DecimalUtil.add(sumMoney, countMoney);

                    count = DecimalUtil.add(count, "1");

                }
            }
        }


        infos[0] = count;
        infos[1] = sumMoney;

        return infos;

    }

    /**
     * Totals the goods in the chosen lists the same way as getShoppingCount but never checks the
     * selection flags, so the count is the number of goods and the sum covers the whole list.
     */
    public static String[] getShoppingCountWithExpress(List<CartGoodsListBean> shoppingCarEntities, boolean isBan) {

        String infos[] = new String[2];

        String count = "0", sumMoney = "0";
        //统计全部商品，不区分是否选中
        for (int i = 0; i < shoppingCarEntities.size(); i++) {


            List<CartGoodsListBean.GoodsListsBean> goodsListsBeans = (isBan?shoppingCarEntities.get(i).getNoBuyLists():shoppingCarEntities.get(i).getBuyLists());

            for (int j = 0; j < goodsListsBeans.size(); j++) {

                boolean isSelectd = goodsListsBeans.get(j).isChildSelected();

                    double money = goodsListsBeans.get(j).getPrice();
                    int num = goodsListsBeans.get(j).getQuantity();

                    String countMoney = DecimalUtil.multiply(money + "", num + "");


                    sumMoney = DecimalUtil.add(sumMoney, countMoney);

                    count = DecimalUtil.add(count, "1");
            }
        }

        infos[0] = count;
        infos[1] = sumMoney;

        return infos;
    }

    public static boolean hasSelectedGoods(List<CartGoodsListBean> shoppingCarEntities, boolean isBan) {
        String count = ShoppingCartBiz.getShoppingCount(shoppingCarEntities, isBan)[0];
        // count stays the literal "0" only when the loop found no selected good, so this string
        // test means nothing is selected in the chosen lists.
        if ("0".equals(count)) {
            return false;
        }
        return true;
    }

    public static void addGoodToCart(String productID, String num) {
    }

    public static void delGood(final String productID) {
    }

    public static void delAllGoods() {
    }

    /**
     * 加减购物车的商品数量
     *
     * @param isPlus true表示 num+1
     */

    public static void addOrReduceGoodsNum(boolean isPlus, final CartGoodsListBean.GoodsListsBean goods, final TextView tvNum, boolean isBuyNum) {
        // The quantity goes through a string and back. Minus never goes below 1 and always writes
        // the result; plus writes only if the new quantity is within stockNum. For example,
        // quantity 3 with stock 3: plus gives 4, which is over stock, so neither the TextView nor
        // the good changes.
        String num = goods.getQuantity() + "";
        if (isPlus) {
            num = String.valueOf(Integer.parseInt(num) + 1);
        } else {
            int numTemp = Integer.parseInt(num);
            if (numTemp > 1) {
                num = String.valueOf(numTemp - 1);
            } else {
                num = "1";
            }
        }
        if(isPlus){
            if(Integer.parseInt(num)<=goods.getStockNum()){
                final String finalNum = num;
                tvNum.setText(finalNum);
                goods.setQuantity(Integer.parseInt(finalNum));
            }
        }else{
            final String finalNum = num;
            tvNum.setText(finalNum);
            goods.setQuantity(Integer.parseInt(finalNum));
        }
    }

    public static void updateGoodsNumber(String productID, String num) {
    }

    public static int getGoodsCount() {
        return -1;
    }

    public static List<String> getAllProductID() {
        return new ArrayList<>();
    }
}
