// Stand-in for the host's _ProductInfo: only the members this module calls.
package com.onwbp.boot;

public class _ProductInfo
{
	public static class ReleaseState
	{
		public static final com.onwbp.boot._ProductInfo.ReleaseState NOT_FOR_PRODUCTION = null;

		public static final String NON_GA_INFO1 = null;

		public static final String NON_GA_INFO2 = null;

		public static final String NON_GA_INFO3 = null;

		public static final String NON_GA_INFO4 = null;

		public static final String NON_GA_INFO5 = null;

		public boolean isNotGA()
		{
			return false;
		}

		public String getDescription()
		{
			return null;
		}

		public String getTitleText()
		{
			return null;
		}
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

	public static String getCopyrightHtmlStatement()
	{
		return null;
	}

	public static String getProductPublicRelease()
	{
		return null;
	}

	public static String getSCMTitleAndInformation()
	{
		return null;
	}

	public static com.onwbp.boot._ProductInfo.ReleaseState getReleaseState()
	{
		return null;
	}
}
