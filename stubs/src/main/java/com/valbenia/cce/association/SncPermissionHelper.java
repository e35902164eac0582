// Stand-in for the host's SncPermissionHelper: only the members this module calls.
package com.valbenia.cce.association;

public class SncPermissionHelper
{
}
