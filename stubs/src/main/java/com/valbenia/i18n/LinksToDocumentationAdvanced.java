// Stand-in for the host's LinksToDocumentationAdvanced: only the members this module calls.
package com.valbenia.i18n;

public class LinksToDocumentationAdvanced
{
	public static final LinksToDocumentationAdvanced MODELS = new LinksToDocumentationAdvanced();

	public LinkToDocumentation CUSTOM_FORMS;

	public static class INSTALLATION
	{
		public static final LinkToDocumentation CONFIGURATION_WIZARD = new LinkToDocumentation("CONFIGURATION_WIZARD", null, false);

		public static final com.valbenia.i18n.LinkToDocumentation SUPPORTED_ENV = null;
	
		public static final com.valbenia.i18n.LinkToDocumentation ADDONS_REGISTER_REGISTER = null;
}
	public static class USER_DATAMODEL
	{
	
		public static final com.valbenia.i18n.LinkToDocumentation USERDATAMODEL_CONFIGURING_ADDONS = null;
		public static final com.valbenia.i18n.LinkToDocumentation USERDATAMODEL_EXTENSIONS_REPLICATION = null;
}
	public static class REFERENCES
	{
		public static final LinkToDocumentation DATAMODEL_EVOLUTIONS = null;
	
		public static final com.valbenia.i18n.LinkToDocumentation MAPPING_TO_JAVA_BINDINGS = null;
		public static final com.valbenia.i18n.LinkToDocumentation HISTORY_HISTORYTRANSACTIONVIEW = null;
		public static final com.valbenia.i18n.LinkToDocumentation HISTORY_CONFIGURATION = null;
		public static final com.valbenia.i18n.LinkToDocumentation HISTORY = null;
		public static final com.valbenia.i18n.LinkToDocumentation HISTORY_HISTORYTABLEVIEW = null;

		public static final com.valbenia.i18n.LinkToDocumentation MANAGER_COMPONENT_REF = null;
	}
	public static class USER_INTERFACE
	{
	
		public static final com.valbenia.i18n.LinkToDocumentation USER_INTERFACE_UICUSTOMDEVSUMMARY_USERSERVICE = null;
}
	public static class ENGINE
	{
	
		public static final com.valbenia.i18n.LinkToDocumentation ADMIN_MODELS_PUB_ADMINISTRATE = null;
		public static final com.valbenia.i18n.LinkToDocumentation D3_ADMIN = null;
		public static final com.valbenia.i18n.LinkToDocumentation REPOSITORY_ADMINISTRATION_TECHNICALTABLE = null;
		public static final com.valbenia.i18n.LinkToDocumentation REPOSITORY_ADMINISTRATION_DATASPACE = null;
		public static final com.valbenia.i18n.LinkToDocumentation DIRECTORY = null;
		public static final com.valbenia.i18n.LinkToDocumentation ADMIN_FRONTEND_GLOBALPERMISSIONS = null;
		public static final com.valbenia.i18n.LinkToDocumentation REPOSITORY_ADMINISTRATION_STATUS_INFO = null;
		public static final com.valbenia.i18n.LinkToDocumentation DATABASE_MAPPING = null;
		public static final com.valbenia.i18n.LinkToDocumentation ADMIN_OTHER_LINEAGE = null;
		public static final com.valbenia.i18n.LinkToDocumentation SCHEDULER = null;
		public static final com.valbenia.i18n.LinkToDocumentation ADMIN_FRONTEND_ALLOWEDPROFILES = null;
		public static final com.valbenia.i18n.LinkToDocumentation ADMIN_FRONTEND_UI = null;
		public static final com.valbenia.i18n.LinkToDocumentation ADMIN_WORKFLOW_EXECUTIONWORKFLOW = null;
		public static final com.valbenia.i18n.LinkToDocumentation ADMIN_WORKFLOW_EXECUTIONTOKEN = null;
		public static final com.valbenia.i18n.LinkToDocumentation ADMIN_WORKFLOW_EXECUTIONWORKITEM = null;
		public static final com.valbenia.i18n.LinkToDocumentation ADMIN_WORKFLOW_EXECUTIONWAITINGPROCESSINSTANCE = null;
		public static final com.valbenia.i18n.LinkToDocumentation ADMIN_WORKFLOW_EXECUTIONCOMMENTS = null;
		public static final com.valbenia.i18n.LinkToDocumentation ADMIN_WORKFLOW_EXECUTION = null;
		public static final com.valbenia.i18n.LinkToDocumentation ADMIN_WORKFLOW_PUBLICATION = null;
		public static final com.valbenia.i18n.LinkToDocumentation ADMIN_WORKFLOW_CONFIGURATIONEMAIL = null;
		public static final com.valbenia.i18n.LinkToDocumentation ADMIN_WORKFLOW_CONFIGURATIONTEMPORAL = null;
		public static final com.valbenia.i18n.LinkToDocumentation ADMIN_WORKFLOW_CONFIGURATION = null;
		public static final com.valbenia.i18n.LinkToDocumentation ADMIN_WORKFLOW = null;
		public static final com.valbenia.i18n.LinkToDocumentation ADMIN_WORKFLOW_HISTORY = null;
		public static final com.valbenia.i18n.LinkToDocumentation ADMIN_WORKFLOW_LAUNCHER_FRONTEND_CREATING_AND_SETTING_A_LAUNCHER = null;
		public static final com.valbenia.i18n.LinkToDocumentation ADMIN_WORKFLOW_LAUNCHER_FRONTEND_ACTIVATING_WORKFLOW_A_LAUNCHER = null;
		public static final com.valbenia.i18n.LinkToDocumentation ADMIN_WORKFLOW_LAUNCHER_FRONTEND = null;
		public static final com.valbenia.i18n.LinkToDocumentation ADMIN_FRONTEND = null;
		public static final com.valbenia.i18n.LinkToDocumentation SCHEDULER_CRONEXPRESSION = null;

		public static final com.valbenia.i18n.LinkToDocumentation REPOSITORY_ADMINISTRATION_PURGEMAPPEDTABLES = null;

		public static final com.valbenia.i18n.LinkToDocumentation REPOSITORY_ADMINISTRATION_PURGE = null;

		public static final com.valbenia.i18n.LinkToDocumentation ADMIN_FRONTEND_SESSIONS = null;
	}
}
