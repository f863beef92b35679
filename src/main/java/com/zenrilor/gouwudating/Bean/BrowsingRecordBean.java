/*
 * Maps a row of the xUtils browsing_record table: url, title and date are columns, and id is
 * generated by the database. headId has no column annotation, so it lives only in memory to group
 * the history grid.
 */
package com.zenrilor.gouwudating.Bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * One visited page, stored when its title arrives.
 */
@Table(name = "browsing_record")
public class BrowsingRecordBean {
    /**
     * The database assigns the id when a record is saved, so a record built by the three-argument
     * constructor reads 0 until then.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "url")
    private String url;
    @Column(name = "title")
    private String title;
    @Column(name = "date")
    private long date;
    /**
     * The day group of the record in the history grid; not stored.
     */
    private int headId;

    /**
     * Left empty for records built from stored rows, whose fields then come from the columns.
     */
    public BrowsingRecordBean() {
    }

    public BrowsingRecordBean(String url, String title, long date) {
        this.url = url;
        this.title = title;
        this.date = date;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public long getDate() {
        return date;
    }

    public int getHeadId() {
        return headId;
    }

    public void setHeadId(int headId) {
        this.headId = headId;
    }
}
