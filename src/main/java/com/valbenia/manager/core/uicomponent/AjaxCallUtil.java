package com.valbenia.manager.core.uicomponent;

import com.onwbp.boot.VM;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.ui.UIAjaxComponent;
import com.valbenia.ui.UIAjaxContext;

/**
 * Classe réalisant une utilitaire pour la réalisation de réponse aux appels Ajax.
 * 
 */
public final class AjaxCallUtil
{
  /**
   * Buffered writing stays on only while the component runs. Its HTML and JavaScript output is
   * captured and wrapped in the XML response document instead of being written straight to the
   * response.
   */
  protected static void doAjaxResponse(final UIAjaxComponent ajaxComponent,
                                       final UIAjaxContext response,
                                       final AjaxResponseDocumentBuilder responseBuilder,
                                       final UIBuilder anUIBuilder)
  {
    try
    {
      // Enable one buffer for result of UIAjaxComponent.doAjaxResponse() (can return content or
      // error)
      // In any case, the returned context is XML
      anUIBuilder.enableBufferedWriting(true);

      // Launch the Ajax Component
      ajaxComponent.doAjaxResponse(response);

      // Create Ajax context in XML and add it to final buffer
      responseBuilder.setStandardRequestResponseDocument(anUIBuilder.getBufferContent(), true);

      // JavaScript code above the UPEs of UIAjaxComponent.doAjaxResponse()
      final String js = anUIBuilder.getJSBufferContent();
      // The component's JavaScript is sent after the document content, with the extension buffer
      // after the main JS buffer, so the client can run it once the content is in place.
      responseBuilder.addJavascript(js + anUIBuilder.getJSExtensionBufferContent());

    }
    catch (final Exception ex)
    {
      // Buffering is turned off before the error is written, so the error document goes straight
      // out and any partial component output is dropped.
      anUIBuilder.enableBufferedWriting(false);
      VM.log.kernelError("Error during Ajax component response.", ex, anUIBuilder);
      responseBuilder.setErrorDocument("Error during Ajax component response: " + ex.getMessage(),
                                       anUIBuilder.getUserSession());
      anUIBuilder.add(responseBuilder.getDocumentAsString());
      return;
    }
    anUIBuilder.enableBufferedWriting(false);

    // Add this Document to initial builder
    // This step must be done in all cases at the end of the process
    // But it must be done after the possible error generation above
    final String documentAsString = responseBuilder.getDocumentAsString();
    // The document is added only after buffering is off. Otherwise the document would land in the
    // component buffer rather than in the response.
    anUIBuilder.add(documentAsString);
  }
}
