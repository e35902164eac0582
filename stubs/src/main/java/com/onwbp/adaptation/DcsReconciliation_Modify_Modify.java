// Stand-in for the host's DcsReconciliation_Modify_Modify: only the members this module calls.
package com.onwbp.adaptation;

public class DcsReconciliation_Modify_Modify
{
}
