// Stand-in for the host's DimensionLevel: only the members this module calls.
package com.valbenia.hierarchy;

public class DimensionLevel
{
}
