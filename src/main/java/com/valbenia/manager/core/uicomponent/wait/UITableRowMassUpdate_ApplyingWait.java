/*
 * Wait page shown while a mass update is applied. The page text reports how many changes go to how
 * many records, both read from the mass update table context. The base wait page then requests the
 * table_records_massUpdate_apply event link automatically.
 */
package com.valbenia.manager.core.uicomponent.wait;

import com.onwbp.adaptation.CfnChangeSet;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * Possible page to display while waiting for the completion of the mass update.<br/>
 *                    
 */
public final class UITableRowMassUpdate_ApplyingWait extends UIAbstractWaitPage
{


    /* (non-Javadoc)
     * @see com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage#getPageText(com.valbenia.manager.core.context.ManagerContext, com.onwbp.core.ui.UIBuilder)
     */
    @Override
    protected String getPageText( final ManagerContext managerContext, final UIBuilder builder )
    {
        final TableManagerContext activeTableManagerContext = managerContext.getTableManagerContextForMassUpdate();
        final CfnChangeSet changeSet = activeTableManagerContext.getMassUpdateChangeSelection();
        final TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
        // Before the counts are read, the selection paths from the current table context are
        // copied into the mass update context. Each time the text is rendered, that context is
        // therefore left with the current selection.
        activeTableManagerContext.setMassUpdateSelectionPaths(tableManagerContext.getMassUpdateSelectionPaths());
        
        // Both numbers go into the message as strings; for example, 3 changes on 40 selected
        // records pass "3" and "40".
        final int changesQty = changeSet.getNumberOfChanges();
        final int targetQty = activeTableManagerContext.getRecordsSelection().getNumberOfSelectedRecords();
        
        return  
                builder.getMessageLocalized( UiMessages.get_UITableEditor_Action_MassUpdate_Applying_Text( changesQty + "", targetQty + "" ) ) + "<br/><br/>" 
                        + builder.getDisplayPolicy().formatUserMessage( 
                                EbxMessages.get__general_PleaseWait() );
    }

    /* (non-Javadoc)
     * @see com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage#getRequestLink(com.valbenia.manager.core.context.ManagerContext, com.onwbp.core.ui.UIBuilder)
     */
    @Override
    protected String getRequestLink( final ManagerContext managerContext, final UIBuilder builder )
    {
        // The link fires the event that applies the mass update change set once the wait page has
        // been shown.
        return builder.getRequestLink( MainEventNames.table_records_massUpdate_apply );
    }
    
    /* (non-Javadoc)
     * @see com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage#getTitle(com.valbenia.manager.core.context.ManagerContext, com.onwbp.core.ui.UIBuilder, boolean)
     */
	@Override
	protected UIFormLabelSpec getTitle(ManagerContext managerContext,
			UIBuilder builder, boolean doEscapeHTML) {
		return new UIFormLabelSpec(
				UiMessages.get_UITableEditor_Action_MassUpdate_Applying_Title());
	}
	

}
