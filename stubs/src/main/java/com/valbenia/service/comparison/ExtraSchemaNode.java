// Stand-in for the host's ExtraSchemaNode: only the members this module calls.
package com.valbenia.service.comparison;

public class ExtraSchemaNode
{
}
