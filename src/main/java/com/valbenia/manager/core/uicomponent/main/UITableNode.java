/*
 * Renders the workspace for a selected table: the table editor or read-only display, a title, a
 * breadcrumb, a filter pane, an advanced search pane, an optional find-in-hierarchy bar, and the
 * top toolbar. Each override reads the shared ManagerContext and its TableManagerContext, and most
 * of them stop early when no table context exists. The nested Toolbars class holds one lookup per
 * case. getToolbar tries them in a fixed order: association action, then hierarchy or tabular
 * view, then the default workspace toolbar, then a legacy helper. The find bar is split in two: an
 * empty placeholder inside the workspace content, and the bar itself after it.
 */
package com.valbenia.manager.core.uicomponent.main;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.CfContentType;
import com.onwbp.adaptation.uifacade.CfNodeHolder;
import com.onwbp.adaptation.uifacade.CfNodeHolderForUpdate;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.SchemaToolbarHolder;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.schema.view.DefaultToolBarsProperties;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIRichComponentAppender;
import com.onwbp.core.ui.component.UIAssociationNode;
import com.onwbp.core.ui.component.UIComponentChangingValue;
import com.valbenia.cce.association.SncSpecificParameter;
import com.valbenia.hierarchy.DimensionLevel;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.association.SncUtils;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.MssTableSettings;
import com.valbenia.manager.core.context.SubTableManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.filters.FSMFilters;
import com.valbenia.manager.core.filters.ManagerFilterWrapper;
import com.valbenia.manager.core.filters.advancedSearch.pane.UIAdvancedSearchPaneImpl;
import com.valbenia.manager.core.filters.findInHierarchy.UIFindInHierarchyConstants;
import com.valbenia.manager.core.selector.HesSessionSelection;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.uicomponent.form.UIFormRequest;
import com.valbenia.manager.core.uicomponent.form.UIInstanceNode;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.toolbar.CtbUIToolbarAssociationModalTopBuilder;
import com.valbenia.manager.core.uicomponent.toolbar.CtbUIToolbarHierarchyTopBuilder;
import com.valbenia.manager.core.uicomponent.toolbar.CtbUIToolbarImpl;
import com.valbenia.manager.core.uicomponent.toolbar.CtbUIToolbarTableTopBuilder;
import com.valbenia.manager.core.uicomponent.toolbar.UIToolbarHelper;
import com.valbenia.manager.core.uicomponent.tree.UIBreadcrumb;
import com.valbenia.manager.core.uicomponent.utils.UIHierarchyUtils;
import com.valbenia.manager.core.utils.FormLabelSpecUtils;
import com.valbenia.schema.Path;
import com.valbenia.service.preferences.HierarchyDefinition;
import com.valbenia.service.preferences.TableViewDefinition;
import com.valbenia.ui.UIBeanEditorComponent;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecDummy;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormLabelSpecBridge;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.UIRenderingMode;
import com.valbenia.ui.UITableFilter;
import com.valbenia.ui.UITableFilterContextBridge;
import com.valbenia.ui.UITableFilterResponseContext;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.form.internal.MdwTable;
import com.valbenia.ui.form.internal.MdwWidget;
import com.valbenia.ui.javascript.JS;
import com.valbenia.ui.toolbar.Toolbar;
import com.valbenia.ui.toolbar.ToolbarLocation;
import com.valbenia.ui.toolbar.internal.CtbBeanToolbar;
import com.valbenia.ui.toolbar.internal.CtbDefaultToolbar;
import com.valbenia.ui.toolbar.internal.CtbUIToolbarBuilder;
import com.valbenia.ui.toolbar.internal.ToolbarBridge;
import com.valbenia.view.hierarchy.HierarchyFacade;

import java.util.ArrayList;
import java.util.List;

/**
 * Component allow user to view all table records, let user move into a hierarchy if origin node and
 * table target of a hierarchy.
 * 
 */
public final class UITableNode extends UIAbstractComponentInWorkspace
{
  /**
   * Static toolbar lookups used by getToolbar. Each one returns a built toolbar or null, and null
   * tells the caller to try its next step.
   */
  static final class Toolbars
  {
    /**
     * Return the top toolbar for the Association Table (including modal mode)
     * 
     * @param associationTableManagerContext
     * @param managerContext
     * @param builder
     * @return a toolbar bean
     */
    static final CtbBeanToolbar getAssociationTopToolbarBean(
        SubTableManagerContext associationTableManagerContext,
        ManagerContext managerContext,
        UIBuilder builder)
    {
      // A parameter and an origin component from the builder come first: a toolbar declared on the
      // association widget wins over every schema-level setting below.
      SncSpecificParameter sncSpecificParameter = SncSpecificParameter.Helper
          .getParameter(builder);
      if (sncSpecificParameter != null)
      {
        UIAssociationNode component = SncSpecificParameter.Helper
            .getOriginComponent(builder);
        if (component != null)
        {
          MdwWidget widget = component.getWidget();
          Schema schema = associationTableManagerContext.getContainerInstance().getSchema();
          CtbBeanToolbar toolbar = UIToolbarHelper
              .getToolbarFromAssociationWidget(
                  builder,
                  schema,
                  widget,
                  true /* true -> this toolbar is for local SNC addition */);
          // A null here means the widget declares no toolbar, so the lookup falls back to the
          // schema sources below.
          if (toolbar != null)
          {
            return toolbar;
          }
        }
      }

      // Fallback order: the association node's tabular-view top toolbar id, then the table
      // function's TABLE_VIEW_TOP toolbar, then the default table-top bean.
      TNode tableNode = managerContext.getTableManagerContext().getTable().getTableNode();

      SchemaToolbarHolder toolbarHolder = tableNode.getSchema().getToolbarHolder();

      // The table function may declare no toolbar properties; the null check below covers that.
      DefaultToolBarsProperties toolBarsProperties = tableNode.getTableFunction()
          .getToolBarsProperties();

      DefaultToolBarsProperties associationToolbars = associationTableManagerContext
          .getAssociationNode().getDefaultViewProperties().getToolbars();
      if (associationToolbars != null)
      {
        // The id comes from the association's default view and is resolved against the schema's
        // toolbar holder; an id the holder does not know yields null, and the lookup moves on.
        String associationTopToolbarId = associationToolbars.getTabularViewTop();
        CtbBeanToolbar toolbar = toolbarHolder.lookupToolBar(associationTopToolbarId);
        if (toolbar != null)
        {
          return toolbar;
        }
      }
      if (toolBarsProperties != null)
      {
        CtbBeanToolbar toolbar = toolBarsProperties
            .getToolBarForLocation(ToolbarLocation.TABLE_VIEW_TOP);
        if (toolbar != null)
        {
          return toolbar;
        }
      }
      // Reached only when neither the association nor the table function supplied a toolbar.
      return CtbDefaultToolbar.getDefaultTableTop(true, true);
    }

