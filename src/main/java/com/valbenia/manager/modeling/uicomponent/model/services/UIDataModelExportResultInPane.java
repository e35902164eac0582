package com.valbenia.manager.modeling.uicomponent.model.services;

import com.onwbp.base.misc.TextUtils;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInPopup;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

/**
 *
 * This pane checks the status of the data model export, tells the user whether the export is in progress or not, and
 * asks him to wait for the export to finish. The downloading of the export zip is triggered from here.
 * This is done via a hidden iframe on the same pane, which requests the download of the archive to the user's computer.
 *  
 */
public final class UIDataModelExportResultInPane extends UIAbstractFormComponentInPopup {

  /**
   * Id of the hidden div that receives the download iframe; the generated script looks it up by
   * this exact id.
   */
  private static final String DIV_XSD = "onDownloadXSDHiddenDiv";

  
  @Override
  protected UIFormLabelSpec getTitle(final ManagerContext aContext, final UIBuilder aBuilder, final boolean doEscapeHTML) {
    return new UIFormLabelSpec(DMAMessages.get_DataModel_Export_Title());
  }
  
  @Override
  protected LinkToDocumentation getLinkToDocumentation(final DocumentationContext documentationContext) {
    return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_ACTIONS_XSDIMPORTEXPORT;
  }

