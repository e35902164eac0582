// Stand-in for the host's Adaptation: only the members this module calls.
package com.onwbp.adaptation;

import com.valbenia.schema.SchemaNode;
import com.onwbp.base.text.bean.Label;
import java.util.Locale;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.Path;
import java.util.Date;
import com.onwbp.base.text.bean.LabelDescription;
import com.onwbp.base.schema.definition.SchemaName;
import com.onwbp.adaptation.validation.ExtendedValidationSummary;
import com.onwbp.base.schema.definition.Schema;
import java.util.List;
import com.valbenia.service.ValidationReport;
import com.valbenia.service.UserReference;

public interface Adaptation
{
	default AdaptationName getAdaptationName()
	{
		return null;
	}

	default com.valbenia.cce.cache.dataspace.DspDataspace getHome()
	{
		return null;
	}

	default boolean isRootAdaptation()
	{
		return false;
	}

	default AdaptationTable getContainerTable()
	{
		return null;
	}

	default boolean isTableOccurrence()
	{
		return false;
	}

	default SchemaNode getSchemaNode()
	{
		return null;
	}

	default Label getLabel(Locale aLocale)
	{
		return null;
	}

	default PrimaryKey getOccurrencePrimaryKey()
	{
		return null;
	}

	default Adaptation getContainer()
	{
		return null;
	}

	default String getLabelOrName(Locale aLocale)
	{
		return null;
	}

	default SchemaLocation getSchemaLocation()
	{
		return null;
	}

	default boolean isOccurrenceOcculting()
	{
		return false;
	}

	default String toXPathExpression()
	{
		return null;
	}

	default boolean hasSevereError()
	{
		return false;
	}

	default com.valbenia.cce.cache.table.TblTable getTable(Path path)
	{
		return null;
	}

	default Date getTimeOfLastModification()
	{
		return null;
	}
	default boolean isHistory()
	{
		return false;
	}

	default void getValidationReport(boolean aBoolean)
	{
	}

	default boolean equalsToAdaptation(Adaptation adaptation)
	{
		return false;
	}

	default com.valbenia.service.ValidationReport getValidationReport()
	{
		return null;
	}

	default boolean isSchemaInstance()
	{
		return false;
	}

	default AdaptationReference getReference()
	{
		return null;
	}

	default com.onwbp.adaptation.CfContent getAdaptation()
	{
		return null;
	}

	default LabelDescription getDocumentation()
	{
		return null;
	}

	default Adaptation getUpToDateInstance()
	{
		return null;
	}

	default SchemaName getSchemaName()
	{
		return null;
	}

	default String toXPathPredicateString()
	{
		return null;
	}

	default AdaptationReference getTreeReference()
	{
		return null;
	}

	default Object getValueWithoutResolution(Path aPath)
	{
		return null;
	}

	default boolean hasTablesWithActivatedHistory()
	{
		return false;
	}

	default ExtendedValidationSummary vfrSummary()
	{
		return null;
	}

	default Schema getSchema()
	{
		return null;
	}

	default Object get(Path path)
	{
		return null;
	}

	default <T> java.util.List<T> getList(Path path)
	{
		return null;
	}
	default int get_int(com.valbenia.schema.Path a)
	{
		return 0;
	}

	default boolean isOccurrenceInheriting()
	{
		return false;
	}

	default String getString(Path aPath)
	{
		return null;
	}

	default ValidationReport vfrGetInformalReport()
	{
		return null;
	}

	default AdaptationReference getDatasetReference()
	{
		return null;
	}

	default com.valbenia.cce.cache.dataset.DstDataset getRoot()
	{
		return null;
	}

	default boolean isTechnical()
	{
		return false;
	}

	default com.onwbp.adaptation.OccurrenceDefinitionMode getOccurrenceDefinitionMode()
	{
		return null;
	}

	default boolean get_boolean(com.valbenia.schema.Path aPath)
	{
		return false;
	}

	default com.valbenia.cce.cache.dataspace.DspDataspace getDataspace()
	{
		return null;
	}

	default String toPublicReference()
	{
		return null;
	}

	default com.onwbp.adaptation.CfContent getAdaptation(CfContentType aCfContentType)
	{
		return null;
	}

	default java.util.Date getDate(Object aPath)
	{
		return null;
	}

	default UserReference getLastUser()
	{
		return null;
	}

	default Object get(com.onwbp.base.schema.definition.TNode node)
	{
		return null;
	}
}
