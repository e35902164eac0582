// Stand-in for the host's ImportSpecBridge: only the members this module calls.
package com.valbenia.service;

public class ImportSpecBridge
{
}
