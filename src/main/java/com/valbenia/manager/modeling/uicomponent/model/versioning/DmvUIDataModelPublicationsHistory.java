/*
 * Renders the publication history page for the data model instance currently open in the context.
 * The page shows one table row per publication, or a "no publications" message when the list is
 * null or empty. Each row holds the label, description, creation time, last update with its user,
 * a link to the data model version, the datasets that use the publication, and an actions menu.
 * The footer always has a close button that links back to the current instance. Administrators
 * also get a create-publication button, but only when publications already exist. The content and
 * the footer each read the model again through DmpFactory.newModelForRead.
 */
package com.valbenia.manager.modeling.uicomponent.model.versioning;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.CfContent;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.TextUtils;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.menu.Menu;
import com.onwbp.core.ui.component.menu.MenuActionJavascriptCommand;
import com.onwbp.core.ui.component.menu.MenuItemWithAction;
import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.selector.HesSessionSelection;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.manager.modeling.fsm.ModelingParameterNames;
import com.valbenia.models.publication.DmvPublication;
import com.valbenia.models.publication.DmvVersion;
import com.valbenia.service.directory.DirectoryHandler;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIButtonSpecMenu;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.UIInternalPopupFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Read only view for publication history. Allows to create new publications.
 */

public final class DmvUIDataModelPublicationsHistory extends UIAbstractFormComponentInWorkspace 
{

	
	@Override
	protected void doResponseInWorkspaceFormContent(ManagerContext context,UIBuilder builder) 
	{

		Adaptation adaptation = context.getCurrentInstance();
		DmpModel model = DmpFactory.newModelForRead(adaptation);
		List<DmvPublication> publications = model.getDataModelPublications();

		DisplayPolicyImpl displayPolicy = builder.getDisplayPolicy();


		// This outer div is closed at the end of both branches below: after the table, or after
		// the empty message. Any new branch must close it too, or the page markup is left
		// unbalanced.
		builder.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");

		final String repositoryName = displayPolicy.getAdaptationLabelOrName(adaptation);
		builder.add("<h3>");
		builder.addSafeInnerHTML(DMAMessages.get_Dma_History_Publications_Subtitle(repositoryName));
		builder.add("</h3>");


		// A null list and an empty list are handled the same way: both lead to the "no
		// publications" paragraph.
		if (publications != null && !publications.isEmpty()) 
		{
			
			builder.add("<table class=\"").add(UICSSClasses.TABLE.ESSENTIAL).add(" ").add(UICSSClasses.TABLE.FULL_WIDTH).add(" ").add(UICSSClasses.TABLE.VERT_ALIGN_TOP).add("\">");
			builder.add("<tr>");
			builder.add("<th>").add(DMAMessages.get_Dma_History_Publication_Name_One()).add("</th>");
			builder.add("<th>").add(DMAMessages.get_Dma_History_Publication_Description()).add("</th>");
			builder.add("<th>").add(DMAMessages.get_Dma_History_Publication_CreationDate()).add("</th>");
			builder.add("<th>").add(DMAMessages.get_Dma_History_Publication_LastUpdateDate()).add("</th>");
			builder.add("<th>").add(DMAMessages.get_Dma_History_Publication_Version()).add("</th>");
			builder.add("<th>").add(DMAMessages.get_Dma_History_Publication_Datasets()).add("</th>");
			builder.add("<th>").add(DMAMessages.get_Dma_History_Publication_Actions()).add("</th>");
			builder.add("</tr>");

			for (Iterator<DmvPublication> iterator = publications.iterator(); iterator.hasNext();) 
			{
				DmvPublication publication = iterator.next();
				builder.add("<tr>");
				
				builder.add("<td>");
				builder.addSafeInnerHTML(publication.getLabelOrName(builder.getLocale()));
				builder.add("</td>");
				
				String description = publication.getDescriptionOrNull(builder.getLocale());
				builder.add("<td>");
				// A null or empty description still writes an empty cell, so every row keeps the
				// same seven columns as the header.
				if (!StringUtils.isEmpty(description)) 
				{
					builder.addSafeInnerHTML(description);
				}
				builder.add("</td>");

				builder.add("<td>");
				// Each space in the formatted date-time becomes a non-breaking space, so the date
				// and time stay on one line inside the cell.
				builder.add(builder.getDisplayPolicy().formatTypeDateTime(publication.getTimeOfCreation()).replaceAll(" ", "&nbsp;"));
				builder.add("</td>");

				// The user shown as the last modifier is the last user of the publication's
				// underlying adaptation, formatted with a salutation for the builder's locale.
				String userWithSalutation = DirectoryHandler.getInstance(builder.getRepository()).displayUserWithSalutation(publication.mdpAdapter().getAdaptation().getLastUser(),
						builder.getLocale());

				StringBuilder updateInformation = new StringBuilder();
				updateInformation.append(builder.getDisplayPolicy().formatTypeDateTime(publication.getTimeOfLastModification()).replaceAll(" ", "&nbsp;"));
				// The date part is already HTML because of the &nbsp; entities. Only the localized
				// "by user" text goes through INNER_HTML escaping before it is joined after the
				// line break.
				updateInformation.append("<br/>"
						+ builder.getMessageLocalized(DMAMessages.get_Dma_History_Publication_Actions_ByUser(userWithSalutation), ValueToHTMLEscaping.INNER_HTML));
				
				builder.add("<td>");
				builder.add(updateInformation.toString());
				builder.add("</td>");
				
				DmvVersion mdpVersion = publication.getDataModelVersion();

				builder.add("<td>");
				// Without a version the cell is left empty. Otherwise the version name links to
				// the publication's data model home, using the session's functional category and
				// data set reference.
				if (mdpVersion != null) 
				{
					HesSessionSelection currentSessionSelection = context.getHesSessionSelection();
					HesLinkFactory linkFactory = builder.getLinkFactory();

					builder.add("<a href=\"")
							.add(linkFactory.getLink(currentSessionSelection.getFunctionalCategory(), publication.getDataModelHome().getKey(),
									currentSessionSelection.getDataSetReference()))
							.add("\">");
					builder.addSafeInnerHTML(mdpVersion.getVersionName());
					builder.add("</a>");
				}
				builder.add("</td>");
				
				List<CfContent> dataSetsUsingSchema = publication.getDataSetsUsingPublication();
				builder.add("<td>");
				// Passing true makes each dataset link open in a large internal popup instead of
				// leaving this page.
				displayAdaptationUsingSchema(context,builder, dataSetsUsingSchema, true);
				builder.add("</td>");
				
				builder.add("<td align=center>");
				
				
				addActionsButtonForPublication(publication, context, builder);
				
				builder.add("</td>");
				
				builder.add("</tr>");

			}
			builder.add("</table>");
			builder.add("</div>");

		}
		else
		{
			builder.add("<p class=\"").add(UICSSClasses.TEXT.VALUE_ND).add("\">");
			builder.add(DMAMessages.get_Dma_History_NoPublications());
			builder.add("</p>");

			builder.add_cr().add("</div>");

		}

	}
	
