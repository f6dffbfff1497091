/*
 * Pairs the option groups with the sellable combinations so that a selection can be resolved to
 * one combination. To resolve it, the chosen skuId for each pskuId is matched against each
 * goodsSkuStr, and the matching entry supplies goodsSkuId, stock, prices and image.
 */
package com.taldatra.bean;

import java.util.List;

/**
 * A goods item's specifications. skuList holds the groups (pskuId, e.g. colour) with their
 * options (skuId); goodsSkuList holds each sellable combination, whose goodsSkuStr lists its
 * pairs as "pskuId:skuId;pskuId:skuId".
 */
public class GoodsSkuBean {

    private List<SkuListBean> skuList;
    private List<GoodsSkuListBean> goodsSkuList;

    public List<SkuListBean> getSkuList() {
        return skuList;
    }

    public List<GoodsSkuListBean> getGoodsSkuList() {
        return goodsSkuList;
    }

    public static class SkuListBean {

        /**
         * The group id that appears before the colon in goodsSkuStr.
         */
        private int pskuId;
        private String skuName;
        private List<SkuListBeanChild> skuListChild;

        public int getPskuId() {
            return pskuId;
        }

        public String getSkuName() {
            return skuName;
        }

        public List<SkuListBeanChild> getSkuListChild() {
            return skuListChild;
        }

        public static class SkuListBeanChild {

            /**
             * The option id that appears after the colon; the nested skuName labels the option,
             * while the outer skuName labels the group.
             */
            private int skuId;
            private String skuName;

            public int getSkuId() {
                return skuId;
            }

            public String getSkuName() {
                return skuName;
            }
        }
    }

    public static class GoodsSkuListBean {

        private int goodsSkuId;
        /**
         * For example, "1:10;2:21" is option 10 of group 1 together with option 21 of group 2;
         * this class does not set the order of the pairs in the text.
         */
        private String goodsSkuStr;
        /**
         * Stock is counted per combination, so one option can be in stock in one combination and
         * out of stock in another.
         */
        private int stockNum;
        private double salePrice;
        private double marketPrice;
        private String img;

        public int getGoodsSkuId() {
            return goodsSkuId;
        }

        public String getGoodsSkuStr() {
            return goodsSkuStr;
        }

        public int getStockNum() {
            return stockNum;
        }

        public double getSalePrice() {
            return salePrice;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public String getImg() {
            return img;
        }
    }
}
