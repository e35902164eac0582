// Stand-in for the host's ContentTypeUtils: only the members this module calls.
package com.onwbp.core.ui;

public class ContentTypeUtils
{
}
