package com.taldatra.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The goods to check out from one merchant. Passed to the confirm-order screen as an intent extra,
 * so it is Serializable.
 */
public class ConfirmOrderParams implements Serializable {

    private int merchantId;
    private List<GoodsBean> goods;

    public int getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public static class GoodsBean implements Serializable {

        private int goodsId;
        private int goodsSkuId;
        private int counts;

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsSkuId(int goodsSkuId) {
            this.goodsSkuId = goodsSkuId;
        }

        public void setCounts(int counts) {
            this.counts = counts;
        }
    }
}
