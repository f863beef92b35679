/*
 * Maps the category types answer: data.type lists the types, each with the name that
 * ClassifyListTypeAdapter shows and an id kept as a string. A caller must parse that id before
 * using it as a number.
 */
package com.zenrilor.gouwudating.Bean;

import java.util.List;

public class ClassifyBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<TypeBean> type;

        public List<TypeBean> getType() {
            return type;
        }

        public static class TypeBean {
            /**
             * A decimal integer, the id that getClassifyInfoList takes.
             */
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
