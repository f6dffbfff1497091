/*
 * Holds a name with two int fields, flgShow and catchType, which are set together by the only
 * constructor.
 */
package com.taldatra.bean;

public class ShipMethod {
    /**
     * There is no no-argument constructor, so each instance starts with all three values supplied.
     * The arguments come in the order flgShow, catchType, name, which differs from the field order
     * below.
     */
    public ShipMethod(int flgShow, int catchType, String name) {
        this.flgShow = flgShow;
        this.catchType = catchType;
        this.name = name;
    }

    private String name;
    private int flgShow;
    private int catchType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFlgShow() {
        return flgShow;
    }

    public void setFlgShow(int flgShow) {
        this.flgShow = flgShow;
    }

    public int getCatchType() {
        return catchType;
    }

    public void setCatchType(int catchType) {
        this.catchType = catchType;
    }
}
