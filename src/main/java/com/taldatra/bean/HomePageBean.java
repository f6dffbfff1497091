/*
 * Groups the home page data into one top-level object holding two URL strings and nine lists, each
 * list typed by a static nested class defined below. The nested classes hold only fields with
 * getters and setters, and ThemeListsBean adds a second level by carrying its own ThemeDataBean
 * list. Every list field starts null and is replaced, never merged, by its setter. Each getter
 * hands back the stored list itself, so changes made through it reach this object.
 */
package com.taldatra.bean;

import java.util.List;

/**
 * 首页数据实体类（服务器返回）
 */
public class HomePageBean {
    /**
     * recommendCharUrl and guessCharUrl are plain strings that nothing here checks or builds, so
     * they stay null until set.
     */
    private String recommendCharUrl;
    private String guessCharUrl;
    /**
     * Each list below is null until its setter runs and can also be empty, so a reader has to tell
     * those two cases apart before indexing.
     */
    private List<ThemeListsBean> themeLists;
    private List<LabelListBean> labelList;
    /**
     * bnTop, bnRe and bnLike use three distinct types with the same four fields. Because the types
     * differ, a List<BnTopBean> cannot be assigned to a List<BnReBean>, and moving data between
     * them needs a field-by-field copy.
     */
    private List<BnTopBean> bnTop;
    private List<BnReBean> bnRe;
    /**
     * labelThemeList, themeSmall and themeBig likewise use three separate types that each hold
     * only an id and an image URL.
     */
    private List<LabelThemeListBean> labelThemeList;
    private List<TextAdListBean> textAdList;//新闻数据
    private List<BnLikeBean> bnLike;//猜你喜欢栏
    private List<ThemeSmallBean> themeSmall;//专题广告图（小）
    private List<ThemeBigBean> themeBig;

    public String getGuessCharUrl() {
        return guessCharUrl;
    }

    public void setGuessCharUrl(String guessCharUrl) {
        this.guessCharUrl = guessCharUrl;
    }

    public String getRecommendCharUrl() {
        return recommendCharUrl;
    }

    public void setRecommendCharUrl(String recommendCharUrl) {
        this.recommendCharUrl = recommendCharUrl;
    }

    /**
     * Returns the stored list reference, not a copy, and every list getter in this class does the
     * same.
     */
    public List<ThemeListsBean> getThemeLists() {
        return themeLists;
    }

    /**
     * Stores the given reference as is, with no copy and no null check, and every list setter here
     * works the same way.
     */
    public void setThemeLists(List<ThemeListsBean> themeLists) {
        this.themeLists = themeLists;
    }

