// Stand-in for the host's UploadedFile: only the members this module calls.
package com.valbenia.schema.types.file;

public class UploadedFile
{
	public void clear()
	{
	}

	public boolean isLoaded()
	{
		return false;
	}

	public long getSize()
	{
		return 0;
	}
}
