// Stand-in for the host's UIHttpConstants: only the members this module calls.
package com.valbenia.ui;

import com.onwbp.core.fsm.EventName;
import com.onwbp.base.schema.path.ParameterName;

public class UIHttpConstants
{
	public static final ParameterName PNAME_SELECT_HRIPATH = ParameterName.forName("PNAME_SELECT_HRIPATH");

	public static final ParameterName PNAME_SELECT_XPATH = ParameterName.forName("PNAME_SELECT_XPATH");

	public static final ParameterName PNAME_SELECT_TABLE_NAME = ParameterName.forName("PNAME_SELECT_TABLE_NAME");

	public static final String PNAME_REFRESH_CURSOR = "PNAME_REFRESH_CURSOR";

	public static final String PNAME_XPATH = "PNAME_XPATH";

	public static final String HOMETREE_MODE_DATASPACEONLY = "HOMETREE_MODE_DATASPACEONLY";

	public static final String HOMETREE_MODE_ALL = "HOMETREE_MODE_ALL";

	public static final String HOMETREE_MODE_RELATIONAL_ONLY = "HOMETREE_MODE_RELATIONAL_ONLY";

	public static final String PNAME_SERVICE = "PNAME_SERVICE";

	public static final String PNAME_WORKFLOW_VIEW = "PNAME_WORKFLOW_VIEW";

	public static final String PNAME_SCOPE = null;

	public static final EventName EVENT_PPV_SET_DEFAULT = EventName.forName("EVENT_PPV_SET_DEFAULT");

	public static final ParameterName PNAME_SELECT_PPV = ParameterName.forName("PNAME_SELECT_PPV");

	public static final EventName EVENT_SELECT_PPV = EventName.forName("EVENT_SELECT_PPV");

	public static final ParameterName PNAME_SELECT_PPV_ACTIONID = ParameterName.forName("PNAME_SELECT_PPV_ACTIONID");

	public static final ParameterName PNAME_SELECT_PPV_ACTIONNAME = ParameterName.forName("PNAME_SELECT_PPV_ACTIONNAME");

	public static final String PNAME_REDIRECT = "PNAME_REDIRECT";

	public static final ParameterName PNAME_SELECT_SERVICE = ParameterName.forName("PNAME_SELECT_SERVICE");

	public static final ParameterName PNAME_SELECT_SERVICE_NODE = ParameterName.forName("PNAME_SELECT_SERVICE_NODE");

	public static final ParameterName PNAME_SELECT_SERVICE_MODE = ParameterName.forName("PNAME_SELECT_SERVICE_MODE");

	public static final String MERGE_RESULT = "MERGE_RESULT";

	public static final String MERGE_STATE = "MERGE_STATE";

	public static final String PNAME_CLOSEBUTTON = null;

	public static final ParameterName PNAME_SELECT_FUNCTIONAL_CATEGORY = ParameterName.forName("PNAME_SELECT_FUNCTIONAL_CATEGORY");

	public static final ParameterName PNAME_SELECT_BRANCH = ParameterName.forName("PNAME_SELECT_BRANCH");

	public static final ParameterName PNAME_SELECT_INSTANCE = ParameterName.forName("PNAME_SELECT_INSTANCE");

	public static final ParameterName PNAME_SELECT_SERVICE_PATH = ParameterName.forName("PNAME_SELECT_SERVICE_PATH");

	public static final ParameterName PNAME_SELECT_CONTENT_TYPE = ParameterName.forName("PNAME_SELECT_CONTENT_TYPE");

	public static final EventName EVENT_AJAX_VALUE_SYNCH = EventName.forUIHttpRequest("EVENT_AJAX_VALUE_SYNCH");

	public static final EventName EVENT_AJAX_PREVALIDATION_FOR_PASTE = EventName.forUIHttpRequest("EVENT_AJAX_PREVALIDATION_FOR_PASTE");

	public static final EventName EVENT_AJAX_PREVALIDATION = EventName.forUIHttpRequest("EVENT_AJAX_PREVALIDATION");

	public static final EventName EVENT_AJAX_UPDATE = EventName.forUIHttpRequest("EVENT_AJAX_UPDATE");

	public static final EventName EVENT_AJAX_RESET = EventName.forUIHttpRequest("EVENT_AJAX_RESET");

	public static final EventName EVENT_AJAX_UPDATE_FROM_SUBSESSION = EventName.forUIHttpRequest("EVENT_AJAX_UPDATE_FROM_SUBSESSION");

	public static final ParameterName AJAX_COMPONENT_NAME = ParameterName.forName("AJAX_COMPONENT_NAME");

