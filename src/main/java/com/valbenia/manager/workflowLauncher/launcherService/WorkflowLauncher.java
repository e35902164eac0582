/*
 * Table-view user service that launches the workflow publication named by a request parameter,
 * feeding it values taken from the current selection. initialize validates the publication name,
 * builds a ProcessLauncher, maps the selection to DataContextInputs and sets the single-valued
 * ones as input parameters. launchWorkflow then starts one process, or one per selected record
 * when a RECORD input is present. Each return of initialize is a WorkflowLauncherOutcome, which
 * processEventOutcome turns into a user message plus a close, or a close with a JavaScript
 * command. The setup and validate callbacks do nothing.
 */
package com.valbenia.manager.workflowLauncher.launcherService;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.text.UserMessage;
import com.onwbp.boot.VM;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.workflowLauncher.launcherService.WorkflowLauncherOutcome.OutcomeEvent;
import com.valbenia.service.OperationException;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.ui.toolbar.internal.CtbBeanPublicationUtils;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceExtended;
import com.valbenia.userservice.UserServiceInitializeContext;
import com.valbenia.userservice.UserServiceNext;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;
import com.valbenia.userservice.UserServiceValidateContext;
import com.valbenia.userservice.internal.UserServiceContextBridge;
import com.valbenia.workflow.ProcessInstanceKey;
import com.valbenia.workflow.ProcessLauncher;
import com.valbenia.workflow.ProcessLauncherResult;
import com.valbenia.workflow.WorkItemKey;

public final class WorkflowLauncher implements UserServiceExtended<TableViewEntitySelection> {
  /**
   * Upper bound on selected records; the size check asks whether the result holds at least
   * MAX_SELECTED_RECORD + 1 rows, so 20 records are launched while 21 are refused before any
   * launch.
   */
  private static final int MAX_SELECTED_RECORD = 20;

  @Override
  public void setupObjectContext(UserServiceSetupObjectContext<TableViewEntitySelection> aContext,
      UserServiceObjectContextBuilder aBuilder) {}

  @Override
  public void validate(UserServiceValidateContext<TableViewEntitySelection> aContext) {}

  @Override
  public void setupDisplay(UserServiceSetupDisplayContext<TableViewEntitySelection> aContext,
      UserServiceDisplayConfigurator aConfigurator) {}

  @Override
  public UserServiceEventOutcome processEventOutcome(
      UserServiceProcessEventOutcomeContext<TableViewEntitySelection> aContext,
      UserServiceEventOutcome anEventOutcome) {
    // Only outcomes created by this service are translated; any other outcome is returned
    // unchanged.
    if (anEventOutcome instanceof WorkflowLauncherOutcome) {
      final UserMessage message = ((WorkflowLauncherOutcome) anEventOutcome).getMessage();
      if (message != null) {
        aContext.addMessage(message);
      }
      final String jsCommand = ((WorkflowLauncherOutcome) anEventOutcome).getJavaScriptCommand();
      // A command is present only for DISPLAY_NEXT_WORK_ITEM, so that outcome closes through the
      // bridge with the script instead of a plain close.
      if (StringUtils.isNotEmpty(jsCommand)) {
        return UserServiceContextBridge.nextCloseIfNotPopup(jsCommand);
      }
      // Message-only outcomes, errors included, close the service after their message has been
      // added.
      return UserServiceNext.nextClose();
    }
    return anEventOutcome;
  }

  @Override
  public UserServiceEventOutcome initialize(
      UserServiceInitializeContext<TableViewEntitySelection> aContext) {

    // Check whether the publication in the service context exists or not
    final String publicationName = aContext
        .getParameter(CtbBeanPublicationUtils.PUBLICATION_NAME_PARAMETER);
    // An unknown or missing publication stops the service before any launcher is built, and
    // returns an error outcome naming the parameter value.
    if (!WorkflowLauncherUtils.isValidWorkflowPublicationName(publicationName,
        aContext.getRepository())) {
      return WorkflowLauncherOutcome.createOutcomeEventWithError(
          OutcomeEvent.INVALID_PUBLICATION_NAME,
          UiMessages.get_WorkflowLauncher_UserService_Outcome_InvalidPublicationName(
              publicationName));
    }

    // Initialize the process launcher
    ProcessLauncher launcher = WorkflowLauncherUtils.getProcessLauncherFromPublicationName(
        publicationName, aContext.getRepository(), aContext.getSession());

    // Set workflow data context
    DataContextInputs dataContextInputs =
        WorkflowLauncherUtils.mapCurrentSelectionToDataContext(aContext, launcher);
    // Only single-valued inputs are set here; the multi-occurrence input is set per record inside
    // launchWorkflow, just before each launch.
    dataContextInputs.getInputs().forEach(aDataContextInput -> {
      if (aDataContextInput instanceof SimpleDataContextInput) {
        launcher.setInputParameter(aDataContextInput.getName(),
            ((SimpleDataContextInput) aDataContextInput).getValue());
      }
    });

    // Launch process workflow
    return launchWorkflow(aContext, launcher, dataContextInputs);
  }


