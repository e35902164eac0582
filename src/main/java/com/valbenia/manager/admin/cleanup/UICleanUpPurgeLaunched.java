/*
 * Shows the result of launching a purge using only the messages held in the request's validation
 * context. The first message becomes the title, and all of them, in order, form the body. The
 * launch-purge rule reports its outcome this way, so this page keeps no state of its own.
 */
package com.valbenia.manager.admin.cleanup;

import com.onwbp.base.text.UserMessage;
import com.onwbp.base.validation.ValidationItem;
import com.onwbp.base.validation.ValidationItemsIterator;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractComponentInWorkspace;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormLabelSpec;

public final class UICleanUpPurgeLaunched extends UIAbstractComponentInWorkspace {

// === doResponseInWorkspaceContent ============================================================
@Override
protected void doResponseInWorkspaceContent(
    ManagerContext managerContext,
    UIBuilder uiBuilder)
{
    uiBuilder.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
    // Afficher tous les messages ajoutés par les rules
    try (ValidationItemsIterator iter =
        uiBuilder.getValidationContext().getValidationItemsIterator()) {
        while (iter.hasNext()) {
            ValidationItem item = iter.next();
            uiBuilder.add(item.getMessage().formatMessage(uiBuilder.getLocale()));
            // Breaks are written only between messages, so the last one is not followed by
            // separators.
            if (iter.hasNext()) {
                uiBuilder.add("<br/>").add("<br/>");
            }
        }
    }
    uiBuilder.add("</div>");
}

// === getTitle ================================================================================
@Override
protected UIFormLabelSpec getTitle(
    ManagerContext managerContext,
    UIBuilder uiBuilder,
    boolean doHtmlEscape)
{
    // Utiliser le premier message comme titre
    try (ValidationItemsIterator iter =
        uiBuilder.getValidationContext().getValidationItemsIterator()) {
        while (iter.hasNext()) {
            ValidationItem item = iter.next();
            // Utiliser le format du message comme titre;
            UserMessage title = item.getMessage();
            return new UIFormLabelSpec(title.formatMessage(uiBuilder.getLocale()));
        }
    }
    // When there are no messages, there is no title.
    return null;
}
}
