package com.valbenia.manager.core.filters.predicateeditor;

import com.onwbp.adaptation.xpath.XPsSpec;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.schema.definition.MessageWithSeverity;
import com.onwbp.base.text.Nomenclature;
import com.onwbp.base.text.bean.LabelDescription;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.TreePathHelperOnTNode;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;

import java.util.Locale;

/**
 * This interface defines the methods contract to be used as an abstraction for implementing the predicate display/edition in different contexts
 * such as on various filters or formula.
 */
public interface PredicateContext
{
	/**
	 * This method is used to retrieve the predicate used in initialisation.
	 * 
	 * @return the initial predicate
	 */
	public XPsSpec retrievePredicateSpec();

	/**
	 * Gives the schema type of the field used in a criterion, which drives the operator list
	 * offered for it.
	 */
	public SchemaTypeName getElementType(Path predicateField);

	public Nomenclature<String> getPossibleOperatorForType(SchemaTypeName xpathDataType, UIBuilder myBuilder);

	public Nomenclature<String> getPossibleOperatorForType(Path fieldPath, SchemaTypeName elementType, Locale locale);

	/**
	 * <p>
	 * Returns the additional options available for a criterion options node.
	 * </p>
	 *
	 * @param fieldPathInList
	 *            Path to the criterion options node
	 * @return The nomenclature allowing to select the additional options, or null if there are none
	 */
	public Nomenclature<String> getAdditionalOptsForNode(Path fieldPathInList);

	// Accessor to the context dependant first field of the predicate
	public Path getFirstFieldPathInList();

	public String getYUIRootPredicateLabel(UIBuilder _builder);

	public Nomenclature<String> getTableFieldsAsNomenclature();

	public String getNodeLabel(Path fieldPath, Locale locale);

	/**
	 * By default no message is attached to the predicate.
	 */
	default MessageWithSeverity retrievePredicateMessage()
	{
		return null;
	}

	public boolean isFormulaEnabled();

	/**
	 * By default no null constraint applies.
	 */
	default boolean isConstraintOnNull()
	{
		return false;
	}

	/**
	 * By default nothing blocks the commit.
	 */
	default String getBlocksCommit()
	{
		return null;
	}

	/**
	 * Persists the edited predicate for this context; the return value reports whether saving
	 * succeeded.
	 */
	public boolean handleSavePredicate(final PredicateEditorContext pContext, final ExpressionContext pExpressionContext);

	public LabelDescription retrieveDocumentation();

	public TreePathHelperOnTNode getTreePathHelperOnTNode();

	public boolean isDMAPredicateContext();

	public boolean isComputedRuleContext();

	public boolean isAdvancedFilterContext();

	public boolean isSimpleFilterContext();

	public boolean isValidationRuleContext();

	public boolean isDisplayingField(Path criterionValuePath);

	/**
	 * This provides the <code>XPsSpec</code> corresponding to the filter.
	 * 
	 * @return the computed predicate
	 */
	public XPsSpec getPredicate();

	/**
	 * Sets the current predicate spec.
	 * 
	 * @param predicateSpec
	 *            the new predicate spec
	 */
	public void setPredicate(XPsSpec predicateSpec);

	/**
	 * This returns a Predicate Section within the Predicate.
	 * 
	 * @param index
	 *            the string producing the predicate section
	 * @param isTolerantIfIndexNotFound
	 *            silently return null if predicate section not index by <code>index</code>.
	 * @return the selected section
	 */
	public XPsSpec retrievePredicateSection(String index, boolean isTolerantIfIndexNotFound);

	/**
	 * Stores the index and the section together; callers are expected to pass a section that
	 * matches the index, since nothing here checks it.
	 */
	public void selectPredicateSection(String index, XPsSpec predicateSection);

	public XPsSpec getSelectedPredicateSection();

	public String getSelectedPredicateSectionIndex();

	/**
	 * Clears both the selected section and its index.
	 */
	public void resetSelectedPredicateSection();

	/**
	 * Replaces the current predicate with an empty one and drops any selection.
	 */
	public void resetPredicate();

	public boolean isTabularViewPredicateContext();

	public boolean isCustomFilterPredicateContext();

}
