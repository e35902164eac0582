// Stand-in for the host's UserServiceDisplayConfigurator: only the members this module calls.
package com.valbenia.userservice;

import com.valbenia.cce.cache.table.TblTable;
import com.valbenia.ui.toolbar.Toolbar;
import com.valbenia.ui.UIButtonSpecNavigation;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.onwbp.adaptation.Adaptation;
import com.valbenia.ui.toolbar.internal.ToolbarImpl;

public interface UserServiceDisplayConfigurator extends com.valbenia.ui.UIResourceLocator, com.valbenia.userservice.UserServiceResourceLocator
{
	default void setToolbar(Toolbar toolbar, TblTable tblTable)
	{
	}

	default void setToolbarNavigationAlwaysDisplayed(boolean flag)
	{
	}

	default void setToolbarFirstCallback(UserServiceEvent aUserServiceEvent)
	{
	}

	default void setToolbarPreviousCallback(UserServiceEvent aUserServiceEvent)
	{
	}

	default void setToolbarNextCallback(UserServiceEvent aUserServiceEvent)
	{
	}

	default void setToolbarLastCallback(UserServiceEvent aUserServiceEvent)
	{
	}

	default void setContent(UserServicePane aUserServicePane)
	{
	}

	default UIButtonSpecNavigation newCloseButton()
	{
		return null;
	}

	default void setLeftButtons(UIButtonSpec... aUIButtonSpecs)
	{
	}

	default UIButtonSpecNavigation newRevertButton()
	{
		return null;
	}

	default void setBreadcrumbs(UIFormLabelSpec aUIFormLabelSpec)
	{
	}

	default void setRightButtons(UIButtonSpec... aUIButtonSpecs)
	{
	}

	default void setTitle(com.onwbp.base.text.UserMessage aUserMessageRef)
	{
	}

	default void setDefaultButtons(UserServiceEvent aUserServiceEvent)
	{
	}

	default UIButtonSpecSubmit newSaveButton(UserServiceEvent aUserServiceEvent)
	{
		return null;
	}

	default void setDetectionOfLostModificationDisabled(boolean bValue)
	{
	}

	default void setToolbar(Toolbar aToolbar)
	{
	}

	default void setAlwaysConfirmLeaveEnabled(boolean bValue)
	{
	}

	default void setURLForContextualHelp(java.lang.String string)
	{
	}

	void setBreadcrumbs(com.valbenia.ui.UIFormLabelSpec... uIFormLabelSpecs);

	void setToolbar(java.lang.String string, com.onwbp.adaptation.Adaptation adaptation);

	void setToolbar(com.valbenia.ui.toolbar.Toolbar toolbar, com.onwbp.adaptation.Adaptation adaptation);

	void setToolbar(com.valbenia.ui.toolbar.Toolbar toolbar, com.onwbp.adaptation.AdaptationTable adaptationTable);

	com.valbenia.ui.UIButtonSpecSubmit newSaveCloseButton(com.valbenia.userservice.UserServiceEvent userServiceEvent);

	com.valbenia.ui.UIButtonSpecNavigation newBackButton(com.valbenia.userservice.UserServiceEvent userServiceEvent);

	com.valbenia.ui.UIButtonSpecSubmit newNextButton(com.valbenia.userservice.UserServiceEvent userServiceEvent);

	com.valbenia.ui.UIButtonSpecNavigation newActionButton(com.onwbp.base.text.UserMessage userMessage, com.valbenia.userservice.UserServiceEvent userServiceEvent);

	default void setToolbar(ToolbarImpl aToolbarImpl, Adaptation aAdaptation)
	{
	}

	void setTitle(com.valbenia.ui.UIFormLabelSpec uIFormLabelSpec);
}
