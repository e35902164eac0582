// Stand-in for the host's SessionConstants: only the members this module calls.
package com.onwbp.core.session;

import com.valbenia.schema.Path;

public interface SessionConstants
{
	Path _Domain = Path.parse("/_Domain");
	Path _GeneralInformation_WebProcessName = Path.parse("/_GeneralInformation_WebProcessName");
	Path _SessionInfo_SessionId = Path.parse("/_SessionInfo_SessionId");
	Path _SessionInfo_Locale = Path.parse("/_SessionInfo_Locale");
	Path _EndUser_NetworkSettings_Address = Path.parse("/_EndUser_NetworkSettings_Address");
	Path _InterfaceConfiguration_ExitConfiguration_ErrorRedirection_Url = Path.parse("/_InterfaceConfiguration_ExitConfiguration_ErrorRedirection_Url");
	Path _InterfaceConfiguration_ExitConfiguration_NormalRedirection_Url = Path.parse("/_InterfaceConfiguration_ExitConfiguration_NormalRedirection_Url");
	Path _InterfaceConfiguration = Path.parse("/_InterfaceConfiguration");
	Path _SessionInfo = Path.parse("/_SessionInfo");
}
