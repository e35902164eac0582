/*
 * Supplies the localized title and description for the user interface entry among the simple
 * administration WSDL components.
 */
package com.valbenia.manager.dataservices.uicomponent.wsdl;

import com.onwbp.base.text.UserMessage;
import com.valbenia.i18n.manager.UIDataServicesMessages;

/**
 * The Class UIUserInterfaceWSDL.
 */
public class UIUserInterfaceWSDL extends UISimpleAdministrationWSDL 
{
	@Override
	protected UserMessage getDescription() 
	{
		return UIDataServicesMessages.get_Ds_UserInterface_Description();
	}

	@Override
	protected UserMessage getTitle() 
	{
		return UIDataServicesMessages.get_Ds_UserInterface();
	}
}
