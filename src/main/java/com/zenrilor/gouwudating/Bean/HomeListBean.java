/*
 * Maps one Home list answer: data.list holds ItemBean entries. The subclasses keep this shape and
 * only name each answer's type.
 */
package com.zenrilor.gouwudating.Bean;

import java.util.List;

/**
 * The shape of the Home tab's lists: banner, malls, themes, helpers, group buys and links.
 */
public class HomeListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ItemBean> list;

        public List<ItemBean> getList() {
            return list;
        }
    }
}
