/*
 * Keeps one session's view settings for a single dataset: table settings are created on first
 * lookup and cached by table path, along with the last selected node.
 * refreshDataSetSettingsIfNeeded compares the stored slot timestamps with new ones. When the
 * schema was recompiled, it drops every cached table setting and the selection. Column-width and
 * QSA-filter resets are passed to every cached table settings object.
 */
package com.valbenia.manager.core.context;

import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.CfSlotTimestamps;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.base.misc.OToString;
import com.onwbp.base.schema.definition.Schema;
import com.valbenia.cce.cache.dataset.DstDataset;
import com.valbenia.schema.Path;

import java.util.HashMap;
import java.util.Map;

public final class MssDataSetSettings {

    /**
     * Together with schemaUniqueName, this identifies the dataset that isForInstance matches
     * against.
     */
    private final AdaptationReference dataSetReference;

    private final String schemaUniqueName;

    // <TablePath, MssTableSettings>. Get is done by table path, but it is necessary to make sure the stored table node path is the same.
    protected final Map<Path, MssTableSettings> tablesSettings = new HashMap<>();

    private final MssManagerSessionSettings sessionSettings;

    private Path lastSelectedNodePath;

    /**
     * Baseline for the recompilation check; it is replaced only when a reset happens.
     */
    private CfSlotTimestamps dataSetSettingsTimestamp;

    protected MssDataSetSettings(final CfContent dataSet, final MssManagerSessionSettings container) {

    	this.dataSetReference = dataSet.getTreeReference();
    	this.schemaUniqueName = dataSet.getSchema().getCanonicalUniqueName();
    	
        this.sessionSettings = container;

        this.dataSetSettingsTimestamp = dataSet.getTimestampsNow();
    }
    
    protected final MssTableSettings getTableSettings(final AdaptationTable aTable, final ManagerContext managerContext) {
    	// Filters are initialised by default when new settings have to be built.
    	return getTableSettings(aTable, true, managerContext);
    }

    protected final MssTableSettings getTableSettings(final AdaptationTable aTable, final boolean initFilters, final ManagerContext managerContext) {
    	
    	final Path tablePath = aTable.getTablePath();
        MssTableSettings settings = this.tablesSettings.get(tablePath);
        
        // Check that the table node path is the same, otherwise these settings do not belong to this table
        if (settings == null || !settings.getTableNodePath().equals(aTable.getTablePath())) {
            settings = new MssTableSettings(aTable, this,initFilters, managerContext);
            this.tablesSettings.put(tablePath, settings);
        }
        return settings;
    }

    protected final void resetAllTableColumnWidths() {
        for (final MssTableSettings tableSettings : this.tablesSettings.values()) {
            tableSettings.resetColumnWidths();
        }
    }

    public final boolean hasTableSettings(final AdaptationTable aTable) {
        // Checks the key only, not the stored node path, so this can be true for an entry that
        // getTableSettings would still replace.
        return this.tablesSettings.containsKey(aTable.getTablePath());
    }

    @Override
    public String toString() {
        return new OToString(this).appendItem(this.dataSetReference.getStringName()).finishWithHashCode();
    }

    protected MssManagerSessionSettings getSessionSettings() {
        return this.sessionSettings;
    }

    public SessionImpl getSession() {
        return this.sessionSettings.getSession();
    }

	public Path getLastSelectedNodePath() {
		return this.lastSelectedNodePath;
	}

	public void refreshDataSetSettingsIfNeeded(CfSlotTimestamps dataSetTimestamp) {
		
        // Only a schema recompile triggers a reset. Adopting the new timestamps means a later call
        // with the same timestamps does not clear the settings again.
        if(this.dataSetSettingsTimestamp.hasSchemaBeenRecompiled(dataSetTimestamp)) {
        	resetDataSetSetting();
        	this.dataSetSettingsTimestamp = dataSetTimestamp;
        }
	}

	private void resetDataSetSetting() {
		this.tablesSettings.clear();
		this.lastSelectedNodePath = null;
	}

	public void setLastSelectedNodePath(Path nodePath) {
		// A null is ignored, so only a dataset reset clears the selection.
		if(nodePath!= null) {
			this.lastSelectedNodePath = nodePath;
		}
	}

	public boolean isForInstance(DstDataset dataSet, Schema schema) {
		if(dataSet == null){
			return false;
		}
		// Both the reference and the canonical schema name must match; the schema is read only
		// when the reference matches.
		if(this.dataSetReference.equals(dataSet.getReference()) && this.schemaUniqueName.equals(schema.getCanonicalUniqueName())) {
			return true;
		}
		return false;
	}

	public void resetQSAFilters() {
        for (final MssTableSettings tableSettings : this.tablesSettings.values()) {
            tableSettings.resetQSAFilter();
        }
	}
}
