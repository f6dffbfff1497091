/*
 * Carries one account's profile as a flat set of fields: strings such as nickName, mobile, email,
 * birthDay, address and defaultShowAddress, and ints such as gender, the flg-prefixed flags and
 * bankBindStatus. Each getter returns its field and each setter overwrites it, with no validation
 * and no derived values. Any field never set reads as null for a String and 0 for an int.
 */
package com.taldatra.bean;

public class AccountInfoBean {
    /**
     * The flg-prefixed ints are plain numbers here; nothing in this class limits them to 0 or 1 or
     * reads meaning into them.
     */
    private int flgService;
    private int flgMall;
    private int flgBusiness;
    private int gender;
    private String avatarUrl;
    private String nickName;
    private String mobile;
    private int flgCenter;
    /**
     * birthDay is kept as a String, so this class does no date parsing or format check.
     */
    private String birthDay;
    private String address;
    private String email;
    /**
     * flgBindWeXin, flgBindWeBo and flgBindQQ are stored independently; setting one never changes
     * the others.
     */
    private int flgBindWeXin;
    private int flgBindWeBo;
    private int flgBindQQ;
    private String loginName;
    /**
     * Stored apart from address; no code here derives one from the other, so callers must keep
     * them consistent if they need to.
     */
    private String defaultShowAddress;
    /**
     * Changed only through setBankBindStatus, which accepts any int; starts at 0.
     */
    private int bankBindStatus;
    private String sharePersonConsumer;

    public String getSharePersonConsumer() {
        return sharePersonConsumer;
    }

    public void setSharePersonConsumer(String sharePersonConsumer) {
        this.sharePersonConsumer = sharePersonConsumer;
    }

    public String getDefaultShowAddress() {
        return defaultShowAddress;
    }

    public void setDefaultShowAddress(String defaultShowAddress) {
        this.defaultShowAddress = defaultShowAddress;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public int getBankBindStatus() {
        return bankBindStatus;
    }

    public void setBankBindStatus(int bankBindStatus) {
        this.bankBindStatus = bankBindStatus;
    }

    public int getFlgBindWeXin() {
        return flgBindWeXin;
    }

    public void setFlgBindWeXin(int flgBindWeXin) {
        this.flgBindWeXin = flgBindWeXin;
    }

    public int getFlgBindWeBo() {
        return flgBindWeBo;
    }

    public void setFlgBindWeBo(int flgBindWeBo) {
        this.flgBindWeBo = flgBindWeBo;
    }

    public int getFlgBindQQ() {
        return flgBindQQ;
    }

    public void setFlgBindQQ(int flgBindQQ) {
        this.flgBindQQ = flgBindQQ;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }


    public int getFlgMall() {
        return flgMall;
    }

    public void setFlgMall(int flgMall) {
        this.flgMall = flgMall;
    }


    public int getFlgService() {
        return flgService;
    }

    public void setFlgService(int flgService) {
        this.flgService = flgService;
    }


    public int getFlgBusiness() {
        return flgBusiness;
    }

    public void setFlgBusiness(int flgBusiness) {
        this.flgBusiness = flgBusiness;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getFlgCenter() {
        return flgCenter;
    }

    public void setFlgCenter(int flgCenter) {
        this.flgCenter = flgCenter;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
