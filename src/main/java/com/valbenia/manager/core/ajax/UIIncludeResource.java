/*
 * Renders a pane held by the finite state machine into the response, finding the pane from the
 * resource name in the request. getContentType and doManagerResponse repeat the same lookup. Both
 * need non-empty name and type parameters, turn the name into a pane id and fetch the tagged pane.
 * If any step fails, the content type is null and nothing is written.
 */
package com.valbenia.manager.core.ajax;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.core.ui.PaneName;
import com.onwbp.core.ui.TaggedPane;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.main.UIHttpResponseForManager;

public final class UIIncludeResource extends UIHttpResponseForManager
{
  @Override
  public String getContentType(UIBuilder builder)
  {
    String resourcePath = builder.getOptionalRequestParameterValue(ParameterName.nameOfResourceInPane.getName());
    if (StringUtils.isEmpty(resourcePath))
    {
      return null;
    }

    String resourceTypeName = builder.getOptionalRequestParameterValue(ParameterName.typeOfResourceInPane.getName());
    if (StringUtils.isEmpty(resourceTypeName))
    {
      return null;
    }
    // The second argument to inWebProcess is null, so the pane id depends on the resource path
    // alone.
    String paneId = PaneName.inWebProcess(resourcePath, null).getResourceInternalId();
    TaggedPane taggedPane = builder.getFiniteStateMachine().getPane(paneId);
    if (taggedPane == null)
    {
      return null;
    }
    // The pane's own name supplies the content type, so each kind of pane decides the type of its
    // response.
    return taggedPane.getPaneName().getContentType();
  }

  @Override
  public void doManagerResponse(ManagerContext managerContext, UIBuilder builder)
  {
    String resourcePath = builder.getOptionalRequestParameterValue(ParameterName.nameOfResourceInPane.getName());
    if (StringUtils.isEmpty(resourcePath))
    {
      return;
    }
    String resourceTypeName = builder.getOptionalRequestParameterValue(ParameterName.typeOfResourceInPane.getName());
    if (StringUtils.isEmpty(resourceTypeName))
    {
      return;
    }
    String paneId = PaneName.inWebProcess(resourcePath, null).getResourceInternalId();
    TaggedPane thePane = builder.getFiniteStateMachine().getPane(paneId);
    if (thePane == null)
    {
      return;
    }
    // The pane writes its own output through the builder; this class adds nothing around it.
    thePane.doResponse(builder);
  }
}
