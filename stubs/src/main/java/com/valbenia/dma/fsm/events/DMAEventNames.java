// Stand-in for the host's DMAEventNames: only the members this module calls.
package com.valbenia.dma.fsm.events;

import com.onwbp.core.fsm.EventName;

public class DMAEventNames
{
	public static final EventName dataModel_Functions_isStringOrSubTypeString = EventName.forName("dataModel_Functions_isStringOrSubTypeString");

	public static final EventName dataModel_publish = EventName.forName("dataModel_publish");

	public static final EventName dataModel_importXSD = EventName.forName("dataModel_importXSD");

	public static final EventName dataModel_convertAnonymousComplexType = EventName.forName("dataModel_convertAnonymousComplexType");

	public static final EventName dataModel_create_simpleType = EventName.forName("dataModel_create_simpleType");

	public static final EventName dataModel_duplicateType = EventName.forName("dataModel_duplicateType");

	public static final EventName dataModel_delete_selectedTypes = EventName.forName("dataModel_delete_selectedTypes");

	public static final EventName dataModel_delete_type = EventName.forName("dataModel_delete_type");

	public static final EventName submitElementCreationForm = EventName.forName("submitElementCreationForm");

	public static final EventName submitElementCreationFormAndCreateAnother = EventName.forName("submitElementCreationFormAndCreateAnother");

	public static final EventName submitElementInsertionFormAndCreateAnother = EventName.forName("submitElementInsertionFormAndCreateAnother");

	public static final EventName dataModel_create_root = EventName.forName("dataModel_create_root");

	public static final EventName dataModel_duplicate_field = EventName.forName("dataModel_duplicate_field");

	public static final EventName dataModel_create_complexType = EventName.forName("dataModel_create_complexType");

	public static final EventName dataModel_associateService = EventName.forName("dataModel_associateService");

	public static final EventName dataModel_delete_element = EventName.forName("dataModel_delete_element");
}
