/*
 * Carries a merchant id and a list of goods lines, each holding a goods id, SKU id, count and
 * flgSelected. Both the outer class and Goods have a no-argument constructor and a full one. They
 * can be built empty and filled through setters, or built in one call.
 */
package com.taldatra.bean;

import java.util.List;

public class UpdateCartCountParams {
    public UpdateCartCountParams() {
    }

    /**
     * Stores the given list reference itself, so later changes the caller makes to that list show
     * up here, and a null list stays null.
     */
    public UpdateCartCountParams(int merchantId, List<Goods> goods) {
        this.merchantId = merchantId;
        this.goods = goods;
    }

    /**
     * merchantId : 0
     * goods : [{"goodsId":0,"goodsSkuId":0,"counts":0,"flgSelected":0}]
     */

    private int merchantId;
    private List<Goods> goods;

    public int getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public List<Goods> getGoods() {
        return goods;
    }

    public void setGoods(List<Goods> goods) {
        this.goods = goods;
    }

    public static class Goods {
        /**
         * Arguments go in the order goodsId, goodsSkuId, counts, flgSelected. All are plain ints
         * with no range check, so a zero or negative count is stored as given.
         */
        public Goods(int goodsId, int goodsSkuId, int counts, int flgSelected) {
            this.goodsId = goodsId;
            this.goodsSkuId = goodsSkuId;
            this.counts = counts;
            this.flgSelected = flgSelected;
        }

        public Goods() {
        }

        /**
         * goodsId : 0
         * goodsSkuId : 0
         * counts : 0
         * flgSelected : 0
         */

        private int goodsId;
        private int goodsSkuId;
        private int counts;
        private int flgSelected;

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public int getGoodsSkuId() {
            return goodsSkuId;
        }

        public void setGoodsSkuId(int goodsSkuId) {
            this.goodsSkuId = goodsSkuId;
        }

        public int getCounts() {
            return counts;
        }

        public void setCounts(int counts) {
            this.counts = counts;
        }

        public int getFlgSelected() {
            return flgSelected;
        }

        public void setFlgSelected(int flgSelected) {
            this.flgSelected = flgSelected;
        }
    }
}
