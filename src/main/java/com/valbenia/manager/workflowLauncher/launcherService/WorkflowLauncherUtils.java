package com.valbenia.manager.workflowLauncher.launcherService;

import com.onwbp.adaptation.RequestResult;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.instance.Repository;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.Session;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIInternalPopupFactory;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceInitializeContext;
import com.valbenia.userservice.internal.UserServiceContextBridge;
import com.valbenia.workflow.ProcessInstance;
import com.valbenia.workflow.ProcessInstanceKey;
import com.valbenia.workflow.ProcessLauncher;
import com.valbenia.workflow.ProcessLauncherBridge;
import com.valbenia.workflow.PublishedProcessKey;
import com.valbenia.workflow.UserTask;
import com.valbenia.workflow.WorkItemKey;
import com.valbenia.workflow.WorkflowEngine;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.definition.WfbVariableDeclarationForProcess;
import com.valbenia.workflow.impl.execution.WfiProcessPublication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WorkflowLauncherUtils
{
  /**
   *
   * Check if a name used in the {@link PublishedProcessKey} is valid to build one
   *
   * @param aPublishedProcessKeyName Name that will be used to define the {@link PublishedProcessKey}
   * @param aRepository Repository of the model
   * @return true if a PublishedProcessKey can be built with this name
   */
  public static boolean isValidWorkflowPublicationName(String aPublishedProcessKeyName, Repository aRepository)
  {
    if (aRepository == null)
      return false;
    if (StringUtils.isEmpty(aPublishedProcessKeyName))
      return false;
    // True means the name is already used by a publication in this repository, so a key built from
    // it points at an existing workflow. A null repository or an empty name yields false without
    // querying.
    return WorkflowRepository.getRepository(aRepository)
      .getProcessPublicationHelper()
      .isPublicationNameUsed(aPublishedProcessKeyName);
  }


  /**
   *
   * Build a {@link ProcessLauncher} from the name of the {@link PublishedProcessKey} associated to the workflow
   *
   * @param aPublishedName Name of the {@link PublishedProcessKey}
   * @param aRepository Repository of the model
   * @param aSession Session of the user
   * @return {@link ProcessLauncher} that can be used to launch a workflow
   */
  public static ProcessLauncher getProcessLauncherFromPublicationName(String aPublishedName, Repository aRepository, Session aSession)
  {
    PublishedProcessKey workflowPublicationName = PublishedProcessKey.forName(aPublishedName);

    final WorkflowEngine aWorkflowEngine = WorkflowEngine.getFromRepository(aRepository, aSession);
    return aWorkflowEngine.getProcessLauncher(workflowPublicationName);
  }

  /**
   * Check if the user connected {@link Session} is within the role offered to complete the task
   */
  public static boolean isTaskOfferedForCurrentUser(Repository aRepository, Session aSession, ProcessInstanceKey aProcessInstanceKey)
  {
    WorkflowEngine workflowEngine = WorkflowEngine.getFromRepository(aRepository, aSession);
    ProcessInstance aProcessInstance = workflowEngine.getProcessInstance(aProcessInstanceKey);
    List<UserTask.WorkItem> workItems = aProcessInstance.getWorkItems();
    if (workItems.isEmpty())
      return false;
    // Only the first work item's offered profiles are checked, so a process with several open work
    // items answers for the first one alone. An empty list yields false before the lookup.
    return aSession.isUserInRoles(workItems.get(0).getOfferedToProfiles());
  }

  /**
   *
   *  Retrieve the Data Context Inputs from the {@link ProcessLauncher}
   * @return corresponding to names of the workflow inputs
   */
  public static List<String> getNamesOfDataContextInputs(ProcessLauncher aProcessLauncher)
  {
    // A null launcher gives an empty list, which makes the mapping below produce an empty set of
    // inputs.
    if (aProcessLauncher == null)
      return Collections.emptyList();

    final List<String> dataContextInputs = new ArrayList<>();

    WfiProcessPublication aPublication = ProcessLauncherBridge.getPublication(aProcessLauncher);
    List<WfbVariableDeclarationForProcess> aDataContextVariables = aPublication
            .getProcessDefinition()
            .getDataContextVariables();

    // Data context variables that are not input parameters are skipped, so the result lists only
    // values a caller may supply at launch, in declaration order.
    aDataContextVariables.forEach((dataContextInput) -> {
      if (!dataContextInput.isInputParameter())
      {
        return;
      }
      dataContextInputs.add(dataContextInput.getName());
    });

    return dataContextInputs;
  }


  /**
   * Build a modal in order to display the new {@link WorkItemKey} created
   *
   * @param aContext Context of the user
   * @param aWorkItem WorkItem just created
   * @return correspond to a JS command that should be executed
   */
  public static String buildJSCommandToDisplayWorkItemInModal(UserServiceInitializeContext<TableViewEntitySelection> aContext, WorkItemKey aWorkItem)
  {
    // Create a dedicated URL to the new WorkItem
    UIHttpManagerComponent webComponent = aContext.createWebComponentForSubSession();

    // Node scope with the workflow service opens the selected work item on its own rather than the
    // full inbox.
    webComponent.setService(ServiceKey.WORKFLOW);
    webComponent.selectWorkItem(true, aWorkItem);
    webComponent.setScope(UIHttpManagerComponent.Scope.NODE);

    // The redirect runs when the modal closes. With a hierarchy view the hierarchy tree is
    // refreshed; otherwise the workspace table is forced to refresh so the new work item's effects
    // show.
    String redirectionURI = UserServiceContextBridge.getUIBuilder(aContext).getManagerContext().isHierarchyApplied() ?
            UICSSCatalog.getUniqueModalCloseAndRefreshParentHierarchy("onAjax_hierarchyTree", UserServiceContextBridge.getUIBuilder(aContext))
            : UICSSCatalog.getUniqueModalCloseAndForceRefreshParentTable("ebx_workspaceTable", UserServiceContextBridge.getUIBuilder(aContext));
    webComponent.setRedirectionURI(redirectionURI);

    // Build a modal on this new WorkItem
    return UIInternalPopupFactory.getLargeSizeHostedClose(webComponent.getURIWithParameters());
  }

  /**
   * Transform the current selection made by the user {@link TableViewEntitySelection} to {@link DataContextInputs}
   *
   * @param aContext Context of the user
   * @param aProcessLauncher {@link ProcessLauncher}
   * @return all element necessary to fill the DataContext of the workflow
   */
  public static DataContextInputs mapCurrentSelectionToDataContext(UserServiceInitializeContext<TableViewEntitySelection> aContext,
          ProcessLauncher aProcessLauncher)
  {
    final DataContextInputs dataContextInputs = new DataContextInputs();
    final List<String> namesOfDataContextInputs = getNamesOfDataContextInputs(aProcessLauncher);

    namesOfDataContextInputs.forEach((nameOfDataContextInput) -> {
      // Each input is filled from the request parameter of the same name, so the service's
      // parameters must use the workflow's input names.
      dataContextInputs.addAnInput(aContext,  nameOfDataContextInput, aContext.getParameter(nameOfDataContextInput));
    });

    return dataContextInputs;
  }

  /**
   * Build a {@link RequestResult} with all selected elements defined by the user
   *
   * @param aBuilder UI builder
   * @param anEntitySelection User selection on the table view
   * @return {@link RequestResult} with all selected elements
   */
  public static RequestResult getRequestOnSelectedRecords(UIBuilder aBuilder,TableViewEntitySelection anEntitySelection)
  {
    // A single opened record takes precedence over a multi-row selection in the table view; only
    // when no record is opened is the table's selection request used.
    if (aBuilder.getManagerContext().isRecordSelected())
    {
      return anEntitySelection.getSelectedRecords().execute();
    }
    return aBuilder.getManagerContext().getRecordsSelection().getRequestOnSelectedRecords().execute();
  }
}
