// Stand-in for the host's SessionInteractionInternal: only the members this module calls.
package com.valbenia.interactions;

public class SessionInteractionInternal
{
}
