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
import com.valbenia.schema.info.SchemaFacetEnumeration;
import com.onwbp.base.text.bean.Label;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.instance.ValueContext;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.base.text.OFormat;

public interface TNode extends com.onwbp.base.schema.definition.TNodeChild, com.valbenia.schema.SchemaNode
{
	default Schema getSchema()
	{
		return null;
	}

	default Path getPathInAdaptation()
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

	default boolean isTableNode()
	{
		return false;
	}

	default boolean isTerminalValue()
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

	default boolean isTableOccurrenceNode()
	{
		return false;
	}

	default boolean isComplex()
	{
		return false;
	}

	default TNode getParent()
	{
		return null;
	}

	default TNode getTableOccurrenceRootNode()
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

	default boolean getFacetOnTableReference()
	{
		return false;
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

	default Object getComparisonMode()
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

	default Object getType()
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

	default SchemaNode getNode(Path aPath)
	{
		return null;
	}

	default Object getTableFunction()
	{
		return null;
	}

	default boolean isAssociationNode()
	{
		return false;
	}

	default SchemaTypeName getXsTypeName()
	{
		return null;
	}

	default SchemaFacetEnumeration getFacetEnumeration()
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

	default Path getPathInSchema()
	{
		return null;
	}

	default Object executeRead(Object aObject)
	{
		return null;
	}

	default TNode getTableNode()
	{
		return null;
	}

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

	default boolean isOfCategory(Type aType)
	{
		return false;
	}

	default boolean isTerminalValueDescendant()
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

	default void getTNodeOrNull(Path path)
	{
	}
	public boolean isAutoIncrement();
	public boolean isValueFunction();
	public com.onwbp.base.schema.definition.zzcB getSearchStrategies();
	public com.onwbp.base.schema.definition.TNode getTerminalValueNode();
	public com.onwbp.adaptation.AbstractRecordFormHolder<?> getRecordFormHolder();
	public boolean isJavaTypeDate();
	public boolean isJavaTypeBoolean();
	public com.valbenia.cce.association.SncCfSelectFunction getSelector();
	public boolean isINA();
	public boolean shallProposeNullAsPossibleValues();
	public Object getDefaultValue();
	public Object getFacetMaxLength();
	public Object getFacetLength();
	public com.valbenia.schema.info.SchemaFacetOResource getFacetOResource();
	public com.onwbp.base.schema.definition.TNode getTableTNode();
	public boolean isContextTerminal();
	public boolean isContextTerminalDescendant();
	public boolean hasBlockingConstraints();
	public String formatToXsString(java.util.Locale a);
	public boolean isUnderUDA();

	default String getCategory()
	{
		return null;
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

	default Object getApplyLastModificationPolicy()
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

	default void executeWriteFromTerminalNode(Object a0, Object a1)
	{
	}
	public String getPathLastKey();

	default TNode getTNode(com.valbenia.schema.Path path)
	{
		return null;
	}

	default SchemaNode getNode(com.valbenia.schema.Path path, boolean flag, boolean flag2)
	{
		return null;
	}

	default SchemaNode getNode(Object aObject, boolean bValue, boolean bValue2)
	{
		return null;
	}

	default SchemaNode getNode(Path aPath, boolean bValue, boolean bValue2)
	{
		return null;
	}

	public static boolean isNumeric(String string)
	{
		return false;
	}
}
