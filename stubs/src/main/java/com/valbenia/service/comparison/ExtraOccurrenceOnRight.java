// Stand-in for the host's ExtraOccurrenceOnRight: only the members this module calls.
package com.valbenia.service.comparison;

public class ExtraOccurrenceOnRight extends com.valbenia.service.comparison.ExtraOccurrence
{
}
