/*
 * Renders the import entry screen, which offers up to three import modes in this order: local
 * file, from module and from repository. Each mode is a block with a heading, a localized
 * description and a right-aligned forward button that fires that mode's event. The local mode is
 * always shown. The module mode is hidden when advanced mode is disabled for the session. The
 * repository mode is shown only when the schema file name node has a non-null, non-empty
 * enumeration. The footer holds a single Cancel link back to the current instance.
 */
package com.valbenia.manager.modeling.uicomponent.model.services;

import com.onwbp.base.misc.TextUtils;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.boot.For;
import com.onwbp.boot._ProductInfo;
import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.modeling.context.DataModelImportExportXSDContext;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

import java.util.List;

/**
 * UIFormComponent that lists the user mode choices
 *
 */
public final class UIDataModelImport_mode_main extends UIAbstractFormComponentInWorkspace 
{
	@Override
	public final void doResponseInWorkspaceFormContent(ManagerContext aContext, UIBuilder aBuilder) 
	{
		// The outer div with id onFormDiv and the text container wrap the subtitle and all mode
		// blocks. Both are closed after displayModes returns.
		aBuilder.add_cr().add("<div id=\"onFormDiv\">");
		aBuilder.add_cr().add("<div class=\"" + UICSSClasses.CONTAINER_WITH_TEXT + "\">");
		aBuilder.add_cr().add("<p>");
		aBuilder.add(aBuilder.getMessageLocalized(DMAMessages.get_Dma_Service_Reverse_SubTitle()));
		aBuilder.add("</p>");
		displayModes(aContext, aBuilder);
		aBuilder.add_cr().add("</div>");
		aBuilder.add_cr().add("</div>");
	}

	/**
	 * The calls run in a fixed order, so the blocks always appear as local, then module, then
	 * repository. Each of the last two may add nothing.
	 */
	private void displayModes(ManagerContext aContext, UIBuilder aBuilder)
	{
		displayLocalMode(aContext,aBuilder);
		displayFromModuleMode(aContext, aBuilder);
		displayRepositoryMode(aContext, aBuilder);
	}

	/**
	 * This block has no condition, so at least this mode is always offered.
	 */
	private void displayLocalMode(ManagerContext aContext, UIBuilder aBuilder) 
	{
		// display local from file system
		aBuilder.add_cr().add("<div class=\""+UICSSClasses.LIGHT_COLORED_BACKGROUND+" "+UICSSClasses.COLORED_BORDER+"\" style=\"margin-top: 2em;padding:5px;\">");
		aBuilder.add_cr().add("<h3 style=\"padding:0;margin:0;\">");
		aBuilder.add(aBuilder.getMessageLocalized(DMAMessages.get_Dma_Service_Reverse_FromLocal_Title()));
		aBuilder.add("</h3>");
		aBuilder.add_cr().add("</div>");
		aBuilder.add_cr().add("<div style=\"margin-top: 1em;\">");
		aBuilder.add(aBuilder.getMessageLocalized(DMAMessages.get_Dma_Service_Reverse_FromLocal_Description()));
		aBuilder.add("</div>");
		aBuilder.add(TextUtils.HTML_LINE_SEPARATOR);
		aBuilder.add_cr().add("<div align=\"right\">");
		// The button fires the local import event; despite its variable name it is the local-mode
		// button.
		UIButtonSpecLink buttonFromRepository = new UIButtonSpecLink(DMAMessages.get_Dma_Service_Reverse_FromLocal_Button(), ModelingEventNames.DMA.dataModel_import_local);
		buttonFromRepository.setButtonLayout(UIButtonLayout.TEXT_AND_ICON_RIGHT);
		// The same CSS class string and the text-then-icon-right layout are applied to every mode
		// button, so all three buttons look alike.
		buttonFromRepository.setCssClass("ebx_ArrowForwardButton");
		aBuilder.addButton(buttonFromRepository);
		aBuilder.add_cr().add("</div>");
	}

