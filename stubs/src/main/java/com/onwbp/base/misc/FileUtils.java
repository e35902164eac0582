// Stand-in for the host's FileUtils: only the members this module calls.
package com.onwbp.base.misc;

public class FileUtils
{
}
