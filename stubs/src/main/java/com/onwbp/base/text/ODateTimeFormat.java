// Stand-in for the host's ODateTimeFormat: only the members this module calls.
package com.onwbp.base.text;

public class ODateTimeFormat
{
}
