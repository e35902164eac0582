// Stand-in for the host's AfterCreateOccurrenceContext: only the members this module calls.
package com.valbenia.schema.trigger;

public class AfterCreateOccurrenceContext
{
}
