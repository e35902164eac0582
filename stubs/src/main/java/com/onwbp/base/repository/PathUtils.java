// Stand-in for the host's PathUtils: only the members this module calls.
package com.onwbp.base.repository;

public class PathUtils
{
}
