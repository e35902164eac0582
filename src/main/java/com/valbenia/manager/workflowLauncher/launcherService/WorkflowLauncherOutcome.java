/*
 * Outcome of the workflow launcher, pairing an OutcomeEvent with an optional user message and, for
 * one event only, a JavaScript command that WorkflowLauncher.processEventOutcome uses to close the
 * service. Every public factory passes through the three-argument createOutcomeEvent, which
 * decides which fields each event keeps.
 */
package com.valbenia.manager.workflowLauncher.launcherService;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageBridge;
import com.valbenia.userservice.UserServiceEventOutcome;

public final class WorkflowLauncherOutcome implements UserServiceEventOutcome {

  public enum OutcomeEvent {
    FAILED_LAUNCH,
    INVALID_PUBLICATION_NAME,
    MAX_SELECTED_RECORDS_IS_EXCEEDED,
    DISPLAY_NEXT_WORK_ITEM,
    NEXT_WORK_ITEM_IS_ALLOCATED_TO_OTHERS,
    WORK_ITEMS_ARE_IN_THE_INBOX,
    WORK_ITEM_IS_IN_THE_INBOX,
    REQUIRE_RECORD_SELECTION,
    WORKFLOW_LAUNCHER_OUTCOME_CREATION_FAILED;
  }

  private final OutcomeEvent event;
  private UserMessage message;
  private String javaScriptCommand;

  public final UserMessage getMessage() {
    return message;
  }

  public final String getJavaScriptCommand() {
    return javaScriptCommand;
  }

  @Override
  public String name() {
    // The outcome name given to the platform is the enum constant's name, for example
    // "FAILED_LAUNCH".
    return event.name();
  }

  private WorkflowLauncherOutcome(OutcomeEvent anEvent) {
    this.event = anEvent;
  }

  private WorkflowLauncherOutcome(OutcomeEvent anEvent, UserMessage aMessage) {
    this.event = anEvent;
    this.message = aMessage;
  }

  private WorkflowLauncherOutcome(OutcomeEvent anEvent, UserMessage aMessage, String aCommand) {
    this.event = anEvent;
    this.message = aMessage;
    this.javaScriptCommand = aCommand;
  }

  public static WorkflowLauncherOutcome createOutcomeEventWithError(
      OutcomeEvent anEvent,
      UserMessage aMessage) {

    // The error variant only tags the message with ERROR severity before building the outcome.
    return createOutcomeEvent(anEvent, UserMessageBridge.withSeverity(aMessage, Severity.ERROR));
  }

  public static WorkflowLauncherOutcome createOutcomeEvent(
      OutcomeEvent anEvent,
      UserMessage aMessage) {

    return (createOutcomeEvent(anEvent, aMessage, (String) null));
  }

  public static WorkflowLauncherOutcome createOutcomeEvent(
      OutcomeEvent anEvent,
      String aCommand) {

    return (createOutcomeEvent(anEvent, null, aCommand));
  }

  public static WorkflowLauncherOutcome createOutcomeEvent(
      OutcomeEvent anEvent,
      UserMessage aMessage,
      String aCommand) {
    // Message-only events drop any command passed in, and only DISPLAY_NEXT_WORK_ITEM keeps the
    // command; the launcher builds that outcome with the String overload, so its message is null.
    switch (anEvent) {
      case FAILED_LAUNCH:
      case REQUIRE_RECORD_SELECTION:
      case INVALID_PUBLICATION_NAME:
      case MAX_SELECTED_RECORDS_IS_EXCEEDED:
      case NEXT_WORK_ITEM_IS_ALLOCATED_TO_OTHERS:
      case WORK_ITEM_IS_IN_THE_INBOX:
      case WORK_ITEMS_ARE_IN_THE_INBOX:
        return new WorkflowLauncherOutcome(anEvent, aMessage);
      case DISPLAY_NEXT_WORK_ITEM:
        return new WorkflowLauncherOutcome(anEvent, aMessage, aCommand);
      default:
        // Reached only for WORKFLOW_LAUNCHER_OUTCOME_CREATION_FAILED itself, since every other
        // constant has a case. The result carries neither message nor command, so
        // processEventOutcome just closes.
        return new WorkflowLauncherOutcome(OutcomeEvent.WORKFLOW_LAUNCHER_OUTCOME_CREATION_FAILED);
    }
  }

}
