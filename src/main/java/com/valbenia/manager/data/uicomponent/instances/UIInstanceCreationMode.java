/*
 * Renders the menu that starts data set creation, offering up to four ways to pick a schema: a
 * path in a module, a published data model, a file from the schema repository, and a URI. Each
 * choice is a panel with a heading box, explanatory text, a comment and a right-aligned link
 * button that fires its own start event. Feature switches control the module and URI panels. The
 * publication panel needs existing publications, and the repository panel needs choices for the
 * schema file name field. With none of these, the page holds only the intro text.
 */
package com.valbenia.manager.data.uicomponent.instances;

import com.onwbp.base.schema.definition.TNode;
import com.onwbp.boot.VM;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.Repository;
import com.valbenia.manager.core.context.DataSetCreationContext;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.models.publication.DmvDataModels;
import com.valbenia.models.publication.DmvDataModelsFactory;
import com.valbenia.models.publication.DmvPublication;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormLabelSpec;

import java.util.List;

public final class UIInstanceCreationMode extends UIAbstractFormComponentInWorkspace
{
	
  @Override
  protected void doResponseInWorkspaceFormContent(ManagerContext context, UIBuilder uiBuilder)
  {
  	// The three buttons are built up front as links with the next-step icon on the right; each is
  	// written only if its panel is shown.
  	UIButtonSpec schemaPathInModuleButton = new UIButtonSpecLink(UiMessages.get_UIAdaptationTreeCreationMenu_SchemaPathInModule_Title(),MainEventNames.startCreateNewDataSetSchemaPathInModule);
  	schemaPathInModuleButton.setButtonLayout(UIButtonLayout.TEXT_AND_ICON_RIGHT);
  	schemaPathInModuleButton.setButtonIcon(UIButtonIcon.NEXT_STEP);
  	
  	UIButtonSpec schemaFileButton = new UIButtonSpecLink(UiMessages.get_UIAdaptationTreeCreationMenu_SchemaRepository_Title(),MainEventNames.startCreateNewDataSetSchemaRepository);
  	schemaFileButton.setButtonLayout(UIButtonLayout.TEXT_AND_ICON_RIGHT);
  	schemaFileButton.setButtonIcon(UIButtonIcon.NEXT_STEP);
  	
  	UIButtonSpec schemaURIButton = new UIButtonSpecLink(UiMessages.get_UIAdaptationTreeCreationMenu_SchemaURI_Title(),MainEventNames.startCreateNewDataSetSchemaURI);
  	schemaURIButton.setButtonLayout(UIButtonLayout.TEXT_AND_ICON_RIGHT);
  	schemaURIButton.setButtonIcon(UIButtonIcon.NEXT_STEP);
  	
  	// Every panel is written inside this text container, in the order module, publication,
  	// repository, URI, and it is closed at the end of the method.
  	uiBuilder.add_cr().add("<div class=\""+UICSSClasses.CONTAINER_WITH_TEXT+"\">");
  	
  	uiBuilder.add_cr().add("<p>");
  	uiBuilder.add(uiBuilder.getMessageLocalized(UiMessages.get_UIAdaptationTreeCreationMenu_Intro()));
  	uiBuilder.add("</p>");

  	uiBuilder.add_cr().add("<p>");
  	uiBuilder.add(uiBuilder.getMessageLocalized(UiMessages.get_UIAdaptationTreeCreationMenu_Text()));
  	uiBuilder.add("</p>");
  	
  	DataSetCreationContext dataSetCreationContext=context.getDataSetCreationContext();
  	
  	// module panel
  	if(VM.getFeaturesActivation().getDataSet_CreateRootFromModule().isEnabled())
  	{
	    List<String> modules = dataSetCreationContext.getAllModuleList();
	  	// Each panel opens with a lightly colored bordered box holding its title, followed by its
	  	// text and comment separated by a blank line.
	  	uiBuilder.add_cr().add("<div class=\""+UICSSClasses.LIGHT_COLORED_BACKGROUND+" "+UICSSClasses.COLORED_BORDER+"\" style=\"margin-top: 2em;padding:5px;\">");
	  	uiBuilder.add_cr().add("<h3 style=\"padding:0;margin:0;\">");
	  	uiBuilder.add(uiBuilder.getMessageLocalized(UiMessages.get_UIAdaptationTreeCreationMenu_SchemaPathInModule_Title()));
	  	uiBuilder.add("</h3>");
	  	uiBuilder.add_cr().add("</div>");
	  	uiBuilder.add_cr().add("<div style=\"margin-top: 1em;\">");
	  	uiBuilder.add_cr().add(uiBuilder.getMessageLocalized(UiMessages.get_UIAdaptationTreeCreationMenu_SchemaPathInModule_Text()));
	  	uiBuilder.add_cr().add("<br/>&nbsp;<br/>");
	  	uiBuilder.add_cr().add(uiBuilder.getMessageLocalized(UiMessages.get_UIAdaptationTreeCreationMenu_SchemaPathInModule_Comment()));
	  	uiBuilder.add_cr().add("</div>");
	  	uiBuilder.add_cr().add("<div align=\"right\">");
	  	// With no module available, a warning replaces the button, so the panel still describes
	  	// the option but cannot start it.
	  	if(modules.isEmpty())
	  	{
	  		uiBuilder.add_cr().add("<span class=\"").add(UICSSCatalog.WARNING).add("\">").add(uiBuilder.getMessageLocalized(UiMessages.get_UIAdaptationTreeCreationMenu_SchemaPathInModule_NoModule())).add("</span>");
	  	}
	  	else
	  	{
	  		uiBuilder.addButton(schemaPathInModuleButton);
	  	}
	  	uiBuilder.add_cr().add("</div>");
  	}
  	
  	// data model publication panel
  	this.addSchemaPublication(uiBuilder, context);
  	
  	// schema file repository panel
  	TNode schemaRepositoryNode=uiBuilder.getValidationContext().getTNode(DataSetCreationContext._schemaFileNamePath);
  	
  	List<?> enumerationList=schemaRepositoryNode.getEnumerationList(uiBuilder.getValidationContext());
  	// A null or empty enumeration hides the whole repository panel and its button; a single value
  	// is enough to show it.
  	if(enumerationList!=null && !enumerationList.isEmpty())
  	{
	  	uiBuilder.add_cr().add("<div class=\""+UICSSClasses.LIGHT_COLORED_BACKGROUND+" "+UICSSClasses.COLORED_BORDER+"\" style=\"margin-top: 2em;padding:5px;\">");
	  	uiBuilder.add_cr().add("<h3 style=\"padding:0;margin:0;\">");
	  	uiBuilder.add(uiBuilder.getMessageLocalized(UiMessages.get_UIAdaptationTreeCreationMenu_SchemaRepository_Title()));
	  	uiBuilder.add("</h3>");
	  	uiBuilder.add_cr().add("</div>");
	  	uiBuilder.add_cr().add("<div style=\"margin-top: 1em;\">");
	  	uiBuilder.add_cr().add(uiBuilder.getMessageLocalized(UiMessages.get_UIAdaptationTreeCreationMenu_SchemaRepository_Text()));
	  	uiBuilder.add_cr().add("<br/>&nbsp;<br/>");
	  	uiBuilder.add_cr().add(uiBuilder.getMessageLocalized(UiMessages.get_UIAdaptationTreeCreationMenu_SchemaRepository_Comment()));
	  	uiBuilder.add_cr().add("</div>");
	  	uiBuilder.add_cr().add("<div align=\"right\">");
	  	uiBuilder.addButton(schemaFileButton);
	  	uiBuilder.add_cr().add("</div>");
  	}
  	
  	// schema URI panel
  	if(VM.getFeaturesActivation().getDataSet_CreateRootFromURI().isEnabled())
  	{
	  	uiBuilder.add_cr().add("<div class=\""+UICSSClasses.LIGHT_COLORED_BACKGROUND+" "+UICSSClasses.COLORED_BORDER+"\" style=\"margin-top: 2em;padding:5px;\">");
	  	uiBuilder.add_cr().add("<h3 style=\"padding:0;margin:0;\">");
	  	uiBuilder.add(uiBuilder.getMessageLocalized(UiMessages.get_UIAdaptationTreeCreationMenu_SchemaURI_Title()));
	  	uiBuilder.add("</h3>");
	  	uiBuilder.add_cr().add("</div>");
	  	uiBuilder.add_cr().add("<div style=\"margin-top: 1em;\">");
	  	uiBuilder.add_cr().add(uiBuilder.getMessageLocalized(UiMessages.get_UIAdaptationTreeCreationMenu_SchemaURI_Text()));
	  	uiBuilder.add_cr().add("<br/>&nbsp;<br/>");
	  	uiBuilder.add_cr().add(uiBuilder.getMessageLocalized(UiMessages.get_UIAdaptationTreeCreationMenu_SchemaURI_Comment()));
	  	uiBuilder.add_cr().add("</div>");
	  	uiBuilder.add_cr().add("<div align=\"right\">");
	  	uiBuilder.addButton(schemaURIButton);
	  	uiBuilder.add_cr().add("</div>");
  	}
  	
  	
  	uiBuilder.add_cr().add("</div>");
  }
	
