/*
 * One saved search: nullable id, the text searched and its type.
 */
package com.taldatra.db;

/**
 * Entity mapped to table "SEARCH_HISTORY".
 */
public class SearchHistory {

    private Long id;
    /**
     * May be null; the SEARCH_TEXT column allows NULL.
     */
    private String searchText;
    /** 1 = merchant search, 2 = goods search. */
    private int searchType;

    /**
     * Pass null as id for a new row; the DAO fills it in after the insert.
     */
    public SearchHistory(Long id, String searchText, int searchType) {
        this.id = id;
        this.searchText = searchText;
        this.searchType = searchType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

}
