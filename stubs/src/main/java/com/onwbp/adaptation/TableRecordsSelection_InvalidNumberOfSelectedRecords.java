// Stand-in for the host's TableRecordsSelection_InvalidNumberOfSelectedRecords: only the members this module calls.
package com.onwbp.adaptation;

public class TableRecordsSelection_InvalidNumberOfSelectedRecords extends RuntimeException
{
}
