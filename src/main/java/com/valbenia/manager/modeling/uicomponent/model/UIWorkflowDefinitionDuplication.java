/*
 * Renders the duplication screen for a workflow model by reusing the inherited creation-step form
 * body and replacing its title and footer. The body comes from the inherited addContent_OK. Both
 * the general bottom bar and the OK footer resolve to the same pair of buttons: a cancel link
 * raising cancelDuplicateDataSet, and a default submit button raising createDuplicateDataSet after
 * a confirmation prompt.
 */
package com.valbenia.manager.modeling.uicomponent.model;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.WorkflowMessages;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * <p>
 * The UI resource used for duplicate a workflow definition.
 * </p>
 */
public final class UIWorkflowDefinitionDuplication
		extends
		UIWorkflowDefinitionCreationFinalStep
{

	@Override
	protected UIFormLabelSpec getTitle(
		final ManagerContext managerContext,
		final UIBuilder pBuilder,
		final boolean doEscapeHTML )
	{
		return new UIFormLabelSpec( WorkflowMessages.get_Workflow_Model_Duplicate() );
	}

	@Override
	protected void doResponseInWorkspaceFormContent(
		final ManagerContext managerContext,
		final UIBuilder pBuilder )
	{
		this.addContent_OK( new UIComponentWriterInternal( managerContext, pBuilder ) );
	}

	/**
	 * Delegating to the overridden OK footer keeps the form bar and the OK footer identical, so
	 * changing getContent_OKFormFooter changes both.
	 */
	@Override
	protected UIFormBottomBarSpec getFormBottomBarSpec(
		final ManagerContext managerContext,
		final UIBuilder pBuilder )
	{
		return this.getContent_OKFormFooter( managerContext, pBuilder );
	}

	@Override
	protected UIFormBottomBarSpec getContent_OKFormFooter(
		final ManagerContext managerContext,
		final UIBuilder pBuilder )
	{

		final UIButtonSpecSubmit buttonFinish = UIButtonSpecBridge
				.newUIButtonSpecSubmit(
					UiMessages.get_UICommon_Button_Duplicate(),
					MainEventNames.createDuplicateDataSet );
		// The question names the current instance by label and reference, so the user sees which
		// model will be copied before the submit event fires.
		buttonFinish.setConfirmationMessage( CommonMessages
				.get_AdaptationTree_Actions_Duplicate_Question(
					pBuilder.getDisplayPolicy()
							.getAdaptationLabelAndReference(
								managerContext.getCurrentInstance() ) ) );
		buttonFinish.setDefaultButton( true );

		final UIFormBottomBarSpec formFooter = new UIFormBottomBarSpec();
		// The cancel link goes in the back slot and the duplicate submit goes in the forward slot.
		formFooter.addActionBack( this.createCancelButton( pBuilder ) );
		formFooter.addActionForward( buttonFinish );
		return formFooter;
	}

	/**
	 * Overridden so that cancelling raises cancelDuplicateDataSet. The builder argument is not
	 * used.
	 */
	@Override
	protected UIButtonSpecLink createCancelButton(
		final UIBuilder pBuilder )
	{
		return new UIButtonSpecLink(
			UiMessages.get_UICommon_Button_Cancel(),
			MainEventNames.cancelDuplicateDataSet );
	}

}
