// Stand-in for the host's zzcB: only the members this module calls.
package com.onwbp.base.schema.definition;

public class zzcB
{
}
