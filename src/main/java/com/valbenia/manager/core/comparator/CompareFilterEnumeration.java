/*
 * Supplies the allowed string values for a compare-filter field, one for each entry of
 * CompareFilterBridge.COMPARE_FILTERS_LIST, each in its formatted form. Values are filled only
 * when setup runs. Before that, getValues returns an empty list and checkOccurrence rejects
 * everything. Display labels are localized by parsing the stored string back into a CompareFilter.
 */
package com.valbenia.manager.core.comparator;

import com.onwbp.base.text.Severity;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.service.comparison.CompareFilter;
import com.valbenia.service.comparison.CompareFilterBridge;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class CompareFilterEnumeration implements ConstraintEnumeration<String> 
{
    /**
     * The list is sized to the bridge list but stays empty until setup appends to it.
     */
    private final List<String> values = new ArrayList<String>(CompareFilterBridge.COMPARE_FILTERS_LIST.size());
    
    @Override
    public String displayOccurrence(String aValue, ValueContext aContext, Locale aLocale)
            throws InvalidSchemaException
    {
        try
        {
            // A value that fails to parse with IllegalArgumentException is shown as its raw string
            // instead of a localized label.
            final CompareFilter compareFilter = CompareFilter.parse(aValue);
            return compareFilter.getLabel().formatMessage(aLocale);
        }
        catch(IllegalArgumentException ex)
        {
            return aValue;
        }
    }

    /**
     * the list must have the same flags than CompareFilterBridge.
     */
    @Override
    public List<String> getValues(ValueContext aContext) throws InvalidSchemaException
    {
        // Returns the internal list itself, not a copy, so callers see the values added by setup.
        return values;
    }

    @Override
    public void checkOccurrence(String aValue, ValueContextForValidation aValidationContext)
            throws InvalidSchemaException
    {
        // Membership uses String equality against the formatted filters, so any other string
        // produces an out-of-list error.
        if(values.contains(aValue))
        {
            return;
        }
        
        aValidationContext.addMessage(CompilationMessages.get_FacetEnum_ListConstant_Occurrence_OutOfList(Severity.ERROR, aValue));
    }

    @Override
    public String toUserDocumentation(Locale userLocale, ValueContext aContext)
            throws InvalidSchemaException
    {
        return null;
    }

    @Override
    public void setup(ConstraintContext aContext)
    {
        /**
         * Populate the values
         */
        for(CompareFilter compareFilter : CompareFilterBridge.COMPARE_FILTERS_LIST)
        {
            // Each filter's format() result is the string stored, validated and later parsed back
            // by displayOccurrence. Calling setup twice appends every value a second time.
            values.add(compareFilter.format());
        }
    }
}
