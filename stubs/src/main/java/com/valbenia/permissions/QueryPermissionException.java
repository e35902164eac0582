// Stand-in for the host's QueryPermissionException: only the members this module calls.
package com.valbenia.permissions;

public class QueryPermissionException extends RuntimeException
{
}
