/*
 * Offers the data sets that a new publication's data can be copied from, as strings joining a
 * dataspace key and a data set name with "$", and turns such a string back into a label. getValues
 * reads the publication context from the parent node and chooses where to look. When the model's
 * schema is in a module to publish, it takes every data set using the target XSD schema in the
 * repository. Otherwise it takes the data sets using the publication chosen in the sibling
 * source-publication field. Data sets with severe errors are left out, and checkOccurrence, setup
 * and toUserDocumentation do nothing.
 */
package com.valbenia.manager.modeling.constraint;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.RepositoryBridge;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.schema.definition.SchemaName;
import com.onwbp.base.text.DisplayPolicyFactory;
import com.onwbp.boot.VM;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.instance.HomeKey;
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
import java.util.StringTokenizer;

public final class DataSetEnumerationForCopy implements ConstraintEnumeration<String>
{
	/**
	 * Delimiter between the home key and the data set name in each enumerated value;
	 * StringTokenizer treats each character of it as a delimiter.
	 */
	public final static String SEPARATOR_BRANCH = "$";

	@Override
	public String displayOccurrence(String aValue, ValueContext aContext, Locale aLocale) throws InvalidSchemaException {
		// The value is split on "$": "A$B" yields home "A" and data set "B". Any tokens after the
		// second are ignored, and a value with fewer than two tokens makes nextToken throw
		// NoSuchElementException.
		StringTokenizer stkIds = new StringTokenizer(aValue, SEPARATOR_BRANCH);
		String idHome = stkIds.nextToken();
		String idAdaptation = stkIds.nextToken();
		Repository repository = aContext.getHome().getRepository();
		AdaptationHome home = repository.lookupHome(HomeKey.parse(idHome));
		// When the dataspace or the data set can no longer be found, the raw data set name is
		// shown instead of a label.
		if(home == null )
			return idAdaptation;
		Adaptation adaptation = home.findAdaptationOrNull(AdaptationName.forName(idAdaptation));
		if(adaptation == null )
			return idAdaptation;
		// The label comes from the locale's display policy and carries the data set's reference
		// and branch.
		return DisplayPolicyFactory.getPolicyForLocale(aLocale).getAdaptationLabelAndReferenceWithBranch(adaptation);
	}

	@Override
	public List<String> getValues(ValueContext aContext) throws InvalidSchemaException {
		// The enumerated node sits under a DataModelPublicationContext, which Path.PARENT resolves
		// to; the cast fails for any other parent value.
		DataModelPublicationContext publicationContext = (DataModelPublicationContext) aContext.getValue(Path.PARENT);
		DmpModel dataModel = publicationContext.getDataModel();
		
		List<CfContent> existingDataSets = null;
		// Chooses between a repository-wide lookup by schema and a lookup through an earlier
		// publication; either can end in null.
		if(dataModel.isSchemaInModuleToPublish())
			existingDataSets = getDataSetsUsingXSD(dataModel);
		else existingDataSets = getDataSetsUsingPublication(aContext);
		
		List<String> dataSets = new ArrayList<String>();
		// A null source (no source publication chosen, an unknown publication, or one without data
		// sets) becomes an empty list of choices here.
		if(existingDataSets == null )
			return dataSets;
		for(CfContent dataSet:existingDataSets) {
			// value format: home key + SEPARATOR_BRANCH + data set name
			if(dataSet.hasSevereError())
				continue;
			dataSets.add(dataSet.getHome().getKey().format() + SEPARATOR_BRANCH + dataSet.getAdaptationName().getStringName());
		}
		return dataSets;
	}
	
	private List<CfContent> getDataSetsUsingXSD(DmpModel dataModel){
		SchemaName targetXsdSchemaName = dataModel.getTargetXsdSchemaName();
		// Searches the whole repository of the model's own dataspace for data sets built on the
		// model's target schema.
		return RepositoryBridge.getAllDatasetsUsingSchema(dataModel.getAdaptation().getHome().getRepository(),
				targetXsdSchemaName);
		
	}
	
	private List<CfContent> getDataSetsUsingPublication(ValueContext aContext){
		DmvDataModels newDataModelsPublicationsForRead = getPublications(aContext);
		
		// publication to import data from
		String sourcePublication = (String) aContext.getValue(Path.PARENT
				.add(DataModelPublicationContext._dataSet_copy_sourcePublication_Path.getLastStep()));
		
		// While nothing is selected in the source-publication field, there are no candidates.
		if (StringUtils.isEmpty(sourcePublication))
			return null;
		DmvPublication publication = newDataModelsPublicationsForRead.lookupPublication(sourcePublication);
		if (publication == null)
			return null;
		List<CfContent> dataSetsUsingPublication = publication.getDataSetsUsingPublication();
		// An empty list is folded into null, so getValues handles both cases with the same check.
		if (dataSetsUsingPublication == null || dataSetsUsingPublication.isEmpty())
			return null;
		return dataSetsUsingPublication;
		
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
	 * Loads a read view of all data model publications in the repository; on any exception it logs
	 * the model's name and returns null.
	 */
	private DmvDataModels getPublications(ValueContext aContext){
		DataModelPublicationContext publicationContext = (DataModelPublicationContext) aContext.getValue(Path.PARENT);
		DmpModel dataModel = publicationContext.getDataModel();
		
		
		DmvDataModels dataModels = null;
		Repository repository = aContext.getHome().getRepository();
		try {
			dataModels = DmvDataModelsFactory.newDataModelsPublicationsForRead(repository);
		} catch (Exception ex) {
			VM.log.kernelError(
					"Unexpected error retrieving publications of data model '" + dataModel.getDataModelName().getStringName() + "'",
					ex);			
		}
		return dataModels;
	}

}
