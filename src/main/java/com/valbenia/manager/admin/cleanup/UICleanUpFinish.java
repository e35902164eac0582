/*
 * Renders the third and last step of the cleanup: a title made of the localized finish title and
 * step label, and a text container holding a single paragraph with the localized finish message.
 */
package com.valbenia.manager.admin.cleanup;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractComponentInWorkspace;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormLabelSpec;

final class UICleanUpFinish extends UIAbstractComponentInWorkspace
{

    @Override
    protected UIFormLabelSpec getTitle(final ManagerContext ctx, final UIBuilder ui, final boolean doHtmlEscape)
    {
        return new UIFormLabelSpec(ui.getMessageLocalized(AdminMessages.get_Admin_CleanUp_Title_Finish()) + " " //$NON-NLS-1$
                                   + ui.getMessageLocalized(AdminMessages.get_Admin_CleanUp_Step3()));
    }

    @Override
    protected void doResponseInWorkspaceContent(final ManagerContext ctx, final UIBuilder ui)
    {
        // Same container and paragraph markup as the summary headers, so the finish text matches
        // the earlier steps' layout.
        ui.add_cr()
          .add("<div class=\"") //$NON-NLS-1$
          .add(UICSSClasses.CONTAINER_WITH_TEXT)
          .add("\">"); //$NON-NLS-1$
        ui.add_cr()
          .add("<p>"); //$NON-NLS-1$
        ui.add(AdminMessages.get_Admin_CleanUp_Finish());
        ui.add_cr()
          .add("</p>"); //$NON-NLS-1$
        ui.add_cr()
          .add("</div>"); //$NON-NLS-1$
    }

}
