// Stand-in for the host's PageEmission: only the members this module calls.
package com.onwbp.core.session;

public class PageEmission
{
}
