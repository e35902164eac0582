/*
 * Static bridge to FormSubmitActionContextImpl. It creates a context from an expression context's
 * UI builder and reads the redirection mode and node path, which the implementation exposes only
 * as protected.
 */
package com.valbenia.manager.core.uicomponent.form;

import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.rule._rulePackageBridge;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.FormSubmitActionContext;
import com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode;

public final class FormSubmitActionContextBridge {

    public static FormSubmitActionContextImpl getNewFormSubmitActionContext(ExpressionContext aContext, ManagerContext aManagerContext, boolean isToCloseByDefault) {
        return new FormSubmitActionContextImpl(_rulePackageBridge.getUIBuilder(aContext), aManagerContext, isToCloseByDefault);
    }

    /**
     * The argument must be a FormSubmitActionContextImpl, or the cast throws ClassCastException.
     * The same holds for the node-path getter below.
     */
    public static UsdServiceCallMode getServiceToRedirectCallMode(FormSubmitActionContext aContext) {
        return ((FormSubmitActionContextImpl)aContext).getServiceModeToRedirect();
    }

    public static Path getServiceToRedirectNodePath(FormSubmitActionContext aContext) {
        return ((FormSubmitActionContextImpl)aContext).getServiceNodePathToRedirect();
    }

}
