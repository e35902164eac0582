/*
 * Offers the charsets the running JVM supports as the allowed values of a string field, shows each
 * one by its locale display name, and reports any value outside that list as an error.
 */
package com.valbenia.manager.core.context;

import com.onwbp.base.misc.CSVUtils;
import com.onwbp.base.text.Severity;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.SortedMap;

/**
 * The enumeration of available CSV import/export charsets for a table, dynamically defined
 *
 */
public final class TableCSVCharsetEnumeration implements ConstraintEnumeration<String>
{

    /**
     * Taken once per instance from Charset.availableCharsets, a map keyed by canonical charset
     * names. VALUES copies its keys in the same sorted order.
     */
    private final SortedMap<String, Charset> CHARSETS = Charset.availableCharsets();
    private final List<String>               VALUES   = new ArrayList<String>(CHARSETS.keySet());

    public static String getDefaultValue()
    {
        return CSVUtils.DEFAULT_ENCODING;
    }

    @Override
    public String displayOccurrence(String aValue, ValueContext aContext, Locale aLocale)
    {
        final String stringValue = aValue;
        // A name that is not a key, such as an unknown value, is shown unchanged instead of
        // failing.
        final Charset charset = this.CHARSETS.get(stringValue);
        if (charset == null)
        {
            return stringValue;
        }
        return charset.displayName(aLocale);
    }

    public List<String> getValues(ValueContext aContext)
    {
        return this.VALUES;
    }

    @Override
    public void checkOccurrence(String aValue, ValueContextForValidation aValidationContext)
    {
        // contains uses exact string equality, so a value passes only when it matches one of the
        // listed names exactly.
        if (this.VALUES.contains(aValue))
        {
            return;
        }
        aValidationContext.addMessage(CompilationMessages.get_FacetEnum_ListConstant_Occurrence_OutOfList(Severity.ERROR, aValue));
    }

    public void setup(ConstraintContext aContext)
    {
        // Nothing to set up
    }

    public String toUserDocumentation(Locale userLocale, ValueContext aContext)
    {
        return null;
    }
}
