// Stand-in for the host's SessionPermissions: only the members this module calls.
package com.valbenia.service;

public class SessionPermissions
{
}
