// Stand-in for the host's DcsReconciliationSourceAddition: only the members this module calls.
package com.onwbp.adaptation;

public class DcsReconciliationSourceAddition extends com.onwbp.adaptation.DcsReconciliationStatement
{
}
