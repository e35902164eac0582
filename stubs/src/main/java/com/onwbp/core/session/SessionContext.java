// Stand-in for the host's SessionContext: only the members this module calls.
package com.onwbp.core.session;

public class SessionContext
{
}
