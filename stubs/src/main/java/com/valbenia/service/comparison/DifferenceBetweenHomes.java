// Stand-in for the host's DifferenceBetweenHomes: only the members this module calls.
package com.valbenia.service.comparison;

public class DifferenceBetweenHomes extends com.valbenia.service.comparison.Difference
{
}
