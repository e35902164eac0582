// Stand-in for the host's ValueContextInternal: only the members this module calls.
package com.onwbp.adaptation;

public class ValueContextInternal
{
}
