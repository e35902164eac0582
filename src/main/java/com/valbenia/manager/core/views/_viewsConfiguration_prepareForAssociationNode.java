package com.valbenia.manager.core.views;

import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.StatePathFunctionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.predicateeditor.CustomViewsPredicateContext;
import com.valbenia.manager.core.filters.predicateeditor.PredicateEditorContext;
import com.valbenia.manager.core.rules.dynamics.ManagerDynamicRule;

/**
 * Sets the context up before creating a view on an association node.
 */
public final class _viewsConfiguration_prepareForAssociationNode extends ManagerDynamicRule {

  @Override
  public final StatePath getStatePath(StatePathFunctionContext context, ManagerContext managerContext) {
    ViewsConfigurationContext viewsConfigurationContext = managerContext.getViewsConfigurationContext();
    // Reset comes first so the association-node initialisation starts from a clean state.
    viewsConfigurationContext.resetViewsConfigurationContext();
    viewsConfigurationContext.initForDMAAssociationNode();
    // Returning null keeps the current state when initialisation failed.
    if (context.hasErrors()) {
      return null;
    }
    PredicateEditorContext predicateEditorContext = managerContext.getPredicateEditorContext();

    // for the specific case of DMA support, we directly reset the predicate context
    predicateEditorContext.setPredicateContext("onAjax_predicateEditorTree", new CustomViewsPredicateContext(managerContext));
    // Association-node creation goes straight to the advanced properties step, skipping
    // documentation.
    return sp_viewsConfiguration_advancedProperties;
  }
}
