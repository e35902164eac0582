/*
 * Holds the shared names for data services: WSDL type identifiers, the connector web application
 * name, operation labels, and aspect key and path pairs. Each path is built by appending its key
 * to DataServicesContext._dataServicesContextPath, so every path lives under that one context
 * node. Static fields are initialized in the order they appear. Each path reads the key declared
 * just above it, through the qualified class name. If a path were moved above its key, it would
 * read a null key when the class loads. Loading this class also loads DataServicesContext.
 */
package com.valbenia.manager.dataservices.context;

import com.onwbp.base.schema.path.AspectKey;
import com.valbenia.schema.Path;

/**
 * Contains constants used in data services.
 * 
 */
public final class DataServicesConstants
{
  /** WSDL Target namespaces, defined in WSDL. */
  public static final String WSDLTYPE_CUSTOM            = "custom";

  /**
   * Each WSDL type constant is a plain string. It must match the matching namespace in the WSDL
   * exactly, so changing a value changes which services match it.
   */
  public static final String WSDLTYPE_DATA              = "data";

  public static final String WSDLTYPE_DATASPACE         = "dataSpace";

  public static final String WSDLTYPE_DIRECTORY         = "directory";

  public static final String WSDLTYPE_ADMINISTRATION    = "administration";

  public static final String WSDLTYPE_WORKFLOW          = "workflow";

  public static final String WSDLTYPE_LINEAGE           = "lineage";

  /** Connector web application name. */
  public static final String CONNECTOR_WEBAPP_NAME      = "ebx-dataservices";

  /**
   * These two labels tell a table level operation from a dataset level operation.
   */
  public static final String DATA_TABLE_OPERATION       = "tableOperation";

  public static final String DATA_DATASET_OPERATION     = "datasetOperation";

  // ---------------------------------------- DATA SERVICES --------------------------------------

  public static final AspectKey _ds_common_targetNamespaceKey     = AspectKey.forName("ds_common_targetNamespace");

  /**
   * The path is formed by appending the key to the data services context path; the same pattern is
   * used for every path in this class.
   */
  public static final Path                   _ds_common_targetNamespacePath    = DataServicesContext._dataServicesContextPath
    .add(DataServicesConstants._ds_common_targetNamespaceKey);

  public static final AspectKey _ds_custom_serviceKey     = AspectKey.forName("ds_custom_service");

  public static final Path                   _ds_custom_servicePath    = DataServicesContext._dataServicesContextPath
    .add(DataServicesConstants._ds_custom_serviceKey);

  public static final AspectKey _ds_custom_serviceNomenclatureKey     = AspectKey
    .forName("ds_custom_serviceNomenclature");

  public static final Path                   _ds_custom_serviceNomenclaturePath    = DataServicesContext._dataServicesContextPath
    .add(DataServicesConstants._ds_custom_serviceNomenclatureKey);

  public static final AspectKey _ds_data_dataSpaceKey     = AspectKey.forName("ds_data_dataSpace");

  public static final Path                   _ds_data_dataSpacePath    = DataServicesContext._dataServicesContextPath
    .add(DataServicesConstants._ds_data_dataSpaceKey);

  public static final AspectKey _ds_data_dataSetKey     = AspectKey.forName("ds_data_dataSet");

  public static final Path                   _ds_data_dataSetPath    = DataServicesContext._dataServicesContextPath
    .add(DataServicesConstants._ds_data_dataSetKey);

  /**
   * From here to the data section's end, the key strings keep a "Key" suffix, for example
   * "ds_data_tablesKey", unlike the keys above. Any lookup by name must keep that suffix.
   */
  public static final AspectKey _ds_data_tablesKey     = AspectKey.forName("ds_data_tablesKey");

  public static final Path                   _ds_data_tablesPath    = DataServicesContext._dataServicesContextPath
    .add(DataServicesConstants._ds_data_tablesKey);

  /**
   * The tables path and the tables list path use different keys, so they are separate nodes under
   * the context.
   */
  public static final AspectKey _ds_data_tablesListKey     = AspectKey.forName("ds_data_tablesListKey");

  public static final Path                   _ds_data_tablesListPath    = DataServicesContext._dataServicesContextPath
    .add(DataServicesConstants._ds_data_tablesListKey);

