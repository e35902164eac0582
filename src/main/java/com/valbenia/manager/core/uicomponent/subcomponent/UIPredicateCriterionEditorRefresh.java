/*
 * Writes script for a page inside a parent window that refreshes the raw predicate view, then
 * rebuilds the parent's predicate editor tree named by the context, then closes the internal
 * popup. Both constructors do nothing, and the TagParser argument is ignored.
 */
package com.valbenia.manager.core.uicomponent.subcomponent;

import com.onwbp.core.ui.TagParser;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.main.UIPageComponent;
import com.valbenia.manager.modeling.uicomponent.model.scripting.UIRulePredicate;

public final class UIPredicateCriterionEditorRefresh extends UIPageComponent
{
  public UIPredicateCriterionEditorRefresh()
  {
  }
  
  public UIPredicateCriterionEditorRefresh(TagParser parser)
  {
  }
  
  @Override
  public void doResponse(ManagerContext managerContext, UIBuilder builder)
  {
    builder.add_cr().add(UIRulePredicate.getJavascriptForRefreshingRawPredicateView(true, managerContext, builder));
    builder.add_cr().add    ("parent.ebx_ajaxTreeRebuild('").add(managerContext.getPredicateEditorContext().getPredicateEditorTreeName()).add("');");
    builder.add_cr().add    ("parent.EBX_Utils.closeInternalPopup();");
    }
}
