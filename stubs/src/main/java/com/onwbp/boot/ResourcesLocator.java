// Stand-in for the host's ResourcesLocator: only the members this module calls.
package com.onwbp.boot;

import java.util.List;
import com.valbenia.service.Archive;
import java.io.File;

public class ResourcesLocator
{
	public static com.valbenia.service.Archive getArchive(String string)
	{
		return null;
	}

	public List<String> getAllSortedArchiveFileNames(boolean flag)
	{
		return null;
	}

	public static Archive getArchive(boolean flag, String string)
	{
		return null;
	}

	public File getArchivesDirectory(boolean flag)
	{
		return null;
	}

	public final boolean wwwExternalResourceLocalUrl = false;
}
