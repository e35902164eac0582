// Stand-in for the host's AbstractManagerConstants: only the members this module calls.
package com.onwbp.core.session;

public interface AbstractManagerConstants
{
}
