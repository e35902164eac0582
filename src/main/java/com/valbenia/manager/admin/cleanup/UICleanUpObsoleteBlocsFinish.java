/*
 * Renders the last step of the obsolete-blocks cleanup. It writes a title that joins the localized
 * finish title with the step-3 label, and a text container holding the finish message.
 */
package com.valbenia.manager.admin.cleanup;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractComponentInWorkspace;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormLabelSpec;

final class UICleanUpObsoleteBlocsFinish extends UIAbstractComponentInWorkspace { // package scope

@Override
protected UIFormLabelSpec getTitle(
    ManagerContext managerContext,
    UIBuilder uiBuilder,
    boolean doHtmlEscape)
{
    // The two localized labels are joined with a single space, giving "<finish title> <step 3
    // label>".
    return new UIFormLabelSpec(
        uiBuilder.getMessageLocalized(AdminMessages.get_Admin_CleanUp_Title_Finish()) + " "
            + uiBuilder.getMessageLocalized(AdminMessages.get_Admin_CleanUp_Step3()));
}

@Override
protected void doResponseInWorkspaceContent(
    ManagerContext managerContext,
    UIBuilder uiBuilder)
{
    uiBuilder.add_cr().add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
    uiBuilder.add_cr().add("<p>");

    // The finish message is written inside one paragraph in the text container, and both are
    // closed in reverse order.
    uiBuilder.add(AdminMessages.get_Admin_CleanUp_Finish());

    uiBuilder.add_cr().add("</p>");
    uiBuilder.add_cr().add("</div>");
}

}
