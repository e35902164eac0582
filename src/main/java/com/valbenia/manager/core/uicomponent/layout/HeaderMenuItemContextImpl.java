/*
 * Produces the URLs behind one header menu item. Each selection or service method gets a link from
 * the builder's link factory or a bridge and passes it through finalizeURL. finalizeURL appends
 * the menu item's key under the PNAME_SELECT_HEADER_MENU_ITEM parameter and keeps null as null.
 * Ajax and resource URLs skip that step. Service URLs split on isBuiltInService: built-in keys go
 * through getURLForServiceSelectionBuiltIn, a chain of key comparisons, and the others are built
 * from a data set, an optional node and a call mode. Session, locale and current selection are
 * read again on each call, not cached.
 */
package com.valbenia.manager.core.uicomponent.layout;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.CfContentType;
import com.onwbp.adaptation.CfInstance;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.base.misc.ShouldNotBeThrownException;
import com.onwbp.base.misc.URLUtils;
import com.onwbp.base.repository.Module;
import com.onwbp.base.repository.ModuleName;
import com.onwbp.base.repository.OResourceTypeExternal;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.definition.TServiceCallMode;
import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.data.fsm.DataEventNames;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.Session;
import com.valbenia.service.SessionSelection;
import com.valbenia.ui.ModuleNotFoundException;
import com.valbenia.ui.ResourceType;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.header.HeaderMenuItem;
import com.valbenia.ui.header.HeaderMenuItemBridge;
import com.valbenia.ui.header.HeaderMenuItemContext;
import com.valbenia.ui.service.definition.builtin.UslAbstractImportExport;
import com.valbenia.ui.service.definition.builtin.UslCreate;
import com.valbenia.ui.service.definition.builtin.UslDuplicate;
import com.valbenia.ui.service.definition.builtin.UslMerge;
import com.valbenia.ui.service.definition.builtin.UslValidation;
import com.valbenia.workflow.WorkItemKey;
import com.valbenia.workflow.WorkItemKeyBridge;
import com.valbenia.workflow.WorkflowExecutionsHomeSpec;
import com.valbenia.workflow.WorkflowMode;
import com.valbenia.workflow.WorkflowView;
import com.valbenia.workflow.WorkflowViewHelper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Holds only the three references given at construction and never changes them, so each URL
 * reflects the session and builder state at the moment it is requested.
 */
public final class HeaderMenuItemContextImpl implements HeaderMenuItemContext  {


	/**
	 * Supplies both the key that finalizeURL appends and the module name used to resolve resource
	 * URLs.
	 */
	private final HeaderMenuItem menuItem;
	private final ManagerContext managerContext;
	/**
	 * Supplies the link factory, repository, locale and resource URL helpers used by almost every
	 * method.
	 */
	private final UIBuilder builder;


	/**
	 * Builds a new instance of this class.
	 */
	public HeaderMenuItemContextImpl(
		final HeaderMenuItem anItem,
		final ManagerContext managerContext,
		final UIBuilder builder)
	{
		super();
		this.menuItem = anItem;
		this.managerContext = managerContext;
		this.builder = builder;
	}


	protected final UIBuilder getUIBuilder()
	{
		return this.builder;
	}


	protected final ManagerContext getManagerContext()
	{
		return this.managerContext;
	}


	@Override
	public final Locale getLocale()
	{
		// The locale comes from the session, whereas the two-argument getURLForResource overload
		// takes the builder's locale instead.
		return this.getSession().getLocale();
	}


	@Override
	public final Session getSession()
	{
		return this.managerContext.getSession();
	}


	@Override
	public final Repository getRepository()
	{
		return this.builder.getRepository();
	}


	@Override
	public final UIHttpManagerComponent createWebComponentForRootSession()
	{
		return UIHttpManagerComponentBridge.createWebComponentForRootSession(this.builder);
	}


	@Override
	public final UIHttpManagerComponent createWebComponentForSubSession()
	{
		return UIHttpManagerComponentBridge.createWebComponentForSubSession(this.builder);
	}


