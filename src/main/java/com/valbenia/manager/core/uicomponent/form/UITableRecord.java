/*
 * Renders the page for a single table record inside the workspace, letting an optional custom
 * UIForm configured on the table replace parts of the default record page. The constructor asks
 * that form to fill three holders (header, body, bottom bar), and every overridden hook later
 * reads those holders first. Where a holder was left empty, the hook falls back to the standard
 * behaviour: the default record form, the computed title, the table or default toolbar, and the
 * standard footer. Titles, breadcrumbs, corner toolbar contents, paging buttons and the
 * documentation link all depend on the current ManagerContext: creation or duplication, hierarchy
 * selection in a parent session, history display and functional category.
 */
package com.valbenia.manager.core.uicomponent.form;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.CfContentType;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.TablePagedView;
import com.onwbp.adaptation.uifacade.CfContentHolder;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.TextUtils;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.schema.definition.AccessRightsSchemaDefinition;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.view.DefaultToolBarsProperties;
import com.onwbp.boot.VM;
import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIRichComponentAppender;
import com.valbenia.addon.AddonsRegisterHomeSpec;
import com.valbenia.cce.association.SncSpecificParameter;
import com.valbenia.cce.cache.dataspace.RtaRepositoryAdaptationPaths;
import com.valbenia.cce.cache.table.AdaptationTableBridge;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.cce.cache.table.CfTableFunction;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.hierarchy.Member;
import com.valbenia.hierarchy.MemberPath;
import com.valbenia.history.repository.HvmHistory_1_0;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.LinksToDocumentationAdvanced;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.ajax.tree.UICommonAjaxTreeUtils;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.DocumentationContextBridge;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.fsm.MainFsmStates;
import com.valbenia.manager.core.menubutton.MenuButtonUtils;
import com.valbenia.manager.core.selector.HesSessionSelection;
import com.valbenia.manager.core.uicomponent.facetenumeration.FECUtils;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.toolbar.CtbUIToolbarRecordTopBuilder;
import com.valbenia.manager.core.uicomponent.toolbar.UIToolbarUtils;
import com.valbenia.manager.core.uicomponent.utils.UIHierarchyUtils;
import com.valbenia.manager.core.utils.FormLabelSpecUtils;
import com.valbenia.mappingDefinition.DmsHomeSpec;
import com.valbenia.permissions.SPRGlobalPermissionsHomeSpec;
import com.valbenia.scheduler.repository.SchedulerAdaptationPaths;
import com.valbenia.scheduler.repository.SchedulerHomeSpec;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.SessionSelection;
import com.valbenia.service.directory.DirectoryDefaultHomeSpec;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecDisabled;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIButtonSpecMenu;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormComponent;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormLabelSpecBridge;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.UILabelRendererForHierarchyContextImpl;
import com.valbenia.ui.UILabelRendererForHierarchyHelper;
import com.valbenia.ui.UILabelRenderersHelper;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.form.UIForm;
import com.valbenia.ui.form.UIFormContext;
import com.valbenia.ui.form.UIFormPane;
import com.valbenia.ui.form.UIFormPaneBridge;
import com.valbenia.ui.form.UIFormPaneExtended;
import com.valbenia.ui.form.UIFormPaneWithTabs;
import com.valbenia.ui.toolbar.Toolbar;
import com.valbenia.ui.toolbar.ToolbarLocation;
import com.valbenia.ui.toolbar.internal.CtbBeanToolbar;
import com.valbenia.ui.toolbar.internal.CtbDefaultToolbar;
import com.valbenia.ui.toolbar.internal.CtbUIToolbar;
import com.valbenia.ui.toolbar.internal.CtbUIToolbarBuilder;
import com.valbenia.ui.toolbar.internal.ToolbarBridge;
import com.valbenia.view.hierarchy.HierarchyFacade;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.definition.WfsPNode;
import com.valbenia.workflow.impl.definition.WfsPNodeHelper;
import com.valbenia.workflow.impl.definition.WfsPaths;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Each instance carries the custom form's choices from construction to rendering, so a new
 * instance is needed per response for the holders to reflect the current context.
 */
public class UITableRecord extends UIAbstractFormComponentInWorkspace
{
  /**
   * Header holder filled by form.defineHeader. It may supply a title, a toolbar and a help URL,
   * and can ask to drop the services menu or the paging buttons. It stays empty when the table has
   * no custom form.
   */
  private final UIFormHeaderImpl _header;
  /**
   * Body holder filled by form.defineBody. When it holds a pane, that pane replaces the default
   * record form and also decides content padding.
   */
  private final UIFormBodyImpl _body;
  /**
   * Bottom bar holder filled by form.defineBottomBar. Its extra actions are appended to the
   * standard footer in getFormBottomBarSpec.
   */
  private final UIFormBottomBarImpl _bottomBar;