    /**
     * Return the toolbar if it is the context of a hierarchy with a top toolbar defined
     * 
     * @param toolbarId
     * @param managerContext
     * @param builder
     * @return
     */
    static final CtbUIToolbarImpl getToolbarForHierarchy(
        String toolbarId,
        ManagerContext managerContext,
        UIBuilder builder)
    {
      TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
      ViewsContext viewsContext = tableManagerContext.getViewsContext();

      TNode tableNode = tableManagerContext.getTable().getTableNode();
      SchemaToolbarHolder toolbarHolder = tableNode.getSchema().getToolbarHolder();
      DefaultToolBarsProperties toolBarsProperties = tableNode.getTableFunction()
          .getToolBarsProperties();

      // The candidate comes first from the hierarchy definition's toolbar id. The model's
      // HIERARCHICAL_VIEW_TOP toolbar is used only when that id resolves to nothing and the
      // display context shows custom toolbars.
      CtbBeanToolbar hierarchyTop = null;
      {
        String toolbarHierarchyTop = viewsContext.getHierarchyDefinition().getToolbarHierarchyTop();
        hierarchyTop = toolbarHolder.lookupToolBar(toolbarHierarchyTop);

        if (hierarchyTop == null && toolBarsProperties != null
            && managerContext.getDisplayContext().isDisplayingCustomToolbar())
        {
          hierarchyTop = toolBarsProperties
              .getToolBarForLocation(ToolbarLocation.HIERARCHICAL_VIEW_TOP);
        }
      }
      if (hierarchyTop != null)
      {
        // The hierarchy-top builder binds the bean to the current table and the selected
        // functional category before it is built under toolbarId.
        CtbUIToolbarBuilder userToolbarBuilder = new CtbUIToolbarHierarchyTopBuilder(
            hierarchyTop,
            tableManagerContext.getTable(),
            managerContext.getSelectedFunctionalCategory(),
            builder);
        CtbUIToolbarImpl buildedToolbar = (CtbUIToolbarImpl) userToolbarBuilder.build(toolbarId);
        if (buildedToolbar != null)
        {
          return buildedToolbar;
        }
      }
      // With no hierarchy toolbar, null lets getToolbar continue to the default workspace toolbar;
      // the tabular-view lookup is not tried.
      return null;
    }

    /**
     * Builds the attach toolbar from the default attach bean for the parent record of the
     * association sub-table context.
     */
    static final CtbUIToolbarImpl getToolbarForSncAttach(
        String toolbarId,
        ManagerContext managerContext,
        UIBuilder builder)
    {
      SubTableManagerContext subTableManagerContext = SncUtils.getSubTableManagerContext(builder);

      if (subTableManagerContext == null)
      {
        // Without a sub-table context an error message is added and null returned, so getToolbar
        // continues with its hierarchy or tabular-view step.
        builder.addErrorMessage(RulesMessages.get_AssociationNode_Error_ComponentNotFound());
        return null;
      }

      Adaptation sourceRecord = subTableManagerContext.getParentRecord();
      CtbBeanToolbar defaultSncTopAttach = CtbDefaultToolbar
          .getDefaultSncTopAttach(sourceRecord, builder);
      CtbUIToolbarBuilder userToolbarBuilder = new CtbUIToolbarTableTopBuilder(
          defaultSncTopAttach,
          managerContext.getTableManagerContext().getTable(),
          managerContext.getSelectedFunctionalCategory(),
          builder);
      // The built toolbar is returned as is, null included, and getToolbar handles a null result.
      return (CtbUIToolbarImpl) userToolbarBuilder.build(toolbarId);
    }

    /**
     * Builds the move toolbar from the default move bean. It needs no sub-table context and uses
     * the same table-top builder as attach.
     */
    static final CtbUIToolbarImpl getToolbarForSncMove(
        String toolbarId,
        ManagerContext managerContext,
        UIBuilder builder)
    {
      CtbBeanToolbar defaultSncTopAttach = CtbDefaultToolbar.getDefaultSncTopMove(builder);
      CtbUIToolbarBuilder userToolbarBuilder = new CtbUIToolbarTableTopBuilder(
          defaultSncTopAttach,
          managerContext.getTableManagerContext().getTable(),
          managerContext.getSelectedFunctionalCategory(),
          builder);
      return (CtbUIToolbarImpl) userToolbarBuilder.build(toolbarId);
    }

