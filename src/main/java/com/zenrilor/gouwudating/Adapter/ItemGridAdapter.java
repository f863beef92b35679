/*
 * Shows ItemBean entries as item_picture views: the name as text plus a picture that xUtils loads
 * from the entry's pic. The same binding is shared with the banner pages through bindItem. The
 * list, count and item lookup come from TextListAdapter, but getView replaces the text-only row.
 */
package com.zenrilor.gouwudating.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrilor.gouwudating.Bean.ItemBean;
import com.zenrilor.gouwudating.R;

import org.xutils.image.ImageOptions;
import org.xutils.x;

import java.util.List;

/**
 * Entries that open a link, each shown with its picture and name.
 */
public class ItemGridAdapter extends TextListAdapter<ItemBean> {
    /**
     * Shared by every bind: the placeholder shows while the picture loads and stays if loading
     * fails.
     */
    private static final ImageOptions PICTURE_OPTIONS = new ImageOptions.Builder()
            .setLoadingDrawableId(R.drawable.picture_placeholder)
            .setFailureDrawableId(R.drawable.picture_placeholder)
            .build();

    public ItemGridAdapter(Context context, List<? extends ItemBean> list) {
        super(context, list);
    }

    @Override
    protected String getText(ItemBean item) {
        return item.getName();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is taken to be an item_picture view, which holds because getView only
        // ever inflates that layout.
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_picture, parent, false);
        bindItem(view, mList.get(position));
        return view;
    }

    /**
     * Shows the entry in an item_picture view.
     */
    public static void bindItem(View view, ItemBean item) {
        ((TextView) view.findViewById(R.id.name)).setText(item.getName());
        // xUtils loads the picture from pic asynchronously into the view, using the shared
        // placeholder options.
        x.image().bind((ImageView) view.findViewById(R.id.picture), item.getPic(), PICTURE_OPTIONS);
    }
}
