// Stand-in for the host's FileUploadSettings: only the members this module calls.
package com.onwbp.boot;

public class FileUploadSettings
{
	public long getMaxFileCount()
	{
		return 0;
	}

	public long getMaxTotalSize()
	{
		return 0;
	}

	public long getMaxFileSize()
	{
		return 0;
	}

	public int getDiskThreshold()
	{
		return 0;
	}
}
