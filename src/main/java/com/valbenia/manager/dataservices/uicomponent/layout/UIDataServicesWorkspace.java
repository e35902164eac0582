/*
 * Picks the workspace component for the data services page from two inputs: the state path of the
 * state vertex being entered and the WSDL type active in the data services context. The download
 * state is checked first, so it applies whatever type is active. The other types are then tested
 * in a fixed order. Custom, data and lineage need a matching state path, and when none matches,
 * control falls through to the later checks. Dataspace, directory, administration and workflow
 * ignore the path. Lineage history returns null, and any other case gets a void workspace.
 */
package com.valbenia.manager.dataservices.uicomponent.layout;

import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.StateVertex;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.UIVoidWorkspace;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.main.UIPageComponent;
import com.valbenia.manager.dataservices.context.DataServicesContext;
import com.valbenia.manager.dataservices.fsm.DataServicesFsmStates;
import com.valbenia.manager.dataservices.uicomponent.wsdl.UIAdministrationManagmentWSDL;
import com.valbenia.manager.dataservices.uicomponent.wsdl.UICustomServiceSelect;
import com.valbenia.manager.dataservices.uicomponent.wsdl.UICustomServiceSummary;
import com.valbenia.manager.dataservices.uicomponent.wsdl.UIDataServicesWSDLResult;
import com.valbenia.manager.dataservices.uicomponent.wsdl.UIDataSpaceWSDL;
import com.valbenia.manager.dataservices.uicomponent.wsdl.UIDataSummaryWSDL;
import com.valbenia.manager.dataservices.uicomponent.wsdl.UIDataTablesWSDL;
import com.valbenia.manager.dataservices.uicomponent.wsdl.UIDirectoryWSDL;
import com.valbenia.manager.dataservices.uicomponent.wsdl.UILineageSummaryWSDL;
import com.valbenia.manager.dataservices.uicomponent.wsdl.UILineageTableOperationsWSDL;
import com.valbenia.manager.dataservices.uicomponent.wsdl.UILineageUserWSDL;
import com.valbenia.manager.dataservices.uicomponent.wsdl.UITargetContentWSDL;
import com.valbenia.manager.dataservices.uicomponent.wsdl.UIWorkflowWSDL;

public final class UIDataServicesWorkspace extends UIPageComponent {


	/**
	 * This component writes no response itself.
	 */
	@Override
	public void doResponse(ManagerContext context, UIBuilder uiBuilder) {
		// Do nothing
	}


	public final UIAbstractComponentInWorkspace getWorkspaceComponent(ManagerContext context, UIBuilder uiBuilder) {

		// The state vertex comes from the builder and is the one being entered, so its path
		// reflects the new state, not the previous one.
		final StateVertex transition = uiBuilder.getNewStateVertex();
		final StatePath statePath = transition.getStatePath();

		final DataServicesContext svcContext = context.getDataServicesContext();

		if(DataServicesFsmStates.sp_dataServices_WSDL_download.equals(statePath)){
			return new UIDataServicesWSDLResult();
		}


		if (svcContext.isCustomWSDL()) {
			if (DataServicesFsmStates.sp_dataServices_custom_main.equals(statePath)) {
				return new UICustomServiceSelect();
			} else if (DataServicesFsmStates.sp_dataServices_custom_summary.equals(statePath)) {
				return new UICustomServiceSummary();
			}
		}

		if (svcContext.isDataWSDL()) {
			if (DataServicesFsmStates.sp_dataServices_data_main.equals(statePath)) {
				// The data main state and the lineage target content state share this same
				// component.
				return new UITargetContentWSDL();
			} else if (DataServicesFsmStates.sp_dataServices_data_tables.equals(statePath)) {
				return new UIDataTablesWSDL();
			} else if (DataServicesFsmStates.sp_dataServices_data_summary.equals(statePath)) {
				return new UIDataSummaryWSDL();
			}
		}

		// From here on, each type maps to one component whatever the state path.
		if (svcContext.isDataSpaceWSDL()) {
			return new UIDataSpaceWSDL();
		}

		if (svcContext.isDirectoryWSDL()) {
			return new UIDirectoryWSDL();
		}

		if (svcContext.isAdministrationWSDL()) {
			return new UIAdministrationManagmentWSDL();
		}

		if (svcContext.isWorkflowWSDL()) {
			return new UIWorkflowWSDL();
		}

		if (svcContext.isLineageWSDL()) {
			if (DataServicesFsmStates.sp_dataServices_lineage_user.equals(statePath)) {
				return new UILineageUserWSDL();
			} else if (DataServicesFsmStates.sp_dataServices_lineage_targetContent.equals(statePath)) {
				return new UITargetContentWSDL();
			} else if (DataServicesFsmStates.sp_dataServices_lineage_tablesOperations.equals(statePath)) {
				return new UILineageTableOperationsWSDL();
			} else if (DataServicesFsmStates.sp_dataServices_lineage_summary.equals(statePath)) {
				return new UILineageSummaryWSDL();
			}
		}

		// Callers receive null here rather than a void workspace and must handle it.
		if (svcContext.isLineageHistoryWSDL()) {
			// No workspace defined for lineage history
			return null;
		}

		// Reached when no type is active, or when an active custom, data or lineage type had no
		// matching state path.
		return new UIVoidWorkspace();
	}
}