	/**
	 * Finalizes an URL.
	 *
	 * @param computedURL
	 *      The URL to finalize.
	 * @return The provided URL to which the key of the header menu item has been added, or null
	 *      when the provided URL is null.
	 */
	@SuppressWarnings("deprecation")
	private final String finalizeURL(
		final String computedURL)
	{
		// Passing null through keeps a missing link as null rather than turning it into a string
		// that starts with "null&".
		if (computedURL == null)
		{
			return null;
		}
		// The separator is always "&", so the input is expected to already carry a query string.
		// For example, "base?a=1" becomes "base?a=1&" + parameter name + "=" + formatted key.
		return computedURL
			+ "&"
			+ UIHttpConstants.PNAME_SELECT_HEADER_MENU_ITEM.getName()
			+ "="
			+ HeaderMenuItemBridge
				.getKey(this.menuItem)
				.format();
	}


	@Override
	public final String getURLForSelection(
		final Adaptation aDataSetOrRecord)
	{
		// A null path asks the factory for a link to the data set or record itself rather than to
		// a node inside it.
		return this.finalizeURL(this.builder
			.getLinkFactory()
			.getLink(
				aDataSetOrRecord,
				null));
	}


	@Override
	public final String getURLForViewSelection(
		final Adaptation instance,
		final String viewPublication)
	{
		// The home is taken from the instance, so only the instance and the publication name need
		// to be supplied.
		return this.finalizeURL(this.builder
			.getLinkFactory()
			.getLink(
				instance.getHome(),
				instance,
				viewPublication));
	}


	@Override
	public final String getURLForSelection(
		final Adaptation aDataSetOrRecord,
		final Path aPath)
	{
		return this.finalizeURL(this.builder
			.getLinkFactory()
			.getLink(
				aDataSetOrRecord,
				aPath));
	}


	@Override
	public final String getURLForSelection(
		final AdaptationHome aDataSpaceOrSnapshot)
	{
		return this.finalizeURL(this.builder
			.getLinkFactory()
			.getLink(aDataSpaceOrSnapshot));
	}


	@Override
	public final String getURLForSelection(
		final WorkItemKey aWorkItemKey)
	{
		// Delegates to the two-argument overload with shouldAllocateAndStart set to false.
		return this.finalizeURL(this.getURLForSelection(
			aWorkItemKey,
			false));
	}


	@Override
	public final String getURLForSelection(
		final WorkItemKey aWorkItemKey,
		final boolean shouldAllocateAndStart)
	{
		return this.finalizeURL(WorkItemKeyBridge.getURLForSelection(
			aWorkItemKey,
			shouldAllocateAndStart,
			this.builder));
	}


	@Override
	public final String getURLForSelection(
		final WorkflowView aWorkflowView)
	{
		// Only the workflow mode extracted from the view reaches the link; the rest of the view is
		// not used.
		return this.finalizeURL(this.builder
			.getLinkFactory()
			.getLinkToWorkflow(WorkflowViewHelper.getWorkflowMode(aWorkflowView)));
	}


	@Override
	public final String getURLForAjaxComponent(
		final String ajaxComponentName)
	{
		// Null parameters mean the ajax link carries no extra arguments.
		return this.getURLForAjaxComponent(
			ajaxComponentName,
			null);
	}


	@Override
	public final String getURLForAjaxComponent(
		final String ajaxComponentName,
		final Map parameters)
	{
		final HesLinkFactory linkFactory = this.builder.getLinkFactory();
		// The result is not passed through finalizeURL, so ajax links carry no menu item key.
		return linkFactory.getLinkToAjaxComponent(
			ajaxComponentName,
			parameters);
	}


	@Override
	public final String getURLForResource(
		final String aResourcePath)
	{
		// The path is resolved against the menu item's module, and the module is resolved again on
		// each call.
		return this.builder.getURLForNotLocalizedResource(
			this.getModule(),
			aResourcePath);
	}


	/**
	 * Gets the {@link ModuleName} of {@link #menuItem}.
	 * 
	 * @return The {@link ModuleName} of {@link #menuItem}.
	 */
	private final ModuleName getModuleName()
	{
		return HeaderMenuItemBridge.getModuleName(this.menuItem);
	}


