/*
 * Describes the data space web service operations for the WSDL administration page. It gives the
 * base class a localized title and an HTML fragment that lists the operations.
 */
package com.valbenia.manager.dataservices.uicomponent.wsdl;

import com.onwbp.base.text.UserMessage;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UIDataServicesMessages;
import com.valbenia.manager.core.context.ManagerContext;

public final class UIDataSpaceWSDL extends UIAdministrationWSDL
{

    /**
     * Appends markup straight to the builder and returns nothing, so the structure of the fragment
     * depends only on the order of these calls: an introductory paragraph, then one unordered
     * list.
     */
    @Override
    protected void doResponseDescription(ManagerContext pContext, UIBuilder pWriter)
    {
        pWriter.add("<p>")
               .add(UIDataServicesMessages.get_Ds_DataSpace_Operations())
               .add("</p>");
        // Nine list items follow in a fixed order, and each add chain opens and closes its own li.
        // Adding or removing an operation therefore means touching exactly one chain.
        pWriter.add("<ul>");
        pWriter.add("    <li>")
               .add(UIDataServicesMessages.get_Ds_DataSpace_Operations_CreateDataSpace())
               .add("</li>");
        pWriter.add("    <li>")
               .add(UIDataServicesMessages.get_Ds_DataSpace_Operations_CreateSnapshot())
               .add("</li>");
        pWriter.add("    <li>")
               .add(UIDataServicesMessages.get_Ds_DataSpace_Operations_CloseDataSpace())
               .add("</li>");
        pWriter.add("    <li>")
               .add(UIDataServicesMessages.get_Ds_DataSpace_Operations_CloseSnapshot())
               .add("</li>");
        pWriter.add("    <li>")
               .add(UIDataServicesMessages.get_Ds_DataSpace_Operations_MergeDataSpace())
               .add("</li>");
        pWriter.add("    <li>")
               .add(UIDataServicesMessages.get_Ds_DataSpace_Operations_ValidateDataSpace())
               .add("</li>");
        pWriter.add("    <li>")
               .add(UIDataServicesMessages.get_Ds_DataSpace_Operations_ValidateDataSet())
               .add("</li>");
        pWriter.add("    <li>")
               .add(UIDataServicesMessages.get_Ds_DataSpace_Operations_LockDataSpace())
               .add("</li>");
        pWriter.add("    <li>")
               .add(UIDataServicesMessages.get_Ds_DataSpace_Operations_UnlockDataSpace())
               .add("</li>");
        pWriter.add("</ul>");
    }
    
    /**
     * Returns the localized heading for this page. It takes no context, so the title is the same
     * whatever data space is involved.
     */
    @Override
    protected UserMessage getTitle()
    {
        return UIDataServicesMessages.get_Ds_DataSpace();
    }
    
}
