package com.taldatra.bean;

/**
 * One dictionary entry from the server; its fields are the columns of the local INDUSTRY table
 * (com.taldatra.db.Industry).
 */
public class CommonDictionaryQueryBean {

    private String dictionaryName;
    private int dictionaryId;
    private String dictionaryValue;
    private String describe;
    private int sort;
    private String dictionaryCode;

    public String getDictionaryName() {
        return dictionaryName;
    }

    public int getDictionaryId() {
        return dictionaryId;
    }

    public String getDictionaryValue() {
        return dictionaryValue;
    }

    public String getDescribe() {
        return describe;
    }

    public int getSort() {
        return sort;
    }

    public String getDictionaryCode() {
        return dictionaryCode;
    }
}
