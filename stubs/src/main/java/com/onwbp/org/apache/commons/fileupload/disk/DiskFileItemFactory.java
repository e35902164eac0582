// Stand-in for the host's DiskFileItemFactory: only the members this module calls.
package com.onwbp.org.apache.commons.fileupload.disk;

public class DiskFileItemFactory
{
}
