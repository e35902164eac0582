package com.valbenia.manager.core.uicomponent.form;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.ui.form.UIFormContext;

/**
 * 
 * Bridge object for the FormContextImp instance to allow internal ebx.ebx5 class to access to the
 * internal UIBuilder
 * 
 */
public final class UIFormContextBridge
{
    /**
     * Returns the builder.
     * 
     * @param aContext
     *            the context from which to extract the builder instance
     * 
     * @return the UIBuilder
     */
    public static UIBuilder getUIBuilder(UIFormContext aContext)
    {
        // The cast fails with ClassCastException for any UIFormContext that is not a
        // UIFormContextImpl, and a null context causes a NullPointerException.
        UIFormContextImpl impl = (UIFormContextImpl) aContext;
        return impl.getBuilder();
    }
}
