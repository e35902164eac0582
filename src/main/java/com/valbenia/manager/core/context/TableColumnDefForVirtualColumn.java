/*
 * Describes a column whose content comes from a virtual column rather than a schema node. It is
 * not sortable, starts with no sort direction, takes its label from the virtual column's title and
 * always reports no search tag.
 */
package com.valbenia.manager.core.context;

import com.onwbp.base.text.DisplayPolicyImpl;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIVirtualColumn;

public final class TableColumnDefForVirtualColumn extends TableColumnDef {
    private static final String TABLE_FIELD_INDICATOR = "_tableVirtualColumn_"; //$NON-NLS-1$

    private static String getId(final String tableName, int index) {
        // For example, table Product at position 2 yields Product_tableVirtualColumn_2.
        return tableName + TABLE_FIELD_INDICATOR + index;
    }

    private final UIVirtualColumn virtualColumn;

    /**
     * Constructor
     *
     * @param tableName
     * @param virtualColumn
     */
    public TableColumnDefForVirtualColumn(String tableName, int index, UIVirtualColumn virtualColumn) {
        super(getId(tableName, index), false, null);
        this.virtualColumn = virtualColumn;
    }

    @Override
    public UIFormLabelSpec getLabel(final String tableName, final TableManagerContext context,
            final DisplayPolicyImpl aDisplayPolicy) {
        return this.virtualColumn.getTitle();
    }

    @Override
    public boolean hasNoSearchTag() {
        return true;
    }
}
