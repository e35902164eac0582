// Stand-in for the host's UploadedFileBridge: only the members this module calls.
package com.valbenia.schema.types.file;

public class UploadedFileBridge
{
	public static java.lang.String getKey(com.valbenia.schema.types.file.UploadedFile uploadedFile)
	{
		return null;
	}
}
