/*
 * Supplies the localized title and description of the directory web service to the simple WSDL
 * administration base class.
 */
package com.valbenia.manager.dataservices.uicomponent.wsdl;

import com.onwbp.base.text.UserMessage;
import com.valbenia.i18n.manager.UIDataServicesMessages;

public final class UIDirectoryWSDL extends UISimpleAdministrationWSDL
{
    
    @Override
    protected UserMessage getDescription()
    {
        return UIDataServicesMessages.get_Ds_Directory_Description();
    }
    
    @Override
    protected UserMessage getTitle()
    {
        return UIDataServicesMessages.get_Ds_Directory();
    }
}
