/*
 * Answers Ajax requests for the dataspace navigation tree. A collapse event reads the line index
 * request parameter and finds that line in the context's Ajax tree register. It marks the line
 * closed there, so the closed state outlives this request, and replies with an OK or error
 * document. Any other event builds a YUIDataSpaceTree and lets it write the expanded line into the
 * response.
 */
package com.valbenia.manager.core.ajax.tree;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import org.apache.axis.utils.StringUtils;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.uicomponent.tree.YUIDataSpaceTree;
import com.valbenia.manager.dataSpaces.fsm.DataSpacesEventNames;

public final class AjaxDataSpaceTreeExpander extends AjaxInstanceContentTreeExpander
{

    // //////////////////////////////////
    // Constructors
    // //////////////////////////////////

    public AjaxDataSpaceTreeExpander()
    {
        super();
    }

    // //////////////////////////////////
    // API
    // //////////////////////////////////

    @Override
    public void doManagerResponse(ManagerContext aContext, UIBuilder aBuilder)
    {
        if(DataSpacesEventNames.homeTree_collapse.equals(aBuilder.getIncomingEvent().getEventName()))
        {
            AjaxResponseDocumentBuilder responseBuilder = new AjaxResponseDocumentBuilder();
            String lineID = aBuilder.getOptionalRequestParameterValue(MainParameterNames.ajaxTree_lineIndex.getName());
            // A missing or empty index gets a localized error document, and no lookup is made.
            if(StringUtils.isEmpty(lineID))
            {
                responseBuilder.setErrorDocument(aBuilder.getMessageLocalized(RulesMessages.get__ajaxTree_Error_NoTreeLineID()));
                aBuilder.add(responseBuilder.getDocumentAsString());
            }
            else
            {
                AjaxTreeRegisteredLine treeLine = aContext.getAjaxTreeRegister().getRegisteredTreeLineAtIndex(AjaxTreeNames.DATASPACE_TREE_NAME,
                        lineID);
                // An index with no registered line in the dataspace tree gives an error document,
                // not an exception.
                if(treeLine == null)
                {
                    responseBuilder.setErrorDocument("Line not found for index [" + lineID + "]", true);
                }
                else
                {
                    treeLine.setIsOpen(false);
                    responseBuilder.setStandardRequestResponseDocument("OK");
                }
                aBuilder.add(responseBuilder.getDocumentAsString());
            }
        }
        else
        {
            // In this branch the response builder is handed to expandTreeLine, and nothing is
            // added to aBuilder here directly.
            AjaxResponseDocumentBuilder responseBuilder = new AjaxResponseDocumentBuilder();
    
            // Build the tree
            YUIDataSpaceTree treeUI = new YUIDataSpaceTree(AjaxTreeNames.DATASPACE_TREE_NAME, UILayoutConstants.NAVIGATION.DIV_NAVIGATION_TREE, aContext, aBuilder);
    
            treeUI.expandTreeLine(responseBuilder, aContext, aBuilder);
        }
    }

}
