/*
 * Renders a fixed, non-interactive placeholder for association nodes: write emits one styled div
 * holding a single italic grey sentence, and reads nothing from the display context.
 */
package com.valbenia.manager.core.layout;

import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

/**
 * <p>
 * A widget for association nodes that displays a placeholder.
 * </p>
 */
public final class AssociationPlaceholderWidget extends UISimpleCustomWidget {

  public AssociationPlaceholderWidget(WidgetFactoryContext aContext) {
    super(aContext);
  }

  @Override
  public void write(WidgetWriter aWriter, WidgetDisplayContext aContext) {
    aWriter.add("<div");
    // All of the styling is inline, so the boxed, muted look does not depend on any stylesheet.
    aWriter.addSafeAttribute("style", "border-radius: 5px; padding: 50px 100px; box-shadow: 0 1px 2px #C0C0C0 inset; color: #888; font-style: italic; background-color: #f8f8f8;");
    aWriter.add(">");
    aWriter.addSafeInnerHTML("Association table will be displayed here.");
    aWriter.add("</div>");
  }

}
