// Stand-in for the host's JsFunctionCall: only the members this module calls.
package com.valbenia.ui.base;

public class JsFunctionCall
{
}
