/*
 * Base for the custom view configuration forms shown in the workspace: it picks the form title
 * from the views configuration context and gives subclasses predicates that classify the
 * configuration being edited. The presentation mode and the presence of a dimension combine, so a
 * tabular configuration is either simple or multi-table, never both.
 */
package com.valbenia.manager.core.uicomponent.views;

import com.onwbp.base.text.UserMessage;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.core.views.ViewsConfigurationContext;
import com.valbenia.ui.UIFormLabelSpec;

public abstract class UIAbstractViewsConfiguration extends UIAbstractFormComponentInWorkspace
{
	/**
	 * Captured once in the constructor; the classification predicates below read this instance,
	 * whereas getTitle reads the context again from the ManagerContext it is given.
	 */
	private final ViewsConfigurationContext viewsConfigurationContext;


	public UIAbstractViewsConfiguration(ManagerContext managerContext)
	{
		viewsConfigurationContext = managerContext.getViewsConfigurationContext();
	}

	@Override
	protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder builder, boolean doEscapeHTML)
	{
		final ViewsConfigurationContext viewsConfigurationContext = managerContext.getViewsConfigurationContext();
		UserMessage message;
		// Duplication is tested before modification, so a context flagged for both gets the
		// duplication title; with neither flag set, the creation title is used and takes no
		// argument.
		if (viewsConfigurationContext.isForDuplicate())
		{
			message = UiMessages.get_UIViews_CustomView_Duplication_Title(viewsConfigurationContext.getViewToDuplicateLabelOrId());
		}
		else if (viewsConfigurationContext.isForModify())
		{
			message = UiMessages.get_UIViews_CustomView_Modify_Title(viewsConfigurationContext.getViewToDuplicateLabelOrId());
		}
		else
		{
			message = UiMessages.get_UIViews_CustomView_Creation_Title();
		}
		return new UIFormLabelSpec(message);
	}

	protected final boolean isMultiTableConfiguration()
	{
		return viewsConfigurationContext.hasDimension();
	}

	protected final boolean isHierarchyConfiguration()
	{
		return viewsConfigurationContext.getViewPresentationMode().isHierarchy();
	}

	protected boolean isTabularSimpleConfiguration()
	{
		return viewsConfigurationContext.getViewPresentationMode().isTabular() && !isMultiTableConfiguration();
	}

	protected boolean isTabularMultiTableConfiguration()
	{
		return viewsConfigurationContext.getViewPresentationMode().isTabular() && isMultiTableConfiguration();
	}
}