	public static final ParameterName PASSWORD_PNAME = ParameterName.forName("PASSWORD_PNAME");

	public static final ParameterName PNAME_SELECT_HEADER_MENU_ITEM = ParameterName.forName("PNAME_SELECT_HEADER_MENU_ITEM");

	public static final ParameterName PNAME_SELECT_SERVICE_EVENT_ID = ParameterName.forName("PNAME_SELECT_SERVICE_EVENT_ID");

	public static final ParameterName PNAME_SELECT_VERSION = ParameterName.forName("PNAME_SELECT_VERSION");

	public static final ParameterName PNAME_SELECT_VIEWPUBLICATION = ParameterName.forName("PNAME_SELECT_VIEWPUBLICATION");

	public static final ParameterName PNAME_SELECT_WORKFLOW_MODE = ParameterName.forName("PNAME_SELECT_WORKFLOW_MODE");

	public static final ParameterName USER_PNAME = ParameterName.forName("USER_PNAME");

	public static final EventName AJAX_COMPONENT_CALL = EventName.forUIHttpRequest("AJAX_COMPONENT_CALL");

	public static final EventName AJAX_SERVICE_COMPONENT_CALL = EventName.forUIHttpRequest("AJAX_SERVICE_COMPONENT_CALL");

	public static final EventName EVENT_ASSOCIATIONNODE_STARTVIEWCONFIGURATION = EventName.forName("EVENT_ASSOCIATIONNODE_STARTVIEWCONFIGURATION");

	public static final EventName EVENT_INITIAL_HYBRID = EventName.forName("EVENT_INITIAL_HYBRID");

	public static final EventName EVENT_SELECT_DATAS = EventName.forName("EVENT_SELECT_DATAS");

	public static final EventName EVENT_SERVICE_ACTION = EventName.forName("EVENT_SERVICE_ACTION");

	public static final EventName EVENT_SERVICE_AJAX = EventName.forUIHttpRequest("EVENT_SERVICE_AJAX");

	public static final EventName EVENT_SERVICE_GET = EventName.forUIHttpRequest("EVENT_SERVICE_GET");

	public static final EventName EVENT_SERVICE_REVERT = EventName.forName("EVENT_SERVICE_REVERT");

	public static final EventName EVENT_SERVICE_SUBMIT = EventName.forName("EVENT_SERVICE_SUBMIT");

	public static final EventName EVENT_WORKITEM_SELECTION = EventName.forName("EVENT_WORKITEM_SELECTION");

	public static final EventName UISERVICE_FORWARD = EventName.forUIHttpRequest("UISERVICE_FORWARD");

	public static final String PNAME_DISPLAY_MODE = null;

	public static final String PNAME_WORKSPACE_CARD_STYLE = null;

	public static final ParameterName AJAX_COMPONENT_INDEX = ParameterName.forName("AJAX_COMPONENT_INDEX");

	public static final String PNAME_FACET_ENUM_PATH = "PNAME_FACET_ENUM_PATH";

	public static final String PNAME_RETURN_CODE = "PNAME_RETURN_CODE";

	public static final String PNAME_TREE_NAME = "PNAME_TREE_NAME";
	public static final String PNAME_RECORD_FORMATTEDPK = null;

	public static boolean isAjaxOnValidationContext(EventName aEventName)
	{
		return false;
	}

	public static final String VALIDATION_HAS_FATAL = "VALIDATION_HAS_FATAL";

	public static final String VALIDATION_HAS_ERROR = "VALIDATION_HAS_ERROR";

	public static final String VALIDATION_HAS_WARNING = "VALIDATION_HAS_WARNING";

	public static final String VALIDATION_HAS_INFO = "VALIDATION_HAS_INFO";

	public static final String RECORD_MODIFICATION_SUCCEEDED = null;

	public static final ParameterName PNAME_SERVICE_EVENT_ID = ParameterName.forName("PNAME_SERVICE_EVENT_ID");

	public static final String RECORD_CREATED_PATH = null;

	public static final java.lang.String PNAME_TRACKING_INFO = null;

	public static final java.lang.String PNAME_VIEWPUBLICATION = null;

	public static final java.lang.String PNAME_FIRST_CALL_DISPLAY = null;

	public static final java.lang.String PNAME_BRANCH = null;

	public static final java.lang.String PNAME_VERSION = null;

	public static final java.lang.String PNAME_INSTANCE = null;

	public static final java.lang.String COMPARE_PREFIX = null;

	public static final java.lang.String PNAME_COMPARE_FILTER = null;
}
