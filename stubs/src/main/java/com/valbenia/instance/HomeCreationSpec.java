// Stand-in for the host's HomeCreationSpec: only the members this module calls.
package com.valbenia.instance;

public class HomeCreationSpec
{
}
