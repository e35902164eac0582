/*
 * Holds constant event names for the data spaces sub-FSM, each created once when the interface is
 * initialised. FSMDataSpaces implements this interface so it can name the events unqualified when
 * it attaches transitions to states. Every event except the tree-collapse one is built with
 * EventName.forName; that one uses forUIHttpRequest.
 */
package com.valbenia.manager.dataSpaces.fsm;

import com.onwbp.core.fsm.EventName;

/**
 * Lists all event names used in FSM for Data Spaces Management
 */
public interface DataSpacesEventNames {

    /**
     * Attached to the main data spaces state, where it runs the unlock action and stays on the
     * current state with changed content.
     */
    EventName unlockDataSpace = EventName.forName("unlockDataSpace");

    // Branch Creation
    EventName startChildBranchCreation = EventName.forName("startChildBranchCreation");
    /**
     * Submit and cancel are attached to the branch-creation state, while start is attached to the
     * main state.
     */
    EventName submitChildBranchCreation = EventName.forName("submitChildBranchCreation");
    EventName cancelChildBranchCreation = EventName.forName("cancelChildBranchCreation");

    // Compare
    EventName startDataSpaceComparison = EventName.forName("startDataSpaceComparison");
    /**
     * Fired from the target-selection state; a successful selection refresh leads to the
     * comparator's main state.
     */
    EventName selectTargetDataSpaceForComparison = EventName.forName("selectTargetDataSpaceForComparison");

    // Instance validation
    EventName validateHome = EventName.forName("validateHome");
    EventName validateHome_viewReport = EventName.forName("validateHome_viewReport");
    EventName validateHome_viewInstanceValidationReport = EventName.forName("validateHome_viewInstanceValidationReport");

    // Special comparison action
    EventName cancelSafeMergeInProgress = EventName.forName("cancelSafeMergeInProgress");

    // D3
    EventName d3_broadcastHomePrepare = EventName.forName("d3_broadcastHomePrepare");
    /**
     * Prepare only refreshes the selection and stays put, while execute hands the choice of next
     * step to the broadcast rule.
     */
    EventName d3_broadcastHomeExecute = EventName.forName("d3_broadcastHomeExecute");

    // Dataspace tree
    EventName homeTree_collapse = EventName.forUIHttpRequest("homeTree_collapse");

}
