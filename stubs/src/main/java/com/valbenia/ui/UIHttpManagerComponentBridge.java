// Stand-in for the host's UIHttpManagerComponentBridge: only the members this module calls.
package com.valbenia.ui;

import com.onwbp.core.ui.UIBuilder;
import java.util.Map;
import com.valbenia.ui.focus.FunctionalCategory;
import com.onwbp.adaptation.SessionImpl;
import com.valbenia.history.tableview.HvmHistoryMode;
import com.valbenia.instance.HomeKey;
import com.onwbp.adaptation.CfContentType;
import java.util.List;
import com.valbenia.ui.service.definition.UsdServiceManager;
import javax.servlet.http.HttpServletRequest;
import com.valbenia.schema.extensions.JBSServiceDeclarationKey;

public class UIHttpManagerComponentBridge
{
	public static UIHttpManagerComponent createWebComponentForSubSession(UIBuilder uIBuilder)
	{
		return null;
	}

	public static void addLocalParameterValues(UIHttpManagerComponent uIHttpManagerComponent, Map<String,String> map)
	{
	}

	public static void setWorkspaceCardStyle(UIHttpManagerComponent uIHttpManagerComponent, boolean flag)
	{
	}

	public static void setFunctionalCategory(FunctionalCategory functionalCategory, UIHttpManagerComponent uIHttpManagerComponent)
	{
	}

	public static UIHttpManagerComponent.Scope getHybridScope(UIHttpManagerComponent aUIHttpManagerComponent)
	{
		return null;
	}

	public static UIHttpManagerComponent create(SessionImpl aSessionImpl, UIBuilder aUIBuilder)
	{
		return null;
	}

	public static String getLocalParameterValue(UIHttpManagerComponent aUIHttpManagerComponent, String aString)
	{
		return null;
	}

	public static void addLocalParameterValue(UIHttpManagerComponent aUIHttpManagerComponent, String aString, String aString2)
	{
	}

	public static void overrideSelection(HesSelectionSpec aHesSelectionSpec, UIHttpManagerComponent aUIHttpManagerComponent)
	{
	}

	public static void setPerspectiveActionID(UIHttpManagerComponent aUIHttpManagerComponent, Object aObject)
	{
	}

	public static HesSelectionSpec getSelectionSpec(UIHttpManagerComponent aUIHttpManagerComponent)
	{
		return null;
	}

	public static Object setHistoryMode(UIHttpManagerComponent aUIHttpManagerComponent, HvmHistoryMode aHvmHistoryMode)
	{
		return null;
	}

	public static boolean wcfTable_isDefined(UIHttpManagerComponent aUIHttpManagerComponent)
	{
		return false;
	}

	public static boolean wcfTable_isHiddingCreate(UIHttpManagerComponent aUIHttpManagerComponent)
	{
		return false;
	}

	public static boolean wcfTable_isHiddingServices(UIHttpManagerComponent aUIHttpManagerComponent)
	{
		return false;
	}

	public static void forceBranchToSelect(UIHttpManagerComponent aUIHttpManagerComponent, HomeKey aHomeKey)
	{
	}

	public static void setContentType(CfContentType aCfContentType, UIHttpManagerComponent aUIHttpManagerComponent)
	{
	}

	public static void setContentTypeToCompareWith(CfContentType aCfContentType, UIHttpManagerComponent aUIHttpManagerComponent)
	{
	}

	public static List<UIHttpManagerComponent.Scope> getAllScopes()
	{
		return null;
	}

	public static com.onwbp.base.text.UserMessage getScopeLabel(com.valbenia.ui.UIHttpManagerComponent.Scope aScope)
	{
		return null;
	}

	public static boolean wcfDataSet_isHiddingAllButtons(Object object)
	{
		return false;
	}

	public static void setStartingWorkItem(java.lang.Boolean aBoolean, com.valbenia.ui.UIHttpManagerComponent uIHttpManagerComponent)
	{
	}

	public static void initFromHttpRequest(UIHttpManagerComponent aUIHttpManagerComponent, HttpServletRequest aHttpServletRequest, UsdServiceManager aUsdServiceManager)
	{
	}

	public static void overrideCompareSelection(Object aObject, UIHttpManagerComponent aUIHttpManagerComponent)
	{
	}

	public static void setServiceDeclarationKey(JBSServiceDeclarationKey aJBSServiceDeclarationKey, UIHttpManagerComponent aUIHttpManagerComponent)
	{
	}

	public static void initFromParameterMap(UIHttpManagerComponent aUIHttpManagerComponent, Object aObject, UIBuilder aUIBuilder)
	{
	}

	public static void setDataModelExtensionContainer(Object aObject, UIHttpManagerComponent aUIHttpManagerComponent)
	{
	}

	public static boolean wcfRecord_isHiddingServices(Object aObject)
	{
		return false;
	}

	public static boolean wcfTable_isHiddingRecordSelection(Object aObject)
	{
		return false;
	}

	public static boolean wcfTable_isHiddingViews(Object aObject)
	{
		return false;
	}

	public static void setReturnCode(UIHttpManagerComponent aUIHttpManagerComponent, UIHttpManagerComponentReturnCode aUIHttpManagerComponentReturnCode)
	{
	}

