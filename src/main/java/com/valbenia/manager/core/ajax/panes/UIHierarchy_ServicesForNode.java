/*
 * Builds the AJAX options-list document for the context menu of one node in a hierarchy tree view.
 * doAjaxResponse resolves the request's tree line index to a member path registered in the views
 * context. It then appends a common category header and up to three groups: expand/collapse
 * entries, custom services, and built-in actions such as move, attach, create, delete, selection
 * and ordering. A separator line goes between groups only when the group before it is non-empty.
 * Each option carries a JavaScript onclick string that navigates to an event link or opens a
 * confirm or dialog box. Session service permissions and the hierarchy's action manager decide
 * which entries appear.
 */
package com.valbenia.manager.core.ajax.panes;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.misc.TextUtils;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.fsm.EventName;
import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIRichComponentAppender;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentOption;
import com.valbenia.dma.DMAServiceKeys;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.hierarchy.ActionManager;
import com.valbenia.hierarchy.DimensionLevel;
import com.valbenia.hierarchy.Member;
import com.valbenia.hierarchy.MemberPath;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.manager.core.ajax.UIAjaxXmlResponse;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.facetenumeration.FECUtils;
import com.valbenia.manager.core.uicomponent.facetenumeration.ISSSpecificParameters;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.ServiceInvocationContextFactory;
import com.valbenia.service.ServiceInvocationContextImpl;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.service.definition.UsdService;
import com.valbenia.ui.service.definition.UsdServiceComparatorByOrderAndLabel;
import com.valbenia.ui.service.definition.UsdServiceManager;
import com.valbenia.ui.service.definition.builtin.UsdAbstractBuiltInService;
import com.valbenia.ui.service.definition.builtin.UslAbstractImportExport;
import com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode;
import com.valbenia.ui.toolbar.ToolbarLocation;
import com.valbenia.userservice.permission.UserServicePermission;
import com.valbenia.view.HriSpecificParameter;
import com.valbenia.view.hierarchy.HierarchyFacade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.json.Json;
import javax.json.JsonObjectBuilder;

/**
 * @ddps ajax
 */
