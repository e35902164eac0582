// Stand-in for the host's ArchiveImportSpecMode: only the members this module calls.
package com.valbenia.service;

public class ArchiveImportSpecMode
{
	public static final Object DEFAULT = null;

	public static final Object REPLACE = null;
}
