package com.valbenia.manager.core.ajax;

import com.onwbp.core.ui.ContentTypeUtils;
import com.onwbp.core.ui.UIBuilder;

public abstract class UIAjaxJsonResponse extends UIAjaxResponse
{
  /**
   * Is returning JSON after doing doAjaxResponse(...) if the session is still
   * selected
   */

  @Override
  public String getContentType(UIBuilder builder)
  {
    // The JSON content type is fixed for every subclass, whatever doAjaxResponse writes.
    return ContentTypeUtils.JSON;
  }
}
