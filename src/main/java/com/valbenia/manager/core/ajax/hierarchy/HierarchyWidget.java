/*
 * Renders a widget as an empty container div followed by a script call to
 * EBX_HierarchyWidgetFacade.render, with the stored root first-page URL as its argument. Both are
 * written inside ReactServiceHelper.write. The URL is held in a field filled by the
 * package-private setter, which has to run before write.
 */
package com.valbenia.manager.core.ajax.hierarchy;

import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;
import com.valbenia.userservice.ReactServiceHelper;

public final class HierarchyWidget extends UISimpleCustomWidget
{
  private static final String HIERARCHY_CONTAINER_ID = "ebx_workspaceTable_container";
  private String rootFirstPageUrl;

  public HierarchyWidget(WidgetFactoryContext aContext)
  {
    super(aContext);
  }

  /*package*/ void setRootFirstPageUrl(String hierarchyRestUrl)
  {
    rootFirstPageUrl = hierarchyRestUrl;
  }

  @Override
  public void write(final WidgetWriter aWriter, WidgetDisplayContext aContext)
  {
    ReactServiceHelper.write(aWriter, () ->
    {
      aWriter.add("<div").addSafeAttribute("id", HIERARCHY_CONTAINER_ID).add("></div>");
      aWriter.addJS("EBX_HierarchyWidgetFacade.render(");
      // The URL is wrapped in single quotes so the script gets a string literal; if the field was
      // never set, the literal is 'null'.
      aWriter.addJS("'" + rootFirstPageUrl + "'");
      aWriter.addJS(");");
    });
  }

}
