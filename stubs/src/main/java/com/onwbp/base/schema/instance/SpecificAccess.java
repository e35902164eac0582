// Stand-in for the host's SpecificAccess: only the members this module calls.
package com.onwbp.base.schema.instance;

public interface SpecificAccess
{
}
