package com.valbenia.manager.core.uicomponent.main;

import com.onwbp.core.ui.PaneName;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIConfigurator;
import com.onwbp.core.ui.component.UIComponent;
import com.valbenia.manager.wizard.component.WizardUtils;

import java.util.Iterator;
import java.util.List;

/**
 * An abstract component allowing to produce some computed resources and aggregate these
 * resources.
 * <p>
 * In the wizard, the resources are included inline; otherwise a link to each resource is added.
 * </p>
 * 
 */
public abstract class UIComputedResources extends UIComponent
{

	////////////////////// Class implementation //////////////////////

	@Override
	public void doResponse(
		UIBuilder aBuilder,
		UIConfigurator aConfigurator)
	{
		List<PaneName> paneNameList = this.getPaneNameList();
		for (Iterator<PaneName> iterator = paneNameList.iterator(); iterator.hasNext();) {
			PaneName paneName = iterator.next();
			// In a wizard state every pane is inlined; otherwise each pane becomes a link. The
			// check is repeated per pane but gives the same result for one builder.
			if (WizardUtils.isWizardStatePath(aBuilder)) {
				this.includePane(paneName, aBuilder);
			} else {
				this.addPaneLink(paneName, aBuilder);
			}
		}
	}

	/**
	 * Return the list of resources.
	 */
	protected abstract List<PaneName> getPaneNameList();

	/**
	 * Add a resource link.
	 */
	protected abstract void addPaneLink(
		PaneName aPaneName,
		UIBuilder aBuilder);

	/**
	 * Just send in the output the file of the pane.
	 */
	protected abstract void includePane(
		PaneName aPaneName,
		UIBuilder aBuilder);

}
