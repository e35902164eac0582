// Stand-in for the host's DcsReconciliation_Add_Add: only the members this module calls.
package com.onwbp.adaptation;

public class DcsReconciliation_Add_Add
{
}
