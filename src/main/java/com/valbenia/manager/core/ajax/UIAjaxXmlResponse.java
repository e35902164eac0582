package com.valbenia.manager.core.ajax;

import com.onwbp.core.ui.ContentTypeUtils;
import com.onwbp.core.ui.UIBuilder;

public abstract class UIAjaxXmlResponse extends UIAjaxResponse
{

  /**
   * Is returning XML after doing doAjaxResponse(...) if the selection is still available
   */
  @Override
  public String getContentType(UIBuilder builder)
  {
    // The XML content type is fixed for every subclass, whatever doAjaxResponse writes.
    return ContentTypeUtils.XML;
  }
}
