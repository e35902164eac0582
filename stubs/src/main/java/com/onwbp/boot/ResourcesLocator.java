// Stand-in for the host's ResourcesLocator: only the members this module calls.
package com.onwbp.boot;

public class ResourcesLocator
{
}
