/*
 * Renders a criterion value as a single-line text box and registers it under its line. The line
 * identifier comes from the enclosing structured search.
 */
package com.valbenia.manager.core.filters.typedFilter;

import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.form.internal.MdwTextBox;
import com.valbenia.ui.javascript.JS;

public final class QSAPlainStringWidget extends UIBeanEditor
{
  // //////////////////////////////////////////////////////////////////////////
  // EVENTS
  // //////////////////////////////////////////////////////////////////////////
  @Override
  public void addForDisplay(UIResponseContext aResponse)
  {
    this.addForEdit(aResponse);
  }

  @Override
  public void addForEdit(final UIResponseContext aResponse)
  {
    // The structured search sits two levels above this node, so the path climbs parent twice.
    final QSAStructuredSearch parent = (QSAStructuredSearch)aResponse.getValue(Path.PARENT.add(Path.PARENT));
    final String lineId = parent.getLineId();
    final String id = aResponse.getWebName();
    final MdwTextBox widget = (MdwTextBox)aResponse.newTextBox(Path.SELF);
    // The HTML id is the web name, which is also passed to registerWidget below, letting script
    // find the element by that id.
    widget.setHtmlId(id);
    widget.setAjaxPrevalidationEnabled(true);
    widget.setMultiLine(false);
    aResponse.addWidget(widget);
    aResponse.addJS(JS.AdvancedSearchComponents.registerWidget(lineId, aResponse.getPrefixedPath(Path.SELF), id));
  }
}
