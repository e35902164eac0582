/*
 * Builds the administration navigation pane on top of the data navigation pane. The header shows
 * the selected functional category's label. The sub header shows a clickable title and a menu
 * button, both running one script that opens the admin selector, and when nothing is selected that
 * script is queued to run once loading ends. The title comes from the selected dataset or, failing
 * that, from the current FSM state path. The navigation tree is skipped for states that have their
 * own workspace pages, and UIAdminWorkspace also uses isAfterDevToolRequest to pick its content.
 */
package com.valbenia.manager.admin.uicomponent.layout;

import com.onwbp.adaptation.CfContent;
import com.onwbp.base.text.UserMessage;
import com.onwbp.boot.VM;
import com.onwbp.core.fsm.EventName;
import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.StateVertex;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.i18n.manager.DataMessages;
import com.valbenia.manager.admin.cleanup.FSMCleanUp;
import com.valbenia.manager.admin.dataspaces.FSMDataSpacesAdministration;
import com.valbenia.manager.admin.fsm.AdminEventNames;
import com.valbenia.manager.admin.fsm.AdminFsmStates;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.selector.HesSessionSelection;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.uicomponent.toolbar.CtbUIToolbarImpl;
import com.valbenia.manager.core.uicomponent.toolbar.UIToolbarHelper;
import com.valbenia.manager.data.uicomponent.UIDataLayoutConstants;
import com.valbenia.manager.data.uicomponent.layout.UIDataNavigation;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSAction;

public class UIAdminNavigation extends UIDataNavigation
{

	public UIAdminNavigation()
	{

	}

	@Override
	public boolean isDeprecated(
		ManagerContext managerContext,
		UIBuilder uiBuilder)
	{
		return false;
	}

	/**
	 * Add the header of the navigation pane
	 */
	@Override
	protected void addNavigationHeader(
		ManagerContext in_managerContext,
		UIBuilder in_pageBuilder)
	{
		in_pageBuilder.add_cr().add("<h2>");
		in_pageBuilder.add(in_managerContext.getSelectedFunctionalCategory().getLabel(in_pageBuilder.getLocale()));
		in_pageBuilder.add("</h2>");
	}

	@Override
	protected void addNavigationSubHeader(
		ManagerContext managerContext,
		UIBuilder uiBuilder)
	{
		// The script runs only when ebx_selector reports success and no message box is shown. It
		// marks the instance selector button as the context, then opens the admin selector request
		// link. Its arguments use single quotes so the whole command can sit inside the
		// double-quoted onclick attribute and inside the double-quoted string passed to the loader
		// below.
		StringBuilder jsCommand = new StringBuilder();
		jsCommand
			.append("if (ebx_selector.onIsSuccessfullyComplete() && !EBX_UserMessageManager.isMessageBoxDisplayed())");
		jsCommand.append("{");
		jsCommand.append("  ebx_selector.onSetContextButtonId('").append(
			UIDataLayoutConstants.INSTANCE_SELECTOR_BUTTON).append("');");
		jsCommand.append("  ebx_selector.onExecute('")
			.append(uiBuilder.getRequestLink(AdminEventNames.getAdminSelector)).append("');");
		jsCommand.append("}");

		uiBuilder.add_cr().add("<div");
		uiBuilder.add(" id=\"").add(UILayoutConstants.NAVIGATION.DIV_NAVIGATION_SUB_HEADER_TITLE).add("\"");
		uiBuilder.add(" onmouseover=\"EBX_LayoutManager.displayFloatingNavigationHeaderTitle(true);\"");
		uiBuilder
			.add(" onmouseout=\"EBX_LayoutManager.fitFloatingNavigationHeaderTitleToNavPane(undefined, true);\"");

		uiBuilder.add(">");

		uiBuilder.add("<h2");
		uiBuilder.add(" title=\"").add(DataMessages.get_DataSetSelector_Button()).add("\"");
		uiBuilder.add(" onclick=\"").add(jsCommand.toString()).add("\"");
		uiBuilder.add(" class=\"").add(UICSSConstants.NAVIGATION.ACTIVE_TITLE).add("\"");

		uiBuilder.add(">");
		UserMessage selectorTitle = getSelectorTitle(managerContext, uiBuilder);

		// Detects the fallback title by comparing formatted text, with both sides in the VM
		// default locale. It is true when getSelectorTitle returned the select message, that is,
		// when no dataset is selected and no special state matched.
		boolean isEmptySelection = AdminMessages.get_Admin_Feature_Select()
			.formatMessage(VM.getLocalization().getDefaultLocale())
			.equals(
				selectorTitle.formatMessage(VM.getLocalization().getDefaultLocale()));

		boolean isAfterDevToolRequest = UIAdminNavigation.isAfterDevToolRequest(uiBuilder);

		uiBuilder.addSafeInnerHTML(selectorTitle);

		UIButtonSpecJSAction button = new UIButtonSpecJSAction(AdminMessages.get_Admin_Feature_Select(),
			jsCommand.toString());
		button.setId(UIDataLayoutConstants.INSTANCE_SELECTOR_BUTTON);
		button.setButtonLayout(UIButtonLayout.ICON_ONLY);
		button.setButtonIcon(UIButtonIcon.MENU);
		button.setRelief(UIButtonRelief.FLAT);

		uiBuilder.addButton(button);
		// Opens the selector automatically only when three things hold: nothing is selected, the
		// page is not the result of a schema, index or message refresh, and the session layout has
		// a navigation pane. Otherwise the user opens it with the title or the button.
		if (isEmptySelection && !isAfterDevToolRequest
			&& managerContext.getSessionSettings().getLayoutMode().haveNavigation())
		{
			uiBuilder.addJS("EBX_Loader.executeJSCmdAtTheEndOfLoading(\"").addJS(jsCommand.toString())
				.addJS(
					"\");");
		}

		uiBuilder.add("</h2>");
		uiBuilder.add("</div>");
	}

