// Stand-in for the host's AccessRule: only the members this module calls.
package com.valbenia.service;

public class AccessRule
{
}
