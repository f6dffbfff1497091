package com.taldatra.bean;

import java.util.List;

/**
 * A theme pavilion's page: its banner. relationType picks what a banner opens: 1 goods, 2 online
 * mall, 3 offline mall, 4 H5 page, 5 theme pavilion.
 */
public class ThemeHomeBean {

    private List<Banner> bannerList;

    public List<Banner> getBannerList() {
        return bannerList;
    }

    public static class Banner {

        private String imgUrl;
        private int relationType;
        private int relationId;
        private String relationUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public int getRelationType() {
            return relationType;
        }

        public int getRelationId() {
            return relationId;
        }

        public String getRelationUrl() {
            return relationUrl;
        }
    }
}
