/*
 * Configures the table view for one workflow mode, fixed at construction: customize takes the
 * columns, pinned columns and sort order that WorkflowModeHelper derives from that mode, hides the
 * view's services, titles the table with the parent mode's label, and turns off opening records
 * except in the incoming-all and monitored-work-item modes.
 */
package com.valbenia.manager.workflow.uicomponent.util;

import com.onwbp.base.repository.ModuleName;
import com.onwbp.base.text.bean.LabelDescription;
import com.valbenia.ui.view.TabularViewCustomizer;
import com.valbenia.ui.view.TabularViewCustomizerBridge;
import com.valbenia.ui.view.TabularViewCustomizerContext;
import com.valbenia.ui.view.TabularViewCustomizerKey;
import com.valbenia.workflow.WorkflowMode;

public final class WorkflowTabularViewCustomizer implements TabularViewCustomizer {
	
	/** Unique key */
	public static final TabularViewCustomizerKey CUSTOMIZER_KEY = 
			TabularViewCustomizerKey.forModuleNameAndCustomizerName(ModuleName.MANAGER_NAME.getStringName(), "WorkflowCustomizer");     

	/** Mode */
	private final WorkflowMode mode;

	/**
	 * 
	 * @param aMode the related mode. Cannot be null
	 */
	public WorkflowTabularViewCustomizer(WorkflowMode aMode) {
		this.mode = aMode;
	}

	@Override
	public final void customize(TabularViewCustomizerContext aContext) {
        
		aContext.setSpecificColumns(WorkflowModeHelper.getColumns(mode));
        
		aContext.setSpecificSortCriteria(WorkflowModeHelper.getSortRequestCriteria(mode));
		
		// The fixed columns are meant to be a leading prefix of the columns set above, so the
		// pinned ones stay on the left.
		aContext.setFixedColumns(WorkflowModeHelper.getFixedColumns(mode));
		
		// Hide all the services
		TabularViewCustomizerBridge.hideServices(aContext);
		
		// Set the documentation of the table from the parent mode label
        LabelDescription label = new LabelDescription();
        // Requires the mode to have a parent mode, since its label is read without a null check.
        label.setLocalizedDocumentationsForEBXLocales(mode.getParentMode().getLabel(), null);
		TabularViewCustomizerBridge.setSpecificTableDocumentation(label, aContext);

		
		// In every mode other than these two, rows can be listed but not opened.
		if(!mode.isIncomingAll() && !mode.isMonitoredWorkItem() ) {
			aContext.setOpenRecordEnabled(false);
		}
	}

}
