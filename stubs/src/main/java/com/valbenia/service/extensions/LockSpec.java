// Stand-in for the host's LockSpec: only the members this module calls.
package com.valbenia.service.extensions;

public class LockSpec
{
}
