// Stand-in for the host's OFormat: only the members this module calls.
package com.onwbp.base.text;

public class OFormat
{
}
