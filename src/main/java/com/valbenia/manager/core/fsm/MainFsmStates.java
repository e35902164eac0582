/*
 * Declares the state keys and state paths of the session's finite state machine as interface
 * constants, each key paired with a path built by appending it to a parent path. The paths form a
 * tree under StatePath.Top with four top-level branches (sessionOut, sessionIn, other and
 * externalSession_Exit), plus deeper levels for multi-step flows such as table export, archive
 * import and dataset creation. Interface fields are initialized in declaration order, and Java
 * rejects a forward reference by simple name in an initializer, so every parent path must be
 * declared above the paths that extend it.
 */
package com.valbenia.manager.core.fsm;

import com.onwbp.core.fsm.StateKey;
import com.onwbp.core.fsm.StatePath;

/**
 *
 * Interface grouping all the state path of the session finite states machine.
 * <br> Each constant defines a state associated to the step for which it is used.
 *
 */
public interface MainFsmStates
{

  // Special States

  public static final StateKey sk_sessionOut = StateKey.forName("sessionOut");
  /**
   * Top-level branch directly under StatePath.Top; the sessionOut* paths further down are its
   * children, e.g. sp_sessionOutLogin is Top, then sessionOut, then sessionOutLogin.
   */
  public static final StatePath sp_sessionOut = StatePath.Top.addKey(sk_sessionOut);

  public static final StateKey sk_sessionIn = StateKey.forName("sessionIn");
  /**
   * Top-level branch that parents most of the in-session steps below, from token entry and
   * validation reports to the archive, dataset creation and user service flows.
   */
  public static final StatePath sp_sessionIn = StatePath.Top.addKey(sk_sessionIn);

  public static final StateKey sk_other = StateKey.forName("other");
  /**
   * Top-level branch collecting the timeout, access-denied, fatal-error, tool-unavailable and
   * out-of-sequence states declared below.
   */
  public static final StatePath sp_other = StatePath.Top.addKey(sk_other);

  public static final StateKey sk_externalSession_Exit = StateKey.forName("externalSession_Exit");
  /**
   * Top-level branch with exactly two children, the normal exit and the exit on error declared
   * just after it.
   */
  public static final StatePath sp_externalSession_Exit = StatePath.Top.addKey(sk_externalSession_Exit);

  public static final StateKey sk_externalSession_ExitNormal = StateKey.forName("externalSession_ExitNormal");
  public static final StatePath sp_externalSession_ExitNormal = sp_externalSession_Exit.addKey(sk_externalSession_ExitNormal);

  public static final StateKey sk_externalSession_ExitOnError = StateKey.forName("externalSession_ExitOnError");
  public static final StatePath sp_externalSession_ExitOnError = sp_externalSession_Exit.addKey(sk_externalSession_ExitOnError);

  public static final StateKey sk_externalSession_timeout = StateKey.forName("externalSession_timeout");
  /**
   * Despite the externalSession prefix, this path hangs under sp_other, not under
   * sp_externalSession_Exit, making it a sibling of the generic timeout and error states.
   */
  public static final StatePath sp_externalSession_timeout = sp_other.addKey(sk_externalSession_timeout);

  public static final StateKey sk_accessDenied = StateKey.forName("accessDenied");
  public static final StatePath sp_accessDenied = sp_other.addKey(sk_accessDenied);

  /**
   * Uses the library's predefined StateKey.TimeOut constant instead of a forName key;
   * sk_fatalError and sk_outOfSequence do the same with FatalError and OutOfSequence.
   */
  public static final StateKey sk_timeout= StateKey.TimeOut;
  public static final StatePath sp_other_timeout = sp_other.addKey(sk_timeout);

  public static final StateKey sk_fatalError = StateKey.FatalError;
  public static final StatePath sp_fatalError = sp_other.addKey(sk_fatalError);

  public static final StateKey sk_externalSession_fatalError = StateKey.forName("externalSession_fatalError");
  /**
   * Sits beside sp_fatalError under sp_other, so the external-session fatal error has its own
   * state rather than sharing the generic one.
   */
  public static final StatePath sp_externalSession_fatalError = sp_other.addKey(sk_externalSession_fatalError);

  public static final StateKey sk_toolUnavailable = StateKey.forName("toolUnavailable");
  /**
   * Another leaf of sp_other, reached through the same branch as the error states.
   */
  public static final StatePath sp_toolUnavailable = sp_other.addKey(sk_toolUnavailable);

