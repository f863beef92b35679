/*
 * Adds sticky headers to ItemGridAdapter's picture grid. Items with the same headerId fall under
 * one header, whose text is the title at that index.
 */
package com.zenrilor.gouwudating.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;
import com.zenrilor.gouwudating.Bean.ClassifyInfoBean;
import com.zenrilor.gouwudating.R;

import java.util.List;

/**
 * The items of a category type, under one header per sub-type: titles.get(headerId).
 */
public class ClassifyInfoListAdapter extends ItemGridAdapter implements StickyGridHeadersSimpleAdapter {
    private final List<ClassifyInfoBean.ItemsBean> mItems;
    private final List<String> mTitles;

    public ClassifyInfoListAdapter(Context context, List<ClassifyInfoBean.ItemsBean> items, List<String> titles, StickyGridHeadersGridView gridView) {
        super(context, items);
        // Kept with the ItemsBean type because the inherited list is typed as ItemBean, which has
        // no getHeaderId.
        mItems = items;
        mTitles = titles;
    }

    @Override
    public long getHeaderId(int position) {
        return mItems.get(position).getHeaderId();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // headerId indexes mTitles; for example, headerId 2 shows titles.get(2). An id outside
        // titles throws IndexOutOfBoundsException.
        return TextListAdapter.textView(mContext, R.layout.item_header, convertView, parent,
                mTitles.get(mItems.get(position).getHeaderId()));
    }
}
