/*
 * Declares three view-type codes and serves as a schema enumeration constraint over them.
 * getValues offers codes only when the value context holds a ViewsConfigurationContext at its
 * path. displayOccurrence turns a code into a localized label, and getPresentationModeForType maps
 * a code to a view presentation mode.
 */
package com.valbenia.manager.core.context;

import com.valbenia.i18n.manager.ManagerSchemaMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.manager.core.views.ViewsConfigurationContext;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.service.preferences.ViewPresentationMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ViewsTypeEnumeration implements ConstraintEnumeration<String>
{

    public static final String tabularSimple     = "tabularSimple";

    public static final String tabularMultitable = "tabularMultitable";

    public static final String hierarchy         = "hierarchy";

    @Override
    public String toUserDocumentation(final Locale aLocale, final ValueContext aContext) throws InvalidSchemaException
    {
        return null;
    }

    @Override
    public void setup(final ConstraintContext aContext)
    {
    }

    @Override
    public void checkOccurrence(final String aValue, final ValueContextForValidation aContext) throws InvalidSchemaException
    {
    }

    @Override
    public List<String> getValues(final ValueContext aContext) throws InvalidSchemaException
    {
        // Reads the value stored at the views-configuration path. A null value or any other type
        // returns the empty list, so no choice is offered outside that context.
        final Object viewsConfigurationContextValue = aContext.getValue(ViewsConfigurationContext._viewsConfigurationContextPath);
        final List<String> values = new ArrayList<String>();
        if (viewsConfigurationContextValue == null || !ViewsConfigurationContext.class.isInstance(viewsConfigurationContextValue))
        {
            return values;
        }

        // Only the simple tabular and hierarchy codes are offered here, although displayOccurrence
        // also has a label for tabularMultitable.
        values.add(tabularSimple);
        values.add(hierarchy);

        return values;
    }

    @Override
    public String displayOccurrence(final String aValue, final ValueContext aContext, final Locale aLocale)
            throws InvalidSchemaException
    {
        // equals is called on the constants, so a null aValue falls through every test and gets
        // the Unknown label rather than throwing.
        if (tabularSimple.equals(aValue))
        {
            return ManagerSchemaMessages.get_ViewsConfigurationContext_Type_SimpleTabular().formatMessage(aLocale);
        }
        if (tabularMultitable.equals(aValue))
        {
            return ManagerSchemaMessages.get_ViewsConfigurationContext_Type_MultiTableTabular().formatMessage(aLocale);
        }
        if (hierarchy.equals(aValue))
        {
            return ManagerSchemaMessages.get_ViewsConfigurationContext_Type_Hierarchy().formatMessage(aLocale);
        }

        return ManagerSchemaMessages.get_ViewsConfigurationContext_Type_Unknown().formatMessage(aLocale);
    }

    public static ViewPresentationMode getPresentationModeForType(final String type)
    {
        // Only the hierarchy code gives HIERARCHY. Any other value, including null,
        // tabularMultitable or an unknown string, gives TABULAR.
        if (hierarchy.equals(type))
        {
            return ViewPresentationMode.HIERARCHY;
        }
        return ViewPresentationMode.TABULAR;
    }

}
