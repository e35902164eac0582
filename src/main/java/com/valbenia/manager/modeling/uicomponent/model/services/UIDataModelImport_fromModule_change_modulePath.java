/*
 * Answers the Ajax request sent when the user picks another module in the import-from-module form.
 * It reads the chosen module name from the request and renders that module's path through
 * UIDataModelImport_fromModule_main.displayModulePath while the builder is in buffered mode. It
 * then wraps the captured HTML and both JavaScript buffers in an Ajax response document and writes
 * that document back through the same builder.
 */
package com.valbenia.manager.modeling.uicomponent.model.services;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.main.UIHttpXmlResponseForManager;
import com.valbenia.manager.modeling.fsm.ModelingParameterNames;

public final class UIDataModelImport_fromModule_change_modulePath extends UIHttpXmlResponseForManager
{


   @Override
   public void doManagerResponse(
     ManagerContext managerContext,
     UIBuilder o_builder)
   {
      String selectedModuleName = o_builder.getOptionalRequestParameterValue(
        ModelingParameterNames.DATAMODEL_IMPORT_FROM_MODULE_MODULENAME.getName());

      AjaxResponseDocumentBuilder documentBuilder = new AjaxResponseDocumentBuilder();
      StringBuilder sb_htmlForm = new StringBuilder();
      StringBuilder sb_js = new StringBuilder();
      StringBuilder sb_js_ext = new StringBuilder();
      // Saved so that the finally block can put the builder back in the mode the caller left it
      // in.
      final boolean back_isBufferedWritingEnable = o_builder.isBufferedWritingEnable();
      try
      {
         o_builder.enableBufferedWriting(true);

         UIDataModelImport_fromModule_main.displayModulePath(managerContext, o_builder, selectedModuleName);

         sb_htmlForm.append(o_builder.getBufferContent());
         sb_js.append(o_builder.getJSBufferContent());
         sb_js_ext.append(o_builder.getJSExtensionBufferContent());
      }
      finally
      {
         // Runs even if rendering throws, so later writes are not left stuck in the buffer.
         o_builder.enableBufferedWriting(back_isBufferedWritingEnable);
      }

      documentBuilder.setStandardRequestResponseDocument(sb_htmlForm.toString(), true);
      documentBuilder.addJavascript(sb_js.toString());
      documentBuilder.addJavascript(sb_js_ext.toString());

      o_builder.add(documentBuilder.getDocumentAsString());
   }

}
