/*
 * Builds the columns of a table view: fixed columns, then main columns, plus the node columns in
 * request sort order. init must run before any other method, because the lists stay null until it
 * does. It reads the sort criteria, then adds either an edit-actions column in edition mode or
 * virtual columns for the row toolbar and view customizations. After that it adds one column per
 * schema node from the two lists returned by getAllChildrenInTwoParts.
 */
package com.valbenia.manager.core.context;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.RequestSortCriteria;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.core.session.ManagerDisplayContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.association.SncUtils;
import com.valbenia.manager.core.uicomponent.toolbar.CtbToolbarVirtualColumn;
import com.valbenia.manager.core.uicomponent.utils.UIRequestSortCriteriaHelper;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIVirtualColumn;
import com.valbenia.ui.toolbar.internal.CtbBeanToolbar;
import com.valbenia.ui.view.TabularViewCustomizationSpec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TableColumnDefSet {

    /**
     * Columns indexed by their position in the request sort criteria; stays null when the request
     * has no sort criteria.
     */
    private List<TableColumnDef> sortOrder;
    private List<TableColumnDef> fixedColumns;
    private List<TableColumnDef> mainColumns;

    public final void init(final String tableName,
            final CtbBeanToolbar tableRowToolbar,
            final boolean isEditionMode,
            final TableManagerContext aTableContext,
            final UIBuilder builder) {

        ManagerContext managerContext = aTableContext.getMainCfContext();
        ManagerDisplayContext displayContext = managerContext.getDisplayContext();
        final RequestSortCriteria requestSortCriteria = aTableContext.getSortCriteria();
        // Filled slot by slot as node columns are matched to sort paths; a slot stays null when
        // its path matches no displayed node.
        TableColumnDef[] columnSortOrder = null;
        // Two lookups by sort path, one giving the sort direction and one giving the position in
        // the criteria; if a path appears twice, the later position and direction overwrite the
        // earlier ones.
        final Map<Path, Boolean> resolvedSortPaths = new HashMap<Path, Boolean>();
        final Map<Path, Integer> indexedSortPaths = new HashMap<Path, Integer>();
        if (requestSortCriteria.size() > 0) {
            Path[] sortPaths = new Path[requestSortCriteria.size()];
            Boolean[] sortDirection = new Boolean[requestSortCriteria.size()];
            columnSortOrder = new TableColumnDef[requestSortCriteria.size()];
            for (int i = 0; i < requestSortCriteria.size(); i++) {
                sortPaths[i] = requestSortCriteria.getPath(i);
                // For criteria [name ascending, date descending], name maps to ASC and 0, and date
                // maps to DESC and 1.
                sortDirection[i] = requestSortCriteria.isAscendant(i) ? TableColumnDef.SORT_DIRECTION_ASC
                        : TableColumnDef.SORT_DIRECTION_DESC;
                resolvedSortPaths.put(sortPaths[i], sortDirection[i]);
                indexedSortPaths.put(sortPaths[i], i);
            }
        }

        TableColumnsList columnsList = TableUtils.getAllChildrenInTwoParts(aTableContext);
        ViewsContext viewsContext = aTableContext.getViewsContext();
        UIRequestSortCriteriaHelper helper = new UIRequestSortCriteriaHelper(null,
                aTableContext.getCursor(),
                builder.getSession());

        this.fixedColumns = new ArrayList<TableColumnDef>();
        // Shared counter for virtual column ids: the toolbar column gets position 0 and
        // customization columns follow at 1, 2 and so on; without a toolbar they start at 0.
        int index = 0;
        if (isEditionMode) {
            TableColumnDefForGridEditActionsColumn editActions = new TableColumnDefForGridEditActionsColumn();
            this.fixedColumns.add(editActions);
        } else {
            Adaptation parentRecord = null;
            TNode associationNode = null;
            // The parent record and association node come from this sub-table context, or from the
            // sub-table context of an association target table opened in the current sub-session;
            // otherwise both stay null.
            if (aTableContext.isSubTableContext()) {
                SubTableManagerContext subTableContext = (SubTableManagerContext) aTableContext;
                parentRecord = subTableContext.getParentRecord();
                associationNode = subTableContext.getAssociationNode();
            } else if (SncUtils.isSncTargetTableOpenedInCurrentSubSession(managerContext)){
                SubTableManagerContext subTableContext = SncUtils.getSubTableManagerContext(builder);
                parentRecord = subTableContext.getParentRecord();
                associationNode = subTableContext.getAssociationNode();
            }

            if (tableRowToolbar != null && displayContext.isDisplayingServices()) {
                CtbToolbarVirtualColumn virtualColumn;
                // With an association node, the toolbar column is built with the parent record and
                // that node; otherwise it gets only the table name and the toolbar.
                if (associationNode != null) {
                    virtualColumn = new CtbToolbarVirtualColumn(parentRecord,
                            associationNode,
                            tableName,
                            tableRowToolbar);
                } else {
                    virtualColumn = new CtbToolbarVirtualColumn(tableName,
                            tableRowToolbar);
                }
                TableColumnDefForVirtualColumn columnDef = new TableColumnDefForVirtualColumn(tableName,
                        index,
                        virtualColumn);
                // The width is looked up in the table settings by column id, so saved widths apply
                // only while the id stays the same.
                columnDef.setWidth(aTableContext.getTableSettings().getColumnWidth(columnDef.getId()));
                this.fixedColumns.add(columnDef);
                index++;
            }

            TabularViewCustomizationSpec tabularViewCustomizerSpec = viewsContext.getTabularViewCustomizerSpec();
            if (tabularViewCustomizerSpec != null) {
                List<UIVirtualColumn> additionalVirtualColumns = tabularViewCustomizerSpec.getAdditionalVirtualColumns();
                for (UIVirtualColumn aVirtualColumn : additionalVirtualColumns) {
                    TableColumnDefForVirtualColumn columnDef = new TableColumnDefForVirtualColumn(tableName, index,aVirtualColumn);
                    columnDef.setWidth(aTableContext.getTableSettings().getColumnWidth(columnDef.getId()));
                    this.fixedColumns.add(columnDef);
                    index++;
                }
            }
        }

        // When the request is sorted by relevancy, no node column shows a sort direction, but
        // columnSortOrder is still filled.
        boolean isSortedByRelevancy = requestSortCriteria.isSortedByRelevancy();

        TableColumnDefForTNode columnDef;
        for (TNode tNode : columnsList.getFixedColumns()) {
            columnDef = buildColumnDefFromTNode(tableName, aTableContext, resolvedSortPaths, viewsContext, helper, tNode,
                    isSortedByRelevancy);
            columnDef.setWidth(aTableContext.getTableSettings().getColumnWidth(columnDef.getId()));
            this.fixedColumns.add(columnDef);
            // Puts this column at its sort position; for example, a node whose path was criterion
            // 1 goes to columnSortOrder[1].
            if(columnSortOrder!=null && indexedSortPaths.get(tNode.getPathInAdaptation())!=null){
                columnSortOrder[indexedSortPaths.get(tNode.getPathInAdaptation())]=columnDef;
            }
        }



        this.mainColumns = new ArrayList<TableColumnDef>();
        for (TNode tNode : columnsList.getMainColumns()) {
            columnDef = buildColumnDefFromTNode(tableName, aTableContext, resolvedSortPaths, viewsContext, helper, tNode,
                    isSortedByRelevancy);
            this.mainColumns.add(columnDef);
            if(columnSortOrder!=null && indexedSortPaths.get(tNode.getPathInAdaptation())!=null){
                columnSortOrder[indexedSortPaths.get(tNode.getPathInAdaptation())]=columnDef;
            }
        }
        // Arrays.asList keeps the array's fixed size and any null slots.
        if(columnSortOrder!=null){
            this.sortOrder= Arrays.asList(columnSortOrder);
        }
    }

    private static TableColumnDefForTNode buildColumnDefFromTNode(String tableName, TableManagerContext aTableContext,
            Map<Path, Boolean> resolvedSortPaths, ViewsContext viewsContext, UIRequestSortCriteriaHelper helper, TNode tNode,
            boolean isSortedByRelevancy) {
        // A direction is used only when this node's path is among the sort paths and the sort is
        // not by relevancy. Sortability is decided by the helper from the view's custom definition
        // and the container instance.
        Boolean sorting = TableColumnDef.SORT_DIRECTION_NONE;
        if (!isSortedByRelevancy && resolvedSortPaths.get(tNode.getPathInAdaptation()) != null) {
            sorting = resolvedSortPaths.get(tNode.getPathInAdaptation());
        }
        TableColumnDefForTNode columnDef = new TableColumnDefForTNode(aTableContext, tableName, tNode, helper.isSortableNode(tNode,
                viewsContext.getCustomViewDefinition(), aTableContext.getContainerInstance()), sorting);
        columnDef.setWidth(aTableContext.getTableSettings().getColumnWidth(columnDef.getId()));
        return columnDef;
    }

    /**
     * Returns null when there are no sort criteria; otherwise the column at criterion 0, which is
     * itself null if that path matched no node column.
     */
    public TableColumnDef getPrimarySortedOrNull() {
        if (this.sortOrder == null || this.sortOrder.isEmpty()) {
            return null;
        }
        return this.sortOrder.get(0);
    }

    public final TableColumnDef[] getDisplayOrder() {
        // Fixed columns come first, then main columns, each in list order; with 2 fixed and 3 main
        // columns, the main columns fill indexes 2 to 4.
        TableColumnDef[] ret = new TableColumnDef[this.fixedColumns.size() + this.mainColumns.size()];
        int i = 0;
        for (TableColumnDef fixedColumn : this.fixedColumns) {
            ret[i] = fixedColumn;
            i++;
        }
        for (TableColumnDef mainColumn : this.mainColumns) {
            ret[i] = mainColumn;
            i++;
        }
        return ret;
    }

    public boolean hasFixedColumns() {
        return !this.fixedColumns.isEmpty();
    }

    public final boolean hasMainColumns() {
        return !this.mainColumns.isEmpty();
    }

    public final List<TableColumnDef> getFixedColumns() {
        return this.fixedColumns;
    }

    public final List<TableColumnDef> getMainColumns() {
        return this.mainColumns;
    }
}
