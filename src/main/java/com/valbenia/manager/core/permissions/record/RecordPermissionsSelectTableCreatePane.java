/*
 * First pane of the "add record permissions" flow. It shows one form row for the table path of the
 * record bound to RECORD_KEY, with Next and Close buttons. Next only reports TABLE_SELECTED, which
 * the calling service uses to pick what runs next.
 */
package com.valbenia.manager.core.permissions.record;

import com.valbenia.permissions.record.RecordPermissionsPaths;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;

/**
 * Table selection pane for "Add record permissions".
 */
public final class RecordPermissionsSelectTableCreatePane implements RecordPermissionsStep {

  @Override
  public void setupDisplay(UserServiceDisplayConfigurator aConfigurator) {
    aConfigurator.setContent(this);
    UIButtonSpecSubmit nextButton = aConfigurator.newNextButton(this::onNext);
    // As the default button, Next is what a plain form submit triggers.
    nextButton.setDefaultButton(true);
    aConfigurator.setLeftButtons(new UIButtonSpec[]{nextButton, aConfigurator.newCloseButton()});
  }

  private UserServiceEventOutcome onNext(UserServiceEventContext userServiceEventContext) {
    // The pane never validates or stores anything itself; it always signals the same outcome and
    // leaves the next step to the caller.
    return EventOutcome.TABLE_SELECTED;
  }

  @Override
  public void writePane(UserServicePaneContext aPaneContext, UserServicePaneWriter aWriter) {
    // RECORD_KEY is inherited through RecordPermissionsStep. It must be set before addFormRow so
    // that the table path resolves against that record.
    aWriter.setCurrentObject(RECORD_KEY);
    aWriter.startTableFormRow();
    aWriter.addFormRow(RecordPermissionsPaths._Permissions._TablePath);
    aWriter.endTableFormRow();
  }

  /**
   * Outcomes of the event. Used to select the code to run.
   */
  enum EventOutcome implements UserServiceEventOutcome {

    /**
     * A table was selected.
     */
    TABLE_SELECTED
  }
}
