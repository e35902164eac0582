/*
 * Warning message pane that shows warning items which are not value-related, with WARNING
 * severity.
 */
package com.valbenia.manager.core.uicomponent.subcomponent;

import com.onwbp.base.text.Severity;
import com.onwbp.base.validation.ValidationItem;

public final class UIMessageWarning extends UIMessagePane
{
  @Override
  protected boolean isDisplayingItem(ValidationItem item)
  {
    if(item.isValueRelated())
    {
      return false;
    }
    return item.isWarning();
  }
  
  @Override
  protected Severity getSeverity()
  {
    return Severity.WARNING;
  }
}
