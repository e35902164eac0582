/*
 * Remembers, for one session's settings, the last DMA home and data model reference worked on.
 * Both start as null, setters replace them, and resetSettings clears them.
 */
package com.valbenia.manager.core.context;

import com.onwbp.adaptation.AdaptationReference;
import com.valbenia.instance.HomeKey;

public final class MssDataModelSettings {

	// Properties
	private final MssManagerSessionSettings sessionSettings;
	private HomeKey lastWorkingDMAHome;
	private AdaptationReference lastWorkingDataModelReference;
	
	
	// Constructor
	public MssDataModelSettings(final MssManagerSessionSettings sessionSettings) {
		super();
		this.sessionSettings = sessionSettings;
	}


	// Query/Update
	protected HomeKey getLastWorkingDMAHome() {
		return lastWorkingDMAHome;
	}

	protected void setLastWorkingDMAHome(HomeKey lastWorkingDMAHome) {
		this.lastWorkingDMAHome = lastWorkingDMAHome;
	}
	
	protected AdaptationReference getLastWorkingDataModelReference() {
		return lastWorkingDataModelReference;
	}
	
	protected void setLastWorkingDataModelReference(final AdaptationReference lastWorkingDataModelReference) {
		this.lastWorkingDataModelReference = lastWorkingDataModelReference;
	}
	
	public MssManagerSessionSettings getSessionSettings() {
		return sessionSettings;
	}


	/**
	 * Clears both remembered values to null but keeps the link to the owning session settings.
	 */
	public void resetSettings() {
		this.lastWorkingDataModelReference=null;
		this.lastWorkingDMAHome=null;
	}

	
}
