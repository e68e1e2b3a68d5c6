/*
 * Holds a list of entries, each with a string id and name.
 */
package com.dratenia.android.entity;

import java.util.List;

public class CooperateEntity {

    public List<ListBean> list;

    public static class ListBean {
        /**
         * id : 2
         * name : 名称
         */

        public String id;
        public String name;
    }
}
