// Stand-in for the host's AuthenticationMethod: only the members this module calls.
package com.onwbp.adaptation;

public class AuthenticationMethod
{
	public static final AuthenticationMethod TOKEN = new AuthenticationMethod();
}