  private WorkflowLauncherOutcome launchWorkflow(
      UserServiceInitializeContext<TableViewEntitySelection> aContext, ProcessLauncher aLauncher,
      DataContextInputs aDataContextInputs) {
    ProcessLauncherResult result = null;
    WorkItemKey workItem = null;
    ProcessInstanceKey processInstanceKey = null;
    long numberOfLaunchedWorkflow = 0L;
    // The flag guarantees that a MultiOccurrenceDataContextInput is in the list, so
    // findFirst().get() finds one.
    if (aDataContextInputs.hasMultiOccurrenceInput()) {
      MultiOccurrenceDataContextInput multiOccurrenceInput =
          (MultiOccurrenceDataContextInput) aDataContextInputs.getInputs().stream()
              .filter(aDataContextInput -> aDataContextInput instanceof MultiOccurrenceDataContextInput)
              .findFirst().get();
      RequestResult requestResult = multiOccurrenceInput.getValue();
      // Try-with-resources closes the request result on every exit, including the early error
      // returns below.
      try (requestResult) {
        if (requestResult.isSizeGreaterOrEqual(MAX_SELECTED_RECORD + 1)) {
          return WorkflowLauncherOutcome.createOutcomeEventWithError(
              OutcomeEvent.MAX_SELECTED_RECORDS_IS_EXCEEDED,
              UiMessages
                  .get_WorkflowLauncher_UserService_Outcome_MaxNumberSelectedRecordIsExceeded(
                      MAX_SELECTED_RECORD));
        }
        Adaptation selectedRecord;
        // Each record overwrites the same input parameter on the shared launcher with its XPath
        // expression, so the other parameters set in initialize are reused for every launch. After
        // the loop, result, processInstanceKey and workItem describe the last launch.
        while ((selectedRecord = requestResult.nextAdaptation()) != null) {
          aLauncher.setInputParameter(multiOccurrenceInput.getName(),
              selectedRecord.toXPathExpression());
          try {
            result = aLauncher.launchProcessWithResult();
            processInstanceKey = result.getProcessInstanceKey();
            workItem = result.getWorkItemKey();
            numberOfLaunchedWorkflow++;
          } catch (OperationException e) {
            VM.log.workflowError("Failed to launch process workflow with result", e);
            return WorkflowLauncherOutcome.createOutcomeEvent(OutcomeEvent.FAILED_LAUNCH,
                UserMessage.createError(e.getMessage()));
          }
        }
      }
    } else {
      try {
        result = aLauncher.launchProcessWithResult();
        processInstanceKey = result.getProcessInstanceKey();
        workItem = result.getWorkItemKey();
        numberOfLaunchedWorkflow++;
      } catch (OperationException e) {
        VM.log.workflowError("Failed to launch process workflow with result", e);
        return WorkflowLauncherOutcome.createOutcomeEvent(OutcomeEvent.FAILED_LAUNCH,
            UserMessage.createError(e.getMessage()));
      }
    }
    // Return outcome according of the result of the launch
    if (numberOfLaunchedWorkflow > 1) {
      // In this case, the work items will be sent to the inbox.
      return WorkflowLauncherOutcome.createOutcomeEvent(OutcomeEvent.WORK_ITEMS_ARE_IN_THE_INBOX,
          UiMessages.get_WorkflowLauncher_UserService_Outcome_WorkItemsSentToInbox(
              numberOfLaunchedWorkflow));
    } else if (numberOfLaunchedWorkflow == 0) {
      // A count of zero arises only in the multi-record branch, when the record query returns no
      // rows, because the single launch either counts one or returns on failure.
      return WorkflowLauncherOutcome.createOutcomeEventWithError(
          OutcomeEvent.REQUIRE_RECORD_SELECTION,
          UiMessages.get_WorkflowLauncher_UserService_Outcome_RecordShouldBeSelected());
    } else {
      // With exactly one launch, a null work item key means there is no item to display, so the
      // outcome depends on whether the next task is offered to the current user.
      if (workItem == null) {
        if (WorkflowLauncherUtils.isTaskOfferedForCurrentUser(aContext.getRepository(),
            aContext.getSession(), processInstanceKey)) {
          // The next work item is offered to the current user, so it is in the inbox.
          return WorkflowLauncherOutcome.createOutcomeEvent(
              OutcomeEvent.WORK_ITEM_IS_IN_THE_INBOX,
              UiMessages.get_WorkflowLauncher_UserService_Outcome_WorkItemSentToInbox());
        }
        // Otherwise the message names the publication of the launched process.
        return WorkflowLauncherOutcome.createOutcomeEvent(
            OutcomeEvent.NEXT_WORK_ITEM_IS_ALLOCATED_TO_OTHERS,
            UiMessages.get_WorkflowLauncher_UserService_Outcome_WorkItemAllocatedToOthers(
                aLauncher.getPublishedProcessKey().getName()));
      } else {
        // Display the next work item of the launched workflow in a modal frame.
        return WorkflowLauncherOutcome.createOutcomeEvent(
            OutcomeEvent.DISPLAY_NEXT_WORK_ITEM,
            WorkflowLauncherUtils.buildJSCommandToDisplayWorkItemInModal(aContext, workItem));
      }
    }
  }
}