	/**
	 * Gets the {@link Module} associated to {@link #getModuleName()}.
	 * 
	 * @return The {@link Module} associated to {@link #getModuleName()}.
	 */
	private final Module getModule()
	{
		// resolve() runs on every call; no Module is cached in this object.
		return this
			.getModuleName()
			.resolve();
	}


	@Override
	public final String getURLForResource(
		final ResourceType aResourceType,
		final String aResourceName)
	{
		// Uses the builder's locale, which may come from a different source than getLocale().
		return this.getURLForResource(
			aResourceType,
			aResourceName,
			this.builder.getLocale());
	}


	@Override
	public final String getURLForResource(
		final ResourceType aResourceType,
		final String aResourceName,
		final Locale aLocale)
	{
		try
		{
			// The module name comes from the menu item itself, so its lookup is treated as unable
			// to fail and any ModuleNotFoundException is wrapped in an unchecked exception.
			return this.getURLForResource(
				this
					.getModuleName()
					.getStringName(),
				aResourceType,
				aResourceName,
				aLocale);
		}
		catch (final ModuleNotFoundException ex)
		{
			throw new ShouldNotBeThrownException(ex);
		}
	}


	@Override
	public final String getURLForResource(
		final String aModuleName,
		final ResourceType aResourceType,
		final String aResourceName,
		final Locale aLocale)
		throws ModuleNotFoundException
	{
		// Internal resource types are rejected before any module lookup. This also makes the later
		// cast to OResourceTypeExternal rely on every non-internal type being external.
		if (aResourceType.isInternal())
		{
			throw new UnsupportedOperationException(
				"Resource type " + aResourceType + " is not accessible from HTTP (it is internal).");
		}
		// aModuleName is resolved as a reference from the menu item's module, which is where
		// ModuleNotFoundException can arise.
		final Module module = this
			.getModule()
			.resolveReference(aModuleName);
		return this.builder.getURLForResourceDynamically(
			module,
			(OResourceTypeExternal) aResourceType,
			aResourceName,
			aLocale);
	}


	@Override
	public final String getURLForServiceSelection(
		final ServiceKey serviceKey)
	{
		// The target is whatever home the manager context currently has selected.
		return this.getURLForServiceSelection(
			this.managerContext.getCurrentHome(),
			serviceKey);
	}


	@Override
	public final String getURLForServiceSelection(
		final Adaptation recordOrInstance,
		final ServiceKey serviceKey)
	{
		// Passes a null home. The built-in branch then takes the home from the record, while the
		// module branch uses the data set's home.
		return this.getURLForServiceSelection(
			null,
			recordOrInstance,
			serviceKey);
	}


	@SuppressWarnings("deprecation")
	@Override
	public final String getURLForServiceSelection(
		final AdaptationHome aHome,
		final ServiceKey serviceKey)
	{
		// Built-in keys are resolved with no record and no node. As a result only MERGE,
		// SELECT_DATASPACE, WORKFLOW and VALIDATION yield a URL here; other keys yield null or an
		// exception.
		if (serviceKey.isBuiltInService())
		{
			return this.finalizeURL(this.getURLForServiceSelectionBuiltIn(
				aHome,
				null,
				null,
				serviceKey));
		}
		// A module service on a dataspace uses the HOME call mode, and aHome must be non-null
		// because its key is read directly.
		return this.finalizeURL(this.builder
			.getLinkFactory()
			.getLinkForModuleService(
				MainEventNames.serviceStartWithSelection,
				FunctionalCategory.getDataSpaces(),
				aHome.getKey(),
				serviceKey,
				TServiceCallMode.HOME));
	}


	@Override
	public final String getURLForServiceSelection(
		final AdaptationHome aHome,
		final Adaptation recordOrInstance,
		final ServiceKey serviceKey)
	{
		// Passes a null node, so the target is the record or data set as a whole.
		return this.getURLForServiceSelection(
			aHome,
			recordOrInstance,
			null,
			serviceKey);
	}


