/*
 * Answers an Ajax request for the info pane of one step in the current process instance's history.
 * It reads the selected task index from the request, loads the history of the current instance,
 * and picks that step. If the step invoked sub-workflows, it also loads their detailed histories.
 * It then renders four HTML fragments through the builder's buffered writing and collects the
 * JavaScript each one emits. It writes a JSON object named infoPane. A missing instance key, an
 * unparsable index or a failed history lookup only logs a front-end error and writes nothing.
 */
package com.valbenia.manager.workflow.ajax;

import com.onwbp.boot.VM;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.main.UIHttpJsonResponseForManager;
import com.valbenia.manager.workflow.context.WorkflowContext;
import com.valbenia.manager.workflow.uicomponent.UIWorkflowProcessInstanceHistory;
import com.valbenia.service.OperationException;
import com.valbenia.workflow.ProcessDefinitionKey;
import com.valbenia.workflow.ProcessInstanceKey;
import com.valbenia.workflow.history.WfhDetailedProcessInstanceHistory;
import com.valbenia.workflow.history.WfhProcessInstanceHistory;
import com.valbenia.workflow.history.WfhProcessInstanceStep;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.definition.WfsProcessDefinition;
import com.valbenia.workflow.impl.execution.fsm.WorkflowParameterNames;

import java.util.ArrayList;
import java.util.List;

import javax.json.Json;
import javax.json.JsonObjectBuilder;

/**
 * Returns the info pane of the workflow history for the selected task index.
 */
