/*
 * Lists the names of all publications of the data model held in the parent publication context, as
 * the allowed values of a field. getValues builds a read view of every publication in the
 * repository and keeps those belonging to the model's adaptation. displayOccurrence shows each
 * name unchanged. The check, setup and documentation methods are empty.
 */
package com.valbenia.manager.modeling.constraint;

import com.onwbp.boot.VM;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.instance.Repository;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.manager.modeling.context.DataModelPublicationContext;
import com.valbenia.models.publication.DmvDataModels;
import com.valbenia.models.publication.DmvDataModelsFactory;
import com.valbenia.models.publication.DmvPublication;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class PublicationEnumeration implements ConstraintEnumeration<String> {

	@Override
	public List<String> getValues(ValueContext aContext) throws InvalidSchemaException {

		// This is null when loading the publications failed, because getPublications logs and
		// swallows the exception.
		DmvDataModels newDataModelsPublicationsForRead = getPublications(aContext);

		DataModelPublicationContext publicationContext = (DataModelPublicationContext) aContext.getValue(Path.PARENT);
		DmpModel dataModel = publicationContext.getDataModel();

		// Publications are filtered by the model's adaptation, so publications of other models in
		// the same repository are not offered.
		List<DmvPublication> existingPublications = newDataModelsPublicationsForRead
				.getPublicationsOfDMAModel(dataModel.getAdaptation());
		// A model with no publications yields null rather than an empty list.
		if (existingPublications.isEmpty())
			return null;

		List<String> publications = new ArrayList<String>();
		for (DmvPublication publication : existingPublications) {
			publications.add(publication.getName());
		}
		return publications;
	}

	@Override
	public String displayOccurrence(String aValue, ValueContext aContext, Locale aLocale)
			throws InvalidSchemaException {
		// Values are shown as the raw publication name, without a localized label.
		return aValue;
	}
	
	@Override
	public void checkOccurrence(String aValue, ValueContextForValidation aValidationContext) throws InvalidSchemaException {
		
	}
	
	@Override
	public void setup(ConstraintContext aContext) {
	}

	@Override
	public String toUserDocumentation(Locale userLocale, ValueContext aContext) throws InvalidSchemaException {
		return null;
	}

	/**
	 * Failures while loading are logged with the model name and turn into a null return.
	 */
	private DmvDataModels getPublications(ValueContext aContext) {
		DataModelPublicationContext publicationContext = (DataModelPublicationContext) aContext.getValue(Path.PARENT);
		DmpModel dataModel = publicationContext.getDataModel();

		DmvDataModels dataModels = null;
		Repository repository = aContext.getHome().getRepository();
		try {
			dataModels = DmvDataModelsFactory.newDataModelsPublicationsForRead(repository);
		} catch (Exception ex) {
			VM.log.kernelError(
					"Unexpected error retrieving publications of data model '"
							+ dataModel.getDataModelName().getStringName() + "'",
					ex);
		}
		return dataModels;
	}

}
