/*
 * Renders the column picker of a criterion line and links its changes to client script. It writes
 * a JavaScript function whose name comes from this node's web name, sets that function as the
 * target field's after-change action, and has the function report the chosen column's id for the
 * line.
 */
package com.valbenia.manager.core.filters.typedFilter;

import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.javascript.JS;

public final class QSAPathWidget extends UIBeanEditor
{
  // //////////////////////////////////////////////////////////////////////////
  // EVENTS HANDLING
  // //////////////////////////////////////////////////////////////////////////
  @Override
  public void addForDisplay(UIResponseContext aResponse)
  {
    this.addForEdit(aResponse);
  }

  @Override
  public void addForEdit(final UIResponseContext aResponse)
  {
    final String lineId = (String)aResponse.getValue(Path.PARENT.add(QSAObject.Root.StructuredSearch.LINE_ID));
    // The same generated name serves as the action target and as the declared function name below,
    // so the two must stay identical.
    final String onAfterValueChanged = aResponse.getWebNameFor("onChange");
    final MdwTargetField widget = new MdwTargetField(aResponse.getPrefixedPath(Path.SELF));
    widget.setActionOnAfterValueChanged(JsFunctionCall.on(onAfterValueChanged));
    aResponse.addWidget(widget);
    aResponse.addJS_cr();
    aResponse.addJS("function " + onAfterValueChanged + "(value) {");
    // addAttributePlain passes value.id unquoted, so the id is read from the function's argument
    // at run time, not sent as literal text.
    aResponse.addJS(JS.AdvancedSearchActions.selectColumn(new JS.AdvancedSearchActions.SelectColumnParams().id(lineId)
      .addAttributePlain("value", "value.id")));
    aResponse.addJS("}");
  }
}
