// Stand-in for the host's TypeTreeFacade: only the members this module calls.
package com.onwbp.base.schema.definition;

public class TypeTreeFacade
{
}
