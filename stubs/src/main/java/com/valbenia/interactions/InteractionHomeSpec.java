// Stand-in for the host's InteractionHomeSpec: only the members this module calls.
package com.valbenia.interactions;

public class InteractionHomeSpec
{
	public static final com.valbenia.interactions.InteractionHomeSpec BRANCH = new com.valbenia.interactions.InteractionHomeSpec();
}
