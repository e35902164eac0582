package com.valbenia.manager.core.selector;

import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.StatePathFunctionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.dynamics.ManagerDynamicRule;

/**
 * This dynamic rule provides the root state of the currently selected functional category.
 * 
*/
public final class _getCurrentFunctionalCategoryRootState extends ManagerDynamicRule{
	
	
	/**
	 * 
	 * @param context , the manager context provide by dynamic rule
	 * @param functionContext : part of the dynamic rule api
	 * @return the statePath to activate 
	 */
	@Override
	public final StatePath getStatePath(StatePathFunctionContext functionContext, ManagerContext context) {
		
		// Delegates to the inherited helper; note its argument order is context first, then
		// function context.
		return getRootStatePathForCurrentFunctionalCategory( context , functionContext );						
	}

}
