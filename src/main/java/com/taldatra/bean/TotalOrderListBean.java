/*
 * Models a placed order in three levels. The total order carries one status for the whole,
 * orderList splits it into per-merchant orders with their own status and prices, and each of those
 * lists its goods lines. Nothing here computes totals or checks that the levels agree. The getters
 * return the data as stored.
 */
package com.taldatra.bean;

import java.util.List;

/**
 * One placed order (a total order number) with its per-merchant orders, each with its goods.
 * status -1 waits for the freight to be agreed, 1 to be paid, 2 to be shipped, 3 to be received,
 * 4 and 6 to 11 are done, 5 is cancelled.
 */
public class TotalOrderListBean {

    private String totalOrderNo;
    /**
     * Status of the whole placed order, using the codes listed in the class comment.
     */
    private int status;
    private List<OrderListBean> orderList;

    public String getTotalOrderNo() {
        return totalOrderNo;
    }

    public int getStatus() {
        return status;
    }

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    /**
     * One merchant's share of the placed order, with its own id, number, status and prices.
     */
    public static class OrderListBean {

        private int orderId;
        private String orderNo;
        /**
         * Kept apart from the total order's status, so the two may differ.
         */
        private int status;
        private int merchantId;
        private String merchantName;
        /**
         * totalPrice, orderPrice and express are separate doubles; no relation between them is
         * enforced here.
         */
        private double totalPrice;
        private double orderPrice;
        private double express;
        /**
         * May be null or empty; the getter returns it unchanged.
         */
        private List<GoodsListBean> goodsList;

        public int getOrderId() {
            return orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getStatus() {
            return status;
        }

        public int getMerchantId() {
            return merchantId;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public double getOrderPrice() {
            return orderPrice;
        }

        public double getExpress() {
            return express;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        /**
         * One goods line. flgSale 1 means the goods is still on sale.
         */
        public static class GoodsListBean {

            private int goodsId;
            /**
             * The option (SKU) id, distinct from goodsId, which names the goods as a whole.
             */
            private int goodsSkuId;
            private String goodsName;
            private String goodsImg;
            private String skuName;
            private double price;
            /**
             * Quantity of this line; the unit price sits in price.
             */
            private int counts;
            private int flgSale;

            public int getGoodsId() {
                return goodsId;
            }

            public int getGoodsSkuId() {
                return goodsSkuId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsImg() {
                return goodsImg;
            }

            public String getSkuName() {
                return skuName;
            }

            public double getPrice() {
                return price;
            }

            public int getCounts() {
                return counts;
            }

            public int getFlgSale() {
                return flgSale;
            }
        }
    }
}
