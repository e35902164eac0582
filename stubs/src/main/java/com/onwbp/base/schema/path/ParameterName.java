// Stand-in for the host's ParameterName: only the members this module calls.
package com.onwbp.base.schema.path;

public class ParameterName
{
}
