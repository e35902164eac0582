/*
 * Registers the delete-toolbar-node transition on the data model modeling state. defineFsm first
 * positions the builder at that state vertex, then passes the builder to a shared helper that adds
 * the transition.
 */
package com.valbenia.manager.dma.service.toolbars.deleteToolbarNode;

import com.onwbp.base.repository.ModuleException;
import com.onwbp.core.fsm.FsmBuildFacade;
import com.valbenia.manager.core.fsm.AbstractSubFSM;
import com.valbenia.manager.core.fsm.FSMModelingTransitionsHelper;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.manager.modeling.fsm.ModelingFsmStates;

public final class DeleteToolbarNodeFSM
extends AbstractSubFSM
implements ModelingFsmStates, ModelingEventNames
{
	/////////////
	// methods //
	/////////////

	@Override
	public void defineFsm(FsmBuildFacade fsmFacade) throws ModuleException
	{
		fsmFacade.positionToStateVertex(sp_modeling_dma); // Always 1st line

		///////////////
		// Workflow Transitions //
		///////////////

		FSMModelingTransitionsHelper.addDeleteToolbarNodeTransition(fsmFacade);
	}

}
