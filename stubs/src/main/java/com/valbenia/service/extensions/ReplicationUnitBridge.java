// Stand-in for the host's ReplicationUnitBridge: only the members this module calls.
package com.valbenia.service.extensions;

public class ReplicationUnitBridge
{
}
