/*
 * Groups the three home-page sections as lists. Each getter hands back the list object itself, so
 * a change to it shows in the bean. Banner and ad entries have the same four fields and are read
 * the same way, with bnRelationType choosing the kind of target the entry opens.
 */
package com.taldatra.bean;

import java.util.List;

/**
 * Alliance-merchant home page: the banner, the category shortcuts (underLine) and the ads.
 * bnRelationType picks what a banner or ad opens: 1 goods, 2 online mall, 3 offline mall, 4 H5
 * page, 5 theme pavilion.
 */
public class AllianceMerchantHomepageBean {

    /**
     * This is null, not empty, until it is filled, and iterating a null list throws
     * NullPointerException; the same holds for underLine and ads.
     */
    private List<BannerListsBean> bannerLists;
    private List<UnderLineBean> underLine;
    private List<AdsBean> ads;

    public List<BannerListsBean> getBannerLists() {
        return bannerLists;
    }

    public List<UnderLineBean> getUnderLine() {
        return underLine;
    }

    public List<AdsBean> getAds() {
        return ads;
    }

    public static class BannerListsBean {

        private String bnImgUrl;
        /**
         * Only the values 1 to 5 have a meaning given above, so any other value matches none of
         * the targets.
         */
        private int bnRelationType;
        private int bnRelationId;
        private String bnRelationUrl;

        public String getBnImgUrl() {
            return bnImgUrl;
        }

        public int getBnRelationType() {
            return bnRelationType;
        }

        public int getBnRelationId() {
            return bnRelationId;
        }

        public String getBnRelationUrl() {
            return bnRelationUrl;
        }
    }

    /**
     * One category shortcut: an id, its label text in lableName, and an icon address.
     */
    public static class UnderLineBean {

        private int id;
        private String lableName;
        private String iconUrl;

        public int getId() {
            return id;
        }

        public String getLableName() {
            return lableName;
        }

        public String getIconUrl() {
            return iconUrl;
        }
    }

    /**
     * Shares the fields of BannerListsBean but is a separate type, so an entry cannot move between
     * the two lists without being copied field by field.
     */
    public static class AdsBean {

        private String bnImgUrl;
        private int bnRelationType;
        private int bnRelationId;
        private String bnRelationUrl;

        public String getBnImgUrl() {
            return bnImgUrl;
        }

        public int getBnRelationType() {
            return bnRelationType;
        }

        public int getBnRelationId() {
            return bnRelationId;
        }

        public String getBnRelationUrl() {
            return bnRelationUrl;
        }
    }
}
