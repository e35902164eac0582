/*
 * Defines, as constants in one interface, the names of request parameters used by the modeling
 * screens: model creation, publication and its evolutions, data model versions, imports of models,
 * toolbars, services and entity mappings, navigation tree expansion and element insertion. Most
 * are built with ParameterName.forName from a fixed key string, so any code that reads or sets one
 * of these parameters by its raw string must use exactly the same key. Changing a key here changes
 * the name under which the parameter is looked up.
 */
package com.valbenia.manager.modeling.fsm;

import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.schema.scripting.ScriptingParameterNames;
import com.valbenia.dma.fsm.parameters.DMAParameterNames;

public interface ModelingParameterNames
	{
	
	public static final ParameterName MODEL_CREATION_NEW_INSTANCEREF = ParameterName.forName("modelCreation_newInstanceRef") ;
	/**
	 * Reuses the scripting constant rather than declaring a new key, so this name and
	 * ScriptingParameterNames.script_id refer to the same object.
	 */
	public static final ParameterName SCRIPT_ID = ScriptingParameterNames.script_id ;
	public static final ParameterName MODEL_CREATION_DATASPACE_RESTRICTION = ParameterName.forName("modelCreation_dataSpaceRestriction") ; 
	public static final ParameterName MODEL_CREATION_DATASET_RESTRICTION = ParameterName.forName("modelCreation_dataSetRestriction") ; 
	public static final ParameterName MODEL_CREATION_TABLES_PREFIX = ParameterName.forName("modelCreation_tablesPrefix") ;
	/**
	 * A plain String rather than a ParameterName, unlike its neighbours, so code that expects a
	 * ParameterName cannot take it directly.
	 */
	public static final String MODEL_CREATION_MODE = "modelCreation_mode" ;
	
	public static final ParameterName PUBLICATION_NAME = ParameterName.forName("publication_name") ;
	
	/**
	 * The three publication keys below start with model_, while PUBLICATION_NAME above does not;
	 * the exact strings must be kept as they are.
	 */
	public static final ParameterName PUBLICATION_SOURCE_PUBLICATION_FOR_DATASET_COPY = ParameterName.forName("model_publication_sourcePublicationForDataSetCopy") ;
	public static final ParameterName PUBLICATION_EVOLUTIONS_MODEL_ID = ParameterName.forName("model_publication_evolutions_model_id") ;
	public static final ParameterName PUBLICATION_EVOLUTIONS_ISNEWMODEL = ParameterName.forName("model_publication_evolutions_model_isNew") ;
	public static final ParameterName DATAMODEL_HOME_ID = ParameterName.forName("dataModel_home_id") ;
	public static final ParameterName DATAMODEL_VERSION_NAME = ParameterName.forName("dataModel_version_name") ;
	public static final ParameterName DATAMODEL_VERSIONS_SELECTION = ParameterName.forName("dataModel_versions_selection") ;
	public static final ParameterName MODEL_IMPORT_LOCATION = ParameterName.forName("modelImport_location") ;
	public static final ParameterName TOOLBARS_IMPORT_LOCATION = ParameterName.forName("toolbarsImport_location") ;
	public static final ParameterName SERVICES_IMPORT_LOCATION = ParameterName.forName("servicesImport_location") ;
	public static final ParameterName ENTITY_MAPPINGS_IMPORT_LOCATION = ParameterName.forName("entityMappingsImport_location") ;
	public static final ParameterName DATAMODEL_IMPORT_FROM_MODULE_MODULENAME = ParameterName.forName("dataModel_import_fromModule_moduleName") ;
	
	public static final ParameterName NAVIGATION_TREE_EXPANDALL = ParameterName.forName("navigationTree_expandAll") ;
	
	public static final ParameterName DATAMODEL_INSERT_ELEMENT_AFTER = ParameterName.forName("dataModel_insert_element_after") ;
	
	/**
	 * Both type constants alias those of DMAParameterNames, so the modeling and DMA code read the
	 * very same parameters.
	 */
	public static final ParameterName DATAMODEL_TYPE_ID = DMAParameterNames.DMA_TYPE_ID ;
	public static final ParameterName DATAMODEL_TYPE_IS_INTERNAL = DMAParameterNames.DMA_TYPE_IS_INTERNAL ;
	}
