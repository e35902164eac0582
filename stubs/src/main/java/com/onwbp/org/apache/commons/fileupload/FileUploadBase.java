// Stand-in for the host's FileUploadBase: only the members this module calls.
package com.onwbp.org.apache.commons.fileupload;

public class FileUploadBase
{
}
