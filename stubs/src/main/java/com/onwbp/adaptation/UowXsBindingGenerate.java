// Stand-in for the host's UowXsBindingGenerate: only the members this module calls.
package com.onwbp.adaptation;

public class UowXsBindingGenerate extends com.onwbp.adaptation.UnitOfWork
{
}
