/*
 * Table filter helpers. One reads the filter index from the request and looks the filter up in the
 * table settings. The other pre-values a record being created from a prefilter. It walks the
 * filter tree, descends into logical composites and stops at NOT. It then resolves each atomic
 * term to the node it constrains and keeps only contextless equality terms on nodes the whole
 * filter pins to at most one value. Finally it writes the criterion either directly or through the
 * enclosing terminal value. A set shared across the walk ensures each node is written once.
 */
package com.valbenia.manager.core.utils;

import com.onwbp.adaptation.uifacade.CfContentHolderForCreate;
import com.onwbp.adaptation.uifacade.CfNodeHolder;
import com.onwbp.adaptation.xpath.XPathAtomicPredicate;
import com.onwbp.adaptation.xpath.XPathLogicalPredicate;
import com.onwbp.adaptation.xpath.XPathPredicateFilter;
import com.onwbp.adaptation.xpath.XPoAtomic;
import com.onwbp.adaptation.xpath.XPpLogicalComposite;
import com.onwbp.adaptation.xpath.XPpLogicalNOT;
import com.onwbp.adaptation.xpath.XPpTableReferenceAccessor;
import com.onwbp.adaptation.xpath.filters.XPathPredicateExtractorForTargetNode;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.validation.VlnValueState;
import org.apache.axis.utils.StringUtils;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.filters.FSMFilters;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UITableFilter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class FilterUtils
{

   /**
    * Returns the UI filter whose ID is the table filter index request parameter. When that
    * parameter is missing or empty, it adds an error message to the expression context and returns
    * null.
    */
   public final static UITableFilter getTargetFilterOrNull(ExpressionContext pUIBuilder,
         TableManagerContext pCtxt)
   {
      String locFilterIndexString = pUIBuilder.getOptionalRequestParameterValue(
            FSMFilters.PARAMETERS.tableFilterIndex.getName());

      if (StringUtils.isEmpty(locFilterIndexString))
      {
         // The message shows the literal text "null" when the parameter is absent, so the message
         // builder never receives null.
         pUIBuilder.addErrorMessage(
               RulesMessages.get_Table_Filter_WrongFilterIndex(
                     locFilterIndexString == null ? "null" : locFilterIndexString));
         return null;
      }
      // The index string goes to the settings lookup unchanged, and that lookup's result is
      // returned as is.
      return pCtxt.getTableSettings().getUIFilterForID(locFilterIndexString);
   }


   /**
    * Applies the filter on the given new record/sub-record with pre-valued fields.<br/>
    * Only atomic equality terms on nodes having a single possible value in the filter are
    * applied; NOT clauses are ignored.<br/>
    * <br/>
    * @param pContentHolderCreated
    *           The content holder to pre-value with the filter
    * @param pPrefilter
    *           The prefilter to apply
    * @param mainTableCtxt
    *           the TableManagerContext of the table
    * @return The set of the tNodes prefiltered
    */
   public final static Set applyPrefilterToRecordContentHolder(CfContentHolderForCreate pContentHolderCreated,
         XPathPredicateFilter pPrefilter,
         TableManagerContext mainTableCtxt)
   {
      // The full filter is passed both as the part to apply and as the complete filter, because
      // counting and extraction always inspect the whole filter.
      Set pPrefilterTNodeSet = new HashSet();
      applyPrefilterToRecordContentHolder(pContentHolderCreated,
            pPrefilter,
            pPrefilter,
            mainTableCtxt,
            pPrefilterTNodeSet
            );
      return pPrefilterTNodeSet;
   }
   /**
    * Applies the filter on the given new record/sub-record with pre-valued fields.<br/>
    * Only atomic equality terms on nodes having a single possible value in the filter are
    * applied; NOT clauses are ignored.<br/>
    * <br/>
    * @param pContentHolderCreated
    *           The content holder to pre-value with the filter
    * @param pPrefilterToApply
    *           The prefilter (or part of the prefilter in the case of a logical composite) to apply
    * @param pCompletePrefilter
    *           The complete prefilter
    * @param mainTableCtxt
    *           the TableManagerContext of the table
    * @param pPrefilterTNodeAlreadyApplied
    *           The set of the tNodes already prefiltered
    */
   private final static void applyPrefilterToRecordContentHolder(CfContentHolderForCreate pContentHolderCreated,
         XPathPredicateFilter pPrefilterToApply,
         XPathPredicateFilter pCompletePrefilter,
         TableManagerContext mainTableCtxt,
         Set pPrefilterTNodeAlreadyApplied
   )
   {
      if (pPrefilterToApply == null)
      {
         return;
      }

      // Handle logical filter for, searching XPathAtomicPredicate
      if (pPrefilterToApply.isLogical())
      {
         XPathLogicalPredicate locLogicalPredicate = (XPathLogicalPredicate) pPrefilterToApply;
         // A value cannot be derived from a negated term, so the whole NOT subtree is skipped.
         if (locLogicalPredicate.isNotOperator())
         {
            // If this is a NOT clause, nothing can be done
            return;
         }
         XPpLogicalComposite _locLogicalCompositePredicate = (XPpLogicalComposite) locLogicalPredicate;
         // Both sides share the applied-node set. A node reached by several terms, such as two
         // terms through the same foreign key, is therefore handled only once.
         applyPrefilterToRecordContentHolder(pContentHolderCreated
               , _locLogicalCompositePredicate.getLeftPredicate(),
               pCompletePrefilter,
               mainTableCtxt,
               pPrefilterTNodeAlreadyApplied);
         applyPrefilterToRecordContentHolder(pContentHolderCreated
               , _locLogicalCompositePredicate.getRightPredicate(),
               pCompletePrefilter,
               mainTableCtxt,
               pPrefilterTNodeAlreadyApplied);
      }

      if (pPrefilterToApply.isAtomic())
      {
         // This returns null whenever the term must be skipped; a non-null result has already
         // recorded its node in the applied set.
         XPathAtomicPredicate nodeAtomicFilter = getResolvedAtomicPredicate(pPrefilterToApply,
               pCompletePrefilter,
               mainTableCtxt,
               pPrefilterTNodeAlreadyApplied
               );
         if (nodeAtomicFilter == null)
         {
            return;
         }

         // Now apply prefilter
         TNode nodWriteValue = nodeAtomicFilter.getTNode();

         // Not applied for sub-tables
         if (nodWriteValue.isUnderListInAdaptation())
         {
            // Even when skipped here, the node stays in the applied set filled during resolution.
            return;
         }

         // Prevalue one of the terminal nodes in terminal mode!
         if (nodWriteValue.isTerminalValueDescendant())
         {
            applyPreFilterToTerminalValueDescendant(pContentHolderCreated, nodeAtomicFilter, nodWriteValue);
            return;
         }

         applyPreFilterToTerminalValue(pContentHolderCreated, nodeAtomicFilter, nodWriteValue);

      }
   }
 
   /**
    * Pre-values a node through its own holder, found by its path in the adaptation. Nothing
    * happens when there is no holder or when the node may not be pre-valued.
    */
   private final static void applyPreFilterToTerminalValue(CfContentHolderForCreate pContentHolderCreated,
         XPathAtomicPredicate nodeAtomicFilter,
         TNode nodWriteValue)
   {
      XPoAtomic iOperator = nodeAtomicFilter.getOperator();

      // get the node to prevalue
      CfNodeHolder nodeCurrent = pContentHolderCreated.getNodeHolderOrNull(nodWriteValue.getPathInAdaptation());
      if (nodeCurrent != null && nodeCurrent.getTNode().mayBePrevaluated())
      {
         if (iOperator.isNoRightPartOperator())
         {
            // Operators without a right operand leave nothing to copy, so the value is cleared.
            nodeCurrent.setOwnValue(null);
         }
         else
         {
            if (nodeCurrent.isList())
            {
               // List nodes receive a one-element list, so a criterion "FR" becomes ["FR"]; other
               // nodes receive the criterion itself.
               List valueList = new ArrayList(1);
               valueList.add(nodeAtomicFilter.getCriterionValue());
               nodeCurrent.setOwnValue(valueList);
            }
            else
            {
               nodeCurrent.setOwnValue(nodeAtomicFilter.getCriterionValue());
            }
         }
      }
   }

   /**
    * Pre-values a node that lives inside a terminal value. The split node writes into that
    * terminal value, and the value is then stored on the terminal value node's holder.
    */
   private final static void applyPreFilterToTerminalValueDescendant(CfContentHolderForCreate pContentHolderCreated,
         XPathAtomicPredicate nodeAtomicFilter,
         TNode pSplitTNode)
   {
      XPoAtomic iOperator = nodeAtomicFilter.getOperator();

      TNode nodWriteValue = pSplitTNode.getTerminalValueNode();
      // get the node to prevalue
      CfNodeHolder nodeCurrent = pContentHolderCreated.getNodeHolderOrNull(nodWriteValue.getPathInAdaptation());
      if (nodeCurrent == null)
      {
         return;
      }
      Object locTerminalValueNodeValue = nodeCurrent.getOwnValue();
      // An inherited value is replaced by the effective inherited one, so the write starts from
      // what the record currently shows.
      if (VlnValueState.INHERIT.equals(locTerminalValueNodeValue))
      {
         locTerminalValueNodeValue = nodeCurrent.getInheritedValue();
      }
      // When there is no usable value (null, UNSET or NULL state), a fresh occurrence is created
      // to receive the write.
      if (locTerminalValueNodeValue == null || VlnValueState.UNSET.equals(locTerminalValueNodeValue)
            || VlnValueState.NULL.equals(locTerminalValueNodeValue))
      {
         locTerminalValueNodeValue = nodWriteValue.createNewOccurrence();
      }

      // The split matches the direct case: null for operators without a right operand, a
      // one-element list for list nodes, and the criterion otherwise.
      if (iOperator.isNoRightPartOperator())
      {
         pSplitTNode.executeWriteFromTerminalNode(null, locTerminalValueNodeValue);
      }
      else
      {
         if (pSplitTNode.isList())
         {
            List valueList = new ArrayList(1);
            valueList.add(nodeAtomicFilter.getCriterionValue());
            pSplitTNode.executeWriteFromTerminalNode(valueList, locTerminalValueNodeValue);
         }
         else
         {
            pSplitTNode.executeWriteFromTerminalNode(nodeAtomicFilter.getCriterionValue(), locTerminalValueNodeValue);
         }
      }
      // Storing the terminal value after the write is what attaches it to the holder; a freshly
      // created occurrence has no other link to the record.
      nodeCurrent.setOwnValue(locTerminalValueNodeValue);
   }

   /**
    * Resolves an atomic term to the predicate to apply, or returns null to skip it. The checks run
    * in order: indirect foreign key access, more than one possible value, node already applied,
    * nothing extracted, NOT, context dependency, and non-equality operator.
    */
   private final static XPathAtomicPredicate getResolvedAtomicPredicate(XPathPredicateFilter pPrefilterToApply,
         XPathPredicateFilter pCompletePrefilter,
         TableManagerContext mainTableCtxt,
         Set prefilterTNodeAlreadyApplied)
   {
      XPathAtomicPredicate nodeAtomicFilter = (XPathAtomicPredicate) pPrefilterToApply;

      final SchemaNode curSpaceNode = mainTableCtxt.getTableNode().getSchemaNode();

      TNode locTNode = null;

      // A table reference accessor means the term reaches another table through a foreign key.
      // Only direct access is handled, and the node to pre-value becomes the foreign key node
      // itself.
      XPpTableReferenceAccessor locTableRefAccessor = nodeAtomicFilter.getTableReferenceAccessor();
      // This is a foreign key
      // Search for the real Node path
      if (locTableRefAccessor == null)
      {
         locTNode = nodeAtomicFilter.getTNode();
      }
      else
      {
         if (!locTableRefAccessor.isDirectAccess())
         {
            return null;
         }
         locTNode = locTableRefAccessor.getTableRefNode();
      }

      // With a = 1 or a = 2, node a counts 2 and is skipped, since one record cannot hold both
      // values. With a = 1 and b = 2, each node counts 1.
      if (countPossibleValuesForTNode(pCompletePrefilter, locTNode) > 1)
      {
         return null;
      }
      if (prefilterTNodeAlreadyApplied.contains(locTNode))
      {
         return null;
      }

      // Extract the filter for the current node

      final XPathPredicateExtractorForTargetNode extr = new XPathPredicateExtractorForTargetNode(
            pCompletePrefilter,
            locTNode,
            curSpaceNode);
      // The predicate is extracted from the complete filter for the resolved node, scoped by the
      // table's schema node, rather than taken from the raw term.
      XPathAtomicPredicate targetNodeXpathAtomicPredicate = extr.getXPathAtomicPredicateOrNull();

      if (targetNodeXpathAtomicPredicate == null)
      {
         // -> No prefilter
         return null;
      }
      if (targetNodeXpathAtomicPredicate instanceof XPpLogicalNOT)
      {
         // -> No prefilter
         return null;
      }

      XPathAtomicPredicate atomic = (XPathAtomicPredicate) targetNodeXpathAtomicPredicate;
      // A term that depends on a context has no fixed value to write.
      if (!atomic.isContextless())
      {
         return null;
      }

      if (!atomic.getOperator().isEqualOperator())
      {
         return null;
      }
      // The node is recorded only after every check passes, so a rejected term never blocks a
      // later term on the same node.
      prefilterTNodeAlreadyApplied.add(locTNode);
      return (XPathAtomicPredicate) targetNodeXpathAtomicPredicate;
   }

   private final static int countPossibleValuesForTNode(XPathPredicateFilter pPrefilterToApply, TNode pTNodeToSearch)
   {
      return countIsEqualOrIsNullOperator(pPrefilterToApply, pTNodeToSearch, 0);
   }

   /**
    * Each matching term adds one to pCount, which is threaded through the recursion and returned;
    * any other predicate kind leaves it unchanged.
    */
   private final static int countIsEqualOrIsNullOperator(XPathPredicateFilter pPrefilterToApply,
         TNode pTNodeToSearch,
         int pCount)
   {
      if (pPrefilterToApply == null || pTNodeToSearch == null)
      {
         return pCount;
      }
      if (pPrefilterToApply.isAtomic())
      {
         XPathAtomicPredicate p = (XPathAtomicPredicate) pPrefilterToApply;
         // Nodes are compared by reference, so only the same TNode instance counts.
         if (p.getTNode() != pTNodeToSearch)
         {
            return pCount;
         }
         // A term whose right-hand side is a formula is not counted.
         if (p.getRightExpression() != null && p.getRightExpression().isFormula())
         {
            return pCount;
         }
         XPoAtomic operator = p.getOperator();
         // IS_NULL and STRING_IS_EMPTY count as a possible value, just like equality; every other
         // operator adds nothing.
         if (operator == XPoAtomic.IS_NULL || operator == XPoAtomic.STRING_IS_EMPTY)
         {
            return pCount + 1;
         }
         if (operator.isEqualOperator())
         {
            return pCount + 1;
         }
         return pCount;
      }
      if (pPrefilterToApply.isLogical())
      {
         XPathLogicalPredicate lp = (XPathLogicalPredicate) pPrefilterToApply;
         // Terms under a NOT are not counted, which matches the walk that skips NOT subtrees.
         if (lp.isNotOperator())
         {
            return pCount;
         }
         XPathPredicateFilter leftPredicate = ((XPpLogicalComposite) lp).getLeftPredicate();
         XPathPredicateFilter rightPredicate = ((XPpLogicalComposite) lp).getRightPredicate();

         // The count runs left side first, then right. For example, a = 1 or a is null gives 1
         // after the left side and 2 after the right.
         pCount = countIsEqualOrIsNullOperator(leftPredicate, pTNodeToSearch, pCount);
         pCount = countIsEqualOrIsNullOperator(rightPredicate, pTNodeToSearch, pCount);
         return pCount;
      }
      return pCount;
   }
}
