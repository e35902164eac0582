/*
 * Clears the import state of the table manager context and then reports whether the flow should
 * end selection and redirect. It returns true only when the initial request selected a service,
 * supplied a non-blank redirection URI, and the session was either authenticated by that initial
 * request or is a sub-session.
 */
package com.valbenia.manager.core.rules.conditions;

import com.onwbp.adaptation.SessionImpl;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;

public final class _resetImportContext extends ManagerConditionRule {

  @Override
  public boolean execute(ConditionContext context, ManagerContext managerContext) {
    TableManagerContext tableManagerContext = managerContext.getTableManagerContext();

    // The reset runs before any check, so import state is cleared even when the rule returns
    // false.
    tableManagerContext.resetImportContext();

    SessionImpl session = managerContext.getSession();
    if (managerContext.getInitialRequestSessionSelection().isServiceSelected()) {
      String redirection = managerContext.getInitialRequestRedirectionURI();

      // Trimming makes a whitespace-only URI count as absent.
      if (redirection != null && redirection.trim().length() > 0) {
        if (session.isInitialRequestAuthentication() || session.isSubSession()) {
          // initial request with a redirection: end selection and redirect
          return true;
        }
      }
    }
    return false;
  }
}