  public UITableRecord(ManagerContext aManagerContext, UIBuilder aBuilder)
  {
    this._header = new UIFormHeaderImpl();
    this._body = new UIFormBodyImpl();

    // All three holders are created before the early return below, so later hooks can read them
    // without null checks even when no custom form exists.
    this._bottomBar = new UIFormBottomBarImpl(aManagerContext.getSessionSettings().getErgonomicSettings());

    // The custom form is looked up through the record-form holder of the current table's function.
    // A null form means the table uses only the default layout.
    CfTableFunction tableFunction = AdaptationTableBridge.getTableFunction(aManagerContext.getTableManagerContext().getTable());
    UIForm form = tableFunction.getRecordFormHolder().getUIFormOrNull();

    if (form == null)
    {
      // Leaving here keeps every holder empty, so each hook takes its default path.
      return;
    }
    // One context object is shared by the validation check and the three define calls, so they all
    // see the same manager context and builder.
    UIFormContext formContext = new UIFormContextImpl(aManagerContext, aBuilder);

    // Prevalidation is registered with the builder only when the form asks for it, and this
    // happens before any define call runs.
    if (form.shallValidateForm(formContext))
    {
      UIFormComponent formComponent = new UIFormComponent(form);
      aBuilder.registerPrevalidatingUIForm(formComponent);
    }

    // The define calls run in a fixed order. Because the catch covers all three, a failure keeps
    // whatever was set before it. For example, if defineBody throws, the header's title still
    // applies while the body and bottom bar stay at their defaults.
    try
    {
      form.defineHeader(this._header, formContext);
      form.defineBody(this._body, formContext);
      form.defineBottomBar(this._bottomBar, formContext);
    }
    catch (Exception ex)
    {
      // The exception is only logged, so a faulty custom form degrades to the default layout
      // instead of failing the whole page.
      VM.log.kernelError("An error occurred when computing custom layout", ex);
    }
  }


  /**
   * Padding is enabled by default when there is no custom body pane. Otherwise the custom pane's
   * own setting is returned.
   */
  public final boolean isFormContentEnablePadding()
  {
    UIFormPane formContent = this._body.getContent();

    if (formContent == null)
    {
      return true;
    }

    return formContent.isPaddingEnabled();
  }


  @Override
  protected void doResponseInWorkspaceFormContent(
    ManagerContext managerContext, UIBuilder builder)
  {
    // A custom pane from the body holder takes over the whole form content. Without one, the
    // standard record form renders it.
    UIFormPane formContent = this._body.getContent();

    if (formContent != null)
    {
      UIFormContext formContext = new UIFormContextImpl(managerContext, builder);
      UIFormPaneWriterImpl formPaneWriter = new UIFormPaneWriterImpl(managerContext, builder);
      try
      {
        // The builder is marked as writing a custom pane only for the duration of this block. The
        // finally clause clears the flag even if the pane throws, so later output is not treated
        // as custom.
        builder.setCustomFormPane(true);
        // Tabbed panes are written from their root through the bridge. This path does not add the
        // validation report header, unlike the non-tabbed path below.
        if (UIFormPaneWithTabs.class.isInstance(formContent))
        {
          UIFormPaneBridge.writePaneRoot(formPaneWriter, formContext, (UIFormPaneWithTabs)formContent);
        }
        else
        {
          // Non-tabbed panes show the validation report by default. Only a UIFormPaneExtended can
          // opt out through displayFormValidationReport.
          boolean displayValidationReport = true;

          if (formContent instanceof UIFormPaneExtended)
          {
            displayValidationReport = ((UIFormPaneExtended)formContent).displayFormValidationReport();
          }

          if (displayValidationReport)
          {
            // The report header is written before the pane content so that it appears above the
            // custom fields.
            formPaneWriter.addFormValidationReportHeader();
          }

          formContent.writePane(formPaneWriter, formContext);
        }
      }
      finally
      {
        builder.setCustomFormPane(false);
      }

      // Returning here keeps the default record form from also being rendered under the custom
      // pane.
      return;
    }
    new UIRecordForm().doResponse(managerContext, builder);
  }


