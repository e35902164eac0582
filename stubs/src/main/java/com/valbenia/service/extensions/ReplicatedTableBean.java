// Stand-in for the host's ReplicatedTableBean: only the members this module calls.
package com.valbenia.service.extensions;

public class ReplicatedTableBean
{
}
