/*
 * Renders a status summary as three message blocks in the order errors, warnings, information.
 * Each block is created fresh, told whether the summary sits in an iframe, and rendered with no
 * component of its own.
 */
package com.valbenia.manager.core.uicomponent.configuration;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIComponent;
import com.onwbp.core.ui.component.UIStatusSummary;
import com.onwbp.core.ui.configuration.UIErrorsSummaryAbstractVC;
import com.valbenia.manager.core.uicomponent.subcomponent.UIMessageError;
import com.valbenia.manager.core.uicomponent.subcomponent.UIMessageInfo;
import com.valbenia.manager.core.uicomponent.subcomponent.UIMessageWarning;

public final class UIStatusSummaryManagerVC extends UIErrorsSummaryAbstractVC
{
  @Override
  public final void doResponse(UIComponent component, UIBuilder builder)
  {
    // The public entry point casts the generic component and hands off to the private overload; a
    // component that is not a UIStatusSummary fails here with a ClassCastException.
    UIStatusSummary uiStatusSummary = (UIStatusSummary) (Object) component;
    doResponse(uiStatusSummary, builder);
  }

  private final void doResponse(UIStatusSummary component, UIBuilder builder)
  {
    UIMessageError uiMessageError = new UIMessageError();
    uiMessageError.setInIFrame(component.isInIFrame());
    uiMessageError.doResponse(null, builder);

    UIMessageWarning uiMessageWarning = new UIMessageWarning();
    uiMessageWarning.setInIFrame(component.isInIFrame());
    uiMessageWarning.doResponse(null, builder);

    UIMessageInfo uiMessageInfo = new UIMessageInfo();
    uiMessageInfo.setInIFrame(component.isInIFrame());
    uiMessageInfo.doResponse(null, builder);
  }
}
