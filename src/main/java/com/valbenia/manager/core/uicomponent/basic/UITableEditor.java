/*
 * Renders the workspace table node, the same way for edit and display, as either an Ajax tabular
 * view or a hierarchy tree. The choice comes from the views context of the session's table manager
 * context. The tabular view is used when no hierarchy is applied, or when the applied hierarchy's
 * presentation mode is tabular. Otherwise a hierarchy tree is written inside a container div.
 */
package com.valbenia.manager.core.uicomponent.basic;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIAssociationNode;
import com.valbenia.cce.association.SncSpecificParameter;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.uicomponent.table.AjaxTabularView;
import com.valbenia.manager.core.uicomponent.tree.YUIHierarchy;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.form.internal.MdwWidget;

public final class UITableEditor extends UIBeanEditor
{

  public final void addForDisplay(UIResponseContext aResponse)
  {
    UIBuilder builder=UIContextBridge.getBuilder(aResponse);
    TableManagerContext aTableContext = ManagerContext.getManagerContext(builder).getTableManagerContext();
    ViewsContext viewsContext = aTableContext.getViewsContext();
    if ( viewsContext.isHierarchyApplied() )
    {
      if(viewsContext.getHierarchyDefinition().getPresentationMode().isTabular())
      {
        addTable(aTableContext,builder);
      }
      else
      {
        addHierarchy(aTableContext,aResponse);
      }

    }
    else
    {
      addTable(aTableContext,builder) ;
    }

  }
  private void addTable(TableManagerContext aTableContext,UIBuilder builder)
  {
    AjaxTabularView ajaxTabularView = new AjaxTabularView("ebx_workspaceTable", aTableContext) ;
    // The origin component may be null. When it is present, its widget and the parameter's
    // component index are passed to the view before rendering.
    UIAssociationNode component = SncSpecificParameter.Helper.getOriginComponent(builder);
    if ( component != null )
    {
      MdwWidget widget = component.getWidget() ;
      int componentIndex = SncSpecificParameter.Helper.getParameter(builder).getComponentIndex() ;
      ajaxTabularView.setWidget(widget,componentIndex);
    }
    ajaxTabularView.doResponse(builder);
  }

  /**
   * Edit mode renders exactly what display mode renders.
   */
  public void addForEdit(UIResponseContext aResponse)
  {
    addForDisplay(aResponse);
  }

  private void addHierarchy(TableManagerContext aTableContext, UIResponseContext aWriter)
  {
    addLegacyWidget(aTableContext,aWriter);
  }

  /**
   * The div id and the second YUIHierarchy argument are the same string, which places the tree
   * inside this container. The tabular view's JavaScript selection constants are added inside the
   * div, after the tree.
   */
  private void addLegacyWidget(TableManagerContext aTableContext, UIResponseContext aWriter)
  {
    UIBuilder builder = UIContextBridge.getBuilder(aWriter);
    String treeId = "ebx_workspaceTable_container";
    builder.add("<div");
    builder.addSafeAttribute("id", "ebx_workspaceTable_container");
    builder.add(">");
    YUIHierarchy yuiHierarchy = new YUIHierarchy("onAjax_hierarchyTree", "ebx_workspaceTable_container", aTableContext.getMainCfContext());
    yuiHierarchy.doResponse(builder);
    // add Table JS suffix selection
    AjaxTabularView.addJSConstantsSuffixSelection(builder);


    builder.add("</div>");
  }

}
