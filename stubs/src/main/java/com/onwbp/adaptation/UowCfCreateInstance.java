// Stand-in for the host's UowCfCreateInstance: only the members this module calls.
package com.onwbp.adaptation;

public class UowCfCreateInstance extends com.onwbp.adaptation.UnitOfWork
{
}
