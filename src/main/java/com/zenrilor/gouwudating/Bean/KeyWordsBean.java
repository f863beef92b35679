/*
 * Maps the search keywords answer: under data, the keywords to offer and the search address that
 * each keyword is appended to.
 */
package com.zenrilor.gouwudating.Bean;

import java.util.List;

public class KeyWordsBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> keywords;
        /**
         * The search address that a keyword is appended to.
         */
        private String taobao_search_url;

        public List<String> getKeywords() {
            return keywords;
        }

        public String getTaobao_search_url() {
            return taobao_search_url;
        }
    }
}
