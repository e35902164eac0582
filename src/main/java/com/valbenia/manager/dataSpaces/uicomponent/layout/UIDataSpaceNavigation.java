/*
 * Supplies the parts of a navigation panel to the inherited navigation component. The heading
 * shows the selected functional category's label. The subheading shows the current home's label.
 * The tree is a YUIDataSpaceTree rendered into the navigation tree div.
 */
package com.valbenia.manager.dataSpaces.uicomponent.layout;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.ajax.tree.AjaxTreeNames;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractNavigationComponent;
import com.valbenia.manager.core.uicomponent.tree.YUIDataSpaceTree;
import com.valbenia.manager.core.utils.FormLabelSpecUtils;
import com.valbenia.ui.UICSSCatalog;

/**
 * 
 * The class for rendering the Navigation Panel.
 * 
 */
public class UIDataSpaceNavigation extends UIAbstractNavigationComponent
{
	@Override
	protected void addNavigationHeader(ManagerContext aContext, UIBuilder aBuilder) 
	{
		aBuilder.add_cr().add("<h2>");
		aBuilder.add(aContext.getSelectedFunctionalCategory().getLabel());
		aBuilder.add("</h2>");
	}

	@Override
	protected void addNavigationSubHeader(ManagerContext aContext, UIBuilder aBuilder)
	{
		aBuilder.add_cr().add("<h2>");
		// The null check must come first; the snapshot icon is prepended only when a home is
		// selected and that home is a version.
		if((aContext.getSelectedHome() != null) && aContext.getSelectedHome().isVersion())
		{
			aBuilder.add(UICSSCatalog.COMPONENT.SNAPSHOT_LABEL_ICON);
		}	
		
		// The label spec comes from the current home in aContext, whether or not the icon was
		// added.
		aBuilder.add(FormLabelSpecUtils.getFormLabelSpecForCurrentHome(aContext, aBuilder));
		aBuilder.add("</h2>");
	}

	@Override
	protected void addNavigationTree(ManagerContext aContext, UIBuilder aBuilder)
	{
		new YUIDataSpaceTree(AjaxTreeNames.DATASPACE_TREE_NAME, UILayoutConstants.NAVIGATION.DIV_NAVIGATION_TREE, aContext, aBuilder).doResponse(aContext, aBuilder);
	}

	/**
	 * Always reports that there is no subheader for this panel, even though addNavigationSubHeader
	 * is implemented above.
	 */
	@Override
	protected boolean hasSubHeader(ManagerContext aContext, UIBuilder aBuilder)
	{
		return false;
	}
}
