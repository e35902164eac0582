// Stand-in for the host's AbstractBuilder: only the members this module calls.
package com.onwbp.core.session;

public class AbstractBuilder
{
}
