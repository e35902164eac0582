/*
 * Passes only when a validation of the current data model, run with the up-to-date refresh policy,
 * reports no errors that block publication.
 */
package com.valbenia.manager.modeling.rules.condition.versioning;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.dma.persistence.DataModelValidationReport;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.service.ValidationSpec;

public final class _dmv_validateDataModel extends ManagerConditionRule {

	@Override
	public boolean execute(ConditionContext aContext, ManagerContext aManagerContext) {
		// load the current data model
		DmpModel dataModel = DmpFactory.newModelForRead(aManagerContext.getCurrentInstance().getAdaptationInstance());
		
		// up-to-date validation spec
		ValidationSpec spec = new ValidationSpec();
		// The refresh policy is set on the spec before validation runs in the session.
		spec.setRefreshPolicy(ValidationSpec.RefreshPolicy.UP_TO_DATE);

		// do validation
		DataModelValidationReport report = dataModel.getValidationReport(spec, aManagerContext.getSession());
		// Only errors flagged as blocking publication fail the condition; nothing else in the
		// report affects the result.
		return !report.hasErrorsBlockingPublication();
	}
}
