// Stand-in for the host's ManagerDisplayContext: only the members this module calls.
package com.onwbp.core.session;

public interface ManagerDisplayContext
{
	default boolean isDisplayingCustomToolbar()
	{
		return false;
	}

	default boolean isDisplayingRecordSelection()
	{
		return false;
	}

	default boolean isDisplayingServices()
	{
		return false;
	}

	default boolean isDisplayingRevertButton()
	{
		return false;
	}

	default boolean isDisplayingSubmitButton()
	{
		return false;
	}

	default boolean isDisplayingCloseButton()
	{
		return false;
	}

	default boolean isDisplayingSubmitAndCloseButton()
	{
		return false;
	}

	default boolean isDisplayingNavigation()
	{
		return false;
	}

	default boolean isDisplayingDataSetSelector()
	{
		return false;
	}

	boolean isDisplayingValidationCloseButton();

	default boolean isDisplayingLogoutButtonInWorkspace()
	{
		return false;
	}

	default boolean isDisplayingInbox()
	{
		return false;
	}

	default boolean isDisplayingLauncher()
	{
		return false;
	}

	default boolean isDisplayingMonitoring()
	{
		return false;
	}

	default boolean isDisplayingHistory()
	{
		return false;
	}

	default boolean isDisplayingAdvancedSort()
	{
		return false;
	}

	default com.valbenia.ui.UIHttpManagerComponent.Scope getInitialRequestScope()
	{
		return null;
	}

	default boolean isDisplayingCreateRecord()
	{
		return false;
	}

	default boolean isDisplayingHeader()
	{
		return false;
	}

	default boolean isDisplayingMenu()
	{
		return false;
	}

	default boolean isDisplayingPasswordReminder()
	{
		return false;
	}

	default boolean isDisplayingForTabletPlatform()
	{
		return false;
	}

	default boolean isDisplayingHelpButton()
	{
		return false;
	}

	default boolean isDisplayingLangageSelector()
	{
		return false;
	}

	default boolean isDisplayingLogoutButton()
	{
		return false;
	}

	default boolean isDisplayingLogoutButtonInTheUserPane()
	{
		return false;
	}

	default boolean isDisplayingPerspectiveSelector()
	{
		return false;
	}

	default boolean isDisplayingUserInfo()
	{
		return false;
	}

	default String getAvatarDisplayInHeader()
	{
		return null;
	}
}
