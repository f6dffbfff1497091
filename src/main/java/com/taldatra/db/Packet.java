/*
 * Holds only a nullable row id, which stays null until an insert sets it through setId.
 */
package com.taldatra.db;

/**
 * Entity mapped to table "PACKET".
 */
public class Packet {

    private Long id;

    public Packet(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
