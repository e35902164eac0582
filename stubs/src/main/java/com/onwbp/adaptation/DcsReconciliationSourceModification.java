// Stand-in for the host's DcsReconciliationSourceModification: only the members this module calls.
package com.onwbp.adaptation;

public class DcsReconciliationSourceModification extends com.onwbp.adaptation.DcsReconciliationStatement
{
}
