/*
 * Reinitialises a hybrid session from the current HTTP request. It rejects sessions that are not
 * hybrid. It copies the request parameters without the login and password, requires a scope, and
 * parses the rest into a new initial-request parameter object. On success it resets the session
 * selection, installs the new parameters and their tracking info on the session, and clears data
 * selection settings when the previous or requested perspective is not the advanced one. Every
 * failure logs, adds an error message and returns false before the session is changed.
 */
package com.valbenia.manager.core.rules.conditions;

import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.MalformedXPathExpressionException;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.MssManagerSessionSettings;
import com.valbenia.service.ValidationReport;
import com.valbenia.ui.HttpRequestParameterHelper;
import com.valbenia.ui.ManagerHomeSpec;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.UIHttpManagerComponentUtils;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public final class _setInitialHybridParameters extends ManagerConditionRule {

  /**
   * Default perspective name, used whenever a parameter set names no perspective, so the
   * comparison further down never sees an empty name.
   */
  private static final String ADVANCED_PERSPECTIVE_NAME = ManagerHomeSpec.INSTANCE.getStringName();

  @Override
  public boolean execute(ConditionContext context, ManagerContext managerContext) {

    SessionImpl session = managerContext.getSession();

    // Only hybrid user sessions may be reinitialised this way; any other session fails at once
    // with the generic hybrid error.
    if (!session.getUserSession().isHybrid()) {
      context.logError("Current session is not hybrid.");
      context.addErrorMessage(RulesMessages.get__initializeHybridMode_Error());
      return false;
    }

    // Reinitialize request
    HttpServletRequest request = _rulePackageBridge.getUIBuilder(context).getRequest();
    Map<String, String> newParams = HttpRequestParameterHelper.getParameterMap(request);
    // The credentials are removed so that they are not parsed into the new initial request
    // parameters or their tracking info.
    newParams.remove(UIHttpConstants.USER_PNAME.getName()); // drop login
    newParams.remove(UIHttpConstants.PASSWORD_PNAME.getName());

    // Check that scope is specified
    String scopeValue = newParams.get(UIHttpConstants.PNAME_SCOPE);
    // A missing or empty scope aborts before any parsing or session change.
    if (StringUtils.isEmpty(scopeValue)) {
      context.logError("Error during hybrid initial selection: scope is not specified");
      context.addErrorMessage(RulesMessages.get__initializeHybridMode_Error());
      return false;
    }

    // Init new InitialRequestParameters
    UIHttpManagerComponent initialRequestParameters = UIHttpManagerComponent.createWithBaseURI("dummy", AdaptationName.forName("dummy"));
    try {
      ValidationReport initValidationReport = UIHttpManagerComponentBridge.initFromParameterMap(
          initialRequestParameters,
          newParams,
          request,
          managerContext.getServiceManager());
      // Validation messages are only passed on to the context; they do not fail the rule, and
      // execution continues.
      context.addValidationMessages(initValidationReport);
    } catch (MalformedXPathExpressionException ex) {
      context.logError("Error during hybrid initial selection", ex);
      context.addErrorMessage(ex.getUserMessage());
      return false;
    } catch (Exception ex) {
      context.logError("Error during hybrid initial selection", ex);
      context.addErrorMessage(RulesMessages.get__initializeHybridMode_Error());
      return false;
    }

    // Get perspective names
    String previousPerspectiveName = UIHttpManagerComponentUtils.getPerspectiveName(managerContext.getInitialRequestParameters());
    if (StringUtils.isEmpty(previousPerspectiveName)) {
      previousPerspectiveName = ADVANCED_PERSPECTIVE_NAME;
    }
    String requestedPerspectiveName = UIHttpManagerComponentUtils.getPerspectiveName(initialRequestParameters);
    if (StringUtils.isEmpty(requestedPerspectiveName)) {
      requestedPerspectiveName = ADVANCED_PERSPECTIVE_NAME;
    }

    // Update session

    // Reset the selected node to the initial selection
    managerContext.getHesSessionSelection().resetAll();

    // Set the new initial request parameter
    session.setInitialRequestParameters(initialRequestParameters);

    // Set the new tracking info
    session.setTrackingInfo(initialRequestParameters.getTrackingInfo());

    // Reset sessionSettings
    if (!requestedPerspectiveName.equals(ADVANCED_PERSPECTIVE_NAME) || !previousPerspectiveName.equals(ADVANCED_PERSPECTIVE_NAME)) {
      MssManagerSessionSettings sessionSettings = managerContext.getSessionSettings();
      sessionSettings.resetDataSelectionSettings();
    }

    return true;
  }
}
