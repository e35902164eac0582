/*
 * Fixes the content type of manager responses to XML and gives subclasses writeDocument. That
 * method captures what a writer callback produces in the builder's buffers and wraps it in an AJAX
 * response document.
 */
package com.valbenia.manager.core.uicomponent.main;

import com.onwbp.core.ui.ContentTypeUtils;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;

/**
 * Base class for manager responses with XML content type.
 */
public abstract class UIHttpXmlResponseForManager extends UIHttpResponseForManager
{
    @Override
    public final String getContentType(UIBuilder aBuilder) {
        return ContentTypeUtils.XML;
    }

    /*
     * Write an ajax document in aBuilder using aBuilder buffer itself, restoring any previous buffer content afterwards
     */
    protected static void writeDocument(UIBuilder aBuilder, Runnable aDocumentWriter) {
        AjaxResponseDocumentBuilder responseDocument = new AjaxResponseDocumentBuilder();
        boolean isBufferedOutputEnable = aBuilder.isBufferedWritingEnable();
        // The three buffers are snapshotted only when buffered writing was already on; otherwise
        // they stay null and are not restored.
        final String bufferContentPrevious = isBufferedOutputEnable ? aBuilder.getBufferContent() : null;
        final String bufferJsContentPrevious = isBufferedOutputEnable ? aBuilder.getJSBufferContent() : null;
        final String bufferJsExtensionContentPrevious = isBufferedOutputEnable ? aBuilder.getJSExtensionBufferContent() : null;
        try {
            
            // Buffering is forced on so the callback's HTML and script output can be read back
            // from the buffers below.
            aBuilder.enableBufferedWriting(true);
            // Write document
            aDocumentWriter.run();

            // Add Javascript preservation
            responseDocument.addJavascript(aBuilder.getJSBufferContent() + aBuilder.getJSExtensionBufferContent());
            // Standard request response
            responseDocument.setStandardRequestResponseDocument(aBuilder.getBufferContent(), null, true, null);
            
        } finally {
            // The finally block restores the previous buffering flag and, if it was on, appends
            // the saved content back, even when the callback throws. After that, the complete
            // document, scripts included, is appended.
            aBuilder.enableBufferedWriting(isBufferedOutputEnable);
            if (isBufferedOutputEnable) {
                aBuilder
                    .add(bufferContentPrevious);
                aBuilder.addJS(bufferJsContentPrevious);
                aBuilder.addJSExtension(bufferJsExtensionContentPrevious);
            }                    
        }
        // Output the whole document, Javascript included
        aBuilder.add(responseDocument.getDocumentAsString());
    }
}
