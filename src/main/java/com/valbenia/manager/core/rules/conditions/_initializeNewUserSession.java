/*
 * Starts a new user session for the manager. execute resets the user and fills a fresh component
 * from the HTTP request parameters, reporting validation messages and storing the login. It
 * records whether the request was a POST, then creates either a root session or a sub-session. A
 * root session takes its locale from the initial request when that locale is available. A
 * sub-session is created under the caller's session, inherits its locale and resets the ergonomic
 * settings. It also registers a data model in the parent's data model context when the parent is
 * in the modeling or data category.
 */
package com.valbenia.manager.core.rules.conditions;

import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.MalformedXPathExpressionException;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.core.fsm.ConditionContext;
import com.onwbp.core.session.SessionConstants;
import com.onwbp.core.session.UserSession;
import com.onwbp.core.ui.AbstractDataModelContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.ToolConstants;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.service.ValidationReport;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.focus.FunctionalCategory;

import java.util.Locale;

public final class _initializeNewUserSession extends ManagerConditionRule {

  @Override
  public boolean execute(ConditionContext ruleContext, ManagerContext aContext) {

    // The user is reset first, so nothing from a previous user reaches the new session.
    aContext.resetUser(ruleContext);

    UIBuilder builder = _rulePackageBridge.getUIBuilder(ruleContext);
    UserSession userSession = builder.getUserSession();

    // This component is filled from the request parameter map just below, and the session created
    // afterwards is built from it.
    UIHttpManagerComponent initialRequestParameters =
        UIHttpManagerComponent.createWithBaseURI("dummy", AdaptationName.forName("dummy"));
    try {
      ValidationReport initValidationReport =
          UIHttpManagerComponentBridge.initFromParameterMap(initialRequestParameters,
              builder.getRequest(), aContext.getServiceManager());
      // Validation messages are added but do not stop initialisation; only exceptions do.
      ruleContext.addValidationMessages(initValidationReport);

      aContext.metaSet(ToolConstants._loginKey, initialRequestParameters.getUserLogin());

    } catch (MalformedXPathExpressionException ex) {
      // Malformed XPath errors carry their own user message, while any other exception gets a
      // generic one. Both paths log and return false before any session is created.
      ruleContext.addErrorMessage(ex.getUserMessage());
      ruleContext.logError("Error during user session initialization", ex);
      return false;
    } catch (Exception ex) {
      ruleContext.addErrorMessage(RulesMessages.get__initializeNewUserSession_Error());
      ruleContext.logError("Error during user session initialization", ex);
      return false;
    }

    // The method name is compared case-insensitively, so "post" also counts as a POST.
    boolean isPost = "POST".equalsIgnoreCase(builder.getRequest().getMethod());
    UIHttpManagerComponentBridge.setIsPostComponent(isPost, initialRequestParameters);

    // The HTTP-level user session decides which branch creates the SessionImpl stored in the
    // manager context.
    if (userSession.isSubSession()) {
      initializeNewSubSession(userSession, ruleContext, aContext, initialRequestParameters);
    } else {
      initializeNewRootSession(userSession, ruleContext, aContext, initialRequestParameters);
    }
    return true;
  }

  private void initializeNewRootSession(UserSession userSession, ConditionContext ruleContext,
      ManagerContext aContext, UIHttpManagerComponent initialRequestParameters) {
    // A root session is built for the current user and repository from the initial parameters,
    // then stored in the context.
    final SessionImpl session = SessionImpl.createSessionForFSM(aContext.getUserReference(),
        aContext.getRepository(), userSession, initialRequestParameters);
    session.setTrackingInfo(initialRequestParameters.getTrackingInfo());
    aContext.setSession(session);

    java.util.Locale aLocale = aContext.getInitialRequestLocale();
    // Only an available locale is applied, both to the session info and to the specific-locale
    // path.
    if (aContext.isLocaleAvailable(aLocale, ruleContext)) {
      ruleContext.set(SessionConstants._SessionInfo_Locale, aLocale);
      ruleContext.set(_specificLocalePath, aLocale);
    } else {
      // null par défaut à effacer des éventuels restes de session précédente
      ruleContext.set(_specificLocalePath, null);
    }
  }

  private void initializeNewSubSession(UserSession userSession, ExpressionContext ruleContext,
      ManagerContext aManagerContext, UIHttpManagerComponent initialRequestParameters) {

    ruleContext.logInfo("Initializing sub-session ["
        + userSession.getPathInHttpSession_format() + "].");

    // The caller's manager context is found through the parent HTTP user session. Its SessionImpl
    // becomes the parent of the new sub-session.
    final ManagerContext callermanagerContext =
        ManagerContext.getManagerContext(userSession.getParentSession());

    final SessionImpl callerSession = callermanagerContext.getSession();

    SessionImpl subSession =
        SessionImpl.createSubSession(callerSession, userSession, initialRequestParameters);
    subSession.setTrackingInfo(initialRequestParameters.getTrackingInfo());
    aManagerContext.setSession(subSession);

    // Some restrictions to sub session
    userSession.getSessionInfo().setLocale(callerSession.getLocale());

    // In the Data Model extension (RDUI)
    aManagerContext.getSessionSettings().resetErgonomicSettings();

    // This runs last, once the sub-session is in place, and only touches the parent's context.
    _updateDataModelExtensionContext(callermanagerContext, initialRequestParameters);
  }

  /**
   * Updates the Data Model extension context of the parent.
   */
  private void _updateDataModelExtensionContext(ManagerContext aParentContext, UIHttpManagerComponent initialRequestParameters) {

    // Only the modeling and data categories have a data model context to update; any other
    // category returns at once.
    FunctionalCategory fc = aParentContext.getSelectedFunctionalCategory();
    if (!((Object) FunctionalCategory.getModelingDMA()).equals(fc)
        && !((Object) FunctionalCategory.getData()).equals(fc)) {
      return; // nothing to do
    }

    AbstractDataModelContext abstractDataModelContext = aParentContext.getAbstractDataModelContext();

    AdaptationReference containerDataModel =
        UIHttpManagerComponentBridge.getContainerDataModel(initialRequestParameters);

    // Without a container data model in the request, the parent's current data model is registered
    // instead.
    if (containerDataModel == null) {
      abstractDataModelContext.registerCurrentDataModelInCurrentContext();
    } else {
      abstractDataModelContext.registerDataModelInCurrentContext(containerDataModel);
    }
  }
}
