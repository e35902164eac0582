// Stand-in for the host's GenericComplexObject: only the members this module calls.
package com.onwbp.base.schema.instance;

public class GenericComplexObject
{
}
