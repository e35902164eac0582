// Stand-in for the host's TableRecordsSelection: only the members this module calls.
package com.onwbp.adaptation;

public class TableRecordsSelection
{
}
