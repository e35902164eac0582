// Stand-in for the host's StreamUtils: only the members this module calls.
package com.valbenia.tools;

public class StreamUtils
{
}
