/*
 * Input-validation form of the object context: each add method turns text into an error, info or
 * warning UserMessage and appends it to the validation result of the current UI builder.
 */
package com.valbenia.manager.userservice;

import com.onwbp.base.text.UserMessage;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.userservice.UserServiceObjectContextForInputValidation;

class UserServiceObjectContextForInputValidationImpl<S extends EntitySelection> extends
        UserServiceObjectContextImpl<S> implements UserServiceObjectContextForInputValidation {

    UserServiceObjectContextForInputValidationImpl(UserServiceRequestInternalContext<S> aRequest) {
        super(aRequest);
    }

    /**
     * The three text helpers all go through this method.
     */
    public final void addMessage(UserMessage aMessage) {
        getUIBuilder().getValidationContext().getValidationResult().addMessage(aMessage);
    }

    public final void addError(String aMessage) {
        addMessage(UserMessage.createError(aMessage));
    }

    public final void addInfo(String aMessage) {
        addMessage(UserMessage.createInfo(aMessage));
    }

    public final void addWarning(String aMessage) {
        addMessage(UserMessage.createWarning(aMessage));
    }

}
