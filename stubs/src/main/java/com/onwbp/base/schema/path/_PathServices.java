// Stand-in for the host's _PathServices: only the members this module calls.
package com.onwbp.base.schema.path;

public class _PathServices
{
}
