/*
 * Builds the toolbar for one row of an association table, turning configured service beans into
 * actions laid out as a button list. An anonymous action builder held in a field reads its context
 * (location, functional category, UI builder, row record, association node, parent record) back
 * from this outer builder. The outer builder in turn sends service lookup, menu group building and
 * action creation through that action builder. Built-in services come back to
 * getActionForBuiltInService, which handles duplicate, access data, mass delete, detach, move and
 * import/export here and otherwise falls back to the action builder's own default; custom services
 * become JavaScript menu items.
 */
package com.valbenia.manager.core.uicomponent.toolbar;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.schema.view.AssociationViewProperties;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.association.SncPermissionHelper;
import com.valbenia.cce.association.SncSpecificParameter;
import com.valbenia.manager.core.association.SncMenuButtonUtils;
import com.valbenia.service.ServiceGroupKey;
import com.valbenia.service.ServiceInvocationContextFactory;
import com.valbenia.service.ServiceInvocationContextImpl;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServiceKeyBridge;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.UIInternalPopupFactory;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.service.definition.UsdService;
import com.valbenia.ui.service.definition.UsdServiceManager;
import com.valbenia.ui.service.definition.builtin.UsdAbstractBuiltInService;
import com.valbenia.ui.service.definition.builtin.UslAssociationDetach;
import com.valbenia.ui.toolbar.ToolbarLocation;
import com.valbenia.ui.toolbar.internal.CtbAction;
import com.valbenia.ui.toolbar.internal.CtbBeanMenuBuilder;
import com.valbenia.ui.toolbar.internal.CtbBeanMenuGroup;
import com.valbenia.ui.toolbar.internal.CtbBeanService;
import com.valbenia.ui.toolbar.internal.CtbBeanToolbar;
import com.valbenia.ui.toolbar.internal.CtbUIToolbar;
import com.valbenia.ui.toolbar.internal.ToolbarUtils;
import com.valbenia.ui.toolbar.menubuilder.CtbMenuBuilder;
import com.valbenia.ui.toolbar.menubuilder.CtbMenuBuilderManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Toolbar builder for a row of an association.
 */
public final class CtbUIToolbarAssociationRowBuilder extends CtbUIToolbarManagerBuilder
{
	/**
	 * Record that owns the association; used for the duplicate permission check, the move dialog's
	 * table path and service invocation contexts.
	 */
	private final Adaptation parentRecord;
	/**
	 * Key of the association table component; passed to every generated link and JavaScript action
	 * so they act on that table.
	 */
	private final String associationTableKey;
	private final TNode associationNode;
	/**
	 * Position of this association component, passed along with the table key when building
	 * service links.
	 */
	private final int associationComponentIndex;
	/**
	 * The row this toolbar acts on; getTargetRecord and getTargetTable both derive from it.
	 */
	private final Adaptation associationRowRecord;

	/**
	 * Shares this builder's state by delegating every context getter to the enclosing instance
	 * instead of copying fields.
	 */
	private final CtbUIActionAssociationRowBuilder actionBuilder = new CtbUIActionAssociationRowBuilder()
	{
		@Override
		protected ToolbarLocation getToolbarLocation()
		{
			return CtbUIToolbarAssociationRowBuilder.this.getLocation();
		}

		@Override
		protected FunctionalCategory getTargetFunctionalCategory()
		{
			return CtbUIToolbarAssociationRowBuilder.this.getTargetFunctionalCategory();
		}

		@Override
		protected UIBuilder getBuilder()
		{
			return CtbUIToolbarAssociationRowBuilder.this.getBuilder();
		}

		@Override
		protected Adaptation getTargetRecord()
		{
			return CtbUIToolbarAssociationRowBuilder.this.getTargetRecord();
		}

		@Override
		protected TNode getAssociationNode()
		{
			// getTargetRecordNode returns associationNode, so the action builder sees the
			// association node itself.
			return CtbUIToolbarAssociationRowBuilder.this.getTargetRecordNode();
		}

		@Override
		protected Adaptation getParentRecord()
		{
			return CtbUIToolbarAssociationRowBuilder.this.getParentRecord();
		}

		@Override
		protected CtbAction getActionForBuiltInService(UsdService service, Map<String, String> parameters, String serviceLabel)
		{
			// The lambda's super call reaches the anonymous class's inherited implementation, so
			// services not handled by the outer method still get the standard action through the
			// supplier.
			return CtbUIToolbarAssociationRowBuilder.this.getActionForBuiltInService(service, parameters, serviceLabel,
					() -> super.getActionForBuiltInService(service, parameters, serviceLabel));
		}

		@Override
		protected CtbAction getActionForCustomService(UsdService service, Map<String, String> parameters, String serviceLabel)
		{
			return CtbUIToolbarAssociationRowBuilder.this.getActionForCustomService(service, parameters, serviceLabel);
		}

	};

