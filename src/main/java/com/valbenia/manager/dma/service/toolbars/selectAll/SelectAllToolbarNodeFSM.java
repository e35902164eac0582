/*
 * Registers both the select-all and the unselect-all toolbar node transitions on the data model
 * modeling state. It first positions the builder at that state vertex, then calls shared helpers
 * for each transition.
 */
package com.valbenia.manager.dma.service.toolbars.selectAll;

import com.onwbp.base.repository.ModuleException;
import com.onwbp.core.fsm.FsmBuildFacade;
import com.valbenia.manager.core.fsm.AbstractSubFSM;
import com.valbenia.manager.core.fsm.FSMModelingTransitionsHelper;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.manager.modeling.fsm.ModelingFsmStates;

public final class SelectAllToolbarNodeFSM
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

		FSMModelingTransitionsHelper.addSelectAllToolbarNodeTransition(fsmFacade);
		
		// This transition is added at the same vertex as select-all, because nothing repositions
		// the builder between the two helper calls.
		FSMModelingTransitionsHelper.addUnSelectAllToolbarNodeTransition(fsmFacade);
	}

}
