// Stand-in for the host's DataMappingHelperForUI: only the members this module calls.
package com.valbenia.mappingDefinition;

public class DataMappingHelperForUI
{
}
