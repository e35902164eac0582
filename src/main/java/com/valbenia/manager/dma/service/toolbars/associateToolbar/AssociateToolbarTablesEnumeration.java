package com.valbenia.manager.dma.service.toolbars.associateToolbar;

import com.valbenia.dma.navigation.DntElement;
import com.valbenia.dma.navigation.DntElementInternal;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.manager.modeling.context.DataModelToolbarContext;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The enumeration of candidate table values.
 */
public final class AssociateToolbarTablesEnumeration implements ConstraintEnumeration<String> {

	/**
	 * Get list of possible values.
	 *
	 * @param aContext The current node instance that contains the user input
	 *
	 * @return The list of values
	 * @throws InvalidSchemaException if there was a configuration problem
	 */
	@Override
	public List<String> getValues(final ValueContext aContext) throws InvalidSchemaException {
		
		// The CtbContext parent node
		DataModelToolbarContext toolbarContext = (DataModelToolbarContext)aContext.getValue(Path.PARENT);
		// The map keys are the enumeration values; displayOccurrence looks the same map up again
		// by key.
		final Map<String, DntElementInternal> candidates = toolbarContext.getTablesCandidateToAssociate();
		
		// No candidate tables
		if (candidates == null) {
			// No candidates yields null instead of an empty list.
			return null;
		}
		// Copied so the returned list is independent of the map's key set.
		return new ArrayList<String>(candidates.keySet());
	}

	/**
	 * Displays a labels of a value.
	 *
	 * @param aValue The enumeration value
	 * @param context The current node instance that contains the user input
	 * @param aLocale The current locale
	 *
	 * @return The displayed value, or <code>aValue</code> if the table is not a candidate.
	 * @throws InvalidSchemaException if there was a configuration problem
	 */
	@Override
	public String displayOccurrence(final String aValue, final ValueContext context, final Locale aLocale) throws InvalidSchemaException {

		// The CtbContext parent node
		DataModelToolbarContext toolbarContext = (DataModelToolbarContext)context.getValue(Path.PARENT);
		
		final Map<String, DntElementInternal> tables = toolbarContext.getTablesCandidateToAssociate();
		if (tables == null) {
			// Values not in the candidate map are shown as their raw id.
			return aValue;
		}
		
		final DntElement dntElement = tables.get(aValue);
		if (dntElement == null) {
			return aValue;
		}
		// For example, a label of Customer at tree path /root/Customer is shown as "Customer
		// [/root/Customer]".
		return dntElement.getLabelOrName(aLocale) + " [" + dntElement.getPathInTree().format() +  "]";
	}

	/**
	 * Check for a value entered by the user.
	 *
	 * @param aValue The occurrence to check
	 * @param context The context, containing the value.
	 *
	 * @throws InvalidSchemaException if there was a configuration problem
	 */
	@Override
	public void checkOccurrence(final String aValue, final ValueContextForValidation context) throws InvalidSchemaException {
	}

	/**
	 * Invoked at the first access to the values.
	 *
	 * @param context The {@link ConstraintContext}
	 */
	@Override
	public void setup(final ConstraintContext context) {

	}

	/**
	 * Returns a user-friendly documentation of this service.
	 *
	 * @param aLocale The locale for which the documentation has to be provided. Can be <code>null</code>, in which case it is up to the
	 *          service to get the wanted locale.
	 * @param context The context, giving access to the values
	 *
	 * @return The documentation help
	 * @throws InvalidSchemaException if there was a configuration problem
	 */
	@Override
	public String toUserDocumentation(final Locale aLocale, final ValueContext context) throws InvalidSchemaException {

		// No user documentation is provided for this enumeration.
		return null;
	}

}
