/*
 * Holds a user's home summary as many independent fields: amounts, counters, several flg and state
 * ints, and strings for avatar, nick name and share card text. Each field has a plain getter and
 * setter, and no logic ties them together, so unset numbers read as zero and unset strings as
 * null. Money-like values use different types: sumTotal, drawCash, consumerAmount and coin are
 * doubles, while money is a String. The sample record below shows only some of the keys; fields it
 * omits are left at their defaults.
 */
package com.taldatra.bean;

public class UserHomeBean {

    /**
     * sumTotal : 1847.32
     * drawCash : 0
     * consumerAmount : 1819
     * flgCenter : 0
     * payCounts : 0
     * receiveCounts : 0
     * sendCounts : 1
     * badge : 11
     * coin : 28.32
     */

    private String avatarUrl;
    /**
     * These are doubles, as in the sample (sumTotal 1847.32, coin 28.32); binary floating point
     * may not store such values exactly, so format them for display rather than printing the raw
     * value.
     */
    private double sumTotal;
    private double drawCash;
    private String nickName;
    private double consumerAmount;
    private int flgCenter;
    /**
     * flgservice uses a lower-case s unlike the other flg fields, and its accessors getFlgservice
     * and setFlgservice follow that spelling.
     */
    private int flgservice;
    private int payCounts;
    private int receiveCounts;
    /**
     * payCounts, receiveCounts and sendCounts are separate ints; in the sample they are 0, 0 and
     * 1.
     */
    private int sendCounts;
    /**
     * badge is an int, 11 in the sample, stored apart from the three counts above; nothing here
     * derives it from them.
     */
    private int badge;
    private double coin;
    private int commnetCount;
    private int flgMall;

    private int flgBusiness;

    private String userCard;

    public String getUserCard() {
        return userCard;
    }

    public void setUserCard(String userCard) {
        this.userCard = userCard;
    }

    /**
     * These fields have no key in the sample record above, so they keep their zero or null
     * defaults unless set.
     */
    private int isSign;
    private int flgSetPay;
    private String shareCardTitle;
    private String shareCardContent;
    private int points;
    private int vipState;
    /**
     * money is held as text, so compare or sum it only after parsing; a null here means it was
     * never set.
     */
    private String money;
    private String userNumber;

    public String getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    public double getSumTotal() {
        return sumTotal;
    }

    public void setSumTotal(double sumTotal) {
        this.sumTotal = sumTotal;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }


    public int getVipState() {
        return vipState;
    }

    public void setVipState(int vipState) {
        this.vipState = vipState;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getShareCardTitle() {
        return shareCardTitle;
    }

    public void setShareCardTitle(String shareCardTitle) {
        this.shareCardTitle = shareCardTitle;
    }

    public String getShareCardContent() {
        return shareCardContent;
    }

    public void setShareCardContent(String shareCardContent) {
        this.shareCardContent = shareCardContent;
    }

    public int getFlgSetPay() {
        return flgSetPay;
    }

    public void setFlgSetPay(int flgSetPay) {
        this.flgSetPay = flgSetPay;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public int getFlgMall() {
        return flgMall;
    }

    public void setFlgMall(int flgMall) {
        this.flgMall = flgMall;
    }

    public int getFlgBusiness() {
        return flgBusiness;
    }

    public void setFlgBusiness(int flgBusiness) {
        this.flgBusiness = flgBusiness;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getFlgCenter() {
        return flgCenter;
    }

    public void setFlgCenter(int flgCenter) {
        this.flgCenter = flgCenter;
    }

    public int getFlgservice() {
        return flgservice;
    }

    public void setFlgservice(int flgservice) {
        this.flgservice = flgservice;
    }

    public int getCommnetCount() {
        return commnetCount;
    }

    public void setCommnetCount(int commnetCount) {
        this.commnetCount = commnetCount;
    }

    public int getPayCounts() {
        return payCounts;
    }

    public void setPayCounts(int payCounts) {
        this.payCounts = payCounts;
    }

    public int getBadge() {
        return badge;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    public int getReceiveCounts() {
        return receiveCounts;
    }

    public void setReceiveCounts(int receiveCounts) {
        this.receiveCounts = receiveCounts;
    }

    public double getConsumerAmount() {
        return consumerAmount;
    }

    public void setConsumerAmount(double consumerAmount) {
        this.consumerAmount = consumerAmount;
    }

    public double getDrawCash() {
        return drawCash;
    }

    public void setDrawCash(double drawCash) {
        this.drawCash = drawCash;
    }

    public int getSendCounts() {
        return sendCounts;
    }

    public void setSendCounts(int sendCounts) {
        this.sendCounts = sendCounts;
    }

    public double getCoin() {
        return coin;
    }

    public void setCoin(double coin) {
        this.coin = coin;
    }
}
