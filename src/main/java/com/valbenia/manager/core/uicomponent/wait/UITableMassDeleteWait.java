/*
 * Wait page shown while a mass delete runs. The base wait page displays the text built here and
 * then requests the mass delete service link automatically, keeping the session alive while it
 * waits. The message wording depends on how many records the current table context has selected.
 */
package com.valbenia.manager.core.uicomponent.wait;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.service.definition.builtin.UslMassDelete;

/**
 * Possible page to display while waiting for the completion of the mass delete.<br/>
 *             
 */
public final class UITableMassDeleteWait extends UIAbstractWaitPage
{

    /* (non-Javadoc)
     * @see com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage#getPageText(com.valbenia.manager.core.context.ManagerContext, com.onwbp.core.ui.UIBuilder)
     */
    @Override
    protected String getPageText( final ManagerContext managerContext, final UIBuilder builder )
    {
        final int numberOfSelectedRecords =
                managerContext.getTableManagerContext().getRecordsSelection().getNumberOfSelectedRecords();
        // More than one selected record picks the plural message, with the count passed as a
        // string; for example, 5 records pass "5". A count of 0 or 1 falls through to the
        // single-record message.
        if ( numberOfSelectedRecords > 1 )
        {
            return  
                    builder.getMessageLocalized( UiMessages.get_UITableEditor_Action_MassDelete_Applying_Text_Plurial( numberOfSelectedRecords + "" ) ) + "<br/><br/>" 
                            + builder.getDisplayPolicy().formatUserMessage( 
                                    EbxMessages.get__general_PleaseWait() );
        }
        return  
                builder.getMessageLocalized( UiMessages.get_UITableEditor_Action_MassDelete_Applying_Text_Single() ) + "<br/><br/>" 
                        + builder.getDisplayPolicy().formatUserMessage( 
                                EbxMessages.get__general_PleaseWait() );
    }

    /* (non-Javadoc)
     * @see com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage#getRequestLink(com.valbenia.manager.core.context.ManagerContext, com.onwbp.core.ui.UIBuilder)
     */
    @Override
    protected String getRequestLink( final ManagerContext managerContext, final UIBuilder builder )
    {
        // The link targets the built-in mass delete service event, so the deletion starts only
        // once the wait page has loaded.
        return builder.getRequestLink( UslMassDelete.table_records_massDelete );
    }
    
    /* (non-Javadoc)
     * @see com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage#getTitle(com.valbenia.manager.core.context.ManagerContext, com.onwbp.core.ui.UIBuilder, boolean)
     */
	@Override
	protected UIFormLabelSpec getTitle(ManagerContext managerContext,
			UIBuilder builder, boolean doEscapeHTML) {
		return new UIFormLabelSpec(
				UiMessages.get_UITableEditor_Action_MassDelete_Applying_Title());
	}

}
