package com.valbenia.manager.core.ajax.panes;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.CfKey;
import com.onwbp.adaptation.TableRecordsSelection;
import com.onwbp.base.text.Severity;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.hierarchy.MemberPath;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.ajax.UIAjaxXmlResponse;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.view.hierarchy.HierarchyFacade;

/**
 * The target row is given by the HTTP request parameter
 * {@link MainParameterNames#tableRow_service_select_recordKey}.
 * <p>
 * Adds or removes a row to or from the records selected in table.<br/>
 * Returns the number of selected records after the update.
 * </p>
 *
 */
public final class UISelectRecordForServices extends UIAjaxXmlResponse {

  /**
   * True adds the row to the selection, false removes it. The flag is fixed per instance.
   */
  private final boolean isSelecting;

  public UISelectRecordForServices(boolean isSelecting) {
    super();
    this.isSelecting = isSelecting;
  }

  /**
   * Replies with the count of selected records after the update, or with an error document when
   * there is no table or the row is not found.
   */
  @Override
  public void doAjaxResponse(ManagerContext managerContext, UIBuilder builder) {

    final TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
    final AjaxResponseDocumentBuilder documentBuilder = new AjaxResponseDocumentBuilder();

    // Test if there is at least one table instantiated
    if (tableManagerContext == null) {
      documentBuilder.setErrorDocument(
          builder.getMessageLocalized(RulesMessages.get__adaptationTableManager_Error_NotTableNode()),
          builder.getUserSession());
      builder.add(documentBuilder.getDocumentAsString());
      return;
    }
    // Hierarchy mode decides both how rowId is read and which not-found message is used.
    ViewsContext viewsContext =tableManagerContext.getViewsContext();
    
    // The key of the row or hierarchy tree line index
    final String rowId =
        builder.getOptionalRequestParameterValue(
            MainParameterNames.tableRow_service_select_recordKey.getName());
    // rowId may be null because the parameter is optional.
    CfOccurrence row = getTargetRow(rowId, tableManagerContext,  builder);
    // Row not found
    if (row == null) {
      // Flags the error as not fatal and asks the client to refresh, since its view no longer
      // matches the server.
      documentBuilder.setErrorDocument(
          builder.getMessageLocalized(RulesMessages.get__hierarchyServicesForNode_Error_MustRefresh()),
          false, // not completely crashed
          true, // client needs to refresh
          builder.getUserSession());
      if (viewsContext.isHierarchyApplied()) {
        documentBuilder.addMessageAndLog(
            builder.getMessageLocalized(RulesMessages.get__ajaxTree_Warn_NodeNotFound()),
            Severity.ERROR,
            false,
            builder.getUserSession());
      } else {
        documentBuilder.addMessageAndLog(
            builder.getMessageLocalized(RulesMessages.get__adaptationTableManager_Error_RecordNotFound(rowId)),
            Severity.ERROR,
            false,
            builder.getUserSession());
      }
      builder.add(documentBuilder.getDocumentAsString());
      return;
    }

    final TableRecordsSelection recordsSelection = tableManagerContext.getRecordsSelection();
    if (isSelecting) {
      recordsSelection.selectRecord(row);
    } else {
      recordsSelection.unselectRecord(row);
    }
    // The reply body is the selected count as a decimal string, for example "3".
    documentBuilder.setStandardRequestResponseDocument(recordsSelection.getNumberOfSelectedRecords()+"");
    builder.add(documentBuilder.getDocumentAsString());
  }

  /**
   * Returns null when the row cannot be resolved or is not in the current view. With a hierarchy
   * applied, rowId is a tree line index; otherwise it is a record key.
   */
  private CfOccurrence getTargetRow(String rowId,TableManagerContext tableManagerContext, UIBuilder builder) {
    ViewsContext viewsContext = tableManagerContext.getViewsContext();
    if (viewsContext.isHierarchyApplied()) {
      // rowId is the registered tree line index of the node
      final MemberPath memberPath = viewsContext.retrieveRegisteredPath(rowId);
      // An index that is unknown or stale yields no path, and this is reported as "not found".
      if (memberPath == null) {
        return null;
      }
      HierarchyFacade hierarchyFacade = viewsContext.getHierarchy();
      final Adaptation occurrence = hierarchyFacade.getMember(memberPath).getRecord();
      // Node without record
      if (occurrence == null) {
        return null;
      }
        
      // Test if row is displayed in the current table view
      if (tableManagerContext.getCursor().containsRow(true, false, occurrence)) {
        return AdaptationBridge.toCfOccurrence(occurrence);
      }
      return null;
    }
    // there is no hierarchy applied : rowId is the key of the row
    final AdaptationName rowKey = CfKey.parse(rowId);
     // Look up the row in the current view
    return tableManagerContext.getCursor().lookupRecord(rowKey);
  }

}
