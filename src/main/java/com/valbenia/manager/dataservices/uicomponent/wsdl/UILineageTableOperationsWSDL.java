/*
 * Renders a form step that lists each table of the data services context as a row of checkboxes,
 * with one column per lineage operation, a checkbox per row and a select-all checkbox, all driven
 * by client script. doResponseInWorkspaceFormContent writes two header rows from the static
 * LINEAGE_OPERATIONS list, then calls addRowForTable for each table, which calls
 * addOperationForTable for each operation the lineage context allows. The instance field
 * isAllRowsSelected is reset before the rows are written and cleared by any row that has an
 * allowed but unselected operation, so the select-all box can only be checked after the last row.
 * Each operation checkbox submits a formatted table path under a name derived from that
 * operation's path, and the bottom bar submits them with a next event, adding a back event when
 * the context reports a lineage WSDL.
 */
package com.valbenia.manager.dataservices.uicomponent.wsdl;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.path.AspectKey;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.dataservices.util.wsdl.DslContext;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UIDataServicesMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.dataservices.context.DataServicesConstants;
import com.valbenia.manager.dataservices.context.DataServicesContext;
import com.valbenia.manager.dataservices.fsm.DataServicesEventNames;
import com.valbenia.schema.Path;
import com.valbenia.service.AccessPermission;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

import java.util.LinkedList;
import java.util.List;

/**
 * UI to select the operations associated to each table.
 */
