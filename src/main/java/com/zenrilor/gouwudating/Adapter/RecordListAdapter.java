/*
 * Lists browsing records as text rows of their titles in a sticky-header grid. Records with the
 * same headId fall under one header, whose text is the day of the record at the given position,
 * formatted year-month-day. headId is not stored, so the caller must set it on each record before
 * handing over the list, or every record falls under header 0.
 */
package com.zenrilor.gouwudating.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;
import com.zenrilor.gouwudating.Bean.BrowsingRecordBean;
import com.zenrilor.gouwudating.R;
import com.zenrilor.gouwudating.Utils.DateUtil;

import java.util.List;

/**
 * Browsing records by title, under one header per day (the record's headId).
 */
public class RecordListAdapter extends TextListAdapter<BrowsingRecordBean> implements StickyGridHeadersSimpleAdapter {
    public RecordListAdapter(Context context, List<BrowsingRecordBean> list, StickyGridHeadersGridView gridView) {
        super(context, list);
    }

    @Override
    protected String getText(BrowsingRecordBean item) {
        return item.getTitle();
    }

    @Override
    public long getHeaderId(int position) {
        // Read from the in-memory headId, not from date, so grouping follows whatever the caller
        // assigned.
        return mList.get(position).getHeadId();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // The header shows the date of the record at this position, so all records under one
        // header should share a day.
        return textView(mContext, R.layout.item_header, convertView, parent,
                DateUtil.longToString(mList.get(position).getDate(), "yyyy-MM-dd"));
    }
}
