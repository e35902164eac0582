/*
 * Renders, inside the workspace form, a table of the stored snapshot dataspaces of the current
 * workflow model, one row per snapshot. The current model's name keys both the history lookup and,
 * for each row, the lookup of that model's publication in the snapshot's version. A non-null
 * publication drives the row highlight, the published flag, the state column and the publication
 * name column. When the history is empty, a single no-snapshot paragraph replaces the table.
 * Everything is appended to the UIBuilder in sequence, so opening and closing tags must stay
 * balanced in both branches.
 */
package com.valbenia.manager.modeling.uicomponent.model;

import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.TextUtils;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.menu.Menu;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.ModelingMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.Repository;
import com.valbenia.instance.VersionKey;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.menubutton.MenuButtonUtils;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.modeling.uicomponent.UIModelingCSSConstants;
import com.valbenia.ui.UIButtonSpecMenu;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.workflow.WorkflowHelper;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.execution.WfiProcessPublication;

import java.util.List;

/**
 * <p>
 * A UI resource displaying a table showing information about the history of the workflow model.
 * </p>
 * <p>
 * Each line of the table corresponds to a snapshot of the workflow models.
 * </p>
 *
 */
public final class UIWorkflowModelHistory extends UIAbstractFormComponentInWorkspace
{

	@Override
	protected void doResponseInWorkspaceFormContent(
		final ManagerContext managerContext,
		final UIBuilder pBuilder )
	{

		/* Getting needed content into the context */
		final Repository repository = managerContext.getRepository();
		final WorkflowRepository workflowRepository = WorkflowRepository.getRepository( repository );
		final AdaptationName currentModelName = managerContext.getCurrentInstance().getAdaptationName();

		// The returned list's emptiness decides between the table and the no-snapshot message
		// below.
		final List<DspDataspace> workflowModelVersions = workflowRepository.getProcessDefinitionHelper()
				.getHistoryWorkflowModels( repository, currentModelName );

		final DisplayPolicyImpl displayPolicy = pBuilder.getDisplayPolicy();

		/* Form content */
		pBuilder.add( "<div class=\"" ).add( UICSSClasses.CONTAINER_WITH_TEXT ).add( "\">" );

		pBuilder.add( "<h3>" );
		pBuilder.add( ModelingMessages.get_WorkflowDefinition_Model_History_Subtitle(
			displayPolicy.getAdaptationLabelOrName( managerContext.getCurrentInstance() ) ) );
		pBuilder.add( "</h3>" );

		if( !workflowModelVersions.isEmpty() )
		{

			//@formatter:off
			pBuilder.add("<table class=\"").add(UICSSClasses.TABLE.ESSENTIAL).add(" ").add(UICSSClasses.TABLE.FULL_WIDTH).add(" ")
					.add(UICSSClasses.TABLE.VERT_ALIGN_TOP).add("\">");
			pBuilder.add("<tr>");
			// A zero width lets the browser shrink this column to its content, leaving the
			// remaining width to the text columns. The header declares eight columns, and each row
			// below writes exactly eight cells in the same order.
			pBuilder.add( "<th style=\"width: 0;\" class=\"" );
			pBuilder.add( UICSSClasses.TABLE.UNBREAKABLE_SPACES ).add( "\">" );
			pBuilder.add( ModelingMessages.get_WorkflowDefinition_Model_History_Snapshot_CreationDate() );
			pBuilder.add( "</th>" );
			pBuilder.add( "<th>" );
			pBuilder.add( ModelingMessages.get_WorkflowDefinition_Model_History_Snapshot_Name() );
			pBuilder.add( "</th>" );
			pBuilder.add( "<th>" );
			pBuilder.add( ModelingMessages.get_WorkflowDefinition_Model_History_Snapshot_LabelDescription() );
			pBuilder.add( "</th>" );
			pBuilder.add( "<th>" );
			pBuilder.add( ModelingMessages.get_WorkflowDefinition_Model_History_Snapshot_Creator() );
			pBuilder.add( "</th>" );
			pBuilder.add( "<th style=\"width: 0;\" class=\"" );
			pBuilder.add( UICSSClasses.TABLE.UNBREAKABLE_SPACES ).add( "\">" );
			pBuilder.add( ModelingMessages.get_WorkflowDefinition_Model_History_Snapshot_Published() );
			pBuilder.add( "</th>" );
			pBuilder.add( "<th style=\"width: 0;\" class=\"" );
			pBuilder.add( UICSSClasses.TABLE.UNBREAKABLE_SPACES ).add( "\">" );
			pBuilder.add( ModelingMessages.get_WorkflowDefinition_Model_History_Snapshot_PublicationState() );
			pBuilder.add( "</th>" );
			pBuilder.add( "<th>" );
			pBuilder.add( ModelingMessages.get_WorkflowDefinition_Model_History_Snapshot_PublicationName() );
			pBuilder.add( "</th>" );
			pBuilder.add( "<th style=\"width: 0;\" class=\"" );
			pBuilder.add( UICSSClasses.TABLE.UNBREAKABLE_SPACES ).add( "\">" );
			pBuilder.add( ModelingMessages.get_WorkflowDefinition_Model_History_Snapshot_Actions() );
			pBuilder.add( "</th>" );
			pBuilder.add("</tr>");
			//@formatter:on

			/* Rendering all versions */
			for( final DspDataspace version : workflowModelVersions )
			{

				// The key is cast to VersionKey, so a history entry keyed otherwise fails with
				// ClassCastException. A null result means this model was not published from that
				// snapshot.
				final WfiProcessPublication processDefinitionPublished = workflowRepository
						.getProcessPublicationHelper().getProcessPublication( (VersionKey) version.getKey(),
								currentModelName );

				//@formatter:off
				pBuilder.add("<tr");
				// Two separate facts are kept per row: whether this model was published from the
				// snapshot, and whether the snapshot is tied to any workflow publication at all.
				final boolean currentModelPublishedInThisVersion = processDefinitionPublished != null;
				final boolean versionAssociatedToAPublication = WorkflowHelper
						.isPublishedWorkflowsInVersion( version );
				// The opening tr tag is left unclosed above so that this class attribute can be
				// inserted before the closing angle bracket.
				if(currentModelPublishedInThisVersion){
					pBuilder.add(" class=\"").add(UIModelingCSSConstants.WORKFLOW_HISTORY.PUBLISHED_LINE).add("\"");
				}
				pBuilder.add(">");

				// Creation Date
				pBuilder.add("<td class=\"").add(UICSSClasses.TABLE.CELL_ALIGN_CENTER ).add("\">")
						.add(displayPolicy.formatTypeDate(version.getCreationDate())).add("</td>");
				// Name
				pBuilder.add("<td>").add(version.getKey().getName()).add("</td>");
				// Labels and description
				final String versionDescription = displayPolicy.getAdaptationHomeDescription(version);
				// The label and the description go through addSafeInnerHTML. The description line
				// is only added when it is non-empty, which avoids an empty italic line.
				pBuilder.add("<td>").addSafeInnerHTML(version.getLabel(pBuilder.getLocale()));
				if(!StringUtils.isEmpty( versionDescription )){
					pBuilder.add("<br/><i>").addSafeInnerHTML(versionDescription).add("</i>");
				}
				pBuilder.add("</td>");
				// Creator
				pBuilder.add("<td>").addSafeInnerHTML(displayPolicy.formatProfile(version.getCreator())).add("</td>");

				// Is published
				pBuilder.add("<td class=\"").add( UIModelingCSSConstants.WORKFLOW_HISTORY.PUBLISHED_FLAG).add("\"");
				// Example: a snapshot from which only another model was published has the first
				// flag false and the second true, so this cell shows the "no" label plus a tooltip
				// explaining that the snapshot belongs to another model.
				if( !currentModelPublishedInThisVersion && versionAssociatedToAPublication ){
					pBuilder.addSafeAttribute("title", ModelingMessages.get_WorkflowDefinition_Model_History_Snapshot_AssociatedTo_OtherModel());
				}
				pBuilder.add(">");
				// The && short-circuit stops processDefinitionPublished from being dereferenced
				// when it is null. Sub-publications show a dedicated label instead of the yes/no
				// boolean.
				if( currentModelPublishedInThisVersion && processDefinitionPublished.isSubPublication() ){
					pBuilder.add( ModelingMessages.get_WorkflowDefinition_Model_History_Publication_SubWorkflow() );
				} else {
					pBuilder.add(displayPolicy.getBooleanLabel( currentModelPublishedInThisVersion ));
				}
				pBuilder.add("</td>");

				// Publication state
				pBuilder.add("<td class=\"").add(UICSSClasses.TABLE.CELL_ALIGN_CENTER).add("\">");
				if(currentModelPublishedInThisVersion){
					// Availability is read from the publication returned by
					// getMainProcessPublication, not from the per-model publication itself.
					if( processDefinitionPublished.getMainProcessPublication().getState().isAvailable()){
						pBuilder.add( ModelingMessages.get_WorkflowDefinition_Model_History_Publication_State_Available() );
					} else {
						pBuilder.add( ModelingMessages.get_WorkflowDefinition_Model_History_Publication_State_Unavailable() );
					}
				}
				pBuilder.add("</td>");
				// Publication name
				pBuilder.add("<td>");
				if(currentModelPublishedInThisVersion){
					// A null name leaves the cell empty. The name is escaped to HTML entities
					// because the plain add method writes it as-is.
					final String name = processDefinitionPublished.getMainProcessPublication().getName();
					if( name != null ){
						pBuilder.add( TextUtils.escapeAllSpecialCharToHTMLEntity( name ) );
					}
				}
				pBuilder.add("</td>");
				// Actions
				pBuilder.add("<td>");
				// The menu items are built from the model name, the snapshot and the context. When
				// the list is empty the cell stays blank rather than showing an Actions button
				// with nothing in it.
				final Menu menuButton = MenuButtonUtils.getMenuButtonItemListForWorkflowModelSnapshot( currentModelName, version, managerContext, pBuilder );
				if( !menuButton.isEmpty() ){
					pBuilder.addButton( new UIButtonSpecMenu( UiMessages.get_Button_Actions(), menuButton ) );
				}
				pBuilder.add("</td>");

				pBuilder.add("</tr>");
				//@formatter:on
			}

			pBuilder.add("</table>");
		} else {
			// The no-snapshot message is wrapped in a paragraph styled as a not-defined value.
			pBuilder.add("<p");
			pBuilder.addSafeAttribute("class", UICSSClasses.TEXT.VALUE_ND);
			pBuilder.add(">");
			pBuilder.add( ModelingMessages.get_WorkflowDefinition_Model_History_NoSnapshot() );
			pBuilder.add("</p>");
		}
		pBuilder.add( "</div>" );

	}

	@Override
	protected UIFormLabelSpec getTitle(
		final ManagerContext managerContext,
		final UIBuilder pBuilder, final boolean doEscapeHTML )
	{
		return new UIFormLabelSpec( ModelingMessages.get_WorkflowDefinition_Model_History_Title() );
	}

	@Override
	protected LinkToDocumentation getLinkToDocumentation(
		final DocumentationContext documentationContext )
	{
		return LinksToDocumentation.USER_WORKFLOWMODEL.USERWORKFLOWMODEL_ACTIONS_WORKFLOW_HISTORY;
	}
}
