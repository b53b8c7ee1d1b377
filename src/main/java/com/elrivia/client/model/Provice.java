/*
 * Gson model of the location tree reply; of each child area only the name is read, and other JSON
 * fields are ignored.
 */
package com.elrivia.client.model;

import java.util.List;

/**
 * 地区树返回（apitree location）：data.rows 为子地区
 */
public class Provice {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Null when the reply has no rows array, so callers check before iterating.
         */
        private List<Row> rows;

        public List<Row> getRows() {
            return rows;
        }
    }

    public static class Row {
        private String name;

        public String getName() {
            return name;
        }
    }
}
