/*
 * Holds a flgShow int and four profit values named five, ten, fifteen and twenty, each a String
 * with a getter and setter. Because the values are kept as text, callers parse them before any
 * arithmetic. Unset strings are null and flgShow defaults to zero.
 */
package com.taldatra.bean;

public class PacketProfitBean {
    private int flgShow;
    private String twentyProfit;
    private String fiveProfit;
    private  String  tenProfit;
    private String fifteenProfit;

    public int getFlgShow() {
        return flgShow;
    }

    public void setFlgShow(int flgShow) {
        this.flgShow = flgShow;
    }

    public String getTwentyProfit() {
        return twentyProfit;
    }

    public void setTwentyProfit(String twentyProfit) {
        this.twentyProfit = twentyProfit;
    }

    public String getFiveProfit() {
        return fiveProfit;
    }

    public void setFiveProfit(String fiveProfit) {
        this.fiveProfit = fiveProfit;
    }

    public String getTenProfit() {
        return tenProfit;
    }

    public void setTenProfit(String tenProfit) {
        this.tenProfit = tenProfit;
    }

    public String getFifteenProfit() {
        return fifteenProfit;
    }

    public void setFifteenProfit(String fifteenProfit) {
        this.fifteenProfit = fifteenProfit;
    }
}
