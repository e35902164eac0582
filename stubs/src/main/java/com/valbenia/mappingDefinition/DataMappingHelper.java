// Stand-in for the host's DataMappingHelper: only the members this module calls.
package com.valbenia.mappingDefinition;

public class DataMappingHelper
{
}
