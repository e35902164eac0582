// Stand-in for the host's EndUserBrowser: only the members this module calls.
package com.onwbp.core.session;

public class EndUserBrowser
{
}
