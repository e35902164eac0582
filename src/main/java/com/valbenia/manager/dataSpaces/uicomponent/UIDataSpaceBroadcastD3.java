/*
 * Wait page shown before a D3 broadcast of the selected dataspace or snapshot. UIAbstractWaitPage
 * takes its text, title and target link from the three overrides. Only the text depends on the
 * selected home.
 */
package com.valbenia.manager.dataSpaces.uicomponent;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage;
import com.valbenia.manager.dataSpaces.fsm.DataSpacesEventNames;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * Slave Dataspace - wait page shown before the D3 broadcast of the selected dataspace or snapshot.<br>
 * <br>
 * Provides the request link toward the broadcast execution.
 */
public final class UIDataSpaceBroadcastD3 extends UIAbstractWaitPage
{

    @Override
    protected String
    getPageText(ManagerContext context, UIBuilder builder)
    {
        AdaptationHome home = context.getSelectedHome();
        
        // A home that is a version is a snapshot, so it gets the snapshot validation text; every
        // other home gets the dataspace text.
        if (home.isVersion())
        {
            return builder.getMessageLocalized(UiMessages
                .get_UIDataSpaceInformations_Actions_D3_Broadcast_Snapshot_Validation());
        }
        else
        {
            return builder.getMessageLocalized(UiMessages
                .get_UIDataSpaceInformations_Actions_D3_Broadcast_DataSpace_Validation());
        }
    }


    @Override
    protected
    String getRequestLink(ManagerContext context, UIBuilder uiBuilder)
    {
        // The wait page leads to this link, which sends the d3_broadcastHomeExecute event.
        return uiBuilder
            .getRequestLink(DataSpacesEventNames.d3_broadcastHomeExecute);
    }


    @Override
    protected UIFormLabelSpec
    getTitle(ManagerContext context, UIBuilder uiBuilder, boolean isInViewMode)
    {
        return new UIFormLabelSpec(UiMessages.get_UIDataSpaceInformations_Actions_D3_Broadcast());
    }
    
}
