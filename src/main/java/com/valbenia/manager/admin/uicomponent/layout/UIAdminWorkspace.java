/*
 * Chooses which component fills the administration workspace for the current FSM state.
 * getWorkspaceComponent reads the state path of the new state vertex and tests it in turn against
 * fixed admin states, the clean-up, dataspace and repository metadata flows, the dataset
 * duplication mode, and finally a recent refresh request. The first match wins, and null is
 * returned when none applies. doResponse itself writes nothing.
 */
package com.valbenia.manager.admin.uicomponent.layout;

import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.StateVertex;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.admin.cleanup.FSMCleanUp;
import com.valbenia.manager.admin.dataspaces.FSMDataSpacesAdministration;
import com.valbenia.manager.admin.fsm.AdminFsmStates;
import com.valbenia.manager.admin.repositorymetadata.FSMRepositoryMetadata;
import com.valbenia.manager.admin.uicomponent.UIAdministrationSchemas;
import com.valbenia.manager.admin.uicomponent.UIAdministrationSessions;
import com.valbenia.manager.admin.uicomponent.UIAdministrationSystem;
import com.valbenia.manager.admin.uicomponent.UIAdministrationWithMessagePane;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.main.UIPageComponent;
import com.valbenia.manager.data.fsm.DataFsmStates;
import com.valbenia.manager.data.uicomponent.instances.UIInstanceDuplication;

/**
 * The Default workspace for the Administration space.
 */
public final class UIAdminWorkspace extends UIPageComponent
{

	/**
	 * Default constructor of this class
	 *
	 */
	public UIAdminWorkspace()
	{

	}

	@Override
	public void doResponse(
		ManagerContext managerContext,
		UIBuilder uiBuilder)
	{
	}

	/**
	 * Retrieves the Component associated to current state
	 *
	 * @param managerContext
	 * @param uiBuilder
	 *
	 */
	public final UIAbstractComponentInWorkspace getWorkspaceComponent(
		ManagerContext managerContext,
		UIBuilder uiBuilder)
	{
		final StateVertex newStateVertex = uiBuilder.getNewStateVertex();
		final StatePath statePath = newStateVertex.getStatePath();
		// Special cases

		if (AdminFsmStates.sp_admin_userSessions.equals(statePath))
		{
			return new UIAdministrationSessions();
		}

		if (AdminFsmStates.sp_admin_systemInformation.equals(statePath))
		{
			return new UIAdministrationSystem();
		}

		if (AdminFsmStates.sp_admin_modulesAndSchemas.equals(statePath))
		{
			return new UIAdministrationSchemas();
		}

		// The clean-up state check comes before duplication mode and the launched-purge check, so
		// a clean-up state is rendered by the clean-up flow's own component.
		if (FSMCleanUp.SINGLETON.isCleaning(uiBuilder, statePath))
		{

			return FSMCleanUp.SINGLETON.getComponentForDisplay(statePath, managerContext, uiBuilder);
		}

		if (DataFsmStates.sp_data_instanceDuplication_mode.equals(statePath))
		{
			return new UIInstanceDuplication();
		}

		if (FSMCleanUp.SINGLETON.hasLaunchPurge(uiBuilder))
		{
			return FSMCleanUp.SINGLETON.getComponentForDisplay(statePath, managerContext, uiBuilder);
		}

		if (FSMDataSpacesAdministration.SINGLETON.isManagingDataSpaces(uiBuilder))
		{
			return FSMDataSpacesAdministration.SINGLETON.getComponentForDisplay(statePath, managerContext, uiBuilder);
		}

		// Unlike the other flow checks, this one also receives the state vertex itself.
		if (FSMRepositoryMetadata.SINGLETON.isManagingDataSpaces(uiBuilder, newStateVertex))
		{
			return FSMRepositoryMetadata.SINGLETON.getComponentForDisplay(statePath, managerContext, uiBuilder);
		}

		// Checked last, so the message pane appears after a refresh only when no state-specific
		// component applies.
		if (UIAdminNavigation.isAfterDevToolRequest(uiBuilder))
		{
			return new UIAdministrationWithMessagePane();
		}

		// Default cases
		return null;

	}
}
