/*
 * Builds the URLs, buttons and display labels that table-reference enumeration widgets in forms
 * need: a preview (see details) popup, a create-new-record popup, an advanced selector popup, and
 * the text shown for a field's current value. Each URL builder runs the same sequence. It first
 * checks grid edit mode and the widget's own display flags, then resolves the target dataset
 * through getContainerAdaptation and getContainerHome, then checks access permissions, and finally
 * configures a UIHttpManagerComponent with node selection, close button, redirection URI and the
 * incremental-search parameters. Those parameters register the widget as an ajax component on the
 * builder and carry its page and component indexes. The popup session can then find the
 * originating widget again through getISSLocalParameter and getUIComponent. A null result from the
 * URL and button methods means no control is offered for that widget.
 */
package com.valbenia.manager.core.uicomponent.facetenumeration;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.CacheResources;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.InvalidPrimaryKeyException;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.SessionPermissionsImpl;
import com.onwbp.adaptation.uifacade.CfContentHolder;
import com.onwbp.base.misc.ShouldNotBeCalledException;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.schema.definition.FacetBridge;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.definition.Type;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.schema.path._PathServices;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.base.text.Nomenclature;
import com.onwbp.base.text.NomenclatureItem;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.validation.ValueWrapper;
import com.onwbp.boot.For;
import com.onwbp.boot.VM;
import com.onwbp.boot._ProductInfo;
import com.onwbp.core.session.AbstractManagerContext;
import com.onwbp.core.session.SessionContext;
import com.onwbp.core.session.UserSession_FSM_Utils;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIComponentChangingValue;
import com.onwbp.core.ui.component.UIComponentOnOneAspect;
import com.onwbp.core.ui.component.UIDropDownBox;
import com.onwbp.core.ui.component.UIEnumerationBased;
import com.onwbp.core.ui.component.UIIncrementalSearchSelector;
import com.onwbp.core.ui.component.UIListComboBox;
import com.valbenia.cce.association.SncSpecificParameter;
import com.valbenia.cce.cache.table.AdaptationTableBridge;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.manager.core.JSSafeString;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.filters.typedFilter.QSAObject;
import com.valbenia.manager.core.filters.typedFilter.TypedFilterCriterion;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.facetenumeration.ISSSpecificParameters.TableRefAction;
import com.valbenia.permissions.internal.AcfPermissionsManager;
import com.valbenia.permissions.internal.AcfRecordPermissions;
import com.valbenia.permissions.internal.AcfTablePermissions;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.info.SchemaFacetEnumeration;
import com.valbenia.schema.info.SchemaFacetTableRef;
import com.valbenia.service.ServiceInvocationContextFactory;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.Session;
import com.valbenia.service.preferences.TableViewDefinition;
import com.valbenia.service.preferences.TableViewFactory;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.UIInternalPopupFactory;
import com.valbenia.ui.dynamictyping.TypedExtensionsHelper;
import com.valbenia.ui.form.internal.MdwComboBox;
import com.valbenia.ui.form.internal.MdwDeprecatedListSearch;
import com.valbenia.ui.form.internal.MdwWidget;
import com.valbenia.ui.form.widget.UIComboBox;
import com.valbenia.ui.form.widget.UIWidget;
import com.valbenia.ui.toolbar.ToolbarLocation;
import com.valbenia.ui.view.TabularViewCustomizerContext;
import com.valbenia.ui.view.ViewPublicationName;
import com.valbenia.userservice.permission.UserServicePermission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FECUtils {

	/**
	 * Widget type tokens passed as the first argument of the client-side see-details call in
	 * edition mode: DROPDOWN for UIDropDownBox components, ADVANCED for any other component.
	 */
	private static final String DROPDOWN = "dropdown";
	private static final String ADVANCED = "advanced";

	public static final Integer DEFAULT_PAGE_SIZE = Integer.valueOf(10);

	/**
	 * Reaches the session context by casting the view's session to SessionImpl and going through
	 * its user session. Only a ManagerContext carries the initial request parameters, so any other
	 * context type throws ShouldNotBeCalledException rather than returning null.
	 */
	public static ISSSpecificParameters getISSLocalParameter(TabularViewCustomizerContext aContext){
		SessionContext sessionContext =  ((SessionImpl)aContext.getSession()).getUserSession().getSessionContext();
		if( !ManagerContext.class.isInstance(sessionContext)){
			throw new ShouldNotBeCalledException("This method should not be called outside of an "+_ProductInfo.getProductName(For.LOG)+" context");

		}
		ManagerContext managerContext = (ManagerContext)sessionContext;
		return getISSLocalParameter(managerContext);
	}

	/**
	 * Reads the parameters straight from the given request parameters and session; getUIComponent
	 * treats a null result as having no originating widget.
	 */
	public static ISSSpecificParameters getISSLocalParameter(UIHttpManagerComponent initialRequestParameters,SessionImpl session ){
		return ISSSpecificParameters.buildFromRequestOrNull(initialRequestParameters,session);
	}

	/**
	 * Uses the parameters of the request that opened this manager context, not those of the
	 * current request, so the page and component indexes set when the popup URL was built are what
	 * get read.
	 */
	public static ISSSpecificParameters getISSLocalParameter(ManagerContext managerContext ){
		return ISSSpecificParameters.buildFromRequestOrNull(managerContext.getInitialRequestParameters(),managerContext.getSession());
	}

	/**
	 * Narrows the originating widget to an incremental search selector; a list combo box or any
	 * other component type yields null, as does a context with no selector parameters.
	 */
	public static UIIncrementalSearchSelector getISSComponent(ManagerContext managerContext){
		UIComponentOnOneAspect currentComponent = getUIComponent(managerContext);

		if(currentComponent==null){
			return null;
		}
		if(currentComponent instanceof UIIncrementalSearchSelector){
			return (UIIncrementalSearchSelector) currentComponent;
		}
		return null;
	}

	/**
	 * Finds the widget registered by addISSSpecificParametersToRequest, using the component index
	 * and page index carried in the parameters. The lookup goes through the parent session's user
	 * session, since that is where the builder of the parent page registered the component; this
	 * context's own session would not hold it.
	 */
	private static UIComponentOnOneAspect getUIComponent(ManagerContext managerContext) {
		ISSSpecificParameters issSpecificParameter = getISSLocalParameter(managerContext);
		if(issSpecificParameter==null){
			return null;
		}
		UIComponentOnOneAspect currentComponent = (UIComponentOnOneAspect)UserSession_FSM_Utils.getAjaxComponent(issSpecificParameter.getComboBoxIndexInPage(), issSpecificParameter.getPageIndexContainingComboBox(), managerContext.getManagerContextInParentSession().getSession().getUserSession());
		return currentComponent;
	}



	/**
	 * Chooses the action from the field and the widget: SELECT_MULTIPLE only when the node allows
	 * more than one occurrence and the component is a list combo box. For example, a node with
	 * maxOccurs 5 rendered as a dropdown still gets SELECT_ONE, and a list combo box on a
	 * single-valued node also gets SELECT_ONE.
	 */
	public static void addISSSpecificParametersToRequest(UIHttpManagerComponent factory,UIComponentOnOneAspect component,UIBuilder builder){
		TableRefAction action;
		if(component.getAssociatedTNode().getMaxOccurs()>1 && UIListComboBox.class.isInstance(component)){
			action = ISSSpecificParameters.TableRefAction.SELECT_MULTIPLE;
		}else{
			action = ISSSpecificParameters.TableRefAction.SELECT_ONE;
		}
		addISSSpecificParametersToRequest(factory, component, action, builder);
	}

	/**
	 * addAjaxComponent must run before the parameters are built, because the index it returns,
	 * together with getNewPageIndex, is exactly what getUIComponent later uses to locate this
	 * component. inUserService is true when the session selection has a selected service instance;
	 * getSelectItemInPopupJSCommand reads it back to choose the path format.
	 */
	public static void addISSSpecificParametersToRequest(UIHttpManagerComponent factory,UIComponentOnOneAspect component,TableRefAction action,UIBuilder builder){
		boolean inUserService = ((ManagerContext)builder.getManagerContext()).getHesSessionSelection().getSelectedServiceInstance()!=null;
		int ajaxComponentIndex  = builder.addAjaxComponent(component);
		ISSSpecificParameters issSpecificParameters = new ISSSpecificParameters(builder.getNewPageIndex(),ajaxComponentIndex,action,inUserService);
		ISSSpecificParameters.addToRequest(factory, issSpecificParameters);
	}

	/**
	 * Variant without a record key: the preview targets the table itself, and it is offered when
	 * the table's access is not hidden.
	 */
	public static UIButtonSpec getTableRefOpenButton(UIComponentOnOneAspect component,String valueFieldId,boolean isInEditionMode, UIBuilder builder){
		return getTableRefOpenButton(null, component, valueFieldId, isInEditionMode, builder);
	}

	/**
	 * Builds the icon-only preview button for a table-reference field. Returns null as soon as any
	 * prerequisite fails: the aspect path is not a CF node, there is no table-ref facet, the node
	 * is or lies under a UDA, sub-session links are off, the container or table node cannot be
	 * resolved, or permissions hide the target. With a key, the record must exist, be visible and
	 * belong to a table whose category is not hidden.
	 */
	public static UIButtonSpec getTableRefOpenButton(String primaryKey,UIComponentOnOneAspect component,String valueFieldId,boolean isInEditionMode, UIBuilder builder){
		String targetRecordFormatedPK = primaryKey;
		// The component's code for null counts as no key, so a field showing its null entry
		// previews the whole table instead of failing a key lookup.
		if(component.isCodeForNull(targetRecordFormatedPK)){
			targetRecordFormatedPK = null;
		}

		if(!_PathServices.isCfNode(component.getBasicAspectPath())){
			return null;
		}

		TNode associatedTNode=component.getAssociatedTNode();
		SchemaFacetTableRef tableRef=associatedTNode.getFacetOnTableReference();
		if(tableRef==null){
			return null;
		}
		if(associatedTNode.isUDA()||associatedTNode.isUnderUDA()){
			return null;
		}
		ManagerContext managerContext = ManagerContext.getManagerContext(builder);
		if(!managerContext.isDisplayingSubSessionLink()){
			return null;
		}
		UIHttpManagerComponent factory = UIHttpManagerComponentBridge.create(managerContext.getSession(),builder);
		Adaptation container = getContainerAdaptation(component.getBasicAspectPath(), tableRef, managerContext, builder);

		if(container==null){
			return null;
		}

		SchemaNode tableNode=tableRef.getTableNode();
		if(tableNode==null){
			return null;
		}

		AcfPermissionsManager permissionManager = managerContext.getPermissionManager();
		Path tablePath = tableNode.getPathInAdaptation();
		AdaptationTable table = container.getTable(tablePath);
		AcfTablePermissions tablePermissions = permissionManager.getTablePermissions(table);
		// Stays null when no key was given, so selectNode then receives only the container and the
		// table path.
		String predicate = null;
		if(targetRecordFormatedPK!=null){
			PrimaryKey parseString=null;
			Adaptation recordRef=null;
			// Exceptions from parsing or lookup are logged and swallowed; recordRef stays null and
			// the check below returns null, so a malformed key only suppresses the button. A parse
			// that returns null exits at once without logging.
			try{
				parseString= PrimaryKey.parseString(targetRecordFormatedPK);
				if(parseString==null){
					return null;
				}
				recordRef= table.lookupAdaptationByPrimaryKey(parseString);
			}catch(Exception e){
				VM.log.kernelError("Error parsing primary key. Value to parse is : " + targetRecordFormatedPK, e, builder);
			}
			if(recordRef==null){
				return null;
			}

			// The hidden-category check is made only in this record branch; the table branch below
			// relies on table access alone.
			if(Type.HIDDEN_CATEGORY.equals(tableNode.getCategory())){
				return null;
			}
			AcfRecordPermissions recordPermissions = tablePermissions.getRecordPermissions(recordRef);
			if(recordPermissions.access().isHidden()){
				return null;
			}
			predicate = recordRef.toXPathPredicateString(); 
		}else{
			if(tablePermissions.access().isHidden()){
				return null;
			}
		}
		factory.selectNode(container,tablePath,predicate);
		factory.setCloseButtonSpec(UIHttpManagerComponent.CloseButtonSpec.CROSS);


		// Decides where the popup leads after it closes. Value-changing widgets redirect to the
		// fec_updateOrSelectNew event with the field's aspect path, so the form can pick up the
		// record viewed or created. Other widgets just close the modal, and also refresh the
		// parent table when no record is selected or being created.
		if (UIComponentChangingValue.class.isInstance(component)) {
			Map<ParameterName, String> params = new HashMap<>();
			params.put(MainParameterNames.facetEnum_nodePath, component.getAspectPath(builder).format());
			String selectNewRecordURL = builder.getRequestLink(MainEventNames.fec_updateOrSelectNew,params);
			factory.setRedirectionURI(selectNewRecordURL);
		} else {
			if (!managerContext.getHesSessionSelection().isRecordSelectedOrCreatingNew()) {
				factory.setRedirectionURI(UICSSCatalog.getUniqueModalCloseAndRefreshParentTable("ebx_workspaceTable", builder));
			} else {
				factory.setRedirectionURI(UICSSCatalog.getUniqueModalClose(builder));
			}
		}

		// Registers the widget as an ajax component and tags the request as PREVIEW, so the popup
		// session can find the widget it was opened from.
		addISSSpecificParametersToRequest(factory, component, TableRefAction.PREVIEW, builder);
		String baseURL = factory.getURIWithParameters();

		String javascriptCommand;
		// In edition mode the command is a client-side call that receives the widget type, the
		// value field id, the base URL and the name of the formatted-primary-key parameter. In
		// read mode a large hosted popup opens baseURL directly.
		if(isInEditionMode){
			String type = ADVANCED;
			if(UIDropDownBox.class.isInstance(component)){
				type = DROPDOWN;
			}
			javascriptCommand="ebx_facetEnumerationTableRef_seeDetails('"+type+"', '"+valueFieldId+"', '"+baseURL+"', '"+UIHttpConstants.PNAME_RECORD_FORMATTEDPK+"');";
		}else{
			javascriptCommand = UIInternalPopupFactory.getLargeSizeHostedClose(baseURL);
		}

		// Icon-only flat button that is kept out of the tab order so keyboard navigation skips it.
		UIButtonSpec open = new UIButtonSpecJSAction(CommonMessages.get__general_Preview(),javascriptCommand);
		open.setButtonLayout(UIButtonLayout.ICON_ONLY);
		open.setButtonIcon(UIButtonIcon.PREVIEW);
		open.setExcludedFromTabFocus(true);
		open.setRelief(UIButtonRelief.FLAT);
		return open;
	}

	/**
	 * First resolves the key to a visible record via getCurrentRecord; an unresolvable key gives a
	 * null record, which the Adaptation overload turns into a null URL.
	 */
	public static String getSeeDetailsURL(String recordPK, UIIncrementalSearchSelector aComponent, UIBuilder builder) {
		return getSeeDetailsURL(getCurrentRecord(recordPK, aComponent, builder), aComponent, builder);
	}

	/**
	 * Same resolution as the selector variant, then the list combo box rules apply to the resolved
	 * record.
	 */
	public static String getSeeDetailsURL(String recordPK, UIListComboBox aComponent, UIBuilder builder) {
		return getSeeDetailsURL(getCurrentRecord(recordPK, aComponent, builder), aComponent, builder);
	}

	/**
	 * Selector variant: requires isDisplayingPreviewButton, a non-null record, sub-session links
	 * and record access that is not hidden. The popup targets the record's own container and table
	 * through its XPath predicate, then redirects to fec_updateOrSelectNew for this field's path.
	 */
	public static String getSeeDetailsURL(Adaptation record,UIIncrementalSearchSelector aComponent, UIBuilder builder){
		if (!isDisplayingPreviewButton(aComponent, builder)){
			return null;
		}

		if (record==null){
			return null;
		}

		ManagerContext managerContext = ManagerContext.getManagerContext(builder);
		if(!managerContext.isDisplayingSubSessionLink()){
			return null;
		}

		Session session=builder.getSession();
		if(session.getPermissions().getAdaptationAccessPermission(record).isHidden()){
			return null;
		}

		UIHttpManagerComponent factory = UIHttpManagerComponentBridge.create(managerContext.getSession(),builder);
		factory.selectNode(record.getContainer(),record.getContainerTable().getTablePath(),record.toXPathPredicateString());
		factory.setCloseButtonSpec(UIHttpManagerComponent.CloseButtonSpec.CROSS);

		Map<ParameterName, String> params = new HashMap<>();
		params.put(MainParameterNames.facetEnum_nodePath,aComponent.getAspectPath(builder).format());
		String selectNewRecordURL = builder.getRequestLink(MainEventNames.fec_updateOrSelectNew,params);
		factory.setRedirectionURI(selectNewRecordURL);


		addISSSpecificParametersToRequest(factory, aComponent, TableRefAction.PREVIEW, builder);
		return factory.getURIWithParameters();
	}

	/**
	 * List combo box variant: only grid edit mode is checked here, not the widget's display flags.
	 * When the record has a container table, the table must not be of hidden category and its node
	 * access must not be hidden. Record access is checked as well.
	 */
	public static String getSeeDetailsURL(Adaptation record, UIListComboBox aComponent, UIBuilder builder){
		if(builder.isGridEditMode()) {
			return null;
		}
		if (record==null){
			return null;
		}

		ManagerContext managerContext = ManagerContext.getManagerContext(builder);
		if(!managerContext.isDisplayingSubSessionLink()){
			return null;
		}

		Session session=builder.getSession();
		AdaptationTable containerTable = record.getContainerTable();
		if (containerTable!=null) {
			SchemaNode tableNode = containerTable.getTableNode();
			if (Type.HIDDEN_CATEGORY.equals(tableNode.getCategory())) {
				return null;
			}
			if(session.getPermissions().getNodeAccessPermission(tableNode,containerTable.getContainerAdaptation()).isHidden()){
				return null;
			}
		}
		if(session.getPermissions().getAdaptationAccessPermission(record).isHidden()){
			return null;
		}

		UIHttpManagerComponent factory = UIHttpManagerComponentBridge.create(managerContext.getSession(),builder);
		factory.selectNode(record.getContainer(),record.getContainerTable().getTablePath(),record.toXPathPredicateString());
		factory.setCloseButtonSpec(UIHttpManagerComponent.CloseButtonSpec.CROSS);

		Map<ParameterName, String> params = new HashMap<>();
		params.put(MainParameterNames.facetEnum_nodePath,aComponent.getAspectPath(builder).format());
		String selectNewRecordURL = builder.getRequestLink(MainEventNames.fec_updateOrSelectNew,params);
		factory.setRedirectionURI(selectNewRecordURL);


		addISSSpecificParametersToRequest(factory, aComponent, TableRefAction.PREVIEW, builder);
		return factory.getURIWithParameters();
	}


	/**
	 * Only value-changing components carry a widget; for any other component this returns null,
	 * which the display checks below treat as show the button.
	 */
	private static UIWidget getComponentSpec(UIComponentOnOneAspect aComponent){
		if(!UIComponentChangingValue.class.isInstance(aComponent)){
			return null;
		}
		return ((UIComponentChangingValue)aComponent).getWidget();
	}

	/**
	 * Returns false in grid edit mode, for a non-CF-node path, or when the node has no table-ref
	 * facet. Otherwise a combo box widget's preview flag decides, and true is returned when there
	 * is no widget or the widget is of another kind.
	 */
	public static boolean isDisplayingPreviewButton(UIIncrementalSearchSelector aComponent, UIBuilder builder){
		if(builder.isGridEditMode()) {
			return false;
		}
		if(!_PathServices.isCfNode(aComponent.getBasicAspectPath())){
			return false;
		}
		SchemaFacetTableRef tableRef=aComponent.getAssociatedTNode().getFacetOnTableReference();
		if(tableRef==null){
			return false;
		}

		UIWidget componentSpec = aComponent.getWidget();

		if(componentSpec==null){
			return true;
		}

		if(MdwComboBox.class.isInstance(componentSpec)){
			UIComboBox componentISSSpec = (UIComboBox) componentSpec;
			return componentISSSpec.isPreviewButtonDisplayable();
		}

		return true;
	}

	/**
	 * Two widget kinds carry a create flag: the combo box and the deprecated list search. Any
	 * other or absent widget shows the button, except in grid edit mode.
	 */
	private static boolean isDisplayingCreateButton(UIComponentOnOneAspect aComponent, UIBuilder builder) {
		if(builder.isGridEditMode()) {
			return false;
		}
		UIWidget componentSpec = getComponentSpec(aComponent);
		if (componentSpec==null) {
			return true;
		}
		if(MdwComboBox.class.isInstance(componentSpec)){
			UIComboBox componentISSSpec = (UIComboBox) componentSpec;
			return componentISSSpec.isCreateButtonDisplayable();
		}else if(MdwDeprecatedListSearch.class.isInstance(componentSpec)){
			MdwDeprecatedListSearch componentListSearchSpec = (MdwDeprecatedListSearch) componentSpec;
			return componentListSearchSpec.isCreateButtonDisplayed();
		}
		return true;
	}

	/**
	 * Only a combo box widget can turn the advanced selector off; no widget or any other widget
	 * shows it, except in grid edit mode.
	 */
	private static boolean isDisplayingAdvancedSelectorButton(UIComponentOnOneAspect aComponent, UIBuilder builder) {
		if(builder.isGridEditMode()) {
			return false;
		}

		UIWidget componentSpec = getComponentSpec(aComponent);

		if(componentSpec==null){
			return true;
		}

		if(MdwComboBox.class.isInstance(componentSpec)){
			UIComboBox componentISSSpec = (UIComboBox) componentSpec;
			return componentISSSpec.isAdvancedSelectorDisplayable();
		}

		return true;
		
	}

	/**
	 * Builds the URL of the create-record popup on the referenced table, applying the same facet,
	 * UDA, sub-session, container and table-node gates as the preview button. The CREATE service
	 * permission must be enabled. The field's aspect path is sent both as a local parameter and in
	 * the fec_updateOrSelectNew redirection, so the new record can be set into the field
	 * afterwards.
	 */
	public static String getCreateNewRecordURL(UIEnumerationBased enumComponent,UIBuilder builder) {

		if(!isDisplayingCreateButton(enumComponent, builder)){
			return null;
		}

		TNode associatedTNode=enumComponent.getAssociatedTNode();
		SchemaFacetTableRef tableRef=associatedTNode.getFacetOnTableReference();
		if(tableRef==null){
			return null;
		}
		if(associatedTNode.isUDA()||associatedTNode.isUnderUDA()){
			return null;
		}
		ManagerContext managerContext = ManagerContext.getManagerContext(builder);
		if(!managerContext.isDisplayingSubSessionLink()){
			return null;
		}
		Adaptation container = getContainerAdaptation(enumComponent.getBasicAspectPath(), tableRef, managerContext, builder);

		if(container==null){
			return null;
		}

		SchemaNode tableNode=tableRef.getTableNode();
		if(tableNode==null){
			return null;
		}

		SessionPermissionsImpl permissions=managerContext.getSessionPermissions();
		Path tablePath=tableNode.getPathInAdaptation();

		CfOccurrence currentRecord = enumComponent.getCurrentRecord(builder);
		AdaptationTable table = container.getTable(tablePath);

		SchemaFacetTableRef facetOnTableReference = associatedTNode.getFacetOnTableReference();
		UserServicePermission createPermission = null;
		// The CREATE permission is evaluated for the service in a table context at the
		// widget-specific toolbar location; a disabled permission returns null.
		if (facetOnTableReference != null) {
			createPermission = permissions.getUserServicePermissionForContext(ServiceKey.CREATE, ServiceInvocationContextFactory.createContextForTable(table, managerContext.getSession(), ToolbarLocation.WIDGET_SPECIFIC));
		} else {
			String tableName = SncSpecificParameter.Helper.buildTableName(currentRecord, associatedTNode);
			TableManagerContext subTableContext = managerContext.getSubTableManagerContext(tableName);
			Request requestOnFilteredRecords = subTableContext.getCursor().getRequest();
			Request requestOnSelectedRecords = subTableContext.getRecordsSelection().getRequestOnSelectedRecords();
			createPermission = permissions.getUserServicePermissionForContext(ServiceKey.CREATE, ServiceInvocationContextFactory.createContextForAssociation(table, associatedTNode, currentRecord, requestOnFilteredRecords, requestOnSelectedRecords, managerContext.getSession(), ToolbarLocation.ASSOCIATION_TOP));
		}

		if (!createPermission.isEnabled()) {
			return null;
		}

		UIHttpManagerComponent factory = UIHttpManagerComponentBridge.create(managerContext.getSession(),builder);
		factory.selectNode(container,tablePath);
		factory.setService(ServiceKey.CREATE);

		//adding the parameter to be able to set the created node in the parent widget
		UIHttpManagerComponentBridge.addLocalParameterValue(factory,MainParameterNames.facetEnum_nodePath.getName(),enumComponent.getAspectPath(builder).format());
		// Uses the overload that picks SELECT_ONE or SELECT_MULTIPLE from the field, so the popup
		// knows how many values the field takes.
		addISSSpecificParametersToRequest(factory, enumComponent, builder);
		Map<ParameterName, String> params = new HashMap<>();
		params.put(MainParameterNames.facetEnum_nodePath,enumComponent.getAspectPath(builder).format());
		String selectNewRecordURL = builder.getRequestLink(MainEventNames.fec_updateOrSelectNew,params);
		factory.setRedirectionURI(selectNewRecordURL);
		factory.setCloseButtonSpec(UIHttpManagerComponent.CloseButtonSpec.CROSS);


		return factory.getURIWithParameters();
	}



	/**
	 * Builds the URL of the advanced selector popup for an incremental search selector. isTableRef
	 * is checked first, which the cast of the facet to SchemaFacetTableRef below depends on.
	 * comboBox may be null, in which case no advanced selection view is required.
	 */
	public static String getAdvancedSelectorURL(UIIncrementalSearchSelector component, UIComboBox comboBox, int ajaxComponentIndex, UIBuilder builder){
		if(!isDisplayingAdvancedSelectorButton(component, builder)){
			return null;
		}
		if(!component.isTableRef()){
			return null;
		}

		UIHttpManagerComponent factory = UIHttpManagerComponentBridge.createWebComponentForSubSession(builder);
		 //can be null if cfNode and not already filtered
		TNode associatedTNode = component.getAssociatedTNode();
		SchemaFacetTableRef tableRef =(SchemaFacetTableRef) associatedTNode.getFacetEnumeration();
		HomeKey containerHome = tableRef.getContainerHome();
		AdaptationReference containerReference = tableRef.getContainerReference();
		ManagerContext managerContext = ManagerContext.getManagerContext(builder);

		// When the facet leaves the home or the dataset reference unset, only the missing part is
		// filled from the field's context. For the "N" CF node id this comes from a typed filter
		// criterion bean, and any other bean gives null. For other ids it comes from the content
		// holder registered under that id.
		if(containerHome==null||containerReference==null){
			String id = _PathServices.getCfNodeIdFor(component.getBasicAspectPath());
			if("N".equals(id)){
				Object bean = TypedExtensionsHelper.getExtensionBean(builder.getValueWrapper(component.getBasicAspectPath()));
				if (! (bean instanceof TypedFilterCriterion))
				{
					return null;
				}
				TypedFilterCriterion f = (TypedFilterCriterion)bean;
				CfContent container = f.getContainerInstance();
				if(containerHome==null){
					containerHome = container.getHome().getKey();
				}
				if(containerReference==null){
					containerReference = container.getDatasetReference();
				}
			}else{
				CfContentHolder contentHolder = managerContext.getContentHolderRegistry().getContentHolder(id);
				if(containerHome==null){
					containerHome = contentHolder.getHome().getKey();
				}

				if(containerReference==null){
					containerReference = contentHolder.getDataset().getReference();
				}
			}
		}
		if(!managerContext.isDisplayingSubSessionLink()){
			return null;
		}

		// The container is resolved again here only to test that it exists and that the table node
		// is not hidden in it; the popup itself is targeted through containerHome and
		// containerReference below.
		Adaptation container = getContainerAdaptation(component.getBasicAspectPath(), tableRef, managerContext, builder);

		if(container == null){
			return null;
		}

		SchemaNode tableNode=tableRef.getTableNode();
		if(tableNode==null){
			return null;
		}

		Session session=builder.getSession();
		if(session.getPermissions().getNodeAccessPermission(tableNode,container).isHidden()){
			return null;
		}

		String viewForAdvancedSelection = null;
		if (comboBox != null) {
			viewForAdvancedSelection = comboBox.getViewForAdvancedSelection();
		}
		// A view named on the combo box must resolve to a published custom view; if the name finds
		// no view, no URL is produced rather than opening the default view.
		if (!StringUtils.isEmpty(viewForAdvancedSelection)) {
			ViewPublicationName viewPublicationName = ViewPublicationName.forName(viewForAdvancedSelection);
			TableViewFactory tableViewFactory = (TableViewFactory) builder.getRepository().getFromCacheResourcesOrNull(CacheResources::getTableViewFactory);
			TableViewDefinition view = tableViewFactory.findCustomViewFromPublicationName(viewPublicationName);
			if (view == null) {
				return null;
			}
		}

		// The popup only closes the modal on return; the chosen key reaches the parent widget
		// through the script built by getSelectItemInPopupJSCommand.
		addISSSpecificParametersToRequest(factory, component, builder);
		factory.setRedirectionURI(UICSSCatalog.getUniqueModalClose(builder));
		factory.setCloseButtonSpec(UIHttpManagerComponent.CloseButtonSpec.CROSS);

		Path currentTablePath= tableRef.getTableNode().getPathInAdaptation();
		factory.select(containerHome,containerReference,currentTablePath);
		return factory.getURIWithParameters();
	}

	/**
	 * Resolves a formatted primary key to a record of the referenced table. It returns null for
	 * the component's code for null, a missing facet, container or table node, an unparsable or
	 * unknown key, or a record whose access is hidden. Exceptions from parsing or lookup are
	 * logged and swallowed.
	 */
	private static Adaptation getCurrentRecord(String recordPK, UIComponentOnOneAspect component, UIBuilder builder){
		if(component.isCodeForNull(recordPK)){
			return null;
		}
		SchemaFacetTableRef tableRef = component.getAssociatedTNode().getFacetOnTableReference();
		if(tableRef==null){
			return null;
		}

		ManagerContext managerContext = ManagerContext.getManagerContext(builder);

		Adaptation container = getContainerAdaptation(component.getBasicAspectPath(), tableRef, managerContext, builder);
		if(container==null){
			return null;
		}

		SchemaNode tableNode = tableRef.getTableNode();
		if(tableNode==null){
			return null;
		}
		Session session=builder.getSession();
		Path tablePath = tableNode.getPathInAdaptation();
		AdaptationTable table = container.getTable(tablePath);

		PrimaryKey parseString=null;
		Adaptation recordRef=null;
		try{
			parseString= PrimaryKey.parseString(recordPK);
			if(parseString==null){
				return null;
			}
			recordRef= table.lookupAdaptationByPrimaryKey(parseString);
		}catch(Exception e){
			VM.log.kernelError("Error parsing primary key. Value to parse is : " + recordPK, e, builder);
		}
		if(recordRef==null){
			return null;
		}
		if(session.getPermissions().getAdaptationAccessPermission(recordRef).isHidden()){
			return null;
		}

		return recordRef;
	}

	/**
	 * Reads the field's value tolerantly and asks for its label with returnNullIfError false, so
	 * an invalid value is shown with the "(!) " prefix instead of disappearing.
	 */
	public static String getLabelForActualValue(UIEnumerationBased component,UIBuilder builder){
		ValueWrapper vw = builder.getValueWrapper(component);
		Object actualValue = vw.getContextValueTolerant();
		return getLabelForValue(component, actualValue, false, builder);
	}

	/**
	 * Computes a field value's label. A null value gets the combo box placeholder when one is set,
	 * otherwise the localized null-value message, never the error prefix. An error already
	 * reported by the value wrapper, a value not found in the nomenclature or enumeration, or an
	 * exception on lookup marks the label as an error. Example: value "X" absent from a static
	 * enumeration returns null when returnNullIfError is true, else "(!) " followed by its display
	 * text.
	 */
	public static String getLabelForValue(UIEnumerationBased component,Object value, boolean returnNullIfError, UIBuilder builder ){
		DisplayPolicyImpl displayPolicy = builder.getDisplayPolicy();
		ValueWrapper vw = builder.getValueWrapper(component);
		boolean isError = vw.isError();
		if(value==null){
				MdwWidget widget = component.getWidget();
				if(widget instanceof MdwComboBox){
					UserMessage labelForNull=((MdwComboBox)widget).getPlaceholder();
					if(labelForNull!=null){
						return labelForNull.formatMessage(builder.getLocale());
					}
				}
				return builder.getMessageLocalized(CommonMessages.get_Adaptation_Node_ValueNull());


		}
		String displayedValue = null;
		TNode currentTNode = component.getAssociatedTNode();

		// A component-specific nomenclature takes precedence over the node's facet; a missing item
		// leaves displayedValue null, so the raw value's toString is shown later.
		if(component.hasSpecificNomenclature()){
			@SuppressWarnings("unchecked")
			Nomenclature<Object> nomenclature = (Nomenclature<Object>) component.getSpecificNomenclature();
			NomenclatureItem<Object> item = nomenclature.findNomenclatureItemWithValue(value);
			if(item==null){
				isError = true;
			}else{
				displayedValue = displayPolicy.getNomenclatureItemLabel(currentTNode,item);
			}
		}else{
			SchemaFacetEnumeration facetEnumeration = component.getAssociatedTNode().getFacetEnumeration();
			if (facetEnumeration != null) {

				if(facetEnumeration.isEnumerationTableRef()){
					SchemaFacetTableRef tableRef = (SchemaFacetTableRef) facetEnumeration;
					try{
						String currentValueAsString;
						// A list value is labelled by its first element only; a non-list value is
						// cast to String, and a failing cast lands in the catch below as an error.
						if (ArrayList.class.isInstance(value)) {
							@SuppressWarnings("unchecked")
							List<String> valueAsList = (ArrayList<String>)value;
							currentValueAsString = valueAsList.get(0);
						}
						else {
							currentValueAsString = (String) value;
						}
						AdaptationTable table = getTargetAdaptationTable(component.getBasicAspectPath(), tableRef, ManagerContext.getManagerContext(builder), builder);
						isError = !AdaptationTableBridge.isRecordDefinedForPrimaryKeyString(currentValueAsString,table);

						// A key defined in the target table returns the instance display at once,
						// bypassing both the prefix and any error already reported by the value
						// wrapper.
						if (! isError) {
							Adaptation record = table.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(currentValueAsString));
							if(record!=null){

								return displayPolicy.displayInstance(value, vw.getPath(),currentTNode,builder.getValidationContext());

							}else{
								isError = true;
							}
						}
					} catch (Exception ex) { // NOSONAR
						isError = true;
					}
				}else{
					// Static enumeration values are computed in the current validation context; a
					// null list counts as an error.
					List<?> values = FacetBridge.getValues(facetEnumeration, builder.getValidationContext());
					if(values==null){
						isError = true;
					}else{
						isError = !values.contains(value);
					}
				}
			}
			// Runs for every non-nomenclature value, including table-ref values that failed above;
			// an invalid primary key falls back to the value's toString and marks an error.
			try {
				displayedValue = displayPolicy.displayOccurrenceWithCurrentPathBeingSetOnContext(currentTNode, value, true, builder.getValidationContext());
			} catch (InvalidPrimaryKeyException ex) { // NOSONAR
				displayedValue = value.toString();
				isError = true;
			}
		}

		if(displayedValue==null){
			displayedValue = value.toString();
		}
		if(isError){
			if(returnNullIfError){
				return null;
			}
			return "(!) "+displayedValue;
		}

		return displayedValue;

	}

	/**
	 * Adds the create button only when getCreateNewRecordURL yields a non-empty URL; the button
	 * opens that URL in a large hosted popup.
	 */
	public static void displayAddRecordOnTableRef(UIEnumerationBased component,boolean isInEditionMode, UIBuilder builder) {
		String baseURL = getCreateNewRecordURL(component, builder);
		if(StringUtils.isEmpty(baseURL)){
			return;
		}
		String javascriptCommand = UIInternalPopupFactory.getLargeSizeHostedClose(baseURL);
		UIButtonSpecJSAction open = new UIButtonSpecJSAction(UiMessages.get_UICommon_Button_Create(),javascriptCommand);
		open.setButtonLayout(UIButtonLayout.ICON_ONLY);
		open.setCssClass(UICSSConstants.WORKSPACE.FORM.ADD_OCCURRENCE_BUTTON);
		open.setExcludedFromTabFocus(true);
		builder.addButton(open);
	}

	/**
	 * A dataset reference declared on the facet is looked up in the home from getContainerHome,
	 * and a null home returns null. Without a declared reference the dataset comes from the
	 * field's context: a typed filter criterion bean's container for the "N" id, or the registered
	 * content holder's instance for any other id.
	 */
	private static Adaptation getContainerAdaptation(Path fieldPathToValue,SchemaFacetTableRef tableRef, ManagerContext managerContext,UIBuilder builder){
		AdaptationReference containerReference = tableRef.getContainerReference();
		if(containerReference==null){
			String id = _PathServices.getCfNodeIdFor(fieldPathToValue);
			if(id=="N"){ // NOSONAR java:S1698 => not the same CF node ID
				Object bean = TypedExtensionsHelper.getExtensionBean(builder.getValueWrapper(fieldPathToValue));
				if (! (bean instanceof TypedFilterCriterion))
				{
					return null;
				}
				return ((TypedFilterCriterion)bean).getContainerInstance();
			}else{
				return managerContext.getContentHolderRegistry().getContentHolder(id).getAdaptationInstance();
			}
		}
		AdaptationHome currentDataSpace=getContainerHome(fieldPathToValue, tableRef, managerContext, builder);
		if(currentDataSpace==null){
			return null;
		}
		return currentDataSpace.findAdaptationOrNull(containerReference);
	}

	/**
	 * A declared home key is looked up in the repository. Otherwise the home comes from the
	 * field's context: for the "N" id, from a typed filter criterion or QSAObject bean, null for
	 * other beans; for other ids, from the registered content holder.
	 */
	private static AdaptationHome getContainerHome(Path fieldPathToValue, SchemaFacetTableRef tableRef, ManagerContext managerContext,UIBuilder builder) {
		HomeKey containerHomeKey = tableRef.getContainerHome();
		if(containerHomeKey==null){
			String id = _PathServices.getCfNodeIdFor(fieldPathToValue);
			if(id=="N"){ // NOSONAR java:S1698 => not the same CF node ID
				Object bean = TypedExtensionsHelper.getExtensionBean(builder.getValueWrapper(fieldPathToValue));
				if (bean instanceof TypedFilterCriterion){
					return ((TypedFilterCriterion)bean).getContainerInstance().getHome();
				}else if(bean instanceof QSAObject){
					return ((QSAObject)(bean)).getContainerInstance().getHome();
				}else{
					return null;
				}
			}else{
				return managerContext.getContentHolderRegistry().getContentHolder(id).getHome();
			}

		}
		return managerContext.getRepository().lookupHome(containerHomeKey);
	}

	/**
	 * Returns null when the container cannot be resolved; otherwise the table at the facet's table
	 * node path inside that container.
	 */
	public static AdaptationTable getTargetAdaptationTable(Path fieldPathToValue, SchemaFacetTableRef tableRef, ManagerContext managerContext, UIBuilder builder){
		Adaptation containerAdaptation = getContainerAdaptation(fieldPathToValue, tableRef, managerContext, builder);
		if(containerAdaptation==null){
			return null;
		}
		return containerAdaptation.getTable(tableRef.getTableNode().getPathInAdaptation());
	}


	/**
	 * Builds the script that passes a chosen record back to the originating selector and closes
	 * the popup. In a user service the full aspect path is kept; otherwise any CF key is removed
	 * from it. The ISS parameters are dereferenced without a null check, so the context must have
	 * been opened through addISSSpecificParametersToRequest.
	 */
	public static String getSelectItemInPopupJSCommand(UIIncrementalSearchSelector issComponent,Adaptation item,AbstractManagerContext managerContext){
		Path itemPath;
		ISSSpecificParameters issParam = FECUtils.getISSLocalParameter((ManagerContext)managerContext);
		if(issParam.isInUserService()){
			itemPath = issComponent.getBasicAspectPath();
		}else{
			itemPath = _PathServices.getPathWithoutCfKeyIfAny(issComponent.getBasicAspectPath());
		}

		// The path is inserted between double quotes; the key is quoted as a script string literal.
		String jsCmd = "ebx_parentISSAdvancedSelectKeyAndClosePopup(";// To separate data from javascript part we can create a method taking a json as argument. Formated data can be put in data div, and the javascript method can read it
		jsCmd += "\"" + itemPath.format() + "\"";
		jsCmd += ",";
		jsCmd += JSSafeString.quote(item.getOccurrencePrimaryKey().format());
		jsCmd += ")";
		return jsCmd;
	}

	/**
	 * @return the table ref node on which the iss component is defined, whether it is in user service or not.
	 */
	public static TNode getOriginTableRefNode(ManagerContext managerContext){
		// Unlike getISSComponent, any registered component type counts here, list combo boxes
		// included.
		UIComponentOnOneAspect uiComponent = FECUtils.getUIComponent(managerContext);
		if(uiComponent == null){
			return null;
		}
		return uiComponent.getAssociatedTNode();
	}
}
