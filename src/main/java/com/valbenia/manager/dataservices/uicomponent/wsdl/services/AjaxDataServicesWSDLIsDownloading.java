/*
 * Answers an Ajax request with whether a WSDL download is in progress, read from the data services
 * context. The flag is turned into the string "true" or "false", placed in a standard
 * request-response XML document, and that document is appended to the builder as text.
 */
package com.valbenia.manager.dataservices.uicomponent.wsdl.services;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.main.UIHttpXmlResponseForManager;
import com.valbenia.manager.dataservices.context.DataServicesContext;

public final class AjaxDataServicesWSDLIsDownloading extends UIHttpXmlResponseForManager
{
  /**
   * Constructor.
   */
  public AjaxDataServicesWSDLIsDownloading()
  {
  }

  @Override
  public void doManagerResponse(
    ManagerContext    context,
    UIBuilder         builder)
  {
    DataServicesContext wizardContext = context.getDataServicesContext();

    // XML response
    AjaxResponseDocumentBuilder docBuilder = new AjaxResponseDocumentBuilder();
    boolean isDownloading = wizardContext.isWSDLDownloading();

    docBuilder.setStandardRequestResponseDocument(Boolean.toString(isDownloading), true);

    builder.add(docBuilder.getDocumentAsString());
  }
}
