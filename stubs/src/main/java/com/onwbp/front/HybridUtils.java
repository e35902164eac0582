// Stand-in for the host's HybridUtils: only the members this module calls.
package com.onwbp.front;

public class HybridUtils
{
}
