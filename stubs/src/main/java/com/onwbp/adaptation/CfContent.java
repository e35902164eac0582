// Stand-in for the host's CfContent: only the members this module calls.
package com.onwbp.adaptation;

import java.util.List;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.repository.Module;
import com.valbenia.schema.Path;
import com.onwbp.base.validation.ValidationReportInternal;
import com.onwbp.base.schema.path.XPathPredicate;
import java.util.Date;

public interface CfContent extends com.onwbp.adaptation.ICfContent
{
	default Adaptation getAdaptationInstance()
	{
		return null;
	}

	default boolean hasChildren()
	{
		return false;
	}

	default List<? extends CfContent> getChildren()
	{
		return null;
	}

	default boolean equalsToAdaptation(CfContent cfContent)
	{
		return false;
	}

	default TNode getSchemaNode()
	{
		return null;
	}

	default CfContentType getContentType()
	{
		return null;
	}

	default Module getModule()
	{
		return null;
	}

	default void resetValidationReport(boolean aBoolean)
	{
	}

	default ValidationReportInternal getSevereErrorReport()
	{
		return null;
	}

	default boolean isDeleted()
	{
		return false;
	}

	default boolean isInstance()
	{
		return false;
	}

	default XPathPredicate toXPathPredicate()
	{
		return null;
	}

	default Object getValue(Path aPath)
	{
		return null;
	}

	default TNode getTNode(Path aPath)
	{
		return null;
	}

	default Date getTimeOfCreation()
	{
		return null;
	}

	default boolean isScoped()
	{
		return false;
	}

	default com.onwbp.base.schema.definition.TNode getTNodeOrNull(Object aPath)
	{
		return null;
	}

	default com.onwbp.adaptation.CfSlotTimestamps getTimestampsNow()
	{
		return null;
	}

	default com.onwbp.adaptation.PrimaryKey getPrimaryKey()
	{
		return null;
	}

	default com.onwbp.adaptation.CfContent toInstance()
	{
		return null;
	}

	default boolean isOccurrence()
	{
		return false;
	}

	default com.onwbp.adaptation.CfContent getContainerInstance()
	{
		return null;
	}

	default String toXPathExpressionAsString()
	{
		return null;
	}

	default com.onwbp.adaptation.AdaptationTable getAdaptationTable()
	{
		return null;
	}

	default com.valbenia.cce.cache.table.CfOccurrence toOccurrence()
	{
		return null;
	}

	default com.valbenia.schema.Path getRootElementPath()
	{
		return null;
	}

	default com.onwbp.base.schema.definition.TNode getNode()
	{
		return null;
	}

	default TNode getTNode()
	{
		return null;
	}
}
