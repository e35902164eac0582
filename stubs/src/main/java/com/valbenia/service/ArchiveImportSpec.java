// Stand-in for the host's ArchiveImportSpec: only the members this module calls.
package com.valbenia.service;

public class ArchiveImportSpec
{
}
