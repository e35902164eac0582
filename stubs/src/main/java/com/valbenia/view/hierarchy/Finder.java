// Stand-in for the host's Finder: only the members this module calls.
package com.valbenia.view.hierarchy;

public class Finder
{
}
