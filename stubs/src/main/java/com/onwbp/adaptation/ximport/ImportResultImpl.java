// Stand-in for the host's ImportResultImpl: only the members this module calls.
package com.onwbp.adaptation.ximport;

public class ImportResultImpl
{
}