public final class AjaxWorkflowProcessInstanceHistory
  extends UIHttpJsonResponseForManager
{

  @Override
  public void doManagerResponse(final ManagerContext managerContext,
                                final UIBuilder builder)
  {
    final WorkflowContext workflowContext=managerContext.getWorkflowContext();

    // This flag is passed to both history lookups and to the preview, so the main history and the
    // sub-workflow histories are read the same way.
    final boolean isCurrentSelectionProcessHistory=workflowContext.isCurrentSelectionProcessHistory();
    final ProcessInstanceKey currentProcessInstanceKey=workflowContext.getCurrentProcessInstanceKeyOrNull();
    // With no current instance key there is nothing to look up, so the error is logged and no JSON
    // is written.
    if(currentProcessInstanceKey==null)
    {
      // It happens that sometimes the ProcessInstanceKey is null
      VM.log.frontEndError("Error when creating the graphical workflow view.",builder);
      return;
    }
    final String selectTaskIndexStr=builder.getOptionalRequestParameterValue(WorkflowParameterNames.selectTaskIndex.getName());
    int selectTaskIndex=0;
    try
    {
      // parseInt throws NumberFormatException for a missing parameter (null) and for non-numeric
      // text such as "abc"; both cases are logged and return. A value of "2" gives 2.
      selectTaskIndex=Integer.parseInt(selectTaskIndexStr);
    }
    catch(final NumberFormatException ex)
    {
      VM.log.frontEndError("Error when creating the graphical workflow view.",ex,builder);
      return;
    }
    final WorkflowRepository workflowRepository=workflowContext.getWorkflowRepository();
    WfhProcessInstanceHistory historyNodes=null;
    try
    {
      historyNodes=WfhProcessInstanceHistory.get(
                                  workflowRepository.getRepository(),
                                  currentProcessInstanceKey,
                                  true,
                                  isCurrentSelectionProcessHistory);
    }
    catch(final OperationException ex)
    {
      // It happens that sometimes the ProcessInstanceKey is not found
      VM.log.frontEndError("Error when creating the graphical workflow view.",ex,builder);
      return;
    }

    // The index selects by position among the internal steps, so 2 picks the third step.
    final WfhProcessInstanceStep node=(WfhProcessInstanceStep)historyNodes.getInternalSteps().get(selectTaskIndex);

    try
    {
      String scriptToExecute = "";
      // The process definition is derived from the instance key. It is used to render the data
      // context and to check administrator rights.
      final WfsProcessDefinition processDefinition=workflowRepository.getProcessDefinitionHelper().newProcessDefinitionForRead(
                                        ProcessDefinitionKey.forProcessInstanceKey(currentProcessInstanceKey));

      final List<WfhDetailedProcessInstanceHistory> subProcessInstanceHistories=new ArrayList<WfhDetailedProcessInstanceHistory>();
      // Only a sub-workflow invocation step fills this list, with one detailed history per
      // sub-workflow key in the order given. For any other step the list stays empty.
      if(node.isSubWorkflowsInvocation())
      {
        for(final ProcessInstanceKey subWorkflowKey: node.getSubWorkflowsKeys())
        {
          subProcessInstanceHistories.add(
              WfhDetailedProcessInstanceHistory.get(workflowRepository.getRepository(),
                                                    subWorkflowKey,
                                                    true, isCurrentSelectionProcessHistory));
        }
      }


      // Each fragment is rendered between enabling and disabling buffered writing. Its HTML and
      // JavaScript are read from the buffer before disabling, so they are captured into strings
      // instead of being written to the response.
      builder.enableBufferedWriting(true);
      // Whether the title shows the show-hidden button depends on the main history together with
      // the sub-workflow histories.
      UIWorkflowProcessInstanceHistory.addInfoTitle(node,
         UIWorkflowProcessInstanceHistory.shouldDisplayShowHiddenButtonForSubProcessInstanceHistories(historyNodes, subProcessInstanceHistories),
         builder,
         managerContext);
      final String infoTitleContent=builder.getBufferContent();
      // JavaScript is accumulated in fragment order: title, text, preview, then data context.
      scriptToExecute += builder.getJSBufferContent();
      builder.enableBufferedWriting(false);

      builder.enableBufferedWriting(true);
      UIWorkflowProcessInstanceHistory.addInfoText(node, builder);
      final String infoTextContent=builder.getBufferContent();
      scriptToExecute += builder.getJSBufferContent();
      builder.enableBufferedWriting(false);

      builder.enableBufferedWriting(true);
      UIWorkflowProcessInstanceHistory.addInfoPreview(node, subProcessInstanceHistories, isCurrentSelectionProcessHistory, builder);
      final String previewContent=builder.getBufferContent();
      scriptToExecute += builder.getJSBufferContent();
      builder.enableBufferedWriting(false);
      builder.enableBufferedWriting(true);
      // The data context is always rendered, but it enters the JSON only for workflow
      // administrators.
      UIWorkflowProcessInstanceHistory.addDataContext(node,processDefinition, builder);
      final String dataContext=builder.getBufferContent();
      scriptToExecute += builder.getJSBufferContent();
      builder.enableBufferedWriting(false);

      // The task-flow initialization call is appended last, so it runs after every fragment's
      // script.
      scriptToExecute = scriptToExecute + "EBX_WPIH.initTaskFlows();";

      JsonObjectBuilder jsonObjectBuilder = Json.createObjectBuilder();
      JsonObjectBuilder infoPanetBuilder = Json.createObjectBuilder();

      infoPanetBuilder.add( "title", infoTitleContent );
      infoPanetBuilder.add( "infoText", infoTextContent );
      infoPanetBuilder.add( "preview", previewContent );

      if(managerContext.getWorkflowContext().getJuridiction().isWorkflowAdministrator(processDefinition))
      {
        infoPanetBuilder.add( "dataContext", dataContext );
      }

      infoPanetBuilder.add( "scriptToExecute", scriptToExecute );

      jsonObjectBuilder.add( "infoPane", infoPanetBuilder);

      // Output has the shape
      // {"infoPane":{"title":…,"infoText":…,"preview":…,"scriptToExecute":…}}, with dataContext
      // added for administrators, and it is written only when rendering succeeds.
      builder.add(jsonObjectBuilder.build().toString());
    }
    catch(final Exception ex)
    {
      // A failure while loading the definition or sub-histories, or while rendering, is logged and
      // leaves the response empty.
      VM.log.frontEndError("Error when creating the graphical workflow view.",ex,builder);
    }
  }

}
