package com.valbenia.manager.dataservices.uicomponent.wsdl;

import com.onwbp.base.misc.TextUtils;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.i18n.DataServicesMessages;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInPopup;
import com.valbenia.manager.dataservices.fsm.DataServicesEventNames;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * Popup content of the WSDL download.
 *
 */
public final class UIDataServicesWSDLResultInPane extends UIAbstractFormComponentInPopup {

    @Override
    protected UIFormLabelSpec getTitle(ManagerContext context, UIBuilder uiBuilder, boolean escapeHTML) {
        return new UIFormLabelSpec(DataServicesMessages.get_Dataservices_Wsdl_Download());
    }

    @Override
    protected LinkToDocumentation getLinkToDocumentation(DocumentationContext context) {
        return LinksToDocumentation.USER_DATASERVICE.USERDATASERVICE_ACTIONS;
    }

    /**
     * Writes the popup body and the JavaScript that starts the download, polls the server flag and
     * guards closing while a download is running.
     */
    @Override
    protected void doResponseInWorkspaceFormContent(ManagerContext context, UIBuilder output) {
        // start of the download
        output.add_cr().add("<div class=\"" + UICSSClasses.CONTAINER_WITH_TEXT + "\">");
        output.add_cr().add("<p>");
        output.add(UiMessages.get_UIDownload_StartInProgress());
        output.add("</p>");
        // download container
        output.add_cr().add("<div id=\"onDownloadHiddenDiv\" style=\"display: none;\"></div>");
        output.add_cr().add("</div>");
        // start of javascript: global variables
        output.addJS_cr("var onIsDownloading = false;");
        /******************************************************************************/
        // start of JAVASCRIPT, download function
        output.addJS_cr("function onStartDownload() {");
        // Tablets open the file in a new window and never poll, so onIsDownloading stays false and
        // the popup can close at once.
        if (output.getEndUserTechnicalSettings().getPlatform().isTablet()) {
            // tablet: open in new window
            output.addJS_cr("  window.open('").addJS(output.getRequestLink(DataServicesEventNames.dataServices_WSDL_download))
            .addJS("&downloadId=").addJS(Long.toString(System.currentTimeMillis(), 36)).addJS("');");
        } else {
            // other: use iframe
            output.addJS_cr("  onIsDownloading = true;");
            output.addJS_cr("  var downloadDiv = document.getElementById('onDownloadHiddenDiv');");
            // A base-36 timestamp is added as downloadId so each relaunch gets a distinct URL and
            // is not served from a cache.
            output.addJS_cr("  downloadDiv.innerHTML = \"<iframe src='").addJS(output.getRequestLink(DataServicesEventNames.dataServices_WSDL_download)).addJS("&downloadId=").addJS(
                    Long.toString(System.currentTimeMillis(), 36)).addJS("'></iframe>\";");
            // The first status check runs 2.5 s after the iframe starts, giving the server time to
            // raise its downloading flag.
            output.addJS_cr("  window.setTimeout('onCheckDownloadIsInProgress()', 2500);");
        }
        output.addJS_cr("}");
        /******************************************************************************/
        // start of JAVASCRIPT, AJAX object
        // the name of the object must not contain namespace separator '.'
        output.addJS_cr("function onAjaxTableExportObject() {");
        // The response body holds the server flag as text; only the exact string "true" keeps
        // polling going.
        output.addJS_cr("  this.onExecuteIfOK = function (responseXML, root) {");
        output.addJS_cr("    var infoStatus = root.getElementsByTagName('").addJS(AjaxResponseDocumentBuilder.ELEMENT_NAME_RESPONSEBODY).addJS("')[0];");
        output.addJS_cr("    var infoValue = infoStatus.firstChild.data;");
        output.addJS_cr("    if (infoValue == \"true\") {");
        // download in progress
        output.addJS_cr("      onIsDownloading = true;");
        output.addJS_cr("    } else {");
        // download done or in error
        output.addJS_cr("      onIsDownloading = false;");
        output.addJS_cr("    }");
        // check status again
        output.addJS_cr("    if (onIsDownloading) {");
        // check again in 2.5s
        output.addJS_cr("      window.setTimeout('onCheckDownloadIsInProgress()', 2500);");
        output.addJS_cr("    }");
        output.addJS_cr("    return true;");
        output.addJS_cr("  }");
        // we can have a non working javascript environment, so this function will never be
        // called...
        // this means that this download manager can't have dependency with this javascript to work
        // :(
        output.addJS_cr("  this.onExecuteIfKO = function (responseXML) {}");
        output.addJS_cr("}");
        // AJAX extend
        output.addJS_cr("onAjaxTableExportObject.prototype = new EBX_AbstractAjaxResponseManager();");
        // check function
        output.addJS_cr("function onCheckDownloadIsInProgress() {");
        // A new AJAX object is built for each check, so earlier requests are never reused.
        output.addJS_cr("  var isDownloadingAjax = new onAjaxTableExportObject();");
        // ajax request
        output.addJS_cr("  isDownloadingAjax.onExecute('").addJS(output.getRequestLink(DataServicesEventNames.dataServices_WSDL_isDownloading)).addJS("');");
        output.addJS_cr("}");
        /******************************************************************************/
        // finish button click
        output.addJS_cr("function onManageFinishButton() {");
        // Reads the global flag directly, so the check holds whether or not the function is
        // called with a receiver object.
        output.addJS_cr("  if (onIsDownloading) {");
        // download in progress, impossible to close the windows
        output.addJS_cr("    ebx_alert(\"")
        .addJS(
                TextUtils.replaceDoubleQuoteBySingleQuote(output.getMessageLocalized(UiMessages
                        .get_UIDownload_DownloadInProgress()))).addJS("\");");
        output.addJS_cr("  } else {");
        // end of the download: close the popup
        output.addJS_cr("    parent.window.location.href='").addJS(output.getRequestLink(DataServicesEventNames.dataServices_WSDL_download_end)).addJS("';");
        output.addJS_cr("  }");
        output.addJS_cr("}");
        // manage click on base cross
        output.addJS("EBX_Loader.actionClosePopup = onManageFinishButton;");
        // start the download, with a small timeout (1000 ms)
        output.addJS_cr("window.setTimeout('onStartDownload();', 1000)");
    }

    @Override
    protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext context, UIBuilder builder) {
        final UIFormBottomBarSpec formFooter = new UIFormBottomBarSpec();
        // Relaunch calls onStartDownload again, which adds a fresh downloadId and restarts
        // polling.
        final UIButtonSpecJSAction relaunchDownload = new UIButtonSpecJSAction(UiMessages.get_UIDownload_RelaunchDownload(),
                "onStartDownload()");
        formFooter.addActionInplace(relaunchDownload);
        final UIButtonSpecJSAction closeButton = new UIButtonSpecJSAction(UiMessages.get_UICommon_Button_Close(),
                "onManageFinishButton()");
        // Close is the default button and shares the close-cross handler, so both are blocked
        // while a download is running.
        closeButton.setDefaultButton(true);
        formFooter.addActionForward(closeButton);
        return formFooter;
    }
}
