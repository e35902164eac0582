// Stand-in for the host's LinksToDocumentation: only the members this module calls.
package com.valbenia.i18n;

public class LinksToDocumentation
{
	public static final LinksToDocumentation USER_DATA = new LinksToDocumentation();

	public static final LinksToDocumentation USER_DATAMODEL = new LinksToDocumentation();

	public static final LinksToDocumentation USER_DATASPACE = new LinksToDocumentation();

	public LinkToDocumentation USERDATAMODEL_ACTIONS_VALIDATION;

	public LinkToDocumentation USERDATASPACE_ACTIONS_VALIDATE;

	public LinkToDocumentation USERDATAMODEL_CREATE;

	public LinkToDocumentation USERDATAMODEL_ACTIONS_DUPLICATE_MODEL;

	public LinkToDocumentation USERDATAMODEL_ACTIONS_XSDIMPORTEXPORT;

	public LinkToDocumentation USERDATAMODEL_ELEMENTPROPERTIES_VALIDATIONRULES;

	public LinkToDocumentation USERDATAMODEL_ELEMENTPROPERTIES_COMPUTATIONRULES;

	public LinkToDocumentation USERDATAMODEL_PUBLISH;

	public LinkToDocumentation USERDATAMODEL_VERSIONING;

	public LinkToDocumentation USERDATAMODEL_VERSIONING_ACTIONS;

	public LinkToDocumentation USERDATAMODEL_IMPLEMENTDATASTRUCTURE_REUSABLETYPES;

	public LinkToDocumentation USERDATA_VIEWING_DESCRIPTION;

	public LinkToDocumentation USERDATA_VIEWING_DIMENSION;

	public LinkToDocumentation USERDATA_VIEWING_GRIDEDIT;

	public LinkToDocumentation USERDATA_VIEWING_HIERARCHIES;

	public LinkToDocumentation USERDATA_VIEWING_SIMPLE;

	public LinkToDocumentation USERDATAMODEL_ELEMENTPROPERTIES_ADVANCED_PROPS;

	public com.valbenia.i18n.LinkToDocumentation USERDATA_EDITING_EDITRECORD;

	public LinkToDocumentation USERDATASPACE_ACTIONS_MERGE;

	public LinkToDocumentation USERDATASPACE_ACTIONS;

	public static class USER_DATASERVICE
	{
		public static final LinkToDocumentation USERDATASERVICE_ACTIONS = new LinkToDocumentation("USERDATASERVICE_ACTIONS", null, false);
		public static final LinkToDocumentation USERDATASERVICE_ACTIONS_DATA = new LinkToDocumentation("USERDATASERVICE_ACTIONS_DATA", null, false);
		public static final LinkToDocumentation USERDATASERVICE_ACTIONS_LINEAGE = new LinkToDocumentation("USERDATASERVICE_ACTIONS_LINEAGE", null, false);
		public static final LinkToDocumentation USERDATASERVICE_INTRO = new LinkToDocumentation("USERDATASERVICE_INTRO", null, false);
	}

	public static final Object LICENCE_LINK = null;

	public static final com.valbenia.i18n.LinkToDocumentation USERDATASPACE_ACTIONS_COMPARE_DATASPACE = null;

	public static final com.valbenia.i18n.LinkToDocumentation USERDATASPACE_SNAPSHOT = null;

	public static final com.valbenia.i18n.LinkToDocumentation USERDATASPACE_INTRO = null;

	public static final com.valbenia.i18n.LinkToDocumentation USERDATASPACE_CREATE = null;

	public static final com.valbenia.i18n.LinkToDocumentation USERDATA_CREATE = null;

	public static class REFERENCES
	{
		public static final LinkToDocumentation INHERITANCE_OPTIMIZE = new LinkToDocumentation("INHERITANCE_OPTIMIZE", null, false);
	}

