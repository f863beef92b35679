/*
 * Lists the fast-cart shops, one item_text row per CartBean.Item showing the shop's name.
 */
package com.zenrilor.gouwudating.Adapter;

import android.content.Context;

import com.zenrilor.gouwudating.Bean.CartBean;

import java.util.LinkedList;

public class CartAdapter extends TextListAdapter<CartBean.Item> {
    public CartAdapter(Context context, LinkedList<CartBean.Item> items) {
        super(context, items);
    }

    @Override
    protected String getText(CartBean.Item item) {
        return item.getName();
    }
}
