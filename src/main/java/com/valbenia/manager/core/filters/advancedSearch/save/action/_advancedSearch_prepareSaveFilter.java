/*
 * Validates the current advanced search before it is saved as a view filter. It rejects a missing
 * QSAObject and a search whose quick-search text and structured XPath are both empty. It also
 * rejects a non-empty XPath that cannot be compiled against the selected table node. Only a search
 * that passes every check is stored under the save filter-spec key, where
 * _advancedSearch_doSaveFilter reads it.
 */
package com.valbenia.manager.core.filters.advancedSearch.save.action;

import com.onwbp.adaptation.xpath.XPathPredicateFactory;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.predicateeditor.PredicateEditorContext;
import com.valbenia.manager.core.filters.typedFilter.QSAObject;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

public final class _advancedSearch_prepareSaveFilter extends ManagerActionRule
{

  @Override
  public void execute(ActionContext aContext, ManagerContext manager)
  {
    final QSAObject qsaObject = manager.getTableManagerContext().getQsaObject();
    if (qsaObject == null)
    {
      aContext.addErrorMessage(RulesMessages.get_View_Filter_Simple_Save_MalformedPredicateOrEmpty());
      return;
    }
    final String qsObject = qsaObject.getRoot().getQuickSearch();
    final String ssObject = qsaObject.getStructuredSearchSpec().toXPathExpression();
    // Either part alone is enough: a quick-search string with no structured lines passes this
    // check.
    if (StringUtils.isEmpty(qsObject) && StringUtils.isEmpty(ssObject))
    {
      aContext.addErrorMessage(RulesMessages.get_View_Filter_Simple_Save_MalformedPredicateOrEmpty());
      return;
    }
    if (StringUtils.isNotEmpty(ssObject))
    {
      try
      {
        // The predicate is built only to prove the XPath parses for this node; the result is
        // discarded. Any exception it throws is reported as a malformed predicate.
        XPathPredicateFactory.create(ssObject, manager.getSelectedTNode());
      }
      catch (Exception e)
      {
        aContext.addErrorMessage(RulesMessages.get_View_Filter_Simple_Save_MalformedPredicateOrEmpty());
        return;
      }
    }
    manager.getPredicateEditorContext().metaSet(PredicateEditorContext._advancedSearch_save_filterSpec, qsaObject);
  }
}
