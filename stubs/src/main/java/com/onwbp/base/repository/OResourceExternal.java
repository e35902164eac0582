// Stand-in for the host's OResourceExternal: only the members this module calls.
package com.onwbp.base.repository;

public class OResourceExternal
{
}