    /**
     * Return the toolbar if it is the context of a selection modal of the target table
     * 
     * @param toolbarId
     * @param managerContext
     * @param builder
     * @return
     */
    static final CtbUIToolbarImpl getToolbarForSncTargetTableInModal(
        String toolbarId,
        ManagerContext managerContext,
        UIBuilder builder)
    {
      // The modal toolbar needs the association sub-table context; without it this returns null
      // and getToolbar falls through.
      SubTableManagerContext associationTableManagerContext = SncUtils
          .getSubTableManagerContext(builder);
      if (associationTableManagerContext == null)
      {
        return null;
      }

      // The bean comes from the precedence rules of getAssociationTopToolbarBean: widget toolbar,
      // association view toolbar, table function toolbar, then the default.
      CtbBeanToolbar associationTopToolbar = getAssociationTopToolbarBean(
          associationTableManagerContext,
          managerContext,
          builder);

      if (associationTopToolbar == null)
      {
        return null;
      }

      SncSpecificParameter sncLocalParameter = SncSpecificParameter.Helper
          .getParameterFromContext(managerContext);
      Adaptation selectedRecordAdaptation = associationTableManagerContext.getParentRecord();
      // The origin association component is resolved from the session using the parameter found in
      // the manager context, not from the builder as in getAssociationTopToolbarBean.
      UIAssociationNode sncNode = SncSpecificParameter.Helper
          .getOriginComponentFromCurrentSession(sncLocalParameter, managerContext.getSession());

      MdwWidget widget = sncNode.getWidget();
      // Only a table widget can ask for the top toolbar to be hidden; every other widget type
      // keeps it visible.
      boolean hideToolbar = false;
      if (widget instanceof MdwTable)
      {
        hideToolbar = ((MdwTable) widget).isTopToolbarHidden();
      }

      // The modal builder receives the association table name, the parent record, the association
      // node and the data functional category, not the currently selected category.
      CtbUIToolbarAssociationModalTopBuilder associationTopBuilder = new CtbUIToolbarAssociationModalTopBuilder(
          associationTopToolbar,
          associationTableManagerContext.getTableName(),
          sncLocalParameter,
          selectedRecordAdaptation,
          associationTableManagerContext.getAssociationNode(),
          FunctionalCategory.getData(),
          hideToolbar,
          builder);
      return (CtbUIToolbarImpl) associationTopBuilder.build(toolbarId);
    }

    /**
     * Return the toolbar if it is the context of a tabular view with a TableTop toolbar defined
     * 
     * @param toolbarId
     * @param managerContext
     * @param builder
     * @return
     */
    static final CtbUIToolbarImpl getToolbarForTabularView(
        String toolbarId,
        ManagerContext managerContext,
        UIBuilder builder)
    {
      // Resolution order: the tabular view definition's toolbar id, then the customizer's
      // programmatic TABLE_VIEW_TOP toolbar, then the data model's TABLE_VIEW_TOP toolbar when
      // custom toolbars are displayed and nothing was found yet.
      TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
      ViewsContext viewsContext = tableManagerContext.getViewsContext();

      TNode tableNode = tableManagerContext.getTable().getTableNode();
      SchemaToolbarHolder toolbarHolder = tableNode.getSchema().getToolbarHolder();
      DefaultToolBarsProperties toolBarsProperties = tableNode.getTableFunction()
          .getToolBarsProperties();

      CtbBeanToolbar tableTop = null;

      // get in viewsContext
      if (viewsContext.isTabularViewApplied())
      {
        // This only records a candidate; it is built further down, after the customizer has had
        // its chance.
        String toolbarTableTop = viewsContext.getTabularViewDefinition().getToolbarTableTop();
        tableTop = toolbarHolder.lookupToolBar(toolbarTableTop);
      }

      // get in Customizer
      if (viewsContext.isTabularViewCustomizerApplied())
      {
        // A programmatic toolbar from the customizer is built and returned at once, so it wins
        // over a view-definition toolbar even though that one was looked up first.
        Toolbar programmaticToolbar = viewsContext.getTabularViewCustomizerSpec()
            .getProgrammaticToolbar(ToolbarLocation.TABLE_VIEW_TOP);
        if (programmaticToolbar != null)
        {
          // The public Toolbar is unwrapped to its internal bean so the table-top builder can
          // consume it.
          CtbBeanToolbar ctbToolbar = (CtbBeanToolbar) ToolbarBridge.getBean(programmaticToolbar);
          CtbUIToolbarBuilder userToolbarBuilder = new CtbUIToolbarTableTopBuilder(
              ctbToolbar,
              tableManagerContext.getTable(),
              managerContext.getSelectedFunctionalCategory(),
              builder);
          CtbUIToolbarImpl buildedToolbar = (CtbUIToolbarImpl) userToolbarBuilder.build(toolbarId);
          if (buildedToolbar != null)
          {
            return buildedToolbar;
          }
        }
      }

      // get in data model
      if (tableTop == null && toolBarsProperties != null
          && managerContext.getDisplayContext().isDisplayingCustomToolbar())
      {
        // The data model is consulted only if the view definition gave nothing and the display
        // context allows custom toolbars.
        tableTop = toolBarsProperties.getToolBarForLocation(ToolbarLocation.TABLE_VIEW_TOP);
      }

      // Whichever source filled tableTop is built here; null is returned if none did or the build
      // produced nothing.
      if (tableTop != null)
      {
        CtbUIToolbarBuilder userToolbarBuilder = new CtbUIToolbarTableTopBuilder(
            tableTop,
            tableManagerContext.getTable(),
            managerContext.getSelectedFunctionalCategory(),
            builder);
        CtbUIToolbarImpl buildedToolbar = (CtbUIToolbarImpl) userToolbarBuilder.build(toolbarId);
        if (buildedToolbar != null)
        {
          return buildedToolbar;
        }
      }
      return null;
    }
  }

