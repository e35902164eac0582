/*
 * Renders the second cleanup step, where the user reviews the tables chosen on the selection page
 * before the cleanup runs. The content reads the selected table strings from the CleanUpContext
 * and writes a check message and a chart with columns for schema name, dataset reference and table
 * path. The bottom bar lets the user go back to change the selection, or proceed to the wait step
 * after a confirmation prompt.
 */
package com.valbenia.manager.admin.cleanup;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.cache.table.TodoTransactions;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.instance.Repository;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

import java.util.List;

final class UICleanUpObsoleteBlocsSummary extends UIAbstractFormComponentInWorkspace { // package
                                                                                       // scope
// === getTitle ================================================================================
@Override
protected UIFormLabelSpec getTitle(
    ManagerContext managerContext,
    UIBuilder uiBuilder,
    boolean doHtmlEscape)
{
    // The step-2 label follows the localized summary title, separated by one space.
    return new UIFormLabelSpec(uiBuilder
        .getMessageLocalized(AdminMessages.get_Admin_CleanUp_Title_Summary_ObsoleteBlocks()) + " "
        + uiBuilder.getMessageLocalized(AdminMessages.get_Admin_CleanUp_Step2()));
}

// === getFormBottomBarSpec ====================================================================
@Override
protected UIFormBottomBarSpec getFormBottomBarSpec(
    ManagerContext managerContext,
    UIBuilder uiBuilder)
{
    // Back action: it submits cleanUp_obsoleteBlocs_changeSelection.
    UIButtonSpecSubmit cancelButton = UIButtonSpecBridge.newUIButtonSpecSubmit(
        AdminMessages.get_Admin_CleanUp_Button_ChangeSelecton(),
        FSMCleanUp.EVENTS.cleanUp_obsoleteBlocs_changeSelection);

    UIButtonSpecSubmit executeButton = UIButtonSpecBridge.newUIButtonSpecSubmit(
        AdminMessages.get_Admin_CleanUp_Button_Proceed(),
        FSMCleanUp.EVENTS.cleanUp_obsoleteBlocs_wait);

    // Proceed is the default button, so it is the form's primary action.
    executeButton.setDefaultButton(true);

    // The confirmation text combines a warning and a question. The separator passed between them
    // is the two characters backslash and n, not a newline character.
    executeButton.setConfirmationMessage(
        AdminMessages.get_Admin_CleanUp_DeleteForCleanUp_Confirm(
            AdminMessages.get_Admin_CleanUp_DeleteForCleanUp_Confirm_Warning(),
            "\\n",
            AdminMessages.get_Admin_CleanUp_DeleteForCleanUp_Confirm_Question()));

    UIFormBottomBarSpec bar = new UIFormBottomBarSpec();
    // Change-selection is placed as the back action and proceed as the forward action, both with
    // the flag set to true.
    bar.addActionBack(cancelButton, true);
    bar.addActionForward(executeButton, true);
    return bar;
}

// === doResponseInWorkspaceFormContent ========================================================
@Override
protected void doResponseInWorkspaceFormContent(
    ManagerContext managerContext,
    UIBuilder uiBuilder)
{
    CleanUpContext cleanUpContext = managerContext.getAdministrationContext().getCleanUpContext();
    // These are the strings the select rule stored, one per checked checkbox.
    List<String> tables = cleanUpContext.getSelected_obsoleteBlocsTables();
    buildSummaryChart(uiBuilder, tables, managerContext.getRepository());
}

// === Chart of tables =========================================================================
private void buildSummaryChart(
    UIBuilder uiBuilder,
    List<String> selectedTables,
    Repository aRepository)
{
    uiBuilder.add_cr().add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
    uiBuilder.add_cr().add("<p>");

    uiBuilder.add(AdminMessages.get_Admin_CleanUp_Summary_Check());

    uiBuilder.add_cr().add("</p>");

    // Chart
    uiBuilder.add("<table class=\"" + UICSSClasses.TABLE.ESSENTIAL + " "
        + UICSSClasses.TABLE.VERT_ALIGN_TOP + " " + UICSSClasses.TABLE.FULL_WIDTH + "\">");

    // Headers
    uiBuilder.add("<tr>");
    uiBuilder.add("<th>")
        .add(AdminMessages.get_Admin_CleanUp_Summary_ObsoleteBlocks_SchemaName())
        .add("</th>");
    uiBuilder.add("<th>")
        .add(AdminMessages.get_Admin_CleanUp_Summary_ObsoleteBlocks_InstanceRef())
        .add("</th>");
    uiBuilder.add("<th>").add(AdminMessages.get_Admin_CleanUp_Summary_ObsoleteBlocks_TablePath())
        .add("</th>");
    uiBuilder.add("</tr>");

    TodoTransactions.jfb("Adapt this code that no longer compiles");
    uiBuilder.add_cr().add("</table>");

    uiBuilder.add_cr().add("</div>");
}

}
