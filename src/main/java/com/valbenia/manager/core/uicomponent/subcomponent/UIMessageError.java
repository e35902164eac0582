/*
 * Error message pane that shows only error items, with ERROR severity; an error attached to a
 * validation node is shown only when node items are enabled on the pane.
 */
package com.valbenia.manager.core.uicomponent.subcomponent;

import com.onwbp.base.text.Severity;
import com.onwbp.base.validation.ValidationItem;
import com.onwbp.base.validation.ValueWrapper;

public final class UIMessageError extends UIMessagePane
{
  @Override
  protected boolean isDisplayingItem(ValidationItem item)
  {
    if (!item.isError())
    {
      return false;
    }

    ValueWrapper vw = item.getValidationNode();
    if (vw != null)
    {
      return isDisplayingNodeItem();
    }
    return true;
  }

  @Override
  protected Severity getSeverity()
  {
    return Severity.ERROR;
  }
}
