/*
 * Describes the grid column that holds the row edit actions: it uses one fixed id, is not
 * sortable, has no initial sort direction, shows an empty label and reports false from
 * hasNoSearchTag.
 */
package com.valbenia.manager.core.context;

import com.onwbp.base.text.DisplayPolicyImpl;
import com.valbenia.ui.UIFormLabelSpec;

public final class TableColumnDefForGridEditActionsColumn extends TableColumnDef {

    private static final String ID = "ebx_GridEditActions_column";

    /**
     * Constructor
     */
    public TableColumnDefForGridEditActionsColumn() {
        super(ID, false, null);
    }

    /**
     * Returns {@link UIFormLabelSpec} for the specified parameters.
     *
     * @param tableName
     * @param context
     * @param aDisplayPolicy
     */
    @Override
    public UIFormLabelSpec getLabel(final String tableName, final TableManagerContext context,
            final DisplayPolicyImpl aDisplayPolicy) {
        return new UIFormLabelSpec("");
    }

    @Override
    public boolean hasNoSearchTag() {
        return false;
    }
}
