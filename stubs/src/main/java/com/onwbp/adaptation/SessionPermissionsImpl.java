// Stand-in for the host's SessionPermissionsImpl: only the members this module calls.
package com.onwbp.adaptation;

public class SessionPermissionsImpl
{
}
