/*
 * Fills a popup that triggers and follows the download of the exported file using generated
 * JavaScript. onStartDownload, run one second after load and again from the relaunch button,
 * requests table_export_download in a new window on tablets or in a hidden iframe otherwise. The
 * iframe path sets onIsDownloading and polls table_export_synch_isDownloading every 2.5 seconds
 * while the server answers "true". onManageFinishButton, bound both to the Close button and to the
 * popup's close action, reads that flag: it alerts while a download runs and otherwise sends the
 * parent window to an end link for the table or record.
 */
package com.valbenia.manager.core.uicomponent.services;

import com.onwbp.base.misc.TextUtils;
import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInPopup;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * Displays the result of an export and starts the download of the generated file.
 */
public final class UITableExportResultInPane extends UIAbstractFormComponentInPopup
{
  @Override
  protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder builder, boolean doEscapeHTML)
  {
    return new UIFormLabelSpec(UiMessages.get_UITableExport_Success());
  }

  /**
   * Writes the success message straight into the builder, without a label spec.
   */
  protected void addTitle(ManagerContext managerContext, UIBuilder builder)
  {
    builder.add(UiMessages.get_UITableExport_Success());
  }

  @Override
  protected void doResponseInWorkspaceFormContent(ManagerContext managerContext, UIBuilder builder)
  {
    builder.add_cr().add("<div class=\""+UICSSClasses.CONTAINER_WITH_TEXT+"\">");
    builder.add_cr().add("<p>");
    builder.add(UiMessages.get_UIDownload_StartInProgress());
    builder.add("</p>");
    // This hidden div receives the iframe that performs the download on non-tablet platforms.
    builder.add_cr().add("<div id=\"onDownloadHiddenDiv\" style=\"display: none;\"></div>");
    builder.add_cr().add("</div>");

    TableManagerContext tableManagerContext = managerContext.getTableManagerContext();

    tableManagerContext.getTableImportExport_fileEncoding();

    // onIsDownloading is shared by the start, polling and finish functions; it stays false until a
    // download is started through the iframe path.
    builder.addJS_cr("var onIsDownloading = false;");
    builder.addJS_cr("function onStartDownload() {");

    if (builder.getEndUserTechnicalSettings().getPlatform().isTablet())
    {
      // The tablet path opens a window and never sets onIsDownloading, so no polling occurs and
      // Close redirects at once. The downloadId is the current time in base 36 (1000 ms gives
      // "rs"). It is computed when the page is rendered, so each call on this page uses the same
      // value.
      builder.addJS_cr("  window.open('").addJS(builder.getRequestLink(MainEventNames.table_export_download)).addJS("&downloadId=").addJS(Long.toString(System.currentTimeMillis(), 36)).addJS("');");
    }
    else
    {
      builder.addJS_cr("  onIsDownloading = true;");
      builder.addJS_cr("  var downloadDiv = document.getElementById('onDownloadHiddenDiv');");
      builder.addJS_cr("  downloadDiv.innerHTML = \"<iframe src='").addJS(builder.getRequestLink(MainEventNames.table_export_download)).addJS("&downloadId=").addJS(Long.toString(System.currentTimeMillis(), 36)).addJS("'></iframe>\";");
      // The first status check runs 2.5 seconds after the iframe is inserted.
      builder.addJS_cr("  window.setTimeout('onCheckDownloadIsInProgress()', 2500);");
    }

    builder.addJS_cr("}");

    //
    // Class for JavaScript Ajax call
    //
    builder.addJS_cr("function onAjaxWSDLDownloadObject() {");
    // Called only when Ajax call has succeeded
    builder.addJS_cr("  this.onExecuteIfOK = function (responseXML, root) {");
    // Reads the text of the first response-body element: "true" keeps the flag set and schedules
    // another check, and any other value clears it and stops polling.
    builder.addJS_cr("    var infoStatus = root.getElementsByTagName('").addJS(AjaxResponseDocumentBuilder.ELEMENT_NAME_RESPONSEBODY).addJS("')[0];");
    builder.addJS_cr("    var infoValue = infoStatus.firstChild.data;");
    builder.addJS_cr("    if (infoValue == \"true\") {");
    builder.addJS_cr("      onIsDownloading = true;");
    builder.addJS_cr("    } else {");
    builder.addJS_cr("      onIsDownloading = false;");
    builder.addJS_cr("    }");
    builder.addJS_cr("    if (onIsDownloading) {");
    builder.addJS_cr("      window.setTimeout('onCheckDownloadIsInProgress()', 2500);");
    builder.addJS_cr("    }");
    builder.addJS_cr("    return true;");
    builder.addJS_cr("  }");
    // A failed call changes nothing, so the flag keeps its last value and no further check is
    // scheduled.
    builder.addJS_cr("  this.onExecuteIfKO = function (responseXML) {}");
    builder.addJS_cr("}");
    // Extends from EBX_AbstractAjaxResponseManager
    builder.addJS_cr("onAjaxWSDLDownloadObject.prototype = new EBX_AbstractAjaxResponseManager();");

    //
    // JavaScript code to check if download is currently in progress
    //
    builder.addJS_cr("function onCheckDownloadIsInProgress() {");
    builder.addJS_cr("  var isDownloadingAjax = new onAjaxWSDLDownloadObject();");
    // Each check creates a new response object and calls the synchronisation event that reports
    // whether the download is still running.
    builder.addJS_cr("  isDownloadingAjax.onExecute('").addJS(builder.getRequestLink(MainEventNames.table_export_synch_isDownloading)).addJS("');");
    builder.addJS_cr("}");

    // Link for user to redirect to at popup closure
    String endLink = null;
    HesLinkFactory linkFactory = builder.getLinkFactory();

    // For record export
    if (tableManagerContext.isExportingRecord())
    {
      // A record export ends on the selected record; any other export ends on the selected node
      // path.
      endLink = linkFactory.getLink(MainEventNames.table_export_end, managerContext.getSelectedRecordAdaptation());
    }
    else
    // For standard table export
    {
      endLink = linkFactory.getLink(MainEventNames.table_export_end,
        managerContext.getSelectedFunctionalCategory(), managerContext.getSelectedHomeKey(),
        managerContext.getSelectedInstanceReference(), managerContext.getSelectedInstanceContentType(),
        managerContext.getSelectedNodePath().format());
    }

    //
    // When user closes the popup by clicking on the finish button,
    // we redirect him to the table or record view.
    //
    builder.addJS_cr("function onManageFinishButton() {");
    builder.addJS_cr("  if (onIsDownloading) {");
    // Double quotes in the localized message are turned into single quotes so that they cannot end
    // the double-quoted JavaScript string.
    builder.addJS_cr("    ebx_alert(\"").addJS(TextUtils.replaceDoubleQuoteBySingleQuote(builder.getMessageLocalized(UiMessages.get_UIDownload_DownloadInProgress()))).addJS("\");");
    builder.addJS_cr("  } else {");
    // The redirect targets the parent window because this code runs inside the popup.
    builder.addJS_cr("    parent.window.location.href='").addJS(endLink).addJS("';");
    builder.addJS_cr("  }");
    builder.addJS_cr("}");

    // Redefine the close button
    builder.addJS("EBX_Loader.actionClosePopup = onManageFinishButton;");


    // The download starts one second after the script runs, without user action.
    builder.addJS_cr("window.setTimeout('onStartDownload();', 1000)");
  }

  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext managerContext, UIBuilder builder)
  {
    UIFormBottomBarSpec formFooter = new UIFormBottomBarSpec();

    // Relaunch calls onStartDownload again, inserting a new iframe or opening a new window.
    UIButtonSpecJSAction relaunchDownload = new UIButtonSpecJSAction(UiMessages.get_UIDownload_RelaunchDownload(), "onStartDownload()");
    formFooter.addActionInplace(relaunchDownload);

    // Close is the default button and runs the same check as closing the popup.
    UIButtonSpecJSAction closeButton = new UIButtonSpecJSAction(UiMessages.get_UICommon_Button_Close(), "onManageFinishButton()");
    closeButton.setDefaultButton(true);
    formFooter.addActionForward(closeButton);

    return formFooter;
  }
}
