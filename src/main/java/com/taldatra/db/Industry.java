package com.taldatra.db;

/**
 * Entity mapped to table "INDUSTRY".
 */
public class Industry {

    private Long id;
    /** Not-null value. */
    private String dictionaryName;
    private int dictionaryId;
    /** Not-null value. */
    private String dictionaryValue;
    /** Not-null value. */
    private String describe;
    private int sort;
    /** Not-null value. */
    private String dictionaryCode;

    public Industry(Long id, String dictionaryName, int dictionaryId, String dictionaryValue, String describe, int sort, String dictionaryCode) {
        this.id = id;
        this.dictionaryName = dictionaryName;
        this.dictionaryId = dictionaryId;
        this.dictionaryValue = dictionaryValue;
        this.describe = describe;
        this.sort = sort;
        this.dictionaryCode = dictionaryCode;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** Not-null value. */
    public String getDictionaryName() {
        return dictionaryName;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setDictionaryName(String dictionaryName) {
        this.dictionaryName = dictionaryName;
    }

    public int getDictionaryId() {
        return dictionaryId;
    }

    public void setDictionaryId(int dictionaryId) {
        this.dictionaryId = dictionaryId;
    }

    /** Not-null value. */
    public String getDictionaryValue() {
        return dictionaryValue;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setDictionaryValue(String dictionaryValue) {
        this.dictionaryValue = dictionaryValue;
    }

    /** Not-null value. */
    public String getDescribe() {
        return describe;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /** Not-null value. */
    public String getDictionaryCode() {
        return dictionaryCode;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setDictionaryCode(String dictionaryCode) {
        this.dictionaryCode = dictionaryCode;
    }

}
