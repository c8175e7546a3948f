/*
 * Stand-in for org.litepal.crud.ClusterQuery of the LitePal ORM (1.x), which no registry serves:
 * the query that DataSupport.where(..) starts.
 */
package org.litepal.crud;

import java.util.Arrays;
import java.util.List;

public class ClusterQuery {

    private final String[] conditions;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        String[] args = Arrays.copyOfRange(conditions, 1, conditions.length);
        return DataSupport.query(modelClass, conditions[0], args);
    }
}