@SuppressWarnings(
{ "javadoc", "nls"})
public final class UILineageTableOperationsWSDL
        extends
        UIAbstractFormComponentInWorkspace
{
    /**
     * Data structure to store the different lineage operations that can be edited on this UI. Each
     * operation is defined using a Path, an AspectKey and a label.
     */
    private static final class LineageOperation
    {
        /**
         * Schema path whose parameter name becomes the name attribute of this operation's
         * checkboxes, so the submitted table paths are grouped per operation.
         */
        private final Path          operationPath;

        /**
         * Compared against the data services constants to choose the permission check, and used as
         * the key for reading the currently selected table paths from the context.
         */
        private final AspectKey     operationAspectKey;

        /**
         * Shown as this operation's heading in the second header row.
         */
        private final UserMessageRef userLabel;

        private LineageOperation(Path aPath, AspectKey anAspectKey, UserMessageRef anUserLabel)
        {
            operationPath = aPath;
            operationAspectKey = anAspectKey;
            userLabel = anUserLabel;
        }

        private Path getPath()
        {
            return operationPath;
        }

        private AspectKey getAspectKey()
        {
            return operationAspectKey;
        }

        private UserMessageRef getUserLabel()
        {
            return userLabel;
        }

        /**
         * Insert, update and delete keys map to the create, update and delete checks; every other
         * key, such as select, count, get changes and credentials, falls back to the read check.
         */
        private boolean isAllowedByContext(DslContext aLineageContext, AdaptationTable aTable)
        {
            if (DataServicesConstants._ds_lineage_operations_insert.equals(operationAspectKey))
            {
                return (aLineageContext.isCreateAllowed(aTable));
            }
            if (DataServicesConstants._ds_lineage_operations_update.equals(operationAspectKey))
            {
                return (aLineageContext.isUpdateAllowed(aTable));
            }
            if (DataServicesConstants._ds_lineage_operations_delete.equals(operationAspectKey))
            {
                return (aLineageContext.isDeleteAllowed(aTable));
            }
            return (aLineageContext.isReadAllowed(aTable));
        }

    }

    private static final String EBX_LINEAGE_TABLE_HTML_ID             = "ebx_LineageTable";
    private static final String EBX_LINEAGE_TABLE_SELECT_ALL_INPUT_ID = "ebx_LineageTable_SelectAllInput";
    private static final String EBX_LINEAGE_TABLE_SELECT_ROW_CLASS    = "ebx_LineageTable_SelectRow";

    // Sets the column order for the header and for every row, so the cells stay aligned; the
    // static block adds seven operations, and the size of the list sets the colspan of the
    // operations header.
    private static final List<LineageOperation> LINEAGE_OPERATIONS               = new LinkedList<>();
    static
    {
        LINEAGE_OPERATIONS.add(new LineageOperation(DataServicesConstants._ds_lineage_operations_insertPath,
                DataServicesConstants._ds_lineage_operations_insert,
                UIDataServicesMessages.get_Ds_Data_Operations_InsertRecord()));
        LINEAGE_OPERATIONS.add(new LineageOperation(DataServicesConstants._ds_lineage_operations_selectPath,
                DataServicesConstants._ds_lineage_operations_select,
                UIDataServicesMessages.get_Ds_Data_Operations_SelectRecord()));
        LINEAGE_OPERATIONS.add(new LineageOperation(DataServicesConstants._ds_lineage_operations_updatePath,
                DataServicesConstants._ds_lineage_operations_update,
                UIDataServicesMessages.get_Ds_Data_Operations_UpdateRecord()));
        LINEAGE_OPERATIONS.add(new LineageOperation(DataServicesConstants._ds_lineage_operations_deletePath,
                DataServicesConstants._ds_lineage_operations_delete,
                UIDataServicesMessages.get_Ds_Data_Operations_DeleteRecord()));
        LINEAGE_OPERATIONS.add(new LineageOperation(DataServicesConstants._ds_lineage_operations_countPath,
                DataServicesConstants._ds_lineage_operations_count,
                UIDataServicesMessages.get_Ds_Data_Operations_CountRecords()));
        LINEAGE_OPERATIONS.add(new LineageOperation(DataServicesConstants._ds_lineage_operations_getChangesPath,
                DataServicesConstants._ds_lineage_operations_getChanges,
                UIDataServicesMessages.get_Ds_Data_Operations_GetChanges()));
        LINEAGE_OPERATIONS.add(new LineageOperation(DataServicesConstants._ds_lineage_operations_getCredentialsPath,
                DataServicesConstants._ds_lineage_operations_getCredentials,
                UIDataServicesMessages.get_Ds_Data_Operations_Credentials()));
    }

    // Instance state written by addRowForTable during a render and read at the end of the same
    // render.
    private boolean isAllRowsSelected              = true;

    @Override
    protected void doResponseInWorkspaceFormContent(ManagerContext inContext, UIBuilder inBuilder)
    {
        DataServicesContext dataServicesContext = inContext.getDataServicesContext();
        // Opens the container div, which is closed after the table.
        inBuilder.add_cr().add("<div class=\"" + UICSSClasses.CONTAINER_WITH_FORM_ROWS + "\">");

        List<TNode> tableList = dataServicesContext.getTableList();
        inBuilder.add_cr().add("<table ").add("class=\"").add(UICSSClasses.TABLE.ESSENTIAL)
                .add(" ").add(UICSSClasses.TABLE.FULL_WIDTH).add("\" ").add("id=\"")
                .add(EBX_LINEAGE_TABLE_HTML_ID).add("\"").add(">");
        inBuilder.add_cr().add("<tr>");
        // The select-all handler receives the table id and the select-all input id, so the script
        // can find the row and operation boxes inside that table.
        final String selectAllJavascript = "EBX_DataServices.onSelectAll('" //$NON-NLS-1$
                + EBX_LINEAGE_TABLE_HTML_ID + "','" + EBX_LINEAGE_TABLE_SELECT_ALL_INPUT_ID //$NON-NLS-1$
                + "');"; //$NON-NLS-1$
        // The first header cell spans both header rows and holds the select-all checkbox.
        inBuilder
                .add_cr()
                .add("<th rowspan=\"2\">")
                .add("<label class=\"ebx_CheckboxButton_Label\">")//
                .add("<input type=\"checkbox\"")//
                .add(" " + "id=\"" + EBX_LINEAGE_TABLE_SELECT_ALL_INPUT_ID + "\"")
                .add(" " + "class=\"" + "ebx_checkboxCustom" + "\"" + "onclick=\"" + selectAllJavascript
                        + "\"" + "/>")
                .add("<i class=\"ebx_checkboxDisplay\">&nbsp;</i>").add("</label>").add("</th>");

        // Reset before any row is written, because an earlier render on the same instance may have
        // left it false.
        isAllRowsSelected = true;
        inBuilder.add_cr().add("<th rowspan=\"2\">").add(UIDataServicesMessages.get_Ds_Data_Form_Tables()).add("</th>");
        // The colspan equals the number of operations (seven here), so the group heading covers
        // every label in the second header row.
        inBuilder.add_cr().add("<th colspan=\"" + LINEAGE_OPERATIONS.size() + "\">");
        inBuilder.add(UIDataServicesMessages.get_Ds_Data_Form_Operations());
        inBuilder.add_cr().add("</th>");
        inBuilder.add_cr().add("</tr>");

        inBuilder.add_cr().add("<tr>");
        // Second header row, one label per operation in list order, matching the cells written for
        // each table.
        for (LineageOperation lineageOperation : LINEAGE_OPERATIONS)
        {
            inBuilder.add_cr().add("<th style=\"border-left-width: 0px;\" >");
            inBuilder.add(lineageOperation.getUserLabel());
            inBuilder.add("</th>");
        }
        inBuilder.add_cr().add("</tr>");

        // Tables whose permission is hidden produce no row and leave isAllRowsSelected unchanged.
        for (TNode tableNode : tableList)
        {
            addRowForTable(tableNode, dataServicesContext, inBuilder);
        }

        inBuilder.add("</table>");// end of table
        inBuilder.add_cr().add("</div>");// end of container
        // Checked by script only after all rows are processed; an empty table list leaves the flag
        // true, so the box is checked.
        if (isAllRowsSelected)
        {
            inBuilder.addJS_cr("document.getElementById('" + EBX_LINEAGE_TABLE_SELECT_ALL_INPUT_ID
                    + "').checked = true;");
        }
    }

    @Override
    protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext inContext, UIBuilder inBuilder)
    {
        DataServicesContext dataServicesContext = inContext.getDataServicesContext();
        UIFormBottomBarSpec uiFormFooter = new UIFormBottomBarSpec();
        // The back action is added only when the context is in lineage WSDL mode; the next action
        // is always present.
        if (dataServicesContext.isLineageWSDL())
        {
            uiFormFooter.addActionBack(UIButtonSpecBridge.newUIButtonSpecSubmit(
                    UiMessages.get_UICommon_Button_Back(),
                    DataServicesEventNames.dataServices_lineage_back), true);
        }
        UIButtonSpecSubmit nextButton    = UIButtonSpecBridge.newUIButtonSpecSubmit(
                UiMessages.get_UICommon_Button_Next(),
                DataServicesEventNames.dataServices_lineage_submitTableOperations);
        nextButton.setDefaultButton(true);
        uiFormFooter.addActionForward(nextButton, true);
        return uiFormFooter;
    }

    @Override
    protected UIFormLabelSpec getTitle(ManagerContext inContext, UIBuilder inBuilder, boolean inDoEscapeHTML)
    {
        return new UIFormLabelSpec(UIDataServicesMessages.get_Ds_Lineage());
    }

    @Override
    protected LinkToDocumentation getLinkToDocumentation(DocumentationContext inContext)
    {
        return LinksToDocumentation.USER_DATASERVICE.USERDATASERVICE_ACTIONS_LINEAGE;
    }

    // Writes one table row: the row checkbox, the table label, then one cell per operation,
    // checked when the table's formatted path is in that operation's selection list. It reports an
    // incomplete row by clearing isAllRowsSelected.
    private void addRowForTable(TNode tableNode, DataServicesContext aDataServicesContext,
            UIBuilder anUIBuilder)
    {
        Adaptation adaptation = aDataServicesContext.getDataSet();
        AdaptationTable table = adaptation.getTable(tableNode.getPathInAdaptation());
        DslContext lineageContext = aDataServicesContext.getLineageContext();
        AccessPermission tableAccessPermission = lineageContext.getSession().getPermissions()
                .getNodeAccessPermission(tableNode, adaptation);
        DisplayPolicyImpl displayPolicy = anUIBuilder.getDisplayPolicy();

        boolean isAllOperationSelected = true;

        // Hidden tables return before any output, so they neither render a row nor affect the
        // select-all state.
        if (tableAccessPermission.isHidden())
        {
            return;
        }
        // The row checkbox id is the row class prefix, an underscore and the formatted table path,
        // which keeps it unique per table as long as the formatted paths differ.
        String rowSelectionId = EBX_LINEAGE_TABLE_SELECT_ROW_CLASS + "_" + tableNode.getPathInAdaptation().format();
        // The row handler receives the row class, the table path, this row's checkbox id, the
        // select-all id and the table id, so it can update the operation boxes and the select-all
        // box.
        String onSelectRow = new StringBuilder().append("EBX_DataServices.onSelectRow('").//
                append(EBX_LINEAGE_TABLE_SELECT_ROW_CLASS).append("','").//
                append(tableNode.getPathInAdaptation().format()).append("','").//
                append(rowSelectionId).append("','").//
                append(EBX_LINEAGE_TABLE_SELECT_ALL_INPUT_ID).append("','").//
                append(EBX_LINEAGE_TABLE_HTML_ID).//
                append("');").//
                toString();

        anUIBuilder.add_cr().add("<tr>");
        anUIBuilder.add_cr().add("<td style=\"text-align: center;\">");
        anUIBuilder.add("<label class=\"ebx_CheckboxButton_Label\">");
        anUIBuilder.add("<input type=\"checkbox\" " + //
                "id=\"" + rowSelectionId + "\" " + //
                "class=\"" + EBX_LINEAGE_TABLE_SELECT_ROW_CLASS + " ebx_checkboxCustom" + "\" " + //
                "onclick=\"" + onSelectRow + "\"/>");
        anUIBuilder.add("<i class=\"ebx_checkboxDisplay\">&nbsp;</i>");
        anUIBuilder.add("</label>");
        anUIBuilder.add("</td>");
        anUIBuilder.add("<td>");
        anUIBuilder.add(displayPolicy.getSchemaNodeLabelOrName(tableNode));
        anUIBuilder.add("</td>");
        // Cells follow the same operation order as the header, so column positions line up.
        for (LineageOperation lineageOperation : LINEAGE_OPERATIONS)
        {
            Path contextNodePath = lineageOperation.getPath();
            AspectKey contextKey = lineageOperation.getAspectKey();
            anUIBuilder.add("<td>");
            // An operation the context does not allow renders an empty cell and does not count
            // against the row's all-selected state.
            if (lineageOperation.isAllowedByContext(lineageContext, table))
            {
                // The context value under the aspect key is read as a list of formatted table
                // paths; the table is selected for this operation when its path is in the list.
                List<?> operationValues = (List<?>) aDataServicesContext.metaGet(contextKey);
                boolean isSelected = (operationValues
                        .contains(tableNode.getPathInAdaptation().format()));
                if (!isSelected)
                {
                    isAllOperationSelected = false;
                }
                addOperationForTable(tableNode, contextNodePath, contextKey, aDataServicesContext, rowSelectionId, anUIBuilder, isSelected);
            }
            else
            {
                anUIBuilder.add("&nbsp;");
            }
            anUIBuilder.add("</td>");
        }
        anUIBuilder.add("</tr>");
        // The row box is checked by script when every allowed operation is selected, so a row with
        // no allowed operations also counts as fully selected.
        if (isAllOperationSelected)
        {
            anUIBuilder.addJS_cr("document.getElementById('" + rowSelectionId + "').checked = true;");
        }
        else
        {
            isAllRowsSelected = false;
        }
    }

    // Writes one operation checkbox whose value is the formatted table path and whose name comes
    // from the operation path, pre-checked when isSelected is true.
    private void addOperationForTable(TNode tableNode, Path contextNodePath,
            AspectKey contextKey, DataServicesContext dataServiceContext, String rowSelectionId, UIBuilder anUIBuilder, boolean isSelected)
    {

        // The CSS class holds the formatted table path after a shared prefix, so the client script
        // can find every operation box of a row; the submitted value is the bare table path.
        String checkboxClasses = "ebx_checkboxCustom " + tableNode.getPathInAdaptation().format();
        // The operation handler receives the class string, the row class, this row's checkbox id,
        // the select-all id and the table id, so it can sync the row and select-all boxes after a
        // single box changes.
        String onclickFunction = new StringBuilder().append("EBX_DataServices.onSelectOperation('").
                append(checkboxClasses).append("','").
                append(EBX_LINEAGE_TABLE_SELECT_ROW_CLASS).append("','").
                append(rowSelectionId).append("','").
                append(EBX_LINEAGE_TABLE_SELECT_ALL_INPUT_ID).//
                append("','").append(EBX_LINEAGE_TABLE_HTML_ID).append("');").toString();

        anUIBuilder.add("<label class=\"ebx_CheckboxButton_Label\">");
        // Every checkbox in one operation column shares this name, so a submit sends that
        // operation's checked table paths together.
        anUIBuilder.add("<input type=\"checkbox\" " + //
                "class=\"").add(checkboxClasses).add("\" " + //
                        "value=\"").add(tableNode.getPathInAdaptation().format()).add("\" " + //
                                "name=\"").add(ParameterName.forPath(contextNodePath).getName()).add("\" " + //
                                        "onclick=\"").add(onclickFunction).add("\""
        );
        // Checked state is written server-side here, while the row and select-all boxes are
        // checked by script.
        if (isSelected)
        {
            anUIBuilder.add(" checked");
        }
        anUIBuilder.add("/>");
        anUIBuilder.add("<i class=\"ebx_checkboxDisplay\">&nbsp;</i>");
        anUIBuilder.add("</label>");
    }

}
