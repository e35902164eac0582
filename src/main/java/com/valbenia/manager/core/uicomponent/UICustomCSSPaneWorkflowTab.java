/*
 * Writes the workflow tab of the custom CSS form as one table of theme form rows. The rows cover
 * the workflow badge colour and badge text border colour, then one colour per process instance
 * history state, in this order: complete, error, in progress, pending.
 */
package com.valbenia.manager.core.uicomponent;

import com.onwbp.core.session.settings.internal.theme.ThemePaths;
import com.valbenia.ui.form.UIFormContext;
import com.valbenia.ui.form.UIFormPane;
import com.valbenia.ui.form.UIFormPaneWriter;

public final class UICustomCSSPaneWorkflowTab implements UIFormPane
{
  @Override
  public void writePane(UIFormPaneWriter aWriter, UIFormContext aContext)
  {
    aWriter.startTableFormRow();
    aWriter.addFormRow(ThemePaths._customCSS_workflowBadgeColor);
    aWriter.addFormRow(ThemePaths._customCSS_workflowBadgeTextBorderColor);
    aWriter.addFormRow(ThemePaths._customCSS_workflowProcessInstanceHistoryStateComplete);
    aWriter.addFormRow(ThemePaths._customCSS_workflowProcessInstanceHistoryStateError);
    aWriter.addFormRow(ThemePaths._customCSS_workflowProcessInstanceHistoryStateInProgress);
    aWriter.addFormRow(ThemePaths._customCSS_workflowProcessInstanceHistoryStatePending);
    aWriter.endTableFormRow();
  }
}