  public static final StateKey sk_outOfSequence = StateKey.OutOfSequence;
  /**
   * Placed under sp_other like the timeout and fatal error, using the library's own OutOfSequence
   * key.
   */
  public static final StatePath sp_outOfSequence = sp_other.addKey(sk_outOfSequence);

  // logging in FSM
  public static final StateKey sk_sessionOutInvalidBrowser = StateKey.forName("sessionOutInvalidBrowser");
  /**
   * First of the sessionOut children; all of them extend sp_sessionOut, which therefore has to
   * stay declared above this block.
   */
  public static final StatePath sp_sessionOutInvalidBrowser = sp_sessionOut.addKey(sk_sessionOutInvalidBrowser);

  public static final StateKey sk_sessionOutLogin = StateKey.forName("sessionOutLogin");
  public static final StatePath sp_sessionOutLogin = sp_sessionOut.addKey(sk_sessionOutLogin);

  public static final StateKey sk_sessionOutLoggedOut = StateKey.forName("sessionOutLoggedOut");
  public static final StatePath sp_sessionOutLoggedOut = sp_sessionOut.addKey(sk_sessionOutLoggedOut);

  public static final StateKey sk_sessionOutDataSpaceMerged = StateKey.forName("sessionOutDataSpaceMerged");
  public static final StatePath sp_sessionOutDataSpaceMerged = sp_sessionOut.addKey(sk_sessionOutDataSpaceMerged);

  public static final StateKey sk_sessionOutRecordDeleted = StateKey.forName("sessionOutRecordDeleted");
  public static final StatePath sp_sessionOutRecordDeleted = sp_sessionOut.addKey(sk_sessionOutRecordDeleted);

  public static final StateKey sk_sessionOutRemindPassword = StateKey.forName("sessionOutRemindPassword");
  public static final StatePath sp_sessionOutRemindPassword = sp_sessionOut.addKey(sk_sessionOutRemindPassword);

  public static final StateKey sk_sessionOutChangePassword = StateKey.forName("sessionOutChangePassword");
  public static final StatePath sp_sessionOutChangePassword = sp_sessionOut.addKey(sk_sessionOutChangePassword);

  public static final StateKey sk_sessionOutPasswordReminded = StateKey.forName("sessionOutPasswordReminded");
  public static final StatePath sp_sessionOutPasswordReminded = sp_sessionOut.addKey(sk_sessionOutPasswordReminded);

  public static final StateKey sk_sessionOutUserBackup = StateKey.forName("sessionOutUserBackup");
  public static final StatePath sp_sessionOutUserBackup = sp_sessionOut.addKey(sk_sessionOutUserBackup);


  /**
   * The token state lives under sessionIn, while its access-denied counterpart just below lives
   * under sp_other.
   */
  public static final StateKey sk_sessionIn_token = StateKey.forName("sessionIn_token");
  public static final StatePath sp_sessionIn_token = sp_sessionIn.addKey(sk_sessionIn_token);

  /**
   * Kept in the sp_other branch with the other denial and error states, not next to
   * sp_sessionIn_token.
   */
  public static final StateKey sk_accessDenied_token = StateKey.forName("accessDenied_token");
  public static final StatePath sp_accessDenied_token = sp_other.addKey(sk_accessDenied_token);

  /**
   * Six validation states follow, a report and a wait state for each of dataset, table and record,
   * all direct children of sp_sessionIn; key strings are used exactly as written, and this one
   * spells dataSet while the wait key spells dataset.
   */
  public static final StateKey sk_validation_dataSet_report = StateKey.forName("validation_dataSet_report");
  public static final StatePath sp_validation_dataSet_report = sp_sessionIn.addKey(sk_validation_dataSet_report);

  public static final StateKey sk_validation_table_report = StateKey.forName("validation_table_report");
  public static final StatePath sp_validation_table_report = sp_sessionIn.addKey(sk_validation_table_report);

  public static final StateKey sk_validation_record_report = StateKey.forName("validation_record_report");
  public static final StatePath sp_validation_record_report = sp_sessionIn.addKey(sk_validation_record_report);

  public static final StateKey sk_validation_dataset_wait = StateKey.forName("validation_dataset_wait");
  public static final StatePath sp_validation_dataset_wait = sp_sessionIn.addKey(sk_validation_dataset_wait);

