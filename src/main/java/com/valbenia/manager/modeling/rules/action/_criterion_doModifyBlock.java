/*
 * Condition that checks the logical block being edited in a simple search filter and decides
 * whether the transition goes on. An edited block with no children passes at once. Otherwise the
 * block is prevalidated and built into the filter's predicate, and the result follows the errors
 * recorded on the context. With no errors, the block is added to the root and true is returned;
 * with any error, modification mode stays on and false is returned.
 */
package com.valbenia.manager.modeling.rules.action;

import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.core.fsm.ConditionContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.FSMFilters;
import com.valbenia.manager.core.filters.predicateeditor.SimpleSearchFilterContext;
import com.valbenia.manager.core.filters.typedFilter.UISimpleFilterHelper;
import com.valbenia.manager.core.filters.typedFilter.UISimpleSearchFilter;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;

public final class _criterion_doModifyBlock extends ManagerConditionRule{

	public _criterion_doModifyBlock() {
		super();
	}

	@Override
	public boolean execute(ConditionContext aContext, ManagerContext context) {
		String filterId = aContext.getOptionalRequestParameterValue(FSMFilters.PARAMETERS.tableFilterIndex) ;
		final UIBuilder builder = _rulePackageBridge.getUIBuilder(aContext) ;
		UISimpleSearchFilter uiSimpleSearchFilter = UISimpleFilterHelper.getSimpleSearchFilterById(filterId,context) ;
		SimpleSearchFilterContext simpleContext = uiSimpleSearchFilter.getSimpleContext() ;
		
		// Null and empty children are treated alike, so a childless block returns true without
		// being added to the root.
		if(uiSimpleSearchFilter.getSsfCurrentlyEditedBlock().getChildren() == null || uiSimpleSearchFilter.getSsfCurrentlyEditedBlock().getChildren().isEmpty()){
			return true;
		}
		
		uiSimpleSearchFilter.prevalidateLogicalBlock(simpleContext.getSsfCurrentlyEditedBlock(), builder);

		uiSimpleSearchFilter.buildSpecFromLogicalBlock(simpleContext.getSsfCurrentlyEditedBlock(), uiSimpleSearchFilter.getSimpleContext().getPredicate(), builder);
		if(!aContext.hasErrors()){
			simpleContext.addCurrentlyEditedBlockToRoot();
			return true;
			}
		else{
			// Modification mode is set back on so the block remains under edit.
			simpleContext.setModificationMode(true);
			return false;
			}
	}
}
