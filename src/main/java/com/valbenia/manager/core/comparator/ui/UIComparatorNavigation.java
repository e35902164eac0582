/*
 * Renders the comparator's navigation panel by filling the hooks of UIAbstractNavigationComponent.
 * The header shows the current home's label, with a snapshot icon when that home is a version.
 * When a comparison is running, the sub-header shows the label of the dataset being compared, and
 * hasSubHeader turns the sub-header off for two incoming events. The tree area is produced by
 * UIComparatorSelector, and the sub-header toolbar comes from UIToolbarHelper.
 */
package com.valbenia.manager.core.comparator.ui;

import com.onwbp.adaptation.CfContent;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.core.fsm.EventName;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.comparator.CompareContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractNavigationComponent;
import com.valbenia.manager.core.uicomponent.toolbar.CtbUIToolbarImpl;
import com.valbenia.manager.core.uicomponent.toolbar.UIToolbarHelper;
import com.valbenia.manager.core.utils.FormLabelSpecUtils;
import com.valbenia.manager.dataSpaces.fsm.DataSpacesEventNames;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.service.definition.builtin.UslMerge;

/**
 * This class is used when the default branch navigation (data space or snapshots) can be overridden into the comparator navigation.
 * 
 */
public final class UIComparatorNavigation extends UIAbstractNavigationComponent
{
	@Override
	protected void addNavigationHeader(ManagerContext aContext, UIBuilder aUIBuilder)
	{
		aUIBuilder.add_cr().add("<h2>");
		// The icon is added only when a current home exists and is a version, so data spaces and a
		// missing home get the label alone; the label on the next line is built in every case.
		if(aContext.getCurrentHome() != null && aContext.getCurrentHome().isVersion())
			aUIBuilder.add(UICSSCatalog.COMPONENT.SNAPSHOT_LABEL_ICON);
		aUIBuilder.add(FormLabelSpecUtils.getFormLabelSpecForCurrentHome(aContext, aUIBuilder));
		aUIBuilder.add("</h2>");
	}
	
	@Override
	protected void addNavigationSubHeader(ManagerContext aContext, UIBuilder aUIBuilder)
	{
		CompareContext compareContext = aContext.getCompareContext();
		// The h2 is opened and closed unconditionally, so an empty heading is written when no
		// comparison is running or when there is no current instance.
		aUIBuilder.add_cr().add("<h2>");
		if(compareContext.isForCompare())
		{
			CfContent currentInstance = aContext.getInstanceValues();
			if(currentInstance != null)
			{
				// The label or name is HTML-escaped once, then used both as the documentation pane
				// title and as the visible label text.
				String adaptationLabel = ValueToHTMLEscaping.INNER_HTML.escape(aContext.getDisplayPolicy().getAdaptationLabelOrName(currentInstance));
				UIFormLabelSpec.DocumentationPane documentationPane = new UIFormLabelSpec.DocumentationPane(adaptationLabel);
				documentationPane.setDescription(aContext.getDisplayPolicy().getAdaptationDescription(currentInstance));
				UIFormLabelSpec label = new UIFormLabelSpec(documentationPane, adaptationLabel);
				aUIBuilder.add(label);
			}
		}
		aUIBuilder.add("</h2>");
	}
	
	@Override
	protected void addNavigationTree(ManagerContext aContext, UIBuilder aUIBuilder)
	{
		new UIComparatorSelector().doResponse(aContext, aUIBuilder);
	}
	
	@Override
	protected boolean hasSubHeader(ManagerContext aContext, UIBuilder aUIBuilder)
	{
		// The sub-header is hidden only for the home-merge start event and for the target data
		// space selection event; every other event shows it.
		EventName eventName = aUIBuilder.getIncomingEvent().getEventName();
		if(UslMerge.start_home_merge.equals(eventName))
			return false;
		if(DataSpacesEventNames.selectTargetDataSpaceForComparison.equals(eventName))
			return false;
		return true;
	}
	
	@Override
	protected CtbUIToolbarImpl getSubHeaderToolbar(String anHomeView, ManagerContext aContext,
	                                               UIBuilder aBuilder)
	{
		return UIToolbarHelper.getComparatorNavigationSubHeaderToolbar(anHomeView, aContext, aBuilder);
	}
}
