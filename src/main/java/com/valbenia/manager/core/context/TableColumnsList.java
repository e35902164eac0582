/*
 * Holds a table's two node lists as read-only views of the lists passed in. When the main list is
 * empty, the nodes passed as fixed become the main columns and the fixed list is left empty, so a
 * table whose nodes are all fixed shows them as main columns.
 */
package com.valbenia.manager.core.context;

import com.onwbp.base.schema.definition.TNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class TableColumnsList {

    private final List<TNode> fixedColumns;
    private final List<TNode> mainColumns;

    public TableColumnsList(List<TNode> fixedColumns, List<TNode> mainColumns) {
        if(mainColumns.isEmpty()){
            this.fixedColumns = Collections.unmodifiableList(new ArrayList<TNode>());
            this.mainColumns = Collections.unmodifiableList(fixedColumns);
        }else{
            this.fixedColumns = Collections.unmodifiableList(fixedColumns);
            this.mainColumns = Collections.unmodifiableList(mainColumns);
        }
    }

    public List<TNode> getFixedColumns() {
        return this.fixedColumns;
    }

    public List<TNode> getMainColumns() {
        return this.mainColumns;
    }

}
