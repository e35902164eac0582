/*
 * Condition rule behind the execute-move transition. It reads the target id from the request and
 * takes the element to move from the structure context's selection. It then resolves the target in
 * that context's data model and hands the move to the context. It returns true only when
 * handleMoveElement does.
 */
package com.valbenia.manager.dma.service.moveElement;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.manager.modeling.context.DataModelStructureContext;

/***************************************************
 * Class : _dataModel_move_Element_executeAndEdit
 *
 * Moves the selected element to the target element.
 */
public final class _dataModel_move_Element_executeAndEdit extends ManagerConditionRule {


	@Override
	public boolean execute(ConditionContext aConditionContext, ManagerContext managerContext) {

		// The target parameter is optional at request level. Null or empty is treated as a stale
		// page and gets the same refresh message as a missing selection.
		String targetId = aConditionContext.getOptionalRequestParameterValue(MoveElementParameterNames.dataModel_move_element_target);
		if(StringUtils.isEmpty(targetId)) {
			aConditionContext.addErrorMessage(RulesMessages.get__hierarchyServicesForNode_Error_MustRefresh());
			return false;
		}

		// Get the context
		DataModelStructureContext dataModelStructureContext = managerContext.getDataModelContext().getDataModelStructureContext();

		// Get the element to move
		DmpElement elementToMove = dataModelStructureContext.getSelectedElement();
		// Without a selected element there is nothing to move, so the rule stops before touching
		// the data model.
		if (elementToMove == null) {
			aConditionContext.addErrorMessage(RulesMessages.get__hierarchyServicesForNode_Error_MustRefresh());
			return false;
		}

		// Check target element
		DmpModel dataModel = dataModelStructureContext.getDataModel();
		DmpElement targetElement = dataModel.lookupElementFromId(targetId);
		// An id that no longer matches any element, for example one deleted after the page was
		// drawn, gets a message naming the element that was to be moved.
		if(targetElement == null) {
			aConditionContext.addErrorMessage(DMAMessages.get_Dma_Service_MoveElement_Execute_Failed_TargetElementDeleted(elementToMove.getName()));
			return false;
		}

		// The context's handleMoveElement does the move and may add its own messages through
		// aConditionContext.
		try {
			return dataModelStructureContext.handleMoveElement(aConditionContext, targetElement);
		} catch (Exception ex) {
			// Any exception is logged with the element name and shown as a failure message. The
			// rule then returns false, so the transition takes its failure branch.
			aConditionContext.logError("Unexpected error while moving element '" +elementToMove.getName()+ "'", ex);
			aConditionContext.addErrorMessage(DMAMessages.get_Dma_Service_MoveElement_Execute_Failed(elementToMove.getName()));
		}
		return false;

	}


}
