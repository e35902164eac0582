/*
 * Answers whether the flow should end selection and redirect after the initial request. It returns
 * true only when the initial request named CSV export, XML export or mass update, supplied a
 * non-blank redirection URI, and the session was authenticated by that initial request or is a
 * sub-session. Every other case returns false.
 */
package com.valbenia.manager.core.rules.conditions;

import com.onwbp.adaptation.SessionImpl;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.service.ServiceKey;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class _shouldRedirect extends ManagerConditionRule {

  /**
   * Unmodifiable, so the three accepted services cannot be changed at run time.
   */
  private static final Set<ServiceKey> AUTHORIZED_SERVICE_KEYS = Collections
      .unmodifiableSet(new HashSet<>(Arrays.asList(ServiceKey.EXPORT_TO_CSV, ServiceKey.EXPORT_TO_XML, ServiceKey.MASS_UPDATE)));

  @Override
  public boolean execute(ConditionContext context, ManagerContext managerContext) {

    SessionImpl session = managerContext.getSession();
    ServiceKey initialService = managerContext.getInitialRequestService();

    if (initialService == null) { // service not recognized
      return false;
    }

    if (!AUTHORIZED_SERVICE_KEYS.contains(initialService)) { // service not supported
      return false;
    }

    String redirection = managerContext.getInitialRequestRedirectionURI();

    // Trimming makes a whitespace-only URI count as absent, so the result is false.
    if (redirection != null && redirection.trim().length() > 0) {
      if (session.isInitialRequestAuthentication() || session.isSubSession()) {
        // initial request with a redirection: end selection and redirect
        return true;
      } else {
        return false;
      }
    }
    return false;
  }
}
