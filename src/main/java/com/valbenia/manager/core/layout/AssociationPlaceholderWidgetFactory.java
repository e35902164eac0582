/*
 * Builds a new AssociationPlaceholderWidget for each widget request, passing the factory context
 * straight through.
 */
package com.valbenia.manager.core.layout;

import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

/**
 * <p>
 * A {@link UIWidgetFactory widget factory} for association nodes.
 * </p>
 */
public final class AssociationPlaceholderWidgetFactory implements UIWidgetFactory<AssociationPlaceholderWidget> {

  @Override
  public AssociationPlaceholderWidget newInstance(WidgetFactoryContext aContext) {
    return new AssociationPlaceholderWidget(aContext);
  }

  /**
   * Empty on purpose of this code path: the factory configures nothing and applies no checks of
   * its own.
   */
  @Override
  public void setup(WidgetFactorySetupContext aContext) {
  }
}
