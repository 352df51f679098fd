// Stand-in for LitePal 1.x ClusterQuery: the conditions given to DataSupport.where, run by find.
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {
    private final String[] conditions;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /** The saved models of the class that meet the conditions, in the order they were saved. */
    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, conditions);
    }
}
