// Stand-in for the host's ResolutionException: only the members this module calls.
package com.valbenia.ui.layout;

public class ResolutionException extends RuntimeException
{
}
