/*
 * Lists the category types as text rows, drawing a row as activated when the caller's isSelect map
 * holds true for its position. Row taps go to an OnClickListener by position. The map is held, not
 * copied, so the caller changes the selection by editing it and calling notifyDataSetChanged.
 */
package com.zenrilor.gouwudating.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zenrilor.gouwudating.Bean.ClassifyBean;

import java.util.List;
import java.util.Map;

/**
 * The category types; a row is drawn selected where isSelect holds true for its position.
 */
public class ClassifyListTypeAdapter extends TextListAdapter<ClassifyBean.DataBean.TypeBean> {
    /**
     * Keyed by row position; a missing key counts as not selected.
     */
    private final Map<Integer, Boolean> isSelect;
    private OnClickListener mOnClickListener;

    public interface OnClickListener {
        void onClick(int position);
    }

    public ClassifyListTypeAdapter(Context context, List<ClassifyBean.DataBean.TypeBean> list, Map<Integer, Boolean> isSelect) {
        super(context, list);
        this.isSelect = isSelect;
    }

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    @Override
    protected String getText(ClassifyBean.DataBean.TypeBean item) {
        return item.getName();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Boolean.TRUE.equals turns a missing or null entry into false instead of throwing on
        // unboxing.
        view.setActivated(Boolean.TRUE.equals(isSelect.get(position)));
        // Set again on every bind, so a recycled row always reports its current position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(position);
                }
            }
        });
        return view;
    }
}
