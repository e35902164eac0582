/*
 * Rejects a proposed name when a technical data model publication is found under that name and its
 * original data model is a different value. The check runs only when the parent node is a
 * DataSetCreationContext whose ManagerContext has a selected FunctionalCategory for which
 * isModelingDMA is true. An empty value, a missing link in that chain, or a failure while loading
 * publications ends the check without a message. Setup and user documentation do nothing.
 */
package com.valbenia.manager.modeling.constraint;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.boot.VM;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.instance.Repository;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.manager.core.context.DataSetCreationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.models.publication.DmvDataModels;
import com.valbenia.models.publication.DmvDataModelsFactory;
import com.valbenia.models.publication.DmvPublication;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.ui.focus.FunctionalCategory;

import java.util.Locale;

/**
 * This constraint ensures the unicity in the technical data model publication.
 */
public final class DataModelNameConstraint implements Constraint<String>
{

	/**
	 * Every guard below returns silently, so the value passes whenever the context is incomplete;
	 * only the last step adds a message.
	 */
	@Override
	public void checkOccurrence(String aValue, ValueContextForValidation aValidationContext) throws InvalidSchemaException
	{
		String newName=aValue;
		// An empty or null name returns here, before any context or repository access.
		if (StringUtils.isEmpty(newName))
		{
			return;
		}
		
		// The parent node is cast to DataSetCreationContext, so this constraint expects to sit
		// directly under such a node.
		final DataSetCreationContext creationContext=(DataSetCreationContext) aValidationContext.getValue(Path.PARENT);
		if (creationContext==null)
		{
			return;
		}
		
		final ManagerContext managerContext=creationContext.getManagerContext();
		if (managerContext==null)
		{
			return;
		}

		final FunctionalCategory selectedFunctionalCategory=managerContext.getSelectedFunctionalCategory();
		if (selectedFunctionalCategory==null)
		{
			return;
		}
		else if (!selectedFunctionalCategory.isModelingDMA())
		{
			// Categories other than the modeling one skip the rule entirely, even when a
			// publication with this name exists.
			return;
		}

		// Retrieve the list of imported service technical data models publications:
		final Repository repository=aValidationContext.getHome().getRepository();
		
		DmvDataModels publications;
		try
		{
			// Publications are loaded from the repository of the home being validated, on every
			// check.
			publications=DmvDataModelsFactory.newDataModelsPublicationsForRead(repository);
		}
		catch(Exception ex)
		{
			// Any exception is logged and the name is accepted, so a failing publication store
			// never blocks creation.
			VM.log.kernelError("Unexpected error retrieving technical data models publications.",ex);
			// Ignore this error:
			return;
		}
		
		// Look the specified name:
		final DmvPublication lookupPublication=publications.lookupPublication(newName);
		if (lookupPublication==null)
		{
			return;
		}
					
		// A publication whose original data model equals the name is treated as that model's own
		// publication. For example, "Sales" published from "Sales" passes, while "Sales" published
		// from "Orders" reaches the error.
		if (newName.equals(lookupPublication.getOriginalDataModel()))
		{
			// Same name that its technical publication, OK
			return;
		}
		
		// Error:
		final UserMessageRef message = DMAMessages.get_DataModel_Creation_Name_SamePublicationName_Error(newName);
		// The severity is set before the message is added, so it is reported as an error.
		message.setSeverity(Severity.ERROR);
		aValidationContext.addMessage(message);
	}
		
	@Override
	public void setup(ConstraintContext aContext)
	{
		// No Op
	}

	@Override
	public String toUserDocumentation(Locale userLocale, ValueContext aContext) throws InvalidSchemaException
	{
		return null;
	}
}
