/*
 * Models a four-level region tree as nested lists: the root holds provinces, each province its
 * cities, each city its areas and each area its streets. A picker walks it by index, so
 * provinceLists.get(2).getCityLists().get(0).getAreaLists() gives the areas of the third
 * province's first city. Every level pairs an int id with a name, and toString() is overridden at
 * each level.
 */
package com.taldatra.bean;

import java.util.List;

/**
 * The region tree read from assets/area.json: provinces, their cities, their areas and their
 * streets. Each level's toString() is its name, which is the text the picker wheels show.
 */
public class AreasBean {

    /**
     * This is null until it is filled, and every nested list getter returns its list directly, so
     * an empty or missing level is left for the caller to handle.
     */
    private List<ProvinceBean> provinceLists;

    public List<ProvinceBean> getProvinceLists() {
        return provinceLists;
    }

    public static class ProvinceBean {

        private int provinceId;
        private String name;
        private List<CityBean> cityLists;

        public int getProvinceId() {
            return provinceId;
        }

        public String getName() {
            return name;
        }

        public List<CityBean> getCityLists() {
            return cityLists;
        }

        /**
         * Returns name as it is, so a missing name gives null rather than any placeholder.
         */
        @Override
        public String toString() {
            return name;
        }
    }

    public static class CityBean {

        private int cityId;
        private String cityName;
        private List<AreaBean> areaLists;

        public int getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public List<AreaBean> getAreaLists() {
            return areaLists;
        }

        @Override
        public String toString() {
            return cityName;
        }
    }

    public static class AreaBean {

        private int areaId;
        private String areaName;
        private List<StreetBean> streetLists;

        public int getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public List<StreetBean> getStreetLists() {
            return streetLists;
        }

        @Override
        public String toString() {
            return areaName;
        }
    }

    /**
     * This is the leaf level, the only class here with no child list.
     */
    public static class StreetBean {

        private int streetId;
        private String streetName;

        public int getStreetId() {
            return streetId;
        }

        public String getStreetName() {
            return streetName;
        }

        @Override
        public String toString() {
            return streetName;
        }
    }
}
