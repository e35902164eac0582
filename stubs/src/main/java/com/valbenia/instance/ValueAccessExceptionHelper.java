// Stand-in for the host's ValueAccessExceptionHelper: only the members this module calls.
package com.valbenia.instance;

public class ValueAccessExceptionHelper
{
}
