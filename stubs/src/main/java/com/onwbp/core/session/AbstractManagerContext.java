// Stand-in for the host's AbstractManagerContext: only the members this module calls.
package com.onwbp.core.session;

public class AbstractManagerContext extends com.onwbp.core.session.SessionContext
{
}
