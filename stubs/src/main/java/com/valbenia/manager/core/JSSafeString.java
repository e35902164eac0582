// Stand-in for the host's JSSafeString: only the members this module calls.
package com.valbenia.manager.core;

public class JSSafeString
{
}
