// Stand-in for the host's SchemaLocation: only the members this module calls.
package com.valbenia.schema;

public interface SchemaLocation
{
}
