package com.valbenia.manager.core.uicomponent.bean;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.base.misc.TextUtils;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.instance.HomeKey;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.tree.DataSpaceTreeHelper;
import com.valbenia.manager.core.uicomponent.tree.YUIDataSpaceTree;
import com.valbenia.manager.dataservices.context.DataServicesContext;

public class YUIBeanDataSpaceSelectorTree extends YUIDataSpaceTree
{
	private final boolean isCurrentHomeSelectable;

	/**
	 * isCurrentHomeSelectable only takes effect when the context is not restricting dataspace
	 * selection.
	 */
	public YUIBeanDataSpaceSelectorTree(
		String treeName,
		String containerDivId,
		String currentMode,
		boolean isCurrentHomeSelectable,
		ManagerContext managerContext,
		UIBuilder builder)
	{
		super(treeName, containerDivId, currentMode, managerContext, builder);
		this.isCurrentHomeSelectable = isCurrentHomeSelectable;
	}

	@Override
	protected String getLinkForHome(
		AdaptationHome home,
		ManagerContext managerContext,
		UIBuilder builder)
	{
		final String selectorVarName = UIDataSpaceSelector.getSelectorVarNameForWebName(this.getTreeName());
		// The home label is single-quote escaped and its double quotes are HTML-encoded, because
		// it sits inside a JS string literal within an HTML attribute.
		return "Javascript:" + selectorVarName + ".ebx_setValue(" //
			+ "'" + home.getKey().format() + "', " //
			+ "'" + TextUtils.replaceDoubleQuoteByHtmlQuote(TextUtils.escapeSingleQuote(builder.getDisplayPolicy().getAdaptationHomeLabelOrName(home))) + "'" //
			+ ");" //
		;
	}

	@Override
	protected boolean isDataSpaceSelectable(
		AdaptationHome home,
		ManagerContext managerContext,
		UIBuilder builder)
	{

		// In restricted mode, only descendants of the initial request home can be selected, plus
		// that home's parent when the parent is an initial version.
		if (managerContext.isRestrictingDataSpacesSelection())
		{
			final HomeKey selectedHomeKeyInitial = managerContext.getInitialRequestHomeKey();
			final AdaptationHome selectedHomeInitial = managerContext.getRepository().lookupHome(selectedHomeKeyInitial);
			if (selectedHomeInitial.isAncestorOf(home))
			{
				return true;
			}
			if (home.isInitialVersion() && selectedHomeInitial.getParent().equals(home))
			{
				return true;
			}
			return false;
		}

		if (!this.isCurrentHomeSelectable)
		{
			final HomeKey currentHomeKey = managerContext.getSelectedHomeKey();
			// The current home is excluded only when a home is actually selected.
			if (currentHomeKey != null && currentHomeKey.equals(home.getKey()))
			{
				return false;
			}
		}
		return true;
	}

	@Override
	protected boolean isDocumentationEnabled()
	{
		return false;
	}

	/** Must return the DataSpaceTreeHelper used for this tree. */
	@Override
	protected DataSpaceTreeHelper getHomeTreeHelper(
		ManagerContext managerContext,
		UIBuilder antForYUITree)
	{
		// For lineage WSDL in data services, the tree is built from the selected session instead
		// of the default helper.
		if (managerContext.getSelectedFunctionalCategory().isDataServices())
		{
			final DataServicesContext dataServicesContext = managerContext.getDataServicesContext();
			if (dataServicesContext.isLineageWSDL())
			{
				return new DataSpaceTreeHelper(dataServicesContext.getSelectedSession(antForYUITree), managerContext);
			}
		}
		return super.getHomeTreeHelper(managerContext, antForYUITree);
	}

	/**
	 * @param aHome the home for which you want to know if the root view must be selected or not.
	 *
	 * @return whether the root view of this home must be selected or not.
	 */
	@Override
	protected boolean isHomeSelected(
		AdaptationHome aHome,
		ManagerContext aManagerContext)
	{
		// The selector never preselects a home in the tree.
		return false;
	}

	/**
	 * @param aHome the home toward which you want to know if the tree must expand or not
	 *
	 * @return whether the tree must expand up to that home or not.
	 */
	@Override
	protected boolean autoExpandHome(
		AdaptationHome aHome,
		ManagerContext managerContext)
	{
		// The tree always auto-expands toward every home.
		return true;
	}

}
