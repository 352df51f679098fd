/*
 * Reply listing event categories. result wraps an items list of EventCategoryItem, whose fields
 * are defined elsewhere.
 */
package com.jaldato.nihao.bean.gson;

import com.jaldato.nihao.bean.EventCategoryItem;
import java.util.List;

public class CreateEventGetCategoryBean {

    private ResultEntity result;
    private String code;

    public ResultEntity getResult() {
        return result;
    }

    public String getCode() {
        return code;
    }

    /**
     * Extra nesting level so the list sits under result.items.
     */
    public static class ResultEntity {

        private List<EventCategoryItem> items;

        public List<EventCategoryItem> getItems() {
            return items;
        }
    }
}