  /* ***********************************
   * Specific Methods to view a table
   * ***********************************/

  /**
   * Do the html for the content of the workspace
   */
  @Override
  protected void doResponseInWorkspaceContent(
      ManagerContext managerContext,
      UIBuilder builder)
  {
    // Without a table context there is nothing to render, so only a message asking for a selection
    // is added.
    TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
    if (tableManagerContext == null)
    {
      builder.addErrorMessage(CommonMessages.get_Adaptation_Select());
      return;
    }

    // The table editor, or its read-only display, is rendered first, followed by the placeholder
    // for the find bar.
    addTableEditor(tableManagerContext.getTableNode(), managerContext, builder);

    // The same flag gates doResponseAfterWorkspaceContent, which emits the real bar. This empty
    // div is only the shadow placeholder inside the workspace content.
    if (tableManagerContext.isDisplayingHierarchyFindBar())
    {
      // Find in hierarchy panel - Ghost DIV
      {
        builder.add_cr().add("<div");
        // id:
        builder.addSafeAttribute("id",
            UILayoutConstants.WORKSPACE.DIV_WORKSPACE_HIERARCHY_FIND_SHADOW);
        // style:
        builder.addSafeAttribute("class",
            UIFindInHierarchyConstants.STYLE.WORKSPACE_HIERARCHY_FIND_SHADOW);

        builder.add(">");

        builder.add_cr().add("</div>");
      }
    }
  }

  /**
   * Do the content after the whole workspace content
   */
  @Override
  protected void doResponseAfterWorkspaceContent(
      ManagerContext managerContext,
      UIBuilder builder)
  {
    // Returns unless both a table context exists and the find bar is displayed, matching the
    // placeholder condition in doResponseInWorkspaceContent.
    TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
    if ((tableManagerContext == null) || !tableManagerContext.isDisplayingHierarchyFindBar())
    {
      return;
    }

    // Find in hierarchy panel
    {
      // Retrieve the Index of the declared User Filter
      List<ManagerFilterWrapper> managerFilterWrappers = tableManagerContext.getUiFilters();
      // The first filter flagged as find next/previous is used. If no filter carries the flag,
      // nothing at all is rendered.
      ManagerFilterWrapper hriManagerFilterWrapper = null;
      for (ManagerFilterWrapper managerFilterWrapper : managerFilterWrappers)
      {
        if (managerFilterWrapper.isFindNextOrPreviousTableFilter())
        {
          hriManagerFilterWrapper = managerFilterWrapper;
          break;
        }
      }
      if (hriManagerFilterWrapper != null)
      {
        // The filter id is used twice: as the prefix of the form id, for example "3" gives
        // "3_filterForm", and as the hidden input value sent with the form.
        String filterIndex = hriManagerFilterWrapper.getFilterID();

        // Place a fake form where the button will act as the submit button
        UIFormRequest uiFormRequest = new UIFormRequest();
        String formId = filterIndex + "_filterForm";

        // in order to display the form, we need to generate fake info:
        UITableFilter uiTableFilter = hriManagerFilterWrapper.getUIPart();

        CfNodeHolderForUpdate tableManagerNode = tableManagerContext.getTableNode();
        // The parameter name is the global prefix plus the table node's index in the context,
        // built the same way as in addTableEditor.
        ParameterName pName = ParameterName
            .forName(UICSSCatalog.globalPrefix + managerContext.getIndexByNode(tableManagerNode));
        Path path = UICommonAdaptationUtils.getPathToCNodeActualValue(tableManagerNode);
        MssTableSettings tableSettings = tableManagerContext.getTableSettings();

        // This editor is not rendered here. It only backs the filter response context so that the
        // filter can render its edit fields.
        UIComponentChangingValue subEditor = managerContext.getUIPolicy().getUIEditor(
            tableManagerNode.getTNode(),
            pName,
            path,
            "",
            null,
            builder);

        // The response context pairs that editor with the table's current adaptation filter, which
        // the filter's edit form receives.
        UITableFilterResponseContext responseContext = UITableFilterContextBridge
            .newResponseContext(
                (UIBeanEditorComponent) subEditor,
                tableSettings.getCurrentAdaptationFilter(),
                builder);

        {
          // Outer container of the find bar. It holds the toggle button and the filter form.
          builder.add_cr().add("<div");
          // id:
          builder.addSafeAttribute("id", UILayoutConstants.WORKSPACE.DIV_WORKSPACE_HIERARCHY_FIND_BAR);
          // class:
          builder.addSafeAttribute("class",
              UIFindInHierarchyConstants.STYLE.WORKSPACE_HIERARCHY_FIND_BAR);

          builder.add(">");

          // Add ghost button
          {
            // The shadow mask wraps the toggle button, which lies outside the form.
            builder.add_cr().add("<div");
            builder.addSafeAttribute("class",
                UIFindInHierarchyConstants.STYLE.WORKSPACE_HIERARCHY_FIND_SHADOW_MASK);
            builder.add(">");

            UserMessage filterLabel = uiTableFilter.getLabel();
            // An icon-only flat button labelled with the filter label. Its fixed id is the one
            // registered with the script below, so both must stay in sync.
            UIButtonSpecDummy toggleFindInHierarchyButton = new UIButtonSpecDummy(filterLabel);
            toggleFindInHierarchyButton.setId(UIFindInHierarchyConstants.ID.TOGGLE_FIND_IN_HIERARCHY_BAR_BUTTON);
            toggleFindInHierarchyButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
            toggleFindInHierarchyButton.setRelief(UIButtonRelief.FLAT);
            toggleFindInHierarchyButton.setDisabled(false);
            toggleFindInHierarchyButton.setButtonIcon(UIButtonIcon.BINOCULARS);
            builder.addButton(toggleFindInHierarchyButton);

            builder.add_cr().add("</div>");
          }

          // The id must be set before doResponseStart so that it is written into the opening form
          // tag.
          uiFormRequest.setId(formId);
          // Force the form with these attributes:
          uiFormRequest.doResponseStart(builder);

          // The hidden input carries the filter id, so a submission names the filter it belongs
          // to.
          builder.add("<input");
          builder.addSafeAttribute("type", "hidden"); // NOSONAR
          builder.addSafeAttribute("name", FSMFilters.PARAMETERS.tableFilterIndex.getName());
          builder.addSafeAttribute("value", filterIndex);
          builder.add("/>");
          // The filter writes its own edit fields inside the form, between the hidden input and
          // the form end.
          uiTableFilter.addForEdit(responseContext);

          // The form is closed before the bar's div, keeping the HTML nesting balanced.
          uiFormRequest.doResponseEnd(builder);

          builder.add_cr().add("</div>");

          // The toggle button is registered by its fixed id before the find-in-hierarchy scripts
          // are initialised.
          builder.addJS_cr(JS.FindInHierarchyComponents
              .registerToggleFindInHierarchyBarButton(UIFindInHierarchyConstants.ID.TOGGLE_FIND_IN_HIERARCHY_BAR_BUTTON));

          builder.addJS_cr(JS.FindInHierarchyComponents
              .init());
        }
      }
    }
  }

