/*
 * Stand-in for Baidu Map's city place-search request (com.baidu.mapapi.search.poi.PoiCitySearchOption).
 * Here it holds the city, the keyword and the page (10 places a page) for PoiSearch.searchInCity.
 */
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {

    String mCity;
    String mKeyword;
    int mPageNum;

    public PoiCitySearchOption city(String city) {
        mCity = city;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        mKeyword = keyword;
        return this;
    }

    public PoiCitySearchOption pageNum(int pageNum) {
        mPageNum = pageNum;
        return this;
    }
}
