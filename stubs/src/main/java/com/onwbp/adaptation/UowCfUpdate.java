// Stand-in for the host's UowCfUpdate: only the members this module calls.
package com.onwbp.adaptation;

public class UowCfUpdate extends com.onwbp.adaptation.UnitOfWork
{
}
