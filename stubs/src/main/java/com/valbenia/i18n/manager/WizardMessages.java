// Stand-in for the host's WizardMessages: only the members this module calls.
package com.valbenia.i18n.manager;

import com.onwbp.base.text.UserMessageRef;

public class WizardMessages
{
	public static UserMessageRef get_Button_Agree(Object... arguments)
	{
		return new UserMessageRef("Button_Agree", arguments);
	}

	public static UserMessageRef get_Button_Back(Object... arguments)
	{
		return new UserMessageRef("Button_Back", arguments);
	}

	public static UserMessageRef get_Button_Next(Object... arguments)
	{
		return new UserMessageRef("Button_Next", arguments);
	}

	public static UserMessageRef get_Button_Start(Object... arguments)
	{
		return new UserMessageRef("Button_Start", arguments);
	}

	public static UserMessageRef get_Directory_Instructions(Object... arguments)
	{
		return new UserMessageRef("Directory_Instructions", arguments);
	}

	public static UserMessageRef get_Directory_MoreInfoLink(Object... arguments)
	{
		return new UserMessageRef("Directory_MoreInfoLink", arguments);
	}

	public static UserMessageRef get_Directory_Specific_ExtraInfoLink(Object... arguments)
	{
		return new UserMessageRef("Directory_Specific_ExtraInfoLink", arguments);
	}

	public static UserMessageRef get_Directory_Specific_Instructions(Object... arguments)
	{
		return new UserMessageRef("Directory_Specific_Instructions", arguments);
	}

	public static UserMessageRef get_Directory_Title(Object... arguments)
	{
		return new UserMessageRef("Directory_Title", arguments);
	}

	public static UserMessageRef get_Directory_Users_Admin_Instructions(Object... arguments)
	{
		return new UserMessageRef("Directory_Users_Admin_Instructions", arguments);
	}

	public static UserMessageRef get_Directory_Users_Documentation(Object... arguments)
	{
		return new UserMessageRef("Directory_Users_Documentation", arguments);
	}

	public static UserMessageRef get_Directory_Users_Instructions(Object... arguments)
	{
		return new UserMessageRef("Directory_Users_Instructions", arguments);
	}

	public static UserMessageRef get_Directory_Users_Titles(Object... arguments)
	{
		return new UserMessageRef("Directory_Users_Titles", arguments);
	}

	public static UserMessageRef get_Directory_Users_UserOptional_Error(Object... arguments)
	{
		return new UserMessageRef("Directory_Users_UserOptional_Error", arguments);
	}

	public static UserMessageRef get_Directory_Users_UserOptional_Instructions(Object... arguments)
	{
		return new UserMessageRef("Directory_Users_UserOptional_Instructions", arguments);
	}

	public static UserMessageRef get_End_Instructions(Object... arguments)
	{
		return new UserMessageRef("End_Instructions", arguments);
	}

	public static UserMessageRef get_End_Title(Object... arguments)
	{
		return new UserMessageRef("End_Title", arguments);
	}

	public static UserMessageRef get_Error_Information(Object... arguments)
	{
		return new UserMessageRef("Error_Information", arguments);
	}

	public static UserMessageRef get_Error_Title(Object... arguments)
	{
		return new UserMessageRef("Error_Title", arguments);
	}

	public static UserMessageRef get_Instructions_Properties(Object... arguments)
	{
		return new UserMessageRef("Instructions_Properties", arguments);
	}

	public static UserMessageRef get_Instructions_Step1(Object... arguments)
	{
		return new UserMessageRef("Instructions_Step1", arguments);
	}

	public static UserMessageRef get_Instructions_Step2(Object... arguments)
	{
		return new UserMessageRef("Instructions_Step2", arguments);
	}

	public static UserMessageRef get_Instructions_Step3(Object... arguments)
	{
		return new UserMessageRef("Instructions_Step3", arguments);
	}

	public static UserMessageRef get_Instructions_Step4(Object... arguments)
	{
		return new UserMessageRef("Instructions_Step4", arguments);
	}

	public static UserMessageRef get_Instructions_Step5(Object... arguments)
	{
		return new UserMessageRef("Instructions_Step5", arguments);
	}

	public static UserMessageRef get_Instructions_Warning(Object... arguments)
	{
		return new UserMessageRef("Instructions_Warning", arguments);
	}

	public static UserMessageRef get_LicenseAgreement_Title(Object... arguments)
	{
		return new UserMessageRef("LicenseAgreement_Title", arguments);
	}

	public static UserMessageRef get_LicenseKey_Title(Object... arguments)
	{
		return new UserMessageRef("LicenseKey_Title", arguments);
	}

	public static UserMessageRef get_LicenseUpdateEnd_Instruction(Object... arguments)
	{
		return new UserMessageRef("LicenseUpdateEnd_Instruction", arguments);
	}

	public static UserMessageRef get_LicenseUpdateEnd_Title(Object... arguments)
	{
		return new UserMessageRef("LicenseUpdateEnd_Title", arguments);
	}

	public static UserMessageRef get_LicenseUpdate_Confirm(Object... arguments)
	{
		return new UserMessageRef("LicenseUpdate_Confirm", arguments);
	}