	protected static boolean isAfterDevToolRequest(
		UIBuilder uiBuilder)
	{
		// Compares by reference against the four refresh events, and any other last event yields
		// false.
		EventName lastEvent = uiBuilder.getFSM().getLastDispatchedEvent().getEventName();
		if (AdminEventNames.refreshAllSchemas == lastEvent)
		{
			return true;
		}
		if (AdminEventNames.refreshUpdatedSchemas == lastEvent)
		{
			return true;
		}
		if (AdminEventNames.refreshDocIndex == lastEvent)
		{
			return true;
		}
		if (AdminEventNames.refreshMessages == lastEvent)
		{
			return true;
		}
		return false;
	}

	private UserMessage getSelectorTitle(
		ManagerContext managerContext,
		UIBuilder uiBuilder)
	{
		// A selected dataset takes precedence over every state-based title, and its label or name
		// comes from the context's display policy.
		HesSessionSelection currentSessionSelection = managerContext.getHesSessionSelection();
		CfContent currentInstance = currentSessionSelection.getSelectedDataSet();

		if (currentInstance != null)
		{
			return UserMessage.createInfo(
				managerContext.getDisplayPolicy().getAdaptationLabelOrName(currentInstance));
		}

		final StateVertex newStateVertex = uiBuilder.getNewStateVertex();
		final StatePath statePath = newStateVertex.getStatePath();

		// Special cases
		if (AdminFsmStates.sp_admin_userSessions.equals(statePath))
		{
			return AdminMessages.get_Admin_UserSessions();
		}

		if (AdminFsmStates.sp_admin_systemInformation.equals(statePath))
		{
			return AdminMessages.get_Admin_SystemInformation();
		}

		if (AdminFsmStates.sp_admin_modulesAndSchemas.equals(statePath))
		{
			return AdminMessages.get_Admin_ModulesAndSchemas();
		}

		// Every step of the obsolete-blocks clean-up flow, from selection to finish, shares one
		// title.
		if (FSMCleanUp.STATES.sp_admin_cleanUp_obsoleteBlocs_selection.equals(statePath)
			||
			FSMCleanUp.STATES.sp_admin_cleanUp_obsoleteBlocs.equals(statePath)
			||
			FSMCleanUp.STATES.sp_admin_cleanUp_obsoleteBlocs_changeSelection.equals(statePath)
			||
			FSMCleanUp.STATES.sp_admin_cleanUp_obsoleteBlocs_summary.equals(
				statePath)
			||
			FSMCleanUp.STATES.sp_admin_cleanUp_obsoleteBlocs_wait.equals(statePath)
			||
			FSMCleanUp.STATES.sp_admin_cleanUp_obsoleteBlocs_finish.equals(statePath))
		{
			return AdminMessages.get_Admin_ActionsMenu_CleanUpObsoleteBlocks();
		}
		// Checked after the explicit clean-up states, so those keep their own title even when a
		// purge has been launched.
		if (FSMCleanUp.SINGLETON.hasLaunchPurge(uiBuilder))
		{
			return AdminMessages.get_Admin_ActionsMenu_LaunchCleanUp();
		}

		// Default cases
		return AdminMessages.get_Admin_Feature_Select();
	}

	/**
	 * Builds the navigation tree, except for the states that have none.
	 */
	@Override
	protected void addNavigationTree(
		ManagerContext managerContext,
		UIBuilder uiBuilder)
	{
		// Returning early leaves the pane without a tree. The first three states get dedicated
		// components in UIAdminWorkspace, and dataspace management and a launched purge also
		// return early.
		final StateVertex newStateVertex = uiBuilder.getNewStateVertex();
		final StatePath statePath = newStateVertex.getStatePath();
		// Special cases
		if (AdminFsmStates.sp_admin_userSessions.equals(statePath))
		{
			return;
		}

		if (AdminFsmStates.sp_admin_systemInformation.equals(statePath))
		{
			return;
		}

		if (AdminFsmStates.sp_admin_modulesAndSchemas.equals(statePath))
		{
			return;
		}

		if (FSMDataSpacesAdministration.SINGLETON.isManagingDataSpaces(uiBuilder))
		{
			return;
		}

		if (FSMCleanUp.SINGLETON.hasLaunchPurge(uiBuilder))
		{
			return;
		}

		// Default cases
		super.addNavigationTree(managerContext, uiBuilder);
	}

	/**
	 * Returns the toolbar of the navigation sub header.
	 */

	@Override
	protected CtbUIToolbarImpl getSubHeaderToolbar(
		String tbId,
		ManagerContext managerContext,
		UIBuilder uiBuilder)
	{
		// The toolbar is delegated to UIToolbarHelper with the id passed in, and hasSubHeader
		// returning true below means the sub header is always present.
		return UIToolbarHelper.getAdminNavigationSubHeaderToolbar(tbId, managerContext, uiBuilder);
	}

	@Override
	protected boolean hasSubHeader(
		ManagerContext managerContext,
		UIBuilder uiBuilder)
	{
		return true;
	}

}
