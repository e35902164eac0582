/*
 * Turns the held QSA object into the table filter set on each apply request. It builds a
 * quick-search filter from the root's quick-search text and a structured-search predicate from the
 * object's spec, joins them with AND when both exist, or uses whichever one exists. The QSA object
 * comes in through the setter and is cleared by reset; with no object, apply sets a null filter.
 * Nothing is added for editing, and hasFilterToApply always reports false.
 */
package com.valbenia.manager.core.filters.typedFilter;

import com.onwbp.adaptation.xpath.QuickSearchFilter;
import com.onwbp.adaptation.xpath.XPathPredicateFactory;
import com.onwbp.adaptation.xpath.XPathPredicateFilter;
import com.onwbp.adaptation.xpath.XPsPredicateSpec;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.schema.definition.TNode;
import com.valbenia.cce.cache.table.TblTable;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.ui.UITableFilter;
import com.valbenia.ui.UITableFilterContextBridge;
import com.valbenia.ui.UITableFilterRequestContext;
import com.valbenia.ui.UITableFilterResponseContext;

public final class UIQSASearchFilter extends UITableFilter
{
  private QSAObject qsaObject;

  @Override
  public void addForEdit(final UITableFilterResponseContext aResponse)
  {
    // Nothing to display
  }

  @Override
  public void handleApply(final UITableFilterRequestContext aContext)
  {
    XPathPredicateFilter newPredicate = null;
    
    // No predicate yet
    if (this.qsaObject == null)
    {
      newPredicate = null;
      
    // Apply quick search and structured search
    }
    else
    {
      // The manager context is found through the request's builder. Its table is the target of the
      // quick search and supplies the root node that the structured predicate is built against.
      ManagerContext managerContext = ManagerContext.getManagerContext(UITableFilterContextBridge.getBuilder(aContext));

      final TblTable table = managerContext.getTableManagerContext().getTable();
      QuickSearchFilter quickSearchFilter = this.getQuickSearchFilter(aContext, table);
      XPathPredicateFilter structuredSearchFilter = this.getStructuredSearchFilter(table.getTableOccurrenceRootNode());
      
      // When neither filter exists, newPredicate stays null, so the table filter is cleared.
      if (quickSearchFilter != null && structuredSearchFilter != null)
        newPredicate = XPathPredicateFactory.createAnd(quickSearchFilter, structuredSearchFilter);
      else if (quickSearchFilter != null)
        newPredicate = quickSearchFilter;
      else if (structuredSearchFilter != null)
        newPredicate = structuredSearchFilter;
    }

    aContext.setTableFilter(newPredicate);
  }
  
  /**
   * Returns null when the quick-search text is empty, so an empty search adds no condition.
   */
  private QuickSearchFilter getQuickSearchFilter(final UITableFilterRequestContext aContext, final TblTable table)
  {
    String quickSearch = this.qsaObject.getRoot().getQuickSearch();
    if (StringUtils.isEmpty(quickSearch))
      return null;
    
    return QuickSearchFilter.of(table, quickSearch, aContext.getSession());
  }
  
  /**
   * The spec is turned into an XPath expression only to test it for emptiness. An empty expression
   * means there are no structured criteria, so null is returned instead of a predicate built on
   * the root node.
   */
  private XPathPredicateFilter getStructuredSearchFilter(TNode rootNode)
  {
    XPsPredicateSpec structuredSearchSpec = this.qsaObject.getStructuredSearchSpec();
    
    String structuredSearchXPath = structuredSearchSpec.toXPathExpression();
    if (StringUtils.isEmpty(structuredSearchXPath))
      return null;
    
    return structuredSearchSpec.buildPredicate(rootNode);
  }

  @Override
  public void handleReset()
  {
    // Reset the predicate
    this.qsaObject = null;
  }

  @Override
  public boolean hasFilterToApply()
  {
    return false;
  }

  public QSAObject getQsaObject()
  {
    return this.qsaObject;
  }

  public void setQsaObject(QSAObject qsaObject)
  {
    this.qsaObject = qsaObject;
  }
}