	public CtbUIToolbarAssociationRowBuilder(CtbBeanToolbar toolbar, String associationTableKey, int index, Adaptation parentRecord,
			TNode associationNode, Adaptation associationRowRecord, FunctionalCategory functionalCategory, UIBuilder builder)
	{
		super(toolbar, functionalCategory, builder);
		this.parentRecord = parentRecord;
		this.associationTableKey = associationTableKey;
		this.associationNode = associationNode;
		this.associationComponentIndex = index;
		this.associationRowRecord = associationRowRecord;
	}

	/**
	 * Association rows get no instrumentation, so nothing is added here.
	 */
	@Override
	protected void buildInstrumentation(CtbBeanToolbar toolbarDefinition, CtbUIToolbar aToolbar)
	{
		// no op
	}

	@Override
	protected CtbUIToolbar createToolbar(String toolbarID)
	{
		return CtbUIToolbarImpl.createAsButtonList();
	}

	/**
	 * Builds a JavaScript menu item from the association link, the row record and this table's key
	 * and index.
	 */
	protected CtbAction getActionForCustomService(UsdService service, Map<String, String> parameters, String serviceLabel)
	{
		return CtbAction.getJSAction(SncMenuButtonUtils.buildJSActionMenuItem(serviceLabel, associationTableKey, associationComponentIndex,
				associationNode.getAssociationLink(), associationRowRecord, service, 0, getBuilder()));
	}

