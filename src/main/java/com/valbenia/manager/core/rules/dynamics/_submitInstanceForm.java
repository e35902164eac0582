/*
 * Applies the submitted data set form and reports whether anything changed. When the change set is
 * not empty, an info message names the edited node. A unit of work on the home of the user
 * session's head data set then increments the custom CSS version there and passes it to the theme
 * cache. An empty change set only gets a void message. Finally, if the edited data set is the user
 * session's own, its data selection and ergonomic settings are reset.
 */
package com.valbenia.manager.core.rules.dynamics;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.CfnChangeSet;
import com.onwbp.adaptation.UnitOfWork;
import com.onwbp.adaptation.UowCfUpdate;
import com.onwbp.base.misc.EbxRuntimeException;
import com.onwbp.base.misc.ValueToHTML_SafeString;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.core.session.settings.internal.theme.ThemeCache;
import com.onwbp.core.session.settings.internal.theme.ThemePaths;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.MssManagerSessionSettings;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

public final class _submitInstanceForm extends ManagerDynamicRuleUOW
{

  @Override
  public void execute(
    ExpressionContext aExpressionContext,
    ManagerContext aManagerContext)
  {

    // Apply the form input to the data set.
    final UowCfUpdate action = aManagerContext.executeApplyContentInput(aExpressionContext);
    // A null or failed action ends the rule before any message, theme update or settings reset.
    if(action == null || action.exec_hasFailed())
    {
      return;
    }

    final CfnChangeSet actionChangeSet = action.exec_getChangeSet();
    if(actionChangeSet != null && !actionChangeSet.isEmpty())
    {
      aExpressionContext.addInfoMessage(RulesMessages.get__submitParameters_Message(ValueToHTML_SafeString.newSafeString(aManagerContext.getSelectedNodeLabel(aExpressionContext))));

      // The unit of work runs against the home of the user session's head data set, which is the
      // same data set the procedure modifies.
      final Adaptation uiConfigurationInstance = aManagerContext.getSession().getUserSession().getHead().getAdaptation();
      final AdaptationHome uiConfigurationHome = uiConfigurationInstance.getHome();

      Procedure updateThemesTimestamp = new Procedure()
      {

        @Override
        public void execute(ProcedureContext aContext) throws Exception
        {
          // The theme record is read from the expression context's user session head, and its
          // values are edited through the procedure context by adaptation name.
          Adaptation advancedPerspectiveTheme = aExpressionContext.getUserSession().getHead().getAdaptation();
          final ValueContextForUpdate vc = aContext.getContext(advancedPerspectiveTheme.getAdaptationName());
          final Integer currentVersion = (Integer) vc.getValue(ThemePaths._customCSS_version);
          final int newVersion;
          // An unset version starts at 1; otherwise it is incremented, so 4 becomes 5.
          if(currentVersion == null)
          {
            newVersion = 1;
          }
          else
          {
            newVersion = currentVersion + 1;
          }
          vc.setValue(newVersion, ThemePaths._customCSS_version);

          ThemeCache.changeThemesTimestamp(newVersion);
          
          aContext.doModifyContent(advancedPerspectiveTheme, vc);
        }
      };

      final OperationException operationException = UnitOfWork.execute(updateThemesTimestamp,
        "Update themesTimestamp ",
        uiConfigurationHome);
      // A failed unit of work is rethrown unchecked, so the settings reset below is not reached.
      if(operationException != null)
      {
        throw new EbxRuntimeException(operationException);
      }
    }
    else
    {
      aExpressionContext.addInfoMessage(RulesMessages.get__submitParameters_Void_Message(ValueToHTML_SafeString.newSafeString(aManagerContext.getSelectedNodeLabel(aExpressionContext))));
    }

    // If the edited data set is the one of the user session, reset the session settings.
    if(aExpressionContext.getUserSession().getHead().getAdaptation().equalsToAdaptation(aManagerContext.getCurrentInstance()))
    {
      final MssManagerSessionSettings mpss = aManagerContext.getSessionSettings();
      mpss.resetDataSelectionSettings();
      // Reset all ergonomic settings.
      mpss.resetErgonomicSettings();
    }
  }

}
