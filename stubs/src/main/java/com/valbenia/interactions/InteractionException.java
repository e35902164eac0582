// Stand-in for the host's InteractionException: only the members this module calls.
package com.valbenia.interactions;

public class InteractionException extends RuntimeException
{
}
