// Stand-in for the host's Context: only the members this module calls.
package com.onwbp.base.schema.instance;

public class Context extends com.onwbp.adaptation.ValueContextInternal
{
}
