// Stand-in for the host's SessionLayer: only the members this module calls.
package com.onwbp.adaptation;

public class SessionLayer
{
	public static com.onwbp.adaptation.SessionLayer createForUI(com.onwbp.adaptation.AuthenticationMethod authenticationMethod, java.lang.String string)
	{
		return null;
	}
}
