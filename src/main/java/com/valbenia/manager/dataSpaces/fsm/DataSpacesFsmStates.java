/*
 * Declares state keys and paths for the data spaces sub-FSM. Each path is built by appending a key
 * to a parent path. The root therefore sits under the main FSM's session state, and the five other
 * states are siblings directly under that root. FSMDataSpaces creates states from the keys and
 * positions itself with the paths, so a key and its path must change together.
 */
package com.valbenia.manager.dataSpaces.fsm;

import com.onwbp.core.fsm.StateKey;
import com.onwbp.core.fsm.StatePath;
import com.valbenia.manager.core.fsm.MainFsmStates;

/**
 * Lists all states used in Data Spaces Management sub Fsm
 */
public interface DataSpacesFsmStates {

    StateKey sk_dataSpaces_root = StateKey.forName("dataSpaces_root");
    /**
     * Depends on MainFsmStates.sp_sessionIn being initialised first, because every later path here
     * extends this one.
     */
    StatePath sp_dataSpaces_root = MainFsmStates.sp_sessionIn.addKey(sk_dataSpaces_root);

    StateKey sk_dataSpaces_main = StateKey.forName("dataSpaces_main");
    /**
     * For example, this resolves as sessionIn, then dataSpaces_root, then dataSpaces_main.
     */
    StatePath sp_dataSpaces_main = sp_dataSpaces_root.addKey(sk_dataSpaces_main);

    StateKey sk_dataSpaces_branchCreation = StateKey.forName("dataSpaces_branchCreation");
    StatePath sp_dataSpaces_branchCreation = sp_dataSpaces_root.addKey(sk_dataSpaces_branchCreation);

    StateKey sk_dataSpaces_compare_selectDataSpace = StateKey.forName("dataSpaces_compare_selectDataSpace");
    StatePath sp_dataSpaces_compare_selectDataSpace = sp_dataSpaces_root.addKey(sk_dataSpaces_compare_selectDataSpace);

    StateKey sk_dataSpaces_homeValidationReport = StateKey.forName("dataSpaces_homeValidationReport");
    StatePath sp_dataSpaces_homeValidationReport = sp_dataSpaces_root.addKey(sk_dataSpaces_homeValidationReport);

    StateKey sk_dataSpaces_archive_confirmImport = StateKey.forName("dataSpaces_archive_confirmImport");
    StatePath sp_dataSpaces_archive_confirmImport = sp_dataSpaces_root.addKey(sk_dataSpaces_archive_confirmImport);

}
