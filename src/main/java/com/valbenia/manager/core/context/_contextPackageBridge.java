/*
 * Offers one static helper that localizes a user message with the module and locale taken from the
 * given manager context's session.
 */
package com.valbenia.manager.core.context;

import com.onwbp.base.text.UserMessage;

public final class _contextPackageBridge
{

    public static String getMessageLocalized(final UserMessage msgName, final ManagerContext managerContext)
    {
        return managerContext.getSession().getUserSession().getModule()
                .getMessageLocalized(msgName, managerContext.getSession().getLocale());
    }
}
