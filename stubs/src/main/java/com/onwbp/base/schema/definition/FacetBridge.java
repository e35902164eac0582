// Stand-in for the host's FacetBridge: only the members this module calls.
package com.onwbp.base.schema.definition;

public class FacetBridge
{
	public static java.util.List<Object> getValues(com.valbenia.schema.info.SchemaFacetEnumeration a, com.onwbp.base.schema.instance.Context b)
	{
		return null;
	}
	public static String getExternalResourcePath(com.valbenia.schema.info.SchemaFacetOResource a, com.onwbp.core.ui.UIBuilder b)
	{
		return null;
	}
	public static com.onwbp.adaptation.Request getRequestMatchingUserInput(com.onwbp.base.schema.definition.TNode a, String b, com.onwbp.base.validation.ValidationContext c, com.onwbp.base.text.DisplayPolicyImpl d)
	{
		return null;
	}
	public static java.util.List<?> getValues(com.valbenia.schema.info.SchemaFacetEnumeration a, com.onwbp.base.validation.ValidationContext b)
	{
		return null;
	}
	public static com.onwbp.adaptation.Request getRequestMatchingExactUserInput(com.onwbp.base.schema.definition.TNode a, String b, com.onwbp.base.validation.ValidationContext c, com.onwbp.base.text.DisplayPolicyImpl d)
	{
		return null;
	}

	public static com.onwbp.base.text.Nomenclature<com.onwbp.base.repository.OResource> getOResourceNomenclature(com.valbenia.schema.info.SchemaFacetOResource aSchemaFacetOResource, com.onwbp.base.validation.ValidationContext aValidationContext)
	{
		return null;
	}

	public static com.onwbp.base.repository.OResourceType getOResourceType(com.valbenia.schema.info.SchemaFacetOResource aSchemaFacetOResource)
	{
		return null;
	}

	public static int getSize(com.valbenia.schema.info.SchemaFacetEnumeration aSchemaFacetEnumeration, com.onwbp.base.validation.ValidationContext aValidationContext)
	{
		return 0;
	}

	public static boolean isUniqueNodeOnFacet(com.valbenia.schema.info.SchemaFacet aSchemaFacet, com.onwbp.base.schema.definition.TNode aTNode)
	{
		return false;
	}

	public static String toDisplayString(com.valbenia.schema.info.SchemaFacet aSchemaFacet, com.onwbp.base.text.DisplayPolicyImpl aDisplayPolicyImpl, com.onwbp.base.validation.ValidationContext aValidationContext)
	{
		return null;
	}

	public static com.onwbp.adaptation.xpath.XPathPredicateFilter getTableRefXPathFilter(com.valbenia.schema.info.SchemaFacetTableRef aSchemaFacetTableRef, com.valbenia.instance.ValueContext aValueContext)
	{
		return null;
	}

	public static String getUniquenessConstraintUserDocumentation(com.valbenia.schema.info.SchemaFacet aSchemaFacet, java.util.Locale aLocale, com.onwbp.base.validation.ValidationContext aValidationContext)
	{
		return null;
	}
}
