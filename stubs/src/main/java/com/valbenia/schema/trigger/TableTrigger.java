// Stand-in for the host's TableTrigger: only the members this module calls.
package com.valbenia.schema.trigger;

public class TableTrigger
{
}
