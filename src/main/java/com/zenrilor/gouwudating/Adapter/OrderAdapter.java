/*
 * Lists recorded order pages as text rows: the platform name, two spaces, then the record's date
 * formatted by DateUtil as year-month-day hour:minute.
 */
package com.zenrilor.gouwudating.Adapter;

import android.content.Context;

import com.zenrilor.gouwudating.Bean.OrderBean;
import com.zenrilor.gouwudating.Utils.DateUtil;

import java.util.List;

public class OrderAdapter extends TextListAdapter<OrderBean> {
    public OrderAdapter(List<OrderBean> list, Context context) {
        super(context, list);
    }

    @Override
    protected String getText(OrderBean item) {
        return item.getPlatform() + "  " + DateUtil.longToString(item.getDate(), "yyyy-MM-dd HH:mm");
    }
}
