/*
 * Builds the toolbar shown above a single record. It is a button list whose right side carries
 * previous and next paging links to the neighbouring rows of the table cursor, plus services and
 * menus resolved for that record. The constructor works out the paging URLs and the allowed
 * workflow launchers once, and buildInstrumentation later turns the URLs into buttons. Service
 * lookup, action building and schema resolution go to an inner record action builder, whose
 * callbacks read this object's location, category, UI builder and record. Built-in link-record
 * services are intercepted here before falling back to that builder's default action.
 */
package com.valbenia.manager.core.uicomponent.toolbar;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.TablePagedView;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.hierarchy.Member;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.manager.core.association.SncUtils;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.SubTableManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.workflowLauncher.customToolbar.CtbUIToolbarBuilderHelper;
import com.valbenia.schema.info.AssociationLink;
import com.valbenia.service.ServiceGroupKey;
import com.valbenia.service.ServiceInvocationContextImpl;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecDisabled;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.service.definition.UsdService;
import com.valbenia.ui.service.definition.UsdServiceManager;
import com.valbenia.ui.service.definition.builtin.UsdAbstractBuiltInService;
import com.valbenia.ui.toolbar.ToolbarLocation;
import com.valbenia.ui.toolbar.internal.CtbAction;
import com.valbenia.ui.toolbar.internal.CtbBeanAbstract;
import com.valbenia.ui.toolbar.internal.CtbBeanMenuBuilder;
import com.valbenia.ui.toolbar.internal.CtbBeanMenuGroup;
import com.valbenia.ui.toolbar.internal.CtbBeanService;
import com.valbenia.ui.toolbar.internal.CtbBeanToolbar;
import com.valbenia.ui.toolbar.internal.CtbUIToolbar;
import com.valbenia.ui.toolbar.menubuilder.CtbMenuBuilder;
import com.valbenia.ui.toolbar.menubuilder.CtbMenuBuilderManager;
import com.valbenia.workflowLauncher.common.beans.UserServiceBean;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * {@link CtbUIToolbarBuilder} implementation which builds toolbar instances
 * containing buttons (actions and services) defined at the <code>Record Top
 * View</code> toolbar, as defined in the EBX Studio.<br>
 */
public class CtbUIToolbarRecordTopBuilder extends CtbUIToolbarManagerBuilder
{
  /**
   * True when at least one paging URL exists; when false, no paging group is emitted at all.
   */
  private final boolean isNavigationButtonsDisplayed; // For paging back and next links
  /**
   * Null when the cursor has no row before the focused one, which makes the previous button render
   * disabled.
   */
  private final String previousURL;  // Cursor : previous link
  private final String nextURL;  // Cursor : next link

  private final Adaptation targetRecord;
  /**
   * Fixed at construction and read by the menu overloading and additional-services lookups below.
   */
  private final List<UserServiceBean> allowedWorkflowLaunchers; // Workflow launchers allowed at this position

  /**
   * Anonymous subclass whose getters are evaluated on each call rather than captured. It therefore
   * sees the record even though this field is initialised before the constructor body assigns
   * targetRecord.
   */
  private final CtbUIActionRecordBuilder actionBuilder = new CtbUIActionRecordBuilder()
  {

    @Override
    protected ToolbarLocation getToolbarLocation()
    {
      return CtbUIToolbarRecordTopBuilder.this.getLocation();
    }

    @Override
    protected FunctionalCategory getTargetFunctionalCategory()
    {
      return CtbUIToolbarRecordTopBuilder.this.getTargetFunctionalCategory();
    }

    @Override
    protected UIBuilder getBuilder()
    {
      return CtbUIToolbarRecordTopBuilder.this.getBuilder();
    }

    @Override
    protected Adaptation getTargetRecord()
    {
      return CtbUIToolbarRecordTopBuilder.this.getTargetRecord();
    }

    @Override
    protected CtbAction getActionForBuiltInService(UsdService service, Map<String,String> jspPortletPreference,String serviceLabel)
    {
      // The super call inside the lambda reaches the record action builder's own implementation,
      // so the outer method gets a default that cannot loop back into this override. It runs only
      // when the outer method handles no link-record service.
      return CtbUIToolbarRecordTopBuilder.this.getActionForBuiltInService(service,jspPortletPreference, serviceLabel,
          ()->super.getActionForBuiltInService(service,jspPortletPreference,serviceLabel));
    }
  };



