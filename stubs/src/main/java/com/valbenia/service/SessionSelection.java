// Stand-in for the host's SessionSelection: only the members this module calls.
package com.valbenia.service;

public class SessionSelection
{
}
