// Stand-in for the host's SchemaInModuleName: only the members this module calls.
package com.onwbp.base.schema.definition;

public interface SchemaInModuleName extends com.onwbp.base.schema.definition.SchemaName, com.valbenia.schema.SchemaLocation
{
}
