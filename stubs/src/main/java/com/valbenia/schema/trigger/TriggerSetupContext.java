// Stand-in for the host's TriggerSetupContext: only the members this module calls.
package com.valbenia.schema.trigger;

public class TriggerSetupContext
{
}
