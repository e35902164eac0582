/*
 * Reports a mandatory-field error on an empty node only while the copy-data flag is true. The
 * message names the source publication field or the source data set field when the node is one of
 * those, and otherwise names the node itself. The other constraint methods do nothing.
 */
package com.valbenia.manager.modeling.constraint;

import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.text.UserMessage;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.UserMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.manager.modeling.context.DataModelPublicationContext;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintOnNull;
import com.valbenia.schema.InvalidSchemaException;

import java.util.Locale;

public final class DataSetInformationForCopyConstraint implements ConstraintOnNull, Constraint<Object>{

	@Override
	public void checkNull(ValueContextForValidation aValidationContext) throws InvalidSchemaException {
		// A null or false copy flag means the copy fields are not needed, so an empty value is
		// accepted without a message.
		Boolean copyData = (Boolean) aValidationContext.getValue(DataModelPublicationContext._dataSet_copyPath);
		if(copyData == null)
			return;
		if(!copyData)
			return;
        
        TNode currentNode = (TNode) aValidationContext.getNode();
        Object subject = null;
        // The node is compared against the two known copy paths to pick a readable field name for
        // the message; any other node is passed directly as the subject.
        if(currentNode.equals(aValidationContext.getNode(DataModelPublicationContext._dataSet_copy_sourcePublication_Path)))
        	subject = DMAMessages.get_Dma_History_Publication_PublicationName();
        else if (currentNode.equals(aValidationContext.getNode(DataModelPublicationContext._dataSet_copy_sourceDataSet_Path)))
        	subject = DMAMessages.get_Dma_Service_CreateModelInstance_Element_Adaptation();
		else subject = currentNode;
        UserMessage errorMessage = UserMessages.get_Failure_025_Request_ParameterMandatory(null, subject);
		aValidationContext.addMessage(errorMessage);
		
	}

	@Override
	public void checkOccurrence(Object aValue, ValueContextForValidation aValidationContext) throws InvalidSchemaException {

	}

	@Override
	public void setup(ConstraintContext aContext) {

	}

	@Override
	public String toUserDocumentation(Locale userLocale, ValueContext aContext) throws InvalidSchemaException {
		return null;
	}

}
