/*
 * Holds the parameters for an order to one merchant: a remark, invoice fields, and a list of goods
 * lines. Each line carries a goods id, count, SKU id and a vouIds list. It is a plain mutable
 * holder whose setters store references as given, so the goods list and each vouIds list stay
 * shared with the caller. Field names match the keys of the sample record below.
 */
package com.taldatra.bean;

import java.util.List;

public class OrderSubmitParams {

    /**
     * merchantId : 0
     * remark : 这是订单备注
     * flgInvoice : 0
     * companyHead : 公司抬头
     * taxNum : 税号
     * goods : [{"goodsId":0,"counts":0,"goodsSkuId":0,"vouIds":[""]}]
     */

    private int merchantId;
    private String remark;
    private int flgInvoice;
    /**
     * companyHead and taxNum are plain strings with no check against flgInvoice; they stay null
     * unless set.
     */
    private String companyHead;
    private String taxNum;
    private List<GoodsBean> goods;

    public int getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getFlgInvoice() {
        return flgInvoice;
    }

    public void setFlgInvoice(int flgInvoice) {
        this.flgInvoice = flgInvoice;
    }

    public String getCompanyHead() {
        return companyHead;
    }

    public void setCompanyHead(String companyHead) {
        this.companyHead = companyHead;
    }

    public String getTaxNum() {
        return taxNum;
    }

    public void setTaxNum(String taxNum) {
        this.taxNum = taxNum;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * One line of the order; vouIds is a list of Strings while the other ids are ints, as the
     * sample [""] shows.
     */
    public static class GoodsBean {
        /**
         * goodsId : 0
         * counts : 0
         * goodsSkuId : 0
         * vouIds : [""]
         */

        private int goodsId;
        private int counts;
        private int goodsSkuId;
        private List<String> vouIds;

        public List<String> getVouIds() {
            return vouIds;
        }

        public void setVouIds(List<String> vouIds) {
            this.vouIds = vouIds;
        }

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

    }
}
