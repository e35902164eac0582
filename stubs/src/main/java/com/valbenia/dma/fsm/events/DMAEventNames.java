// Stand-in for the host's DMAEventNames: only the members this module calls.
package com.valbenia.dma.fsm.events;

import com.onwbp.core.fsm.EventName;

public class DMAEventNames
{
	public static final EventName dataModel_Functions_isStringOrSubTypeString = null;

	public static final EventName dataModel_publish = null;

	public static final EventName dataModel_importXSD = null;

	public static final EventName dataModel_convertAnonymousComplexType = null;

	public static final EventName dataModel_create_simpleType = null;

	public static final EventName dataModel_duplicateType = null;

	public static final EventName dataModel_delete_selectedTypes = null;

	public static final EventName dataModel_delete_type = null;

	public static final EventName submitElementCreationForm = null;

	public static final EventName submitElementCreationFormAndCreateAnother = null;

	public static final EventName submitElementInsertionFormAndCreateAnother = null;

	public static final EventName dataModel_create_root = null;

	public static final EventName dataModel_duplicate_field = null;

	public static final EventName dataModel_create_complexType = null;

	public static final EventName dataModel_associateService = null;

	public static final EventName dataModel_delete_element = null;
}
