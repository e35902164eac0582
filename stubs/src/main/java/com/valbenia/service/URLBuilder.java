// Stand-in for the host's URLBuilder: only the members this module calls.
package com.valbenia.service;

public class URLBuilder
{
}