	/**
	 * Builds a new menu for each row. The view-content item comes first, then edit description.
	 * The view item is skipped when the publication has no data model home, so the menu can hold
	 * only the edit item.
	 */
	private void addActionsButtonForPublication( DmvPublication publication, ManagerContext manager , UIBuilder builder)
	{
		Menu menu = new Menu();
		
		addViewContentOption(manager, builder, publication, menu);
		addEditDescriptionOption(manager, builder, publication, menu);
		
		UIButtonSpecMenu actions = new UIButtonSpecMenu(UiMessages.get_Button_Actions(), menu);
		builder.addButton(actions);
	}
	
	private void addEditDescriptionOption(ManagerContext manager, UIBuilder builder,
			DmvPublication publication,
			Menu menu)
	{
		Map<ParameterName, String> parameters = new HashMap<ParameterName, String>();

		// Spaces of the publication name are encoded for the request URL
		String publicationName = TextUtils.replaceWhiteSpaceByNonBreakableSpace(publication.getName());
		// Any &nbsp; entities left by the previous step are rewritten as %20, so a name such as
		// "Release 1" reaches the request parameter as "Release%201".
		publicationName = publicationName.replaceAll("&nbsp;", "%20");
		parameters.put(ModelingParameterNames.PUBLICATION_NAME, publicationName);
		String requestLink = builder.getRequestLink(ModelingEventNames.DMA.publications_services_editDescription, parameters);

		// The request link is wrapped in a JavaScript command. Navigation only happens in the
		// browser when the menu item is clicked.
		String onclickAction = " window.location.href='" + requestLink + "';";
		
		MenuItemWithAction localeItem = new MenuItemWithAction(DMAMessages.get_Dma_History_Publication_Service_EditDescription(),
				new MenuActionJavascriptCommand(onclickAction));
		menu.addMenuItem(localeItem);
	}
	
	private void addViewContentOption(ManagerContext manager, UIBuilder builder,
			DmvPublication publication,
			Menu menu)
	{
		// Without a data model home there is nothing to link to, so no view item is added.
		final AdaptationHome dataModelHome = publication.getDataModelHome();
		if (dataModelHome == null)
		{
			return;
		}
		
		HesLinkFactory linkFactory = builder.getLinkFactory();
		// This link uses the tree reference of the current instance. The version column uses the
		// session's data set reference instead.
		String requestLink = linkFactory.getLink(manager.getHesSessionSelection().getFunctionalCategory(), dataModelHome.getKey(),
				manager.getCurrentInstance().getTreeReference());
		String onClickAction = " window.location.href='" + requestLink + "';";
		MenuItemWithAction localeItem = new MenuItemWithAction(DMAMessages.get_Dma_History_Versions_Actions_ViewContent(),
				new MenuActionJavascriptCommand(onClickAction));
		menu.addMenuItem(localeItem);
	}

	

