// Stand-in for the host's _ProductInfo: only the members this module calls.
package com.onwbp.boot;

public class _ProductInfo
{
	public static class ReleaseState
	{
		public static final com.onwbp.boot._ProductInfo.ReleaseState NOT_FOR_PRODUCTION = null;
	}

	public static java.lang.String getProductVendorAndName(com.onwbp.boot.For aFor)
	{
		return null;
	}

	public static java.lang.String getProductName(com.onwbp.boot.For aFor)
	{
		return null;
	}

	public static String getProductSupportURL()
	{
		return null;
	}

	public static String getCopyrightTextStatement()
	{
		return null;
	}

	public static boolean hasSCMInformation()
	{
		return false;
	}
}
