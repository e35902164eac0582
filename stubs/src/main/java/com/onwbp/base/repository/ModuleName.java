// Stand-in for the host's ModuleName: only the members this module calls.
package com.onwbp.base.repository;

public class ModuleName
{
}
