// Stand-in for the host's SessionInteractionImpl: only the members this module calls.
package com.valbenia.interactions;

public class SessionInteractionImpl
{
}
