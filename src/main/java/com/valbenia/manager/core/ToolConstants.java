/*
 * Declares aspect keys and the paths built from them for the manager's session-level state: admin
 * context, user info log, login and password fields, wizard context and ergonomic policy. Most
 * paths hang from _Domain, inherited from SessionConstants. Login and password sit under
 * SessionContext.SESSION_CONTEXT_PATH instead.
 */
package com.valbenia.manager.core;

import com.onwbp.base.schema.path.AspectKey;
import com.onwbp.core.session.SessionConstants;
import com.onwbp.core.session.SessionContext;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIHttpConstants;

public interface ToolConstants extends SessionConstants
{
  /** Name of aspect in data record (contains sub-fields of manager context) */
  public static final AspectKey _managerAdminContextKey = AspectKey.forName("managerAdminContext"); //$NON-NLS-1$
  public static final Path _managerAdminContextPath = _Domain.add(_managerAdminContextKey);

  public static final AspectKey _userInfoLogKey = AspectKey.forName("userInfoLog"); //$NON-NLS-1$
  public static final String LOG_INFO_NOT_LOGGED = "not logged"; //$NON-NLS-1$
  /**
   * Both key names reuse the HTTP parameter names, so the session fields and the request
   * parameters share names, and renaming a parameter also moves its field.
   */
  public static final AspectKey _loginKey = AspectKey.forName(UIHttpConstants.USER_PNAME.getName());
  public static final AspectKey _passwordKey = AspectKey.forName(UIHttpConstants.PASSWORD_PNAME.getName());
  public static final Path _loginPath = SessionContext.SESSION_CONTEXT_PATH.add(_loginKey);
  public static final Path _passwordPath = SessionContext.SESSION_CONTEXT_PATH.add(_passwordKey);

  public static final AspectKey _wizardKey = AspectKey.forName("wizard"); //$NON-NLS-1$
  public static final Path _managerWizardContextPath = _Domain.add(_wizardKey);

  public static final AspectKey _ergonomicPolicyKey = AspectKey.forName("ergonomicPolicy");
  public static final AspectKey _specificLocaleKey = AspectKey.forName("specificLocale");
  public static final AspectKey _preventBackKey = AspectKey.forName("preventBack");
  public static final Path _ergonomicPolicyPath = _Domain.add(ToolConstants._ergonomicPolicyKey);
  /**
   * Two levels below _Domain, ergonomicPolicy then specificLocale. This relies on
   * _ergonomicPolicyPath being initialised first, which the textual order of interface fields
   * guarantees.
   */
  public static final Path _specificLocalePath = ToolConstants._ergonomicPolicyPath.add(ToolConstants._specificLocaleKey);
}
