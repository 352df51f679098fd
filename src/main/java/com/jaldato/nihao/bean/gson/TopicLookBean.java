/*
 * Read-only reply whose result holds one list of Status rows. The list stays null if the reply
 * omits the key.
 */
package com.jaldato.nihao.bean.gson;

import com.jaldato.nihao.bean.Status;
import java.util.List;

public class TopicLookBean {

    private ResultEntity result;

    public ResultEntity getResult() {
        return result;
    }

    public static class ResultEntity {

        private List<Status> rows;

        public List<Status> getRows() {
            return rows;
        }
    }
}