	/**
	 * Adds the publication panel only when the current home's repository holds at least one data
	 * model publication. The publications are read just to test that one exists; the panel uses
	 * none of their data.
	 */
	private void addSchemaPublication(UIBuilder uiBuilder, ManagerContext context)
	{
		Repository repository=context.getCurrentHome().getRepository();
		// Any failure while reading publications is logged as a kernel error and the panel is left
		// out, so the rest of the menu still renders.
		try
		{
			DmvDataModels dataModelPublications= DmvDataModelsFactory.newDataModelsPublicationsForRead(repository);
			List<DmvPublication> existingPublications=dataModelPublications.getAllPublications();
			if(existingPublications.isEmpty())
			{
				// Returning here skips the whole panel, including the button built below.
				return;
			}
		}
		catch(Exception ex)
		{
			VM.log.kernelError("Unexpected error retrieving publications.", ex);
			return;
		}
		
		// The button is built only after the check passes, so nothing is written when no
		// publication exists.
		UIButtonSpecLink schemaPublicationButton = new UIButtonSpecLink(UiMessages.get_UIAdaptationTreeCreationMenu_SchemaPublication_Title(),MainEventNames.startCreateNewDataSetSchemaPublication);
		schemaPublicationButton.setButtonLayout(UIButtonLayout.TEXT_AND_ICON_RIGHT);
		schemaPublicationButton.setButtonIcon(UIButtonIcon.NEXT_STEP);
		
  	uiBuilder.add_cr().add("<div class=\""+UICSSClasses.LIGHT_COLORED_BACKGROUND+" "+UICSSClasses.COLORED_BORDER+"\" style=\"margin-top: 2em;padding:5px;\">");
  	uiBuilder.add_cr().add("<h3 style=\"padding:0;margin:0;\">");
  	uiBuilder.add(UiMessages.get_UIAdaptationTreeCreationMenu_SchemaPublication_Title());
  	uiBuilder.add("</h3>");
  	uiBuilder.add_cr().add("</div>");
  	uiBuilder.add_cr().add("<div style=\"margin-top: 1em;\">");
  	uiBuilder.add_cr().add(UiMessages.get_UIAdaptationTreeCreationMenu_SchemaPublication_Text());
  	uiBuilder.add_cr().add("<br/>&nbsp;<br/>");
  	uiBuilder.add_cr().add(UiMessages.get_UIAdaptationTreeCreationMenu_SchemaPublication_Comment());
  	uiBuilder.add_cr().add("</div>");
  	uiBuilder.add_cr().add("<div align=\"right\">");
  	uiBuilder.addButton(schemaPublicationButton);
  	uiBuilder.add_cr().add("</div>");
	}
	
  @Override
  protected UIFormLabelSpec getTitle(ManagerContext context, UIBuilder uiBuilder, boolean doEscapeHTML)
  {
    return new UIFormLabelSpec(UiMessages.get_UIAdaptationTreeCreationMenu_Title());
  }
  
  
  @Override
  protected LinkToDocumentation getLinkToDocumentation(DocumentationContext documentationContext)
  {
    // Same documentation link as the final step, given only in the data functional category; any
    // other category gets null.
    if (documentationContext.getFunctionalCategory().isData())
    {
      return LinksToDocumentation.USER_DATA.USERDATA_CREATE;
    }
    return null;
  }
}
