/*
 * Constraint whose only effect is on a null value: checkNull adds a mandatory-parameter failure
 * message naming the node, so an empty input is reported. Occurrence checks and setup do nothing,
 * and user documentation is null.
 */
package com.valbenia.manager.core.filters.typedFilter;

import com.onwbp.base.validation.ValidationContext;
import com.valbenia.i18n.UserMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintOnNull;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.SchemaNode;

import java.util.Locale;

public final class QSADateConstraint implements Constraint<Object>, ConstraintOnNull {

	@Override
	public void checkOccurrence(final Object aValue,
			final ValueContextForValidation aValidationContext) throws InvalidSchemaException {
	}

	@Override
	public void setup(final ConstraintContext aContext) {
	}

	@Override
	public String toUserDocumentation(final Locale userLocale, final ValueContext aContext)
			throws InvalidSchemaException {
		return null;
	}

	@Override
	public void checkNull(final ValueContextForValidation aValidationContext)
			throws InvalidSchemaException {
		final SchemaNode node = aValidationContext.getNode();

		String dimensionString;
		// With a ValidationContext, the name is the node label or name from the manager context's
		// display policy. Otherwise it falls back to the formatted last step of the node's schema
		// path, so a node at /root/startDate is named startDate.
		if (aValidationContext instanceof ValidationContext) {
			final ValidationContext validationContext = (ValidationContext) aValidationContext;
			final ManagerContext managerContext =
					(ManagerContext) validationContext.getManagerContext();
			dimensionString = managerContext.getDisplayPolicy().getSchemaNodeLabelOrName(node);
		} else {
			dimensionString = node.getPathInSchema().getLastStep().format();
		}

		aValidationContext.addMessage(
				UserMessages.get_Failure_025_Request_ParameterMandatory(null, dimensionString));
	}

}
