/*
 * Declares the state key for duplicating a toolbar node and its state path. The path is built by
 * appending that key to the data model modeling path.
 */
package com.valbenia.manager.dma.service.toolbars.duplicateToolbarNode;

import com.onwbp.core.fsm.StateKey;
import com.onwbp.core.fsm.StatePath;
import com.valbenia.manager.modeling.fsm.ModelingFsmStates;

public interface DuplicateToolbarNodeFSMStates {
	
    // StateKeys
    StateKey sk_modeling_dma_duplicate_toolbarNode =
            StateKey.forName("modeling_dma_duplicate_toolbarNode");

    // StatePaths
    StatePath sp_modeling_dma_duplicate_toolbarNode =
    		ModelingFsmStates.sp_modeling_dma.addKey(sk_modeling_dma_duplicate_toolbarNode);

}
