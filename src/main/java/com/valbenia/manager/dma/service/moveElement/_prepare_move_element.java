/*
 * Action rule that chooses the element to move. It takes the manager's currently selected record,
 * builds an element for reading from it, and passes it to the structure context's
 * prepareMoveElement together with both contexts.
 */
package com.valbenia.manager.dma.service.moveElement;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.manager.modeling.context.DataModelStructureContext;

/***************************************************
 * Class : _prepare_move_element
 *
 * Define the element to move.
 */
public final class _prepare_move_element extends ManagerActionRule {


	@Override
	public void execute(ActionContext actionContext, ManagerContext managerContext) {

		// Get the context
		DataModelStructureContext dataModelStructureContext = managerContext.getDataModelContext().getDataModelStructureContext();

		Adaptation selectedRecord = managerContext.getSelectedRecordAdaptation();
		// With no selected record, an error asks the user to refresh and nothing is prepared.
		if (selectedRecord == null) {
			actionContext.addErrorMessage(RulesMessages.get__hierarchyServicesForNode_Error_MustRefresh());
			return;
		}

		// Get the element to move
		DmpElement selectedElement = DmpFactory.newElementForRead(selectedRecord);

		// The action and manager contexts are passed along so prepareMoveElement can report
		// messages and read session state itself.
		dataModelStructureContext.prepareMoveElement(selectedElement, actionContext, managerContext);

	}


}