  /**
   * Title precedence: history content gets the history label, then a custom hierarchy view, then
   * an applied tabular view, otherwise the data set title. doEscapeHTML only affects the hierarchy
   * and tabular-view labels.
   */
  @Override
  protected UIFormLabelSpec getTitle(
      ManagerContext managerContext,
      UIBuilder builder,
      boolean doEscapeHTML)
  {
    TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
    ViewsContext viewsContext = tableManagerContext.getViewsContext();

    // History content is checked first, so it overrides any applied view.
    boolean isHistory = tableManagerContext.getTable().getContentType()
        .equals(CfContentType.HISTORY);
    if (isHistory)
    {
      return FormLabelSpecUtils.getHistoryLabelSpec(managerContext, builder);
    }

    // Both view titles are computed against the data set selected in the session.
    Adaptation currentInstance = managerContext.getHesSessionSelection().getSelectedDataSet();

    if (viewsContext.isCustomHierarchyApplied())
    {
      return getTableTitleForHierarchy(currentInstance, managerContext, builder, doEscapeHTML);
    }
    else if (viewsContext.isTabularViewApplied())
    {
      return getTableTitleForTabularView(
          currentInstance,
          viewsContext.getTabularViewDefinition(),
          managerContext,
          builder,
          doEscapeHTML);
    }

    // Without a history table or an applied view, the title is the same one the instance node
    // shows.
    return UIInstanceNode.getTitleStatic(managerContext, builder);
  }

  @Override
  protected UIPageComponent getFilter(
      ManagerContext managerContext,
      UIBuilder builder)
  {
    // The filter pane is built entirely by the filters helper from the current context.
    return FSMFilters.getFiltersPane(managerContext, builder);
  }

  /**
   * The workspace layout is rendered only while the session selection points at a table.
   */
  @Override
  protected boolean renderWorkspaceLayout(
      ManagerContext managerContext,
      UIBuilder builder)
  {
    HesSessionSelection sessionSelection = managerContext.getHesSessionSelection();
    return sessionSelection.isTableSelected();
  }

  /**
   * True only when a table context exists, the selected or starting root node is a table node, and
   * at least one UI filter is declared; a null or empty filter list gives false.
   */
  @Override
  protected boolean isALayout(ManagerContext managerContext)
  {
    final TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
    if (tableManagerContext == null)
    {
      return false;
    }

    if (managerContext.getSelectedOrStartingRootNode().getTNode().isTableNode())
    {
      final List<ManagerFilterWrapper> uiFilters = tableManagerContext.getUiFilters();
      if (uiFilters == null || uiFilters.isEmpty())
      {
        return false;
      }
      return true;
    }
    return false;
  }

