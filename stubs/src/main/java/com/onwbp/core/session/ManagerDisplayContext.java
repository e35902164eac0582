// Stand-in for the host's ManagerDisplayContext: only the members this module calls.
package com.onwbp.core.session;

public interface ManagerDisplayContext
{
}