	public static void copyWcfRecordIfAny(Object object, UIHttpManagerComponent uIHttpManagerComponent)
	{
	}
	public static boolean wcfRecord_isDefined(com.valbenia.ui.UIHttpManagerComponent a)
	{
		return false;
	}
	public static boolean wcfRecord_isHiddingRevertButton(com.valbenia.ui.UIHttpManagerComponent a)
	{
		return false;
	}
	public static boolean wcfRecord_isHiddingSubmitButton(com.valbenia.ui.UIHttpManagerComponent a)
	{
		return false;
	}
	public static boolean wcfRecord_isHiddingSubmitAndCloseButton(com.valbenia.ui.UIHttpManagerComponent a)
	{
		return false;
	}
	public static boolean wcfRecord_isHiddingCloseButton(com.valbenia.ui.UIHttpManagerComponent a)
	{
		return false;
	}
	public static com.valbenia.ui.UIHttpManagerComponent createWebComponentForRootSession(com.onwbp.core.ui.UIBuilder a)
	{
		return null;
	}
	public static boolean wcfDataSet_isHiddingSubmitButton(com.valbenia.ui.UIHttpManagerComponent a)
	{
		return false;
	}
	public static boolean wcfDataSet_isHiddingRevertButton(com.valbenia.ui.UIHttpManagerComponent a)
	{
		return false;
	}
	public static boolean wcfRecord_isHiddingAllButtons(Object a)
	{
		return false;
	}
	public static String basicGetReturnCode(com.onwbp.core.ui.UIBuilder a)
	{
		return null;
	}

	public static boolean isPostComponent(com.valbenia.ui.UIHttpManagerComponent aUIHttpManagerComponent)
	{
		return false;
	}

	public static com.valbenia.ui.UIDisplayMode getDisplayMode(com.valbenia.ui.UIHttpManagerComponent aUIHttpManagerComponent)
	{
		return null;
	}

	public static boolean isWorkspaceCardStyle(com.valbenia.ui.UIHttpManagerComponent aUIHttpManagerComponent)
	{
		return false;
	}

	public static boolean wcfTable_isHiddingFilters(com.valbenia.ui.UIHttpManagerComponent aUIHttpManagerComponent)
	{
		return false;
	}

	public static void setIsPostComponent(boolean isPost, com.valbenia.ui.UIHttpManagerComponent aUIHttpManagerComponent)
	{
	}

	public static com.onwbp.adaptation.AdaptationReference getContainerDataModel(com.valbenia.ui.UIHttpManagerComponent aUIHttpManagerComponent)
	{
		return null;
	}

	public static com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode getServiceMode(com.valbenia.ui.UIHttpManagerComponent aUIHttpManagerComponent)
	{
		return null;
	}

	public static void resetInputParameters(com.valbenia.ui.UIHttpManagerComponent aUIHttpManagerComponent)
	{
	}

	public static void setServiceMode(com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode aServiceMode, com.valbenia.workflow.impl.ui.AbstractManagerEnablingWorkflowContext aContext)
	{
	}

	public static com.valbenia.history.tableview.HvmHistoryMode getHistoryMode(com.valbenia.ui.UIHttpManagerComponent aUIHttpManagerComponent)
	{
		return null;
	}

	public static com.onwbp.adaptation.CfContentType getInstanceContentTypeToCompareWith(com.valbenia.ui.UIHttpManagerComponent aUIHttpManagerComponent)
	{
		return null;
	}

	public static boolean wcfTable_isHiddingAdvancedSort(com.valbenia.ui.UIHttpManagerComponent aUIHttpManagerComponent)
	{
		return false;
	}

	public static com.valbenia.ui.UIRenderingMode getRenderingMode(com.valbenia.ui.UIHttpManagerComponent aUIHttpManagerComponent)
	{
		return null;
	}

	public static boolean wcfDataSet_isHiddingTitle(com.valbenia.ui.UIHttpManagerComponent aUIHttpManagerComponent)
	{
		return false;
	}

	public static boolean wcfRecord_isHiddingTitle(com.valbenia.ui.UIHttpManagerComponent aUIHttpManagerComponent)
	{
		return false;
	}

	public static boolean wcfTable_isHiddingAllToolbarButtons(com.valbenia.ui.UIHttpManagerComponent aUIHttpManagerComponent)
	{
		return false;
	}

	public static boolean wcfTable_isHiddingTitle(com.valbenia.ui.UIHttpManagerComponent aUIHttpManagerComponent)
	{
		return false;
	}

	public static boolean wcfTable_isHiddingBreadcrumb(com.valbenia.ui.UIHttpManagerComponent aUIHttpManagerComponent)
	{
		return false;
	}

	public static boolean isNoNewUIIFrame(com.valbenia.ui.UIHttpManagerComponent aUIHttpManagerComponent)
	{
		return false;
	}

	public static com.valbenia.service.ValidationReport initFromParameterMap(com.valbenia.ui.UIHttpManagerComponent aUIHttpManagerComponent, java.util.Map aParameterMap, javax.servlet.http.HttpServletRequest aHttpServletRequest, com.valbenia.ui.service.definition.UsdServiceManager aUsdServiceManager)
	{
		return null;
	}

	public static void setScope(com.valbenia.ui.UIHttpManagerComponent.Scope aScope, boolean aBoolean, com.valbenia.workflow.impl.ui.AbstractManagerEnablingWorkflowContext aContext)
	{
	}

	public static void setScope(com.valbenia.ui.UIHttpManagerComponent.Scope aScope, com.valbenia.workflow.impl.ui.AbstractManagerEnablingWorkflowContext aContext)
	{
	}

	public static com.valbenia.service.ValidationReport initFromParameterMap(com.valbenia.ui.UIHttpManagerComponent aUIHttpManagerComponent, javax.servlet.http.HttpServletRequest aHttpServletRequest, com.valbenia.ui.service.definition.UsdServiceManager aUsdServiceManager)
	{
		return null;
	}

	public static void setReturnCode(com.valbenia.ui.UIHttpManagerComponent aUIHttpManagerComponent, String aReturnCode)
	{
	}
}
