// Stand-in for the host's FileUtils: only the members this module calls.
package com.onwbp.base.misc;

import java.io.File;

public class FileUtils
{
	public static File getTemporaryRoot(boolean flag)
	{
		return null;
	}

	public static String getValidCharactersFileName(String string)
	{
		return null;
	}

	public static String getPreferredAbsolutePath(File file)
	{
		return null;
	}
}
