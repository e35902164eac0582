// Stand-in for the host's DcsReconciliationSourceRemoval: only the members this module calls.
package com.onwbp.adaptation;

public class DcsReconciliationSourceRemoval extends com.onwbp.adaptation.DcsReconciliationStatement
{
}
