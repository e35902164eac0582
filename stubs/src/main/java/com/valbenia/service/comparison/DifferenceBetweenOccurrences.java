// Stand-in for the host's DifferenceBetweenOccurrences: only the members this module calls.
package com.valbenia.service.comparison;

public class DifferenceBetweenOccurrences extends com.valbenia.service.comparison.Difference
{
}
