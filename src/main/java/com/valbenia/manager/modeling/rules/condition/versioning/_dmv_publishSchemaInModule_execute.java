/*
 * Publishes the data model's schema into a module through the shared publication context, after
 * the common version check. Any failure turns into a false result with a user-facing error that
 * names the model. Validation failures add only the invalid-model message, while publication and
 * other exceptions are also logged, and a publication exception additionally shows its own
 * message.
 */
package com.valbenia.manager.modeling.rules.condition.versioning;

import com.onwbp.base.text.UserMessage;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.dma.exceptions.ModelPublicationException;
import com.valbenia.dma.exceptions.ModelValidationException;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.modeling.context.DataModelPublicationContext;

public final class _dmv_publishSchemaInModule_execute extends _dmv_abstractConditionRule {
	
	@Override
	public boolean execute(
			ConditionContext aContext,
			ManagerContext aManagerContext) {
		
		// first check the data model version
		if (checkDataModelVersion(aContext, aManagerContext)==false) {
			return false;
		}
	
		// modeling context handling
		DataModelPublicationContext modelPublicationContext=aManagerContext.getDataModelContext().getDataModelPublicationContext();

		// Get model now
	    DmpModel dataModel = modelPublicationContext.getDataModel();
	    
	    try {
	    	modelPublicationContext.handlePublishSchemaInModule(aContext);

	    	return true;
	    }
	    catch (ModelValidationException mve) {
			// A validation failure shows only the invalid-model message and is not logged.
			aContext.addErrorMessage(
					DMAErrorMessages.get_Dma_Publish_Error_Cause_InvalidModel(dataModel.getLabelOrName(aContext.getCurrentLocale()))
					);
			return false;
	    }
		catch (ModelPublicationException mpe) {
			aContext.addErrorMessage(
					DMAErrorMessages.get_Dma_Publish_Error_Cause_Unknown(dataModel.getLabelOrName(aContext.getCurrentLocale()))
					);
			// The exception's own message is shown to the user as a second error.
			aContext.addErrorMessage(UserMessage.createError(mpe.getMessage()));
			aContext.logError("Unexpected error publishing model '" + dataModel.getDataModelName().getStringName() + "'", mpe);
			return false;
		}
	    catch (Exception e) {
			// Any other exception gets the unknown-cause message and a log entry, but its own
			// message is not shown to the user.
			aContext.addErrorMessage(
					DMAErrorMessages.get_Dma_Publish_Error_Cause_Unknown(dataModel.getLabelOrName(aContext.getCurrentLocale()))
					);
			aContext.logError("Unexpected error publishing model '" + dataModel.getDataModelName().getStringName() + "'", e);
	    	return false;
	    }
	}
}
