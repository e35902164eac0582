// Stand-in for the host's _ProductLicense: only the members this module calls.
package com.onwbp.boot;

public class _ProductLicense
{
}
