/*
 * Action that marks one logical block of a simple search filter as the block being edited. The
 * filter comes from the table filter index and the block id from SSF_LogicalBlockId, both read
 * from the request. It sets the currently edited block that _criterion_doModifyBlock reads.
 */
package com.valbenia.manager.modeling.rules.action;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.FSMFilters;
import com.valbenia.manager.core.filters.typedFilter.UISimpleFilterHelper;
import com.valbenia.manager.core.filters.typedFilter.UISimpleSearchFilter;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

public final class _criterion_modifyBlock extends ManagerActionRule
	{
	@Override public void execute(ActionContext aContext, ManagerContext context)
		{
		String filterId = aContext.getOptionalRequestParameterValue(FSMFilters.PARAMETERS.tableFilterIndex) ;
		String blockToModifyId = aContext.getOptionalRequestParameterValue(FSMFilters.PARAMETERS.SSF_LogicalBlockId) ;

		UISimpleSearchFilter uiSimpleSearchFilter = UISimpleFilterHelper.getSimpleSearchFilterById(filterId,context) ;

		uiSimpleSearchFilter.getSimpleContext().setCurrentlyEditedBlock(blockToModifyId) ;

		}
	}
