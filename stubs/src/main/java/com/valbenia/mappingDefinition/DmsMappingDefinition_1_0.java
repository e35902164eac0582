// Stand-in for the host's DmsMappingDefinition_1_0: only the members this module calls.
package com.valbenia.mappingDefinition;

public class DmsMappingDefinition_1_0
{
}
