// Stand-in for the host's AfterModifyOccurrenceContext: only the members this module calls.
package com.valbenia.schema.trigger;

public class AfterModifyOccurrenceContext
{
}
