// Stand-in for the host's DifferenceBetweenTables: only the members this module calls.
package com.valbenia.service.comparison;

public class DifferenceBetweenTables extends com.valbenia.service.comparison.Difference
{
}
