/*
 * Groups a labelled list of malls with a list of banners. labelTypeId and labelTypeName tag the
 * group, mallList holds AllianceMerchantMallPageBean entries, and bnnerList holds the nested
 * banner entries. Each accessor stores or returns the given reference directly, so each list is
 * null until set and stays shared with whoever set it.
 */
package com.taldatra.bean;

import java.util.List;

public class MallListBean{

    private int labelTypeId;
    private String labelTypeName;
    private List<AllianceMerchantMallPageBean> mallList;
    private List<BnnerListBean> bnnerList;

    public List<AllianceMerchantMallPageBean> getMallList() {
        return mallList;
    }

    public void setMallList(List<AllianceMerchantMallPageBean> mallList) {
        this.mallList = mallList;
    }

    public int getLabelTypeId() {
        return labelTypeId;
    }

    public void setLabelTypeId(int labelTypeId) {
        this.labelTypeId = labelTypeId;
    }

    public String getLabelTypeName() {
        return labelTypeName;
    }

    public void setLabelTypeName(String labelTypeName) {
        this.labelTypeName = labelTypeName;
    }

    public List<BnnerListBean> getBnnerList() {
        return bnnerList;
    }

    public void setBnnerList(List<BnnerListBean> bnnerList) {
        this.bnnerList = bnnerList;
    }

    /**
     * One banner entry: an image URL and three relation fields, each stored as given; unset ints
     * default to zero and strings to null.
     */
    public static class BnnerListBean{

        private String bnImgUrl;
        private int bnRelationId;
        private int bnRelationType;
        private String bnRelationUrl;

        public String getBnImgUrl() {
            return bnImgUrl;
        }

        public void setBnImgUrl(String bnImgUrl) {
            this.bnImgUrl = bnImgUrl;
        }

        public int getBnRelationType() {
            return bnRelationType;
        }

        public void setBnRelationType(int bnRelationType) {
            this.bnRelationType = bnRelationType;
        }

        public int getBnRelationId() {
            return bnRelationId;
        }

        public void setBnRelationId(int bnRelationId) {
            this.bnRelationId = bnRelationId;
        }

        public String getBnRelationUrl() {
            return bnRelationUrl;
        }

        public void setBnRelationUrl(String bnRelationUrl) {
            this.bnRelationUrl = bnRelationUrl;
        }
    }
}
