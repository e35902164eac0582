/*
 * Answers the AJAX request sent when a line of the column-configuration tree is checked or
 * unchecked, showing or hiding the matching table columns in the views configuration context. The
 * constructor flag chooses the direction for the instance. Selecting shows the node and all its
 * descendants, then shows each ancestor except the root. Deselecting hides the node and all its
 * descendants, then walks upward hiding each ancestor whose children are all hidden, stopping at
 * the first one with a displayed child or below the root. The reply is an options-list document
 * with one entry per affected tree line index.
 */
package com.valbenia.manager.core.uicomponent.views;

import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.definition.TNodeChild;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.ajax.UIAjaxXmlResponse;
import com.valbenia.manager.core.ajax.tree.AjaxTreeLineRegister;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.views.ViewsConfigurationContext;

/**
 * Shows or hides a tree line's node, with its related parent/descendant nodes, as table columns
 * 
 */
public final class UITabularViewColumnConfigurationTree_SelectNode extends UIAjaxXmlResponse
{

  /**
   * True for the selecting instance and false for the deselecting one; fixed at construction.
   */
  private final boolean isSelecting;

  public UITabularViewColumnConfigurationTree_SelectNode(boolean isSelecting)
  {
    this.isSelecting = isSelecting;
  }

  /**
   * @see com.valbenia.manager.core.ajax.UIAjaxXmlResponse#doAjaxResponse(com.valbenia.manager.core.context.ManagerContext,
   *      com.onwbp.core.ui.UIBuilder)
   */
  @Override
  public final void doAjaxResponse(ManagerContext managerContext, UIBuilder uiBuilder)
  {
    String treeLineIndex =
      uiBuilder.getOptionalRequestParameterValue(MainParameterNames.ajaxTree_lineIndex.getName());

    AjaxResponseDocumentBuilder documentBuilder = new AjaxResponseDocumentBuilder();

    // Ajax tree expect a tree line id to store its state
    if (treeLineIndex == null)
    {
      // A missing index yields a localized error document and no visibility changes.
      documentBuilder.setErrorDocument(uiBuilder.getMessageLocalized(RulesMessages
        .get__ajaxTree_Error_NoTreeLineID()), uiBuilder.getUserSession());
      uiBuilder.add(documentBuilder.getDocumentAsString());
      return;
    }
    this.selectNode(treeLineIndex, documentBuilder, managerContext, uiBuilder);
  }

  /**
   * @param treeLineIndex
   * @param documentBuilder
   * @param managerContext
   * @param uiBuilder
   */
  private final void selectNode(String treeLineIndex,
                                AjaxResponseDocumentBuilder documentBuilder,
                                ManagerContext managerContext,
                                UIBuilder uiBuilder)
  {
    ViewsConfigurationContext viewsConfigurationContext =
      managerContext.getViewsConfigurationContext();

    // The line index is resolved to its registered schema node; null means the line is unknown to
    // the context.
    TNode node = viewsConfigurationContext.retrieveRegisteredTableFieldNode(treeLineIndex);
    if (node == null)
    {
      documentBuilder.setErrorDocument(uiBuilder.getMessageLocalized(RulesMessages
        .get_View_Tabular_TableColumnConfigurator_Error_NodeNotFound()), uiBuilder.getUserSession());
      uiBuilder.add(documentBuilder.getDocumentAsString());
      return;
    }

    // The document type is set before the recursive calls append their options to it.
    documentBuilder.setOptionsListResponseDocument();

    if (this.isSelecting)
    {
      // Descendants are handled first, then ancestors, so both the node's subtree and its path
      // upward become visible.
      this.checkNodeAndDescendant(
        node,
        treeLineIndex,
        documentBuilder,
        viewsConfigurationContext);
      this.checkParentNode(node, treeLineIndex, documentBuilder, viewsConfigurationContext);
    }
    else
    {
      this.uncheckNodeAndDescendant(
        node,
        treeLineIndex,
        documentBuilder,
        viewsConfigurationContext);
      // After hiding the subtree, ancestors left with no displayed child are hidden as well.
      this.checkNodeSibling(node, treeLineIndex, documentBuilder, viewsConfigurationContext);
    }
    uiBuilder.add(documentBuilder.getDocumentAsString());
  }

