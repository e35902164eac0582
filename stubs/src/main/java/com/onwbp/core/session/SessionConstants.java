// Stand-in for the host's SessionConstants: only the members this module calls.
package com.onwbp.core.session;

public interface SessionConstants
{
}
