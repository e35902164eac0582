// Stand-in for the host's AcfUserServicePermissions: only the members this module calls.
package com.valbenia.permissions.internal;

public class AcfUserServicePermissions<T>
{
}
