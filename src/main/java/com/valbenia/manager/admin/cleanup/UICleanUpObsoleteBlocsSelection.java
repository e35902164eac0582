/*
 * Builds the first cleanup step: a form listing candidate tables with obsolete blocks as a
 * three-level tree of schema, dataset and table. The candidates come from the CleanUpContext map
 * that the prepare rule fills. Each table gets a checkbox whose value is the repository's unique
 * string for that table, and all checkboxes share one request parameter, which the select rule
 * reads back as an array. An empty map yields an explanatory message instead of the tree, script
 * and select-all button. The bottom bar offers the submit button only when the repository reports
 * something to clean.
 */
package com.valbenia.manager.admin.cleanup;

import com.onwbp.adaptation.CfRepositoryBridge;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.schema.definition.SchemaName;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.cache.dataset.DstHeader;
import com.valbenia.cce.cache.table.TblHeader;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.manager.admin.uicomponent.UIAdminCSSConstants;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.UICSSComponents;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public final class UICleanUpObsoleteBlocsSelection extends UIAbstractFormComponentInWorkspace {

/**
 * Id of the div that wraps the tree markup; it is passed to ebx_displayYUITreeFromMarkup as
 * treeDivId and also prefixes the name of the generated JS function.
 */
protected final String treeDivId = UICSSCatalog.globalPrefix + "rtaRepositoryTreeForObsoleteBlocs";

// === getTitle ================================================================================
@Override
protected UIFormLabelSpec getTitle(
    ManagerContext managerContext,
    UIBuilder uiBuilder,
    boolean doHtmlEscape)
{
    return new UIFormLabelSpec(
        uiBuilder.getMessageLocalized(AdminMessages.get_Admin_CleanUp_Title_ObsoleteBlocks()) + " "
            + uiBuilder.getMessageLocalized(AdminMessages.get_Admin_CleanUp_Step1()));
}

// === doResponseInWorkspaceFormContent ========================================================
@Override
protected void doResponseInWorkspaceFormContent(
    ManagerContext managerContext,
    UIBuilder uiBuilder)
{
    CleanUpContext cleanUpContext = managerContext.getAdministrationContext().getCleanUpContext();
    // Keys are schemas, each mapping dataset headers to the table headers listed under them; the
    // nested loops below build the tree in that same order.
    Map<SchemaName, Map<DstHeader, List<TblHeader>>> map = cleanUpContext.
        getCandidateObsoleteBlocsTables();

    // With no candidates, only the message and its hint are written, joined by a line break; no
    // tree, checkboxes, button or script are produced.
    if (map.isEmpty()) {
        uiBuilder.add_cr().add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
        uiBuilder.add_cr().add("<p>");
        uiBuilder.add(AdminMessages.get_Admin_CleanUp_NoItems_ObsoleteBlocks_Message());
        uiBuilder.add("<br/>");
        uiBuilder.add(AdminMessages.get_Admin_CleanUp_NoItems_ObsoleteBlocks_Hint());
        uiBuilder.add_cr().add("</p>");
        uiBuilder.add_cr().add("</div>");
    }
    else {
        // Form rows
        uiBuilder.add_cr().add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_FORM_ROWS)
            .add("\">");

        uiBuilder.add_cr().add("<p>");

        // Script written through addJS from here until the closing brace forms the body of this
        // function, which is later handed to the tree initialiser as fn.
        String functionJSToExecute = treeDivId + "_JSToExecute";
        // JS Invocation to add 'All Selection Button'
        uiBuilder.addJS("function ").addJS(functionJSToExecute).addJS("() {");

        uiBuilder.add("<div");
        uiBuilder.add(" id=\"").add(UIAdminCSSConstants.PURGE_BUTTON_SELECT_ALL_CONTAINER_ID)
            .add("\"");
        uiBuilder.add(">");

        // The select-all action receives the parameter name shared by every table checkbox and
        // this button's own id, so the client function can find both.
        UIButtonSpec selectAll = new UIButtonSpecJSAction(
            EbxMessages.get__general_Select_SelectAll(),
            "ebx_selectAllCkbName(\""
                + FSMCleanUp.PARAMETERS.cleanUp_selected_obsoleteBlocs.getName() + "\", \""
                + UIAdminCSSConstants.PURGE_BUTTON_SELECT_ALL_ID + "\");");
        // This id has to match the one embedded in the JS call above, or the script cannot locate
        // the button.
        selectAll.setId(UIAdminCSSConstants.PURGE_BUTTON_SELECT_ALL_ID);
        uiBuilder.addButton(selectAll);

        uiBuilder.add("</div>");

        // Tree
        uiBuilder.add("<div id=\"").add(treeDivId).add("\">");

        uiBuilder.add_cr().add("<ul>");

        // Each schema becomes an expanded list item whose nested list holds one item per dataset,
        // labelled by its reference string, and each dataset's nested list holds one item per
        // table.
        Set<Entry<SchemaName, Map<DstHeader, List<TblHeader>>>> schemaEntries = map.entrySet();
        for (Entry<SchemaName, Map<DstHeader, List<TblHeader>>> schemaEntry : schemaEntries) {
            // Schema
            SchemaName schemaName = schemaEntry.getKey();
            Map<DstHeader, List<TblHeader>> instances = schemaEntry.getValue();

            uiBuilder.add_cr().add("<li class=\"expanded\">").add("<span>")
                .add(schemaName.getCanonicalUniqueName()).add("</span>");

            uiBuilder.add_cr().add("<ul>");

            Set<Entry<DstHeader, List<TblHeader>>> instanceEntries = instances.entrySet();
            for (Entry<DstHeader, List<TblHeader>> instanceEntry : instanceEntries) {
                // Instance
                DstHeader instanceRNode = instanceEntry.getKey();
                List<TblHeader> tables = instanceEntry.getValue();

                uiBuilder.add_cr().add("<li class=\"expanded\">").add("<span>")
                    .add(instanceRNode.getReference().getStringName()).add("</span>");

                uiBuilder.add_cr().add("<ul>");

                for (TblHeader table : tables) {
                    // Table
                    uiBuilder.add_cr().add("<li class=\"expanded\">");
                    uiBuilder.add_cr().add("<div>");
                    addCheckBox(managerContext, uiBuilder, table);
                    uiBuilder.add(UICSSComponents.DIV_LINE_FLOAT_ELEMENTS_MAINTAINER);
                    uiBuilder.add_cr().add("</div>");
                    uiBuilder.add("</li>");
                }
                // Closes the table list and its dataset item; the next closing does the same for
                // the schema level, so every opened ul and li is balanced.
                uiBuilder.add_cr().add("</ul>").add("</li>");
            }
            uiBuilder.add_cr().add("</ul>").add("</li>");
        }
        uiBuilder.add_cr().add("</ul>");

        uiBuilder.add_cr().add("</div>");

        uiBuilder.add_cr().add("</p>");
        uiBuilder.add_cr().add("</div>");

        // END JS Invocation to add All Selection button
        uiBuilder.addJS("}");
        if (StringUtils.isEmpty(functionJSToExecute)) {
            uiBuilder.addJS("YAHOO.util.Event.onDOMReady("
                + "ebx_displayYUITreeFromMarkup, {treeDivId:\"").addJS(treeDivId).addJS("\");");
        }
        else {
            // On DOM ready, the tree is built from the markup inside treeDivId, with the generated
            // function passed as fn.
            uiBuilder.addJS("YAHOO.util.Event.onDOMReady(ebx_displayYUITreeFromMarkup, {"
                + "treeDivId:\"").addJS(treeDivId).addJS("\", fn:").addJS(functionJSToExecute)
                    .addJS("});");
        }
    }
}

