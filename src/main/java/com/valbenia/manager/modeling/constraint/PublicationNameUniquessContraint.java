/*
 * Rejects a publication name that any publication in the repository already has, adding one
 * ERROR-level message that names it. A null value passes. If the publications cannot be loaded,
 * the error is logged and the value is accepted.
 */
package com.valbenia.manager.modeling.constraint;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.boot.VM;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.instance.Repository;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.models.publication.DmvDataModels;
import com.valbenia.models.publication.DmvDataModelsFactory;
import com.valbenia.models.publication.DmvPublication;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;

import java.util.Locale;

public final class PublicationNameUniquessContraint implements Constraint<String> {

	@Override
	public void checkOccurrence(String aValue, ValueContextForValidation aValidationContext)
			throws InvalidSchemaException {
		if (aValue == null)
			return;
		String publicationName = aValue;

		// Names are checked across all publications in the repository, not only those of a single
		// data model.
		DmvDataModels publications = null;
		Repository repository = aValidationContext.getHome().getRepository();
		try {
			publications = DmvDataModelsFactory.newDataModelsPublicationsForRead(repository);
		} catch (Exception ex) {
			VM.log.kernelError("Unexpected error retrieving data model publications.", ex);
			// Returning here lets the value pass validation when loading fails.
			return;
		}
		DmvPublication lookupPublication = publications.lookupPublication(publicationName);
		if (lookupPublication == null)
			return;

		// The message carries the duplicate name and is raised to ERROR severity.
		UserMessageRef message = DMAMessages.get_Dma_Service_Publish_Mode_Embedded_Name_Constraint_NotUnique(publicationName);
		message.setSeverity(Severity.ERROR);
		aValidationContext.addMessage(message);
	}

	@Override
	public void setup(ConstraintContext aContext) {
	}
	
	@Override
	public String toUserDocumentation(Locale userLocale, ValueContext aContext) throws InvalidSchemaException {
		return null;
	}

}
