// Stand-in for the host's UploadedFileBridge: only the members this module calls.
package com.valbenia.schema.types.file;

public class UploadedFileBridge
{
}
