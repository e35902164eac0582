package com.valbenia.manager.core.uicomponent.facetenumeration;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.schema.path._PathServices;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.base.validation.ValueWrapper;
import com.onwbp.core.session.UserSession_FSM_Utils;
import com.onwbp.core.ui.TagParser;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIComponentChangingValue;
import com.onwbp.core.ui.component.UIFacetEnumeration;
import com.onwbp.core.ui.component.UIIncrementalSearchSelector;
import com.onwbp.front.Dispatcher;
import com.valbenia.cce.cache.table.AdaptationTableBridge;
import com.valbenia.i18n.manager.ComponentsMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.main.UIPageComponent;
import com.valbenia.schema.Path;
import com.valbenia.schema.info.SchemaFacetTableRef;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.view.xpath.utils.XPathExpressionUtils;

/*******************************************************************************************************************
 * Handles the return from the record creation popup opened by a FEC component: selects the newly created record
 * in the component when possible, then closes the popup.
 */
public final class UIFECUpdateOrSelectNewRecord extends UIPageComponent
{
	public UIFECUpdateOrSelectNewRecord()
	{
		super();
	}
	
	public UIFECUpdateOrSelectNewRecord(TagParser parser) 
	{
		super();
	}
	
	@Override
	public void doResponse( ManagerContext aContext, UIBuilder out)
	{
		doUpdateResponse(aContext, out);
		// Script that was buffered during the update step is flushed inside a single script
		// element so the parent-window calls run.
		out.add("<script type=\"text/javascript\">");
		out.addJSBufferToOutCurrent();
		out.add("</script>");
	}

	private void doUpdateResponse(ManagerContext managerContext, UIBuilder out)
	{
		UIComponentChangingValue currentComponent = getFECComponent(out);

		// Only these two component types accept the created record; any other result, including no
		// component, just closes the popup.
		if(!UIFacetEnumeration.class.isInstance(currentComponent) && !UIIncrementalSearchSelector.class.isInstance(currentComponent))
		{
			// Something went wrong
			out.addJS_cr("parent.EBX_Utils.closeInternalPopup();");
			return;
		}
		
		// Get the return code: the path of the newly created record if any.
		String createdRecordXPathExpression = UIHttpManagerComponentBridge.basicGetReturnCode(out);
		// An empty return code means no record was created: the field is still stacked for update
		// before the popup closes, so the form refreshes.
		if (StringUtils.isEmpty(createdRecordXPathExpression))
		{
			// Record creation was aborted. Close popup !
			stackForUpate(currentComponent, out);
			out.addJS_cr("parent.EBX_Utils.closeInternalPopup();");
			return;
		}

		// Retrieve adaptation related to created record.
		Adaptation createdRecord = getCreatedRecord(createdRecordXPathExpression, currentComponent, managerContext, out);
		
		// Make sure created record is not only returned but is also selectable
		SessionImpl session = managerContext.getSession();
		// A record that could not be found, or one hidden from this session, is not selected; the
		// user gets a warning instead, and the popup still closes.
		if(createdRecord != null && !session.getPermissionsImpl().getAdaptationAccessPermission(createdRecord).isHidden())
		{
			selectNewRecord(createdRecord, currentComponent, out);
		}
		else
		{
			out.addJS_cr("parent.EBX_UserMessageManager.addMessage('").addJS(out.getMessageLocalized(ComponentsMessages.get_Enumeration_CreatedRecordNotSelectable())).addJS("', parent.EBX_UserMessageManager.WARNING);");
			out.addJS_cr("parent.EBX_UserMessageManager.showUnreadMessages();");
			out.addJS_cr("parent.EBX_Utils.closeInternalPopup();");
		}
	}
	
	private void stackForUpate(UIComponentChangingValue currentComponent, UIBuilder out)
	{
		Path nodePath = _PathServices.getFormNodePath(currentComponent.getBasicAspectPath());
		out.addJS("parent.EBX_FormPresenter.stackPathForUpdate(\"").addJS(nodePath.format()).addJS("\", false);");
	}

	// Try to retrieve the adaptation created using popup dedicated for creation.
	private Adaptation getCreatedRecord(String createdRecordXPathExpression, UIComponentChangingValue currentComponent, ManagerContext managerContext, UIBuilder out)
	{
		String createdRecordPredicate = XPathExpressionUtils.extractPredicateExpression(createdRecordXPathExpression);
		SchemaFacetTableRef tableRef = currentComponent.getAssociatedTNode().getFacetOnTableReference();
		AdaptationTable targetAdaptationTable = FECUtils.getTargetAdaptationTable(currentComponent.getBasicAspectPath(), tableRef, managerContext, out);
		// Only the predicate of the returned XPath is matched against the target table, and the
		// first matching record is taken.
		Adaptation createdRecord = AdaptationTableBridge.lookupFirstRecordMatchingPredicateString(createdRecordPredicate, true, targetAdaptationTable);
		return createdRecord;
	}

	// Retrieve initial FEC component from the pop that triggered the record creation request.
	private UIComponentChangingValue getFECComponent(UIBuilder out)
	{
		// If the node path parameter is missing, the component lookup depends on how Path.parse
		// handles that value.
		String nodePathValue = out.getOptionalRequestParameterValue(MainParameterNames.facetEnum_nodePath.getName());
		Path nodePathToActualValue = Path.parse(nodePathValue);
		// The CSRF token parameter is passed as the page index in the FSM history, which locates
		// the form page that opened the popup.
		String pageIndexInFsmHistory = out.getOptionalRequestParameterValue(Dispatcher.CSRFToken);
		UIComponentChangingValue currentComponent = UserSession_FSM_Utils.getUIComponent(nodePathToActualValue, pageIndexInFsmHistory, out);
		return currentComponent;
	}

	// Replicate logic done when user selects a value in FacetEnum popup
	private void selectNewRecord(Adaptation createdRecord, UIComponentChangingValue currentComponent, UIBuilder out)
	{
		// Force update of FEC value with pk of newly created sub record.
		// Do as popup validator does: access a clean builder, and start a validationContext.begin(), then a commit in the finally clause.
		UIBuilder tempBuilder = new UIBuilder(out);
		// The temporary builder is pointed at the component path so that the value wrapper taken
		// below belongs to this field.
		tempBuilder.pushCurrentPath(currentComponent.getBasicAspectPath());

		ValidationContext validationContext = tempBuilder.getValidationContext();
		// Begin and commit are paired through the finally block, so the validation context is
		// committed even if pre-validation throws.
		validationContext.begin();
		try
		{
			ValueWrapper vw = tempBuilder.getValueWrapper(currentComponent);
			String newRecordFormatedPK = createdRecord.getOccurrencePrimaryKey().format();
			// The formatted primary key of the new record becomes the pending field value, as if
			// the user had picked it in the selector.
			vw.preValidate(currentComponent, newRecordFormatedPK);

			stackForUpate(currentComponent, out);
		}
		finally
		{
			validationContext.commit();
			// Closing here means the popup always closes, whether or not pre-validation succeeded.
			out.addJS_cr("parent.EBX_Utils.closeInternalPopup();");
		}
	}
}
