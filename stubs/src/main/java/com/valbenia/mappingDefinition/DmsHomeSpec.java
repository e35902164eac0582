// Stand-in for the host's DmsHomeSpec: only the members this module calls.
package com.valbenia.mappingDefinition;

public class DmsHomeSpec
{
}
