/*
 * Checks that the main and join predicates are well formed, starting at the current hierarchy
 * level and going up through its parents. It returns true when no hierarchy dimension or no
 * current level is configured. At the first malformed predicate it adds an error naming the level
 * and makes that level the current level reference. It then logs the exception and returns false,
 * so levels further up are not checked.
 */
package com.valbenia.manager.core.views;

import com.onwbp.adaptation.xpath.XPathPredicateFilter;
import com.onwbp.adaptation.xpath.XPsPredicateSpec;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.hierarchy.DimensionLevel;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.manager.core.uicomponent.views.UIHriDimensionLevelConfigurationSpec;

public final class _isLevelPredicatesValid extends ManagerConditionRule {

	@Override
	public boolean execute( ConditionContext context, ManagerContext manager )
	{
		ViewsConfigurationContext viewConfig = manager.getViewsConfigurationContext();

		if (viewConfig.getHierarchyDimensionReference() == null)
			return true;  // no hierarchy

		DimensionLevel currentLevel = viewConfig.getCurrentHierarchyDimension();
		if (currentLevel == null)
			return true;  // there is no level, nothing to verify...

			// we now verify predicates for all levels
		do
		{
			// Each level's configuration holds its own main predicate and its own join predicate,
			// and either may be null.
			UIHriDimensionLevelConfigurationSpec levelConfig = viewConfig.getLevelConfiguration( currentLevel );

			// verification of the main predicate
			XPsPredicateSpec levelPredicate = levelConfig.getPredicateSpec();
			if (levelPredicate != null)
			{
				try
				{
					// Any exception from building or validating the expression counts as
					// malformed, not only XPath errors.
					XPathPredicateFilter.validPredicateOrThrowXPathException( levelPredicate.toXPathExpression() );
				}
					catch (Exception e)
				{
					context.addErrorMessage( RulesMessages.get_PredicateEditor_MalformedPredicateForLevel( currentLevel.getLabel( manager.getDisplayPolicy() ) ));
						// we set the level before returning
					viewConfig.setCurrentLevelReference( currentLevel.getReference() );
					context.logError( e.getMessage(), e );
					return false;
				}
			}

			// verification of the join predicate
			XPsPredicateSpec jointLevelPredicate = levelConfig.getJointPredicateSpec();
			if (jointLevelPredicate != null)
			{
				try
				{
					XPathPredicateFilter.validPredicateOrThrowXPathException( jointLevelPredicate.toXPathExpression() );
				}
					catch (Exception e)
				{
					context.addErrorMessage( RulesMessages.get_PredicateEditor_MalformedPredicateForLevel( currentLevel.getLabel( manager.getDisplayPolicy() ) ));
					// As for the main predicate, the configuration is pointed at the level that
					// failed.
					viewConfig.setCurrentLevelReference( currentLevel.getReference() );
					context.logError( e.getMessage(), e );
					return false;
				}
			}

			// The loop stops when getParent returns null, so levels below the starting level are
			// never checked.
			currentLevel = currentLevel.getParent();
		}
		while (currentLevel != null);

		return true;
	}
}
