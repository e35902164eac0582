// Stand-in for the host's DifferenceBetweenInstances: only the members this module calls.
package com.valbenia.service.comparison;

public class DifferenceBetweenInstances extends com.valbenia.service.comparison.Difference
{
}
