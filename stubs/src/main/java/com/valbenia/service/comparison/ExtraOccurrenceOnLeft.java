// Stand-in for the host's ExtraOccurrenceOnLeft: only the members this module calls.
package com.valbenia.service.comparison;

public class ExtraOccurrenceOnLeft extends com.valbenia.service.comparison.ExtraOccurrence
{
}
