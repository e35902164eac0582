// Stand-in for the host's ImportSpec: only the members this module calls.
package com.valbenia.service;

public class ImportSpec
{
}
