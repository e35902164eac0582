package com.valbenia.manager.core.rules.dynamics;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.StatePathFunctionContext;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.front.Connector;
import com.onwbp.front.ConnectorLayer;
import com.valbenia.eventbroker.registry.EventUtils;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.ToolConstants;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.service.Profile;
import com.valbenia.service.UserReference;
import com.valbenia.service.directory.AuthenticationException;
import com.valbenia.service.directory.DirectoryHandler;
import com.valbenia.service.directory.DirectoryHandlerBridge;
import com.valbenia.token.TokenData;
import com.valbenia.token.TokenRepository;
import com.valbenia.token.TokenType;
import com.valbenia.ui.ManagerRescue;

/**
 * <p>
 * This rule logs a user in, from one of the following ways:
 * </p>
 * <ol>
 * <li>A UI session token held by the user session.</li>
 * <li>The login and password given by the initial request.</li>
 * <li>The HTTP request, using the authentication of the directory.</li>
 * </ol>
 */

public final class _initialLogin extends ManagerDynamicRule implements ConnectorLayer
{

  /**
   * The rule runs only on the UI connector.
   */
  @Override
  public Connector getConnector()
  {
    return Connector.UI;
  }

  /**
   * Returns null to keep the current state, or a state path for denial, timeout or the login page.
   * A session token takes precedence: when one is present, no login or password is ever tried,
   * even if the token is rejected.
   */
  @Override
  public StatePath getStatePath(
    StatePathFunctionContext aContext,
    ManagerContext aManagerContext)
  {

    final TokenData tokenData;
    // tokenId property for UI Session Token.
    final String tokenId = aContext.getUserSession().getTokenId();

    // A token that is missing, of another type or without a user denies access outright instead of
    // falling back to the other login ways.
    if(null != tokenId)
    {
      // The token must exist in the tokens repository.
      final TokenRepository tokenRepository =
        TokenRepository.getTokenRepository(aManagerContext.getRepository());

      tokenData = tokenRepository.getToken(tokenId);

      if(null != tokenData)
      {
        // Invalid if not the correct token type.
        if(TokenType.UI != tokenData.getTokenType())
        {
          return sp_accessDenied_token;
        }

        final UserReference user = tokenData.getUserReference();
        if(null == user)
        {
          return sp_accessDenied_token;
        }

        // Set user in manager Context for usage in manager & global thread data.
        setUserLoggedIn(aManagerContext, user, aContext);
        // Null means the state is unchanged and navigation continues as logged in.
        return null;
      }
      else
      {
        return sp_accessDenied_token;
      }

    }

    // INITIAL_REQUEST parameters.
    final String initialLogin = aManagerContext.getInitialRequestLogin();
    final String userPassword = aManagerContext.getInitialRequestPassword();

    // An empty login is treated as absent, so that path falls through to HTTP request
    // authentication.
    final String userLogin;
    if(StringUtils.isEmpty(initialLogin))
      userLogin = null;
    else
      userLogin = initialLogin;

    // User in case of error during login.
    final String checkedLoginForErrors = userLogin;

    final DirectoryHandler directory = aManagerContext.getDirectory();

    // Both values are required; a login with a null password uses the HTTP request path instead.
    final boolean loginThroughFormPassword =
      (userLogin != null && userPassword != null);

    final UserReference authenticatedUser;
    if(loginThroughFormPassword)

    {
      try
      {
        // Only the login is logged, never the password.
        aContext.logInfo("Trying to authenticate from login password. loging [ " + userLogin + " ]");

        authenticatedUser =
          DirectoryHandlerBridge.authenticateUserFromLoginPassword(userLogin,
            userPassword,
            _rulePackageBridge.getUIBuilder(aContext).getRequest(),
            directory);

        // A null result is a plain failure, handled like an exception but with the default
        // message.
        if(null == authenticatedUser)
        {
          EventUtils.fireAuthenticationFailed(userLogin, aContext.getSession());

          aContext.addErrorMessage(RulesMessages.get__checkLogin_LoginPasswordFailure(null));

          // Reset user in case we had once logged the manager under another user in
          // its session.
          resetSession(aManagerContext, aContext);
          // Login failed.
          return sp_accessDenied;
        }

        // Check the User is allowed to use the rescue mode.
        if(ManagerRescue.isRescue(aContext) && !directory.isUserInRole(authenticatedUser, Profile.ADMINISTRATOR))
        {
          aContext.addErrorMessage(ManagerRescue.getRestrictionErrorMessage());
          return sp_accessDenied;
        }
      }
      catch(AuthenticationException authenticationException )
      {
        // A failed login event is fired before the message is built and the session is reset.
        EventUtils.fireAuthenticationFailed(checkedLoginForErrors, aContext.getSession());

        // If a user message is sent back by the implementation,
        // according to its log level, we report this message as the one
        // displayed
        addErrorMessage(authenticationException,
          RulesMessages.get__checkLogin_LoginPasswordFailure(authenticationException),
          aContext);

        // Reset user in case we had once logged the manager under another user in
        // its session.
        resetSession(aManagerContext, aContext);
        // Report error in the manager UI anyway.
        return sp_accessDenied;

      }

      // Successful login, set user into Manager Context and global thread data.
      setUserLoggedIn(aManagerContext, authenticatedUser, aContext);
    }
    else
    // Authenticate from the HTTP request through the directory.
    {
      final UIBuilder builder = _rulePackageBridge.getUIBuilder(aContext);
      try
      {
        aContext.logInfo("Trying to authenticate from HTTP request.");
        authenticatedUser =
          directory.authenticateUserFromHttpRequest(builder.getRequest());
      }
      catch(AuthenticationException authenticationException)
      {
        EventUtils.fireAuthenticationFailed(checkedLoginForErrors, aContext.getSession());

        // If a user message is sent back by the implementation,
        // according to its log level, we report this message as the one
        // displayed in the manager.
        addErrorMessage(authenticationException,
          RulesMessages.get__checkLogin_LoginPasswordFailure(authenticationException),
          aContext);

        // Reset user in case we had once logged the manager under another user in
        // its session.
        resetSession(aManagerContext, aContext);
        // And of course, we report this error
        return sp_accessDenied;
      }
      catch(Exception e)
      {
        // Any other failure gets the default message, fires no failure event and still resets the
        // session.
        aContext.addErrorMessage(RulesMessages.get__checkLogin_LoginPasswordFailure(e));
        // Reset user in case we had once logged the manager under another user in
        // its session.
        resetSession(aManagerContext, aContext);
        return sp_accessDenied;
      }

      // A null user with no exception means the directory found no credentials in the request, so
      // the login page is shown instead of an error.
      if(null == authenticatedUser)
      {
        // No user authenticated: go to the login page.
        return sp_sessionOutLogin;
      }
      // Check the User is allowed to use the rescue mode.
      else if(ManagerRescue.isRescue(aContext) && !directory.isUserInRole(authenticatedUser, Profile.ADMINISTRATOR))
      {
        aContext.addErrorMessage(ManagerRescue.getRestrictionErrorMessage());
        return sp_accessDenied;
      }

      // Successful login, set user into Manager Context and global thread data.
      setUserLoggedIn(aManagerContext, authenticatedUser, aContext);

    }

    // Everything is fine, do not change the state.
    return null;
  }

