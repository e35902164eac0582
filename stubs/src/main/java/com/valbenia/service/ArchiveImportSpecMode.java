// Stand-in for the host's ArchiveImportSpecMode: only the members this module calls.
package com.valbenia.service;

public class ArchiveImportSpecMode
{
	public static final ArchiveImportSpecMode DEFAULT = new ArchiveImportSpecMode();

	public static final ArchiveImportSpecMode REPLACE = new ArchiveImportSpecMode();
}
