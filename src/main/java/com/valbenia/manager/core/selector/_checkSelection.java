/*
 * Condition rule that asks the session selection whether a selection is available, optionally
 * counting a closed home; silent mode calls the overload without the condition context.
 */
package com.valbenia.manager.core.selector;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;

public class _checkSelection extends ManagerConditionRule {
	
	protected final boolean isSilent;
	protected final boolean checkClosedHome;
	
	/**
	 * Default setup: not silent, closed home not checked.
	 */
	public _checkSelection(){
		this.isSilent=false;
		this.checkClosedHome=false;
	}
	
	public _checkSelection(final boolean silent, final boolean accessClosedHome) {
		this.isSilent = silent;
		this.checkClosedHome = accessClosedHome;
	}
	
	@Override
	public boolean execute(ConditionContext conditionContext, ManagerContext context) {
		HesSessionSelection hesSessionSelection = context.getHesSessionSelection();
		if( this.isSilent){
			//Do not send message to the error pane , return true or false
			return hesSessionSelection.isSelectionAvailable(this.checkClosedHome); 
		}
		// Non-silent mode passes the condition context along with the closed-home flag.
		return hesSessionSelection.isSelectionAvailable(conditionContext,this.checkClosedHome);
	}

}
