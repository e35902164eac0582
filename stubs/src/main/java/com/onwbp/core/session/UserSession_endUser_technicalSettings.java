// Stand-in for the host's UserSession_endUser_technicalSettings: only the members this module calls.
package com.onwbp.core.session;

public class UserSession_endUser_technicalSettings
{
}
