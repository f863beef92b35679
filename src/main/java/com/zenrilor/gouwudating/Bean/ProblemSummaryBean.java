/*
 * Maps the FAQ categories answer: data.list holds each category's numeric id and name.
 * ProblemActivity uses the id as the tab's view id and passes it on as the "id" argument.
 */
package com.zenrilor.gouwudating.Bean;

import java.util.List;

/**
 * The FAQ categories.
 */
public class ProblemSummaryBean extends BaseBean {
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
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
