/*
 * Maps the cart notice answer, whose data carries a single HTML text under txt.
 */
package com.zenrilor.gouwudating.Bean;

public class CartWarnBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * HTML text.
         */
        private String txt;

        public String getTxt() {
            return txt;
        }
    }
}
