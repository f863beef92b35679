/*
 * Maps one category type's answer: data.ad_data lists its ads, and data.type_data.list lists its
 * sub-types, each holding items. Ads and items both extend ItemBean, so the same picture binding
 * and link opening serve both. Items also carry the headerId that ClassifyInfoListAdapter groups
 * and titles them by.
 */
package com.zenrilor.gouwudating.Bean;

import java.util.List;

/**
 * One category type: its ads and its sub-types, each with its items.
 */
public class ClassifyInfoBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<AdDataBean> ad_data;
        private TypeDataBean type_data;

        public List<AdDataBean> getAd_data() {
            return ad_data;
        }

        public TypeDataBean getType_data() {
            return type_data;
        }

        /**
         * Adds nothing to ItemBean, so ads can fill BannerAdsAdapter's list as they are.
         */
        public static class AdDataBean extends ItemBean {
        }

        public static class TypeDataBean {
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }
        }
    }

    /**
     * A sub-type.
     */
    public static class ListBean {
        private String name;
        private List<ItemsBean> items;

        public String getName() {
            return name;
        }

        public List<ItemsBean> getItems() {
            return items;
        }
    }

    public static class ItemsBean extends ItemBean {
        /**
         * The index of the item's sub-type, set by the screen.
         */
        private int headerId;

        public int getHeaderId() {
            return headerId;
        }

        /**
         * The value must index the title list given to ClassifyInfoListAdapter; for example, items
         * of the third sub-type take 2.
         */
        public void setHeaderId(int headerId) {
            this.headerId = headerId;
        }
    }
}
