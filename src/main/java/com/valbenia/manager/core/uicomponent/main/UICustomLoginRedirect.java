package com.valbenia.manager.core.uicomponent.main;

import com.onwbp.core.ui.TagParser;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainFsmStates;

/**
 * Redirects the login page to the user authentication URL when it is a full URL.
 */
public final class UICustomLoginRedirect extends UIPageComponent
{
    @SuppressWarnings("unused")
    public UICustomLoginRedirect (TagParser aConstructorArg)
    {
    }
    
    @Override
    public void doResponse(ManagerContext aManagerContext, UIBuilder aBuilder) {
        // Compared by reference, so the state path must be the same MainFsmStates constant
        // instance, not an equal copy.
        if (MainFsmStates.sp_sessionOutLogin != aBuilder.getFSM().getCurrentStatePath()) {
            /*
             * Only redirect once we reach the login page
             */
            return;
        }
        String userAuthenticationUrl = aBuilder.getUserAuthenticationURL();
        if (userAuthenticationUrl == null) {
            return;
        }
        // A value without "://" is a relative path; no redirect is written for it, and the normal
        // login page is shown instead.
        if (userAuthenticationUrl.indexOf("://") < 0) {
            return;
        }
        /*
         * full URL provided, we can redirect directly to authentication URL 
         */
        aBuilder.add("<meta http-equiv=\"refresh\" content=\"0; url=").add(userAuthenticationUrl).add("\" />");
    }
}
