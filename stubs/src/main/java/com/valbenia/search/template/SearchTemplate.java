// Stand-in for the host's SearchTemplate: only the members this module calls.
package com.valbenia.search.template;

public class SearchTemplate
{
}