  /**
   * @param node
   * @param documentBuilder
   * @param viewsConfigurationContext
   */
  private final void checkNodeAndDescendant(TNode node,
                                            String treeLineIndex,
                                            AjaxResponseDocumentBuilder documentBuilder,
                                            ViewsConfigurationContext viewsConfigurationContext)
  {
    // The column is shown even when the node has no tree line index; only the option entry needs
    // an index.
    viewsConfigurationContext.showTableColumnForView(node);

    if (treeLineIndex != null)
    {
      documentBuilder.addOption(treeLineIndex, treeLineIndex, false, false);
    }

    if (node.isComplex())
    {
      TNodeChild[] childrens = node.getChildren();
      for (int i = 0; i < childrens.length; i++)
      {
        TNodeChild childrenNode = childrens[i];
        // Child indices are looked up relative to the parent's line index; a null result still
        // recurses but adds no option.
        String childrenLineIndex =
          viewsConfigurationContext.retrieveRegisteredTableFieldNodeIndex(childrenNode, treeLineIndex);
        this.checkNodeAndDescendant(
          childrenNode,
          childrenLineIndex,
          documentBuilder,
          viewsConfigurationContext);
      }
    }
  }

  /**
   * @param node
   * @param treeLineIndex
   * @param documentBuilder
   * @param viewsConfigurationContext
   */
  private final void checkParentNode(TNode node,
                                     String treeLineIndex,
                                     AjaxResponseDocumentBuilder documentBuilder,
                                     ViewsConfigurationContext viewsConfigurationContext)
  {
    // The root and its direct children end the walk: for root → a → b → node, b and a are shown,
    // and the walk stops at a.
    if (node.isRoot() || node.getParent().isRoot())
    {
      return;
    }
    // get parent tree line index
    AjaxTreeLineRegister treeLineRegister =
      viewsConfigurationContext.getTableColumnConfigurationTreeLineRegister();
    // The parent index comes from the line register, so treeLineIndex must be registered there.
    String parentLineIndex =
      treeLineRegister.getRegisteredLineAtIndex(treeLineIndex).getParentLineIndex();

    viewsConfigurationContext.showTableColumnForView(node.getParent());
    // The option tells the reply which parent line changed state.
    documentBuilder.addOption(parentLineIndex, parentLineIndex, false, false);

    this.checkParentNode(
      node.getParent(),
      parentLineIndex,
      documentBuilder,
      viewsConfigurationContext);
  }

  /**
   * @param node
   * @param treeLineIndex
   * @param documentBuilder
   * @param viewsConfigurationContext
   */
  private final void uncheckNodeAndDescendant(TNode node,
                                              String treeLineIndex,
                                              AjaxResponseDocumentBuilder documentBuilder,
                                              ViewsConfigurationContext viewsConfigurationContext)
  {
    // Mirror of checkNodeAndDescendant: the column is hidden even without an index, and an option
    // is added only when one exists.
    viewsConfigurationContext.hideTableColumnForView(node);
    if (treeLineIndex != null)
    {
      documentBuilder.addOption(treeLineIndex, treeLineIndex, false, false);
    }

    if (node.isComplex())
    {
      TNodeChild[] childrens = node.getChildren();
      for (int i = 0; i < childrens.length; i++)
      {
        TNodeChild childrenNode = childrens[i];
        // Same child lookup as when checking; children without a registered line are hidden but
        // not reported.
        String childrenLineIndex =
          viewsConfigurationContext.retrieveRegisteredTableFieldNodeIndex(childrenNode, treeLineIndex);
        this.uncheckNodeAndDescendant(
          childrenNode,
          childrenLineIndex,
          documentBuilder,
          viewsConfigurationContext);
      }
    }
  }

  /**
   * @param node
   * @param treeLineIndex
   * @param documentBuilder
   * @param viewsConfigurationContext
   */
  private final void checkNodeSibling(TNode node,
                                      String treeLineIndex,
                                      AjaxResponseDocumentBuilder documentBuilder,
                                      ViewsConfigurationContext viewsConfigurationContext)
  {
    TNode parentNode = node.getParent();

    // No ancestor at or above the root's level is ever hidden.
    if (parentNode == null || parentNode.isRoot())
    {
      return;
    }
    // Exclude case where one sibling at least is still view
    TNodeChild[] childrens = parentNode.getChildren();
    // Any child still displayed keeps the parent visible; the node itself is already hidden, so
    // only its siblings can stop the walk.
    for (int i = 0; i < childrens.length; i++)
    {
      TNodeChild childrenNode = childrens[i];
      if (viewsConfigurationContext.isViewNodeDisplayed(childrenNode))
      {
        return;
      }
    }

    // Reached only when every child of the parent is hidden.
    viewsConfigurationContext.hideTableColumnForView(parentNode);

    String parentLineIndex =
      viewsConfigurationContext.getTableColumnConfigurationTreeLineRegister().getRegisteredLineAtIndex(
        treeLineIndex).getParentLineIndex();

    documentBuilder.addOption(parentLineIndex, parentLineIndex, false, false);

    // The recursion repeats the check one level up, using the parent's line index for the next
    // lookup.
    this.checkNodeSibling(
      parentNode,
      parentLineIndex,
      documentBuilder,
      viewsConfigurationContext);
  }
}
