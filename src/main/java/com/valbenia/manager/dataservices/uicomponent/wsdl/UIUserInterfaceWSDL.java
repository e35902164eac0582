package com.valbenia.manager.dataservices.uicomponent.wsdl;

import com.onwbp.base.text.UserMessage;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UIDataServicesMessages;
import com.valbenia.manager.core.context.ManagerContext;

/**
 * The Class UIUserInterfaceWSDL.
 */
public class UIUserInterfaceWSDL extends UIAdministrationWSDL 
{
	/**
	 * Only the description and title differ from the administration WSDL page; everything else is
	 * inherited.
	 */
	@Override
	protected void doResponseDescription(ManagerContext managerContext, UIBuilder builder)
	{
		builder.add("<p>").add(UIDataServicesMessages.get_Ds_UserInterface_Description()).add("</p>");
	}

	@Override
	protected UserMessage getTitle() 
	{
		return UIDataServicesMessages.get_Ds_UserInterface();
	}
}