  /**
   * Without a table context, the inherited toolbar is used. Otherwise each step below either
   * returns a toolbar or falls through on null.
   */
  @Override
  protected CtbUIToolbarImpl getToolbar(
      String toolbarId,
      ManagerContext managerContext,
      UIBuilder builder)
  {
    TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
    if (tableManagerContext == null)
    {
      return super.getToolbar(toolbarId, managerContext, builder);
    }

    CtbUIToolbarImpl toolbar = null;

    // Step 1: Attach
    SncSpecificParameter.SncAction sncAction = SncSpecificParameter.Helper
        .getAction(managerContext);
    // With no association action this step is skipped. OPEN_FILTERS, OPEN and GRID_EDIT share the
    // modal target-table toolbar, and other actions leave it null.
    if (sncAction != null)
    {
      switch (sncAction)
      {
        case ATTACH:
          toolbar = Toolbars.getToolbarForSncAttach(toolbarId, managerContext, builder);
          break;

        case MOVE:
          toolbar = Toolbars.getToolbarForSncMove(toolbarId, managerContext, builder);
          break;

        case OPEN_FILTERS:
          toolbar = Toolbars.getToolbarForSncTargetTableInModal(
              toolbarId,
              managerContext,
              builder);
          break;

        case OPEN:
          toolbar = Toolbars.getToolbarForSncTargetTableInModal(
              toolbarId,
              managerContext,
              builder);
          break;

        case GRID_EDIT:
          toolbar = Toolbars.getToolbarForSncTargetTableInModal(
              toolbarId,
              managerContext,
              builder);
          break;

        default:
          break;
      }

      // A null result from any action lookup falls through to the view steps. For example, ATTACH
      // without a sub-table context continues to the hierarchy or tabular-view step.
      if (toolbar != null)
      {
        return toolbar;
      }
    }

    // Step2: Hierarchy
    ViewsContext viewsContext = tableManagerContext.getViewsContext();
    // Hierarchy and tabular view exclude each other. When a hierarchy is applied, the tabular-view
    // lookup is never tried, even if the hierarchy gives null.
    if (viewsContext.isHierarchyApplied())
    {
      toolbar = Toolbars.getToolbarForHierarchy(toolbarId, managerContext, builder);
      if (toolbar != null)
      {
        return toolbar;
      }
    }
    else
    {
      // Step 3: tabularView
      toolbar = Toolbars.getToolbarForTabularView(toolbarId, managerContext, builder);
      if (toolbar != null)
      {
        return toolbar;
      }
    }

    // Step 4: default
    toolbar = UIToolbarHelper.getDefaultTableWorkspaceToolbar(toolbarId, builder);
    // The default workspace toolbar for this id comes before the legacy helper, which is reached
    // only when this returns null.
    if (toolbar != null)
    {
      return toolbar;
    }

    // Step 5: backward
    return UIToolbarHelper._deprecated_getTableWorkspaceToolbar(toolbarId, managerContext, builder);
  }

  /**
   * The pane registered on the builder is fetched first, then filled from the manager context.
   */
  @Override
  protected UIAdvancedSearchPaneImpl createAdvancedSearchPane(
      ManagerContext managerContext,
      UIBuilder builder)
  {
    UIAdvancedSearchPaneImpl advancedSearchPane = UIAdvancedSearchPaneImpl
        .getAdvancedSearchPane(builder);
    return UIAdvancedSearchPaneImpl.buildAdvancedSearchPane(managerContext, advancedSearchPane);
  }

  /**
   * Do the breadcrumb
   */
  @Override
  protected void doResponseBreadcrumb(
      ManagerContext managerContext,
      UIBuilder builder)
  {
    // The breadcrumb is skipped when navigation is displayed, in a sub-session, or when the
    // initial request parameters ask to hide it.
    if (managerContext.getDisplayContext().isDisplayingNavigation())
    {
      return;
    }
    if (managerContext.getSession().isSubSession())
    {
      return;
    }

    if (UIHttpManagerComponentBridge.wcfTable_isHiddingBreadcrumb(managerContext
        .getInitialRequestParameters()))
    {
      return;
    }

    // The wrapper div carries the workspace breadcrumb id; the breadcrumb is written between its
    // tags.
    builder.add("<div id=\"").add(UILayoutConstants.WORKSPACE.DIV_WORKSPACE_BREADCRUMB)
        .add("\">");
    // The breadcrumb combines the node holder selected in the session with the node path from the
    // initial request selection.
    new UIBreadcrumb(
        managerContext.getHesSessionSelection().getSelectedNodeHolder(),
        managerContext.getInitialRequestSessionSelection().getNodePath())
            .doResponse(managerContext, builder);
    builder.add("</div>");
  }

  /* ***************************************************
   * Internal methods to build the title of the table
   * ***************************************************/

  /**
   * Return true if the value should be editable
   * 
   * @param node
   * @param managerContext
   */
  private boolean isUpdateValue(
      CfNodeHolder node,
      ManagerContext managerContext)
  {
    // Editable only if the rendering mode is not display, the context is not the head version, and
    // the node is in edition mode; a missing rendering mode does not block editing.
    UIRenderingMode managerComponentRenderingMode = UIHttpManagerComponentBridge
        .getRenderingMode(managerContext.getInitialRequestParameters());
    if ((managerComponentRenderingMode != null) && (managerComponentRenderingMode.isDisplay()))
    {
      return false;
    }

    // In the head version the value is never editable, whatever the node's edition mode is.
    if (managerContext.isHeadVersion())
    {
      return false;
    }

    if (!managerContext.isNodeInEditionMode(node.getTNode()))
    {
      return false;
    }
    return true;
  }

