// Stand-in for the host's Adaptation: only the members this module calls.
package com.onwbp.adaptation;

public interface Adaptation
{
}