	@Override
	public final String getURLForServiceSelection(
		final Adaptation aRecordOrInstance,
		final SchemaNode aNode,
		final ServiceKey aServiceKey)
	{
		// Passes a null home; for module services the home is later taken from the data set
		// anyway.
		return this.getURLForServiceSelection(
			null,
			aRecordOrInstance,
			aNode,
			aServiceKey);
	}


	@SuppressWarnings("deprecation")
	@Override
	public final String getURLForServiceSelection(
		final AdaptationHome aHome,
		final Adaptation aRecordOrInstance,
		final SchemaNode aNode,
		final ServiceKey aServiceKey)
	{
		if (aServiceKey.isBuiltInService())
		{
			return this.finalizeURL(this.getURLForServiceSelectionBuiltIn(
				aHome,
				aRecordOrInstance,
				aNode,
				aServiceKey));
		}
		// The session must be a SessionImpl for this cast to succeed. The current selection
		// supplies the content type passed to the link.
		final SessionSelection currentSelection = ((SessionImpl) this.getSession()).getCurrentSelection();
		final CfInstance dataSet;
		// A record is replaced by the data set that contains it, so the link always names a data
		// set reference.
		if (aRecordOrInstance.isTableOccurrence())
		{
			dataSet = AdaptationBridge.toCfInstance(aRecordOrInstance.getContainer());
		}
		else
		{
			dataSet = AdaptationBridge.toCfInstance(aRecordOrInstance);
		}

		final HesLinkFactory linkFactory = this.builder.getLinkFactory();
		final HomeKey homeKey = dataSet.getHome().getKey();
		final AdaptationReference dataSetRef = dataSet.getReference();
		final CfContentType dataSetContentType = currentSelection.getInstanceContentType();
		String xPath = null;
		TServiceCallMode serviceMode = null;
		Path nodePath = Path.ROOT;

		// For a record, xPath is the record's expression, with the node's formatted path appended
		// when a node is given. The mode is OCCURRENCE_PAGE and nodePath follows the node, or
		// stays ROOT when there is none.
		if (aRecordOrInstance.isTableOccurrence())
		{
			if ((aNode != null)
				&& (!aNode.isTableOccurrenceNode()))
			{
				throw new IllegalArgumentException(
					"The target adaptation is a record but the given node is not a table occurrence node.");
			}
			xPath = aRecordOrInstance.toXPathExpression();
			if (aNode != null)
			{
				nodePath = aNode.getPathInAdaptation();
				xPath += nodePath.format();
			}
			serviceMode =TServiceCallMode.OCCURRENCE_PAGE;
		}
		else
		{
			// For a data set, the mode is INSTANCE by default, and TABLE when the node is a table
			// node. With no node, xPath stays null and nodePath stays ROOT.
			if ((aNode != null)
				&& (aNode.isTableOccurrenceNode()))
			{
				throw new IllegalArgumentException(
					"The target adaptation is a data set but the given node is a table occurrence node.");
			}
			serviceMode = TServiceCallMode.INSTANCE;
			if (aNode != null) {
				xPath = aNode.getPathInAdaptation().format();
				if (aNode.isTableNode()) {
					serviceMode = TServiceCallMode.TABLE;
				}
				nodePath = aNode.getPathInAdaptation();
			}
		}
		// aHome is not used on this path; the home key always comes from the resolved data set.
		return this.finalizeURL(linkFactory.getLinkForService(
			MainEventNames.serviceStartWithSelection,
			FunctionalCategory.getData(),
			homeKey,
			dataSetRef,
			dataSetContentType,
			xPath,
			aServiceKey,
			serviceMode,
			nodePath));
	}


