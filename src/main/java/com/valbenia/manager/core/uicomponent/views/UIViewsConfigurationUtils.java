package com.valbenia.manager.core.uicomponent.views;

import com.valbenia.dma.navigation.DntEntity;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.uicomponent.tree.YUIAjaxTree;

/**
 * Static helpers shared by the view configuration components.
 */
public final class UIViewsConfigurationUtils
{
  /**
   * Return the column configuration tree according to the kind of view being configured.
   */
  public static YUIAjaxTree getColumnConfigurationTree(ManagerContext mc)
  {
    // Association node views get their own tree type. Both trees use the same Ajax event name,
    // container div and line register from the context.
    if (mc.getViewsConfigurationContext().isConfiguringAssociationNodeView())
    {
      return new YUIAssociationTableColumnConfigurationTree("onAjax_tabularView_ColumnConfigurator_Tree", UILayoutConstants.WORKSPACE.DIV_WORKSPACE_COLUMNCONFIGURATOR, mc.getViewsConfigurationContext().getTableColumnConfigurationTreeLineRegister());
    }

    return new YUITabularViewTableColumnConfigurationTree("onAjax_tabularView_ColumnConfigurator_Tree", UILayoutConstants.WORKSPACE.DIV_WORKSPACE_COLUMNCONFIGURATOR, mc.getViewsConfigurationContext().getTableColumnConfigurationTreeLineRegister());

  }

  /**
   * Returns true if the element is simple (terminal, with no children), else false.
   */
  public static boolean isDMAElementTerminal(DntEntity element)
  {
    // Delegates to isSimple, so terminal means simple.
    return element.isSimple();
  }
}