  /**
   * Add a table editor into the builder
   * 
   * @param tableManagerNode
   * @param managerContext
   * @param builder
   */
  protected final void addTableEditor(
      CfNodeHolder tableManagerNode,
      ManagerContext managerContext,
      UIBuilder builder)
  {
    // The parameter name is the global prefix plus the node index, which the find-bar editor
    // reuses. Editability is checked on the table context's node, while the passed node supplies
    // the TNode and the path.
    TableManagerContext tableManagerContext = managerContext.getTableManagerContext();

    int nodeNumber = managerContext.getIndexByNode(tableManagerNode);
    Path path = UICommonAdaptationUtils.getPathToCNodeActualValue(tableManagerNode);
    ParameterName pName = ParameterName.forName((UICSSCatalog.globalPrefix + nodeNumber));

    if (isUpdateValue(tableManagerContext.getTableNode(), managerContext))
    {
      UIComponentChangingValue subEditor = managerContext.getUIPolicy().getUIEditor(
          tableManagerNode.getTNode(),
          pName,
          path,
          "",
          null,
          builder);
      // The editor is marked optional and prevalidating before rendering; the read-only branch
      // uses a display component with the same name and path.
      subEditor.setIsOptionalValue(true);
      subEditor.setIsPrevalidating(true);
      subEditor.doResponse(builder);
    }
    else
    {
      managerContext.getUIPolicy()
          .getUIDisplay(tableManagerNode.getTNode(), pName, path, "", null, builder)
          .doResponse(builder);
    }
  }

  /**
   * Creates the label title on hierarchy views.
   */
  private UIFormLabelSpec getTableTitleForHierarchy(
      Adaptation currentInstance,
      ManagerContext managerContext,
      UIBuilder builder,
      boolean doEscapeHTML)
  {
    // A non-empty configured view label becomes the single title part. Otherwise a default is
    // computed from the hierarchy levels. The description is always INNER_HTML-escaped, while the
    // label follows doEscapeHTML.
    TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
    ViewsContext viewsContext = tableManagerContext.getViewsContext();

    // the label and description of the hierarchy, and compute label path if needed
    HierarchyDefinition hierarchyDefinition = viewsContext.getHierarchyDefinition();
    DisplayPolicyImpl displayPolicy = managerContext.getDisplayPolicy();
    // INNER_HTML when the caller asks for escaping, NONE when the label will be escaped elsewhere
    // or used raw.
    ValueToHTMLEscaping valueToHTMLEscaping = doEscapeHTML ? ValueToHTMLEscaping.INNER_HTML // label
                                                                                            // need
                                                                                            // to be
                                                                                            // escaped
        : ValueToHTMLEscaping.NONE; // no escaping
    String hierarchyViewLabel = displayPolicy
        .getViewLabel(currentInstance, hierarchyDefinition, valueToHTMLEscaping);
    String[] hierarchyLabelParts;
    if (!StringUtils.isEmpty(hierarchyViewLabel))
    {
      hierarchyLabelParts = new String[]
      {
          hierarchyViewLabel
      };
    }
    else
    {
      // 2 possible calculation algo for default label:
      if (managerContext.isHybrid_WorkspaceTitle())
      {
        // In hybrid title mode each level label becomes its own part. Otherwise one HTML string
        // joins all levels with separators and level icons.
        hierarchyLabelParts = getHierarchyDefaultLabelParts(viewsContext, builder);
      }
      else
      {
        hierarchyLabelParts = new String[]
        {
            getHierarchyDefaultLabel(viewsContext, builder)
        };
      }
    }

    String hierarchyDescription = displayPolicy.getViewDescription(
        currentInstance,
        hierarchyDefinition,
        ValueToHTMLEscaping.INNER_HTML);

    // The same parts feed both the documentation pane title and the label spec, so the two show
    // identical text.
    UIFormLabelSpec.DocumentationPane viewDocumentationPane = UIFormLabelSpecBridge
        .createMultipartTitleDocumentationPane(hierarchyLabelParts);
    viewDocumentationPane.setDescription(hierarchyDescription);
    return UIFormLabelSpecBridge.createMultipartLabelSpec(
        viewDocumentationPane,
        hierarchyLabelParts);
  }

  /**
   * Returns the plain label of each level, without icons or separators, in root-to-target order.
   * When no hierarchy exists it returns one localized error message.
   */
  private String[] getHierarchyDefaultLabelParts(
      ViewsContext viewsContext,
      UIBuilder builder)
  {
    HierarchyFacade hierarchyFacade = viewsContext.getHierarchy();
    if (hierarchyFacade == null)
    {
      // no hierarchy -> highly exceptional
      return new String[]
      {
          builder.getMessageLocalized(UiMessages.get_UIViews_Hierarchy_Error_GlobalError())
      };
    }

    List<DimensionLevel> levels = getHierarchyLevels(hierarchyFacade);
    DisplayPolicyImpl displayPolicy = builder.getDisplayPolicy();
    // One label per level, so a recursive target listed twice gives two identical labels.
    String[] labels = levels.stream().map(level -> level.getLabel(displayPolicy))
        .toArray(String[]::new);
    return labels;
  }

  /**
   * Walks from the target level up towards the root, putting each ancestor at the front. For root
   * > A > B > T the list becomes [A, B, T], or [A, B, T, T] when T is recursive. The loop relies
   * on the parent chain reaching a level whose isRoot() is true.
   */
  private static List<DimensionLevel> getHierarchyLevels(
      HierarchyFacade hierarchyFacade)
  {
    ArrayList<DimensionLevel> levels = new ArrayList<>();

    DimensionLevel level = hierarchyFacade.getConfiguration().getDimension().getTargetLevel();
    DimensionLevel parentLevel = level;

    // Path to root
    while (!parentLevel.getParent().isRoot())
    {
      // The root level itself is never added, because the loop stops once the parent is the root.
      parentLevel = parentLevel.getParent();
      levels.add(0, parentLevel);
    }

    // Recursive case
    if (level.isTarget() && level.isRecursive())
    {
      // A recursive target is added here and again below, so it appears twice at the end of the
      // list.
      levels.add(level);
    }
    levels.add(level);
    return levels;
  }

