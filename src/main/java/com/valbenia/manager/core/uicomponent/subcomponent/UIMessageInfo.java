/*
 * Info message pane that shows info items which are not value-related, with INFO severity.
 */
package com.valbenia.manager.core.uicomponent.subcomponent;

import com.onwbp.base.text.Severity;
import com.onwbp.base.validation.ValidationItem;

public final class UIMessageInfo extends UIMessagePane
{
  @Override
  protected boolean isDisplayingItem(ValidationItem item)
  {
    if(item.isValueRelated())
    {
      return false;
    }
    return item.isInfo();
  }

  @Override
  protected Severity getSeverity()
  {
    return Severity.INFO;
  }

}
