// Stand-in for the host's DynamicSchemaObject: only the members this module calls.
package com.valbenia.schema.dynamic.internal;

public class DynamicSchemaObject
{
}
