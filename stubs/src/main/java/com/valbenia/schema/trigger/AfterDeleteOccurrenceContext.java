// Stand-in for the host's AfterDeleteOccurrenceContext: only the members this module calls.
package com.valbenia.schema.trigger;

public class AfterDeleteOccurrenceContext
{
}
