// Stand-in for the host's URLQuery: only the members this module calls.
package com.valbenia.service;

public class URLQuery
{
}
