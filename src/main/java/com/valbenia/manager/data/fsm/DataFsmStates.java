/*
 * Defines the state keys and paths for the data area of the session state machine. Each path
 * extends its parent's path by one key, so the paths must mirror the nesting that FSMData builds.
 */
package com.valbenia.manager.data.fsm;

import com.onwbp.core.fsm.StateKey;
import com.onwbp.core.fsm.StatePath;
import com.valbenia.manager.core.fsm.MainFsmStates;

public interface DataFsmStates
{
	public static final StateKey sk_data_root												= StateKey.forName("data_root");
	/**
	 * Rooted under the signed-in session state. Every other path here descends from it, so
	 * changing this moves the whole data area.
	 */
	public static final StatePath sp_data_root												= MainFsmStates.sp_sessionIn.addKey(sk_data_root);

	public static final StateKey sk_data_main												= StateKey.forName("data_main");
	public static final StatePath sp_data_main												= sp_data_root.addKey(sk_data_main);

	public static final StateKey sk_data_instanceDuplication_mode							= StateKey.forName("data_instanceDuplication_mode");
	/**
	 * Duplication mode is a sibling of data_main, directly under data_root, not nested inside it.
	 */
	public static final StatePath sp_data_instanceDuplication_mode							= sp_data_root.addKey(sk_data_instanceDuplication_mode);

	public static final StateKey sk_data_instanceOptimizeAndRefactorRoot					= StateKey.forName("data_instanceOptimizeAndRefactorRoot");
	public static final StatePath sp_data_instanceOptimizeAndRefactorRoot					= sp_data_root.addKey(sk_data_instanceOptimizeAndRefactorRoot);

	public static final StateKey sk_data_instanceOptimizeAndRefactorMain					= StateKey.forName("data_instanceOptimizeAndRefactorMain");
	/**
	 * Main, Wait and Execute all sit under the optimize-and-refactor root. For example, this path
	 * is the session path, plus data_root, plus data_instanceOptimizeAndRefactorRoot, plus
	 * data_instanceOptimizeAndRefactorMain.
	 */
	public static final StatePath sp_data_instanceOptimizeAndRefactorMain					= sp_data_instanceOptimizeAndRefactorRoot.addKey(sk_data_instanceOptimizeAndRefactorMain);

	public static final StateKey sk_data_instanceOptimizeAndRefactorWait					= StateKey.forName("data_instanceOptimizeAndRefactorWait");
	public static final StatePath sp_data_instanceOptimizeAndRefactorWait					= sp_data_instanceOptimizeAndRefactorRoot.addKey(sk_data_instanceOptimizeAndRefactorWait);

	public static final StateKey sk_data_instanceOptimizeAndRefactorExecute					= StateKey.forName("data_instanceOptimizeAndRefactorExecute");
	public static final StatePath sp_data_instanceOptimizeAndRefactorExecute				= sp_data_instanceOptimizeAndRefactorRoot.addKey(sk_data_instanceOptimizeAndRefactorExecute);

}
