package com.taldatra.bean;

import java.util.List;

/**
 * A theme pavilion's page: its name, its banner and its goods. relationType picks what a banner opens: 1 goods, 2 online
 * mall, 3 offline mall, 4 H5 page, 5 theme pavilion.
 */
public class ThemeHomeBean {

    private String themeName;
    private List<Banner> bannerList;
    private List<GoodsListThemeBean> goodsList;

    public String getThemeName() {
        return themeName;
    }

    public List<Banner> getBannerList() {
        return bannerList;
    }

    public List<GoodsListThemeBean> getGoodsList() {
        return goodsList;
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
