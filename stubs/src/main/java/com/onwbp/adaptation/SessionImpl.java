// Stand-in for the host's SessionImpl: only the members this module calls.
package com.onwbp.adaptation;

public class SessionImpl extends com.valbenia.service.Session
{
}
