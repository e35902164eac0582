// Stand-in for the host's UserSession_FSM_Utils: only the members this module calls.
package com.onwbp.core.session;

public class UserSession_FSM_Utils
{
}
