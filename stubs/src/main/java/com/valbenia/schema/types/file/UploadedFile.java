// Stand-in for the host's UploadedFile: only the members this module calls.
package com.valbenia.schema.types.file;

public class UploadedFile
{
}
