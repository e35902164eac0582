// Stand-in for the host's ExtraOccurrence: only the members this module calls.
package com.valbenia.service.comparison;

public class ExtraOccurrence
{
}
