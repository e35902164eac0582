/*
 * First step of creating a script function record: the user only chooses the field path.
 * setupDisplay registers this pane as the content with a default Next button and a close button.
 * Next returns the FIELD_SELECTED outcome and does no other work, so the service using this pane
 * has to move to the following step.
 */
package com.valbenia.manager.core.script.function;

import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;

/**
 * User service pane of the script function record creation: selects the field path before going to the next step.
 */
public final class ScriptFunctionSelectFieldCreatePane implements ScriptFunctionStep {

    @Override
    public void writePane(final UserServicePaneContext aPaneContext, final UserServicePaneWriter aWriter) {
        // Fields resolve against the object registered under RECORD_KEY.
        aWriter.setCurrentObject(RECORD_KEY);
        aWriter.startTableFormRow();
        // Only the field path is shown; the script is edited in a later step.
        aWriter.addFormRow(_ScriptFunction._FieldPath);
        aWriter.endTableFormRow();
    }

    @Override
    public void setupDisplay(final UserServiceDisplayConfigurator aConfigurator) {
        aConfigurator.setContent(this);
        final UIButtonSpecSubmit nextButton = aConfigurator.newNextButton(this::onNext);
        nextButton.setDefaultButton(true);
        aConfigurator.setLeftButtons(new UIButtonSpec[]{
                nextButton, aConfigurator.newCloseButton()});
    }

    private UserServiceEventOutcome onNext(final UserServiceEventContext userServiceEventContext) {
        return EventOutcome.FIELD_SELECTED;
    }

    /**
     * FIELD_SELECTED is the only outcome of this pane.
     */
    enum EventOutcome implements UserServiceEventOutcome {
        FIELD_SELECTED,
    }
}
