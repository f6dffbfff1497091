/*
 * Holds the detail of one record: the same mall, order, payTime, payMoney, isComment, isUpdate and
 * mallUrl fields as ConsumeRecordBean.RecordBean, plus payType, orderNo and isSign. It is an
 * independent class, so a RecordBean is not converted into it automatically and values must be
 * copied field by field.
 */
package com.taldatra.bean;

public class ConsumeRecordDetailBean {
    private int mallId;
    /**
     * orderId is an int and orderNo is a separate String; neither is derived from the other.
     */
    private int orderId;
    private String mallName;
    private String payTime;
    private double payMoney;
    private int isComment;
    private int isUpdate;
    /**
     * payType is a String rather than a numeric code, unlike the int state fields.
     */
    private String payType;
    private String orderNo;
    private String mallUrl;
    /**
     * Another int state field that starts at 0; setIsSign stores any value unchecked.
     */
    private int isSign;

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public int getMallId() {
        return mallId;
    }

    public void setMallId(int mallId) {
        this.mallId = mallId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getMallName() {
        return mallName;
    }

    public void setMallName(String mallName) {
        this.mallName = mallName;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getMallUrl() {
        return mallUrl;
    }

    public void setMallUrl(String mallUrl) {
        this.mallUrl = mallUrl;
    }
}
