/*
 * Base for workspace components that show an export's result once loading has finished. Subclasses
 * supply the title, documentation link, loader task ID and result event. The final response method
 * writes a script that opens the result popup from that event's request link, so subclasses cannot
 * change the script itself.
 */
package com.valbenia.manager.core.uicomponent.services;

import com.onwbp.core.fsm.EventName;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractComponentInWorkspace;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIInternalPopupFactory;

public abstract class UIAbstractExportResult extends UIAbstractComponentInWorkspace {

  @Override
  protected abstract UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder uiBuilder, boolean showInPopup);

  @Override
  protected abstract LinkToDocumentation getLinkToDocumentation(DocumentationContext documentationContext);

  protected abstract String getTaskID();

  protected abstract EventName getResultEvent();

  @Override
  public final void doResponseInWorkspaceContent(ManagerContext managerContext, UIBuilder uiBuilder) {
    //tasks launching
    uiBuilder.addJS_cr("function ebx_displayExportResultPopup() {");
    // The same task ID is used here and in the registration below; the task is marked processing
    // before the popup opens and done after it.
    uiBuilder.addJS_cr("  EBX_Loader.changeTaskState(\"").addJS(getTaskID()).addJS("\", EBX_Loader.states.processing);");
    uiBuilder.addJS_cr(UIInternalPopupFactory.getExportResult(uiBuilder.getRequestLink(getResultEvent())));
    uiBuilder.addJS_cr("  EBX_Loader.changeTaskState(\"").addJS(getTaskID()).addJS("\", EBX_Loader.states.done);");
    uiBuilder.addJS_cr("}");

    // Registers the popup function as a new loader task placed after the DestroyLoadingLayer task,
    // so the popup appears only once the loading layer has been removed.
    uiBuilder.addJS_cr("EBX_Loader.addDynamicallyTaskAfterTaskId(\"").addJS("DestroyLoadingLayer").addJS("\", \"")
        .addJS(getTaskID())
        .addJS("\", null, EBX_Loader.states.onStarting, ebx_displayExportResultPopup, EBX_Utils.returnTrue);");
  }
}
