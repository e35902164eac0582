// Stand-in for the host's FileUploadException: only the members this module calls.
package com.onwbp.org.apache.commons.fileupload;

public class FileUploadException
{
}
