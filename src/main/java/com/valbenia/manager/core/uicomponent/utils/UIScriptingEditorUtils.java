package com.valbenia.manager.core.uicomponent.utils;

import com.onwbp.adaptation.xpath.XPsConditionalExpressionSpec;
import com.onwbp.adaptation.xpath.XPsSpec;
import com.valbenia.manager.core.filters.predicateeditor.PredicateEditorContext;

/**
 * Scripting editor utils.
 * It is used to compute information or rules related to editing
 * an XPath expression (aka a predicate).
 */
public final class UIScriptingEditorUtils {

	/**
	 * Rules are different in the context of a Computed Field.
	 * In the context of an explicit rule, the user may not delete the main
	 * predicate, only sub-predicates.
	 * In the context of a computed rule, any predicate may be deleted.
	 * 
	 * @param predicate
	 *            predicate from which we want to know if we can delete it
	 * @param predicateEditorContext
	 *            current predicate context (explicit rule or computed rule) &
	 *            may include already defined main predicate for given context
	 * @return true if delete allowed
	 */
	public static boolean isPredicateDeleteAllowed(final XPsSpec predicate,
			PredicateEditorContext predicateEditorContext) {
		// Null rule
		if (predicate == null) {
			// A null predicate can never be deleted.
			return false;
		}
		// Current predicate is the root predicate & it's an explicit rule
		if (predicate.equals(predicateEditorContext.getCurrentPredicate()) //
				&& !predicateEditorContext.isComputedRuleContext()) {
			return false;
		}
		return true;
	}

	/**
	 * Return whether or not current predicate is movable.
	 * In case of a condition, the predicate of this condition
	 * may not be made movable. Only operations may be made movable.
	 * 
	 * @param predicate
	 *            predicate from which we want to know if we can move it
	 * @return true if movable allowed
	 */
	public static boolean isPredicateMovable(final XPsSpec predicate) {
		// Null rule
		if (predicate == null) {
			return false;
		}
		// Current predicate has no parent(root rule)
		final XPsSpec parent = predicate.getParent();
		// The root predicate has no parent and can never move.
		if (parent == null) {
			return false;
		}
		// Children of conditions or instructions are fixed in place; only children of other
		// parents can move.
		if (parent.isCondition() || parent.isInstruction()) {
			return false;
		}
		return true;
	}

	/**
	 * Return whether or not current predicate is duplicable.
	 * In case of a condition, the predicate of this condition
	 * may not be duplicable. Only operations may be duplicable.
	 * 
	 * @param predicate
	 *            predicate from which we want to know if we can duplicate it
	 * @return true if duplication allowed
	 */
	public static boolean isPredicateDuplicationAllowed(final XPsSpec predicate) {

		// Null rule
		if (predicate == null) {
			return false;
		}

		// Current predicate has no parent(root rule)
		if (predicate.getParent() == null) {
			return false;
		}

		// Current predicate is condition
		if (predicate.getParent().isCondition()) {
			// Same parent rules as isPredicateMovable: no root, no child of a condition or
			// instruction.
			return false;
		}

		// Current predicate is instruction
		if (predicate.getParent().isInstruction()) {
			return false;
		}

		return true;
	}

	/**
	 * Return whether or not a logical block can be created given a specific parent
	 * and editor context.
	 * <li/> First, any block creation are forbidden on a FormulaSpec.
	 * <li/> Then, computed rule start creation of a logical block; 
	 *        it is forbidden if context is a computed rule.
	 * <li/> Finally, all logical blocks creation are allowed on a logical blocks or condition, 
	 *        except on condition predicate which may not be modified.
	 * 
	 * @param parent
	 *            parent predicate where we want to add a logical block
	 * @param predicateEditorContext
	 *            context (explicit or computed predicate)
	 * @return true if logical block creation allowed
	 */
	public static boolean isLogicalBlockCreationAllowed(final XPsSpec parent,
			PredicateEditorContext predicateEditorContext) {

		// With no parent, creation is allowed only outside a computed-rule context.
		if (parent == null) {
			if (!predicateEditorContext.isComputedRuleContext()) {
				return true;
			} else {
				return false;
			}
		}

		/*
		 * Condition predicates may not be moved, neither duplicated nor
		 * removed
		 */
		if (parent.isCondition()) {
			final XPsConditionalExpressionSpec condition = (XPsConditionalExpressionSpec) parent;
			// A condition that already has its condition predicate accepts no new logical block.
			if (condition.isConditionPredicateDefined()) {
				return false;
			}
		}

		// The parent must be logical or a condition component.
		if (!parent.isLogical() && !parent.isConditionComponent()) {
			return false;
		}

		// A formula never accepts a new block, even when the previous test lets it through.
		if (parent.isFormula()) {
			return false;
		}

		return true;
	}