  /**
   *  Constructor.
   */
  public CtbUIToolbarRecordTopBuilder(CtbBeanAbstract toolbar, Adaptation record, FunctionalCategory functionalCategory, UIBuilder builder)
  {
    super(toolbar, functionalCategory, builder);
    // Must be assigned before the workflow launcher lookup at the end of the constructor, which
    // reads the schema location and table path through getTargetRecord.
    this.targetRecord = record ;

    // --
    // Cursor navigation.
    // --
    // Context
    // --
    final TableManagerContext tableContext = ManagerContext.getManagerContext(builder).getTableManagerContext();
    // Cursor.
    final TablePagedView cursor = tableContext.getCursor();
    // Link factory
    final HesLinkFactory hesLinkFactory = builder.getLinkFactory();
    // --
    // Previous link
    final CfOccurrence rowBeforeFocused = cursor.getRowBeforeFocused();
    // The cast requires the record's container to be a CfContent; its home key, dataset reference
    // and content type are reused for both paging links.
    final CfContent targetDataset = (CfContent)this.targetRecord.getContainer();
    // A null neighbour means there is no row before the focused record in the cursor, so there is
    // nothing to link back to.
    if ( rowBeforeFocused == null )
    {
      this.previousURL = null; // No link
    }
    else
    {
      // Links to the neighbouring record, addressed by that row's XPath expression, under the same
      // functional category and dataset as the current record.
      this.previousURL =
        hesLinkFactory.getLink(
            getTargetFunctionalCategory(),
            targetDataset.getHome().getKey(),
            targetDataset.getDatasetReference(),
            targetDataset.getContentType(),
            rowBeforeFocused.toXPathExpressionAsString() );
    }
    // --
    // Next link
    final CfOccurrence rowAfterFocused = cursor.getRowAfterFocused();
    // Same logic as the previous link. Once both are known, the display flag is set if either is
    // non-null, so a cursor with no neighbours on either side shows no paging group.
    if ( rowAfterFocused == null )
    {
      this.nextURL = null; // No link
    }
    else
    {
      this.nextURL =
        hesLinkFactory.getLink(
            getTargetFunctionalCategory(),
            targetDataset.getHome().getKey(),
            targetDataset.getDatasetReference(),
            targetDataset.getContentType(),
            rowAfterFocused.toXPathExpressionAsString() );
    }
    //
    this.isNavigationButtonsDisplayed = this.previousURL!=null || this.nextURL!=null;

    // Compute permitted workflow launcher bean for this target record
    this.allowedWorkflowLaunchers =
      CtbUIToolbarBuilderHelper.getWorkflowLaunchers(this.getBuilder(),
          true,
          getTargetRecord().getContainer().getSchemaLocation().format(),
          getTargetRecord().getContainerTable().getTablePath().format(),
          this.getSession());
  }

  /**
   *  Specific constructor.
   */
  public CtbUIToolbarRecordTopBuilder(CtbBeanAbstract toolbar, boolean isNavigationButtonsDisplayed, String previousURL, String nextURL, Adaptation record, FunctionalCategory functionalCategory, UIBuilder builder)
  {
    // Constructor super call.
    super(toolbar, functionalCategory, builder);
    // Specific attributes
    this.targetRecord = record ;
    // The values are taken as given with no check against each other; a true flag with both URLs
    // null still yields a group of two disabled buttons.
    this.isNavigationButtonsDisplayed = isNavigationButtonsDisplayed;
    this.previousURL = previousURL;
    this.nextURL = nextURL;
    // Compute permitted workflow launcher bean for this target record
    this.allowedWorkflowLaunchers =
      CtbUIToolbarBuilderHelper.getWorkflowLaunchers(this.getBuilder(),
          true,
          getTargetRecord().getContainer().getSchemaLocation().format(),
          getTargetRecord().getContainerTable().getTablePath().format(),
          this.getSession());
  }

  /**
   * @see com.valbenia.manager.core.uicomponent.toolbar.CtbUIToolbarManagerBuilder#createToolbar(java.lang.String)
   */
  @Override
  protected CtbUIToolbar createToolbar(String toolbarID)
  {
    // Record top toolbars are rendered as a plain button list.
    return CtbUIToolbarImpl.createAsButtonList();
  }

    /*
     * ====================================================== MAIN
     * CONSTRUCTION METHOD ======================================================
     */

