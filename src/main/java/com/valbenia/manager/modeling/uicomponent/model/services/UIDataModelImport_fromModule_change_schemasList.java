/*
 * Answers the Ajax request sent when the module selection changes by rebuilding the single-column
 * radio-button group for the schema path field. The client swaps this group into the schemas-list
 * div. The group is built exactly as in the main import-from-module form, so the refreshed block
 * matches the first render. This handler does not read the module name parameter itself; the
 * options come from the builder's validation context. Output is captured in buffered mode, the
 * previous buffering mode is restored in a finally block, and the HTML and scripts are sent back
 * as one Ajax response document.
 */
package com.valbenia.manager.modeling.uicomponent.model.services;

import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIRadioButtonGroup_Internal;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.main.UIHttpXmlResponseForManager;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.manager.modeling.context.DataModelImportExportXSDContext;
import com.valbenia.ui.form.internal.MdwRadioButtonGroup;

public final class UIDataModelImport_fromModule_change_schemasList extends UIHttpXmlResponseForManager
{

   @Override
   public void doManagerResponse(
     ManagerContext managerContext,
     UIBuilder o_builder)
   {
      UIComponentWriterInternal writer = new UIComponentWriterInternal(o_builder);
      AjaxResponseDocumentBuilder documentBuilder = new AjaxResponseDocumentBuilder();
      StringBuilder sb_htmlForm = new StringBuilder();
      StringBuilder sb_js = new StringBuilder();
      StringBuilder sb_js_ext = new StringBuilder();

      final boolean back_isBufferedWritingEnable = o_builder.isBufferedWritingEnable();
      try
      {
         o_builder.enableBufferedWriting(true);

         ValidationContext vc = o_builder.getValidationContext();
         TNode modelsNode = vc.getTNode(DataModelImportExportXSDContext._schemaPath_Path);
         // The cast relies on the writer's factory returning an MdwRadioButtonGroup; one column
         // puts each schema choice on its own row.
         MdwRadioButtonGroup schemaSelectionSpec = (MdwRadioButtonGroup)writer.newRadioButtonGroup(
           DataModelImportExportXSDContext._schemaPath_Path);
         schemaSelectionSpec.setColumnsNumber(1);
         // The group is named after the node's adaptation path, so the selected radio value is
         // submitted under the schema path field's parameter.
         UIRadioButtonGroup_Internal schemaSelection = new UIRadioButtonGroup_Internal(
           ParameterName.forPath(modelsNode.getPathInAdaptation()),
           o_builder.getValidationContext(),
           schemaSelectionSpec);
         // Writes into the builder's buffer rather than the page, because buffered writing was
         // switched on above.
         schemaSelection.doResponse(o_builder);

         sb_htmlForm.append(o_builder.getBufferContent());
         sb_js.append(o_builder.getJSBufferContent());
         sb_js_ext.append(o_builder.getJSExtensionBufferContent());
      }
      finally
      {
         o_builder.enableBufferedWriting(back_isBufferedWritingEnable);
      }
      // The HTML goes first, then the main and the extension JavaScript, which is the same order
      // in which they were read from the buffers.
      documentBuilder.setStandardRequestResponseDocument(sb_htmlForm.toString(), true);
      documentBuilder.addJavascript(sb_js.toString());
      documentBuilder.addJavascript(sb_js_ext.toString());

      o_builder.add(documentBuilder.getDocumentAsString());
   }

}
