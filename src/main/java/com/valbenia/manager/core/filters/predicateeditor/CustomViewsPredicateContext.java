/*
 * Chooses the table and the initial filter predicate for the view configuration screen, switching
 * on whether the views configuration context has a dimension. With a dimension, the current
 * hierarchy level supplies both the table and, through its level configuration, the predicate.
 * Without one, the target table comes from the parent class, and the predicate comes from the
 * association view's serialized filter, or from the stored tabular view when modifying or
 * duplicating, or is the inherited empty AND root. An atomic predicate found on any of these paths
 * is attached under that AND root, so a lone criterion is never returned as the root itself.
 */
package com.valbenia.manager.core.filters.predicateeditor;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.perspective.views.ViewCriteria;
import com.onwbp.adaptation.xpath.XPsPredicateSpec;
import com.onwbp.adaptation.xpath.XPsSpec;
import com.onwbp.adaptation.xpath.XPsSpecContext;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.schema.definition.TNode;
import com.valbenia.hierarchy.DimensionLevel;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.views.UIHriDimensionLevelConfigurationSpec;
import com.valbenia.manager.core.views.ViewsConfigurationContext;
import com.valbenia.manager.core.views.ViewsHelper;
import com.valbenia.service.preferences.TabularViewOnSingleTable;
import com.valbenia.service.preferences.TabularViewOnSingleTableDefinition;

/**
 * <p>
 * Extended version of ViewsPredicateContext dedicated to hierarchy and tabular view configuration.
 * </p>
 * 
 */
public final class CustomViewsPredicateContext extends ViewsPredicateContext
{
	public CustomViewsPredicateContext(ManagerContext _parentContext)
	{
		super(_parentContext);
	}

	/**
	 * With a dimension, filter fields come from the table of the current hierarchy level instead
	 * of the table the parent class would pick.
	 */
	@Override
	protected AdaptationTable getTargetTable(ManagerContext _managerContext)
	{
		ViewsConfigurationContext _configurationContext = _managerContext.getViewsConfigurationContext();
		if (_configurationContext.hasDimension())
		{
			DimensionLevel _currentLevel = _managerContext.getViewsConfigurationContext().getCurrentLevel();

			return _currentLevel.getTable();
		}
		else
		{
			return super.getTargetTable(_managerContext);
		}
	}

	/**
	 * Dispatches only on hasDimension. The base class caches the result in getPredicate, so this
	 * normally runs only while no predicate is held.
	 */
	@Override
	public final XPsSpec retrievePredicateSpec()
	{
		ManagerContext _managerContext = this.getParentContext();
		ViewsConfigurationContext _configurationContext = _managerContext.getViewsConfigurationContext();
		if (_configurationContext.hasDimension())
		{
			return retrievePredicateSpecForHierarchy();
		}
		else
		{
			return retrievePredicateSpecForTabularView();
		}
	}

	/**
	 * The association view check comes before the modify/duplicate check. A view being created
	 * starts from the empty AND root.
	 */
	private XPsSpec retrievePredicateSpecForTabularView()
	{
		ManagerContext _managerContext = this.getParentContext();
		ViewsConfigurationContext _configurationContext = _managerContext.getViewsConfigurationContext();
		if (_configurationContext.isConfiguringAssociationNodeView())
		{
			return retrievePredicateSpecForAssociationTabularView(_configurationContext);
		}
		else if (_configurationContext.isForModify() || _configurationContext.isForDuplicate())
		{
			ViewsHelper _viewsHelper = new ViewsHelper(_managerContext);
			TabularViewOnSingleTableDefinition _tableView = _viewsHelper
				.findTabularView(_configurationContext.getViewKey());

			// The retrieved predicate spec may or may not have a root logical AND node; in order to ensure consistent
			// behavior, an atomic predicate is added to the default predicate spec
			XPsPredicateSpec _retrievedPredicateSpec = _tableView.getPredicateSpec(this.getCurrentDataSet(_managerContext));

			// A stored view without a predicate is edited from the empty AND root. A non-atomic
			// spec is returned as it is and becomes the editor's root.
			if (_retrievedPredicateSpec != null)
			{
				if (_retrievedPredicateSpec.isAtomic())
				{
					// addChild mutates the defaultRoot field itself, so the same instance, now
					// holding the criterion, is returned.
					this.defaultRoot.addChild(_retrievedPredicateSpec);
					return this.defaultRoot;
				}
				return _retrievedPredicateSpec;
			}
			return this.defaultRoot;
		}
		else
		{
			return this.defaultRoot;
		}
	}

	/**
	 * Each missing piece falls back to the empty AND root instead of failing: no view, no
	 * criteria, empty filter text, no target node, or a null parse result.
	 */
	private XPsSpec retrievePredicateSpecForAssociationTabularView(ViewsConfigurationContext configurationContext)
	{
		TabularViewOnSingleTable associationTabularView = configurationContext
			.getAssociationTabularView();
		if (associationTabularView == null)
		{
			return this.defaultRoot;
		}
		ViewCriteria viewCriteria = associationTabularView.getPredicate();
		if (viewCriteria == null)
		{
			return this.defaultRoot;
		}
		String filterExpression = viewCriteria.getFilterExpression();
		if (StringUtils.isEmpty(filterExpression))
		{
			return this.defaultRoot;
		}
		TNode associationTargetTableNode = configurationContext.getAssociationTargetTableNode();
		if (associationTargetTableNode == null)
		{
			return this.defaultRoot;
		}
		// The filter text is parsed against the root node of the association target table
		// occurrence, so its field paths resolve relative to that table.
		XPsSpecContext context = new XPsSpecContext((TNode) associationTargetTableNode.getTableOccurrenceRootNode());
		XPsSpec deserialize = XPsSpec.deserialize(filterExpression, context);
		if (deserialize == null)
		{
			return this.defaultRoot;
		}
		if (deserialize.isAtomic())
		{
			this.defaultRoot.addChild(deserialize);
			return this.defaultRoot;
		}
		return deserialize;
	}

	/**
	 * Reads the predicate stored in the configuration of the current level. A level with no
	 * configuration, or with no predicate, starts from the empty AND root.
	 */
	private XPsSpec retrievePredicateSpecForHierarchy()
	{
		ManagerContext _managerContext = this.getParentContext();
		ViewsConfigurationContext _configurationContext = _managerContext.getViewsConfigurationContext();
		UIHriDimensionLevelConfigurationSpec _levelConfiguration = _configurationContext.getLevelConfigurationOrNull(_configurationContext
				.getCurrentLevel());
		if (_levelConfiguration != null)
		{

			XPsPredicateSpec _retrievedPredicateSpec = _levelConfiguration.getPredicateSpec();
			if (_retrievedPredicateSpec == null)
			{
				return this.defaultRoot;
			}
			if (_retrievedPredicateSpec.isAtomic())
			{
				this.defaultRoot.addChild(_retrievedPredicateSpec);
				return this.defaultRoot;
			}
			return _retrievedPredicateSpec;
		}
		return this.defaultRoot;
	}
}
