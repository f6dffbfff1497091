/*
 * Keeps the selection state and totals of a two-level shopping cart in step: each
 * CartGoodsListBean is a group whose getNoBuyLists items carry their own selected flag. The toggle
 * methods flip one flag, push it down to items or up to the group, and return whether every group
 * is now selected, so the caller can redraw the select-all icon through checkItem.
 * getShoppingCount sums selected items as decimal strings through DecimalUtil, and
 * hasSelectedGoods builds on it. addOrReduceGoodsNum changes an item's quantity and its label
 * together.
 */
package com.taldatra.ui.fragment4;

import android.widget.ImageView;
import android.widget.TextView;

import com.android.frameproj.library.util.DecimalUtil;
import com.taldatra.R;
import com.taldatra.bean.CartGoodsListBean;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartBiz2 {
    /**
     * 全选和反选
     */
    public static boolean selectAll(List<CartGoodsListBean> shoppingCarEntities, boolean isSelect, ImageView ivCheck) {
        // The argument is the current select-all state; it is flipped before use, so the return
        // value is the new state the caller must keep. Example: false in sets every group and item
        // to true, shows the light icon and returns true.
        isSelect = !isSelect;
        checkItem(isSelect, ivCheck);
        for(int i=0; i<shoppingCarEntities.size(); i++) {
            shoppingCarEntities.get(i).setGroupSelected(isSelect);//group勾选
            for(int j=0;j<shoppingCarEntities.get(i).getNoBuyLists().size();j++) {
                shoppingCarEntities.get(i).getNoBuyLists().get(j).setChildSelected(isSelect);
            }
        }
        return isSelect;
    }

    /**
     * 判断是否全部Group都勾选
     */
    private static boolean isSelectAllGroup(List<CartGoodsListBean> shoppingCarEntities) {
        // Starts true, so an empty cart counts as fully selected.
        boolean isSelectAll = true;
        for(int i=0; i<shoppingCarEntities.size(); i++) {
            boolean isSelect = shoppingCarEntities.get(i).isGroupSelected();
            if(!isSelect){
                isSelectAll = false;//一个没勾选就不全选
                break;
            }
        }
        return isSelectAll;
    }

    /**
     * 判断Group下的子商品是否全部选中
     */
    private static boolean isSelectAllChild(List<CartGoodsListBean.GoodsListsBean> shoppingCarEntities) {
        // An empty item list also counts as fully selected.
        boolean isSelectAll = true;
        for(int i=0; i<shoppingCarEntities.size(); i++) {
            boolean isSelect = shoppingCarEntities.get(i).isChildSelected();
            if(!isSelect){
                isSelectAll = false;//一个没勾选就不全选
                break;
            }
        }
        return isSelectAll;
    }

    /**
     * 单选商品条目
     */
    public static boolean selectOne(List<CartGoodsListBean> shoppingCarEntities,int groudPosition,int childPosition) {
        boolean isSelectAllCurrentGroup = false;
        // Both positions must be valid indices, or the list lookup throws.
        boolean isSelect = shoppingCarEntities.get(groudPosition).getNoBuyLists().get(childPosition).isChildSelected();
        isSelect = !isSelect;
        shoppingCarEntities.get(groudPosition).getNoBuyLists().get(childPosition).setChildSelected(isSelect);
        // 判断是否将子商品全部勾选，如果全部勾选并将Group勾选
        isSelectAllCurrentGroup=isSelectAllChild(shoppingCarEntities.get(groudPosition).getNoBuyLists());
        // Assigned in both directions, so unselecting one item also clears its group's flag.
        shoppingCarEntities.get(groudPosition).setGroupSelected(isSelectAllCurrentGroup);
        //判断是否将全部Group勾选，如果全部Group勾选并将全选勾选
        return isSelectAllGroup(shoppingCarEntities);
    }

    /**
     * 勾选Group
     */
    public static boolean selectGroup(List<CartGoodsListBean> shoppingCarEntities, int groudPosition) {
        boolean isSelect = shoppingCarEntities.get(groudPosition).isGroupSelected();
        isSelect = !isSelect;
        // Every item in the group is then overwritten with the group's new state, whatever each
        // had before.
        shoppingCarEntities.get(groudPosition).setGroupSelected(isSelect);
        //该Group下的子商品随Group一起勾选或取消
        for(int i = 0;i<shoppingCarEntities.get(groudPosition).getNoBuyLists().size();i++){
            shoppingCarEntities.get(groudPosition).getNoBuyLists().get(i).setChildSelected(isSelect);
        }
        //判断是否选中所有的group
        return isSelectAllGroup(shoppingCarEntities);
    }

    /**
     * Returns its argument unchanged so callers can set the icon and keep the state in one
     * expression.
     */
    public static boolean checkItem(boolean isSelected, ImageView ivCheck) {
        if(isSelected)
            ivCheck.setImageResource(R.mipmap.shoppingcar_select_light);
        else
            ivCheck.setImageResource(R.mipmap.shoppingcar_select_grey);
        return isSelected;
    }

    public static String[] getShoppingCount(List<CartGoodsListBean> shoppingCarEntities) {
        // Index 0 holds the count of selected line items and index 1 their total price. Example:
        // selected items 2.5 × 3 and 1.0 × 1 give count 2 and total 8.5.
        String[] infos = new String[2];//0是个数 1是总价钱
        String selectedCount="0";
        String selectedMoney="0";
        for(int i=0; i<shoppingCarEntities.size(); i++) {
            for(int j=0; j<shoppingCarEntities.get(i).getNoBuyLists().size(); j++) {
                boolean isSelectd = shoppingCarEntities.get(i).getNoBuyLists().get(j).isChildSelected();
                if(isSelectd){
                    double price = shoppingCarEntities.get(i).getNoBuyLists().get(j).getPrice();
                    int num = shoppingCarEntities.get(i).getNoBuyLists().get(j).getQuantity();
                    // Price and quantity are turned into strings so the multiply and the running
                    // sums go through DecimalUtil instead of double arithmetic.
                    String countMoney = DecimalUtil.multiply(price+"", num+"");
                    selectedMoney = DecimalUtil.add(selectedMoney, countMoney);
                    // Adds one per selected line item, not its quantity, so an item with quantity
                    // 3 still adds 1.
                    selectedCount = DecimalUtil.add(selectedCount, "1");
                }
            }
        }
        infos[0]=selectedCount;
        infos[1]=selectedMoney;
        return infos;
    }

    /**
     * Same result layout as getShoppingCount, but every item in every group is counted and priced
     * whether or not it is selected.
     */
    public static String[] getShoppingCountWithExpress(List<CartGoodsListBean> shoppingCarEntities) {
        String[] infos = new String[2];//0是个数 1是总价钱
        String selectedCount="0";
        String selectedMoney="0";
        for(int i=0; i<shoppingCarEntities.size(); i++) {
            for(int j=0; j<shoppingCarEntities.get(i).getNoBuyLists().size(); j++) {
                boolean isSelectd = shoppingCarEntities.get(i).getNoBuyLists().get(j).isChildSelected();
                //不论是否勾选，所有商品都计入金额和数量
                double price = shoppingCarEntities.get(i).getNoBuyLists().get(j).getPrice();
                int num = shoppingCarEntities.get(i).getNoBuyLists().get(j).getQuantity();
                String countMoney = DecimalUtil.multiply(price + "", num + "");
                selectedMoney = DecimalUtil.add(selectedMoney, countMoney);
                selectedCount = DecimalUtil.add(selectedCount, "1");
            }
        }
        infos[0]=selectedCount;
        infos[1]=selectedMoney;
        return infos;
    }

    public static boolean hasSelectedGoods(List<CartGoodsListBean> shoppingCarEntities) {
        // With nothing selected the count never leaves its starting value "0", which is what this
        // comparison relies on.
        String count = getShoppingCount(shoppingCarEntities)[0];
        if("0".equals(count))
            return false;
        else
            return true;

    }

    public static void addGoodToCart(String productID, String num) {

    }

    public static void delGood(String productID) {
    }

    public static void delAllGoods() {
    }

    public static List<String> getAllProductID(){
        return new ArrayList<String>();
    }

    public static int getGoodsCount() {
        return -1;
    }

    public static void addOrReduceGoodsNum(boolean isPlus, CartGoodsListBean.GoodsListsBean goods,
                                           TextView tvNum) {
        // Example: quantity 3 with isPlus gives 4; quantity 1 when reducing stays 1, because num
        // defaults to "1" and is only lowered when the current value is above 1.
        String currentNum = "" + goods.getQuantity();
        String num = "1";
        if(isPlus) {//加一
            num = String.valueOf(Integer.parseInt(currentNum)+1);
        }
        else {//减一，最少为1
            int i = Integer.parseInt(currentNum);
            if(i>1)
                num = String.valueOf(i-1);
        }
        // The label and the bean are set from the same string, so the shown and stored quantities
        // match.
        tvNum.setText(num);
        goods.setQuantity(Integer.parseInt(num));
    }

    public static void updateGoodsNumber(String productID, String num) {

    }

}
