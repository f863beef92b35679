/*
 * Maps the fast-cart answer: data.list holds the shops, each with the name that CartAdapter shows
 * and a cart page address.
 */
package com.zenrilor.gouwudating.Bean;

import java.util.List;

public class CartBean extends BaseBean {
    /**
     * Null when the answer has no data, so callers chaining getData().getList() must guard against
     * it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<Item> list;

        public List<Item> getList() {
            return list;
        }
    }

    public static class Item {
        private String name;
        /**
         * The address of the shop's cart page.
         */
        private String cart;

        public String getName() {
            return name;
        }

        public String getCart() {
            return cart;
        }
    }
}
