// Stand-in for the host's TNode: only the members this module calls.
package com.onwbp.base.schema.definition;

import com.valbenia.schema.Path;
import com.onwbp.base.schema.view.DefaultViewProperties;
import com.onwbp.base.text.UserMessage;
import com.valbenia.schema.SchemaNode;
import java.util.List;
import com.valbenia.cce.association.SncAssociationAbstractImpl;
import com.onwbp.base.schema.view.NodeDisplayMode;
import com.valbenia.schema.SchemaTypeName;
import com.onwbp.base.text.bean.Label;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.instance.ValueContext;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.base.text.OFormat;
import com.onwbp.base.schema.view.HiddenInSearchPolicy;
import com.valbenia.ui.UITableFilter;

/**
 * Each default method in this stub returns null, false or zero, so a class such as TNodeRoot that
 * implements the interface without overriding anything reports no schema, type, parent, children,
 * label or occurrence bounds. getMinOccurs and getMaxOccurs both give 0.
 */
public interface TNode extends com.valbenia.schema.SchemaNode
{
	default Schema getSchema()
	{
		return null;
	}

	default DefaultViewProperties getDefaultViewProperties()
	{
		return null;
	}

	default boolean isTerminalValueComputed()
	{
		return false;
	}

	default UserMessage getDescription()
	{
		return null;
	}

	default boolean isOptionalValue()
	{
		return false;
	}

	default boolean isRootInCanonicalSchema()
	{
		return false;
	}

	default boolean isRoot()
	{
		return false;
	}

	default TNode getNodeForIndex(int index)
	{
		return null;
	}

	default TNodeChild[] getChildren()
	{
		return null;
	}

	default TNode getParent()
	{
		return null;
	}

	default boolean isAdaptationNode()
	{
		return false;
	}

	default boolean isList()
	{
		return false;
	}

	default boolean isSimpleType_DataspaceKey()
	{
		return false;
	}

	default boolean isSimpleType_DatasetName()
	{
		return false;
	}

	default int getMaxOccurs()
	{
		return 0;
	}

	default boolean isJavaTypeAnyURI()
	{
		return false;
	}

	default com.valbenia.schema.info.SchemaFacetTableRef getFacetOnTableReference()
	{
		return null;
	}

	default TNode getTNode(Path path, boolean flag, boolean flag2)
	{
		return null;
	}

	default TNode getOccurrenceRootNode()
	{
		return null;
	}

	default boolean isAncestorOrSelfMultiOccurrenced()
	{
		return false;
	}

	default ComparisonMode getComparisonMode()
	{
		return null;
	}

	default boolean isIncludingAnyFunction()
	{
		return false;
	}

	default boolean isIncludingAnyInheritedField(boolean bValue)
	{
		return false;
	}

	default com.onwbp.base.schema.definition.Type getType()
	{
		return null;
	}

	default SncAssociationAbstractImpl getAssociationLink()
	{
		return null;
	}

	default NodeDisplayMode getNodeDisplayMode()
	{
		return null;
	}

	default com.valbenia.cce.cache.table.CfTableFunction getTableFunction()
	{
		return null;
	}

	default Label getLabel()
	{
		return null;
	}

	default int getMinOccurs()
	{
		return 0;
	}

	default List getServices()
	{
		return null;
	}

	default boolean isModifiableValue(boolean bValue)
	{
		return false;
	}

	default UIBeanEditor getUIBeanEditor()
	{
		return null;
	}

	default boolean isHistoryDisabled()
	{
		return false;
	}

	default boolean isTableOccurrenceRootNode()
	{
		return false;
	}

	default boolean isNodeReadable()
	{
		return false;
	}

	default TNode getTableNode()
	{
		return null;
	}

	/**
	 * The two getEnumerationList overloads differ only in parameter type, so a call with a literal
	 * null argument does not compile without a cast.
	 */
	default List<String> getEnumerationList(ValueContext valueContext)
	{
		return null;
	}

	default List<Object> getEnumerationList(ValidationContext validationContext)
	{
		return null;
	}

	default boolean isUDA()
	{
		return false;
	}

	default boolean isSelectNode()
	{
		return false;
	}

	default boolean isOfCategory(String aCategory)
	{
		return false;
	}

	default boolean isPrimaryKey()
	{
		return false;
	}

	default OFormat lookupFormat(ValidationContext aValidationContext)
	{
		return null;
	}

