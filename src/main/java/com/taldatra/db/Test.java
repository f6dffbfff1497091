/*
 * Holds only a nullable row id, which stays null until an insert sets it through setId.
 */
package com.taldatra.db;

/**
 * Entity mapped to table "TEST".
 */
public class Test {

    private Long id;

    public Test(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