  /**
   * Builds one HTML string from the levels, with the localized separator between them but not
   * before the first. For [A, B, T] this gives A, separator, B, separator, T, each wrapped by
   * appendLevelLabel.
   */
  private String getHierarchyDefaultLabel(
      ViewsContext viewsContext,
      UIBuilder builder)
  {
    UIRichComponentAppender componentAppender = new UIRichComponentAppender();
    HierarchyFacade hierarchyFacade = viewsContext.getHierarchy();
    if (hierarchyFacade == null)
    {
      // no hierarchy -> highly exceptional
      return builder.getMessageLocalized(UiMessages.get_UIViews_Hierarchy_Error_GlobalError());
    }

    String separator = builder
        .getMessageLocalized(UiMessages.get_UIViews_Hierarchy_DimensionPath_Separator());
    List<DimensionLevel> levels = getHierarchyLevels(hierarchyFacade);

    // Flags the first pass so that no separator is written before the first level.
    boolean isFirstLevel = true;
    for (DimensionLevel level : levels)
    {
      if (!isFirstLevel)
      {
        componentAppender.appendHTML(separator);
      }
      else
      {
        isFirstLevel = false;
      }
      appendLevelLabel(level, componentAppender, builder);
    }
    return componentAppender.getHTML();

  }

  /**
   * Writes an outer label span holding an icon span and the level label. The target level gets the
   * target icon class and a non-breaking space; any other level shows the Roman value that
   * buildRomanLevelValue builds from its index.
   */
  private void appendLevelLabel(
      DimensionLevel aLevel,
      UIRichComponentAppender componentAppender,
      UIBuilder builder)
  {
    componentAppender.appendHTML("<span class=\"")
        .appendHTML(UICSSConstants.WORKSPACE.TREE.NODE_LEVEL_LABEL).appendHTML("\">");

    componentAppender.appendHTML("<span class=\"")
        .appendHTML(UICSSConstants.WORKSPACE.TREE.COMPUTED_ICON);
    boolean isJoinTableLink = false;
    if (isJoinTableLink)
    {
      componentAppender.appendHTML(" ").appendHTML(UICSSConstants.WORKSPACE.TREE.COMPUTED_ICON_SHAPE.LINKED_TABLE);
    }
    if (aLevel.isTarget())
    {
      componentAppender.appendHTML(" ").appendHTML(UICSSConstants.WORKSPACE.TREE.COMPUTED_ICON_SHAPE.TARGET);
    }
    componentAppender.appendHTML("\">");

    if (isJoinTableLink || aLevel.isTarget())
    {
      componentAppender.appendHTML("&nbsp;");
    }
    else
    {
      componentAppender
          .appendHTML(UIHierarchyUtils.buildRomanLevelValue(aLevel.getIndex(), builder));
    }
    componentAppender.appendHTML("</span>");

    // Render the label of the level
    componentAppender.appendHTML(aLevel.getLabel(builder.getDisplayPolicy()));

    // Closes the outer level-label span opened at the start.
    componentAppender.appendHTML("</span>");

  }

  /**
   * Creates the label title of the table.
   * 
   * @param adaptation
   *        the current edited table.
   * @param view
   *        the view applied to the table
   * @param managerContext
   * @param builder
   * @param doEscapeHTML
   *        if the label and description can be escaped
   * @return the table label/description.
   */
  private UIFormLabelSpec getTableTitleForTabularView(
      Adaptation adaptation,
      TableViewDefinition view,
      ManagerContext managerContext,
      UIBuilder builder,
      boolean doEscapeHTML)
  {
    // The view label, or its default, follows doEscapeHTML, while the description is always
    // INNER_HTML-escaped. The label serves both as the documentation pane title and as the spec
    // label.
    DisplayPolicyImpl displayPolicy = managerContext.getDisplayPolicy();

    // gets the label
    ValueToHTMLEscaping valueToHTMLEscaping = doEscapeHTML ? ValueToHTMLEscaping.INNER_HTML // label
                                                                                            // need
                                                                                            // to be
                                                                                            // escaped
        : ValueToHTMLEscaping.NONE; // no escaping
    String viewLabelOrDefault = displayPolicy.getViewLabelOrDefault(
        adaptation,
        view,
        valueToHTMLEscaping,
        managerContext.getSession());
    String viewDescription = displayPolicy
        .getViewDescription(adaptation, view, ValueToHTMLEscaping.INNER_HTML);
    UIFormLabelSpec.DocumentationPane viewDocumentationPane = new UIFormLabelSpec.DocumentationPane(viewLabelOrDefault);
    viewDocumentationPane.setDescription(viewDescription);
    return new UIFormLabelSpec(viewDocumentationPane, viewLabelOrDefault);
  }

  /**
   * The documentation link is the same one the instance node gives for this context.
   */
  @Override
  protected LinkToDocumentation getLinkToDocumentation(
      DocumentationContext documentationContext)
  {
    return UIInstanceNode.getLinkToDocumentationStatic(documentationContext);

  }

}
