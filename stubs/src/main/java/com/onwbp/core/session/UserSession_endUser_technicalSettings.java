// Stand-in for the host's UserSession_endUser_technicalSettings: only the members this module calls.
package com.onwbp.core.session;

public class UserSession_endUser_technicalSettings
{
	public String formatContentDispositionFilename(String string)
	{
		return null;
	}

	public EndUserBrowser getBrowser()
	{
		return null;
	}

	public com.onwbp.core.session.EndUserPlatform getPlatform()
	{
		return null;
	}

	public com.onwbp.core.session.EndUserBrowser getOriginalDetectedBrowser()
	{
		return null;
	}

	public boolean isSVGCompatibleInCSSBg()
	{
		return false;
	}

	public boolean isPNGCompatibleInImgTag()
	{
		return false;
	}

	public boolean isSVGCompatibleInImgTag()
	{
		return false;
	}
}