  @Override
  protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder builder, boolean doEscapeHTML)
  {
    UIFormLabelSpec specificTitle = this._header.getTitle();
    if (specificTitle != null)
    {
      return specificTitle;
    }

    TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
    CfContentHolder contentHolder = tableManagerContext.getContentHolder();

    // The record label is computed up front and may be replaced by one of the branches below. It
    // is null when there is no current record.
    String recordLabel = getRecordLabel(tableManagerContext, builder);
    if (UICommonAjaxTreeUtils.isHriNodeSelectedInParentSession(managerContext))
    {
      ManagerContext managerContextInParentSession = managerContext.getManagerContextInParentSession();

      // While creating or duplicating from a hierarchy, the parent session's FSM state chooses the
      // wording. The state sp_hriLinkRecord gives the "new link" label, and any other state gives
      // the plain "new" label.
      if ((ServiceKey.DUPLICATE.equals(managerContext.getInitialRequestService()))
        || (ServiceKey.CREATE.equals(managerContext.getInitialRequestService())))
      {
        StatePath statePathInParentSession = managerContextInParentSession.getSession().getUserSession().getFSM()
          .getCurrentStatePath();

        if (MainFsmStates.sp_hriLinkRecord.equals(statePathInParentSession))
        {
          recordLabel = builder.getMessageLocalized(UiMessages.get_UITableEditor_Value_Occurrence_NewLink());
        }
        else
        {
          recordLabel = builder.getMessageLocalized(UiMessages.get_UITableEditor_Value_Occurrence_New());
        }
      }
      else
      {
        // Outside creation, the title uses the hierarchy rendering only for a member that exists,
        // carries a record key and is neither the root nor the orphans parent. Any other member
        // falls through to the plain record label.
        MemberPath selectedMemberInParentSession = UICommonAjaxTreeUtils
          .getSelectedHriNodeInParentSession(managerContext);

        HierarchyFacade h = managerContextInParentSession.getTableManagerContext().getViewsContext().getHierarchy();

        Member member = h.getMember(selectedMemberInParentSession);

        if ((member != null) && (member.getMemberValue().isRecordKey()) && (!member.isRoot()) && (!member.isOrphansParent()))
        {
          // This return skips the doEscapeHTML step below. The label here is the HTML produced by
          // the hierarchy label renderer.
          return getTitleForHierarchyNode(member, contentHolder, managerContext, builder);
        }
      }
    }
    else if (contentHolder.isForCreate())
    {
      // Creation outside any hierarchy context replaces the record label with the localized "new"
      // label.
      recordLabel = builder.getMessageLocalized(UiMessages.get_UITableEditor_Value_Occurrence_New());
    }

    // Escaping is applied to the chosen label only. A null label is passed on unchanged.
    if ((doEscapeHTML) && (recordLabel != null))
    {
      recordLabel = ValueToHTMLEscaping.INNER_HTML_WITH_AMPERSAND.escape(recordLabel);
    }

    return FormLabelSpecUtils.getFormLabelSpecForRecord(managerContext, builder, contentHolder, recordLabel);
  }


  @Override
  protected List<UIFormLabelSpec> getBreadcrumb(ManagerContext managerContext, UIBuilder builder)
  {
    if (managerContext.getDisplayContext().isDisplayingNavigation())
    {
      // When navigation is being displayed, null is returned instead of an empty list.
      return null;
    }

    TNode currentNode = managerContext.getSelectedTNode();

    UIFormLabelSpec formLabelSpecOrNull;
    // When the record is reached through an association, the breadcrumb shows the associated
    // node's label. No link to a container table is added in this case.
    if (SncSpecificParameter.Helper.isCalledFromAssociation(managerContext))
    {
      TNode associatedTNode = SncSpecificParameter.Helper.getOriginComponentFromContext(managerContext).getAssociatedTNode();
      formLabelSpecOrNull = UIFormLabelSpecBridge.getFormLabelSpec(associatedTNode, builder.getDisplayPolicy());
    }
    else
    {
      boolean isHistory = managerContext.getSelectedInstanceContentType().equals(CfContentType.HISTORY);
      if (isHistory)
      {
        formLabelSpecOrNull = FormLabelSpecUtils.getHistoryLabelSpec(managerContext, builder);
      }
      else
      {
        // An origin table reference node, when one exists, takes precedence over the currently
        // selected node for the label.
        TNode originTableRefNode = FECUtils.getOriginTableRefNode(managerContext);
        formLabelSpecOrNull = UIFormLabelSpecBridge.getFormLabelSpec(originTableRefNode != null ? originTableRefNode : currentNode,
          builder.getDisplayPolicy());
      }

      // The label becomes a link to the containing table only when navigation to it is allowed and
      // a table context exists. The link is built from the dataset's home key and name, the
      // content type and the table path.
      if ((formLabelSpecOrNull != null) && (managerContext.isNavigateToContainerTableAllowed()))
      {
        TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
        if (tableManagerContext != null)
        {
          AdaptationTable table = tableManagerContext.getTable();
          Adaptation dataset = table.getContainerAdaptation();
          String link = builder.getLinkFactory().getLink(managerContext.getSelectedFunctionalCategory(),
            dataset.getHome().getKey(), (AdaptationReference)dataset.getAdaptationName(), managerContext.getSelectedInstanceContentType(),
            table.getTablePath().format());

          UIFormLabelSpecBridge.setHref(formLabelSpecOrNull, link);
        }
      }
    }

    // A missing label yields an empty list rather than null, which keeps that case distinct from
    // the navigation case above.
    return formLabelSpecOrNull == null ? Collections.<UIFormLabelSpec> emptyList() : Collections
      .singletonList(formLabelSpecOrNull);
  }


  @Override
  protected void appendBreadcrumbItemSeparator(UIBuilder builder)
  {
    // A colon separates the table item from the record title that follows it.
    builder.add("<span class='ebx_BreadcrumbTableRecordSeparator'>:</span>");
  }


  @Override
  protected String getBreadcrumbItemAdditionalCssClass(int labelIndex)
  {
    // Only the first item, the table, gets the extra CSS class. For example, index 0 returns the
    // table class and index 1 returns an empty string.
    return labelIndex == 0 ? "ebx_TableBreadcrumbItem" : "";
  }


  /**
   * Builds the plain record label. The occurrence label is rendered into an appender, line
   * separators are flattened to spaces, and at most one inheritance suffix is added.
   */
  private String getRecordLabel(TableManagerContext tableManagerContext, UIBuilder builder)
  {
    CfOccurrence currentRecord = tableManagerContext.getContentOccurrence();
    if (currentRecord == null)
    {
      return null;
    }
    UIRichComponentAppender occurrenceLabel = new UIRichComponentAppender();
    UILabelRenderersHelper.getInstance().appendOccurrenceLabel(currentRecord, builder, occurrenceLabel);

    String recordLabel = TextUtils.replaceAllLineSeparatorsBySpace(occurrenceLabel.getHTML());
    // The script produced with the label is sent to the builder here, because only the HTML part
    // is returned to the caller.
    builder.addJS(occurrenceLabel.getJS());

    // Records in a non-root dataset get a bracketed suffix for the first matching mode, checked as
    // inherit, then occulting, then overwriting. For example, a label "Paris" on an inherited
    // record becomes "Paris [" plus the localized inherit text plus "]". Root dataset records keep
    // their label unchanged.
    if (!currentRecord.getContainerInstance().isRootAdaptation())
    {
      if (currentRecord.isModeInherit())
      {
        recordLabel = recordLabel + " ["
          +
          builder.getMessageLocalized(UiMessages.get_Table_Inheritance_Inherit_RecordLabel()) + "]";
      }
      else if (currentRecord.isModeOcculting())
      {
        recordLabel = recordLabel + " ["
          +
          builder.getMessageLocalized(UiMessages.get_Table_Inheritance_Occult_RecordLabel()) + "]";
      }
      else if (currentRecord.isModeOverwriting())
      {
        recordLabel = recordLabel + " ["
          +
          builder.getMessageLocalized(UiMessages.get_Table_Inheritance_Overwrite_RecordLabel()) + "]";
      }
    }

    return recordLabel;
  }


  /**
   * Builds the title for a hierarchy member selected in the parent session. The member's label is
   * rendered with the hierarchy renderer in place of the occurrence renderer, and the same
   * inheritance suffixes as getRecordLabel are applied.
   */
  private UIFormLabelSpec getTitleForHierarchyNode(Member selectedHriNodeInParentSession, CfContentHolder contentHolder, ManagerContext managerContext, UIBuilder builder)
  {
    String recordLabel = "";
    UILabelRendererForHierarchyHelper renderer = new UILabelRendererForHierarchyHelper(selectedHriNodeInParentSession);
    String cssClass = renderer.getCSSClasses(builder);

    UIRichComponentAppender nodeLabel = new UIRichComponentAppender();
    // The context wraps the member, the builder and the appender, so appendLabel writes the node
    // label into nodeLabel.
    UILabelRendererForHierarchyContextImpl labelRendererContext = new UILabelRendererForHierarchyContextImpl(
      selectedHriNodeInParentSession, builder, nodeLabel, true);

    renderer.appendLabel(false, labelRendererContext);

    StringBuilder computedIconBuffer = new StringBuilder();
    if ((StringUtils.isEmpty(cssClass)) && (labelRendererContext.isDisplayDefaultIcon()))
    {
      UIHierarchyUtils.buildComputedIcon(selectedHriNodeInParentSession, computedIconBuffer, builder);
    }

    recordLabel = TextUtils.replaceAllLineSeparatorsBySpace(nodeLabel.getHTML());

    // The member's record is converted to an occurrence so that its container dataset and
    // inheritance mode can be checked.
    CfOccurrence currentRecord = AdaptationBridge.toCfOccurrence(selectedHriNodeInParentSession.getRecord());
    if (!currentRecord.getContainerInstance().isRootAdaptation())
    {
      if (currentRecord.isModeInherit())
      {
        recordLabel = recordLabel + " ["
          +
          builder.getMessageLocalized(UiMessages.get_Table_Inheritance_Inherit_RecordLabel()) + "]";
      }
      else if (currentRecord.isModeOcculting())
      {
        recordLabel = recordLabel + " ["
          +
          builder.getMessageLocalized(UiMessages.get_Table_Inheritance_Occult_RecordLabel()) + "]";
      }
      else if (currentRecord.isModeOverwriting())
      {
        recordLabel = recordLabel + " ["
          +
          builder.getMessageLocalized(UiMessages.get_Table_Inheritance_Overwrite_RecordLabel()) + "]";
      }
    }

    // The title spec is built the same way as in getTitle, so hierarchy titles and plain record
    // titles differ only in their label text.
    return FormLabelSpecUtils.getFormLabelSpecForRecord(managerContext, builder, contentHolder, recordLabel);
  }


  @Override
  protected void doResponseInCornerTools(CtbUIToolbar cornerToolbar, ManagerContext managerContext, UIBuilder builder)
  {
    boolean isSpecificCornerToolbar = false;
    TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
    if (!managerContext.isCreatingOrDuplicatingRecord())
    {
      CtbBeanToolbar tableTop = null;
      DefaultToolBarsProperties toolBarsProperties = tableManagerContext.getTable().getTableNode().getTableFunction()
        .getToolBarsProperties();

      boolean displayingCustomToolbar = managerContext.getDisplayContext().isDisplayingCustomToolbar();

      // With custom toolbars displayed, the form header's toolbar wins over the table's configured
      // RECORD_VIEW_TOP toolbar.
      if (displayingCustomToolbar)
      {
        Toolbar uiFormToolbar = this._header.getToolbar();
        if (uiFormToolbar != null)
        {
          tableTop = ToolbarBridge.getToolbar(uiFormToolbar);
        }

        if ((tableTop == null) && (toolBarsProperties != null))
        {
          tableTop = toolBarsProperties.getToolBarForLocation(ToolbarLocation.RECORD_VIEW_TOP);
        }
      }

      // The default record-top toolbar is used only in the data functional category and only when
      // no other toolbar was found.
      if ((tableTop == null) && (managerContext.getSelectedFunctionalCategory().isData()))
      {
        tableTop = CtbDefaultToolbar.getDefaultToolbarForLocation(ToolbarLocation.RECORD_VIEW_TOP, managerContext);
      }

      if (tableTop != null)
      {
        CtbUIToolbarBuilder userToolbarBuilder = new CtbUIToolbarRecordTopBuilder(tableTop,
          managerContext.getSelectedRecordAdaptation(), managerContext.getSelectedFunctionalCategory(), builder);
        userToolbarBuilder.build(cornerToolbar);
        // Once a toolbar has been built, the menus and the paging buttons below are skipped
        // entirely.
        isSpecificCornerToolbar = true;
      }

      if (!isSpecificCornerToolbar)
      {
        // The services menu can be suppressed by the custom header. The actions menu is always
        // requested and is skipped only if the utility returns null.
        boolean isDisplayingServiceButton = !this._header.isServicesMenuRemoved();
        UIButtonSpecMenu serviceMenu = null;
        UIButtonSpecMenu actionsMenu = UIToolbarUtils.getActionsMenu(
          MenuButtonUtils.getMenuButtonItemListForRecord(managerContext, builder), builder);

        if (isDisplayingServiceButton)
        {
          serviceMenu = UIToolbarUtils.getMenuButton(
            MenuButtonUtils.getServicesMenuButtonItemListForRecord(managerContext, builder),
            UiMessages.get_Services_Menu_Category_Common(), builder);
        }
        // The button group start and end markers are added only when both menus are present, so a
        // single menu is not wrapped in a group.
        if ((actionsMenu != null) && (serviceMenu != null))
        {
          cornerToolbar.addButtonGroupStartToTheLeft();
        }
        if (actionsMenu != null)
        {
          cornerToolbar.addToolToTheLeft(actionsMenu);
        }
        if (serviceMenu != null)
        {
          cornerToolbar.addToolToTheLeft(serviceMenu);
        }
        if ((actionsMenu != null) && (serviceMenu != null))
        {
          cornerToolbar.addButtonGroupEndToTheLeft();
        }

        // Paging requires both that the custom header kept the paging pane and that the context
        // allows paging.
        boolean isDisplayingPaginButtons = !this._header.isPagingPaneRemoved();
        if ((isDisplayingPaginButtons(managerContext)) && (isDisplayingPaginButtons))
        {
          TableManagerContext tableContext = managerContext.getTableManagerContext();
          TablePagedView cursor = tableContext.getCursor();

          HesLinkFactory hesLinkFactory = builder.getLinkFactory();

          CfOccurrence rowBeforeFocused = cursor.getRowBeforeFocused();
          CfOccurrence rowAfterFocused = cursor.getRowAfterFocused();

          // The buttons appear only if at least one neighbouring row exists. A missing neighbour
          // gives a disabled button so that the pair keeps its layout. For example, on the first
          // row "previous" is disabled and "next" is a link.
          if ((rowAfterFocused != null) || (rowBeforeFocused != null))
          {
            cornerToolbar.addButtonGroupStartToTheRight();

            UIButtonSpec pagingPrevious;
            if (rowBeforeFocused != null)
            {
              // The link reopens the same category, home, instance and content type, targeting the
              // neighbouring row through its XPath expression.
              pagingPrevious = new UIButtonSpecLink(CommonMessages.get__general_Page_Previous(), hesLinkFactory.getLink(
                managerContext.getSelectedFunctionalCategory(), managerContext.getSelectedHomeKey(),
                managerContext.getSelectedInstanceReference(), managerContext.getSelectedInstanceContentType(),
                rowBeforeFocused.toXPathExpressionAsString()));

              pagingPrevious.setButtonLayout(UIButtonLayout.ICON_ONLY);
              pagingPrevious.setButtonIcon(UIButtonIcon.PAGING_PREVIOUS);
              cornerToolbar.addToolToTheRight(pagingPrevious);
            }
            else
            {
              pagingPrevious = new UIButtonSpecDisabled(CommonMessages.get__general_Page_Previous());
              pagingPrevious.setButtonLayout(UIButtonLayout.ICON_ONLY);
              pagingPrevious.setButtonIcon(UIButtonIcon.PAGING_PREVIOUS);
              cornerToolbar.addToolToTheRight(pagingPrevious);
            }

            UIButtonSpec pagingNext;
            if (rowAfterFocused != null)
            {
              pagingNext = new UIButtonSpecLink(CommonMessages.get__general_Page_Next(), hesLinkFactory.getLink(
                managerContext.getSelectedFunctionalCategory(), managerContext.getSelectedHomeKey(),
                managerContext.getSelectedInstanceReference(), managerContext.getSelectedInstanceContentType(),
                rowAfterFocused.toXPathExpressionAsString()));

              pagingNext.setButtonLayout(UIButtonLayout.ICON_ONLY);
              pagingNext.setButtonIcon(UIButtonIcon.PAGING_NEXT);
              cornerToolbar.addToolToTheRight(pagingNext);
            }
            else
            {
              pagingNext = new UIButtonSpecDisabled(CommonMessages.get__general_Page_Next());
              pagingNext.setButtonLayout(UIButtonLayout.ICON_ONLY);
              pagingNext.setButtonIcon(UIButtonIcon.PAGING_NEXT);
              cornerToolbar.addToolToTheRight(pagingNext);
            }
            cornerToolbar.addButtonGroupEndToTheRight();
          }
        }
      }
    }
  }


  /**
   * Paging is hidden while creating or duplicating, and when a hierarchy node is selected in the
   * parent session. In every other case it is shown.
   */
  private static boolean isDisplayingPaginButtons(ManagerContext managerContext)
  {
    HesSessionSelection hesSessionSelection = managerContext.getHesSessionSelection();
    if (hesSessionSelection.isCreatingRecord())
    {
      return false;
    }
    if (hesSessionSelection.isDuplicatingRecord())
    {
      return false;
    }

    if (UICommonAjaxTreeUtils.isHriNodeSelectedInParentSession(managerContext))
    {
      return false;
    }

    return true;
  }


  @Override
  protected final boolean isDisplayingContextualHelp(ManagerContext managerContext)
  {
    // Only the global help button setting matters here. The manager context is not consulted.
    return VM.getHelpButtonProperties().isContextualHelpEnabled();
  }


  @Override
  protected final String getContextSensitiveHelpURL(ManagerContext managerContext)
  {
    // Only the custom header's help URL is used, and an empty value is normalized to null.
    String formHelpURL = this._header.getContextSensitiveHelpURL();
    if (!StringUtils.isEmpty(formHelpURL))
    {
      return formHelpURL;
    }
    return null;
  }


  @Override
  protected final LinkToDocumentation getLinkToDocumentation(DocumentationContext documentationContext)
  {
    String specificURL = this._header.getContextSensitiveHelpURL();
    if (!(StringUtils.isEmpty(specificURL)))
    {
      return new LinkToDocumentation(specificURL, null, false);
    }

    FunctionalCategory functionalCategory = documentationContext.getFunctionalCategory();

    if (functionalCategory.isModelingDMA())
    {
      // A model element counts as selected when either the NodeRef table or the Node table of the
      // meta model is the selected dataset node.
      boolean isModelElementSelected = (documentationContext
        .isDataSetNodeSelected(MetaModel_All._Root_NodeRef.getPathInSchema()))
        || (documentationContext.isDataSetNodeSelected(MetaModel_All._Root_Node.getPathInSchema()));

      if ((isModelElementSelected) && (documentationContext.getSelectedRecordNode() != null))
      {
        TNode selectedRecordNode = (TNode)documentationContext.getSelectedRecordNode();
        // The root record points to the element properties page. Otherwise, the selected sub-node
        // chooses the simple constraints, advanced constraints or advanced properties page.
        if (selectedRecordNode.isRoot())
        {
          return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_ELEMENTPROPERTIES;
        }
        if (documentationContext.isRecordNodeSelected(MetaModel_All._Root_NodeRef._ConstraintsSimple))
        {
          return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_ELEMENTCONTROLS_SIMPLE;
        }

        if (documentationContext.isRecordNodeSelected(MetaModel_All._Root_NodeRef._ConstraintsAdvanced))
        {
          return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_ELEMENTCONTROLS_ADVANCED;
        }

        if (documentationContext.isRecordNodeSelected(MetaModel_All._Root_NodeRef._PropertiesAdvanced))
        {
          return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_ELEMENTPROPERTIES_ADVANCED_PROPS;
        }
      }

      if (documentationContext.isDataSetNodeSelected(MetaModel_All._Root_SchemasIncluded.getPathInSchema()))
      {
        return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_CONFIGURING_INCLUDEMODEL;
      }

      if (documentationContext.isDataSetNodeSelected(MetaModel_All._Root_Addons.getPathInSchema()))
      {
        return LinksToDocumentationAdvanced.USER_DATAMODEL.USERDATAMODEL_CONFIGURING_ADDONS;
      }

      if (documentationContext.isDataSetNodeSelected(MetaModel_All._Root_Replications.getPathInSchema()))
      {
        return LinksToDocumentationAdvanced.USER_DATAMODEL.USERDATAMODEL_EXTENSIONS_REPLICATION;
      }

      if (documentationContext.isDataSetNodeSelected(MetaModel_All._Root_ToolbarNode.getPathInSchema()))
      {
        return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_EXTENSIONS_TOOLBARS;
      }

      if (documentationContext.isDataSetNodeSelected(MetaModel_All._Root_Bindings.getPathInSchema()))
      {
        return LinksToDocumentationAdvanced.REFERENCES.MAPPING_TO_JAVA_BINDINGS;
      }

      if (documentationContext.isDataSetNodeSelected(MetaModel_All._Root_Service.getPathInSchema()))
      {
        return LinksToDocumentationAdvanced.USER_INTERFACE.USER_INTERFACE_UICUSTOMDEVSUMMARY_USERSERVICE;
      }

      if (documentationContext.isDataSetNodeSelected(MetaModel_All._Root_AjaxComponents.getPathInSchema()))
      {
        return LinksToDocumentationAdvanced.USER_INTERFACE.USER_INTERFACE_UICUSTOMDEVSUMMARY_USERSERVICE;
      }
    }

    if (functionalCategory.isModelingWorkflow())
    {
      SessionSelection sessionSelection = documentationContext.getSessionSelection();
      // Workflow help applies only to records of the Pnode table. The node kind is tested in a
      // fixed order (condition, script, wait, user task, sub-workflow, initial transition) and the
      // first match wins.
      if (WfsPaths._Pnode.getPathInSchema().equals(sessionSelection.getNodePath()))
      {
        Adaptation adaptation = documentationContext.getSelectedRecord();
        if (adaptation != null)
        {
          AdaptationHome home = adaptation.getHome();

          WorkflowRepository wrep = WorkflowRepository.getRepositoryForHome(home);

          wrep.getPNodeHelper();
          WfsPNode node = WfsPNodeHelper.newPNodeForAdaptation(adaptation);

          if (node.isCondition())
          {
            return LinksToDocumentation.USER_WORKFLOWMODEL.USERWORKFLOWMODEL_CREATEIMPLEMENT_STEP_CONDITION;
          }
          if (node.isScriptTask())
          {
            return LinksToDocumentation.USER_WORKFLOWMODEL.USERWORKFLOWMODEL_CREATEIMPLEMENT_STEP_SCRIPT;
          }
          if (node.isWaitTask())
          {
            return LinksToDocumentation.USER_WORKFLOWMODEL.USERWORKFLOWMODEL_CREATEIMPLEMENT_WAITTASKS;
          }
          if (node.isUserTask())
          {
            return LinksToDocumentation.USER_WORKFLOWMODEL.USERWORKFLOWMODEL_CREATEIMPLEMENT_STEP_USER;
          }
          if (node.isSubWorkflowsInvocation())
          {
            return LinksToDocumentation.USER_WORKFLOWMODEL.USERWORKFLOWMODEL_CREATEIMPLEMENT_SUBWORKFLOWS;
          }
          if (node.isInitialTransition())
          {
            return LinksToDocumentation.USER_WORKFLOWMODEL.USERWORKFLOWMODEL_INTRO;
          }
        }
      }

    }

    if (documentationContext.isDisplayingHistory())
    {
      // History display always returns a link, defaulting to the history table view page. The data
      // and admin blocks below are therefore never reached for history.
      if (documentationContext.isDataSetNodeSelected(HvmHistory_1_0._History_Transactions.getPathInSchema()))
      {
        return LinksToDocumentationAdvanced.REFERENCES.HISTORY_HISTORYTRANSACTIONVIEW;
      }

      if (documentationContext.isDataSetNodeSelected(HvmHistory_1_0._History_Profiles.getPathInSchema()))
      {
        return LinksToDocumentationAdvanced.REFERENCES.HISTORY_CONFIGURATION;
      }

      if (documentationContext.isDataSetNodeSelected(HvmHistory_1_0._History_Rro.getPathInSchema()))
      {
        return LinksToDocumentationAdvanced.ENGINE.REPOSITORY_ADMINISTRATION_STATUS_INFO;
      }

      return LinksToDocumentationAdvanced.REFERENCES.HISTORY_HISTORYTABLEVIEW;
    }

    if (functionalCategory.isData())
    {
      // Specific documentation provided through the bridge overrides the generic data pages.
      LinkToDocumentation specificDocumentation = DocumentationContextBridge
        .getSpecificDocumentation(documentationContext);
      if (specificDocumentation != null)
      {
        return specificDocumentation;
      }

      if (documentationContext.isDataSetNodeSelected(AccessRightsSchemaDefinition._accessRightTablePath))
      {
        return LinksToDocumentation.USER_DATA.USERDATA_ACTIONS_PERMISSIONS;
      }

      // Creating, duplicating and viewing a record all lead to the same editing page.
      if (documentationContext.getSessionSelection().isCreatingRecord())
      {
        return LinksToDocumentation.USER_DATA.USERDATA_EDITING_EDITRECORD;
      }
      if (documentationContext.getSessionSelection().isDuplicatingRecord())
      {
        return LinksToDocumentation.USER_DATA.USERDATA_EDITING_EDITRECORD;
      }
      return LinksToDocumentation.USER_DATA.USERDATA_EDITING_EDITRECORD;
    }
    if (functionalCategory.isAdmin())
    {
      LinkToDocumentation specificDocumentation = DocumentationContextBridge
        .getSpecificDocumentation(documentationContext);
      if (specificDocumentation != null)
      {
        return specificDocumentation;
      }

      // The directory home points to the directory page, except while the session is editing its
      // own profile, which returns null.
      if (DirectoryDefaultHomeSpec.BRANCH.equals(documentationContext.getSessionSelection().getHomeKey()))
      {
        if ((((SessionImpl)documentationContext.getSession()).isMyProfileEdition()))
        {
          return null;
        }
        return LinksToDocumentationAdvanced.ENGINE.DIRECTORY;
      }

      if (SPRGlobalPermissionsHomeSpec.BRANCH.equals(documentationContext.getSessionSelection().getHomeKey()))
      {
        return LinksToDocumentationAdvanced.ENGINE.ADMIN_FRONTEND_GLOBALPERMISSIONS;
      }

      if (documentationContext.isDataSetNodeSelected(RtaRepositoryAdaptationPaths._homesPath))
      {
        return LinksToDocumentation.USER_DATASPACE.USERDATASPACE_ACTIONS_INFORMATION;
      }

      if (documentationContext.isDataSetNodeSelected(RtaRepositoryAdaptationPaths._permissionsPath))
      {
        return LinksToDocumentation.USER_DATASPACE.USERDATASPACE_ACTIONS_PERMISSIONS;
      }

      if (AddonsRegisterHomeSpec.BRANCH.equals(documentationContext.getSessionSelection().getHomeKey()))
      {
        return LinksToDocumentationAdvanced.INSTALLATION.ADDONS_REGISTER_REGISTER;
      }

      // In the scheduler home, the schedule table points to the cron expression page, and any
      // other table points to the general scheduler page.
      if (SchedulerHomeSpec.BRANCH.equals(documentationContext.getSessionSelection().getHomeKey()))
      {
        if (documentationContext.isDataSetNodeSelected(SchedulerAdaptationPaths._scheduleTablePath))
        {
          return LinksToDocumentationAdvanced.ENGINE.SCHEDULER_CRONEXPRESSION;
        }
        return LinksToDocumentationAdvanced.ENGINE.SCHEDULER;
      }

      if (DmsHomeSpec.BRANCH.equals(documentationContext.getSessionSelection().getHomeKey()))
      {
        return LinksToDocumentationAdvanced.ENGINE.DATABASE_MAPPING;
      }
    }
    return null;
  }


  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext managerContext, UIBuilder builder)
  {
    // When the request parameters ask to hide all buttons, no bottom bar spec is produced at all.
    if (UIHttpManagerComponentBridge.wcfRecord_isHiddingAllButtons(managerContext.getInitialRequestParameters()))
    {
      return null;
    }

    // The standard footer is built first, with the custom bottom bar passed in. The custom
    // in-place, back and forward actions are then appended after the standard ones, in their
    // iterators' order.
    UIFormBottomBarSpec ret = new UIRecordForm().getFooter(managerContext, builder, this._bottomBar);
    // A single iterator variable is reassigned for each of the three action categories.
    Iterator<UIButtonSpec> iterator;

    for (iterator = this._bottomBar.getActionsInplaceIterator(); iterator.hasNext();)
    {
      ret.addActionInplace(iterator.next());
    }

    for (iterator = this._bottomBar.getActionsBackIterator(); iterator.hasNext();)
    {
      ret.addActionBack(iterator.next());
    }

    for (iterator = this._bottomBar.getActionsForwardIterator(); iterator.hasNext();)
    {
      ret.addActionForward(iterator.next());
    }
    return ret;
  }
}
