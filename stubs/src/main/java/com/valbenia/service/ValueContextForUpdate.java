// Stand-in for the host's ValueContextForUpdate: only the members this module calls.
package com.valbenia.service;

public class ValueContextForUpdate
{
}