  /**
   * Shows the directory's own message at its severity when one exists (error or fatal as error,
   * warning as warning, otherwise info); otherwise the default failure message.
   */
  private void addErrorMessage(
    AuthenticationException authenticationException,
    UserMessage defaultMessage,
    StatePathFunctionContext aContext)
  {
    final UserMessage authenticationMessage = authenticationException.getUserMessage();
    if(authenticationMessage == null)
      aContext.addErrorMessage(defaultMessage);
    else if(authenticationMessage.isError() || authenticationMessage.isFatal())
      aContext.addErrorMessage(authenticationMessage);
    else if(authenticationMessage.isWarning())
      aContext.addWarningMessage(authenticationMessage);
    else
      aContext.addInfoMessage(authenticationMessage);
  }

  /**
   * A sub-session shares its user with the parent session, so resetting it here would log the
   * parent out. Outside a sub-session, the user and the specific locale are both cleared.
   */
  private void resetSession(
    ManagerContext aManagerContext,
    StatePathFunctionContext aContext)
  {
    // If we are in Sub-Session, don't touch the user !!!
    if(aManagerContext.getSession().isSubSession())
      return;

    // Reset user in its session.
    aManagerContext.resetUser(aContext);
    // Clears the locale chosen for the previous user so the next login picks its own.
    aContext.set(ToolConstants._specificLocalePath, null);
  }

  /**
   * Clears leftover password form fields before the user is switched, then derives the locale from
   * the new user. The session is marked as authenticated by the initial request, which later
   * checks use to allow an external-session exit.
   */
  private void setUserLoggedIn(
    ManagerContext aManagerContext,
    UserReference aUser,
    StatePathFunctionContext aContext)
  {
    // Set user in manager Context for usage in manager & global thread data.
    aManagerContext.setPasswordConfirm("");
    aManagerContext.setPasswordNew("");
    aManagerContext.setPasswordShouldNotBeEqualsTo("");
    aManagerContext.resetUser(aUser, aContext);

    // Defines and set the user locale.
    aManagerContext.handleUserLocale(aContext);

    aManagerContext.getSession().setInitialRequestAuthentication(true);
  }
}
