/*
 * Writes the main tab of the custom CSS form as one table holding a single form row for the
 * theme's icon URL setting.
 */
package com.valbenia.manager.core.uicomponent;

import com.onwbp.core.session.settings.internal.theme.ThemePaths;
import com.valbenia.ui.form.UIFormContext;
import com.valbenia.ui.form.UIFormPane;
import com.valbenia.ui.form.UIFormPaneWriter;

public final class UICustomCSSPaneMainTab implements UIFormPane
{
  @Override
  public void writePane(UIFormPaneWriter aWriter, UIFormContext aContext)
  {
    aWriter.startTableFormRow();
    aWriter.addFormRow(ThemePaths._customCSS_iconUrl);
    aWriter.endTableFormRow();
  }
}
