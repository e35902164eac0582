// Stand-in for the host's ServletFileUpload: only the members this module calls.
package com.onwbp.org.apache.commons.fileupload.servlet;

public class ServletFileUpload
{
}
