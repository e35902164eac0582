/*
 * Chooses the hierarchy level at which a new record will be created and stores it in the views
 * context with setForCreate. A level code from the request is used when the current hierarchy's
 * dimension knows it. Otherwise, or when no code is sent, the action manager's default target
 * level for the current node's path is used. Without a current hierarchy, it only adds an error.
 */
package com.valbenia.manager.core.views;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.hierarchy.DimensionLevel;
import com.valbenia.hierarchy.Member;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.view.hierarchy.HierarchyFacade;

public final class _prepareHierarchyForCreateRecord extends ManagerActionRule {

    @Override
    public void execute( ActionContext context, ManagerContext manager )
    {
        // Null means the request named no level, which goes straight to the default level.
        String levelRef = context.getOptionalRequestParameterValue( MainParameterNames.hierarchy_dimensionRefCode.getName() );
        ViewsContext viewContext = manager.getTableManagerContext().getViewsContext();
		HierarchyFacade hierarchy = viewContext.getHierarchy();
		
		// Both the requested level and the fallback path below need the hierarchy.
		if (hierarchy == null)
		{
			context.addErrorMessage( RulesMessages.get__hierarchyExpandCollapse_Error_NoCurrentHierarchy() );
			return;
		}

		if (levelRef != null)
		{
	        // The code is resolved against the current hierarchy's dimension only, so a code from
	        // another dimension falls back with a warning.
	        DimensionLevel level = hierarchy.getConfiguration().getDimension().getLevel( levelRef );
	        
	        if (level != null)
	        {
	        	viewContext.setForCreate( level );
	        	return;
	        }
	        
	        // else -> fallback
	        
	        context.logWarning( "Could not find level [ "+levelRef+" ]" );
        }

		// Expects a current hierarchy node to be set, because its path decides the default level.
		Member member = viewContext.getCurrentHierarchyNode();
		DimensionLevel targetLevel = hierarchy.getActionManager().getDefaultTargetLevelForCreation( member.getPath() );
		viewContext.setForCreate( targetLevel );
		return;
    }
}
