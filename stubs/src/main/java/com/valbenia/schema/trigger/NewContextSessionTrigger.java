// Stand-in for the host's NewContextSessionTrigger: only the members this module calls.
package com.valbenia.schema.trigger;

public class NewContextSessionTrigger
{
}