	default boolean isInstanceRootNode()
	{
		return false;
	}

	default UserMessage getMandatoryUserMessage()
	{
		return null;
	}

	default TNode getTNodeOrNull(Path path)
	{
		return null;
	}
	default boolean isAutoIncrement()
	{
		return false;
	}
	default boolean isValueFunction()
	{
		return false;
	}
	default com.onwbp.base.schema.definition.zzcB getSearchStrategies()
	{
		return null;
	}
	default com.onwbp.base.schema.definition.TNode getTerminalValueNode()
	{
		return null;
	}
	default <H extends com.onwbp.adaptation.AbstractRecordFormHolder<?>> H getRecordFormHolder()
	{
		return null;
	}
	default boolean isJavaTypeDate()
	{
		return false;
	}
	default boolean isJavaTypeBoolean()
	{
		return false;
	}
	default com.valbenia.cce.association.SncCfSelectFunction getSelector()
	{
		return null;
	}
	default boolean isINA()
	{
		return false;
	}
	default boolean shallProposeNullAsPossibleValues()
	{
		return false;
	}
	default Object getFacetMaxLength()
	{
		return null;
	}
	default Object getFacetLength()
	{
		return null;
	}
	default com.valbenia.schema.info.SchemaFacetOResource getFacetOResource()
	{
		return null;
	}
	default com.onwbp.base.schema.definition.TNode getTableTNode()
	{
		return null;
	}
	default boolean isContextTerminal()
	{
		return false;
	}
	default boolean isContextTerminalDescendant()
	{
		return false;
	}
	default boolean hasBlockingConstraints()
	{
		return false;
	}
	default boolean isUnderUDA()
	{
		return false;
	}

	default Object getComputationRuleWithDependencies()
	{
		return null;
	}

	default Object getValueFunction()
	{
		return null;
	}

	default boolean isAdaptationRead()
	{
		return false;
	}

	default boolean isAdaptationWrite()
	{
		return false;
	}

	default boolean isAggregatedList()
	{
		return false;
	}

	default boolean isHiddenInDefaultView()
	{
		return false;
	}

	default boolean isLinkedNode()
	{
		return false;
	}

	default boolean isReplicationDisabled()
	{
		return false;
	}

	default com.valbenia.schema.SchemaLocation getSchemaLocation()
	{
		return null;
	}

	default com.onwbp.base.schema.definition.ApplyLastModificationPolicy getApplyLastModificationPolicy()
	{
		return null;
	}

	default String getIndexInTree()
	{
		return null;
	}

	default boolean isUnderListInAdaptation()
	{
		return false;
	}

	default boolean mayBePrevaluated()
	{
		return false;
	}

	default com.onwbp.base.schema.definition.TNode createNewOccurrence()
	{
		return null;
	}

	/**
	 * Does nothing here: the value and occurrence are ignored and nothing is written.
	 */
	default void executeWriteFromTerminalNode(Object value, Object occurrence)
	{
	}
	default String getPathLastKey()
	{
		return null;
	}

	default TNode getTNode(com.valbenia.schema.Path path)
	{
		return null;
	}

	default SchemaNode getNode(Object aObject, boolean bValue, boolean bValue2)
	{
		return null;
	}

	default java.util.Locale getSchemaDefaultLocale()
	{
		return null;
	}

	default com.onwbp.base.schema.definition.InheritanceSpec getInheritanceSpec()
	{
		return null;
	}

	/**
	 * Static, so implementers cannot override it; in this stub every type name, numeric or not,
	 * gives false.
	 */
	public static boolean isNumeric(SchemaTypeName aTypeName)
	{
		return false;
	}

	default com.onwbp.base.schema.definition.TNode getTNodeRootForInstance()
	{
		return null;
	}

	default List<UITableFilter> getUITableFilters()
	{
		return null;
	}

	default HiddenInSearchPolicy getHiddenInSearchPolicy()
	{
		return null;
	}

	default TNode getTNodeRoot()
	{
		return null;
	}
	default String formatToXsString(Object a)
	{
		return null;
	}

	default com.onwbp.base.text.OFormat lookupFormat(com.onwbp.core.ui.UIBuilder aBuilder)
	{
		return null;
	}

	default com.valbenia.search.strategy.SearchStrategyDeclaration getDefaultSearchStrategy()
	{
		return null;
	}

	default TNode getTNode()
	{
		return null;
	}
}