	/**
	 * {@inheritDoc}  
	 */
	@Override
	protected UIFormLabelSpec getTitle(ManagerContext aContext,
			UIBuilder aBuilder, boolean aDoEscapeHTML) 
	{
		return new UIFormLabelSpec(DMAMessages.get_Dma_History_Publications_Title());
	}
	
	private void displayAdaptationUsingSchema(ManagerContext manager, UIBuilder builder, List<CfContent> dataSetsUsingSchema,
			boolean inPopup)
	{
		// The "empty" message is shown only when the list has no entries at all. If every dataset
		// is skipped because it sits in a validation dataspace, the cell is left blank.
		if (dataSetsUsingSchema.isEmpty()) 
		{
			builder.add("<span class=\"").add(UICSSCatalog.VALUE_ND).add("\">");
			builder.add(DMAMessages.get_Dma_History_Publication_Datasets_Empty());
			builder.add("</span>");
		}
		else
		{

			for (Iterator<CfContent> iterator = dataSetsUsingSchema.iterator(); iterator.hasNext();) 
			{
				Adaptation dataSet = iterator.next();
				// The cast assumes that every dataset home is a DspDataspace. Any other home type
				// throws a ClassCastException.
				DspDataspace home = (DspDataspace) dataSet.getHome();
				// Datasets in dataspaces used for validation are not listed
				if (home._isUsedByValidation()) 
				{
					continue;
				}

				builder.add("<div>");
				String dataSetLabel = builder.getDisplayPolicy().getAdaptationLabelAndReferenceWithBranch(dataSet);
				if (inPopup) 
				{
					// In popup mode, a manager component URL that selects this dataset is built.
					// It is opened from the onclick handler, and the href "#" keeps the current
					// page in place.
					UIHttpManagerComponent componentFactory = UIHttpManagerComponentBridge.create(builder.getSession(),builder);
					componentFactory.selectInstanceOrOccurrence(dataSet);
					String url = componentFactory.getURIWithParameters();
					builder.add("<a href=\"#\" ").addSafeAttribute("onclick", UIInternalPopupFactory.getLargeSize(url)).add(">").addSafeInnerHTML(dataSetLabel)
							.add("</a>");
				}
				else
				{
					builder.add("<a href=\"" + builder.getLinkFactory().getLink(dataSet) + "\">" + dataSetLabel + "</a>");
				}
				builder.add("</div>");
			}
		}

	}
	

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected LinkToDocumentation getLinkToDocumentation(DocumentationContext aDocContext)
	{
		return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_PUBLISH;
	}
	
	@Override
	protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext context ,UIBuilder builder) {
		UIFormBottomBarSpec footer = new UIFormBottomBarSpec();
		HesLinkFactory linkFactory = builder.getLinkFactory();
		String requestLink = linkFactory.getLink(context.getCurrentInstance());
		UIButtonSpec close = new UIButtonSpecLink(com.valbenia.i18n.manager.UiMessages.get_UICommon_Button_Close(), requestLink);

		footer.addActionBack(close);

		
		Adaptation adaptation =  context.getCurrentInstance();
		DmpModel model = DmpFactory.newModelForRead(adaptation);
 
		// Non-administrators get only the close button. The model built above is not used on this
		// path.
		if (!context.getSession().isUserAdministrator())
		{
			return footer;
		}

		List<DmvPublication> publications = model.getDataModelPublications();

		// The create button appears only when at least one publication already exists.
		if (publications != null && !publications.isEmpty())
		{
			String requestURL = builder.getRequestLink(ModelingEventNames.DMA.startPublicationCreation);
			
			
			UIButtonSpecLink createPublicationButton = new UIButtonSpecLink(DMAMessages.get_Dma_History_Publication_Button_CreatePublication(),
					requestURL);
			
			
			String confirmationMessage = DMAMessages.get_Dma_History_Publication_Button_CreatePublication_Confirm_Question().formatMessage(builder.getLocale());
						
			// The confirmation joins the question and the explanatory text with a newline. The
			// model label is passed with "<b>" and "</b>" so the message can show it in bold.
			confirmationMessage += "\n" + DMAMessages.get_Dma_History_Publication_Button_CreatePublication_Confirm_Text(model.getLabelOrName(builder.getLocale()),
							"<b>","</b>").formatMessage(builder.getLocale());
			
			createPublicationButton.setConfirmationMessage(UserMessage.createInfo(confirmationMessage));
			footer.addActionForward(createPublicationButton, false);
		}
		return footer;
	}


	
}