  /**
   * @see com.valbenia.manager.core.uicomponent.toolbar.CtbUIToolbarManagerBuilder#buildInstrumentation(com.valbenia.ui.toolbar.internal.CtbBeanToolbar,
   *      com.valbenia.ui.toolbar.internal.CtbUIToolbar)
   */
  @Override
  final protected void buildInstrumentation(CtbBeanToolbar aToolbarDefinition, CtbUIToolbar aToolbar)
  {
    // Whenever any paging is possible, both buttons are drawn with the missing direction disabled,
    // so the pair keeps a fixed position. For example, on the last row of the cursor, previous is
    // a link and next is greyed out.
    if ( this.isNavigationButtonsDisplayed )
    {

      // Opens a right-aligned group that must be closed by the matching end call after both
      // buttons.
      aToolbar.addButtonGroupStartToTheRight();
      // Both branches share the label, icon-only layout, paging icon and flat relief; only the
      // enabled branch carries the URL.
      if ( this.previousURL != null )
      {
        UIButtonSpec pagingPrevious = new UIButtonSpecLink(CommonMessages.get__general_Page_Previous(), this.previousURL);
        pagingPrevious.setButtonLayout(UIButtonLayout.ICON_ONLY);
        pagingPrevious.setButtonIcon(UIButtonIcon.PAGING_PREVIOUS);
        pagingPrevious.setRelief(UIButtonRelief.FLAT);
        aToolbar.addToolToTheRight(pagingPrevious);
      }
      else
      {
        UIButtonSpecDisabled pagingPrevious = new UIButtonSpecDisabled(CommonMessages.get__general_Page_Previous());
        pagingPrevious.setButtonLayout(UIButtonLayout.ICON_ONLY);
        pagingPrevious.setButtonIcon(UIButtonIcon.PAGING_PREVIOUS);
        pagingPrevious.setRelief(UIButtonRelief.FLAT);
        aToolbar.addToolToTheRight(pagingPrevious);
      }
      // Same pattern for the next direction, using the next label and icon.
      if ( this.nextURL != null )
      {
        UIButtonSpec pagingNext = new UIButtonSpecLink(CommonMessages.get__general_Page_Next(), this.nextURL);
        pagingNext.setButtonLayout(UIButtonLayout.ICON_ONLY);
        pagingNext.setButtonIcon(UIButtonIcon.PAGING_NEXT);
        pagingNext.setRelief(UIButtonRelief.FLAT);
        aToolbar.addToolToTheRight(pagingNext);
      }
      else
      {
        UIButtonSpecDisabled pagingNext = new UIButtonSpecDisabled(CommonMessages.get__general_Page_Next());
        pagingNext.setButtonLayout(UIButtonLayout.ICON_ONLY);
        pagingNext.setButtonIcon(UIButtonIcon.PAGING_NEXT);
        pagingNext.setRelief(UIButtonRelief.FLAT);
        aToolbar.addToolToTheRight(pagingNext);
      }
      aToolbar.addButtonGroupEndToTheRight();
    }
  }


  /**
   * Builds the {@link CtbAction} for a built-in service, handling the link record
   * services; any other service gets the action supplied by <code>defaultValue</code>.
   */
  protected final CtbAction getActionForBuiltInService(UsdService service, Map<String, String> jspPortletPreference,
      String serviceLabel, Supplier<CtbAction> defaultValue)
  {
    // Add management for {@link ServiceKey#HIERARCHY_EDIT_LINK_RECORD}and {@link ServiceKey#OPEN_LINK_RECORD}
    final ServiceKey serviceKey = service.getServiceKey();
    // Handles the service that edits the link record of the hierarchy node currently selected in
    // the parent session's views, rather than the record passed to this toolbar.
    if (ServiceKey.HIERARCHY_EDIT_LINK_RECORD.equals(serviceKey))
    {
      // Access to {@link Member#getLinkRecord()} of current selected
      // {@link Member}
      final ViewsContext viewsContext = this.getManagerContext().getManagerContextInParentSession().getTableManagerContext().getViewsContext();
      final Member member = viewsContext.getCurrentHierarchyNode();
      // With no selected hierarchy node the result is no action at all; the supplied default is
      // not used in this case.
      if (member == null)
      {
        return null;
      }
      final Adaptation joinOccurrence = member.getLinkRecord();
      // The same null result applies when the selected node carries no link record.
      if (joinOccurrence == null)
      {
        return null;
      }

      // The cast requires every service with this key to be a built-in service subclass.
      return ((UsdAbstractBuiltInService)service)
          .getLink(serviceLabel, joinOccurrence, this.getBuilder());
    }
    else if (ServiceKey.OPEN_LINK_RECORD.equals(serviceKey))
    {
      // The open-link-record service needs the sub-table context: its association link, the record
      // selected in the main context, and this toolbar's record.
      final SubTableManagerContext tableManagerContext = SncUtils.getSubTableManagerContext(this.getBuilder());
      final AssociationLink associationLink = tableManagerContext.getAssociationNode().getAssociationLink();
      return ((UsdAbstractBuiltInService)service).getLink(serviceLabel, associationLink ,
          tableManagerContext.getMainCfContext().getSelectedRecordAdaptation(),
          this.getTargetRecord(),
          this.getBuilder());
    }

    // Every other key defers to the supplier, so the default action is computed only here.
    return defaultValue.get();
  }


  /**
   * Delegate action filtering, ordering, label management to {@link CtbUIActionRecordBuilder} class.
   *
   */
  @Override
  final protected UsdService getServiceInCurrentContext(CtbBeanService aService)
  {
    // Only the bean's key value is used for the lookup; its parameter map matters only when the
    // action is built.
    return this.actionBuilder.getService(aService.getServiceKeyValue());
  }