public final class UIHierarchy_ServicesForNode
	extends UIAjaxXmlResponse
{
	/**
	 * Every path through this method, error or not, adds exactly one document string to aBuilder
	 * and then returns.
	 */
	@Override
	public void doAjaxResponse(
		ManagerContext aManagerContext,
		UIBuilder aBuilder)
	{
		AjaxResponseDocumentBuilder responseBuilder = new AjaxResponseDocumentBuilder();

		// The line index is the client-side key of the clicked tree row. A request without it gets
		// an error document instead of a menu.
		String treeLineIndex = aBuilder.getOptionalRequestParameterValue(MainParameterNames.ajaxTree_lineIndex.getName());

		if (treeLineIndex == null)
		{
			responseBuilder.setErrorDocument(aBuilder.getMessageLocalized(RulesMessages.get__ajaxTree_Error_NoTreeLineID()),aBuilder.getUserSession());
			aBuilder.add(responseBuilder.getDocumentAsString());
			return;
		}

		ViewsContext viewsContext = aManagerContext.getTableManagerContext().getViewsContext();		
		// The index is looked up among paths registered in the views context. A null result means
		// the row is no longer known, so the response is an error asking for a refresh, plus a
		// logged node-not-found message.
		MemberPath memberPath = viewsContext.retrieveRegisteredPath(treeLineIndex);
		
		if (memberPath == null)
		{
			responseBuilder.setErrorDocument(aBuilder.getMessageLocalized(RulesMessages.get__hierarchyServicesForNode_Error_MustRefresh()), false, true, aBuilder.getUserSession());
			responseBuilder.addMessageAndLog(aBuilder.getMessageLocalized(RulesMessages.get__ajaxTree_Warn_NodeNotFound()), Severity.ERROR, false, aBuilder.getUserSession());

			aBuilder.add(responseBuilder.getDocumentAsString());
			return;
		}
		// From here the document is an options list. The first entry has an empty action and no
		// indent, so it works as the category header above the indented entries.
		responseBuilder.setOptionsListResponseDocument();

		responseBuilder.addOption("", aBuilder.getMessageLocalized(UiMessages.get_Services_Menu_Category_Common()), false, false);

		
		HierarchyFacade h = viewsContext.getHierarchy();		
		Member member = h.getMember(memberPath);
		
		// The braces after this call form a plain block with no condition, so the list is always
		// appended, even when it is empty.
		List<AjaxResponseDocumentOption> collapseExpandAllList = getCollapseExpandAll(h,treeLineIndex, member, aManagerContext, aBuilder);
		{
			for (AjaxResponseDocumentOption anOption : collapseExpandAllList)
				responseBuilder.addOption(anOption);
		}
	
		// When the view is used to pick a single record, the menu stops after the expand/collapse
		// group, leaving out services and all edit actions. A null parameter means there is no
		// such selection context.
		ISSSpecificParameters issSpecificParameter = FECUtils.getISSLocalParameter(aManagerContext);
		if (issSpecificParameter != null && issSpecificParameter.getAction().isSelectingOne())
		{
			aBuilder.add(responseBuilder.getDocumentAsString());
			return;
		}
		
		List<AjaxResponseDocumentOption> servicesList = getServicesList(memberPath,treeLineIndex,aManagerContext, aBuilder);
		{
			// A separator is inserted only if the expand/collapse group produced entries, so the
			// services group never follows the header with a bare separator.
			if (!servicesList.isEmpty())
			{
				if (!collapseExpandAllList.isEmpty())
					responseBuilder.addOption("", MENU_INDENT + aBuilder.getMessageLocalized(CommonMessages.get_Nomenclature_Separator_Line()), false, false);
				for (AjaxResponseDocumentOption anOption : servicesList)
					responseBuilder.addOption(anOption);
			}
		}
		// A looping member keeps its services but gets no built-in actions. getCollapseExpandAll
		// also returns empty for it, so with no services the menu holds only the header.
		if (member.isLooping())
		{
			aBuilder.add(responseBuilder.getDocumentAsString());
			return;
		}

		List<AjaxResponseDocumentOption> optionsList = getOptionsList(memberPath,treeLineIndex,aManagerContext, aBuilder);
		{
			if (!optionsList.isEmpty())
			{
				// The separator is needed here when either earlier group added entries. Example:
				// no services but expand/collapse present still gives one separator before the
				// actions.
				if (!servicesList.isEmpty() || !collapseExpandAllList.isEmpty())
					responseBuilder.addOption("", MENU_INDENT + aBuilder.getMessageLocalized(CommonMessages.get_Nomenclature_Separator_Line()), false, false);

				for (AjaxResponseDocumentOption anOption : optionsList)
					responseBuilder.addOption(anOption);
			}
		}

		// When every group is empty, the builder is replaced, which also drops the common header.
		// The client then receives only one grey italic "no services" line.
		if (optionsList.isEmpty() && servicesList.isEmpty() && collapseExpandAllList.isEmpty())
		{
			responseBuilder = new AjaxResponseDocumentBuilder();
			responseBuilder.setOptionsListResponseDocument();
			responseBuilder.addOption("", "<span style=\"color: #555555; font-style: italic;\">" + MENU_INDENT + aBuilder.getMessageLocalized(UiMessages.get_UIViews_Hierarchy_Display_Services_NoServices()) + "</span>", false, false);
		}
		aBuilder.add(responseBuilder.getDocumentAsString());
	}
	
	/**
	 * Adds the create entry only when the CREATE service is enabled for this node's context. Each
	 * target level that has a table is then kept if the action manager allows creating under
	 * aMember's path.
	 */
	private void addCreateOption(Member aMember, List<AjaxResponseDocumentOption> aOptions, String treeLineIndex, com.valbenia.hierarchy.ActionManager actionManager, ManagerContext aManagerContext, UIBuilder aBuilder)
	{
		String title                  = MENU_INDENT + aBuilder.getMessageLocalized(UiMessages.get_UIViews_Hierarchy_Display_Create_Title());

		UserServicePermission permission = aManagerContext.getSessionPermissions().getUserServicePermissionForContext(ServiceKey.CREATE,createServiceContext(aMember,aManagerContext));
		
		if (!permission.isEnabled())
			return;
		
		List<DimensionLevel> authorizedLevel =new ArrayList<DimensionLevel>();
		List<DimensionLevel> targetLevels = aMember.getTargetLevels();
		for (DimensionLevel targetLevel : targetLevels)
		{
			if (targetLevel.getTable()==null) 
				continue;
			if (actionManager.getPermissions().getPermissionToCreateMember(aMember.getPath()).isEnabled())
				authorizedLevel.add(targetLevel);
		}
		// With no kept level there is nothing to create, so no entry is added.
		if (authorizedLevel.size()<=0)
			return;
		
		HesLinkFactory hesLinkFactory = aBuilder.getLinkFactory();
		String requestLinkBegining = hesLinkFactory.getLink(MainEventNames.hierarchy_create,aMember.getPath());
		String onclickAction ;
		// More than one level needs a choice, so a dialog is built with one button per level. Each
		// button links to the create event with that level's reference as the dimension ref code.
		// Example: levels A and B give two buttons, while a single level skips the dialog.
		if (authorizedLevel.size()>1)
		{
			
			UIRichComponentAppender dialogBoxBody = new UIRichComponentAppender();
			for (DimensionLevel aLevel : authorizedLevel)
			{
				dialogBoxBody.appendHTML("<div");
				dialogBoxBody.appendSafeAttribute("class", UICSSClasses.CONTAINER_WITH_TEXT);
				dialogBoxBody.appendHTML(">");

				// Appends button.
				UIButtonSpecLink choiceButton = new UIButtonSpecLink(UserMessage.createInfo(aLevel.getLabel(aBuilder.getDisplayPolicy())), requestLinkBegining + "&" + MainParameterNames.hierarchy_dimensionRefCode.getName() + "=" + aLevel.getReference());
				choiceButton.setButtonIcon(UIButtonIcon.ADD);
				choiceButton.setButtonLayout(UIButtonLayout.TEXT_AND_ICON_LEFT);
				aBuilder.addButtonInRCA(choiceButton, dialogBoxBody);

				dialogBoxBody.appendHTML("</div>");
			}
		
			JsonObjectBuilder dialogBoxArgs = Json.createObjectBuilder();
			dialogBoxArgs.add("header", "<h2>" + aBuilder.getMessageLocalized(UiMessages.get_UIViews_Hierarchy_Display_Create_Choices()) + "</h2>");
			dialogBoxArgs.add("body", dialogBoxBody.getHTML());
			dialogBoxArgs.add("jsCommandClose", "ebx_dialogBox_hide();");
			// The appender's script is emitted before the ebx_dialogBox_show call, whose JSON
			// argument holds the header, the button HTML and the close command.
			onclickAction =  dialogBoxBody.getJS()+"ebx_dialogBox_show("+dialogBoxArgs.build().toString()+")";
		}
		else
			onclickAction="window.location.href='" +requestLinkBegining+"&"+ MainParameterNames.hierarchy_dimensionRefCode.getName() +"="+ authorizedLevel.get(0).getReference()+"';";


		aOptions.add(new AjaxResponseDocumentOption(onclickAction, title, false, true));
	}
	
	/**
	 * Builds the invocation context used for every session service-permission check in this class.
	 * It covers the current table, the member and the session at the hierarchical-view-node
	 * toolbar location, cloned for the default menu.
	 */
	private ServiceInvocationContextImpl<?> createServiceContext(Member currentMember, ManagerContext aManagerContext) {
		return  ServiceInvocationContextFactory.createContextForHierarchyNode(
	    		aManagerContext.getTableManagerContext().getTable(),
	    		currentMember,
	    		aManagerContext.getSession(),
	    		ToolbarLocation.HIERARCHICAL_VIEW_NODE)
	    		.cloneForDefaultMenu();
	}


	/**
	 * Delete is gated by the MASSDELETE service permission. Its link carries the tree line index
	 * rather than the member path.
	 */
	private void addDeleteOption(Member currentMember, List<AjaxResponseDocumentOption> aOptions, String treeLineIndex, ManagerContext aManagerContext, UIBuilder aBuilder)
	{
		UserServicePermission permission = aManagerContext.getSessionPermissions()
				                  .getUserServicePermissionForContext(ServiceKey.MASSDELETE,createServiceContext(currentMember,aManagerContext));
		if (!permission.isEnabled())
			return;
		
		
		String title                  = MENU_INDENT + aBuilder.getMessageLocalized(UiMessages.get_UIViews_Hierarchy_Display_Delete_Title());
		String url  = aBuilder.getRequestLink(MainEventNames.hierarchy_delete);
		url+="&"+ MainParameterNames.ajaxTree_lineIndex.getName()+"="+treeLineIndex;
		


		// The localized question is single-quote escaped because it sits inside a single-quoted JS
		// literal. The navigation itself is nested in a double-quoted jsCommandYes string so its
		// own single quotes stay intact.
		String onclickAction =   "ebx_confirm({question:'" + TextUtils.escapeSingleQuote(aBuilder.getMessageLocalized(UiMessages.get_UIViews_Hierarchy_Display_DeleteConfirm())) + "',jsCommandYes:\"window.location.href='" + url + "'\"});";
		aOptions.add(new AjaxResponseDocumentOption(onclickAction, title, false, true));
	}

	/**
	 * Returns an empty list for leaves and looping members. Otherwise it returns two entries:
	 * expand-all, which reloads the row's children through an AJAX tree call with the expandAll
	 * flag, and collapse-all, which reloads the page through the collapse event.
	 */
	private List<AjaxResponseDocumentOption> getCollapseExpandAll(HierarchyFacade h, String treeLineIndex, Member aMember, ManagerContext aManagerContext, UIBuilder aBuilder) 
	{
		List<AjaxResponseDocumentOption> initOptions = new ArrayList<AjaxResponseDocumentOption>();

		if (h.isLeaf(aMember.getPath()))
			return initOptions;

		if (aMember.isLooping())
			return initOptions;

		String expandAllLabel = aBuilder.getMessageLocalized(UiMessages.get_UIViews_Hierarchy_Display_ExpandAll());
		// A positive threshold switches to the label variant that shows the number. Example: 500
		// yields the "with threshold" message built from 500, while 0 or a negative value keeps
		// the plain label.
		int expandAllThreshold = aManagerContext.getSessionSettings().getErgonomicSettings().getHierarchyExpandAllThreshold();
		if (expandAllThreshold > 0)
		{
			expandAllLabel = aBuilder.getMessageLocalized(UiMessages.get_UIViews_Hierarchy_Display_ExpandAllWithThreshold(expandAllThreshold));
		}
		initOptions.add(
			new AjaxResponseDocumentOption(
				" ebx_ajaxTreeReplaceChildren('onAjax_hierarchyTree', '" + treeLineIndex + "', '&" + MainParameterNames.ajaxTree_expandAll.getName() + "=true')",
				MENU_INDENT + expandAllLabel,
				false,
				true));
		initOptions.add(
			new AjaxResponseDocumentOption(
				" window.location.href='" + aBuilder.getRequestLink(MainEventNames.hierarchy_collapseAll, MainParameterNames.ajaxTree_lineIndex, treeLineIndex) + "';",
				MENU_INDENT + aBuilder.getMessageLocalized(UiMessages.get_UIViews_Hierarchy_Display_CollapseAll()),
				false,
				true));

		return initOptions;
	}

	/**
	 * Returns no services for the root member; root services come from addToolbarsOptions instead.
	 * Otherwise it takes the node's services from the views context and sorts them in place by
	 * order, then label.
	 */
	private List<AjaxResponseDocumentOption> getServicesList(MemberPath memberPath, String treeLineIndex, ManagerContext aManagerContext, UIBuilder aBuilder) 
	{
		List<AjaxResponseDocumentOption> services = new ArrayList<AjaxResponseDocumentOption>();
		
		HierarchyFacade h = aManagerContext.getTableManagerContext().getViewsContext().getHierarchy();		
		Member member = h.getMember(memberPath);
		if (member.isRoot())
			return services;
		
		TableManagerContext tableManagerContext = aManagerContext.getTableManagerContext();
		ViewsContext viewsContext = tableManagerContext.getViewsContext();		
				
		List<UsdService> servicesForHierarchyNode =viewsContext.getServicesForHierarchyNode(member);
		
		Adaptation record = member.getRecord();
		// The second if is the body of this braceless if, so a member without a record yields an
		// empty list even when services exist.
		if (record!=null)
		if (servicesForHierarchyNode != null && servicesForHierarchyNode.size() > 0)
		{
			Collections.sort(servicesForHierarchyNode,new UsdServiceComparatorByOrderAndLabel(aBuilder.getDisplayPolicy()));
			
			// The record's root schema node supplies the node path that is sent with services that
			// have no FSM event.
			TNode recordRootSchemaNode = (TNode) record.getSchemaNode();

			addServicesForNode_core( memberPath, recordRootSchemaNode, services, servicesForHierarchyNode,tableManagerContext,  aBuilder);
		}
		return services;
	}

	/**
	 * The call order below is the display order of the action entries. Each helper appends to
	 * options only when its own checks pass, so any subset, including none, can result.
	 */
	private List<AjaxResponseDocumentOption> getOptionsList(MemberPath memberPath, String treeLineIndex, ManagerContext aManagerContext, UIBuilder aBuilder) 
	{
		List<AjaxResponseDocumentOption> options = new ArrayList<AjaxResponseDocumentOption>();
		
		ViewsContext viewsContext = aManagerContext.getTableManagerContext().getViewsContext();
		HierarchyFacade h = viewsContext.getHierarchy();
		
		com.valbenia.hierarchy.ActionManager actionManager = h.getActionManager();


		Member currentMember = h.getMember(memberPath);
		
	    addToolbarsOptions(currentMember,options,treeLineIndex, aManagerContext,aBuilder);
		addMoveOption(memberPath,options, treeLineIndex,aManagerContext, actionManager, aBuilder);
		addAttachOption(currentMember,options,treeLineIndex,actionManager, aBuilder);
		addDetachOption(currentMember,options,treeLineIndex,actionManager, aManagerContext,  aBuilder);
		addEditLinkRecordOption(currentMember,options,treeLineIndex,actionManager, aManagerContext,  aBuilder);
		
		addCreateOption(currentMember,options,treeLineIndex,actionManager, aManagerContext,  aBuilder);
		addDuplicateOption(currentMember,options,treeLineIndex, aManagerContext,  aBuilder);
		addDeleteOption(currentMember,options,treeLineIndex, aManagerContext,  aBuilder);

		addSelectChildrenOption(h,currentMember,options,treeLineIndex, aManagerContext,  aBuilder);
		addUnselectChildrenOption(h,currentMember,options,treeLineIndex, aManagerContext,  aBuilder);
		addExportOption(currentMember,options,treeLineIndex, aManagerContext,  aBuilder);
		addOrderingOptions(currentMember,options,treeLineIndex, actionManager,   aManagerContext,aBuilder);

		
		return options;
	}
	
	/**
	 * Skips built-in services and those not flagged for menu display. Remaining services use their
	 * FSM event link when they have one. Otherwise the link is the start-with-selection link plus
	 * the service name, the node path and the HIERARCHY_NODE call mode.
	 */
	private void addServicesForNode_core( MemberPath memberPath, TNode recordRootSchemaNode,List<AjaxResponseDocumentOption> options, List<UsdService> services,TableManagerContext tableManagerContext, UIBuilder aBuilder)
	{
		HesLinkFactory hesLinkFactory = aBuilder.getLinkFactory();
		String linkStart = hesLinkFactory.getLink(MainEventNames.serviceStartWithSelection, memberPath);

		for(UsdService spec:services)
		{
			if (UsdAbstractBuiltInService.class.isInstance(spec))
				continue;
			
			if (!spec.isDisplayInMenu())
				continue;
			String label = MENU_INDENT + aBuilder.getDisplayPolicy().getServiceLabel((UsdService) spec);
			EventName fsmEventName = spec.getFSMEventName();
			String serviceRequest;
			if (fsmEventName != null)
				serviceRequest = aBuilder.getLinkFactory(true).getLink(fsmEventName,memberPath);
			else
				serviceRequest = linkStart + "&" + UIHttpConstants.PNAME_SELECT_SERVICE.getName() + "=" + spec.getName() + "&"
						+ UIHttpConstants.PNAME_SELECT_SERVICE_NODE.getName() + "=" + recordRootSchemaNode.getPathInAdaptation().format() + "&"
						+ UIHttpConstants.PNAME_SELECT_SERVICE_MODE.getName() + "=" + UsdServiceCallMode.HIERARCHY_NODE.name();
			// Both link forms get the table's specific parameter appended, so the service request
			// identifies the table it was started from.
			serviceRequest=serviceRequest+"&"+HriSpecificParameter.hriLocalParameter+"="+new HriSpecificParameter(tableManagerContext.getTableName()).format();
			String jsAction = "";

			String serviceConfirmation = aBuilder.getDisplayPolicy().getServiceConfirmation((UsdService) spec);
			// A service with a confirmation text is wrapped in ebx_confirm. Without one, the click
			// navigates at once.
			if (serviceConfirmation == null)
				jsAction = "window.location.href='" + serviceRequest + "';";
			else
				jsAction = "ebx_confirm({question:'" + TextUtils.escapeSingleQuote(serviceConfirmation) + "',jsCommandYes: \"window.location.href='" + serviceRequest + "'\"});";
			options.add(new AjaxResponseDocumentOption(jsAction, label, false, true));
		}
	}
	/**
	 * Offered only while record selection is displayed. It is skipped for leaves and for
	 * non-recursive target members; a recursive target member still gets it.
	 */
	private void addSelectChildrenOption(HierarchyFacade h,Member currentMember,List<AjaxResponseDocumentOption> options, String treeLineIndex,  ManagerContext aManagerContext, UIBuilder aBuilder)
	{
		if (!aManagerContext.getDisplayContext().isDisplayingRecordSelection())
			return;

		if (!currentMember.isRecursive() && currentMember.isTarget())
			return; 
		
		if (h.isLeaf(currentMember.getPath()))
			return;
		
		
		String onclickAction = " window.location.href='" + aBuilder.getRequestLink(MainEventNames.hierarchy_selectAllChildren, MainParameterNames.ajaxTree_lineIndex, treeLineIndex) + "';";
		options.add(new AjaxResponseDocumentOption(onclickAction, MENU_INDENT + aBuilder.getMessageLocalized(UiMessages.get_UIViews_Hierarchy_Display_SelectAll()), false, true));
	}
	
	/**
	 * Like select-children, but skipped for every target member, recursive or not.
	 */
	private void addUnselectChildrenOption(HierarchyFacade h,Member currentMember,List<AjaxResponseDocumentOption> options, String treeLineIndex,  ManagerContext aManagerContext, UIBuilder aBuilder)
	{
		if (!aManagerContext.getDisplayContext().isDisplayingRecordSelection())
			return;
		if (currentMember.isTarget())
			return; 
		
		if (h.isLeaf(currentMember.getPath()))
			return;

		String onclickAction = " window.location.href='" + aBuilder.getRequestLink(MainEventNames.hierarchy_unselectAllChildren, MainParameterNames.ajaxTree_lineIndex, treeLineIndex) + "';";
		options.add(new AjaxResponseDocumentOption(onclickAction, MENU_INDENT + aBuilder.getMessageLocalized(UiMessages.get_UIViews_Hierarchy_Display_UnselectAll()), false, true));
	}

	/**
	 * The root check comes first, so getParent is only reached for non-root members. Members under
	 * the orphans parent, and non-recursive members directly under the root, get no attach entry.
	 */
	private void addAttachOption(Member currentMember, List<AjaxResponseDocumentOption> aOptions, String treeLineIndex, com.valbenia.hierarchy.ActionManager actionManager, UIBuilder aBuilder)
	{
		if (currentMember.isRoot())
			return;
		if (currentMember.getParent().isRoot() && !currentMember.isRecursive() )
			return;
		if (currentMember.getParent().isOrphansParent())
			return;
		
		
		ActionPermission permission  = actionManager.getPermissions().getPermissionToAttachMember(currentMember.getPath());
		if (!permission.isEnabled())
			return;
		
		String title                  = MENU_INDENT + aBuilder.getMessageLocalized(UiMessages.get_UIViews_Hierarchy_Display_Attach());
		HesLinkFactory hesLinkFactory = aBuilder.getLinkFactory();
		String onclickAction =   " window.location.href='" + hesLinkFactory.getLink(MainEventNames.hierarchy_attach,currentMember.getPath()) + "';";
		aOptions.add(new AjaxResponseDocumentOption(onclickAction, title, false, true));
		
	}

	/**
	 * Detach depends only on the action manager's permission for the path. Its confirmed link
	 * carries the tree line index.
	 */
	private void addDetachOption(Member currentMember, List<AjaxResponseDocumentOption> aOptions, String treeLineIndex, com.valbenia.hierarchy.ActionManager actionManager,  ManagerContext aManagerContext, UIBuilder aBuilder)
	{
		ActionPermission permission = actionManager.getPermissions().getPermissionToDetachMember(currentMember.getPath());
		if (!permission.isEnabled())
			return;
		
		String title                  = MENU_INDENT + aBuilder.getMessageLocalized(UiMessages.get_UIViews_Hierarchy_Display_Detach_Title());

		String url = aBuilder.getRequestLink(MainEventNames.hierarchy_detach, MainParameterNames.ajaxTree_lineIndex, treeLineIndex);
		String onclickAction =   "ebx_confirm({question:'" + TextUtils.escapeSingleQuote(aBuilder.getMessageLocalized(UiMessages.get_UIViews_Hierarchy_Display_Detach_Confirm())) + "',jsCommandYes: \"window.location.href='" + url + "'\"});";
		aOptions.add(new AjaxResponseDocumentOption(onclickAction, title, false, true));
	}
	
	/**
	 * In a DMA schema, move is hidden when the current table's node matches the toolbar node path
	 * in the meta-model. In any other schema, only the action permission counts.
	 */
	private void addMoveOption(MemberPath aMemberPath, List<AjaxResponseDocumentOption> aOptions, String treeLineIndex, ManagerContext aManagerContext, com.valbenia.hierarchy.ActionManager actionManager, UIBuilder aBuilder)
	{
		ActionPermission permission = actionManager.getPermissions().getPermissionToMoveMember(aMemberPath);
		if (!permission.isEnabled())
			return;

		if (RepositoryConstants.isDMASchema(aManagerContext.getCurrentSchemaOrNull().getSchemaName()))
		{
			AdaptationTable table = aManagerContext.getTableManagerContext().getTable();
			if (MetaModel_All._Root_ToolbarNode.getPathInSchema().equals(table.getTableNode().getPathInAdaptation()))
				return;
		}

		String title                  = MENU_INDENT + aBuilder.getMessageLocalized(UiMessages.get_UIViews_Hierarchy_Display_Move());
		HesLinkFactory hesLinkFactory = aBuilder.getLinkFactory();
		String onclickAction =  " window.location.href='" + hesLinkFactory.getLink(MainEventNames.hierarchy_move,aMemberPath) + "';";
		aOptions.add(new AjaxResponseDocumentOption(onclickAction, title, false, true));
	}

	/**
	 * Ordering entries are withheld when the hierarchy is pruned or a user filter is applied. They
	 * also need the HIERARCHY_MASS_MOVE service for this node.
	 */
	private void addOrderingOptions(Member currentMember, List<AjaxResponseDocumentOption> aOptions, String treeLineIndex, com.valbenia.hierarchy.ActionManager actionManager,  ManagerContext aManagerContext, UIBuilder aBuilder)
	{
		ViewsContext viewsContext = aManagerContext.getTableManagerContext().getViewsContext();
		HierarchyFacade h = viewsContext.getHierarchy();
		
		if( h.isPruned()||h.getSpecificFilters().isUserFilterApplied())
			return;
		
		UserServicePermission servicePermission = aManagerContext.getSessionPermissions().getUserServicePermissionForContext(ServiceKey.HIERARCHY_MASS_MOVE,createServiceContext(currentMember,aManagerContext));
		if (!servicePermission.isEnabled())
			return;
		
		ActionPermission moveUpPermission = actionManager.getPermissions().getPermissionToMoveUpMember(currentMember.getPath());
		ActionPermission moveDownPermission = actionManager.getPermissions().getPermissionToMoveDownMember(currentMember.getPath());
		ActionPermission moveToPositionPermission = actionManager.getPermissions().getPermissionToMoveBeforeMember(currentMember.getPath());
		
		// Each of the three entries has its own action permission, so the node can get zero to
		// three entries. They always appear in the order down, up, to-position, and to-position is
		// gated by the move-before permission.
		boolean moveUp = moveUpPermission.isEnabled();
		boolean moveDown = moveDownPermission.isEnabled();
		boolean moveToPosition = moveToPositionPermission.isEnabled();
		
		HesLinkFactory hesLinkFactory = aBuilder.getLinkFactory();
		String onclickAction = null;
		
		String title                  = null;
		
		
		if (moveDown)
		{
			title= MENU_INDENT + aBuilder.getMessageLocalized(UiMessages.get_UIViews_Hierarchy_Display_MoveDown());
			// The move-down link uses a path re-parsed from the member path's formatted text,
			// while the other two pass the member path directly.
			onclickAction =  " window.location.href='" + hesLinkFactory.getLink(MainEventNames.hierarchy_moveDown,MemberPath.parse( currentMember.getPath().format())) + "';";
			aOptions.add(new AjaxResponseDocumentOption(onclickAction, title, false, true));
		}
		
		if (moveUp)
		{
			title                  = MENU_INDENT + aBuilder.getMessageLocalized(UiMessages.get_UIViews_Hierarchy_Display_MoveUp());
			onclickAction =  " window.location.href='" + hesLinkFactory.getLink(MainEventNames.hierarchy_moveUp,currentMember.getPath()) + "';";
			aOptions.add(new AjaxResponseDocumentOption(onclickAction, title, false, true));

		}
		if (moveToPosition)
		{
			title= MENU_INDENT + aBuilder.getMessageLocalized(UiMessages.get_UIViews_Hierarchy_Display_MoveToPosition());
			onclickAction =  " window.location.href='" + hesLinkFactory.getLink(MainEventNames.hierarchy_moveToPosition,currentMember.getPath()) + "';";
			aOptions.add(new AjaxResponseDocumentOption(onclickAction, title, false, true));

		}
	}
	/**
	 * Export is gated by the EXPORT_TO_CSV service in this node's context. Its label is that
	 * service's display label, found through the service manager.
	 */
	private void addExportOption(Member currentMember,List<AjaxResponseDocumentOption> options, String treeLineIndex, ManagerContext aManagerContext, UIBuilder aBuilder)
	{

		UserServicePermission exportCSVSelectedOccurrencePermission =aManagerContext.getSessionPermissions()
	                 .getUserServicePermissionForContext(ServiceKey.EXPORT_TO_CSV,createServiceContext(currentMember,aManagerContext));
		if (!exportCSVSelectedOccurrencePermission.isEnabled())
			return;


		if (exportCSVSelectedOccurrencePermission.isEnabled())
		{
			UsdService sv = aManagerContext.getServiceManager().findService(ServiceKey.EXPORT_TO_CSV);
			String title = MENU_INDENT + aManagerContext.getDisplayPolicy().getServiceLabel(sv);

			HesLinkFactory hesLinkFactory = aBuilder.getLinkFactory();
			String link = hesLinkFactory.getLink(UslAbstractImportExport.table_export, currentMember.getPath());

			// The export link fixes the file type to CSV and the call mode to HIERARCHY_NODE, so
			// the export is scoped to this node.
			String onclickAction = "window.location.href='" 
				+ link 
				+ "&" + UslAbstractImportExport.IMPORTEXPORT_TYPE.getName() + "=" + UslAbstractImportExport.FILE_TYPE_CSV 
				+ "&" + UslAbstractImportExport.IMPORTEXPORT_CALL_MODE.getName() + "=" + UsdServiceCallMode.HIERARCHY_NODE.name() 
				+ "';";
			
			options.add(new AjaxResponseDocumentOption(onclickAction, title, false, true));
		}
	}

	/**
	 * Duplicate needs the DUPLICATE service and always asks for confirmation. Its link comes from
	 * the factory obtained with the true flag, as do FSM-event service links.
	 */
	private void addDuplicateOption(Member currentMember,List<AjaxResponseDocumentOption> options, String treeLineIndex, ManagerContext aManagerContext, UIBuilder aBuilder)
	{
		UserServicePermission permission = aManagerContext.getSessionPermissions()
		 .getUserServicePermissionForContext(ServiceKey.DUPLICATE,createServiceContext(currentMember,aManagerContext));
		if (!permission.isEnabled())
		return;

		String title                  = MENU_INDENT + aBuilder.getMessageLocalized(UiMessages.get_UITableEditor_Raw_Duplicate_Label());
		HesLinkFactory hesLinkFactory = aBuilder.getLinkFactory(true);
		String onclickAction = "ebx_confirm({question:'" 
			+ TextUtils.escapeSingleQuote(
				aBuilder.getMessageLocalized(UiMessages.get_UITableEditor_Raw_Duplicate_Confirm())) 
			+ "',jsCommandYes: \"window.location.href='" 
			+ hesLinkFactory.getLink(MainEventNames.hierarchy_duplicate, currentMember.getPath()) + "'\"});";
		options.add( new AjaxResponseDocumentOption(onclickAction, title, false, true));
	}

	/**
	 * Edit-link-record needs the HIERARCHY_EDIT_LINK_RECORD service and navigates without
	 * confirmation.
	 */
	private void addEditLinkRecordOption( Member currentNode, List<AjaxResponseDocumentOption> aOptions, String aTreeLineIndex, com.valbenia.hierarchy.ActionManager anActionManager, ManagerContext aManagerContext, UIBuilder aBuilder)
	{
		UserServicePermission permission = aManagerContext.getSessionPermissions()
		 .getUserServicePermissionForContext(ServiceKey.HIERARCHY_EDIT_LINK_RECORD,createServiceContext(currentNode,aManagerContext));
		if (!permission.isEnabled())
		return;
		
		String title                  = MENU_INDENT + aBuilder.getMessageLocalized(UiMessages.get_UIViews_Hierarchy_Display_EditLinkRecord());
		HesLinkFactory hesLinkFactory = aBuilder.getLinkFactory(true);
		
		String onclickAction =    "window.location.href='" + hesLinkFactory.getLink(MainEventNames.hierarchy_editLinkRecord, currentNode.getPath()) + "';";
		aOptions.add(new AjaxResponseDocumentOption(onclickAction, title, false, true));
	}
	/**
	 * Only the root of a table whose node is the meta-model toolbar node qualifies, and only with
	 * read-write access on the table's container. There, all services for the node's UI context
	 * are listed, sorted by order and label.
	 */
	private void addToolbarsOptions(Member aNode, List<AjaxResponseDocumentOption> options, String treeLineIndex, ManagerContext aManagerContext, UIBuilder aBuilder) {
		
		if (!aNode.isRoot())
			return;
		
		TableManagerContext tableManagerContext = aManagerContext.getTableManagerContext();		
		AdaptationTable adaptationTable = tableManagerContext.getTable();
		
		if (adaptationTable == null)
			return;		
		TNode tableNode = (TNode) adaptationTable.getTableNode();
		
		if (!MetaModel_All._Root_ToolbarNode.getPathInSchema().equals(tableNode.getPathInSchema()))
			return;
		
		if (!aManagerContext.getSessionPermissions().getInstanceDefaultAccessPermission(adaptationTable.getContainerAdaptation()).isReadWrite())
			return;
				
		UsdServiceManager usdServiceManager = UsdServiceManager.get(aBuilder.getRepository());
	    List < UsdService > services = usdServiceManager.getAllServicesForUIContext(ServiceInvocationContextFactory.createContextForHierarchyNode(
	    		adaptationTable,			    		
	    		aNode,
	    		aBuilder.getSession(),
	    		ToolbarLocation.HIERARCHICAL_VIEW_NODE).cloneForDefaultMenu(),new UsdServiceComparatorByOrderAndLabel(aBuilder.getDisplayPolicy()));

	    // The toolbar-creation service found in the table's schema is added after sorting, so it
	    // comes last. The table node replaces a record node as the schema node sent with each
	    // link.
	    services.add(usdServiceManager.findService(tableNode.getSchema(), DMAServiceKeys.CREATE_TOOLBAR));
	   	addServicesForNode_core( aNode.getPath(), tableNode, options, services,tableManagerContext, aBuilder);
	}

	/**
	 * Three non-breaking spaces prefixed to clickable labels and separators, so they appear
	 * indented under the unindented category header.
	 */
	private final static String MENU_INDENT = "&nbsp;&nbsp;&nbsp;";
}
