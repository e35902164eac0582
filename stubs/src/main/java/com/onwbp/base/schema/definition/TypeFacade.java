// Stand-in for the host's TypeFacade: only the members this module calls.
package com.onwbp.base.schema.definition;

public class TypeFacade
{
}