  @Override
  protected void doResponseInWorkspaceFormContent(final ManagerContext aContext, final UIBuilder aBuilder) {
    aBuilder.add_cr().add("<div class=\"" +  UICSSClasses.CONTAINER_WITH_TEXT + "\">");
    aBuilder.add_cr().add("<p>");
    aBuilder.add(UiMessages.get_UIDownload_StartInProgress());
    aBuilder.add("</p>");
    // Add the hidden div and iframe to manage the download
    addDivForDocument(DIV_XSD, aBuilder);
    // Client-side flag shared by the start, polling and close functions; it stays false on tablets
    // because no polling is started there.
    aBuilder.addJS_cr("var onIsDownloadingXSD = false;");
    
    // We create a request to the server to trigger the download of the documents.
    aBuilder.addJS_cr("function onStartDownload() {");
    // On tablet, a new window will launch the download.
    if (aBuilder.getEndUserTechnicalSettings().getPlatform().isTablet()) {
      // The downloadId parameter is the current time in base 36, so each request URL is distinct
      // and is not served from a cache.
      aBuilder.addJS_cr("  window.open('").addJS(aBuilder.getRequestLink(ModelingEventNames.DMA.dataModel_export_xsd_download)).addJS("&downloadId=").addJS(Long.toString(System.currentTimeMillis(), 36)).addJS("');");
    } else {
      aBuilder.addJS_cr("  onIsDownloadingXSD = true;");
      aBuilder.addJS_cr("  var downloadDivXSD = document.getElementById('" + DIV_XSD + "');");
      // Replacing the div content with a fresh iframe issues a new download request each time,
      // including when the relaunch button calls onStartDownload.
      aBuilder.addJS_cr("  downloadDivXSD.innerHTML = \"<iframe src='").addJS(aBuilder.getRequestLink(ModelingEventNames.DMA.dataModel_export_xsd_download)).addJS("&downloadId=").addJS(Long.toString(System.currentTimeMillis(), 36)).addJS("'></iframe>\";");
      
      // A first call to check the state of xsd download is launched.
      aBuilder.addJS_cr("  window.setTimeout('onCheckDownloadXSDIsInProgress()', 2500);");
    }
    aBuilder.addJS_cr("}");
    
    // Ajax object reading the download state
    aBuilder.addJS_cr("function onAjaxXSDExportObject() {");
    aBuilder.addJS_cr("  this.onExecuteIfOK = function (responseXML, root) {");
    aBuilder.addJS_cr("    var infoStatus = root.getElementsByTagName('").addJS(AjaxResponseDocumentBuilder.ELEMENT_NAME_RESPONSEBODY).addJS("')[0];");
    // The value is the "true" or "false" text written by AjaxDataModelExportIsDownloading;
    // anything other than "true" stops the polling.
    aBuilder.addJS_cr("    var infoValue = infoStatus.firstChild.data;");
    aBuilder.addJS_cr("    if (infoValue == \"true\") {");
    aBuilder.addJS_cr("      onIsDownloadingXSD = true;");
    aBuilder.addJS_cr("    } else {");
    aBuilder.addJS_cr("      onIsDownloadingXSD = false;");
    aBuilder.addJS_cr("    }");
    
    aBuilder.addJS_cr("    if (onIsDownloadingXSD) {");
    // While the download is in progress, a new Ajax call is triggered by the client after 2.5 seconds.
    aBuilder.addJS_cr("      window.setTimeout('onCheckDownloadXSDIsInProgress()', 2500);");
    aBuilder.addJS_cr("    }");
    aBuilder.addJS_cr("    return true;");
    aBuilder.addJS_cr("  }");
    // if error, nothing to do
    aBuilder.addJS_cr("  this.onExecuteIfKO = function (responseXML) {}");
    aBuilder.addJS_cr("}");
    aBuilder.addJS_cr("onAjaxXSDExportObject.prototype = new EBX_AbstractAjaxResponseManager();");

    
    // Javascript code to prepare to check if the download is in progress
    aBuilder.addJS_cr("function onCheckDownloadXSDIsInProgress() {");
    aBuilder.addJS_cr("  var isDownloadingAjax = new onAjaxXSDExportObject();");
    aBuilder.addJS_cr("  isDownloadingAjax.onExecute('").addJS(aBuilder.getRequestLink(ModelingEventNames.DMA.dataModel_export_isDownloading)).addJS("');");
    aBuilder.addJS_cr("}");
    
    // Javascript to trigger the finish button
    aBuilder.addJS_cr("function onManageFinishButton() {");
    // Reads the global flag directly, so the check holds whether or not the function is
    // called with a receiver object.
    aBuilder.addJS("if (onIsDownloadingXSD)");
    aBuilder.addJS_cr(" {");
    // The export is currently in progress, it is necessary to complete this step before to go to next step
    aBuilder.addJS_cr("    ebx_alert(\"").addJS(TextUtils.replaceDoubleQuoteBySingleQuote(aBuilder.getMessageLocalized(UiMessages.get_UIDownload_DownloadInProgress()))).addJS("\");");
    aBuilder.addJS_cr("  } else {");
    // Leaves the popup only when no download is reported in progress; otherwise the user gets an
    // alert and stays.
    aBuilder.addJS_cr("    parent.window.location.href='").addJS(aBuilder.getRequestLink(ModelingEventNames.DMA.dataModel_export_end)).addJS("';");
    aBuilder.addJS_cr("  }");
    aBuilder.addJS_cr("}");
    // Makes closing the popup go through the same in-progress check as the Close button.
    aBuilder.addJS("EBX_Loader.actionClosePopup = onManageFinishButton;");
    
    // The download is started after one second.
    aBuilder.addJS_cr("window.setTimeout('onStartDownload();', 1000)");
  }

  /**
   * Also closes the text container div opened in doResponseInWorkspaceFormContent, so this call
   * must come after that opening tag.
   */
  private void addDivForDocument(final String aDivName, final UIBuilder aBuilder) {
    aBuilder.add_cr().add("<div id=\"" + aDivName + "\" style=\"display: none;\"></div>");
    aBuilder.add_cr().add("</div>");
  }
  
  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(final ManagerContext aContext, final UIBuilder aBuilder) {
    final UIFormBottomBarSpec formFooter = new UIFormBottomBarSpec();
    
    final UIButtonSpecJSAction relaunchDownload = new UIButtonSpecJSAction(
        UiMessages.get_UIDownload_RelaunchDownload(),
        "onStartDownload()");
    formFooter.addActionInplace(relaunchDownload);
    
    final UIButtonSpecJSAction closeButton = new UIButtonSpecJSAction(
        UiMessages.get_UICommon_Button_Close(),
        "onManageFinishButton()");
    closeButton.setDefaultButton(true);
    formFooter.addActionForward(closeButton);

    return formFooter;
  }

}