    public List<LabelListBean> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<LabelListBean> labelList) {
        this.labelList = labelList;
    }

    public List<BnTopBean> getBnTop() {
        return bnTop;
    }

    public void setBnTop(List<BnTopBean> bnTop) {
        this.bnTop = bnTop;
    }

    public List<BnReBean> getBnRe() {
        return bnRe;
    }

    public void setBnRe(List<BnReBean> bnRe) {
        this.bnRe = bnRe;
    }

    public List<LabelThemeListBean> getLabelThemeList() {
        return labelThemeList;
    }

    public void setLabelThemeList(List<LabelThemeListBean> labelThemeList) {
        this.labelThemeList = labelThemeList;
    }

    public List<TextAdListBean> getTextAdList() {
        return textAdList;
    }

    public void setTextAdList(List<TextAdListBean> textAdList) {
        this.textAdList = textAdList;
    }

    public List<BnLikeBean> getBnLike() {
        return bnLike;
    }

    public void setBnLike(List<BnLikeBean> bnLike) {
        this.bnLike = bnLike;
    }

    public List<ThemeSmallBean> getThemeSmall() {
        return themeSmall;
    }

    public void setThemeSmall(List<ThemeSmallBean> themeSmall) {
        this.themeSmall = themeSmall;
    }

    public List<ThemeBigBean> getThemeBig() {
        return themeBig;
    }

    public void setThemeBig(List<ThemeBigBean> themeBig) {
        this.themeBig = themeBig;
    }

    /**
     * Being static nested, it holds no reference to a HomePageBean and can be created on its own,
     * as can every nested class here.
     */
    public static class ThemeBigBean {
        private int themeTypeId;
        private String themeTypeImgUrl;

        public String getThemeTypeImgUrl() {
            return themeTypeImgUrl;
        }

        public void setThemeTypeImgUrl(String themeTypeImgUrl) {
            this.themeTypeImgUrl = themeTypeImgUrl;
        }

        public int getThemeTypeId() {
            return themeTypeId;
        }

        public void setThemeTypeId(int themeTypeId) {
            this.themeTypeId = themeTypeId;
        }
    }

    /**
     * Has the same two fields as ThemeBigBean but is a separate type, so instances of one cannot
     * stand in for the other.
     */
    public static class ThemeSmallBean {
        private int themeTypeId;
        private String themeTypeImgUrl;

        public String getThemeTypeImgUrl() {
            return themeTypeImgUrl;
        }

        public void setThemeTypeImgUrl(String themeTypeImgUrl) {
            this.themeTypeImgUrl = themeTypeImgUrl;
        }

        public int getThemeTypeId() {
            return themeTypeId;
        }

        public void setThemeTypeId(int themeTypeId) {
            this.themeTypeId = themeTypeId;
        }
    }

    /**
     * Holds two ints and two strings. The class never relates bnRelationType to whether
     * bnRelationId or bnRelationUrl is filled, so both can be set at once, or neither.
     */
    public static class BnLikeBean {
        private int bnRelationId;
        private int bnRelationType;
        private String bnImgUrl;
        private String bnRelationUrl;

        public int getBnRelationId() {
            return bnRelationId;
        }

        public void setBnRelationId(int bnRelationId) {
            this.bnRelationId = bnRelationId;
        }

        public int getBnRelationType() {
            return bnRelationType;
        }

        public void setBnRelationType(int bnRelationType) {
            this.bnRelationType = bnRelationType;
        }

        public String getBnImgUrl() {
            return bnImgUrl;
        }

        public void setBnImgUrl(String bnImgUrl) {
            this.bnImgUrl = bnImgUrl;
        }

        public String getBnRelationUrl() {
            return bnRelationUrl;
        }

        public void setBnRelationUrl(String bnRelationUrl) {
            this.bnRelationUrl = bnRelationUrl;
        }
    }

    /**
     * Only cmsId is an int here. imgUrl and publishTime are extra string fields beyond the four in
     * the note below, and publishTime is kept as text with no date parsing.
     */
    public static class TextAdListBean {
        /**
         * cmsId : 0
         * company : string
         * title : string
         * content : string
         */

        private String imgUrl;
        private String publishTime;
        private int cmsId;
        private String company;
        private String title;
        private String content;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public int getCmsId() {
            return cmsId;
        }

        public void setCmsId(int cmsId) {
            this.cmsId = cmsId;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Has the same id and image URL pair as ThemeBigBean and ThemeSmallBean, kept as its own type.
     */
    public static class LabelThemeListBean {
        private int themeTypeId;
        private String themeTypeImgUrl;

        public String getThemeTypeImgUrl() {
            return themeTypeImgUrl;
        }

        public void setThemeTypeImgUrl(String themeTypeImgUrl) {
            this.themeTypeImgUrl = themeTypeImgUrl;
        }

        public int getThemeTypeId() {
            return themeTypeId;
        }

        public void setThemeTypeId(int themeTypeId) {
            this.themeTypeId = themeTypeId;
        }
    }

    /**
     * Has the same four fields as BnLikeBean and BnTopBean. Setters store values without checks,
     * so an id of 0 cannot be told apart from one never set.
     */
    public static class BnReBean {
        private int bnRelationId;
        private int bnRelationType;
        private String bnImgUrl;
        private String bnRelationUrl;

        public int getBnRelationId() {
            return bnRelationId;
        }

        public void setBnRelationId(int bnRelationId) {
            this.bnRelationId = bnRelationId;
        }

        public int getBnRelationType() {
            return bnRelationType;
        }

        public void setBnRelationType(int bnRelationType) {
            this.bnRelationType = bnRelationType;
        }

        public String getBnImgUrl() {
            return bnImgUrl;
        }

        public void setBnImgUrl(String bnImgUrl) {
            this.bnImgUrl = bnImgUrl;
        }

        public String getBnRelationUrl() {
            return bnRelationUrl;
        }

        public void setBnRelationUrl(String bnRelationUrl) {
            this.bnRelationUrl = bnRelationUrl;
        }
    }

    /**
     * Another copy of the id, type, image and URL shape, so changing one of these classes does not
     * change the others.
     */
    public static class BnTopBean {
        private int bnRelationId;
        private int bnRelationType;
        private String bnImgUrl;
        private String bnRelationUrl;

        public int getBnRelationId() {
            return bnRelationId;
        }

        public void setBnRelationId(int bnRelationId) {
            this.bnRelationId = bnRelationId;
        }

        public int getBnRelationType() {
            return bnRelationType;
        }

        public void setBnRelationType(int bnRelationType) {
            this.bnRelationType = bnRelationType;
        }

        public String getBnImgUrl() {
            return bnImgUrl;
        }

        public void setBnImgUrl(String bnImgUrl) {
            this.bnImgUrl = bnImgUrl;
        }

        public String getBnRelationUrl() {
            return bnRelationUrl;
        }

        public void setBnRelationUrl(String bnRelationUrl) {
            this.bnRelationUrl = bnRelationUrl;
        }
    }

    /**
     * labelId reads 0 both when it was set to 0 and when it was never set.
     */
    public static class LabelListBean {
        private int labelId;
        private String labelImgUrl;

        public int getLabelId() {
            return labelId;
        }

        public void setLabelId(int labelId) {
            this.labelId = labelId;
        }

        public String getLabelImgUrl() {
            return labelImgUrl;
        }

        public void setLabelImgUrl(String labelImgUrl) {
            this.labelImgUrl = labelImgUrl;
        }
    }

    /**
     * One theme section: an id, a char image URL, one ad with its own id, type, image and URL, and
     * a nested themeData list.
     */
    public static class ThemeListsBean {

        private String themeTypeCharUrl;
        private int themeTypeId;
        private String adImgUrl;
        private int adRelationId;
        private int adRelationType;
        private String adRelationUrl;
        /**
         * themeData is null until setThemeData runs. Its getter returns the stored list, so edits
         * made through it are seen by every holder of this ThemeListsBean.
         */
        private List<ThemeDataBean> themeData;

        /**
         * adRelationType, adRelationId and adRelationUrl are independent, and nothing here makes
         * one depend on another.
         */
        public int getAdRelationType() {
            return adRelationType;
        }

        public void setAdRelationType(int adRelationType) {
            this.adRelationType = adRelationType;
        }

        public String getAdRelationUrl() {
            return adRelationUrl;
        }

        public void setAdRelationUrl(String adRelationUrl) {
            this.adRelationUrl = adRelationUrl;
        }

        public String getAdImgUrl() {
            return adImgUrl;
        }

        public void setAdImgUrl(String adImgUrl) {
            this.adImgUrl = adImgUrl;
        }

        public String getThemeTypeCharUrl() {
            return themeTypeCharUrl;
        }

        public void setThemeTypeCharUrl(String themeTypeCharUrl) {
            this.themeTypeCharUrl = themeTypeCharUrl;
        }


        public int getAdRelationId() {
            return adRelationId;
        }

        public void setAdRelationId(int adRelationId) {
            this.adRelationId = adRelationId;
        }


        public int getThemeTypeId() {
            return themeTypeId;
        }

        public void setThemeTypeId(int themeTypeId) {
            this.themeTypeId = themeTypeId;
        }

        public List<ThemeDataBean> getThemeData() {
            return themeData;
        }

        public void setThemeData(List<ThemeDataBean> themeData) {
            this.themeData = themeData;
        }

        /**
         * Innermost level of the home page data, reached through getThemeLists() and then
         * getThemeData(). It holds one id and one image URL.
         */
        public static class ThemeDataBean {
            private int themeId;
            private String themeImgUrl;

            public int getThemeId() {
                return themeId;
            }

            public void setThemeId(int themeId) {
                this.themeId = themeId;
            }

            public String getThemeImgUrl() {
                return themeImgUrl;
            }

            public void setThemeImgUrl(String themeImgUrl) {
                this.themeImgUrl = themeImgUrl;
            }
        }
    }
}