	public static UserMessageRef get_LicenseUpdate_Instruction(Object... arguments)
	{
		return new UserMessageRef("LicenseUpdate_Instruction", arguments);
	}

	public static UserMessageRef get_LicenseUpdate_Key_Expired(Object... arguments)
	{
		return new UserMessageRef("LicenseUpdate_Key_Expired", arguments);
	}

	public static UserMessageRef get_LicenseUpdate_Key_Invalid(Object... arguments)
	{
		return new UserMessageRef("LicenseUpdate_Key_Invalid", arguments);
	}

	public static UserMessageRef get_LicenseUpdate_Title(Object... arguments)
	{
		return new UserMessageRef("LicenseUpdate_Title", arguments);
	}

	public static UserMessageRef get_Processing_Instructions(Object... arguments)
	{
		return new UserMessageRef("Processing_Instructions", arguments);
	}

	public static UserMessageRef get_Processing_Title(Object... arguments)
	{
		return new UserMessageRef("Processing_Title", arguments);
	}

	public static UserMessageRef get_Repository_Configuration_ExtraInfoLink(Object... arguments)
	{
		return new UserMessageRef("Repository_Configuration_ExtraInfoLink", arguments);
	}

	public static UserMessageRef get_Repository_Configuration_Instructions(Object... arguments)
	{
		return new UserMessageRef("Repository_Configuration_Instructions", arguments);
	}

	public static UserMessageRef get_Repository_Configuration_Title(Object... arguments)
	{
		return new UserMessageRef("Repository_Configuration_Title", arguments);
	}

	public static UserMessageRef get_Repository_Informations_Database(Object... arguments)
	{
		return new UserMessageRef("Repository_Informations_Database", arguments);
	}

	public static UserMessageRef get_Repository_Informations_Database_Datasource_Informations(Object... arguments)
	{
		return new UserMessageRef("Repository_Informations_Database_Datasource_Informations", arguments);
	}

	public static UserMessageRef get_Repository_Informations_Database_Warning(Object... arguments)
	{
		return new UserMessageRef("Repository_Informations_Database_Warning", arguments);
	}

	public static UserMessageRef get_Repository_Informations_Driver(Object... arguments)
	{
		return new UserMessageRef("Repository_Informations_Driver", arguments);
	}

	public static UserMessageRef get_Repository_Informations_Instructions(Object... arguments)
	{
		return new UserMessageRef("Repository_Informations_Instructions", arguments);
	}

	public static UserMessageRef get_Repository_Informations_Properties_Path(Object... arguments)
	{
		return new UserMessageRef("Repository_Informations_Properties_Path", arguments);
	}

	public static UserMessageRef get_Repository_Informations_Pwd(Object... arguments)
	{
		return new UserMessageRef("Repository_Informations_Pwd", arguments);
	}

	public static UserMessageRef get_Repository_Informations_Title(Object... arguments)
	{
		return new UserMessageRef("Repository_Informations_Title", arguments);
	}

	public static UserMessageRef get_Repository_Informations_Url(Object... arguments)
	{
		return new UserMessageRef("Repository_Informations_Url", arguments);
	}

	public static UserMessageRef get_Repository_Informations_User(Object... arguments)
	{
		return new UserMessageRef("Repository_Informations_User", arguments);
	}

	public static UserMessageRef get_Repository_Properties_GenerateId(Object... arguments)
	{
		return new UserMessageRef("Repository_Properties_GenerateId", arguments);
	}

	public static UserMessageRef get_Repository_Properties_IdPattern(Object... arguments)
	{
		return new UserMessageRef("Repository_Properties_IdPattern", arguments);
	}

	public static UserMessageRef get_Repository_Properties_Instructions(Object... arguments)
	{
		return new UserMessageRef("Repository_Properties_Instructions", arguments);
	}

	public static UserMessageRef get_Repository_Properties_Label_Documentation(Object... arguments)
	{
		return new UserMessageRef("Repository_Properties_Label_Documentation", arguments);
	}

	public static UserMessageRef get_Repository_Properties_RepositoryId_Documentation(Object... arguments)
	{
		return new UserMessageRef("Repository_Properties_RepositoryId_Documentation", arguments);
	}

	public static UserMessageRef get_Repository_Properties_Title(Object... arguments)
	{
		return new UserMessageRef("Repository_Properties_Title", arguments);
	}

	public static UserMessageRef get_Summary_Install(Object... arguments)
	{
		return new UserMessageRef("Summary_Install", arguments);
	}

	public static UserMessageRef get_Summary_Install_Confirm(Object... arguments)
	{
		return new UserMessageRef("Summary_Install_Confirm", arguments);
	}

	public static UserMessageRef get_Summary_Instructions(Object... arguments)
	{
		return new UserMessageRef("Summary_Instructions", arguments);
	}

	public static UserMessageRef get_Summary_Title(Object... arguments)
	{
		return new UserMessageRef("Summary_Title", arguments);
	}

	public static UserMessageRef get_Text(Object... arguments)
	{
		return new UserMessageRef("Text", arguments);
	}

	public static UserMessageRef get_Title_Welcome(Object... arguments)
	{
		return new UserMessageRef("Title_Welcome", arguments);
	}
}
