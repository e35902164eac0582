// Stand-in for the host's RtkApplicationDesc: only the members this module calls.
package com.valbenia.rest.internal.administration;

public class RtkApplicationDesc
{
}
