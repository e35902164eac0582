// Stand-in for the host's ScriptingEventNames: only the members this module calls.
package com.onwbp.base.schema.scripting;

import com.onwbp.core.fsm.EventName;

public class ScriptingEventNames
{
	public static final EventName scripts_main = EventName.forName("scripts_main");

	public static final EventName startCreateScriptConstraint = EventName.forName("startCreateScriptConstraint");

	public static final EventName start_predicate_configuration = EventName.forName("start_predicate_configuration");

	public static final EventName scripts_refresh_tree = EventName.forName("scripts_refresh_tree");

	public static final EventName scripts_services = EventName.forName("scripts_services");

	public static final EventName cancelScriptCreation = EventName.forName("cancelScriptCreation");

	public static final EventName start_documentation_configuration = EventName.forName("start_documentation_configuration");

	public static final EventName start_message_configuration = EventName.forName("start_message_configuration");

	public static final EventName scripts_delete = EventName.forName("scripts_delete");

	public static final EventName scripts_duplicate = EventName.forName("scripts_duplicate");

	public static final EventName saveScriptAndClose = EventName.forName("saveScriptAndClose");

	public static final EventName saveScript = EventName.forName("saveScript");

	public static final EventName cancelAndReturnToRecord = EventName.forName("cancelAndReturnToRecord");
}
