// Stand-in for the host's InteractionHomeSpec: only the members this module calls.
package com.valbenia.interactions;

public class InteractionHomeSpec
{
}