	/**
	 * Return whether or not an existing logical block can be modifiable given
	 * its type.
	 * 
	 * @param logicalBlock
	 *            logical block we want to know if it is modifiable
	 * @return true if modifiable
	 */
	public static boolean isLogicalBlockModificationAllowed(
			final XPsSpec logicalBlock) {

		if (logicalBlock == null) {
			return false;
		}

		// only logical blocks may be modified
		if (!logicalBlock.isLogical()) {
			return false;
		}

		return true;
	}

	/**
	 * Return whether or not an atomic expression can be created given a
	 * specific parent and editor context.
	 * <li/> First, any atomic expression creation are forbidden on a FormulaSpec.
	 *        (ex: a formula can include no other entity, such as an operation,
	 *        an atomic predicate, etc)
	 * <li/> Second, computed rule start creation of a logical block; 
	 *        it is forbidden if context is a computed rule.
	 * <li/> Finally, condition predicate are the only one that can't be modified.
	 * 
	 * @param parent
	 *            parent predicate where atomic expression is added
	 * @param predicateEditorContext
	 *            context (explicit or computed predicate)
	 * @return true if atomic exp. creation allowed
	 */
	public static boolean isAtomicPredicateCreationAllowed(
			final XPsSpec parent, PredicateEditorContext predicateEditorContext) {

		if (parent == null) {
			// With no parent, an atomic predicate may start a rule only in an explicit context and
			// only if no main predicate exists yet.
			if (!predicateEditorContext.isComputedRuleContext()
					&& predicateEditorContext.getCurrentPredicate() == null) {
				return true;

			} else {
				return false;
			}
		}

		if (!parent.isLogical() && !parent.isConditionComponent()) {
			return false;
		}

		// The formula check comes after the logical test, so it only matters for a formula that
		// passes that test.
		if (parent.isFormula()) {
			return false;
		}

		/*
		 * Condition predicates may not be moved, neither duplicated nor
		 * removed
		 */
		if (parent.isCondition()) {
			final XPsConditionalExpressionSpec condition = (XPsConditionalExpressionSpec) parent;
			if (condition.isConditionPredicateDefined()) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Return whether or not a predicate can be moved to a specific parent.
	 * 
	 * @param predicateToMode predicate to be moved
	 * @param newParent       new parent predicate
	 * @return true if predicate movement allowed
	 */
	public static boolean mayPredicateBeMovedTo(XPsSpec predicateToMode,
			XPsSpec newParent) {
		// Throws NullPointerException if predicateToMode is null; only newParent is checked.
		if (newParent == null)
			return false;

		final XPsSpec oldParent = predicateToMode.getParent();

		/*
		 * Only change of parents allowed are logical blocks
		 */
		if (!newParent.isLogical()) {
			return false;
		}

		/* this predicate already belongs the new parent */
		if (newParent.equals(oldParent)) {
			return false;
		}

		/* this predicate is newParent */
		if (predicateToMode.equals(newParent)) {
			return false;
		}

		/*
		 * newParent is a sub-predicate of the current predicate.
		 */
		if (newParent.isDescendantOf(predicateToMode)) {
			return false;
		}

		/*
		 * Same check as above.
		 */
		if (newParent.isDescendantOf(predicateToMode)) {
			return false;
		}
		return true;
	}
}
