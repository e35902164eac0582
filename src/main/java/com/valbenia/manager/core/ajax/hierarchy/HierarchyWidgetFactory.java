package com.valbenia.manager.core.ajax.hierarchy;

import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

/**
 * Widget Factory Class allowing the implementation of a custom widget for table-nodes.
 *
 */
public final class HierarchyWidgetFactory implements UIWidgetFactory<HierarchyWidget>
{

  private String hierarchyRestUrl;

  /**
   * Constructs a kind of {@link HierarchyWidget}.
   */
  @Override
  public HierarchyWidget newInstance(WidgetFactoryContext aContext)
  {
    HierarchyWidget hierarchyWidget = new HierarchyWidget(aContext);
    // Every widget gets the URL held at creation time; later calls to setRootFirstPageUrl do not
    // reach widgets already built.
    hierarchyWidget.setRootFirstPageUrl(hierarchyRestUrl);
    return hierarchyWidget;
  }

  /**
   * Validates that this factory will be bound to a table-node.
   */
  @Override
  public void setup(WidgetFactorySetupContext aContext)
  {
    // Non-table nodes still get a factory, but the added error reports the misuse at setup time.
    if (!aContext.getSchemaNode().isTableNode())
    {
      aContext.addError("XXX hierarchy widget can only be set on table nodes.");
    }
  }

  /**
   * Must be called before newInstance, or widgets are built with a null URL.
   */
  public void setRootFirstPageUrl(String hierarchyRestUrl)
  {
    this.hierarchyRestUrl = hierarchyRestUrl;
  }

}
