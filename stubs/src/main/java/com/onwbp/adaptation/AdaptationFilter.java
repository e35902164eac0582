// Stand-in for the host's AdaptationFilter: only the members this module calls.
package com.onwbp.adaptation;

public interface AdaptationFilter
{
	/**
	 * accept is a default method returning false in this stub, so implementers need not override
	 * it; in the real interface it is abstract.
	 */
	default boolean accept(Adaptation adaptation)
	{
		return false;
	}
}
