/*
 * Builds the Ajax reply that refreshes the administration selector: the admin tree is rendered
 * into the builder's buffer inside a div and sent, aimed at the selector content pane, in an Ajax
 * response document together with the buffered JavaScript. The builder's prior buffering state is
 * saved first and restored in a finally block, so output buffered before this call is written back
 * ahead of the Ajax document.
 */
package com.valbenia.manager.admin.ajax;

import com.onwbp.base.misc.TextUtils;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.manager.admin.uicomponent.tree.UIAdminTree;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.uicomponent.main.UIHttpXmlResponseForManager;

import java.util.HashMap;
import java.util.Map;

public final class AjaxAdminSelector extends UIHttpXmlResponseForManager
{

  @Override
  public void doManagerResponse(ManagerContext managerContext, UIBuilder builder)
  {
    // Records whether buffering was already on, and what was already buffered, so both can be put
    // back once the response is built.
    boolean isBuffered = builder.isBufferedWritingEnable();
    String bufferSave = isBuffered ? builder.getBufferContent() : null;
    AjaxResponseDocumentBuilder ajaxBuilder = new AjaxResponseDocumentBuilder();
    try {

      // Buffered writing is forced so the tree markup gathers in the buffer, where
      // getBufferContent reads it back for the response document.
      builder.enableBufferedWriting(true);

      builder.add("<div id=\"").add(UILayoutConstants.NAVIGATION.PANES.DIV_SELECTOR_TREE)
          .add("\">");
      new UIAdminTree().doResponse(managerContext, builder);
      builder.add_cr().add("</div>");

      // Ajax response
      Map<String, String> attributes = new HashMap<String, String>();

      // The target name attribute names the pane on the page that receives the rendered markup.
      attributes.put(AjaxResponseDocumentBuilder.ATT_NAME_TARGETNAME,
          UILayoutConstants.NAVIGATION.PANES.DIV_SELECTOR_CONTENT);

      ajaxBuilder.setStandardRequestResponseDocument(builder.getBufferContent(), attributes, true,
          null);

      // JavaScript from the main buffer and from the extension buffer is sent with a line
      // separator between them.
      ajaxBuilder.addJavascript(builder.getJSBufferContent());
      ajaxBuilder.addJavascript(TextUtils.LINE_SEPARATOR);
      ajaxBuilder.addJavascript(builder.getJSExtensionBufferContent());

    }
    finally {
      builder.enableBufferedWriting(isBuffered);
      if (isBuffered) {
        builder.add(bufferSave);
      }
    }
    // Added after buffering is restored, so with buffering on the document follows the saved
    // content.
    builder.add(ajaxBuilder.getDocumentAsString());

  }
}