  public static final StateKey sk_validation_table_wait = StateKey.forName("validation_table_wait");
  public static final StatePath sp_validation_table_wait = sp_sessionIn.addKey(sk_validation_table_wait);

  public static final StateKey sk_validation_record_wait = StateKey.forName("validation_record_wait");
  public static final StatePath sp_validation_record_wait = sp_sessionIn.addKey(sk_validation_record_wait);

  /**
   * Direct child of sp_sessionIn, alongside the validation states.
   */
  public static final StateKey sk_record_unavailable = StateKey.forName("record_unavailable");
  public static final StatePath sp_record_unavailable = sp_sessionIn.addKey(sk_record_unavailable);

  public static final StateKey sk_snc_link_record = StateKey.forName("snc_link_record");
  public static final StatePath sp_snc_link_record = sp_sessionIn.addKey(sk_snc_link_record);

  public static final StateKey sk_table_import = StateKey.forName("table_import");
  public static final StatePath sp_table_import = sp_sessionIn.addKey(sk_table_import);

  /**
   * Parent of the two export steps below, so sp_table_export_main is Top, then sessionIn, then
   * table_export, then table_export_main.
   */
  public static final StateKey sk_table_export = StateKey.forName("table_export");
  public static final StatePath sp_table_export = sp_sessionIn.addKey(sk_table_export);

  public static final StateKey sk_table_export_main = StateKey.forName("table_export_main");
  public static final StatePath sp_table_export_main = sp_table_export.addKey(sk_table_export_main);

  public static final StateKey sk_table_export_result = StateKey.forName("table_export_result");
  public static final StatePath sp_table_export_result = sp_table_export.addKey(sk_table_export_result);

  public static final StateKey sk_table_massUpdate = StateKey.forName("table_massUpdate");
  public static final StatePath sp_table_massUpdate = sp_sessionIn.addKey(sk_table_massUpdate);

  /**
   * Declared as a sibling of sp_table_massUpdate directly under sp_sessionIn, not as its child.
   */
  public static final StateKey sk_table_massUpdate_report = StateKey.forName("table_massUpdate_report");
  public static final StatePath sp_table_massUpdate_report = sp_sessionIn.addKey(sk_table_massUpdate_report);

  public static final StateKey sk_viewsConfiguration = StateKey.forName("viewsConfiguration");
  public static final StatePath sp_viewsConfiguration = sp_sessionIn.addKey(sk_viewsConfiguration);

  public static final StateKey sk_viewsConfiguration_manager = StateKey.forName("viewsConfiguration_manager");
  /**
   * This path extends sp_sessionIn, not sp_viewsConfiguration, and has its own child below;
   * documentation, dimension and advancedProperties are the children of sp_viewsConfiguration.
   */
  public static final StatePath sp_viewsConfiguration_manager = sp_sessionIn.addKey(sk_viewsConfiguration_manager);

  public static final StateKey sk_viewsConfiguration_manager_main = StateKey.forName("viewsConfiguration_manager_main");
  public static final StatePath sp_viewsConfiguration_manager_main = sp_viewsConfiguration_manager.addKey(sk_viewsConfiguration_manager_main);

  public static final StateKey sk_viewsConfiguration_documentation = StateKey.forName("viewsConfiguration_documentation");
  public static final StatePath sp_viewsConfiguration_documentation = sp_viewsConfiguration.addKey(sk_viewsConfiguration_documentation);

  public static final StateKey sk_viewsConfiguration_dimension = StateKey.forName("viewsConfiguration_dimension");
  public static final StatePath sp_viewsConfiguration_dimension = sp_viewsConfiguration.addKey(sk_viewsConfiguration_dimension);

  public static final StateKey sk_viewsConfiguration_advancedProperties = StateKey.forName("viewsConfiguration_advancedProperties");
  public static final StatePath sp_viewsConfiguration_advancedProperties = sp_viewsConfiguration.addKey(sk_viewsConfiguration_advancedProperties);

  /**
   * Direct child of sp_sessionIn with no sub-steps.
   */
  public static final StateKey sk_comparator_main = StateKey.forName("comparator_main");
  public static final StatePath sp_comparator_main = sp_sessionIn.addKey(sk_comparator_main);

  public static final StateKey sk_mdmComponent = StateKey.forName("mdmComponent");
  public static final StatePath sp_mdmComponent = sp_sessionIn.addKey(sk_mdmComponent);

