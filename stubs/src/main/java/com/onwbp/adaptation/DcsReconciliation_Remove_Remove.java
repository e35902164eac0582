// Stand-in for the host's DcsReconciliation_Remove_Remove: only the members this module calls.
package com.onwbp.adaptation;

public class DcsReconciliation_Remove_Remove
{
}
