/*
 * Holds per-session manager UI state. This covers per-data-set settings created on demand, and the
 * last data set, model and home used per functional category. It also covers layout mode, display
 * density, fullscreen state, history mode, and pane size and reduced state per perspective.
 * Data-set settings sit in a list searched by root data set and schema, except that
 * workflow-execution data sets are first looked up through the workflow settings; a miss in either
 * place creates a new entry and appends it to the list. Layout, density and history start null,
 * and the layout and density getters fall back to computed defaults. Ergonomic settings are read
 * from and reset on the root session's settings when the session is a sub-session.
 */
package com.valbenia.manager.core.context;

import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.core.session.ManagerDisplayContext;
import com.valbenia.cce.cache.dataset.DstDataset;
import com.valbenia.history.tableview.HvmHistoryMode;
import com.valbenia.instance.HomeKey;
import com.valbenia.service.preferences.UserPreferencesFactory;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.perspective.DisplayDensity;
import com.valbenia.ui.perspective.DisplayDensityBridge;
import com.valbenia.workflow.WorkflowExecutionsHomeSpec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MssManagerSessionSettings
{
    /**
     * Owning context, used for the session, the display context, user preferences and the
     * root-session context.
     */
    private final ManagerContext managerContext;

    /**
     * Searched in order by findDataSetSettingsInList, and the first matching entry wins.
     */
    private final List<MssDataSetSettings> dataSetsSettings = new ArrayList<MssDataSetSettings>();

    private HomeKey lastWorkingHomeKey;
    private AdaptationReference lastWorkingDataSetReference,
            lastWorkingWorkflowModelReference;

    private final MssWorkflowSettings workflowSettings;

    private final MssDataModelSettings dataModelSettings;
    
    private MssErgonomicSettings ergonomicSettings;

    /**
     * A null value means no explicit choice, and getLayoutMode then derives one from the display
     * context on each call.
     */
    private LayoutMode layoutMode;

    // Specific to PPV :
    final Map<String, Integer> ppvPaneSizes = new HashMap<String, Integer>();
    /**
     * Keyed by perspective name like ppvPaneSizes; a missing key reads as not reduced.
     */
    final Map<String, Boolean> ppvPaneIsReduced = new HashMap<String, Boolean>();    
    
    /**
     * Cached only once it is parsed from user preferences or set explicitly. The fallback values
     * in getDensity are not stored, so they are recomputed on each call.
     */
    private DisplayDensity density;
    private boolean fullscreenOn = false;
    /**
     * Recorded together with fullscreenOn by setFullscreenOn; this class only stores and returns
     * it.
     */
    private int mostRecentFullscreenChangeId = 0;

    private HvmHistoryMode historyMode = null;
    
    /**
     * Workflow and data model settings receive this object as their owner, and the layout mode
     * stays unset so its default is derived later.
     */
    protected MssManagerSessionSettings(ManagerContext aManagerContext)
    {
        managerContext = aManagerContext;
        layoutMode = null;
        workflowSettings = new MssWorkflowSettings(this);
        dataModelSettings = new MssDataModelSettings(this);
    }
    
    /**
     * Maps the two display flags to one of four layouts. For example, header shown and navigation
     * hidden gives HEADER_WORKSPACE, and neither shown gives WORKSPACE.
     */
    private static LayoutMode getDefaultLayoutMode(ManagerContext aManagerContext)
    {
        ManagerDisplayContext displayContext = aManagerContext.getDisplayContext();
        if (displayContext.isDisplayingHeader() && displayContext.isDisplayingNavigation())
        {
            return LayoutMode.HEADER_NAVIGATION_WORKSPACE;
        }
        else if (displayContext.isDisplayingHeader())
        {
            return LayoutMode.HEADER_WORKSPACE;
        }
        else if (displayContext.isDisplayingNavigation())
        {
            return LayoutMode.NAVIGATION_WORKSPACE;
        }
        return LayoutMode.WORKSPACE;
    }
    
    /**
     * Clears the data-set entries, the last-working references and the layout, density and history
     * choices, so their getters fall back again. Fullscreen state, pane maps and ergonomic
     * settings are kept.
     */
    public final void resetDataSelectionSettings()
    {
        dataSetsSettings.clear();
        lastWorkingHomeKey = null;
        lastWorkingDataSetReference = null;
        lastWorkingWorkflowModelReference = null;
        workflowSettings.resetSettings();
        dataModelSettings.resetSettings();
        
        this.historyMode = null;
        this.layoutMode = null;
        this.density = null;
    }
    
    protected final ManagerContext getManagerContext()
    {
        return managerContext;
    }

    /**
     * Resolves the table's container data set through getDataSetSettings, so asking for a table's
     * settings can create a data-set entry as a side effect.
     */
    public final MssTableSettings getTableSettings(AdaptationTable aTable, ManagerContext managerContext)
    {
        MssDataSetSettings treeSettings = getDataSetSettings(AdaptationBridge.toCfContent(aTable.getContainerAdaptation()));
        return treeSettings.getTableSettings(aTable, managerContext);
    }

    public final void resetAllTableColumnWidths()
    {
        for (MssDataSetSettings dataSetSettings : dataSetsSettings)
        {
            dataSetSettings.resetAllTableColumnWidths();
        }
        workflowSettings.resetAllTableColumnWidths();
    }

    /**
     * Also goes through getDataSetSettings, so even this check may add a data-set entry before
     * that entry answers for the table.
     */
    public final boolean hasTableSettings(AdaptationTable aTable)
    {
        MssDataSetSettings treeSettings = getDataSetSettings(AdaptationBridge.toCfContent(aTable.getContainerAdaptation()));
        return treeSettings.hasTableSettings(aTable);
    }

    /**
     * Never returns null. Workflow-execution data sets are looked up in the workflow settings
     * instead of the list, and a miss in either place creates a new entry that is appended to the
     * list.
     */
    public final MssDataSetSettings getDataSetSettings(CfContent dataSet)
    {
        MssDataSetSettings settings;
        if (WorkflowExecutionsHomeSpec.isDedicatedInstance(dataSet.getDataset()))
        {
            settings = workflowSettings.getWorkflowDataSetSettings(dataSet);
        }
        else
        {
            settings = findDataSetSettingsInList(dataSet);
        }

        if (settings != null)
        {
            return settings;
        }

        settings = new MssDataSetSettings(dataSet, this);
        dataSetsSettings.add(settings);
        return settings;
    }

    /**
     * Returns null for a null data set or when nothing matches. Each entry is tested with the root
     * of the data set and its schema, not with the data set itself.
     */
    protected final MssDataSetSettings findDataSetSettingsInList(CfContent dataSet)
    {
        if (dataSet == null)
        {
            return null;
        }

        DstDataset rootDataSet = dataSet.getDataset().getRoot();
        for (MssDataSetSettings aDataSetSettings : dataSetsSettings)
        {
            if (aDataSetSettings.isForInstance(rootDataSet, dataSet.getSchema()))
            {
                return aDataSetSettings;
            }
        }
        return null;
    }

    public final SessionImpl getSession()
    {
        return this.managerContext.getSession();
    }

    
    /**
     * The derived default is recomputed on every call until a mode is set explicitly.
     */
    public final LayoutMode getLayoutMode()
    {
        if (this.layoutMode == null)
        {
            return getDefaultLayoutMode(this.managerContext);
        }
        return this.layoutMode;
    }

    
    public final void setLayoutMode(LayoutMode layoutMode)
    {
        this.layoutMode = layoutMode;
    }

    
    /**
     * Resolution order is: the cached value; COMPACT if the repository is not ready or there are
     * no user preferences; a non-empty user preference, parsed and cached; otherwise the ergonomic
     * settings' density, or COMPACT if none exist yet.
     */
    public final DisplayDensity getDensity()
    {
        if (density == null)
        {
            if (!managerContext.getSession().isRepositoryReady())
            {
                return DisplayDensity.COMPACT;
            }
            
            final UserPreferencesFactory userPreferences = managerContext.getUserPreferences();
            if (userPreferences == null)
            {
                return DisplayDensity.COMPACT;
            }
            
            final String displayDensity = userPreferences.getDisplayDensity(getSession().getUserReference());
            if (StringUtils.isEmpty(displayDensity))
            {
                // Reads the field directly instead of calling getErgonomicSettings, so the root
                // session is not consulted and no instance is created here.
                if (ergonomicSettings == null)
                {
                    return DisplayDensity.COMPACT;
                }
                return ergonomicSettings.getDisplayDensity();
            }
            else
            {
                density = DisplayDensityBridge.parse(displayDensity);
            }
        }
        
        return density;
    }

    /**
     * Besides storing the value, replaces the ergonomic settings with a fresh instance, in the
     * root session when this is a sub-session.
     */
    public final void setDensity(DisplayDensity density)
    {
        this.density = density;
        
        resetErgonomicSettings();
    }
    
    /**
     * Data set and workflow model references are kept in this object, data model references in the
     * data model settings, and any other category gives null.
     */
    public final AdaptationReference getLastWorkingDataSetReference(FunctionalCategory functionalCategory)
    {
        if (functionalCategory.isData())
        {
            return lastWorkingDataSetReference;
        }
        else if (functionalCategory.isModelingDMA())
        {
            return dataModelSettings.getLastWorkingDataModelReference();
        }
        else if (functionalCategory.isModelingWorkflow())
        {
            return lastWorkingWorkflowModelReference;
        }
        return null;
    }

    /**
     * Uses independent ifs, so a category that passes several tests stores the reference in each
     * matching place.
     */
    public final void setLastWorkingDataSet(AdaptationReference dataSetReference,
            FunctionalCategory functionalCategory)
    {
        if (functionalCategory.isData())
        {
            lastWorkingDataSetReference = dataSetReference;
        }
        if (functionalCategory.isModelingDMA())
        {
            dataModelSettings.setLastWorkingDataModelReference(dataSetReference);
        }
        if (functionalCategory.isModelingWorkflow())
        {
            lastWorkingWorkflowModelReference = dataSetReference;
        }
    }

    /**
     * Only data, data-space and data-model categories have a home. A category that is data-model
     * modeling reads from the data model settings, while data and data spaces share
     * lastWorkingHomeKey.
     */
    public final HomeKey getLastWorkingHomeKey(FunctionalCategory functionalCategory)
    {
        if (!(functionalCategory.isData() || functionalCategory.isDataSpaces() || functionalCategory.isModelingDMA()))
        {
            return null;
        }

        if (functionalCategory.isModelingDMA())
        {
            return dataModelSettings.getLastWorkingDMAHome();
        }

        return lastWorkingHomeKey;
    }

    /**
     * Applies the same category rules as the getter, so a value written here reads back from the
     * same place.
     */
    public final void setLastWorkingHomeKey(HomeKey homeKey, FunctionalCategory functionalCategory)
    {
        if (!(functionalCategory.isData() || functionalCategory.isDataSpaces() || functionalCategory.isModelingDMA()))
        {
            return;
        }
        if (functionalCategory.isModelingDMA())
        {
            dataModelSettings.setLastWorkingDMAHome(homeKey);
            return;
        }
        lastWorkingHomeKey = homeKey;

    }

    public final MssWorkflowSettings getWorkflowSettings()
    {
        return workflowSettings;
    }
    
    /**
     * In a sub-session the root session's instance is returned, so sub-sessions share their root's
     * settings. Otherwise the instance is created on first call.
     */
    public final MssErgonomicSettings getErgonomicSettings()
    {
        if (getSession().isSubSession())
        {
            return managerContext.getManagerContextInRootSession().getSessionSettings().getErgonomicSettings();
        }
        
        if (this.ergonomicSettings == null)
        {
            this.ergonomicSettings = new MssErgonomicSettings(this);
        }
        
        return this.ergonomicSettings;
    }

    public final boolean isFullscreenOn()
    {
        return fullscreenOn;
    }

    public final void setFullscreenOn(boolean isFullscreenOn, int mostRecentFullscreenChangeId)
    {
        this.fullscreenOn = isFullscreenOn;
        this.mostRecentFullscreenChangeId = mostRecentFullscreenChangeId;
    }

    public final int getMostRecentFullscreenChangeId()
    {
        return mostRecentFullscreenChangeId;
    }

    /**
     * Synchronized on this settings object. In a sub-session the call is forwarded to the root
     * session's settings, whose method synchronizes on that object instead.
     */
    public final synchronized void resetErgonomicSettings()
    {
        
        if (getSession().isSubSession())
        {
            managerContext.getManagerContextInRootSession().getSessionSettings().resetErgonomicSettings();
        }
        else
        {
            ergonomicSettings = new MssErgonomicSettings(this);
        }
        
    }
    
	public final HvmHistoryMode getHistoryModeOrNull() {
		return this.historyMode;
	}

	public final void setHistoryMode(HvmHistoryMode historyMode) {
		this.historyMode = historyMode;
	}
	
    // Perspective Pane API
    public final int getPerspectivePaneSize(String perspectiveName)
    {
    	// A perspective with no stored size gets 2000. The key is checked first because get
    	// returns null for a missing key and unboxing that null would throw.
    	if (ppvPaneSizes.containsKey(perspectiveName)) {
    		return ppvPaneSizes.get(perspectiveName).intValue();    		
    	}
    	return 2000;
    }
    
    public final void setPerspectivePaneSize(String perspectiveName, int paneSize)
    {
    	ppvPaneSizes.put(perspectiveName, paneSize);
    }	

    public final boolean isPerspectivePaneReduced(String perspectiveName)
    {
    	// Checked for the same reason as in getPerspectivePaneSize; an unknown perspective reads
    	// as not reduced.
    	if (ppvPaneIsReduced.containsKey(perspectiveName)) {
    		return ppvPaneIsReduced.get(perspectiveName).booleanValue();    		
    	}
    	return false;
    }
    
    public final void setPerspectivePaneReduced(String perspectiveName, boolean isReduced)
    {
    	ppvPaneIsReduced.put(perspectiveName, isReduced);
    }

}
