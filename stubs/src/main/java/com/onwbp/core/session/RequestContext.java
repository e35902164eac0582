// Stand-in for the host's RequestContext: only the members this module calls.
package com.onwbp.core.session;

public class RequestContext
{
}
