/*
 * Lists the publications of the current data model that can serve as the source of a data copy,
 * and shows each one with its localized label. A publication is offered only when it has a data
 * model version and at least one data set using it. When the context is creating a new
 * publication, that publication's own name is excluded. displayOccurrence looks the name up again
 * in a fresh read view of the publications.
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

public final class PublicationEnumerationForDataSetCopy implements ConstraintEnumeration<String> {

	@Override
	public List<String> getValues(ValueContext aContext) throws InvalidSchemaException {

		DmvDataModels newDataModelsPublicationsForRead = getPublications(aContext);
		DataModelPublicationContext publicationContext = (DataModelPublicationContext) aContext.getValue(Path.PARENT);
		DmpModel dataModel = publicationContext.getDataModel();

		List<DmvPublication> existingPublications = newDataModelsPublicationsForRead
				.getPublicationsOfDMAModel(dataModel.getAdaptation());
		if (existingPublications.isEmpty())
			return null;
		// The publication being created or updated in this context; when it is null, nothing is
		// excluded.
		DmvPublication createdOrUpdatedPublication = publicationContext.getCreatedOrUpdatedPublication();

		List<String> publications = new ArrayList<String>();		
		
		for (DmvPublication publication : existingPublications) {
			// Publications without a data model version are skipped.
			if(publication.getDataModelVersion() != null ) {
				// A publication with no data sets using it would leave the source data set field
				// with no choices, so it is left out.
				if(publication.getDataSetsUsingPublication().isEmpty())
					continue;

				if(createdOrUpdatedPublication != null) {
					 // exclude the publication being newly created
					if(publicationContext.isNewPublication() && publication.getName().equals(createdOrUpdatedPublication.getName()))
						continue;
				}
				
				publications.add(publication.getName());
			}
		}
		return publications;
	}

	@Override
	public String displayOccurrence(String aValue, ValueContext aContext, Locale aLocale)
			throws InvalidSchemaException {
		DmvDataModels newDataModelsPublicationsForRead = getPublications(aContext);
		// Each call builds a new read view of the repository's publications, and an unknown name
		// is displayed as null.
		DmvPublication publication = newDataModelsPublicationsForRead.lookupPublication(aValue);
		if(publication == null )
			return null;
		return publication.getLabelOrName(aLocale);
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
	 * Loading works as in PublicationEnumeration: errors are logged with the model name and
	 * produce null.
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
