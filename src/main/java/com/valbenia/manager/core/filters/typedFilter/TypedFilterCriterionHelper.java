package com.valbenia.manager.core.filters.typedFilter;

import com.onwbp.adaptation.xpath.XPathDataType;
import com.valbenia.schema.SchemaTypeName;

/**
 * Utility methods to help in Filter definition
 * 
 */
public final class TypedFilterCriterionHelper
{

    /**
     * Restrain node type to compatible filterable {@link SchemaTypeName}.
     * <ul>
     * <li>Unknown type</li>
     * <li>Binary variable node</li>
     * <li>Date variable node</li>
     * <li>Boolean variable node</li>
     * <li>String node</li>
     * <li>Numeric variable node (integer or decimal)</li>
     * </ul>
     * 
     * @param xsTypeName
     *            Xml schema type
     * @return Restrained type
     */
    public static final SchemaTypeName restrainNodeToFilterType(SchemaTypeName xsTypeName)
    {
        // The type is classified through its XPath data type so that every string-like or numeric
        // schema type is caught, not only the exact constants tested below.
        XPathDataType xpathDataType = XPathDataType.getTypeFromXsTypeName(xsTypeName);

        // Any type that XPath treats as a string is filtered as a plain string, so more specific
        // string types lose their own filter behaviour here.
        if (xpathDataType.equals(XPathDataType.STRING))
            return SchemaTypeName.XS_STRING;
        if (xpathDataType.equals(XPathDataType.NUMERIC))
        {
            // Only an exact decimal type keeps decimal filtering; every other numeric type,
            // including int, is widened to integer.
            if (SchemaTypeName.XS_DECIMAL.equals(xsTypeName))
                return SchemaTypeName.XS_DECIMAL;
            else
                return SchemaTypeName.XS_INTEGER;
        }
        // Dates, booleans, binaries and unknown types are returned unchanged, and callers are left
        // to decide whether they can be filtered.
        return xsTypeName; // Do NOT check other types here
    }

    /**
     * Returns true if the specified {@link SchemaTypeName} represents a numeric type.
     * 
     * @param typeName
     *            {@link SchemaTypeName}.
     * @return <code>true</code> if the specified {@link SchemaTypeName} represents a numeric type, <code>false</code> otherwise.
     */
    public static final boolean isTypeNumeric(SchemaTypeName typeName)
    {
        // Integer and int both count as numeric, since the restrained type may be integer while
        // the raw schema type may still be int.
        return SchemaTypeName.XS_DECIMAL.equals(typeName) || SchemaTypeName.XS_INT.equals(typeName) || SchemaTypeName.XS_INTEGER.equals(typeName);
    }

    /**
     * Returns true if the specified {@link SchemaTypeName} represents a date type.
     * 
     * @param typeName
     *            {@link SchemaTypeName}.
     * @return <code>true</code> if the specified {@link SchemaTypeName} represents a date type, <code>false</code> otherwise.
     */
    public static final boolean isTypeDate(SchemaTypeName typeName)
    {
        return SchemaTypeName.XS_DATETIME.equals(typeName) || SchemaTypeName.XS_DATE.equals(typeName)
                || SchemaTypeName.XS_TIME.equals(typeName);
    }

    /**
     * Returns true if the specified {@link SchemaTypeName} represents a string type.
     * 
     * @param typeName
     *            {@link SchemaTypeName}.
     * @return <code>true</code> if the specified {@link SchemaTypeName} represents a string type, <code>false</code> otherwise.
     */
    public static final boolean isTypeString(SchemaTypeName typeName)
    {
        return SchemaTypeName.XS_STRING.equals(typeName);
    }

    /**
     * Returns true if the specified {@link SchemaTypeName} represents a HTML string type.
     * 
     * @param typeName
     *            {@link SchemaTypeName}.
     * @return <code>true</code> if the specified {@link SchemaTypeName} represents a HTML string type, <code>false</code> otherwise.
     */
    public static final boolean isTypeHTMLString(SchemaTypeName typeName)
    {
        // The HTML string type is checked separately from the plain string type, so a caller that
        // wants both has to test both.
        return SchemaTypeName.OSD_STRING_HTML.equals(typeName);
    }

    /**
     * Returns true if the specified {@link SchemaTypeName} represents a boolean type.
     * 
     * @param typeName
     *            {@link SchemaTypeName}.
     * @return <code>true</code> if the specified {@link SchemaTypeName} represents a boolean type, <code>false</code> otherwise.
     */
    public static final boolean isTypeBoolean(SchemaTypeName typeName)
    {
        return SchemaTypeName.XS_BOOLEAN.equals(typeName);
    }
}
