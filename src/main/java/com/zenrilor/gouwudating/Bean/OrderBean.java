/*
 * Maps a row of the xUtils order_record table: date, url and platform are columns, and the
 * database generates id when a record is saved.
 */
package com.zenrilor.gouwudating.Bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * One visited order or payment page and the platform that PatternURL found for it.
 */
@Table(name = "order_record")
public class OrderBean {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "date")
    private long date;
    @Column(name = "url")
    private String url;
    @Column(name = "platform")
    private String platform;

    /**
     * Left empty for records built from stored rows, whose fields then come from the columns.
     */
    public OrderBean() {
    }

    public OrderBean(long date, String url, String platform) {
        this.date = date;
        this.url = url;
        this.platform = platform;
    }

    public long getDate() {
        return date;
    }

    public String getPlatform() {
        return platform;
    }
}
