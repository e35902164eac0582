/*
 * Writes a JSON object holding the user session's path in the HTTP session as sessionId and the
 * URL-encoded servlet path as contextPath. On the access-denied-token state, or for any event
 * other than an initial HTTP event, it writes just an empty object.
 */
package com.valbenia.manager.core.uicomponent.main;

import com.onwbp.base.misc.TextUtils;
import com.onwbp.core.fsm.InitialHttpEventInstance;
import com.onwbp.core.session.UserSession_interfaceConfiguration;
import com.onwbp.core.ui.TagParser;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIConfigurator;
import com.onwbp.core.ui.component.UIComponent;
import com.valbenia.manager.core.fsm.MainFsmStates;
import com.valbenia.rest.internal.URLSettingsHelper;
import com.valbenia.ui.ManagerRescue;

/**
 * This component writes a JSON object holding the session id and the context path.
 * 
 */
public final class UIHybridSession extends UIComponent
{

  /**
   * Creates a <code>UIHybridSession</code> object.
   */
  public UIHybridSession(TagParser parser)
  {
  }
  
 /**
 * {@inheritDoc}
 */
  public void doResponse(final UIBuilder aBuilder, final UIConfigurator aConfigurator)
  {
    // The opening brace is written before the check, so both branches produce a balanced object.
    aBuilder.add("{");

    // Only filled on an initial HTTP event when access is not denied
    if (aBuilder.getNewStateVertex().getStatePath().equals(MainFsmStates.sp_accessDenied_token) || !(InitialHttpEventInstance.class.isInstance(aBuilder.getIncomingEvent())))
    {
      aBuilder.add("}");
      return;
    }
    UserSession_interfaceConfiguration interfaceConfiguration = URLSettingsHelper.getUserSessionInterfaceConfiguration(aBuilder.getRequest(),aBuilder.getRepository(),ManagerRescue.isRescue(aBuilder));
    String contextPath = interfaceConfiguration.getUrlConfiguration().getServletPathString(aBuilder.isSecureURLMode());
    // encodeURL may append the session id when the servlet container uses URL rewriting.
    contextPath = aBuilder.getResponse().encodeURL(contextPath);
    
    aBuilder.add("\"sessionId\": \"");
    // Escaping keeps quotes and backslashes in the value from breaking the hand-built JSON string.
    aBuilder.add(TextUtils.escapeDoubleQuotesAndBackslashDoubleQuotes(aBuilder.getUserSession().getPathInHttpSession_format()));
    aBuilder.add("\",");
    aBuilder.add("\"contextPath\": \"");
    aBuilder.add(TextUtils.escapeDoubleQuotesAndBackslashDoubleQuotes(contextPath));
    aBuilder.add("\"");

    aBuilder.add("}");
  }
  

}
