// Stand-in for the host's SessionInfo: only the members this module calls.
package com.onwbp.core.session;

public class SessionInfo
{
}
