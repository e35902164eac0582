// Stand-in for the host's LockSpecBridge: only the members this module calls.
package com.valbenia.service.extensions;

public class LockSpecBridge
{
}
