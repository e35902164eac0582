package com.valbenia.manager.core.selector;

/**
 * HES session selection status
 */
public final class HesSelectionState 
{
	/**
	 * Flag for statuses which indicate ready to select state 
	 */
	private static final String FLAG_OK_RTS = "ok";
	/**
	 * Flag for statuses which indicate validation errors 
	 */
	private static final String FLAG_OK_VE = "ok_ve";
	/**
	 * Flag for statuses which indicate content not found 
	 */
	private static final String FLAG_KO_CNF = "ko_cnf";
	/**
	 * Flag for statuses which indicate nothing to select 
	 */
	private static final String FLAG_KO_NTS = "nts";
	/**
	 * Flag for statuses which indicate permission restriction 
	 */
	private static final String FLAG_KO_PR = "ko_pr";

	/**
	 * Status label for ready to select 
	 */
	private static final String LABEL_OK_RTS = "OK : Ready to select";
	/**
	 * Status label for validation errors 
	 */
	private static final String LABEL_OK_VE = "OK : Unavailable content due to validation error";
	/**
	 * Status label for content not found
	 */
	private static final String LABEL_KO_CNF = "KO : Content not found";
	/**
	 * Status label for nothing to select
	 */
	private static final String LABEL_KO_NTS = "KO : Nothing to select";
	/**
	 * Status label for permission restriction
	 */
	private static final String LABEL_KO_PR = "KO : Access forbidden";
	
	/**
	 * Status for ready to select
	 */
	private static final HesSelectionState OK_RTS = new HesSelectionState(HesSelectionState.FLAG_OK_RTS, HesSelectionState.LABEL_OK_RTS); 
	/**
	 * Status for validation errors 
	 */
	private static final HesSelectionState OK_VE = new HesSelectionState(HesSelectionState.FLAG_OK_VE, HesSelectionState.LABEL_OK_VE);
	/**
	 * Status for content not found 
	 */
	private static final HesSelectionState KO_CNF = new HesSelectionState(HesSelectionState.FLAG_KO_CNF, HesSelectionState.LABEL_KO_CNF);
	/**
	 * Status for nothing to select 
	 */
	private static final HesSelectionState KO_NTS = new HesSelectionState(HesSelectionState.FLAG_KO_NTS, HesSelectionState.LABEL_KO_NTS);
	/**
	 * Status for permission restriction 
	 */
	private static final HesSelectionState KO_PR = new HesSelectionState(HesSelectionState.FLAG_KO_PR, HesSelectionState.LABEL_KO_PR);
	
	/**
	 * Flag provided for this the instance 
	 */
	private final String flag;
	/**
	 * Label provided for this flag
	 */
	private final String label;
	
	
	/**
	 * Private, so the five shared constants are the only instances. Checks compare flag strings
	 * rather than identity. isKO covers content not found, permission restriction and nothing to
	 * select only; a validation error state is not KO, so rules that test !isKO let it pass. The
	 * ready-to-select flag is the only one without an "ok_" or "ko_" prefix.
	 */
	private HesSelectionState( 
			final String flag, 
			final String label) {		
		this.flag = flag;
		this.label = label;
	}
	
	/**
	 * @return OK_RTS
	 */
	public static HesSelectionState getOK_ReadyToSelect() { return HesSelectionState.OK_RTS; }
	/**
	 * @return KO_CNF
	 */
	public static HesSelectionState getKO_ContentNotFound() { return HesSelectionState.KO_CNF; }
	/**
	 * @return KO_NTS
	 */
	public static HesSelectionState getKO_NothingToSelect() { return HesSelectionState.KO_NTS; }
	/**
	 * @return KO_PR
	 */
	public static HesSelectionState getKO_PermissionRestriction() { return HesSelectionState.KO_PR; }
	/**
	 * @return OK_VE
	 */
	public static HesSelectionState getOK_ValidationError() { return HesSelectionState.OK_VE; }
	
	/**
	 * @return true if flag is { @link HesSelectionState#FLAG_OK_RTS }
	 */
	public boolean isOK_ReadyToSelect() { return HesSelectionState.FLAG_OK_RTS.equals(this.flag); }
	/**
	 * @return true if { @link HesSelectionState#isKO_ContentNotFound } or { @link HesSelectionState#isKO_PermissionRestriction } 
	 * or {@link HesSelectionState#isKO_NothingToSelect }
	 */
	public boolean isKO() { return this.isKO_ContentNotFound() || this.isKO_PermissionRestriction() || this.isKO_NothingToSelect(); }
	/**
	 * @return true if flag is {@link HesSelectionState#FLAG_KO_CNF}
	 */
	public boolean isKO_ContentNotFound() { return HesSelectionState.FLAG_KO_CNF.equals(this.flag); }
	/**
	 * @return true if flag is {@link HesSelectionState#FLAG_KO_NTS}
	 */
	public boolean isKO_NothingToSelect() { return HesSelectionState.FLAG_KO_NTS.equals(this.flag); }
	/**
	 * @return true if flag is {@link HesSelectionState#FLAG_KO_PR} 
	 */
	public boolean isKO_PermissionRestriction() { return HesSelectionState.FLAG_KO_PR.equals(this.flag); }
	/**
	 * @return true if flag is {@link HesSelectionState#FLAG_OK_VE}	
	 */
	public boolean isOK_ValidationError() { return HesSelectionState.FLAG_OK_VE.equals(this.flag); }
	
	/**
	 * @return instance's super class toString method concatenated with " - " and {@link HesSelectionState#label}
	 */
	@Override
	public String toString() {
		// Object's toString gives the class name and hash code, which vary per instance and run;
		// only the label after " - " is stable, and the flag is not included.
		return super.toString() + " - " + this.label;
	}
}
