/*
 * Handles an AJAX request to collapse one line of the hierarchy tree view. It reads the tree line
 * index from the request, checks that a hierarchy is applied, marks the matching node as not open
 * in the views context and answers with an "OK" document that echoes the index. If the index is
 * missing or no hierarchy is applied, it writes an error document, logs a kernel error and stops.
 */
package com.valbenia.manager.core.ajax.panes;

import com.onwbp.boot.VM;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.hierarchy.MemberPath;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.ajax.UIAjaxXmlResponse;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.fsm.MainParameterNames;

/**
 * Collapses a node in the hierarchy view.
 */
public final class UIHierarchy_CollapseNodes extends UIAjaxXmlResponse {

  @Override
  public void doAjaxResponse(ManagerContext managerContext, UIBuilder builder) {

    final AjaxResponseDocumentBuilder responseBuilder = new AjaxResponseDocumentBuilder();

    final String treeLineIndex =
        builder.getOptionalRequestParameterValue(MainParameterNames.ajaxTree_lineIndex.getName());
    // Without a line index, an error document is written and logged, and the early return keeps
    // null out of doCollapse.
    if (treeLineIndex == null) {
      responseBuilder.setErrorDocument(
          builder.getMessageLocalized(RulesMessages.get__ajaxTree_Error_NoTreeLineID()),
          builder.getUserSession());
      builder.add(responseBuilder.getDocumentAsString());
      VM.log.kernelError(
          "Hierarchy : Exception when collapsing node.",
          new IllegalArgumentException(
              "Missing parameter " + MainParameterNames.ajaxTree_lineIndex.getName()),
          builder);
      return;
    }

    doCollapse(treeLineIndex, responseBuilder, managerContext, builder);
  }

  protected final void doCollapse(
      String treeLineIndex,
      AjaxResponseDocumentBuilder responseBuilder,
      ManagerContext managerContext,
      UIBuilder builder) {

    final ViewsContext viewsContext = managerContext.getTableManagerContext().getViewsContext();
    // Line indexes only resolve through an applied hierarchy, so without one the request ends with
    // an error document.
    if (!viewsContext.isHierarchyApplied()) {
      responseBuilder.setErrorDocument(
          builder.getMessageLocalized(
              RulesMessages.get__hierarchyExpandCollapse_Error_NoCurrentHierarchy()),
          builder.getUserSession());
      builder.add(responseBuilder.getDocumentAsString());
      VM.log.kernelError(
          "Hierarchy : Exception when collapsing node.",
          new RuntimeException("No current hierarchy definition in context"),
          builder);
      return;
    }

    // Turns the client's tree line index back into the member path that was registered for it.
    final MemberPath memberPath = viewsContext.retrieveRegisteredPath(treeLineIndex);
    viewsContext.setHierarchyNodeOpen(memberPath, false, false);

    // The response echoes the line index next to "OK".
    responseBuilder.setStandardRequestResponseDocument(
        "OK", treeLineIndex);
    builder.add(responseBuilder.getDocumentAsString());
  }

}
