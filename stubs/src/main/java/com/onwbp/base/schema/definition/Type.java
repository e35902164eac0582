// Stand-in for the host's Type: only the members this module calls.
package com.onwbp.base.schema.definition;

public class Type extends com.onwbp.base.schema.definition.TypeAnyURI implements com.onwbp.base.schema.definition.TypeGenericDate
{
}