	/**
	 * Picks how each built-in service becomes an action; defaultValue is evaluated only in the
	 * final else branch.
	 */
	protected CtbAction getActionForBuiltInService(UsdService service, Map<String, String> parameters, String serviceLabel,
			Supplier<CtbAction> defaultValue)
	{
		ServiceKey serviceKey = service.getServiceKey();

		UIBuilder builder = getBuilder();

		//Manage case of duplication (special permission in case of SNC)
		if (ServiceKey.DUPLICATE.equals(serviceKey))
		{
			// Check if duplication is enabled.
			if (!SncPermissionHelper.getSncActionPermissionToDuplicate(associationNode.getAssociationLink(),
					getParentRecord(), builder.getSession()).isEnabled())
			{
				// Duplication is disabled for this association link, parent record and session, so
				// no action is produced.
				return null;
			}
			
			// Once the permission check passes, the link is built like the access data and mass
			// delete links below.
			return ((UsdAbstractBuiltInService) service).getLink(serviceLabel, associationTableKey, associationComponentIndex,
					getTargetRecord(), builder);
		}

		//Manage Access Data service
		else if (ServiceKeyBridge.ACCESS_DATA.equals(serviceKey))
		{
			// Access data gets the same link as duplication but with no permission check.
			return ((UsdAbstractBuiltInService) service).getLink(serviceLabel, associationTableKey, associationComponentIndex,
					getTargetRecord(), builder);

		}
		// Manage Mass delete service
		else if (ServiceKey.MASSDELETE.equals(serviceKey))
		{
			return ((UsdAbstractBuiltInService) service).getLink(serviceLabel, associationTableKey, associationComponentIndex,
					getTargetRecord(), builder);

		}
		else if (ServiceKey.ASSOCIATION_DETACH.equals(serviceKey))
		{
			// Filled by the SNC parameter object below and then encoded into the request link.
			Map<ParameterName, String> params = new HashMap<ParameterName, String>();
			// Detach identifies the row by toXPathExpression, while move below uses
			// toXPathPredicateString.
			final SncSpecificParameter sncSpecificParameter = new SncSpecificParameter(associationTableKey,
					SncSpecificParameter.SncAction.DETACH, builder.getNewPageIndex(), associationComponentIndex,
					builder.getUserSession().getPathInHttpSession(), getTargetRecord().toXPathExpression());

			sncSpecificParameter.addToFSMParameterMap(params);
			// The resulting script sends the detach request through EBX_AssociationNode for this
			// association table rather than opening a page.
			String jsAction = "EBX_AssociationNode.sendRequest(\"" + builder.getRequestLink(UslAssociationDetach.snc_detach, params)
					+ "\", \"" + associationTableKey + "\")";

			return CtbAction.getJSAction(ToolbarUtils.buildJSMenuActionForTable(serviceLabel, jsAction, associationTableKey, null, 0, true));
		}
		else if (ServiceKey.ASSOCIATION_MOVE.equals(serviceKey))
		{
			// Move opens a sub-session web component positioned on the parent record's table.
			final UIHttpManagerComponent factory = UIHttpManagerComponentBridge.createWebComponentForSubSession(builder);
			// The home and record reference come from the action builder's context; the path is
			// that of the parent record's own table node.
			factory.select(actionBuilder.getTargetHomeKey(), actionBuilder.getTargetAdaptationReference(),
					getParentRecord().getContainerTable().getTableNode().getPathInAdaptation());

			factory.setCloseButtonSpec(UIHttpManagerComponent.CloseButtonSpec.CROSS);
			// After the move, the modal closes and the association table is refreshed.
			factory.setRedirectionURI(UICSSCatalog.getUniqueModalCloseAndRefreshParentTable(associationTableKey, builder));

			// Hides the services feature on records inside the move dialog.
			factory.hideRecordFeature(UIHttpManagerComponent.RecordFeatures.SERVICES);
			
			// A dedicated view for the move action is applied only when association views exist
			// and define a non-empty view name; otherwise the component keeps its default view.
			AssociationViewProperties associationViews = associationNode.getDefaultViewProperties().getAssociationViews();
			if(associationViews!=null)
			{
				String viewForAssociateAction = associationViews.getViewForMoveAction();
				if(!StringUtils.isEmpty(viewForAssociateAction))
				{
					factory.setViewPublication(viewForAssociateAction);					
				}
			}
			
			final SncSpecificParameter sncParameter = new SncSpecificParameter(associationTableKey, SncSpecificParameter.SncAction.MOVE,
					builder.getNewPageIndex(), associationComponentIndex, builder.getUserSession().getPathInHttpSession(),
					getTargetRecord().toXPathPredicateString());

			// The parameters must be added before getURIWithParameters is called, or the URL would
			// lack the move context.
			sncParameter.addToWebComponent(factory);
			String attachFormURL = factory.getURIWithParameters();

			// The move form opens in a large hosted popup.
			final String popupCommand = UIInternalPopupFactory.getLargeSizeHostedClose(attachFormURL);
			return CtbAction.getJSAction(ToolbarUtils.buildJSMenuActionForTable(serviceLabel, popupCommand, associationTableKey, null, 0, true));
		}
		else if (ServiceKey.IMPORT_FROM_CSV.equals(serviceKey) || ServiceKey.IMPORT_FROM_XML.equals(serviceKey)
				|| ServiceKey.EXPORT_TO_CSV.equals(serviceKey) || ServiceKey.EXPORT_TO_XML.equals(serviceKey))
		{
			// Import and export are given associationRowRecord directly, the same record that
			// getTargetRecord returns.
			return ((UsdAbstractBuiltInService) service).getLink(serviceLabel, associationTableKey, associationComponentIndex,
					associationRowRecord, builder);

		}
		else
		{
			// Any other built-in service uses the action builder's standard handling.
			return defaultValue.get();
		}
	}

