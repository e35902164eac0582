// Stand-in for the host's DimensionLevelConfigurationHelper: only the members this module calls.
package com.valbenia.view.hierarchy.dimension;

public class DimensionLevelConfigurationHelper
{
}
