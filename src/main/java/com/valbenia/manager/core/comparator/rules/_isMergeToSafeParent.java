/*
 * Condition rule that tells whether the parent branch of the selected dataspace has a child merge
 * policy that ensures validation. With no selected dataspace it adds an unknown-dataspace error
 * and returns false.
 */
package com.valbenia.manager.core.comparator.rules;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;

/**
 * Rule: Checks whether the parent of the selected dataspace requires a safe (validated) merge.
 */
public final class _isMergeToSafeParent extends ManagerConditionRule {

	@Override
	public boolean execute(final ConditionContext context, final ManagerContext managerContext) {

		final DspDataspace aHome = managerContext.getSelectedHome();
		if (aHome == null) {
			context.addErrorMessage(CommonMessages.get_DataSpace_Unknown(null));
			return false;
		}
		final DspDataspace parentHome = aHome.getParentBranch();
		return parentHome.isChildMergePolicyEnsureValidation();
	}

}
