/*
 * Rejects a data set name that is already used as a reference in the dataspace named by the
 * sibling dataspace-name field. The check returns without a message when the name, the dataspace
 * name or the dataspace itself is missing. setup and toUserDocumentation do nothing.
 */
package com.valbenia.manager.modeling.constraint;

import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.CfRepository;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.cce.cache.dataset.DstBridge;
import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.manager.modeling.context.DataModelPublicationContext;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;

import java.util.Locale;

public final class DataSetUniquessContraint implements Constraint<String> {

	@Override
	public void checkOccurrence(String aValue, ValueContextForValidation aValidationContext)
			throws InvalidSchemaException {
		if (aValue == null)
			return;
		// The dataspace name is read from the sibling field under the same parent as this node.
		String dataSpaceName = (String) aValidationContext
				.getValue(Path.PARENT.add(DataModelPublicationContext._dataSpace_namePath.getLastStep()));
		if (dataSpaceName == null)
			return;

		// The cast to CfRepository lets lookupHome return a DspDataspace, which DstBridge needs.
		CfRepository repository = (CfRepository) aValidationContext.getHome().getRepository();
		DspDataspace dataspace = repository.lookupHome(HomeKey.parse(dataSpaceName));
		if (dataspace == null)
			return;
		// A match adds one ERROR-level message naming the duplicate data set.
		if (DstBridge.isReferenceUsed(dataspace, AdaptationName.forName(aValue))) {
			UserMessageRef message = DMAErrorMessages.get_Dma_CreateModelInstance_AdaptationExist(aValue);
			message.setSeverity(Severity.ERROR);
			aValidationContext.addMessage(message);
			return;
		}
	}

	@Override
	public void setup(ConstraintContext aContext) {

	}

	@Override
	public String toUserDocumentation(Locale userLocale, ValueContext aContext) throws InvalidSchemaException {
		return null;
	}

}