  @Override
  final protected Collection<UsdService> getServicesInGroup(ServiceGroupKey parentGroupKey)
  {
    final UsdServiceManager serviceManager = this.getBuilder().getServiceManager();
    // Group contents are listed with the same invocation context the action builder uses for
    // single services, so group and single lookups agree.
    return serviceManager.getAllServicesInGroupForUI(parentGroupKey, this.actionBuilder.getServiceInvocationContext());
  }

  @Override
  final protected List<CtbBeanMenuGroup> getMenuBuilderGroups(CtbBeanMenuGroup aChildGroup)
  {
    final UsdServiceManager serviceManager = this.getServiceManager();
    final CtbBeanMenuBuilder menuBuilderDefinition = aChildGroup.getMenuBuilder();
    final CtbMenuBuilder menuBuilder = CtbMenuBuilderManager.getMenuBuilder(menuBuilderDefinition.getKey());
    final ServiceInvocationContextImpl<?> tableContext = this.actionBuilder.getServiceInvocationContext();
    List<ServiceKey> excludedServices = menuBuilderDefinition.getExcludedServices(this.actionBuilder.getTargetSchema(),
        serviceManager);
    // For a group-filtered menu, services already placed as explicit action items are excluded so
    // they do not appear twice; this adds to the list returned by getExcludedServices.
    if ( menuBuilderDefinition.isGroupFiltered() )
    {
      excludedServices.addAll(this.getServicesDeclaredInActionItem());
    }
    List<ServiceGroupKey> excludedServiceGroups = menuBuilderDefinition.getExcludedServiceGroups(serviceManager);

    // The additional services map follows the same filter flag, so workflow launchers are narrowed
    // the same way as the excluded services.
    final List<CtbBeanMenuGroup> menuGroups = menuBuilder.buildMenuGroups(serviceManager,
        this.getBuilder().getDisplayPolicy(),
        excludedServiceGroups,
        excludedServices,
        tableContext,getAdditionalServicesBeanByGroupsKey(menuBuilderDefinition.isGroupFiltered()));
    return menuGroups;
  }

  /*
   * ====================================================== ADDITIONAL
   * COMPUTATION/GETTERS
   * ======================================================
   */

  @Override
  final protected ToolbarLocation getLocation()
  {
    // Identifies this builder as the record view top location to the inner action builder and to
    // location-specific lookups in the parent class.
    return ToolbarLocation.RECORD_VIEW_TOP;
  }

  /**
   * Returns the record instance impacted by the end-user action.
   *
   * @return the current record.
   */
  final protected Adaptation getTargetRecord()
  {
    return this.targetRecord;
  }



  /**
   * Delegate action filtering, ordering, label management to {@link CtbUIActionRecordBuilder} class.
   */
  @Override
  protected CtbAction buildServiceActionInCurrentContext(CtbBeanService aBeanService, String serviceLabel)
  {
    // Passes the bean's key, parameter map and label. Built-in link-record services reach
    // getActionForBuiltInService through the inner builder's override.
    return this.actionBuilder.buildServiceAction(
        aBeanService.getServiceKeyValue(),
        aBeanService.getServiceParameterMap(),
        serviceLabel);
  }

  @Override
  protected Schema getTargetSchema()
  {
    // The same schema is used to compute excluded services in getMenuBuilderGroups.
    return this.actionBuilder.getTargetSchema();
  }

  @Override
  protected String getDefaultWebComponentRedirectUrl()
  {
    // No default redirect URL for components opened from this toolbar, unlike the table row
    // toolbar.
    return null;
  }

  @Override
  final public List<UserServiceBean> getAllowedWorkflowLaunchers()
  {
    // Returns the list computed at construction, not a fresh lookup.
    return this.allowedWorkflowLaunchers;
  }

  @Override
  protected void overloadGroupItemsIfWorkflowLauncher(CtbBeanMenuGroup aMenuGroup)
  {
    // Adjusts a menu group's items against the allowed workflow launchers, using this builder's
    // locale.
    CtbUIToolbarBuilderHelper.overloadGroupItemsIfWorkflowLauncher(aMenuGroup,this.getAllowedWorkflowLaunchers(),this.getLocale());
  }

  @Override
  final protected Map<ServiceGroupKey, Collection<UserServiceBean>> getAdditionalServicesBeanByGroupsKey(boolean isGroupFiltered)
  {
    // Groups the launchers, filtered according to the flag, by service group key for the menu
    // builder.
    return CtbUIToolbarBuilderHelper.getAdditionalServicesBeanByGroupsKey(this.getFilteredWorkflowLaunchers(isGroupFiltered));
  }
}
