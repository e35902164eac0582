// Stand-in for the host's ArchiveExportSpec: only the members this module calls.
package com.valbenia.service;

public class ArchiveExportSpec
{
}
