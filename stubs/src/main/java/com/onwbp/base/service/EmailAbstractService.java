// Stand-in for the host's EmailAbstractService: only the members this module calls.
package com.onwbp.base.service;

public class EmailAbstractService
{
	public static class SendMailNow
	{
	}

	public static final Object SendMailNow = null;
}
