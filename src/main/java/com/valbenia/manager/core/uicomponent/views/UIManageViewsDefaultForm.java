/*
 * Popup form for assigning a default view to profiles, in either a create or an edit mode.
 * getTitle reads the mode from the views configuration context and stores it in the editionMode
 * field. getFormBottomBarSpec later uses that field to choose the action button, so the title must
 * be computed before the bottom bar. The form content has two rows, bound to the default view
 * preference id path and the default view profiles path of the views configuration context.
 */
package com.valbenia.manager.core.uicomponent.views;

import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageString;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIIncrementalSearchSelector;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInPopup;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.manager.core.views.ViewsConfigurationContext;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.form.internal.MdwBestMatchingWidget;
import com.valbenia.ui.form.internal.MdwListComboBox;

/**
 * Form content for assigning default views to profiles.
 */
public final class UIManageViewsDefaultForm extends UIAbstractFormComponentInPopup
{
	/**
	 * Set only by getTitle; it stays false until then, which makes the bottom bar offer the
	 * creation action.
	 */
	private boolean editionMode;

	@Override
	protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder builder,
			boolean doEscapeHTML)
	{
		this.editionMode = managerContext.getViewsConfigurationContext().isDefaultViewFormEditionMode();
		if (editionMode)
		{
			return new UIFormLabelSpec(UiMessages.get_UIViews_Favorite_ManageRecommendedViews_EditAssignment());
		}
		else
		{
			return new UIFormLabelSpec(UiMessages.get_UIViews_Favorite_ManageRecommendedViews_CreateNewAssignment());
		}
	}

	@Override
	protected void doResponseInWorkspaceFormContent(ManagerContext managerContext, UIBuilder builder)
	{
		addManageDefaultViewsFormComponent(managerContext, builder);
	}

	private void addManageDefaultViewsFormComponent(ManagerContext managerContext, UIBuilder builder)
	{
		UIComponentWriterInternal writer = new UIComponentWriterInternal(managerContext, builder);
		// Both form rows are written inside one table form row block, and each start call is
		// matched by its end call.
		writer.startTableFormRow();
		{
			managerContext.getViewsConfigurationContext();
			Path defaultViewPreferenceIdPath = ViewsConfigurationContext._defaultViewPreferenceId_Path;
			
			//Widget to select default view	
			writer.startFormRow(defaultViewPreferenceIdPath);
			{
				// The view selector is an incremental search widget whose parameter name is
				// derived from the preference id path.
				UIIncrementalSearchSelector viewSelector = new UIIncrementalSearchSelector(ParameterName.forPath(defaultViewPreferenceIdPath),
						builder.getValidationContext(),
						MdwBestMatchingWidget.newInstance(defaultViewPreferenceIdPath));
				viewSelector.doResponse(builder);
			}
			writer.endFormRow();
			
			managerContext.getViewsConfigurationContext();
			Path defaultViewProfilesPath = ViewsConfigurationContext._defaultViewProfiles_Path;
			// Widget to select profiles the default view applies to
			writer.startFormRow(defaultViewProfilesPath);
			{
				// Profiles are picked through a list combo box widget bound to the profiles path,
				// which is added through the writer rather than rendered directly.
				MdwListComboBox uiProfiles = MdwListComboBox.newInstance(defaultViewProfilesPath);
				writer.addWidget(uiProfiles);
			}
			writer.endFormRow();
		}
		writer.endTableFormRow();
	}

	@Override
	protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext managerContext, UIBuilder builder)
	{
		UIFormBottomBarSpec uiBottomBarSpec = new UIFormBottomBarSpec();
		UserMessageRef messageRefCancel = UiMessages.get_UIViews_Favorite_ManageRecommendedViews_Cancel();
		// Each label is first formatted in the builder's locale and then wrapped as an info
		// message for its button.
		UserMessageString messageCancel = UserMessage.createInfo(messageRefCancel.formatMessage(builder.getLocale()));
		UIButtonSpecSubmit buttonSpecCancel = UIButtonSpecBridge.newUIButtonSpecSubmit(messageCancel, MainEventNames.views_manageDefaultViews_cancel);
		UIButtonSpecSubmit buttonSpecDo;
		// Edit mode submits doEditAssignment with the modify label; otherwise doAddNew is
		// submitted with the create label.
		if (editionMode)
		{
			UserMessageRef messageRefModify = UiMessages.get_UIViews_Favorite_ManageRecommendedViews_Modify();
			UserMessageString messageModify = UserMessage.createInfo(messageRefModify.formatMessage(builder.getLocale()));
			buttonSpecDo = UIButtonSpecBridge.newUIButtonSpecSubmit(messageModify, MainEventNames.views_manageDefaultViews_doEditAssignment);
		}
		else
		{
			UserMessageRef messageRefCreate = UiMessages.get_UIViews_Favorite_ManageRecommendedViews_Create();
			UserMessageString messageCreate = UserMessage.createInfo(messageRefCreate.formatMessage(builder.getLocale()));
			buttonSpecDo = UIButtonSpecBridge.newUIButtonSpecSubmit(messageCreate, MainEventNames.views_manageDefaultViews_doAddNew);
		}
		buttonSpecDo.setDefaultButton(true);
		// Cancel goes on the back side of the bar and the create or modify button on the forward
		// side, marked as the default button.
		uiBottomBarSpec.addActionBack(buttonSpecCancel, true);
		uiBottomBarSpec.addActionForward(buttonSpecDo);
		return uiBottomBarSpec;
	}

}
