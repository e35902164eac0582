// Stand-in for the host's InstanceTrigger: only the members this module calls.
package com.valbenia.schema.trigger;

public class InstanceTrigger
{
}
