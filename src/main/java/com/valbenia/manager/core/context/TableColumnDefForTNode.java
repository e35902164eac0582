/*
 * Describes a table column backed by a schema node, with an id unique per table and node index, a
 * label carrying a documentation pane, and a search flag. The table and session are captured from
 * the context at construction and are used only to ask whether the node can be quick-searched.
 * getLabel instead reads everything from the context passed to it.
 */
package com.valbenia.manager.core.context;

import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.xpath.QuickSearchFilter;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.definition.Type;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.valbenia.cce.cache.table.TblTable;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormLabelSpecBridge;

public final class TableColumnDefForTNode extends TableColumnDef {
    private static final String TABLE_FIELD_INDICATOR = "_tableField_"; //$NON-NLS-1$
    private final TblTable table;
    private final TNode tNode;
    private final SessionImpl session;

    /**
     * Returns an unique identifier for the specified {@link TNode} and table name.<br/>
     * 
     * @param tableName
     * @param tNode
     * @return
     */
    public static String getTNodeFieldId(String tableName, TNode tNode) {
        // The id joins the table name, a fixed marker and the node's index in the tree, so table
        // Product with node index 3 gives Product_tableField_3.
        return tableName + TABLE_FIELD_INDICATOR + tNode.getIndexInTree();
    }

    /**
     * Constructor
     * 
     * @param tableName
     * @param tNode
     */
    public TableColumnDefForTNode(TableManagerContext tableManagerContext, String tableName, TNode tNode,
            boolean sortable, Boolean sorting) {
        super(getTNodeFieldId(tableName, tNode), sortable, sorting);
        this.table = tableManagerContext.getTable();
        this.tNode = tNode;
        this.session = tableManagerContext.getSession();
    }

    @Override
    public UIFormLabelSpec getLabel(final String aTableName, final TableManagerContext aContext,
            final DisplayPolicyImpl aDisplayPolicy) {
        UIFormLabelSpec.DocumentationPane docPane;
        docPane = UIFormLabelSpecBridge.createDocumentationPane(
                aContext.getTable().getContainerAdaptation().getHome().getKey(),
                aContext.getTable().getContainerAdaptation().getAdaptationName(), aContext
                        .getContainerInstance().getContentType(), aTableName, getTNode()
                        .getPathInSchema(), true);

        return new UIFormLabelSpec(docPane, aDisplayPolicy.getSchemaNodeLabelOrName(this.tNode));
    }

    @Override
    public boolean hasNoSearchTag() {
        // True when the quick-search filter reports that this node is not searchable for the
        // captured table and session.
        return !QuickSearchFilter.isSearchable(this.table, this.tNode, this.session);
    }

    /**
     * Returns the {@link TNode} involved in the current object.
     * 
     * @return
     */
    public final TNode getTNode() {
        return this.tNode;
    }

    /**
     * Returns the {@link Type} involved in the current object.
     * 
     * @return
     */
    public Type getType() {
        return this.tNode.getType();
    }
}
