// Stand-in for the host's ImportSpecMode: only the members this module calls.
package com.valbenia.service;

public class ImportSpecMode
{
}
