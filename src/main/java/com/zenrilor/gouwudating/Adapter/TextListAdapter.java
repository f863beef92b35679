/*
 * Base for the app's list adapters: it answers count and item lookups from the caller's list and
 * builds each row through textView, using the text that a subclass's getText picks. textView is
 * static so that header views and subclasses can share the reuse-or-inflate step.
 */
package com.zenrilor.gouwudating.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenrilor.gouwudating.R;

import java.util.List;

/**
 * Shows each bean of a list as one line of text; subclasses say which text.
 */
public abstract class TextListAdapter<T> extends BaseAdapter {
    protected final Context mContext;
    /**
     * Held, not copied, so changes made by the caller show only after notifyDataSetChanged.
     */
    protected final List<? extends T> mList;

    public TextListAdapter(Context context, List<? extends T> list) {
        mContext = context;
        mList = list;
    }

    protected abstract String getText(T item);

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when the list changes and do not identify a bean.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getText runs on every bind, so a row's text is recomputed each time it is drawn.
        return textView(mContext, R.layout.item_text, convertView, parent, getText(mList.get(position)));
    }

    /**
     * The layout's TextView, or convertView when there is one, showing text.
     */
    static TextView textView(Context context, int layout, View convertView, ViewGroup parent, String text) {
        // The layout's root, and any recycled view, must be a TextView; anything else fails the
        // cast with a ClassCastException.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layout, parent, false));
        view.setText(text);
        return view;
    }
}
