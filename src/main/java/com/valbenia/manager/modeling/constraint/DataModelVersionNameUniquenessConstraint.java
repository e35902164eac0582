/*
 * Rejects a version name that is already used by a version of the data model being published. The
 * model comes from the parent DataModelPublicationContext. A missing model, a failure while
 * reading versions, or an empty version list ends the check without a message. Otherwise the name
 * is compared with each version name until the first match, which adds one error.
 */
package com.valbenia.manager.modeling.constraint;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.onwbp.boot.VM;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.manager.modeling.context.DataModelPublicationContext;
import com.valbenia.models.publication.DmvVersion;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;

import java.util.List;
import java.util.Locale;

/**
 * This constraint ensures that the version name is unique among the versions of the data model.
 */
public final class DataModelVersionNameUniquenessConstraint implements Constraint<String>
{

	@Override
	public void checkOccurrence(String aValue, ValueContextForValidation aValidationContext) throws InvalidSchemaException
	{
		String newName=aValue;
		
		// Retrieve the data model being published:
		final DataModelPublicationContext publicationContext=(DataModelPublicationContext) aValidationContext.getValue(Path.PARENT);
		DmpModel dataModel = publicationContext.getDataModel();
		// With no model there are no versions to compare against, so the name passes.
		if (dataModel==null)
		{
			return;
		}

		// Look the specified version name:
		List<DmvVersion> dataModelVersions;
		try
		{
			dataModelVersions = dataModel.getDataModelVersions();
		}
		catch(Exception ex)
		{
			// The model name is included in the log; the exception is swallowed and the name is
			// accepted.
			VM.log.kernelError("Unexpected error retrieving versions of data model '"+dataModel.getDataModelName().getStringName()+"'",ex);
			// Ignore this error:
			return;
		}
		// No version:
		if (dataModelVersions.isEmpty())
		{
			return;
		}
		
		// Compare with each version:
		for (final DmvVersion version  : dataModelVersions) 
		{
			// The comparison is exact and case-sensitive: "v1" does not clash with "V1".
			if (newName.equals(version.getVersionName()))
			{
				final UserMessage errorMessage = DMAErrorMessages.get_Dma_Version_Create_Name_NotUnique(newName);
				errorMessage.setSeverity(Severity.ERROR);
				aValidationContext.addMessage(errorMessage);
				// Returning on the first match means only one error is added, even if several
				// versions share the name.
				return;
			}
		}
		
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
