/*
 * Renders the success page that follows a local data model import. The page has a heading, a
 * success text with an embedded link, and a footer with one Close link. The embedded link is built
 * from the manager context's selected functional category, home key and instance reference. The
 * Close link targets the context's current instance.
 */
package com.valbenia.manager.modeling.uicomponent.model.services;

import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

public final class UIDataModelImport_local_result extends UIAbstractFormComponentInWorkspace
{

	@Override
	public void doResponseInWorkspaceFormContent(ManagerContext aManagerContext, UIBuilder aBuilder)
	{		
		// The same builder link factory is used here for the embedded link and in the footer for
		// the Close URL.
		HesLinkFactory factory = aBuilder.getLinkFactory();
		
		// The target is made from three selections read from the manager context: functional
		// category, home key and instance reference.
		String newLogUrl = factory.getLink(aManagerContext.getSelectedFunctionalCategory(), aManagerContext.getSelectedHomeKey(), aManagerContext.getSelectedInstanceReference());
		
		// The link text is localized first and then wrapped in an anchor. The anchor string is
		// passed as the argument of the success text message, so the link appears inside that
		// sentence.
		String messageWithLink = "<a href=\""+newLogUrl+"\">"+aBuilder.getMessageLocalized(DMAMessages.get_Dma_Service_Reverse_Success_Link_Text())+"</a>";
		
		aBuilder.add_cr().add("<div class=\""+UICSSClasses.CONTAINER_WITH_TEXT+"\">");
		aBuilder.add_cr().add("<h3>");
		aBuilder.add(DMAMessages.get_Dma_Service_Reverse_Success_Title());
		aBuilder.add("</h3>");
		aBuilder.add_cr().add("<div>");
		aBuilder.add(DMAMessages.get_Dma_Service_Reverse_Success_Text(messageWithLink));
		aBuilder.add("</div>");
		aBuilder.add("</div>");
	}

	@Override
	protected UIFormLabelSpec getTitle(ManagerContext aManagerContext, UIBuilder aBuilder, boolean aBoolean)
	{
		return new UIFormLabelSpec(DMAMessages.get_DataModel_Import_Title());
	}

	@Override
	protected LinkToDocumentation getLinkToDocumentation(DocumentationContext aDocumentationContext)
	{
		return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_ACTIONS_XSDIMPORTEXPORT;
	}

	@Override
	protected final UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext aManagerContext, UIBuilder aBuilder) 
	{
		UIFormBottomBarSpec footer = new UIFormBottomBarSpec();

		HesLinkFactory factory = aBuilder.getLinkFactory();
		String cancelURL = factory.getLink(aManagerContext.getCurrentInstance());
		// Close is a plain link to the current instance, with no event attached.
		UIButtonSpec close = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Close(), cancelURL);
		// back
		footer.addActionBack(close);

		return footer;
	}

}
