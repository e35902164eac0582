// Stand-in for the host's UowCfCopy: only the members this module calls.
package com.onwbp.adaptation;

public class UowCfCopy extends com.onwbp.adaptation.UnitOfWork
{
}