	/**
	 * Computes the URL of a built-in service. Returns null when the service needs a
	 * record or data set and none is given (except for validation of the dataspace).
	 */
	private final String getURLForServiceSelectionBuiltIn(
		final AdaptationHome aHome,
		final Adaptation aRecordOrInstance,
		final SchemaNode aNode,
		final ServiceKey serviceKey)
	{
		// Returns null for a built-in service that needs a record or data set when none is given;
		// the caller then returns null as well.
		final SessionSelection currentSelection = ((SessionImpl) this.getSession()).getCurrentSelection();
		final HesLinkFactory linkFactory = this.builder.getLinkFactory();
		// The home is chosen in this order: the given home, then the record's home, then the
		// manager context's current home.
		AdaptationHome targetHome = aHome;
		if (targetHome == null)
		{
			if (aRecordOrInstance != null)
			{
				targetHome  = aRecordOrInstance.getHome();
			}
			else 
			{
				targetHome  = this.managerContext.getCurrentHome();
			}
		}
		
		// MERGE, SELECT_DATASPACE and WORKFLOW need only a home, so they are checked before the
		// record is required.
		if (ServiceKey.MERGE.equals(serviceKey))
		{
			return linkFactory.getLink(
				UslMerge.start_home_merge,
				FunctionalCategory.getDataSpaces(),
				targetHome.getKey());
		}
		if (ServiceKey.SELECT_DATASPACE.equals(serviceKey))
		{
			return linkFactory.getLink(
				UIHttpConstants.EVENT_SELECT_DATAS,
				FunctionalCategory.getDataSpaces(),
				targetHome.getKey());
		}
		if (ServiceKey.WORKFLOW.equals(serviceKey))
		{
			// When the workflow context has no mode, the INCOMING_ALL mode is used.
			WorkflowMode mode = this.managerContext.getWorkflowContext().getWorkflowMode();
			if (mode == null)
			{
				mode = WorkflowMode.INCOMING_ALL;
			}
			// The mode's XPath is Base64-encoded before it is placed among the request parameters.
			final Map params = new HashMap();
			params.put(
				UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY,
				FunctionalCategory.getWorkflow().format());
			params.put(
				UIHttpConstants.PNAME_SELECT_BRANCH,
				WorkflowExecutionsHomeSpec.BRANCH.getName());
			params.put(
				UIHttpConstants.PNAME_SELECT_INSTANCE,
				WorkflowExecutionsHomeSpec.INSTANCE.getStringName());
			params.put(
				UIHttpConstants.PNAME_SELECT_XPATH,
				URLUtils.encodeBase64(mode.getXpath()));
			params.put(
				UIHttpConstants.PNAME_SELECT_WORKFLOW_MODE,
				mode.format());
			// Built from the builder's request link rather than the link factory, and returned
			// unfinalized; the caller finalizes it.
			return this.builder.getRequestLink(
				UIHttpConstants.EVENT_SELECT_DATAS,
				params);
		}
		// Without a record or data set, only VALIDATION can proceed, and it validates the whole
		// home. Every other key returns null here.
		if (aRecordOrInstance == null)
		{
			if (ServiceKey.VALIDATION.equals(serviceKey))
			{
				return linkFactory.getLink(
					UslValidation.validateHome_wait,
					currentSelection.getFunctionalCategory(),
					targetHome.getKey());
			}
			return null;
		}
		final CfInstance dataSet;
		if (aRecordOrInstance.isTableOccurrence())
		{
			dataSet = AdaptationBridge.toCfInstance(aRecordOrInstance.getContainer());
		}
		else
		{
			dataSet = AdaptationBridge.toCfInstance(aRecordOrInstance);
		}
		// OPTIMIZE and VALIDATION need only the data set, so they are handled before the table
		// node is resolved and accept a data set without a node.
		if (ServiceKey.OPTIMIZE.equals(serviceKey))
		{
			return linkFactory.getLink(
				DataEventNames.instanceOptimizeAndRefactor,
				currentSelection.getFunctionalCategory(),
				targetHome.getKey(),
				dataSet.getReference());
		}
		if (ServiceKey.VALIDATION.equals(serviceKey))
		{
			return linkFactory.getLink(
				UslValidation.validateOrRevalidateInstance_Wait,
				currentSelection.getFunctionalCategory(),
				targetHome.getKey(),
				dataSet.getReference());
		}
		// The table node is taken from the record's table when no node is given, so a data set
		// without a node is rejected for the services that use the table.
		TNode tableNode = null;
		// A given node must itself be a table node. Without a node, only a record works, because
		// its container table supplies the node.
		if (aNode == null)
		{
			if (!aRecordOrInstance.isTableOccurrence())
			{
				throw new IllegalArgumentException(
					"Cannot compute table node from the given Adaptation since it is not a record");
			}
			tableNode = (TNode) aRecordOrInstance.getContainerTable().getTableNode();
		}
		else
		{
			if (!aNode.isTableNode())
			{
				throw new IllegalArgumentException("Given node should be a table node");
			}
			tableNode = (TNode) aNode;
		}
		// Record creation targets the resolved table's path, so it also accepts a record, whose
		// table is used.
		if (ServiceKey.CREATE.equals(serviceKey))
		{
			return linkFactory.getLink(
				UslCreate.startRecordCreation,
				currentSelection.getFunctionalCategory(),
				targetHome.getKey(),
				dataSet.getReference(),
				currentSelection.getInstanceContentType(),
				tableNode
					.getPathInAdaptation()
					.format());
		}
		if (ServiceKey.DUPLICATE.equals(serviceKey))
		{
			// Duplication needs the record's own XPath, so a data set with a table node is refused
			// here even though a table node was found.
			if (!aRecordOrInstance.isTableOccurrence())
			{
				throw new IllegalArgumentException("Given Adaptation is not a record");
			}
			return linkFactory.getLink(
				UslDuplicate.startRecordDuplicate,
				currentSelection.getFunctionalCategory(),
				targetHome.getKey(),
				dataSet.getReference(),
				currentSelection.getInstanceContentType(),
				aRecordOrInstance.toXPathExpression());
		}
		// The four import and export branches differ only in the event (export or import) and in
		// the IMPORTEXPORT_TYPE value appended after getLink. For example, EXPORT_TO_CSV adds "&"
		// + parameter name + "=CSV".
		if (ServiceKey.EXPORT_TO_CSV.equals(serviceKey))
		{
			return linkFactory.getLink(
				UslAbstractImportExport.table_export,
				currentSelection.getFunctionalCategory(),
				targetHome.getKey(),
				dataSet.getReference(),
				currentSelection.getInstanceContentType(),
				tableNode
					.getPathInAdaptation()
					.format())
				+ "&"
				+ UslAbstractImportExport.IMPORTEXPORT_TYPE.getName()
				+ "="
				+ "CSV";
		}
		if (ServiceKey.EXPORT_TO_XML.equals(serviceKey))
		{
			return linkFactory.getLink(
				UslAbstractImportExport.table_export,
				currentSelection.getFunctionalCategory(),
				targetHome.getKey(),
				dataSet.getReference(),
				currentSelection.getInstanceContentType(),
				tableNode
					.getPathInAdaptation()
					.format())
				+ "&"
				+ UslAbstractImportExport.IMPORTEXPORT_TYPE.getName()
				+ "="
				+ "XML";
		}
		if (ServiceKey.IMPORT_FROM_CSV.equals(serviceKey))
		{
			return linkFactory.getLink(
				UslAbstractImportExport.table_import,
				currentSelection.getFunctionalCategory(),
				targetHome.getKey(),
				dataSet.getReference(),
				currentSelection.getInstanceContentType(),
				tableNode
					.getPathInAdaptation()
					.format())
				+ "&"
				+ UslAbstractImportExport.IMPORTEXPORT_TYPE.getName()
				+ "="
				+ "CSV";
		}
		if (ServiceKey.IMPORT_FROM_XML.equals(serviceKey))
		{
			return linkFactory.getLink(
				UslAbstractImportExport.table_import,
				currentSelection.getFunctionalCategory(),
				targetHome.getKey(),
				dataSet.getReference(),
				currentSelection.getInstanceContentType(),
				tableNode
					.getPathInAdaptation()
					.format())
				+ "&"
				+ UslAbstractImportExport.IMPORTEXPORT_TYPE.getName()
				+ "="
				+ "XML";
		}
		// Any built-in key not matched above, for example one that needs a record but was given a
		// data set, ends here with an exception.
		throw new IllegalArgumentException("The service " + serviceKey.format() + " cannot be called this way.");
	}


}
