/*
 * Static helpers that narrow schema type names to a small set and test which family a type belongs
 * to.
 */
package com.valbenia.manager.core.filters.typedFilter;

import com.onwbp.adaptation.xpath.XPathDataType;
import com.valbenia.schema.SchemaTypeName;

public final class SchemaTypeNameHelper {

	/**
	 * A string-valued type becomes xs:string. A numeric type becomes xs:integer unless it is
	 * exactly xs:decimal. Any other type passes unchanged.
	 */
	public static final SchemaTypeName restrainNodeToFilterType(SchemaTypeName xsTypeName) {
		XPathDataType xpathDataType = XPathDataType.getTypeFromXsTypeName(xsTypeName);
		if(xpathDataType.equals(XPathDataType.STRING)) {
			return SchemaTypeName.XS_STRING;
		}
		if(xpathDataType.equals(XPathDataType.NUMERIC)) {
			if(SchemaTypeName.XS_DECIMAL.equals(xsTypeName)) {
				return SchemaTypeName.XS_DECIMAL;
			}
			return SchemaTypeName.XS_INTEGER;
		}
		return xsTypeName;
	}
	
	/**
	 * Only these three names count, so any numeric type narrowed by restrainNodeToFilterType
	 * passes, since it ends up as xs:decimal or xs:integer.
	 */
	public static final boolean isTypeNumeric(SchemaTypeName typeName) {
		return SchemaTypeName.XS_DECIMAL.equals(typeName)
				 || SchemaTypeName.XS_INT.equals(typeName)
				 || SchemaTypeName.XS_INTEGER.equals(typeName);
	}
	
	public static final boolean isTypeDate(SchemaTypeName typeName) {
		return SchemaTypeName.XS_DATETIME.equals(typeName)
				 || SchemaTypeName.XS_DATE.equals(typeName)
				 || SchemaTypeName.XS_TIME.equals(typeName);
	}
	
	public static final boolean isTypeString(SchemaTypeName typeName) {
		return SchemaTypeName.XS_STRING.equals(typeName);
	}
	
	public static final boolean isTypeHTMLString(SchemaTypeName typeName) {
		return SchemaTypeName.OSD_STRING_HTML.equals(typeName);
	}
	
	public static final boolean isTypeBoolean(SchemaTypeName typeName) {
		return SchemaTypeName.XS_BOOLEAN.equals(typeName);
	}
}
