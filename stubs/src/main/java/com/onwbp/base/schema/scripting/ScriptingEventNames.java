// Stand-in for the host's ScriptingEventNames: only the members this module calls.
package com.onwbp.base.schema.scripting;

import com.onwbp.core.fsm.EventName;

public class ScriptingEventNames
{
	public static final EventName scripts_main = null;

	public static final EventName startCreateScriptConstraint = null;

	public static final EventName start_predicate_configuration = null;

	public static final EventName scripts_refresh_tree = null;

	public static final EventName scripts_services = null;

	public static final EventName cancelScriptCreation = null;

	public static final EventName start_documentation_configuration = null;

	public static final EventName start_message_configuration = null;

	public static final EventName scripts_delete = null;

	public static final EventName scripts_duplicate = null;

	public static final EventName saveScriptAndClose = null;

	public static final EventName saveScript = null;

	public static final EventName cancelAndReturnToRecord = null;
}