  /**
   * Shares the key name "archive_selectLocation" with sk_archive_import_selectLocation; only the
   * paths differ, Top, sessionIn, archive_selectLocation here versus one level deeper under
   * archive_import_root, so compare paths, not keys, to tell them apart.
   */
  public static final StateKey sk_archive_export_selectLocation = StateKey.forName("archive_selectLocation");
  public static final StatePath sp_archive_export_selectLocation = sp_sessionIn.addKey(sk_archive_export_selectLocation);

  // import archive steps
  public static final StateKey sk_archive_import_root = StateKey.forName("archive_import_root");
  /**
   * Root of the three archive import steps declared next: select location, define change set and
   * final step.
   */
  public static final StatePath sp_archive_import_root = sp_sessionIn.addKey(sk_archive_import_root);

  public static final StateKey sk_archive_import_selectLocation = StateKey.forName("archive_selectLocation");
  public static final StatePath sp_archive_import_selectLocation = sp_archive_import_root.addKey(sk_archive_import_selectLocation);

  public static final StateKey sk_archive_import_defineChangeSet = StateKey.forName("archive_import_defineChangeSet");
  public static final StatePath sp_archive_import_defineChangeSet = sp_archive_import_root.addKey(sk_archive_import_defineChangeSet);

  public static final StateKey sk_archive_import_finalStep = StateKey.forName("archive_import_finalStep");
  public static final StatePath sp_archive_import_finalStep = sp_archive_import_root.addKey(sk_archive_import_finalStep);

  // version creation Steps
  public static final StateKey sk_versionCreation = StateKey.forName("versionCreation");
  /**
   * Single-state flow directly under sp_sessionIn, with no child steps.
   */
  public static final StatePath sp_versionCreation = sp_sessionIn.addKey(sk_versionCreation);

  // dataset creation steps
  public static final StateKey sk_dataSetCreation_root = StateKey.forName("dataSetCreation_root");
  /**
   * Root of the six dataset creation steps below: mode, schema URI, schema repository, schema
   * publication, schema path in module and final step.
   */
  public static final StatePath sp_dataSetCreation_root = sp_sessionIn.addKey(sk_dataSetCreation_root);

  public static final StateKey sk_dataSetCreation_mode = StateKey.forName("dataSetCreation_mode");
  public static final StatePath sp_dataSetCreation_mode = sp_dataSetCreation_root.addKey(sk_dataSetCreation_mode);

  public static final StateKey sk_dataSetCreation_schemaURI = StateKey.forName("dataSetCreation_schemaURI");
  public static final StatePath sp_dataSetCreation_schemaURI = sp_dataSetCreation_root.addKey(sk_dataSetCreation_schemaURI);

  public static final StateKey sk_dataSetCreation_schemaRepository = StateKey.forName("dataSetCreation_schemaRepository");
  public static final StatePath sp_dataSetCreation_schemaRepository = sp_dataSetCreation_root.addKey(sk_dataSetCreation_schemaRepository);

  public static final StateKey sk_dataSetCreation_schemaPublication = StateKey.forName("dataSetCreation_schemaPublication");
  public static final StatePath sp_dataSetCreation_schemaPublication = sp_dataSetCreation_root.addKey(sk_dataSetCreation_schemaPublication);

  public static final StateKey sk_dataSetCreation_schemaPathInModule = StateKey.forName("dataSetCreation_schemaPathInModule");
  public static final StatePath sp_dataSetCreation_schemaPathInModule = sp_dataSetCreation_root.addKey(sk_dataSetCreation_schemaPathInModule);

  public static final StateKey sk_dataSetCreation_finalStep = StateKey.forName("dataSetCreation_finalStep");
  public static final StatePath sp_dataSetCreation_finalStep = sp_dataSetCreation_root.addKey(sk_dataSetCreation_finalStep);

  // user service Steps
  public static final StateKey sk_user_service = StateKey.forName("user_service");
  /**
   * Direct child of sp_sessionIn with no sub-steps.
   */
  public static final StatePath sp_user_service = sp_sessionIn.addKey(sk_user_service);

  // hri link record Steps
  public static final StateKey sk_hriLinkRecord = StateKey.forName("hriLinkRecord");
  /**
   * Last in-session state, again a direct child of sp_sessionIn.
   */
  public static final StatePath sp_hriLinkRecord = sp_sessionIn.addKey(sk_hriLinkRecord);

}
