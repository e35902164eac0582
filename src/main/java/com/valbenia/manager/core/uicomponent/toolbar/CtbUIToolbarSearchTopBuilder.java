/*
 * Adds an Open button to the left side of a toolbar, and only when records open on a single click.
 * The button sits in a container div and is followed by a script chunk that registers its
 * generated id with the client-side table script.
 */
package com.valbenia.manager.core.uicomponent.toolbar;

import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.toolbar.internal.CtbUIToolbar;
import com.valbenia.ui.toolbar.internal.CtbUIToolbarHTMLChunk;

public class CtbUIToolbarSearchTopBuilder
{
  private final CtbUIToolbar ctbUIToolbar;

  CtbUIToolbarSearchTopBuilder(CtbUIToolbar aToolbar)
  {
    this.ctbUIToolbar = aToolbar;
  }

  /**
   * The parameter shadows the field name. It is used only to get a fresh unique id from its UI
   * builder, while all output goes to the wrapped toolbar.
   */
  final void addConditionalLeftRegisterButton(CtbUIToolbarManagerBuilder ctbUIToolbar, boolean openingRecordSimpleClick)
  {
    // "Open" button management : added only when records are opened by a simple click.
    if (openingRecordSimpleClick)
    {
      this.ctbUIToolbar.addPlainHTMLToTheLeft(
          "<div class=\"" + UICSSConstants.WORKSPACE.TABLE.OPEN_RECORD_BUTTON_CONTAINER + "\">");
      // The same id is set on the button and embedded in the registration script, which lets the
      // page enable or disable that button.
      String openButtonId = ctbUIToolbar.getBuilder().getNewUniqueId();
      UIButtonSpec openButton = new UIButtonSpecJSAction(UiMessages.get_UICommon_Button_Open(),
          "EBX_AjaxTable.openCurrentFocusedRecord(\"ebx_workspaceTable\");");
      openButton.setId(openButtonId);
      openButton.setCssClass(UICSSConstants.WORKSPACE.TABLE.OPEN_RECORD_BUTTON);
      openButton.setDefaultButton(true);
      this.ctbUIToolbar.addToolToTheLeft(openButton);
      // to keep the reference of the button in order to active/deactive it
      String registerButton = "EBX_AjaxTable.registerOpenButton(\"ebx_workspaceTable\", \"" + openButtonId + "\");";
      this.ctbUIToolbar.addHTMLChunkToTheLeft(new CtbUIToolbarHTMLChunk(null, registerButton));
      // Closes the div opened above; the four left-side additions must stay in this order.
      this.ctbUIToolbar.addPlainHTMLToTheLeft("</div>");

    }
  }

}