	protected TNode getTargetRecordNode()
	{
		return associationNode;
	}

	@Override
	protected final UsdService getServiceInCurrentContext(final CtbBeanService serviceBean)
	{
		// Service resolution uses the action builder, so it runs in the association-row context.
		return actionBuilder.getService(serviceBean.getServiceKeyValue());
	}

	@Override
	protected final List<CtbBeanMenuGroup> getMenuBuilderGroups(final CtbBeanMenuGroup aChildGroup)
	{
		UsdServiceManager serviceManager = getServiceManager();
		CtbBeanMenuBuilder menuBuilderDefinition = aChildGroup.getMenuBuilder();

		CtbMenuBuilder menuBuilder = CtbMenuBuilderManager.getMenuBuilder(menuBuilderDefinition.getKey());

		ServiceInvocationContextImpl<?> recordContext = actionBuilder.getServiceInvocationContext();

		// Exclusions are computed against the action builder's target schema.
		List<ServiceKey> excludedServices = menuBuilderDefinition.getExcludedServices(actionBuilder.getTargetSchema(), serviceManager);
		// With group filtering on, services already declared as action items are excluded so they
		// don't show twice in the menu.
		if (menuBuilderDefinition.isGroupFiltered())
		{
			// Filter out the services already defined in action item of menu 
			excludedServices.addAll(getServicesDeclaredInActionItem());
		}
		List<ServiceGroupKey> excludedServiceGroups = menuBuilderDefinition.getExcludedServiceGroups(serviceManager);

		// Additional service beans are grouped by key; the same filtered flag is passed so they
		// match the exclusions above.
		List<CtbBeanMenuGroup> menuGroups = menuBuilder.buildMenuGroups(serviceManager, getBuilder().getDisplayPolicy(),
				excludedServiceGroups, excludedServices, recordContext,
				getAdditionalServicesBeanByGroupsKey(menuBuilderDefinition.isGroupFiltered()));

		return menuGroups;
	}

	@Override
	protected final Collection<UsdService> getServicesInGroup(ServiceGroupKey parentGroupKey)
	{
		UsdServiceManager serviceManager = getBuilder().getServiceManager();

		// The context ties the row, association node, parent record and session to the
		// ASSOCIATION_ROW location, which decides which services in the group are returned.
		Collection<UsdService> servicesInGroup = serviceManager
				.getAllServicesInGroupForUI(parentGroupKey, ServiceInvocationContextFactory.createContextForAssociationRecord(
						associationRowRecord, associationNode, getParentRecord(), getSession(), ToolbarLocation.ASSOCIATION_ROW));
		return servicesInGroup;
	}

	protected AdaptationTable getTargetTable()
	{
		// The table that holds the row record, not the parent's table.
		return associationRowRecord.getContainerTable();
	}

	protected Adaptation getTargetRecord()
	{
		return associationRowRecord;
	}

	protected Adaptation getParentRecord()
	{
		return parentRecord;
	}

	@Override
	protected final ToolbarLocation getLocation()
	{
		// Fixed for this builder; the action builder also reads it through getToolbarLocation.
		return ToolbarLocation.ASSOCIATION_ROW;
	}

	@Override
	protected CtbAction buildServiceActionInCurrentContext(final CtbBeanService aBeanService, String serviceLabel)
	{
		// Passes the bean's key, parameters and label to the action builder, which may call back
		// into the outer builder's built-in or custom handlers.
		return actionBuilder.buildServiceAction(aBeanService.getServiceKeyValue(), aBeanService.getServiceParameterMap(), serviceLabel);
	}

	@Override
	protected Schema getTargetSchema()
	{
		return actionBuilder.getTargetSchema();
	}

	@Override
	protected String getDefaultWebComponentRedirectUrl()
	{
		// Unlike the move dialog's redirect, this default forces the refresh of the association
		// table.
		return UICSSCatalog.getUniqueModalCloseAndForceRefreshParentTable(associationTableKey, getBuilder());
	}
}