	public static class USER_DATAWORKFLOW
	{
		public static final LinkToDocumentation USERDATAWORKFLOW_ADMIN_ACTIONS_PUBLICATIONS = new LinkToDocumentation("USERDATAWORKFLOW_ADMIN_ACTIONS_PUBLICATIONS", null, false);
		public static final LinkToDocumentation USERDATAWORKFLOW_ADMIN_ACTIONS_WORKFLOWS = new LinkToDocumentation("USERDATAWORKFLOW_ADMIN_ACTIONS_WORKFLOWS", null, false);
		public static final LinkToDocumentation USERDATAWORKFLOW_INTRO = new LinkToDocumentation("USERDATAWORKFLOW_INTRO", null, false);
		public static final LinkToDocumentation USERDATAWORKFLOW_LAUNCHINGMONITORING_CREATION = new LinkToDocumentation("USERDATAWORKFLOW_LAUNCHINGMONITORING_CREATION", null, false);
		public static final LinkToDocumentation USERDATAWORKFLOW_UI_GRAPHICAL = new LinkToDocumentation("USERDATAWORKFLOW_UI_GRAPHICAL", null, false);
		public static final LinkToDocumentation USERDATAWORKFLOW_WORKITEMS = new LinkToDocumentation("USERDATAWORKFLOW_WORKITEMS", null, false);
	}
	public com.valbenia.i18n.LinkToDocumentation USERDATAMODEL_INTRO;
	public com.valbenia.i18n.LinkToDocumentation USERDATAMODEL_IMPLEMENTDATASTRUCTURE;
	public com.valbenia.i18n.LinkToDocumentation USERDATAMODEL_CONFIGURING_CONFIGURATION;
	public com.valbenia.i18n.LinkToDocumentation USERDATAMODEL_CONFIGURING_INFORMATION;
	public com.valbenia.i18n.LinkToDocumentation USERDATAMODEL_CONFIGURING_INCLUDEMODEL;
	public com.valbenia.i18n.LinkToDocumentation USERDATAMODEL_EXTENSIONS_TOOLBARS;
	public static class USER_WORKFLOWMODEL
	{
		public static final LinkToDocumentation USERWORKFLOWMODEL_ACTIONS = null;

		public static final LinkToDocumentation USERWORKFLOWMODEL_ACTIONS_WORKFLOW_HISTORY = null;
	
		public static final com.valbenia.i18n.LinkToDocumentation USERWORKFLOWMODEL_ACTIONS_CONFIGURATION = null;
		public static final com.valbenia.i18n.LinkToDocumentation USERWORKFLOWMODEL_CREATEIMPLEMENT_DATACONTEXT = null;
		public static final com.valbenia.i18n.LinkToDocumentation USERWORKFLOWMODEL_INTRO = null;
		public static final com.valbenia.i18n.LinkToDocumentation USERWORKFLOWMODEL_CREATEIMPLEMENT_NOTIFICATION = null;
		public static final com.valbenia.i18n.LinkToDocumentation USERWORKFLOWMODEL_CREATEIMPLEMENT_STEP = null;
		public static final com.valbenia.i18n.LinkToDocumentation USERWORKFLOWMODEL_CREATEIMPLEMENT_STEP_CONDITION = null;
		public static final com.valbenia.i18n.LinkToDocumentation USERWORKFLOWMODEL_CREATEIMPLEMENT_STEP_SCRIPT = null;
		public static final com.valbenia.i18n.LinkToDocumentation USERWORKFLOWMODEL_CREATEIMPLEMENT_WAITTASKS = null;
		public static final com.valbenia.i18n.LinkToDocumentation USERWORKFLOWMODEL_CREATEIMPLEMENT_STEP_USER = null;
		public static final com.valbenia.i18n.LinkToDocumentation USERWORKFLOWMODEL_CREATEIMPLEMENT_SUBWORKFLOWS = null;
}
	public static class GLOSSARY
	{
	
		public static final com.valbenia.i18n.LinkToDocumentation SIMPLE_GLOSSARY_HISTORY = null;
}

	public LinkToDocumentation USERDATA_ACTIONS;
	public com.valbenia.i18n.LinkToDocumentation USERDATA_ACTIONS_PERMISSIONS;
	public com.valbenia.i18n.LinkToDocumentation USERDATA_QUICK_SELECT;
	public com.valbenia.i18n.LinkToDocumentation USERDATA_INTRO_OVERVIEW;
	public com.valbenia.i18n.LinkToDocumentation USERDATASPACE_ACTIONS_PERMISSIONS;
	public com.valbenia.i18n.LinkToDocumentation USERDATAMODEL_ELEMENTPROPERTIES;
	public com.valbenia.i18n.LinkToDocumentation USERDATAMODEL_ELEMENTCONTROLS_SIMPLE;
	public com.valbenia.i18n.LinkToDocumentation USERDATAMODEL_ELEMENTCONTROLS_ADVANCED;
	public com.valbenia.i18n.LinkToDocumentation USERDATASPACE_ACTIONS_INFORMATION;
	public com.valbenia.i18n.LinkToDocumentation CSV_SERVICES_IMPORT;
	public com.valbenia.i18n.LinkToDocumentation XML_SERVICES_IMPORT;
	public com.valbenia.i18n.LinkToDocumentation CSV_SERVICES_EXPORT;
	public com.valbenia.i18n.LinkToDocumentation XML_SERVICES_EXPORT;

	public static final com.valbenia.i18n.LinkToDocumentation USERDATASPACE_ACTIONS_EXPORT = null;

	public static final com.valbenia.i18n.LinkToDocumentation USERDATASPACE_ACTIONS_IMPORT = null;

	public static final com.valbenia.i18n.LinkToDocumentation DOCUMENTATION_INDEX = null;
}