/**
 * Writes one labelled checkbox for a table. The value from formatUniqueStringForTableRNode is used
 * three ways: as the submitted value, as the key checked against the context's current selection
 * so already-selected tables render pre-checked, and inside the element id "ebx_branch_<value>".
 */
protected void addCheckBox(
    ManagerContext managerContext,
    UIBuilder uiBuilder,
    TblHeader tableRNode)
{
    CleanUpContext cleanUpContext = managerContext.getAdministrationContext().getCleanUpContext();

    uiBuilder.add("<div class=\"").add(UICSSClasses.SMALL_FORM_BUTTONS).add("\">");
    uiBuilder.add("<label class=\"ebx_CheckboxButton_Label\">");
    uiBuilder.add("<input");
    uiBuilder.add(" type=\"checkBox\"");
    // Every checkbox uses the same name, so a submit sends one value per checked table under that
    // parameter.
    uiBuilder.add(" name=\"")
        .add(FSMCleanUp.PARAMETERS.cleanUp_selected_obsoleteBlocs.getName())
        .add("\"");
    String value = CfRepositoryBridge.formatUniqueStringForTableRNode(tableRNode);
    uiBuilder.add(" value=\"").add(value).add("\"");
    if (cleanUpContext.isTableSelectedForObsoleteBlocsCleanUp(value)) {
        uiBuilder.add(" checked=\"checked\"");
    }
    uiBuilder.add(" id=\"ebx_branch_").add(value).add("\"");
    uiBuilder.add(" class=\"ebx_checkboxCustom\"");
    uiBuilder.add("/>");
    uiBuilder.add("<i class=\"ebx_checkboxDisplay\">&nbsp;</i>");
    // The visible label is the formatted path in schema of the table's root node.
    uiBuilder.add(tableRNode.getRootOrNullNode().getPathInSchema().format());
    uiBuilder.add("</label>");
    uiBuilder.add("</div>");
}

// === getFormBottomBarSpec ====================================================================
@Override
protected UIFormBottomBarSpec getFormBottomBarSpec(
    ManagerContext managerContext,
    UIBuilder uiBuilder)
{
    // The check asks the repository as a whole, not the candidate map, so whether the button
    // appears depends only on hasSomethingToClean. When nothing is reported, no bar spec is
    // returned.
    if (!hasSomethingToPurge(managerContext, uiBuilder)) {
        return null;
    }

    // The single in-place button submits cleanUp_obsoleteBlocs_submit together with the checked
    // checkbox values in the form.
    UIButtonSpecSubmit executeButton = UIButtonSpecBridge.newUIButtonSpecSubmit(
        AdminMessages.get_Admin_CleanUp_Button_ObsoleteBlocksCleanUp(),
        FSMCleanUp.EVENTS.cleanUp_obsoleteBlocs_submit);

    UIFormBottomBarSpec bar = new UIFormBottomBarSpec();
    bar.addActionInplace(executeButton);
    return bar;
}

private boolean hasSomethingToPurge(
    ManagerContext managerContext,
    UIBuilder uiBuilder)
{
    return CfRepositoryBridge.hasSomethingToClean(managerContext.getRepository());
}

}
