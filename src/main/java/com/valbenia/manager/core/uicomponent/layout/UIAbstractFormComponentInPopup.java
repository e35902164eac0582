/*
 * Renders the content of a popup form. It first scans the builder's validation context for errors
 * that are not tied to a value. If none is found, it falls back to the inherited workspace form
 * rendering. If one is found, it writes a status summary and, unless isClosingPopupIfError is
 * overridden to return false, emits scripts that hand the messages to the parent window and close
 * the popup instead of rendering the form.
 */
package com.valbenia.manager.core.uicomponent.layout;

import com.onwbp.base.validation.ValidationContext;
import com.onwbp.base.validation.ValidationItem;
import com.onwbp.base.validation.ValidationItemsIterator;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIStatusSummary;
import com.valbenia.manager.core.context.ManagerContext;

/** Abstract component of a popup form. */
public abstract class UIAbstractFormComponentInPopup extends UIAbstractFormComponentInWorkspace
{
    @Override
    protected final void doResponseInWorkspaceContent(ManagerContext aContext, UIBuilder aBuilder)
    {
    	if (hasGlobalError(aBuilder))
    	{
            UIStatusSummary statusBar = new UIStatusSummary();
            statusBar.doResponse(aBuilder);
            if (isClosingPopupIfError())
            {
                aBuilder.addJS_cr("EBX_UserMessageManager.copyMessagesTo(parent.EBX_UserMessageManager);");
                aBuilder.addJS_cr("parent.EBX_UserMessageManager.showUnreadMessages();");
                aBuilder.addJS_cr("parent.EBX_Utils.closeInternalPopup();");
                // Returning here skips the form entirely, so the popup output holds only the
                // status summary and the closing scripts.
                return;
    		}
    	}    	
    	super.doResponseInWorkspaceContent(aContext, aBuilder);
    }
    
    /** Indicates if there is an error that is not related to a value. */
    private boolean hasGlobalError(UIBuilder aBuilder)
    {
        ValidationContext vc = aBuilder.getValidationContext();
        // Try-with-resources closes the iterator on every exit, including the early return when
        // the first global error is found.
        try (ValidationItemsIterator errors = vc.getValidationItemsIterator())
        {
            while (errors.hasNext())
            {
                ValidationItem vi = errors.next();
                if (!vi.isValueRelated() && vi.isError())
                {
                    return true;
                }
            }
        }
        return false;
    }

    /** Indicates if the popup should be closed if there is an error */
    protected boolean isClosingPopupIfError()
    {
        return true;
    }
    
    @Override
    protected final boolean isDisplayingLayoutButton()
    {
        return false;
    }
    
}
