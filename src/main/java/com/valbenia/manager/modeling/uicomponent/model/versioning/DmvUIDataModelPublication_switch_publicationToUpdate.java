package com.valbenia.manager.modeling.uicomponent.model.versioning;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.main.UIHttpXmlResponseForManager;

/**
 * Change the publication and refresh the previous screen.
 *
 */
public final class DmvUIDataModelPublication_switch_publicationToUpdate extends UIHttpXmlResponseForManager
{

  /**
   * Renders the publication update information into buffers and returns it, with its scripts, as
   * an Ajax XML document so the caller can replace the part in place.
   */
  @Override
  public void doManagerResponse(ManagerContext managerContext, UIBuilder builder)
  {
    AjaxResponseDocumentBuilder documentBuilder = new AjaxResponseDocumentBuilder();

    StringBuilder buffer = new StringBuilder();
    StringBuilder jsBuffer = new StringBuilder();
    StringBuilder jsExtensionBuffer = new StringBuilder();

    // Use the JavaScript and HTML writing buffers so that the content can be sent in the XML response.
    boolean isBuffered = builder.isBufferedWritingEnable();
    try
    {
      // Enable the JavaScript and HTML writing buffers
      builder.enableBufferedWriting(true);

      // Reproduce what a form is doing for the information part.
      DmvUIDataModelPublication_publish_form form = new DmvUIDataModelPublication_publish_form();
      // Uses the same method as the form so the refreshed part matches the first render exactly.
      form.displayPublicationUpdateInformation(managerContext, builder);

      // Add buffered content into the XML response
      buffer.append(builder.getBufferContent());
      jsBuffer.append(builder.getJSBufferContent());
      jsExtensionBuffer.append(builder.getJSExtensionBufferContent());
    }
    finally
    {
      // Restore the previous value.
      builder.enableBufferedWriting(isBuffered);
    }

    // Set the result
    documentBuilder.setStandardRequestResponseDocument(buffer.toString(), true);
    // Main scripts go in before extension scripts, keeping the order the page would use on a full
    // render.
    documentBuilder.addJavascript(jsBuffer.toString());
    // Integrate the extensions too
    documentBuilder.addJavascript(jsExtensionBuffer.toString());

    // The finished XML document is the only thing written to the real output, after buffering is
    // restored.
    builder.add(documentBuilder.getDocumentAsString());
  }
}