  /**
   * The operation type, operations and their list variants each have their own key, so each is
   * stored at its own path.
   */
  public static final AspectKey _ds_data_operationTypeKey     = AspectKey.forName("ds_data_operationTypeKey");

  public static final Path                   _ds_data_operationTypePath    = DataServicesContext._dataServicesContextPath
    .add(DataServicesConstants._ds_data_operationTypeKey);

  public static final AspectKey _ds_data_operationsKey     = AspectKey.forName("ds_data_operationsKey");

  public static final Path                   _ds_data_operationsPath    = DataServicesContext._dataServicesContextPath
    .add(DataServicesConstants._ds_data_operationsKey);

  public static final AspectKey _ds_data_operationsListKey     = AspectKey.forName("ds_data_operationsListKey");

  public static final Path                   _ds_data_operationsListPath    = DataServicesContext._dataServicesContextPath
    .add(DataServicesConstants._ds_data_operationsListKey);

  public static final AspectKey _ds_data_operationTypeListKey     = AspectKey.forName("ds_data_operationTypeListKey");

  public static final Path                   _ds_data_operationTypeListPath    = DataServicesContext._dataServicesContextPath
    .add(DataServicesConstants._ds_data_operationTypeListKey);

  // ---------------------------------------- LINEAGE SYSTEMS --------------------------------------
  public static final AspectKey _ds_lineage_userReferenceKey     = AspectKey.forName("ds_lineage_userReference");

  public static final Path                   _ds_lineage_userReferencePath    = DataServicesContext._dataServicesContextPath
    .add(DataServicesConstants._ds_lineage_userReferenceKey);

  /**
   * The lineage operation key strings start with an underscore, for example
   * "_ds_lineage_operations_insert". Any lookup by name must include it.
   */
  public static final AspectKey _ds_lineage_operations_insert     = AspectKey.forName("_ds_lineage_operations_insert");

  public static final Path                   _ds_lineage_operations_insertPath    = DataServicesContext._dataServicesContextPath
    .add(DataServicesConstants._ds_lineage_operations_insert);

  public static final AspectKey _ds_lineage_operations_select     = AspectKey.forName("_ds_lineage_operations_select");

  public static final Path                   _ds_lineage_operations_selectPath    = DataServicesContext._dataServicesContextPath
    .add(DataServicesConstants._ds_lineage_operations_select);

  public static final AspectKey _ds_lineage_operations_update     = AspectKey.forName("_ds_lineage_operations_update");

  public static final Path                   _ds_lineage_operations_updatePath    = DataServicesContext._dataServicesContextPath
    .add(DataServicesConstants._ds_lineage_operations_update);

  public static final AspectKey _ds_lineage_operations_delete     = AspectKey.forName("_ds_lineage_operations_delete");

  public static final Path                   _ds_lineage_operations_deletePath    = DataServicesContext._dataServicesContextPath
    .add(DataServicesConstants._ds_lineage_operations_delete);

  /**
   * Each lineage operation, from insert through to credentials, has its own key and path pair, so
   * settings for one operation sit apart from the others.
   */
  public static final AspectKey _ds_lineage_operations_count     = AspectKey.forName("_ds_lineage_operations_count");

  public static final Path                   _ds_lineage_operations_countPath    = DataServicesContext._dataServicesContextPath
    .add(DataServicesConstants._ds_lineage_operations_count);

  public static final AspectKey _ds_lineage_operations_getChanges     = AspectKey.forName("_ds_lineage_operations_getChanges");

  public static final Path                   _ds_lineage_operations_getChangesPath    = DataServicesContext._dataServicesContextPath
    .add(DataServicesConstants._ds_lineage_operations_getChanges);

  public static final AspectKey _ds_lineage_operations_getCredentials     = AspectKey.forName(
    "_ds_lineage_operations_getCredentials");

  /**
   * This is the last key and path pair. Every path here depends on
   * DataServicesContext._dataServicesContextPath already holding a value when this class loads.
   */
  public static final Path                   _ds_lineage_operations_getCredentialsPath    = DataServicesContext._dataServicesContextPath
    .add(DataServicesConstants._ds_lineage_operations_getCredentials);

}
