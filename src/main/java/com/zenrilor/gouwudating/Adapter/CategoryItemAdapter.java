/*
 * Lists one FAQ category's questions as text rows showing each title. The constructor's arguments
 * come in the reverse order of TextListAdapter's.
 */
package com.zenrilor.gouwudating.Adapter;

import android.content.Context;

import com.zenrilor.gouwudating.Bean.ProblemCategoryItemBean;

import java.util.List;

public class CategoryItemAdapter extends TextListAdapter<ProblemCategoryItemBean.DataBean.ListBean> {
    public CategoryItemAdapter(List<ProblemCategoryItemBean.DataBean.ListBean> list, Context context) {
        super(context, list);
    }

    @Override
    protected String getText(ProblemCategoryItemBean.DataBean.ListBean item) {
        return item.getTitle();
    }
}
