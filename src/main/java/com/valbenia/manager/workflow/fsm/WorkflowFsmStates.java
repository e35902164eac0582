/*
 * Declares the state keys and state paths for the workflow part of the manager's state machine.
 * The workflow root path is added under the main session-in path, and the main, process-instance
 * creation and opened work-item paths each sit directly under that root.
 */
package com.valbenia.manager.workflow.fsm;

import com.onwbp.core.fsm.StateKey;
import com.onwbp.core.fsm.StatePath;
import com.valbenia.manager.core.fsm.MainFsmStates;

public interface WorkflowFsmStates
{
    StateKey sk_workflow_root   = StateKey.forName("workflow_root");
    /**
     * The paths below extend this one, so it must stay declared before them: interface constants
     * initialize in textual order.
     */
    StatePath sp_workflow_root  = MainFsmStates.sp_sessionIn.addKey(sk_workflow_root);
    
    //Main FSM
    StateKey sk_workflow_main   = StateKey.forName("workflow_main");
    StatePath sp_workflow_main  = sp_workflow_root.addKey(sk_workflow_main);
    
    StateKey sk_workflow_processInstance_create   = StateKey.forName("workflow_processInstance_create");
    StatePath sp_workflow_processInstance_creation = sp_workflow_root.addKey(sk_workflow_processInstance_create);
    
    
    StateKey sk_workflow_workItem_opened  = StateKey.forName("workflow_workItem_opened");
    StatePath sp_workflow_workItem_opened = sp_workflow_root.addKey(sk_workflow_workItem_opened);
    
    
    
    
}
