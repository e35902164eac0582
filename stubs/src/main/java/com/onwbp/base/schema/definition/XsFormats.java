// Stand-in for the host's XsFormats: only the members this module calls.
package com.onwbp.base.schema.definition;

public class XsFormats
{
}