	private void displayFromModuleMode(ManagerContext aContext, UIBuilder aBuilder) 
	{			
		// When the session's global advanced-mode activation is disabled, the method returns
		// before writing any markup, so no empty block is left behind.
		if(aBuilder.getSession().getPermissionsImpl().getGlobalActivation_advancedMode().isDisabled())
		{
			// if the advanced mode is disabled for the user, the from module
			// option is not shown.
			return;
		}
		// display from module
		aBuilder.add_cr().add("<div class=\""+UICSSClasses.LIGHT_COLORED_BACKGROUND+" "+UICSSClasses.COLORED_BORDER+"\" style=\"margin-top: 2em;padding:5px;\">");
		aBuilder.add_cr().add("<h3 style=\"padding:0;margin:0;\">");
		aBuilder.add(aBuilder.getMessageLocalized(DMAMessages.get_Dma_Service_Reverse_FromModule_Title()));
		aBuilder.add("</h3>");
		aBuilder.add_cr().add("</div>");
		aBuilder.add_cr().add("<div style=\"margin-top: 1em;\">");
		aBuilder.add(aBuilder.getMessageLocalized(DMAMessages.get_Dma_Service_Reverse_FromModule_Description()));
		aBuilder.add("</div>");
		aBuilder.add(TextUtils.HTML_LINE_SEPARATOR);
		aBuilder.add_cr().add("<div align=\"right\">");
		// The module button fires the fromModule event.
		UIButtonSpecLink buttonFromRepository = new UIButtonSpecLink(DMAMessages.get_Dma_Service_Reverse_FromModule_Button(), ModelingEventNames.DMA.dataModel_import_fromModule);
		buttonFromRepository.setButtonLayout(UIButtonLayout.TEXT_AND_ICON_RIGHT);
		buttonFromRepository.setCssClass("ebx_ArrowForwardButton");
		aBuilder.addButton(buttonFromRepository);
		aBuilder.add_cr().add("</div>");
	}

	private void displayRepositoryMode(ManagerContext aContext, UIBuilder aBuilder) 
	{
		// The schema file name node is read from the builder's validation context, and its
		// enumeration lists the schemas this mode could offer.
		TNode schemaRepositoryNode = aBuilder.getValidationContext().getTNode(DataModelImportExportXSDContext._schemaFileNamePath);
		
		// The enumeration is evaluated against the same validation context.
		List<Object> enumerationList = schemaRepositoryNode.getEnumerationList(aBuilder.getValidationContext());
		// A null enumeration and an empty one both mean there is nothing to choose from the
		// repository, so the block is omitted entirely.
		if(enumerationList==null)
		{
			return;
		}
		if(enumerationList.isEmpty())
		{
			return;
		}
		
		
		// display local from repository
		aBuilder.add_cr().add("<div class=\""+UICSSClasses.LIGHT_COLORED_BACKGROUND+" "+UICSSClasses.COLORED_BORDER+"\" style=\"margin-top: 2em;padding:5px;\">");
		aBuilder.add_cr().add("<h3 style=\"padding:0;margin:0;\">");
		// The UI product name is inserted into both the title and the description messages of this
		// block.
		aBuilder.add(aBuilder.getMessageLocalized(DMAMessages.get_Dma_Service_Reverse_FromRepository_Title(_ProductInfo.getProductName(For.UI))));
		aBuilder.add("</h3>");
		aBuilder.add_cr().add("</div>");
		aBuilder.add_cr().add("<div style=\"margin-top: 1em;\">");
		aBuilder.add(aBuilder.getMessageLocalized(DMAMessages.get_Dma_Service_Reverse_FromRepository_Description(_ProductInfo.getProductName(For.UI))));
		aBuilder.add("</div>");
		aBuilder.add(TextUtils.HTML_LINE_SEPARATOR);
		aBuilder.add_cr().add("<div align=\"right\">");
		// The repository button fires the fromRepository event.
		UIButtonSpecLink buttonFromRepository = new UIButtonSpecLink(DMAMessages.get_Dma_Service_Reverse_FromRepository_Button(), ModelingEventNames.DMA.dataModel_import_fromRepository);
		buttonFromRepository.setButtonLayout(UIButtonLayout.TEXT_AND_ICON_RIGHT);
		buttonFromRepository.setCssClass("ebx_ArrowForwardButton");
		aBuilder.addButton(buttonFromRepository);
		aBuilder.add_cr().add("</div>");
	}

	@Override
	protected final UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext aManagerContext, UIBuilder aBuilder) 
	{
		UIFormBottomBarSpec footer = new UIFormBottomBarSpec();

		HesLinkFactory factory = aBuilder.getLinkFactory();
		String cancelURL = factory.getLink(aManagerContext.getCurrentInstance());
		// Cancel is a plain link to the current instance and fires no import event.
		UIButtonSpec close = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Cancel(), cancelURL); 
		footer.addActionBack(close);

		return footer;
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
}
