// Stand-in for the host's UIBrowserProperties: only the members this module calls.
package com.onwbp.boot;

public class UIBrowserProperties
{
}
