/*
 * Form used to create and start a process instance from the publication currently selected in the
 * workflow context. Title and content both produce nothing when no publication is selected. The
 * content shows the publication's description, if any, above a single form row for the new
 * instance's documentation. The footer offers a cancel link back to the page of the current
 * workflow mode and a default submit button that sends the create-and-wait event.
 */
package com.valbenia.manager.workflow.uicomponent;

import com.onwbp.base.text.bean.LabelDescription;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UIWorkflowMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.manager.workflow.context.WorkflowContext;
import com.valbenia.manager.workflow.uicomponent.util.WorkflowModeHelper;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.workflow.WorkflowDisplayPolicy;
import com.valbenia.workflow.impl.execution.WfiProcessPublication;
import com.valbenia.workflow.impl.execution.fsm.WorkflowEventNames;

/**
 * The form to create a new process instance.
 *
 */
public final class UIWorkflowNewProcessInstance extends UIAbstractWorkflowWorkspaceComponent {

	@Override
	protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder uiBuilder, boolean doEscapeHTML) {
		WorkflowContext workflowContext = managerContext.getWorkflowContext();
		WfiProcessPublication publication = workflowContext.getCurrentPublishedProcessDefinitionOrNull();
		if (publication == null) {
			// With no selected publication the title is null, just as the content is left empty
			// below.
			return null;
		}
		final WorkflowDisplayPolicy workflowPolicy = WorkflowDisplayPolicy.getInstance(uiBuilder.getDisplayPolicy());
		// The label is built by the display policy from the publication and the context's
		// repository, with its final flag set to true.
		return new UIFormLabelSpec(workflowPolicy.getProcessPublicationLabel(publication, workflowContext.getWorkflowRepository(), true));
	}

	@Override
	protected LinkToDocumentation getLinkToDocumentation(DocumentationContext documentationContext) {
		return LinksToDocumentation.USER_DATAWORKFLOW.USERDATAWORKFLOW_LAUNCHINGMONITORING_CREATION;
	}

	@Override
	public void doResponseInWorkspaceFormContent(ManagerContext managerContext, UIBuilder uiBuilder) {
		WorkflowContext workflowContext = managerContext.getWorkflowContext();
		WfiProcessPublication currentPublishedProcessDefinition = workflowContext.getCurrentPublishedProcessDefinitionOrNull();
		if (currentPublishedProcessDefinition == null) {
			return;
		}
		UIComponentWriterInternal writer = new UIComponentWriterInternal(managerContext, uiBuilder);

		LabelDescription publishedProcessDefinitionDoc = currentPublishedProcessDefinition.getDocumentation();
		// The description paragraph appears only when both the documentation and its description
		// message are present; the message is formatted through the manager's display policy.
		if (publishedProcessDefinitionDoc != null && publishedProcessDefinitionDoc.getDescriptionAsUserMessage() != null) {
			writer.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
				writer.add("<p>");
					writer.add(managerContext.getDisplayPolicy().formatUserMessage(publishedProcessDefinitionDoc.getDescriptionAsUserMessage()));
				writer.add("</p>");
			writer.add("</div>");
		}

		writer.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_FORM_ROWS).add("\">");
		writer.startTableFormRow();
			// The only editable row is the process instance documentation path held by the
			// workflow context, and the submit action reads what is entered there.
			writer.addFormRow(WorkflowContext._wfi_processInstanceDoc_Path);
		writer.endTableFormRow();
		writer.add("</div>");
	}

	@Override
	protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext managerContext, UIBuilder uiBuilder) {
		UIFormBottomBarSpec formFooter = new UIFormBottomBarSpec();

		WorkflowContext workflowContext = managerContext.getWorkflowContext();
		UIButtonSpecLink cancel = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Cancel(),
				WorkflowModeHelper.getUrl(workflowContext.getWorkflowMode(), uiBuilder));
		formFooter.addActionBack(cancel);

		UIButtonSpecSubmit create = UIButtonSpecBridge.newUIButtonSpecSubmit(
				UIWorkflowMessages.get_ProcessDefinition_Button_CreateAndStart(), WorkflowEventNames.wfi_processInstance_doCreate_wait);
		// Create is marked as the footer's default button and placed with the forward actions,
		// while cancel sits with the back actions.
		create.setDefaultButton(true);
		formFooter.addActionForward(create);

		return formFooter;
	}
}
