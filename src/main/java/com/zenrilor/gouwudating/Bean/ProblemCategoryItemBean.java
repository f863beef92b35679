/*
 * Maps one FAQ category's answer: data.list holds its questions, each with a title that
 * CategoryItemAdapter shows and a url.
 */
package com.zenrilor.gouwudating.Bean;

import java.util.List;

/**
 * The questions of one FAQ category.
 */
public class ProblemCategoryItemBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String title;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
