/*
 * Declares the state keys and state paths of the data-services state machine. Each key is made
 * from a name string, and each path appends a key to its parent's path. The paths therefore mirror
 * the hierarchy FSMDataServices builds: a root under the session-in state, eight children of the
 * root, and sub-steps under the data, lineage and custom composites. FSMDataServices passes the
 * keys when it adds states and uses the paths to position itself and to target transitions.
 */
package com.valbenia.manager.dataservices.fsm;

import com.onwbp.core.fsm.StateKey;
import com.onwbp.core.fsm.StatePath;
import com.valbenia.manager.core.fsm.MainFsmStates;

public interface DataServicesFsmStates {

    /**
     * Root of the whole tree. Its path hangs off MainFsmStates.sp_sessionIn, so FSMDataServices
     * must position at sp_sessionIn before adding this key for the declared path to match the real
     * state.
     */
    public static final StateKey sk_dataServices_root = StateKey.forName("dataServices_root");
    public static final StatePath sp_dataServices_root = MainFsmStates.sp_sessionIn.addKey(sk_dataServices_root);
    
    /**
     * The eight direct children of the root. Each path is built from sp_dataServices_root, which
     * must be declared above them because Java rejects a simple-name forward reference in these
     * initializers.
     */
    public static final StateKey sk_dataServices_data = StateKey.forName("dataServices_data");
    public static final StatePath sp_dataServices_data = sp_dataServices_root.addKey(sk_dataServices_data);
    public static final StateKey sk_dataServices_dataSpace =	StateKey.forName("dataServices_dataSpace");
    public static final StatePath sp_dataServices_dataSpace= sp_dataServices_root.addKey(sk_dataServices_dataSpace);
    public static final StateKey sk_dataServices_workflow =	StateKey.forName("dataServices_workflow");
    public static final StatePath sp_dataServices_workflow= sp_dataServices_root.addKey(sk_dataServices_workflow);   
    public static final StateKey sk_dataServices_directory =	StateKey.forName("dataServices_directory");
    public static final StatePath sp_dataServices_directory= sp_dataServices_root.addKey(sk_dataServices_directory);   
    public static final StateKey sk_dataServices_custom =	StateKey.forName("dataServices_custom");
    public static final StatePath sp_dataServices_custom= sp_dataServices_root.addKey(sk_dataServices_custom);   
    public static final StateKey sk_dataServices_lineage =	StateKey.forName("dataServices_lineage");
    public static final StatePath sp_dataServices_lineage= sp_dataServices_root.addKey(sk_dataServices_lineage);   
    public static final StateKey sk_dataServices_administration = StateKey.forName("dataServices_administration");
    public static final StatePath sp_dataServices_administration = sp_dataServices_root.addKey(sk_dataServices_administration);
    public static final StateKey sk_dataServices_WSDL_download =	StateKey.forName("dataServices_WSDL_download");
    public static final StatePath sp_dataServices_WSDL_download= sp_dataServices_root.addKey(sk_dataServices_WSDL_download);   
 
    /**
     * Steps of the data composite: main, tables and summary. FSMDataServices adds them after it
     * positions at sp_dataServices_data.
     */
    public static final StateKey sk_dataServices_data_main = StateKey.forName("dataServices_data_main");
    public static final StatePath sp_dataServices_data_main = sp_dataServices_data.addKey(sk_dataServices_data_main);
    public static final StateKey sk_dataServices_data_tables = StateKey.forName("dataServices_data_tables");
    public static final StatePath sp_dataServices_data_tables = sp_dataServices_data.addKey(sk_dataServices_data_tables);
    public static final StateKey sk_dataServices_data_summary = StateKey.forName("dataServices_data_summary");
    public static final StatePath sp_dataServices_data_summary = sp_dataServices_data.addKey(sk_dataServices_data_summary);
    
    /**
     * Steps of the lineage composite, in the order the user walks them: user, targetContent,
     * tablesOperations, summary.
     */
    public static final StateKey sk_dataServices_lineage_user = StateKey.forName("dataServices_lineage_user");
    public static final StatePath sp_dataServices_lineage_user = sp_dataServices_lineage.addKey(sk_dataServices_lineage_user);
    public static final StateKey sk_dataServices_lineage_targetContent = StateKey.forName("dataServices_lineage_targetContent");
    public static final StatePath sp_dataServices_lineage_targetContent = sp_dataServices_lineage.addKey(sk_dataServices_lineage_targetContent);
    public static final StateKey sk_dataServices_lineage_tablesOperations = StateKey.forName("dataServices_lineage_tablesOperations");
    public static final StatePath sp_dataServices_lineage_tablesOperations = sp_dataServices_lineage.addKey(sk_dataServices_lineage_tablesOperations);
    public static final StateKey sk_dataServices_lineage_summary = StateKey.forName("dataServices_lineage_summary");
    public static final StatePath sp_dataServices_lineage_summary = sp_dataServices_lineage.addKey(sk_dataServices_lineage_summary);
  
    /**
     * The custom composite has only two steps, main and summary.
     */
    public static final StateKey sk_dataServices_custom_main = StateKey.forName("dataServices_custom_main");
    public static final StatePath sp_dataServices_custom_main = sp_dataServices_custom.addKey(sk_dataServices_custom_main);
    public static final StateKey sk_dataServices_custom_summary = StateKey.forName("dataServices_custom_summary");
    public static final StatePath sp_dataServices_custom_summary = sp_dataServices_custom.addKey(sk_dataServices_custom_summary);
 
}
