/*
 * Applies a page size from the request to the manager and, when a hierarchy view is applied, to
 * the current hierarchy. The hierarchy always receives the manager's stored value, so after a
 * non-numeric input it is set to the unchanged manager size.
 */
package com.valbenia.manager.core.views;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.view.hierarchy.HierarchyFacade;

public final class _setHierarchyPageSize extends ManagerActionRule {

	@SuppressWarnings("boxing")
    @Override
    public void execute( ActionContext context, ManagerContext manager )
    {
    	String newQtyString = context.getLocalParam( MainParameterNames.table_pageSize );
    	// A missing or empty value changes nothing, not even the hierarchy.
    	if (StringUtils.isEmpty(newQtyString)) return;
    	
    	try
    	{
    		// parseInt accepts any int, such as "0" or "-5", while "abc" throws and is ignored.
    		manager.setTableManagerMaxDisplay( Integer.parseInt(newQtyString) );
    	}
    		catch (NumberFormatException ex)
    	{ /* we won't note anything, we keep the same page size */ }

		TableManagerContext tableContext = manager.getTableManagerContext();
		// Without a table context there is no hierarchy to update, and the manager's size is
		// already stored.
		if (tableContext == null) return;

		ViewsContext viewContext = tableContext.getViewsContext();
		if (viewContext.isHierarchyApplied())
		{
			HierarchyFacade hierarchy = viewContext.getHierarchy();
			if (hierarchy == null)
			{
				context.addErrorMessage( RulesMessages.get__hierarchyExpandCollapse_Error_NoCurrentHierarchy() );
				return;
			}
			hierarchy.setPageSize( manager.getTableManagerMaxDisplay() );
		}
	}
}
