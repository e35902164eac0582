// Stand-in for the host's Session: only the members this module calls.
package com.valbenia.service;

public class Session
{
}
