// Stand-in for the host's Page: only the members this module calls.
package com.valbenia.hierarchy;

public class Page
{
}
