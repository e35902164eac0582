// Stand-in for the host's InteractionKey: only the members this module calls.
package com.valbenia.interactions;

public class InteractionKey
{
}
