// Stand-in for the host's TypeXMLName: only the members this module calls.
package com.onwbp.base.schema.definition;

public class TypeXMLName extends com.onwbp.base.schema.definition.Type
{
}
