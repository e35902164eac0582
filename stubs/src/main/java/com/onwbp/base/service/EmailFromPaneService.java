// Stand-in for the host's EmailFromPaneService: only the members this module calls.
package com.onwbp.base.service;

public class EmailFromPaneService
{
}
