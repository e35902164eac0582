// Stand-in for the host's SchemaName: only the members this module calls.
package com.onwbp.base.schema.definition;

public interface SchemaName extends com.valbenia.schema.SchemaLocation
{
}
