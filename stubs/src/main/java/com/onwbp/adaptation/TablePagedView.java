// Stand-in for the host's TablePagedView: only the members this module calls.
package com.onwbp.adaptation;

public class TablePagedView
{
}
