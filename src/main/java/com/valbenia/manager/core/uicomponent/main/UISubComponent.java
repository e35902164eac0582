/*
 * Adapts UIComponent's builder-only doResponse to a form that also takes a ManagerContext. The
 * final override looks up the context attached to the builder and passes it on, and the
 * configurator variant ignores its configurator and takes the same path.
 */
package com.valbenia.manager.core.uicomponent.main;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIConfigurator;
import com.onwbp.core.ui.component.UIComponent;
import com.valbenia.manager.core.context.ManagerContext;

public abstract class UISubComponent extends UIComponent
{
  public abstract void doResponse( ManagerContext context, UIBuilder uiBuilder);

  @Override
  public final void doResponse( UIBuilder uiBuilder)
  {
    doResponse(ManagerContext.getManagerContext(uiBuilder), uiBuilder);
  }

  public void doResponse( UIBuilder uiBuilder, UIConfigurator uiConfigurator)
  {
    doResponse(uiBuilder);
  }
}
