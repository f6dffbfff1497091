/*
 * Holds an order's shipping record. The header fields give the tracking number and receiver, and
 * contents lists the tracking steps as nested ContentsBean items. The getters return the data as
 * stored.
 */
package com.taldatra.bean;

import java.util.List;

/**
 * An order's shipping: tracking number, receiver and the tracking steps.
 */
public class OrderLogisticsBean {

    private String logisticsNo;
    private String receiveName;
    private String receivePhone;
    private String receiveAddress;
    /**
     * Kept in the order it was received; nothing here sorts it by time.
     */
    private List<ContentsBean> contents;

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getReceivePhone() {
        return receivePhone;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public List<ContentsBean> getContents() {
        return contents;
    }

    /**
     * One tracking step: its time and description, both kept as text.
     */
    public static class ContentsBean {

        private String time;
        private String content;

        public String getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }
    }
}
