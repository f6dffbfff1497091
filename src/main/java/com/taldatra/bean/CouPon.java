/*
 * Holds one voucher entry: int vouMoney, vouId, vouState and goodId, plus vouName, vouRemark and
 * vouNo strings. It can be built empty and filled through setters, or filled at once by the
 * seven-argument constructor.
 */
package com.taldatra.bean;

public class CouPon {

    /**
     * vouMoney is an int, so fractional amounts cannot be stored.
     */
    private int vouMoney;
    private int vouId;
    private int vouState;
    private String vouName;
    private String vouRemark;
    private String vouNo;
    private int goodId;

    /**
     * Leaves ints at 0 and strings null until setters run.
     */
    public CouPon() {

    }

    /**
     * Arguments are assigned in declaration order; swapping vouId, vouState or goodId at a call
     * site still compiles, because all three are ints.
     */
    public CouPon(int vouMoney, int vouId, int vouState, String vouName, String vouRemark, String vouNo, int goodId) {
        this.vouMoney = vouMoney;
        this.vouId = vouId;
        this.vouState = vouState;
        this.vouName = vouName;
        this.vouRemark = vouRemark;
        this.vouNo = vouNo;
        this.goodId = goodId;
    }

    public int getVouMoney() {
        return vouMoney;
    }

    public void setVouMoney(int vouMoney) {
        this.vouMoney = vouMoney;
    }

    public int getVouId() {
        return vouId;
    }

    public void setVouId(int vouId) {
        this.vouId = vouId;
    }

    public int getVouState() {
        return vouState;
    }

    public void setVouState(int vouState) {
        this.vouState = vouState;
    }

    public String getVouName() {
        return vouName;
    }

    public void setVouName(String vouName) {
        this.vouName = vouName;
    }

    public String getVouRemark() {
        return vouRemark;
    }

    public void setVouRemark(String vouRemark) {
        this.vouRemark = vouRemark;
    }

    public String getVouNo() {
        return vouNo;
    }

    public void setVouNo(String vouNo) {
        this.vouNo = vouNo;
    }

    public int getGoodId() {
        return goodId;
    }

    public void setGoodId(int goodId) {
        this.goodId = goodId;
    }
}
