package com.valbenia.manager.core.uicomponent.layout;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.uifacade.CfNodeHolder;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.text.DisplayPolicy;
import com.onwbp.base.text.DisplayPolicyFactory;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.boot.VM;
import com.onwbp.core.fsm.EventName;
import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.StateVertex;
import com.onwbp.core.session.ManagerDisplayContext;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIRichComponentAppenderLocalized;
import com.onwbp.core.ui.json.ToJson;
import com.valbenia.hierarchy.DimensionLevel;
import com.valbenia.hierarchy.Member;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinkToDocumentationBridge;
import com.valbenia.i18n.manager.ComponentsMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.interactions.Interaction;
import com.valbenia.interactions.SessionInteractionInternal;
import com.valbenia.manager.admin.uicomponent.layout.UIAdminWorkspace;
import com.valbenia.manager.core.association.UISNCViewsConfiguration;
import com.valbenia.manager.core.association.UISncLinkRecordForm;
import com.valbenia.manager.core.comparator.ui.UIComparator;
import com.valbenia.manager.core.comparator.ui.UIComparatorExportWait;
import com.valbenia.manager.core.comparator.ui.UIComparatorImportWait;
import com.valbenia.manager.core.comparator.ui.UIComparatorMergeWait;
import com.valbenia.manager.core.comparator.ui.UIComparatorWait;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.ServiceContextImpl;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.filters.FSMFilters;
import com.valbenia.manager.core.filters.advancedSearch.pane.UIAdvancedSearchPaneImpl;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.fsm.MainFsmStates;
import com.valbenia.manager.core.mdmcomponent.UIMDMComponent;
import com.valbenia.manager.core.mdmcomponent.UIMDMComponentRedirect;
import com.valbenia.manager.core.perspectives.FSMPpv;
import com.valbenia.manager.core.selector.HesSessionSelection;
import com.valbenia.manager.core.uicomponent.UIAccessDenied;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.UIChangePassword;
import com.valbenia.manager.core.uicomponent.UIDataSpaceMergedOrCancelled;
import com.valbenia.manager.core.uicomponent.UIExternalSessionFatalError;
import com.valbenia.manager.core.uicomponent.UIExternalSessionTimeOut;
import com.valbenia.manager.core.uicomponent.UIFatalError;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.uicomponent.UILicenseExpired;
import com.valbenia.manager.core.uicomponent.UILogin;
import com.valbenia.manager.core.uicomponent.UILogout;
import com.valbenia.manager.core.uicomponent.UIPasswordReminded;
import com.valbenia.manager.core.uicomponent.UIPasswordReminder;
import com.valbenia.manager.core.uicomponent.UIRecordDeleted;
import com.valbenia.manager.core.uicomponent.UISnapshotCreation;
import com.valbenia.manager.core.uicomponent.UITimeOut;
import com.valbenia.manager.core.uicomponent.UIUnavailable;
import com.valbenia.manager.core.uicomponent.UIUserBackupSelection;
import com.valbenia.manager.core.uicomponent.UIVoidWorkspace;
import com.valbenia.manager.core.uicomponent.archives.UIDataSpaceArchives_Export_Location;
import com.valbenia.manager.core.uicomponent.archives.UIDataSpaceArchives_Import_DefineChangeSet;
import com.valbenia.manager.core.uicomponent.archives.UIDataSpaceArchives_Import_Location;
import com.valbenia.manager.core.uicomponent.archives.UIDataSpaceExportSubmitLocationWait;
import com.valbenia.manager.core.uicomponent.archives.UIDataSpaceImportSubmitLocationWait;
import com.valbenia.manager.core.uicomponent.form.UIInstanceNode;
import com.valbenia.manager.core.uicomponent.form.UITableRecord;
import com.valbenia.manager.core.uicomponent.main.UIPageComponent;
import com.valbenia.manager.core.uicomponent.main.UIRecordFormSelectNode;
import com.valbenia.manager.core.uicomponent.main.UITableNode;
import com.valbenia.manager.core.uicomponent.services.UITableExportMenu;
import com.valbenia.manager.core.uicomponent.services.UITableExportResult;
import com.valbenia.manager.core.uicomponent.services.UITableExport_RunWait;
import com.valbenia.manager.core.uicomponent.services.UITableImport;
import com.valbenia.manager.core.uicomponent.subcomponent.UIRecordUnavailable;
import com.valbenia.manager.core.uicomponent.subcomponent.UIServiceExtension;
import com.valbenia.manager.core.uicomponent.subcomponent.UIUserServiceExtension;
import com.valbenia.manager.core.uicomponent.table.UITableRowMassUpdate;
import com.valbenia.manager.core.uicomponent.table.UITableRowMassUpdateReport;
import com.valbenia.manager.core.uicomponent.toolbar.CtbUIToolbarImpl;
import com.valbenia.manager.core.uicomponent.views.UIApplyViewWait;
import com.valbenia.manager.core.uicomponent.views.UIHriLinkRecordForm;
import com.valbenia.manager.core.uicomponent.views.UIHriNodeForm;
import com.valbenia.manager.core.uicomponent.views.UIHriNodeFormCloseWait;
import com.valbenia.manager.core.uicomponent.views.UIViewsConfigurationAdvancedPropertiesMonoTable;
import com.valbenia.manager.core.uicomponent.views.UIViewsConfigurationAdvancedPropertiesMultiTable;
import com.valbenia.manager.core.uicomponent.views.UIViewsConfigurationDimension;
import com.valbenia.manager.core.uicomponent.views.UIViewsConfigurationDocumentation;
import com.valbenia.manager.core.uicomponent.wait.UISnapshotCreationProcessingWait;
import com.valbenia.manager.core.uicomponent.wait.UITableMassDeleteWait;
import com.valbenia.manager.core.uicomponent.wait.UITableRowMassUpdate_ApplyingWait;
import com.valbenia.manager.core.utils.FormLabelSpecUtils;
import com.valbenia.manager.core.utils.ServiceUtils;
import com.valbenia.manager.core.validation.UIDataModelValidationReport;
import com.valbenia.manager.core.validation.UIDataSetValidationReport;
import com.valbenia.manager.core.validation.UIDataSetValidationWait;
import com.valbenia.manager.core.validation.UIRecordValidationReport;
import com.valbenia.manager.core.validation.UIRecordValidationWait;
import com.valbenia.manager.core.validation.UITableValidationReport;
import com.valbenia.manager.core.validation.UITableValidationWait;
import com.valbenia.manager.core.views.ViewsConfigurationContext;
import com.valbenia.manager.data.uicomponent.instances.UIDataSetCreationWait;
import com.valbenia.manager.data.uicomponent.instances.UIInstanceCreationFinalStep;
import com.valbenia.manager.data.uicomponent.instances.UIInstanceCreationMode;
import com.valbenia.manager.data.uicomponent.instances.UIInstanceCreationSchemaPathInModule;
import com.valbenia.manager.data.uicomponent.instances.UIInstanceCreationSchemaPathInModule_Wait;
import com.valbenia.manager.data.uicomponent.instances.UIInstanceCreationSchemaPublication;
import com.valbenia.manager.data.uicomponent.instances.UIInstanceCreationSchemaPublication_Wait;
import com.valbenia.manager.data.uicomponent.instances.UIInstanceCreationSchemaRepository;
import com.valbenia.manager.data.uicomponent.instances.UIInstanceCreationSchemaRepository_Wait;
import com.valbenia.manager.data.uicomponent.instances.UIInstanceCreationSchemaURI;
import com.valbenia.manager.data.uicomponent.instances.UIInstanceCreationSchemaURI_Wait;
import com.valbenia.manager.data.uicomponent.layout.UIDataWorkspace;
import com.valbenia.manager.dataSpaces.fsm.DataSpacesEventNames;
import com.valbenia.manager.dataSpaces.uicomponent.UIComponentHelper;
import com.valbenia.manager.dataSpaces.uicomponent.layout.UIDataSpaceWorkspace;
import com.valbenia.manager.dataservices.uicomponent.layout.UIDataServicesWorkspace;
import com.valbenia.manager.modeling.uicomponent.layout.UIModelingWorkspace;
import com.valbenia.manager.userservice.UserServiceController;
import com.valbenia.manager.wizard.component.WizardUtils;
import com.valbenia.manager.wizard.fsm.WizardFsmStates;
import com.valbenia.manager.wizard.uicomponent.UIWizardDirectory;
import com.valbenia.manager.wizard.uicomponent.UIWizardEnd;
import com.valbenia.manager.wizard.uicomponent.UIWizardLicenseAgreement;
import com.valbenia.manager.wizard.uicomponent.UIWizardLicenseKeyUpdate;
import com.valbenia.manager.wizard.uicomponent.UIWizardLicenseKeyUpdateEnd;
import com.valbenia.manager.wizard.uicomponent.UIWizardMainPage;
import com.valbenia.manager.wizard.uicomponent.UIWizardProcessing;
import com.valbenia.manager.wizard.uicomponent.UIWizardRepository;
import com.valbenia.manager.wizard.uicomponent.UIWizardSummary;
import com.valbenia.manager.workflow.uicomponent.UIWorkItemAcceptWait;
import com.valbenia.manager.workflow.uicomponent.UIWorkItemRejectWait;
import com.valbenia.manager.workflow.uicomponent.layout.UIWorkflowWorkspace;
import com.valbenia.service.ServiceContextHelper;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.SessionHelper;
import com.valbenia.service.directory.DirectoryDefaultRecover;
import com.valbenia.service.directory.DirectoryHandler;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIExtensionWebComponent;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormLabelSpecBridge;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.UILabelRendererForHierarchyContextImpl;
import com.valbenia.ui.UILabelRendererForHierarchyHelper;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.service.definition.builtin.UslMassDelete;
import com.valbenia.ui.service.definition.builtin.UslMerge;
import com.valbenia.ui.service.definition.builtin.UslValidation;
import com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode;
import com.valbenia.ui.toolbar.internal.CtbUIToolbar;
import com.valbenia.ui.view.TabularViewCustomizationSpec;
import com.valbenia.userservice.internal.UserServiceControllerUtils;
import com.valbenia.workflow.WorkflowDisplayPolicy;
import com.valbenia.workflow.impl.execution.WfiWorkItem;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.json.Json;
import javax.json.JsonArrayBuilder;
import javax.json.JsonObjectBuilder;

/**
 *
 * Creation of the workspace of a page.
 *
 * <P>The workspace is the part of the UI other than the header and the navigation pane.</P>
 *
 */
public final class UIWorkspaceDisplay extends UIPageComponent
{

  /*
   * Name of the JavaScript variable holding a string that identifies the current page.
   * Its value is set at each response, so that the JS scripts can detect each page loaded
   *in the workspace.
   */
  private static final String LEGACY_PAGE_ID = "EBX_PageId"; //$NON-NLS-1$

  /**
   * Page entry point: getWorkspaceComponent returns null when no rule in its chain matches, and
   * the overload below then substitutes an empty workspace instead of failing.
   */
  @Override
  public final void doResponse(ManagerContext context, UIBuilder ui)
  {
    UIAbstractComponentInWorkspace displayedComponent = getWorkspaceComponent(context, ui);
    doResponse(displayedComponent, context, ui);
  }

  /**
   * Renders the workspace around a given component, or around a UIVoidWorkspace when it is null.
   * The original specificComponent argument is kept separate from the displayed one because the
   * logout button logic further down tests the argument itself, not the substituted fallback.
   */
  public final void doResponse(
    UIAbstractComponentInWorkspace specificComponent, ManagerContext context, UIBuilder ui)
  {
    UIAbstractComponentInWorkspace displayedComponent = specificComponent;
    // Remembers that the fallback was used so the conditional locked home notice is skipped for an
    // empty workspace.
    boolean isVoidWorkspace = false;
    if (displayedComponent == null)
    {
      displayedComponent = new UIVoidWorkspace();
      isVoidWorkspace = true;
    }
    // The page identifier is the formatted session path joined to the new page index by an
    // underscore. For example, a path that formats as S with page index 7 gives "S_7".
    String value = ui.getSession().getUserSession().getPathInHttpSession().format()
      + "_"
      + ui.getNewPageIndex();
    /*
     * We define the variable that will be used by JS scripts to detect whether they have already been loaded in the current page.
     */
    ui.addJS_cr();
    // Writes window["EBX_PageId"] = "<value>" using LEGACY_PAGE_ID as the key. The value goes
    // through the double-quoted JavaScript escaping so that it stays inside the string literal.
    ui.addJS("window[\"")
      .addJS(LEGACY_PAGE_ID)
      .addJS("\"] = \"")
      .addJS(ValueToHTMLEscaping.JS_WITH_DOUBLE_QUOTES.escape(value))
      .addJS("\";");
    ui.addJS_cr();
    // Opens the outer workspace div. It is closed only at the very end of this method, after the
    // replacing or standard branch and after the optional navigation knob.
    ui.add_cr().add("<div"); //$NON-NLS-1$
    ui.add(" id=\"").add(UILayoutConstants.WORKSPACE.DIV_WORKSPACE).add("\""); //$NON-NLS-1$ //$NON-NLS-2$
    ui.add(">");

    // Written before any branching, so the accessibility heading appears whether or not the
    // component replaces the workspace.
    addTitleForAccessibility(context, ui);

    // Read once here because it is needed after both branches: for the logout button inside the
    // header and for the navigation knob at the end.
    ManagerDisplayContext displayContext = context.getDisplayContext();

    // A replacing component renders the whole workspace itself. No header, toolbars, content div
    // or locked home notices are written for it, though the navigation knob below still is. The
    // flag is stored in the context before the component renders, so it is already set during its
    // doResponse.
    if (displayedComponent.isReplacingWorkspace())
    {
      context.setUIComponentReplacingWorkspace(true);
      displayedComponent.doResponse(context, ui);
    }
    else
    {
      // Standard layout: the flag is set to false explicitly so the shared context reflects the
      // mode of this response rather than a previous value.
      context.setUIComponentReplacingWorkspace(false);
      UIHttpManagerComponent initialRequestParameters = context
        .getInitialRequestParameters();

      /*
       * hybridWorkspaceTitle
       *
       * Information about the title, breadcrumb, additional navigation items and help
       *of the workspace, made accessible from JS for the new header.
       */
      if (context.isHybrid_WorkspaceTitle() && initialRequestParameters.getScope().isNode())
      {
        // All hybrid title data is collected into one JSON object and written as a script variable
        // at the end of this block. It is produced only in hybrid title mode and when the initial
        // request is node-scoped.
        JsonObjectBuilder hybridWorkspaceTitle = Json.createObjectBuilder();
        UIFormLabelSpec title = displayedComponent.getTitle(context, ui, false);
        // When the component supplies no title, the dataset label is used if a dataset is
        // selected, else the current home label if a home is selected. With neither, the title key
        // is left out, and so are the hierarchy levels, which are only added next to a title.
        if (title == null)
        {
          if (context.isDataSetSelected())
          {
            title = FormLabelSpecUtils.getFormLabelSpecForInstance(context, ui);
          }
          else if (context.getSelectedHome() != null)
          {
            title = FormLabelSpecUtils.getFormLabelSpecForCurrentHome(context, ui);
          }
        }
        if (title != null)
        {
          hybridWorkspaceTitle
            .add("title", UIFormLabelSpecBridge.toJsonObject(ui, title));

          /*
           * Hierarchy dimension levels
           */
          if (context.isHierarchyApplied())
          {
            // Hierarchy levels are listed only when a hierarchy is applied and its root member
            // exists. A null root omits the hierarchyLevels key instead of writing an empty array.
            Member rootMember = context.getSelectedHierarchy().getRoot();
            if (rootMember != null)
            {
              DimensionLevel dimensionLevel = rootMember.getLevel();
              JsonArrayBuilder hierarchyLevels = Json.createArrayBuilder();

              // Walks from the root member's level down through getChild until it returns null,
              // adding one entry per level. Each entry reports its index plus one, so a level with
              // index 0 appears as level 1.
              while (dimensionLevel != null)
              {
                hierarchyLevels.add(hierarchyDimensionLevelToJSONObject(dimensionLevel,
                  ui.getDisplayPolicy()));

                dimensionLevel = dimensionLevel.getChild();
              }

              hybridWorkspaceTitle.add("hierarchyLevels", hierarchyLevels);
            }
          }
        }

        // hideTitle is the negation of isDisplayingWorkspaceTitleBar. That method returns false
        // for components without a workspace header; otherwise the answer depends on popup type,
        // record or table selection, and the initial request parameters.
        hybridWorkspaceTitle
          .add("hideTitle", !isDisplayingWorkspaceTitleBar(displayedComponent, context));
        // A null breadcrumb leaves the key out entirely, whereas an empty list would produce an
        // empty array.
        List<UIFormLabelSpec> breadcrumb = displayedComponent.getBreadcrumb(context, ui);
        if (breadcrumb != null)
        {
          JsonArrayBuilder breadcumbJsonBuilder = Json.createArrayBuilder();
          for (UIFormLabelSpec label : breadcrumb)
          {
            breadcumbJsonBuilder.add(UIFormLabelSpecBridge.toJsonObject(ui, label));
          }
          hybridWorkspaceTitle.add("breadcrumb", breadcumbJsonBuilder);
        }
        // Unlike breadcrumb, additionalNavItems is always written: a null result from
        // getAdditionalNavItems becomes an empty JSON array.
        List<String> additionalNavItems = getAdditionalNavItems(context, ui);
        if (additionalNavItems == null)
        {
          additionalNavItems = Collections.<String>emptyList();
        }
        hybridWorkspaceTitle
          .add("additionalNavItems", Json.createArrayBuilder(additionalNavItems));

        // Help URL resolution: an explicit URL from the component wins, otherwise its
        // documentation link is converted to a URL, and with neither the helpURL key is omitted.
        // Here only null triggers the fallback; the corner toolbar further down tests for an empty
        // string instead.
        String contextSensitiveHelpURL = displayedComponent
          .getContextSensitiveHelpURL(context);
        if (contextSensitiveHelpURL == null)
        {
          LinkToDocumentation linkToDoc = displayedComponent.getLinkToDocumentation(
            new DocumentationContext(context, ui));
          if (linkToDoc != null)
          {
            contextSensitiveHelpURL = LinkToDocumentationBridge.getURL(linkToDoc, ui);
          }
        }
        if (contextSensitiveHelpURL != null)
        {
          hybridWorkspaceTitle.add("helpURL", contextSensitiveHelpURL);
        }

        // isMDMComponent is written only when true, so its absence in the JSON stands for false.
        boolean isMDM = context.isMDMComponent();
        if (isMDM)
        {
          hybridWorkspaceTitle.add("isMDMComponent", isMDM);
        }

        // isTabularView tolerates a missing table manager context or views context and reports
        // false for either.
        hybridWorkspaceTitle
          .add("isTabularView", isTabularView(context.getTableManagerContext()));

        // Both table node pages and instance node pages count as table nodes for this flag.
        hybridWorkspaceTitle
          .add("isTableNode",
            displayedComponent instanceof UITableNode
              || displayedComponent instanceof UIInstanceNode);

        // addOrNull is used because each of these helpers returns null outside the data category
        // or when the matching selection is missing. The key is then written with a JSON null.
        ToJson.addOrNull(hybridWorkspaceTitle, "dataspaceKey", getDataspaceKey(context));
        ToJson.addOrNull(hybridWorkspaceTitle, "datasetRef", getDatasetRef(context));
        ToJson.addOrNull(hybridWorkspaceTitle, "tablePath",
          getTablePath(context.getTableManagerContext(), context));

        // The dataspaceSelected key is only added in the dataspaces category, taken from the
        // selected home's key. In the data category, getDataspaceKey supplies dataspaceKey
        // instead.
        if (context.getSelectedFunctionalCategory().isDataSpaces()
          && context.getHesSessionSelection().isDataSpaceSelected())
        {
          hybridWorkspaceTitle.add("dataspaceSelected",
            context.getSelectedHome().getKey().format());
        }


        ui.addJS_cr();
        ui.addJS("EBX_HybridModePageInfo=");
        ui.addJS(hybridWorkspaceTitle.build().toString().replaceAll("<", "\\\\u003C"));
        ui.addJS(";");
        ui.addJS_cr();
      }

      if (displayedComponent.isDisplayingWorkspaceHeader())
      {

        // Popups are recognized by their base classes. Their header uses the popup id and skips
        // the ergonomic CSS classes and the extension header class.
        boolean isPopup = UIAbstractFormComponentInPopup.class
          .isInstance(displayedComponent)
          || UIAbstractComponentInPopup.class.isInstance(displayedComponent);
        // In hybrid title mode the title and breadcrumb reach the new header through the JSON
        // above. The legacy title bar and breadcrumb are therefore rendered here only for popups
        // or when hybrid title mode is off.
        boolean canDisplayTitleInHybridMode = isPopup || !context.isHybrid_WorkspaceTitle();
        ui.add_cr().add("<div");
        ui.addSafeAttribute("id",
          isPopup ? UILayoutConstants.WORKSPACE.DIV_WORKSPACE_HEADER_IN_POPUP
        : UILayoutConstants.WORKSPACE.DIV_WORKSPACE_HEADER);
        if (!isPopup)
        {
          // The class string starts from the icons brightness setting. Inside an extension frame,
          // the extension header class is appended after a space.
          String secondHeaderClassAttribute = context.getSessionSettings()
            .getErgonomicSettings()
            .getIconsBrightnessSettings()
            .getSecondHeaderExtraCSS();
          if (UIExtensionWebComponent.isInExtensionFrame(ui))
          {
            secondHeaderClassAttribute += " "
              + UIExtensionWebComponent.HTML_CONSTANTS.EXTENSION_HEADER;
          }
          ui.addSafeAttribute("class", secondHeaderClassAttribute); //$NON-NLS-1$
        }
        ui.add(">");

        /*
         * Home title and breadcrumb.
         */

        if (canDisplayTitleInHybridMode && isDisplayingWorkspaceTitleBar(displayedComponent,
          context))
        {

          // The component's own header comes first, then the corner tools div. Its tools are added
          // in this order: message box, fullscreen switch, extension fullscreen switch, contextual
          // doc, logout.
          displayedComponent.doResponseHeader(context, ui);

          /*
           * Button toolbar in the corner
           */
          ui.add_cr()
            .add("<div id=\"") //$NON-NLS-1$
            .add(UILayoutConstants.WORKSPACE.DIV_WORKSPACE_CORNER_TOOLS)
            .add("\">"); //$NON-NLS-1$
          // The corner toolbar collects every tool first and is rendered only once, after the
          // logout decision, just before the corner div closes.
          CtbUIToolbar cornerToolbar = CtbUIToolbarImpl.createAsButtonList();

          /*
           * "Display messages" button.
           */
          addMessageBoxButton(cornerToolbar);


          // The workspace fullscreen switch is offered outside popups and outside the wizard. It
          // starts with a hidden CSS class, and a script call then decides whether to reveal it.
          if (!isPopup && !context.getSelectedFunctionalCategory().isWizard())
          {
            /*
             * Full screen switch button
             */
            final boolean isCurrentlyFullscreen = context
              .getSessionSettings()
              .isFullscreenOn();
            // Label and icon describe the action the button will perform. For example, when
            // fullscreen is on, it shows the "off" label and the FULLSCREEN_OFF icon.
            final UIButtonSpecJSAction fullscreenButton = new UIButtonSpecJSAction(
              isCurrentlyFullscreen ? UiMessages.get_UICommon_Button_FullscreenOff()
                : UiMessages.get_UICommon_Button_FullscreenOn(),
              "EBX_Fullscreen.switchFullscreenState();"); //$NON-NLS-1$
            fullscreenButton
              .setId(UILayoutConstants.WORKSPACE.BUTTON_CHANGE_FULLSCREEN);
            fullscreenButton
              .setCssClass(UILayoutConstants.WORKSPACE.BUTTON_CHANGE_FULLSCREEN_HIDDEN);
            fullscreenButton.setButtonIcon(isCurrentlyFullscreen ? UIButtonIcon.FULLSCREEN_OFF : UIButtonIcon.FULLSCREEN_ON);
            fullscreenButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
            cornerToolbar.addToolToTheLeft(fullscreenButton);
            ui.addJS("EBX_Fullscreen.displayButtonIfInHybrid();");
          }
          /*
           * Hide or show extension in full screen
           */
          if (UIExtensionWebComponent
            .isInExtensionFrame(ui) && UIExtensionWebComponent.extensionHasFullscreenOption(ui))
          {
            // The extension frame gets its own switch when the extension allows fullscreen. The
            // current session state is also assigned to the frame script so that script starts in
            // step with the setting used for the label and icon.
            final boolean isCurrentlyFullscreen = context
              .getSessionSettings()
              .isFullscreenOn();
            final UIButtonSpecJSAction fullscreenButton = new UIButtonSpecJSAction(
              isCurrentlyFullscreen ? UiMessages.get_Model_Extensions_FullscreenOff()
                : UiMessages.get_Model_Extensions_FullscreenOn(),
              "EBX_ModelExtensionFrame.switchFullscreenState();"); //$NON-NLS-1$
            fullscreenButton
              .setId(UIExtensionWebComponent.HTML_CONSTANTS.FULLSCREEN_BUTTON_ID);
            fullscreenButton.setButtonIcon(isCurrentlyFullscreen ? UIButtonIcon.BLOCK_COLLAPSE : UIButtonIcon.BLOCK_EXPAND);
            fullscreenButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
            fullscreenButton
              .setCssClass(
                UIExtensionWebComponent.HTML_CONSTANTS.EXTENSION_EXPAND_BUTTON);
            cornerToolbar.addToolToTheLeft(fullscreenButton);
            ui.addJS("EBX_ModelExtensionFrame.isInFullscreen = "
              + isCurrentlyFullscreen + ";");
          }
          /*
           * Display contextual documentation button
           */
          if (displayedComponent.isDisplayingContextualHelp(context))
          {
            // For legacy service components the button is still emitted, with an empty URL, inside
            // a span that carries the wrapper id and is hidden by inline style.
            if (ServiceUtils.isDisplayingLegacyServiceComponent(context, ui))
            {
              /*
               * Hidden wrapper around the button
               */
              cornerToolbar.addPlainHTMLToTheLeft("<span id=\""); //$NON-NLS-1$
              cornerToolbar.addPlainHTMLToTheLeft(UILayoutConstants.WORKSPACE
                .BUTTON_CONTEXTUAL_DOC_WRAPPER);
              cornerToolbar.addPlainHTMLToTheLeft("\" style=\"display: none;\">"); //$NON-NLS-1$
              addContextualDoc(cornerToolbar, "", ui); //$NON-NLS-1$
              cornerToolbar.addPlainHTMLToTheLeft("</span>"); //$NON-NLS-1$
            }
            else
            {
              // Here an empty or null explicit URL falls back to the documentation link. If that
              // link is also null, the LinkToDocumentation overload adds no button at all.
              String separateDocURL = displayedComponent
                .getContextSensitiveHelpURL(context);
              if (!StringUtils.isEmpty(separateDocURL))
              {
                addContextualDoc(cornerToolbar, separateDocURL, ui);
              }
              else
              {
                addContextualDoc(cornerToolbar, displayedComponent
                  .getLinkToDocumentation(new DocumentationContext(context, ui)), ui);
              }
            }
          }

          /*
           * Display logout button
           */
          if (displayContext.isDisplayingLogoutButtonInWorkspace())
          {
            // Tests the argument, not the void fallback. Without a caller-supplied component, the
            // standard embossed header logout button is added; otherwise that component adds its
            // own logout tool.
            if (specificComponent == null)
            {
              UIHeaderDisplay.addLogoutButton(UIButtonRelief.EMBOSSED, false, true,
                cornerToolbar, context, ui);
            }
            else
            {
              specificComponent.doResponseLogoutButton(cornerToolbar, context, ui);
            }
          }
          cornerToolbar.doResponse(ui);
          ui.add("</div>"); // end corner tools div
        }
        else if (context.getInitialRequestCloseButtonSpec() != null)
        {
          // When the title bar is not shown but the initial request defines a close button, no
          // corner toolbar is drawn. Instead, the component's logout request link is assigned to
          // the loader script's logout URL.
          ui.addJS("EBX_Loader.urlLogout = \"")
            .addJS(ui.getRequestLink(displayedComponent.getLogoutEventName(),
              displayedComponent.getLogoutEventParameters()))
            .addJS("\";");

        }
        // The breadcrumb does not depend on the title bar test above: it is rendered whenever the
        // legacy header is in use.
        if (canDisplayTitleInHybridMode)
        {
          displayedComponent.doResponseBreadcrumb(context, ui);
        }
        // Tells the layout script which header style this response uses, matching the value that
        // gated the title bar and breadcrumb.
        ui.addJS("EBX_LayoutManager.isLegacyHeader=" + canDisplayTitleInHybridMode + ";");
        ui.add_cr().add("</div>"); // end header div
      }
      // Emitted on every standard-layout response, even when the component shows no workspace
      // header.
      ui.addJS("EBX_Fullscreen.syncStateWithParent();");

      ui.add_cr()
        .add("<div") //$NON-NLS-1$
        .add(" id=\"") //$NON-NLS-1$
        .add(UILayoutConstants.WORKSPACE.DIV_WORKSPACE_CONTENT)
        .add("\""); //$NON-NLS-1$
      // The class list holds exactly one of the layout or standard classes, then the optional
      // relative and extension classes, each preceded by a space. For example, a layout component
      // inside an extension frame gets the layout class followed by the extension content class.
      String contentClassAttribute = ""; //$NON-NLS-1$
      if (displayedComponent.isALayout(context))
      {
        contentClassAttribute += UICSSConstants.WORKSPACE.WORKSPACE_CONTENT_AS_LAYOUT;
      }
      else
      {
        contentClassAttribute += UICSSConstants.WORKSPACE.WORKSPACE_CONTENT_STANDARD;
      }
      if (displayedComponent.isWorkspaceContentRelative())
      {
        contentClassAttribute += " "
          + UICSSConstants.WORKSPACE.WORKSPACE_CONTENT_RELATIVE;
      }
      if (UIExtensionWebComponent.isInExtensionFrame(ui))
      {
        contentClassAttribute += " "
          + UIExtensionWebComponent.HTML_CONSTANTS.EXTENSION_CONTENT;
      }
      ui.add(" class=\"").add(contentClassAttribute).add("\""); //$NON-NLS-1$ //$NON-NLS-2$
      ui.add(">");

      /*
       * Display toolbar.
       */
      if (isDisplayingWorkspaceToolBar(context))
      {
        // The component may build its own toolbar; otherwise an empty one with the toolbar div id
        // is created. Either way the component adds its corner tools before the toolbar renders.
        CtbUIToolbarImpl toolbar = displayedComponent
          .getToolbar(UILayoutConstants.WORKSPACE.DIV_WORKSPACE_TOOLBAR, context, ui);
        if (toolbar == null)
        {
          toolbar = CtbUIToolbarImpl.create(UILayoutConstants.WORKSPACE.DIV_WORKSPACE_TOOLBAR);
        }
        displayedComponent.doResponseInCornerTools(toolbar, context, ui);
        toolbar.doResponse(context, ui);
      }

      if (isDisplayingWorkspaceAdvancedSearchPane(context))
      {
        // Shown only for table contexts that ask for the filter pane. A component that returns no
        // pane simply skips it.
        UIAdvancedSearchPaneImpl pane = displayedComponent
          .createAdvancedSearchPane(context, ui);
        if (pane != null)
        {
          pane.doResponse(context, ui);
        }
      }

      /*
       * Locked home information, if needed.
       */
      if (!isVoidWorkspace)
      {
        // This conditional notice and the unconditional one below, shown when the component asks
        // for it, are independent, so both can be written in the same response.
        UIComponentHelper.displayLockedHomeInformationIfNeeded(context, ui);
      }

      /*
       * Locked home information requested by the component.
       */
      if (displayedComponent.isDisplayingLockedHomeInformation())
      {
        UIComponentHelper.displayLockedHomeInformation(context, ui);
      }

      // The component body comes last inside the content div, after the toolbar, search pane and
      // notices it may depend on visually.
      displayedComponent.doResponse(context, ui);

      ui.add_cr().add("</div>"); // end workspace content div.
    }

    // The navigation knob is added after both branches, so replacing components get it too. It
    // carries the displayed class only when the session layout currently has no navigation pane.
    if (displayContext.isDisplayingNavigation())
    {
      ui.add_cr().add("<div"); //$NON-NLS-1$
      ui.add(" id=\"") //$NON-NLS-1$
        .add(UILayoutConstants.WORKSPACE.DIV_NAVIGATION_EXPAND_KNOB)
        .add("\""); //$NON-NLS-1$
      if (!context.getSessionSettings().getLayoutMode().haveNavigation())
      {
        ui.add(" class=\"") //$NON-NLS-1$
          .add(UICSSConstants.WORKSPACE.NAVIGATION_EXPAND_KNOB_DISPLAYED)
          .add("\""); //$NON-NLS-1$
      }
      // The tooltip text comes from the message bundle, and clicking the knob calls the layout
      // script to expand the navigation pane.
      final String title = ComponentsMessages.get_Layout_Navigation_Show();
      ui.add(" title=\"").add(title).add("\""); //$NON-NLS-1$ //$NON-NLS-2$
      ui.add(" onclick=\"EBX_LayoutManager.expandNavigationPane();\""); //$NON-NLS-1$
      ui.add(">"); //$NON-NLS-1$

      ui.add("<div id=\"") //$NON-NLS-1$
        .add(UILayoutConstants.WORKSPACE.DIV_NAVIGATION_EXPAND_KNOB_BG)
        .add("\">"); //$NON-NLS-1$

      ui.add("<div class=\"").add(UICSSCatalog.BUTTON.SMALL_ICON).add("\"></div>"); //$NON-NLS-1$ //$NON-NLS-2$

      ui.add("</div>"); //$NON-NLS-1$

      ui.add("</div>");
    }
    ui.add_cr().add("</div>"); // end workspace div
  }

  /**
   * Returns false when there is no table manager context or no views context, so pages outside
   * tables report a non-tabular view.
   */
  private boolean isTabularView(TableManagerContext tableManagerContext)
  {
    if (tableManagerContext == null)
    {
      return false;
    }
    ViewsContext viewsContext = tableManagerContext.getViewsContext();
    return viewsContext != null && viewsContext.isTabularViewApplied();
  }

  /**
   * Non-null only in the data category with a dataspace selected. Otherwise the JSON field is
   * written as null.
   */
  private String getDataspaceKey(ManagerContext context)
  {
    if (context.getSelectedFunctionalCategory().isData()
      && context.getHesSessionSelection().isDataSpaceSelected())
    {
      return context.getHesSessionSelection().getDataSpaceKey().format();
    }
    return null;
  }

  /**
   * Non-null only in the data category with a dataset selected, returning the dataset reference's
   * string name.
   */
  private String getDatasetRef(ManagerContext context)
  {
    if (context.getSelectedFunctionalCategory().isData()
      && context.getHesSessionSelection().isDataSetSelected())
    {
      return context.getHesSessionSelection().getDataSetReference().getStringName();
    }
    return null;
  }

  /**
   * Prefers the table path from the table manager context. If that context exists but has no
   * table, null is returned without looking at the node path. The session node path is consulted
   * only when there is no table context at all.
   */
  private String getTablePath(TableManagerContext tableManagerContext, ManagerContext context)
  {
    if (context.getSelectedFunctionalCategory().isData())
    {
      if (tableManagerContext != null)
      {
        AdaptationTable table = tableManagerContext.getTable();
        if (table != null)
        {
          return table.getTablePath().format();
        }
      }
      else if (context.getHesSessionSelection().getNodePath() != null)
      {
        return context.getHesSessionSelection().getNodePath().format();
      }
    }
    return null;
  }

  /**
   * Adds an h1 with the accessibility-only CSS class, and only when accessibility mode is active.
   */
  private void addTitleForAccessibility(ManagerContext context, UIBuilder ui)
  {
    if (context.isAccessibilityModeActive())
    {
      ui.add("<h1 class=\"").add(UICSSCatalog.ACCESSIBILITY_ONLY).add("\">").add(UiMessages.get_UILayout_TitleForAccessibility_Workspace()).add("</h1>"); //$NON-NLS-1$ //$NON-NLS-2$
    }
  }

  /**
   * An icon-only button that opens the message box through the user message script. Its label is
   * marked for output without escaping.
   */
  private void addMessageBoxButton(CtbUIToolbar cornerToolbar)
  {
    final UIButtonSpecJSAction displayMessageBoxButton = new UIButtonSpecJSAction(
      ComponentsMessages.get_MessageBox_Button_Display(),
      "EBX_UserMessageManager.showMessageBox();"); //$NON-NLS-1$
    UIButtonSpecBridge.setLabelEscapingDisabled(displayMessageBoxButton);
    displayMessageBoxButton.setId(UILayoutConstants.WORKSPACE.BUTTON_DISPLAY_MESSAGE_BOX);
    displayMessageBoxButton.setButtonIcon(UIButtonIcon.COMMENTS);
    displayMessageBoxButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
    cornerToolbar.addToolToTheLeft(displayMessageBoxButton);
  }

  /**
   * A null link adds nothing. Otherwise the link is converted to a URL and passed to the string
   * overload.
   */
  private void addContextualDoc(
    CtbUIToolbar cornerToolbar, LinkToDocumentation helpURL, UIBuilder ui)
  {
    if (helpURL == null)
    {
      return;
    }
    addContextualDoc(cornerToolbar, LinkToDocumentationBridge.getURL(helpURL, ui), ui);
  }

  /**
   * Builds an icon-only flat button whose script opens the given URL in the documentation popup,
   * with the URL placed between double quotes as given. It reuses the same contextual doc id for
   * every call.
   */
  private void addContextualDoc(CtbUIToolbar cornerToolbar, String helpURL, UIBuilder ui)
  {
    final UIButtonSpecJSAction contextualDocButton = new UIButtonSpecJSAction(
      UiMessages.get_UICommon_Button_ContextSensitiveHelp(),
      "EBX_Doc.launchPopup(\"" //$NON-NLS-1$
      + helpURL
      + "\");"
    ); //$NON-NLS-1$
    contextualDocButton.setId(UILayoutConstants.WORKSPACE.BUTTON_CONTEXTUAL_DOC);
    contextualDocButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
    contextualDocButton.setRelief(UIButtonRelief.FLAT);
    cornerToolbar.addToolToTheLeft(contextualDocButton);
  }

  /**
   * Resolves pages that do not depend on the current home selection, in a fixed priority:
   * directory recovery, license expiry, remote timeout and fatal events, session-out and error
   * states, tool availability, then login. It returns null for a logged-in user in none of these
   * states, so the caller can continue.
   */
  private UIAbstractComponentInWorkspace getBaseComponent(
    ManagerContext context, UIBuilder ui)
  {
    // Checked before everything else, so while the directory implementation is the default recover
    // one, every request shows access denied, even login.
    if (isDirectoryRecovery(ui))
    {
      return new UIAccessDenied();
    }

    StateVertex newState = ui.getNewStateVertex();
    StatePath statePath = newState.getStatePath();
    EventName incomingEventName = ui.getIncomingEvent().getEventName();

    /*
     * An expired license leads to the license expired page.
     */
    boolean isLicenseExpiredPageAuthorizedOrNeeded =
      ((WizardFsmStates.sp_wizard_start.equals(statePath)
        || WizardFsmStates.sp_wizard_licenceKeyUpdate.equals(statePath)))
      || !VM.productLicenseManager.isExpired();

    // Once the product license has expired, only the wizard start and the license key update
    // pages stay reachable; any other state shows the expired-license page.
    if (!isLicenseExpiredPageAuthorizedOrNeeded)
    {
      // For example, an expired license on any ordinary state yields this page, while the same
      // request on the license key update state falls through to the later checks.
      return new UILicenseExpired();
    }
    // Remote timeout and fatal error are matched on the incoming event before any state test, so
    // they win whatever the target state is.
    if (MainEventNames.EventName_remoteTimeOut.equals(incomingEventName))
    {
      return new UITimeOut();
    }
    if (MainEventNames.EventName_remoteFatalError.equals(incomingEventName))
    {
      return new UIFatalError();
    }
    // These states are compared by reference with the MainFsmStates constants.
    if (statePath == MainFsmStates.sp_other_timeout)
    {
      return new UITimeOut();
    }
    if (statePath == MainFsmStates.sp_externalSession_timeout)
    {
      return new UIExternalSessionTimeOut();
    }
    if (statePath == MainFsmStates.sp_fatalError)
    {
      return new UIFatalError();
    }
    if (statePath == MainFsmStates.sp_externalSession_fatalError)
    {
      return new UIExternalSessionFatalError();
    }
    if (statePath == MainFsmStates.sp_accessDenied)
    {
      return new UIAccessDenied();
    }
    if (statePath == MainFsmStates.sp_sessionOutInvalidBrowser)
    {
      return new UIAccessDenied();
    }
    if (statePath == MainFsmStates.sp_sessionOutLoggedOut)
    {
      // On logout, a session running as an MDM component is sent to the redirect page instead of
      // the logout page.
      if (context.isMDMComponent())
      {
        return new UIMDMComponentRedirect();
      }
      return new UILogout();
    }
    if (statePath == MainFsmStates.sp_sessionOutDataSpaceMerged)
    {
      return new UIDataSpaceMergedOrCancelled();
    }
    if (statePath == MainFsmStates.sp_sessionOutRecordDeleted)
    {
      return new UIRecordDeleted();
    }
    if (statePath == MainFsmStates.sp_sessionOutUserBackup)
    {
      return new UIUserBackupSelection();
    }
    if (statePath == MainFsmStates.sp_sessionOutLogin)
    {
      return new UILogin();
    }
    if (statePath == MainFsmStates.sp_sessionOutRemindPassword)
    {
      return new UIPasswordReminder();
    }
    if (statePath == MainFsmStates.sp_sessionOutPasswordReminded)
    {
      return new UIPasswordReminded();
    }

    // Read here but tested only at the end. As a result, the unavailable, change-password,
    // record-unavailable and link-record pages are returned even when no user is logged in.
    boolean isUserLoggedIn = context.isUserLoggedIn();

    // Computed after every session-out state, so login and password reminder pages stay reachable
    // when administration is unavailable.
    boolean isUserInterfaceAvailable = isAdministrationAvailable(newState, ui);

    if (!isUserInterfaceAvailable)
    {
      return new UIUnavailable();
    }
    if (statePath == MainFsmStates.sp_sessionOutChangePassword)
    {
      return new UIChangePassword();
    }
    if (MainFsmStates.sp_record_unavailable.equals(statePath))
    {
      return new UIRecordUnavailable(context, ui);
    }
    if (MainFsmStates.sp_snc_link_record.equals(statePath))
    {
      return new UISncLinkRecordForm();
    }
    /*
     * If no user is logged in, display the login page
     */
    if (!isUserLoggedIn)
    {
      return new UILogin();
    }

    // Null means a logged-in user with no session-level page; getWorkspaceComponent then continues
    // its own chain.
    return null;
  }

  /**
   * True when the directory installed for the repository is the default recover implementation.
   */
  private boolean isDirectoryRecovery(UIBuilder ui)
  {
    return DirectoryHandler.getInstance(ui.getRepository())
      .getDirectoryImplementation() instanceof DirectoryDefaultRecover;
  }

  /**
   * Maps each wizard state to its page. Any other path throws IllegalArgumentException, so callers
   * must first confirm the path is a wizard state, as getWorkspaceComponent does.
   */
  private UIAbstractComponentInWorkspace getWizardComponent(StatePath statePath)
  {
    if (WizardFsmStates.sp_wizard_start.equals(statePath))
    {
      return new UIWizardMainPage();
    }
    if (WizardFsmStates.sp_wizard_licenceAgreement.equals(statePath))
    {
      return new UIWizardLicenseAgreement();
    }
    if (WizardFsmStates.sp_wizard_repository.equals(statePath))
    {
      return new UIWizardRepository();
    }
    if (WizardFsmStates.sp_wizard_directory.equals(statePath))
    {
      return new UIWizardDirectory();
    }
    if (WizardFsmStates.sp_wizard_summary.equals(statePath))
    {
      return new UIWizardSummary();
    }
    if (WizardFsmStates.sp_wizard_install.equals(statePath))
    {
      return new UIWizardProcessing();
    }
    if (WizardFsmStates.sp_wizard_end.equals(statePath))
    {
      return new UIWizardEnd();
    }
    if (WizardFsmStates.sp_wizard_error.equals(statePath))
    {
      return new UIErrorComponentInWorkspace();
    }
    if (WizardFsmStates.sp_wizard_licenceKeyUpdate.equals(statePath))
    {
      return new UIWizardLicenseKeyUpdate();
    }
    if (WizardFsmStates.sp_wizard_licenseUpdate_end.equals(statePath))
    {
      return new UIWizardLicenseKeyUpdateEnd();
    }
    throw new IllegalArgumentException(
      "Incorrect state path " + " [ " + statePath.getPathString() + " ]" + " for wizard");
  }

  /**
   * Picks the component through a long ordered chain in which the first match returns, so moving a
   * check changes which page wins when several conditions hold. For example, a mass-delete wait
   * event with no errors is caught before any validation or comparator state. It returns null only
   * when nothing matches.
   */
  private UIAbstractComponentInWorkspace getWorkspaceComponent(
    ManagerContext context, UIBuilder ui)
  {

    StateVertex newState = ui.getNewStateVertex();
    StatePath statePath = newState.getStatePath();
    EventName incomingEventName = ui.getIncomingEvent().getEventName();
    // Several branches below show a wait page only when validation found no errors; otherwise the
    // matching form page is returned instead.
    ValidationContext validationContext = ui.getValidationContext();
    /*
     * If we come from a wizard fsm StatePath
     */
    if (WizardUtils.isWizardStatePath(ui))
    {
      // Wizard states are resolved before anything else, including the license and login checks in
      // getBaseComponent.
      return getWizardComponent(statePath);
    }

    /*
     * Independent of the current home selection
     */
    UIAbstractComponentInWorkspace baseComponent = getBaseComponent(context, ui);
    // A non-null base component, such as login, timeout or access denied, takes precedence over
    // every later rule.
    if (baseComponent != null)
    {
      return baseComponent;
    }
    if (statePath == MainFsmStates.sp_user_service)
    {
      try
      {
        // Any RuntimeException while getting the controller or creating the component is logged
        // with the request and replaced by an error component, instead of failing the whole
        // response.
        return UIUserServiceExtension.createComponent(
          (UserServiceController) UserServiceControllerUtils.getOrCreateController(ui));
      }
      catch (RuntimeException e)
      {
        VM.log.frontEndError("Cannot display user service", e, ui);
        return new UIErrorComponentInWorkspace();
      }
    }
    /*
     * Displays extension component if the context
     * of a legacy service is available
     */
    if (ServiceUtils.isDisplayingLegacyServiceComponent(context, ui))
    {
      /*
       * The service context is read from a request attribute; it is used only
       * if it exists and has no error.
       */
      ServiceContextImpl servletContext = (ServiceContextImpl)
        ui.getRequest().getAttribute(ServiceContextHelper.ATTRIBUTE_KEY);
      // If the attribute is absent or reports an error, selection moves on to the later checks
      // rather than returning here.
      if (servletContext != null && !servletContext.hasError())
      {
        return new UIServiceExtension();
      }
    }

    /*
     * MDM component
     */
    if (newState.hasAncestor(MainFsmStates.sp_mdmComponent))
    {
      // Accept or reject events lead to the redirect page when there is no interaction, when its
      // state is missing or already accepted or rejected, or when there are no global errors. With
      // global errors on a pending interaction, control reaches UIMDMComponent, so the component
      // page is shown again.
      if (MainEventNames.mdmComponent_accept.equals(incomingEventName)
        || MainEventNames.mdmComponent_reject.equals(incomingEventName))
      {
        SessionInteractionInternal interaction = context.getInteraction();
        if (interaction == null)
        {
          /*
           * No interaction: redirect.
           */
          return new UIMDMComponentRedirect();
        }
        else
        {
          Interaction.State interactionState = interaction.getInteractionState();
          if (interactionState == null
            || interactionState.isAccepted()
            || interactionState.isRejected())
          {
            /*
             * The interaction has already been accepted or rejected.
             */
            return new UIMDMComponentRedirect();
          }
          else if (!validationContext.hasGlobalErrors())
          {
            /*
             * If there are no errors the interaction should be done
             */
            return new UIMDMComponentRedirect();
          }
        }
      }
      // Wait events for accept or reject get their own wait pages; any other event under the MDM
      // component state gets the component itself.
      if (MainEventNames.mdmComponent_accept_wait.equals(incomingEventName))
      {
        return new UIWorkItemAcceptWait();
      }
      else if (MainEventNames.mdmComponent_reject_wait.equals(incomingEventName))
      {
        return new UIWorkItemRejectWait();
      }
      return new UIMDMComponent();
    }

    /*
     * Table import
     */
    if (statePath == MainFsmStates.sp_table_import)
    {
      // The import page requires a selected table. Without one, selection continues down the chain
      // even though the state is the import state.
      if (context.getHesSessionSelection().isTableSelected())
      {
        return new UITableImport();
      }
    }

    /*
     * Version creation.
     */
    if (statePath == MainFsmStates.sp_versionCreation)
    {
      // Only global errors block the snapshot wait page here, whereas most other wait checks below
      // require an error count of zero.
      if (MainEventNames.submitVersionCreationWait.equals(incomingEventName)
        && !validationContext.hasGlobalErrors())
      {
        return new UISnapshotCreationProcessingWait();
      }
      return new UISnapshotCreation();
    }
    /*
     * Table export.
     */
    if (statePath == MainFsmStates.sp_table_export_main)
    {
      if (MainEventNames.table_export_run_wait.equals(incomingEventName)
        && validationContext.getErrorQuantity() == 0)
      {
        // The export run wait page needs its event and no validation errors; otherwise the export
        // menu is shown.
        return new UITableExport_RunWait();
      }
      return new UITableExportMenu();
    }
    if (statePath == MainFsmStates.sp_table_export_result)
    {
      return new UITableExportResult();
    }

    /*
     * Mass delete.
     */
    if (UslMassDelete.table_records_massDelete_wait.equals(incomingEventName)
      && validationContext.getErrorQuantity() == 0)
    {
      // Mass delete is matched on the event alone, with no state check, and the view selection
      // wait below is matched the same way.
      return new UITableMassDeleteWait();
    }

    /*
     * Views.
     */
    if (MainEventNames.views_select_wait.equals(incomingEventName)
      && validationContext.getErrorQuantity() == 0)
    {
      return new UIApplyViewWait();
    }

    if (statePath == MainFsmStates.sp_viewsConfiguration_documentation)
    {
      return new UIViewsConfigurationDocumentation(context);
    }
    if (statePath == MainFsmStates.sp_viewsConfiguration_dimension)
    {
      return new UIViewsConfigurationDimension(context);
    }
    if (statePath == MainFsmStates.sp_viewsConfiguration_advancedProperties)
    {
      // A dimension takes priority over association node configuration, and the mono-table page is
      // the default.
      ViewsConfigurationContext vcContext = context.getViewsConfigurationContext();
      if (vcContext.hasDimension())
      {
        return new UIViewsConfigurationAdvancedPropertiesMultiTable(context);
      }
      if (vcContext.isConfiguringAssociationNodeView())
      {
        return new UISNCViewsConfiguration(context);
      }
      return new UIViewsConfigurationAdvancedPropertiesMonoTable(context);
    }

    if (MainFsmStates.sp_archive_export_selectLocation == statePath)
    {
      if (MainEventNames.archive_export_submitLocation_wait.equals(incomingEventName)
        && validationContext.getErrorQuantity() == 0)
      {
        return new UIDataSpaceExportSubmitLocationWait();
      }
      return new UIDataSpaceArchives_Export_Location();
    }
    if (MainFsmStates.sp_archive_import_selectLocation == statePath)
    {
      return new UIDataSpaceArchives_Import_Location();
    }
    if (MainFsmStates.sp_archive_import_defineChangeSet == statePath)
    {
      if (validationContext.getErrorQuantity() == 0)
      {
        // Both the change set step and the final step return to the location page when any
        // validation error exists.
        return new UIDataSpaceArchives_Import_DefineChangeSet();
      }
      return new UIDataSpaceArchives_Import_Location();
    }
    if (MainFsmStates.sp_archive_import_finalStep == statePath)
    {
      if (validationContext.getErrorQuantity() == 0)
      {
        return new UIDataSpaceImportSubmitLocationWait();
      }
      return new UIDataSpaceArchives_Import_Location();
    }
    /*
     * Validation.
     */

    CfContent instance = context.getCurrentInstance();
    // Validation pages need a current instance; without one this whole block is skipped and the
    // comparator check follows.
    if (instance != null)
    {
      // The permission chooses between wait page and report: with validation enabled for this
      // instance the wait page is returned, otherwise the report page is shown directly.
      boolean isValidateButtonEnable = context.getSessionPermissions()
        .getInstanceActionPermissionForService(ServiceKey.VALIDATION, instance)
        .isEnabled();

      // Each case matches either on the wait event or on the wait state.
      if (UslValidation.validateOrRevalidateTable_Wait.equals(incomingEventName)
        || MainFsmStates.sp_validation_table_wait == statePath)
      {
        if (isValidateButtonEnable)
        {
          return new UITableValidationWait();
        }
        return new UITableValidationReport();
      }
      else if (UslValidation.validateOrRevalidateInstance_Wait.equals(incomingEventName)
        || MainFsmStates.sp_validation_dataset_wait == statePath)
      {
        if (isValidateButtonEnable)
        {
          return new UIDataSetValidationWait();
        }
        // Instances whose schema is a data model schema get the data model report instead of the
        // dataset report.
        if (RepositoryConstants.isDMASchema(instance.getSchema().getSchemaName()))
        {
          return new UIDataModelValidationReport();
        }
        return new UIDataSetValidationReport();
      }
      else if (UslValidation.validateOrRevalidateRecord_Wait.equals(incomingEventName)
        || MainFsmStates.sp_validation_record_wait == statePath)
      {
        if (isValidateButtonEnable)
        {
          return new UIRecordValidationWait();
        }
        return new UIRecordValidationReport();
      }
      else if (statePath == MainFsmStates.sp_validation_dataSet_report)
      {
        if (RepositoryConstants.isDMASchema(instance.getSchema().getSchemaName()))
        {
          return new UIDataModelValidationReport();
        }
        return new UIDataSetValidationReport();
      }
      else if (statePath == MainFsmStates.sp_validation_table_report)
      {
        return new UITableValidationReport();
      }
      else if (statePath == MainFsmStates.sp_validation_record_report)
      {
        return new UIRecordValidationReport();
      }
    }

    if (MainFsmStates.sp_comparator_main.equals(statePath))
    {
      // Starting a merge and choosing the target dataspace for comparison both lead to the generic
      // comparator wait page. The other waits need their event and zero errors; anything else
      // shows the comparator.
      if (UslMerge.start_home_merge.equals(incomingEventName))
      {
        return new UIComparatorWait();
      }
      else if (DataSpacesEventNames.selectTargetDataSpaceForComparison.equals(
        incomingEventName))
      {
        return new UIComparatorWait();
      }
      else if (MainEventNames.comparator_doMerge_wait.equals(incomingEventName)
        && validationContext.getErrorQuantity() == 0)
      {
        return new UIComparatorMergeWait();
      }
      else if (MainEventNames.comparator_doExport_wait.equals(incomingEventName)
        && validationContext.getErrorQuantity() == 0)
      {
        return new UIComparatorExportWait();
      }
      else if (MainEventNames.comparator_doImport_wait.equals(incomingEventName)
        && validationContext.getErrorQuantity() == 0)
      {
        return new UIComparatorImportWait();
      }
      return new UIComparator();
    }

    /*
     * We check the active perspective actions.
     */
    UIAbstractComponentInWorkspace perspectiveActionsComponent = FSMPpv
      .getWorkspaceComponent(context, ui);
    // Perspective actions, then filters, are consulted after all the fixed states above and before
    // mass update and the category workspaces.
    if (perspectiveActionsComponent != null)
    {
      return perspectiveActionsComponent;
    }

    UIAbstractComponentInWorkspace filterComponent = FSMFilters
      .getComponentForFilter(context, ui);
    if (filterComponent != null)
    {
      return filterComponent;
    }
    if (MainFsmStates.sp_table_massUpdate.equals(statePath))
    {
      TableManagerContext tableContext = context.getTableManagerContextForMassUpdate();
      // The applying wait page needs the apply-wait event, no global or node errors, a mass-update
      // table context and pending changes. A missing context or nothing to apply keeps the mass
      // update form.
      if (MainEventNames.table_records_massUpdate_applyWait.equals(incomingEventName)
        && !ui.getValidationContext().hasGlobalErrors()
        && !ui.getValidationContext().hasErrorsOnNode()
        && tableContext != null
        && tableContext.hasChangesToApply())
      {
        return new UITableRowMassUpdate_ApplyingWait();
      }
      return new UITableRowMassUpdate();

    }
    else if (MainFsmStates.sp_table_massUpdate_report.equals(statePath))
    {
      return new UITableRowMassUpdateReport();
    }
    /*
     * Manager functional categories.
     */
    if (context.getSelectedFunctionalCategory().isData())
    {
      // Category workspaces are tried in order. A null from the matching category does not end the
      // search, which continues into dataset creation, the hierarchy link record and the current
      // selection.
      UIAbstractComponentInWorkspace componentInWorkspace = new UIDataWorkspace()
        .getWorkspaceComponent(context, ui);
      if (componentInWorkspace != null)
      {
        return componentInWorkspace;
      }
    }
    if (context.getSelectedFunctionalCategory().isDataServices())
    {
      UIAbstractComponentInWorkspace componentInWorkspace = new UIDataServicesWorkspace()
        .getWorkspaceComponent(context, ui);
      if (componentInWorkspace != null)
      {
        return componentInWorkspace;
      }
    }
    if (context.getSelectedFunctionalCategory().isDataSpaces())
    {
      UIAbstractComponentInWorkspace componentInWorkspace = new UIDataSpaceWorkspace()
        .getWorkspaceComponent(context, ui);
      if (componentInWorkspace != null)
      {
        return componentInWorkspace;
      }
    }
    if (context.getSelectedFunctionalCategory().isModeling())
    {
      UIAbstractComponentInWorkspace componentInWorkspace = new UIModelingWorkspace()
        .getWorkspaceComponent(context, ui);
      if (componentInWorkspace != null)
      {
        return componentInWorkspace;
      }
    }
    if (context.getSelectedFunctionalCategory().isWorkflow())
    {
      UIAbstractComponentInWorkspace component = new UIWorkflowWorkspace()
        .getWorkspaceComponent(context, ui);
      if (component != null)
      {
        return component;
      }
    }
    if (context.getSelectedFunctionalCategory().isAdmin())
    {
      UIAbstractComponentInWorkspace component = new UIAdminWorkspace()
        .getWorkspaceComponent(context, ui);
      if (component != null)
      {
        return component;
      }
    }

    // Each creation step shows its wait variant only for its own wait event with zero errors. A
    // path under the creation root that matches no step falls through to the checks below.
    if (newState.hasAncestor(MainFsmStates.sp_dataSetCreation_root))
    {
      if (MainFsmStates.sp_dataSetCreation_mode.equals(statePath))
      {
        return new UIInstanceCreationMode();
      }
      else if (MainFsmStates.sp_dataSetCreation_schemaPathInModule.equals(
        statePath))
      {
        if (MainEventNames.dataSetCreationSchemaPathInModuleWait.equals(
          incomingEventName)
          && validationContext.getErrorQuantity() == 0)
        {
          return new UIInstanceCreationSchemaPathInModule_Wait();
        }
        else
        {
          return new UIInstanceCreationSchemaPathInModule();
        }
      }
      else if (MainFsmStates.sp_dataSetCreation_schemaURI.equals(statePath))
      {
        if (MainEventNames.dataSetCreationSchemaURIWait.equals(incomingEventName)
          && validationContext.getErrorQuantity() == 0)
        {
          return new UIInstanceCreationSchemaURI_Wait();
        }
        else
        {
          return new UIInstanceCreationSchemaURI();
        }
      }
      else if (MainFsmStates.sp_dataSetCreation_schemaRepository.equals(statePath))
      {
        if (MainEventNames.dataSetCreationSchemaRepositoryWait.equals(
          incomingEventName)
          && validationContext.getErrorQuantity() == 0)
        {
          return new UIInstanceCreationSchemaRepository_Wait();
        }
        else
        {
          return new UIInstanceCreationSchemaRepository();
        }
      }
      else if (MainFsmStates.sp_dataSetCreation_schemaPublication.equals(statePath))
      {
        if (MainEventNames.dataSetCreationSchemaPublicationWait.equals(
          incomingEventName)
          && validationContext.getErrorQuantity() == 0)
        {
          return new UIInstanceCreationSchemaPublication_Wait();
        }
        else
        {
          return new UIInstanceCreationSchemaPublication();
        }
      }
      else if (MainFsmStates.sp_dataSetCreation_finalStep.equals(statePath))
      {
        if (MainEventNames.createNewDataSetWait.equals(incomingEventName)
          && validationContext.getErrorQuantity() == 0)
        {
          return new UIDataSetCreationWait();
        }
        return new UIInstanceCreationFinalStep();
      }
    }

    /*
     * Hierarchy link record
     */
    if (MainFsmStates.sp_hriLinkRecord.equals(ui.getNewStateVertex().getStatePath()))
    {
      return new UIHriLinkRecordForm();
    }
    // Last resort: the component comes from the current selection, or null, which the caller turns
    // into a void workspace.
    return getWorkspaceComponentForCurrentSelection(context, ui);
  }

  /**
   * Table selections give hierarchy node forms or record forms, and node selections give table
   * node or instance node pages. A table selection with no record and no hierarchy form falls
   * through to the node check; null is returned when nothing applies.
   */
  private UIAbstractComponentInWorkspace getWorkspaceComponentForCurrentSelection(
    ManagerContext context,
    UIBuilder ui)
  {
    HesSessionSelection currentSelection = context.getHesSessionSelection();
    /*
     * Table editor.
     */
    if (currentSelection.isTableSelected())
    {
      TableManagerContext tableContext = context.getTableManagerContext();
      if (tableContext == null)
      {
        // A table selection without a table context returns null at once, skipping the node check
        // below.
        return null;
      }
      ViewsContext viewsContext = tableContext.getViewsContext();
      // A hierarchy node form needs both a selected hierarchy node and a record action among the
      // current view actions. A close-wait event then shows the closing wait page instead.
      if (currentSelection.isHriNodeSelected() &&
        viewsContext.getCurrentActions().isRecordAction())
      {
        if (MainEventNames.hierarchy_hriNodeFormCloseWait.equals(ui.getIncomingEvent().getEventName()))
        {
          return new UIHriNodeFormCloseWait();
        }
        return new UIHriNodeForm();
      }
      // Creating or duplicating a hierarchy node opens the node form even when no hierarchy node
      // is selected.
      if (MainEventNames.hierarchy_create.equals(ui.getIncomingEvent().getEventName())
        || MainEventNames.hierarchy_duplicate.equals(ui.getIncomingEvent().getEventName()))
      {
        return new UIHriNodeForm();
      }
      if (currentSelection.isRecordSelectedOrCreatingNew())
      {
        // A selected record node whose schema node is a select node gets the select-node form. Any
        // other record, including one being created, gets the table record form.
        if (currentSelection.isRecordNodeSelected())
        {
          CfNodeHolder node = context.getHesSessionSelection().getSelectedRecordNodeHolder();
          if (node.getTNode().isSelectNode())
          {
            return new UIRecordFormSelectNode();
          }
        }
        return new UITableRecord(context, ui);
      }
    }

    /*
     * Hierarchical node.
     */
    if (context.getHesSessionSelection().isNodeSelected())
    {

      CfNodeHolder currentNode = context.getSelectedNodeOrNull();
      if (currentNode != null)
      {
        // The page type is decided by the selected or starting root node; currentNode is only
        // checked for null.
        if (context.getSelectedOrStartingRootNode().getTNode().isTableNode())
        {
          return new UITableNode();
        }
        else
        {
          return new UIInstanceNode(context, ui);
        }
      }
    }
    return null;
  }

  /**
   * False for the tool-unavailable state; otherwise the answer comes from SessionHelper, using the
   * manager context obtained from ui.
   */
  private boolean isAdministrationAvailable(StateVertex newState, UIBuilder ui)
  {
    if (newState.getStatePath() == MainFsmStates.sp_toolUnavailable)
    {
      return false;
    }
    else
    {
      return SessionHelper
        .isAdministrationManagementAvailable(ManagerContext.getManagerContext(ui));
    }
  }

  /**
   * Null unless a table is selected. In that case it reads the customizer spec from the views
   * context of the table manager context, which may itself be null.
   */
  private TabularViewCustomizationSpec getTabularViewCustomizerSpecOrNull(
    ManagerContext context)
  {
    if (!context.getHesSessionSelection().isTableSelected())
    {
      return null;
    }
    TableManagerContext tmContext = context.getTableManagerContext();
    ViewsContext vContext = tmContext.getViewsContext();
    TabularViewCustomizationSpec customizerSpec = vContext
      .getTabularViewCustomizerSpec();
    return customizerSpec;
  }

  /**
   * Decision order: no workspace header gives false, and popups always give true. A record
   * selection, then a table selection, follows the matching initial-request setting when defined,
   * else the customizer spec, else true. With neither selected, only the dataset hide-title flag
   * counts. For example, a table without request settings or spec gives true.
   */
  private boolean isDisplayingWorkspaceTitleBar(
    UIAbstractComponentInWorkspace component, ManagerContext context)
  {
    if (!component.isDisplayingWorkspaceHeader())
    {
      return false;
    }
    UIHttpManagerComponent initialRequestParameters = context.getInitialRequestParameters();
    if (UIAbstractFormComponentInPopup.class.isInstance(component)
      || UIAbstractComponentInPopup.class.isInstance(component))
    {
      return true;
    }
    HesSessionSelection selection = context.getHesSessionSelection();
    if (selection.isRecordSelected())
    {
      if (UIHttpManagerComponentBridge
        .wcfRecord_isDefined(initialRequestParameters))
      {
        return !UIHttpManagerComponentBridge
          .wcfRecord_isHiddingTitle(initialRequestParameters);
      }
      TabularViewCustomizationSpec customizerSpec = getTabularViewCustomizerSpecOrNull(
        context);
      if (customizerSpec != null)
      {
        return customizerSpec.isDisplayingWorkspaceTitleBar();
      }
    }
    else if (selection.isTableSelected())
    {
      if (UIHttpManagerComponentBridge
        .wcfTable_isDefined(initialRequestParameters))
      {
        return !UIHttpManagerComponentBridge
          .wcfTable_isHiddingTitle(initialRequestParameters);
      }
      TabularViewCustomizationSpec customizerSpec = getTabularViewCustomizerSpecOrNull(
        context);
      if (customizerSpec != null)
      {
        return customizerSpec.isDisplayingWorkspaceTitleBar();
      }
    }
    else
    {
      return !UIHttpManagerComponentBridge
        .wcfDataSet_isHiddingTitle(initialRequestParameters);
    }
    return true;
  }

  /**
   * For a record, the toolbar is hidden only when the initial request hides record services and
   * was itself node-scoped with a record selected. For a table, it is hidden only when a hierarchy
   * is applied and the initial table settings hide all toolbar buttons. Every other case shows the
   * toolbar.
   */
  private boolean isDisplayingWorkspaceToolBar(ManagerContext context)
  {
    HesSessionSelection selection = context.getHesSessionSelection();
    UIHttpManagerComponent initialRequestParameters = context.getInitialRequestParameters();
    if (selection.isRecordSelected())
    {
      boolean isWcfRecord = context.getInitialRequestSessionSelection().isRecordSelected()
        && initialRequestParameters.getScope().isNode();
      if (!UIHttpManagerComponentBridge
        .wcfRecord_isHiddingServices(initialRequestParameters))
      {
        return true;
      }
      return !isWcfRecord;
    }
    if (selection.isTableSelected())
    {
      if (!context.getTableManagerContext().getViewsContext().isHierarchyApplied())
      {
        return true;
      }
      if (UIHttpManagerComponentBridge
        .wcfTable_isDefined(initialRequestParameters))
      {
        return !UIHttpManagerComponentBridge
          .wcfTable_isHiddingAllToolbarButtons(initialRequestParameters);
      }
    }
    return true;
  }

  /**
   * No table manager context means no advanced search pane; otherwise the context decides.
   */
  private boolean isDisplayingWorkspaceAdvancedSearchPane(ManagerContext context)
  {
    TableManagerContext tableContext = context.getTableManagerContext();
    if (tableContext == null)
    {
      return false;
    }
    return tableContext.isDisplayingToolbarFilterPane();
  }

  /**
   * The nesting of manager contexts decides the item kind. In the data category, a context without
   * a parent yields the record label, and a context whose parent has no parent yields the
   * hierarchy node path when a hierarchy is applied. In the workflow category, a context nested
   * one level yields the work item label. Otherwise null is returned.
   */
  private List<String> getAdditionalNavItems(ManagerContext context, UIBuilder ui)
  {
    FunctionalCategory functionalCategory = context.getSelectedFunctionalCategory();
    ManagerContext parentContext = context.getManagerContextInParentSession();
    if (functionalCategory == null)
    {
      return null;
    }


    if (functionalCategory.isData())
    {
      HesSessionSelection selection = context.getHesSessionSelection();

      /*
       * Data set service does not use an additional line.
       */
      if (selection.getSelectedService() != null
        && selection.getSelectedServiceMode() == UsdServiceCallMode.DATA_SET)
      {
        return null;
      }

      if (parentContext == null)
      {
        /*
         * Table
         */
        return getAdditionalNavItemsForRecord(context, ui);
      }
      else if (parentContext.getManagerContextInParentSession() == null)
      {
        /*
         * Hierarchy node
         */
        if (parentContext.isHierarchyApplied())
        {
          return getAdditionalNavItemsForHierarchyNode(context, ui);
        }
      }
    }
    if (functionalCategory.isWorkflow())
    {
      if (parentContext != null
        && parentContext.getManagerContextInParentSession() == null)
      {
        return getAdditionalNavItemsForWorkItem(context, ui);
      }
    }
    return null;
  }

  /**
   * The work item comes from the parent context's workflow context; with no current work item the
   * result is null rather than an empty list.
   */
  private List<String> getAdditionalNavItemsForWorkItem(
    ManagerContext context,
    UIBuilder ui)
  {
    ManagerContext parentContext =
      context.getManagerContextInParentSession();
    WfiWorkItem workItem = parentContext.getWorkflowContext()
      .getCurrentWorkItemOrNull();
    if (workItem == null)
    {
      return null;
    }
    return Collections.singletonList(
      WorkflowDisplayPolicy
        .getInstance(ui.getDisplayPolicy())
        .getWorkItemLabel(workItem));
  }

  /**
   * Creating or duplicating gives the localized generic "new" label. Otherwise the result is the
   * selected record's label from the session display policy, or null when no record is selected.
   */
  private List<String> getAdditionalNavItemsForRecord(
    ManagerContext context, UIBuilder ui)
  {
    if (context.isCreatingRecord() || context.isDuplicatingRecord())
    {
      /*
       * New record: generic label.
       */
      return Collections.singletonList(
        UiMessages.get_UITableEditor_Value_Occurrence_New()
        .formatMessage(ui.getLocale()));
    }
    if (!context.isRecordSelected())
    {
      return null;
    }
    Adaptation record = context.getSelectedRecordAdaptation();
    String recordLabel = DisplayPolicyFactory
      .getPolicyForSession(ui.getSession())
      .getAdaptationLabel(record);
    return Collections.singletonList(recordLabel);
  }

  /**
   * Labels are gathered from the parent context's selected hierarchy node up through its parents,
   * skipping the root. Each label is inserted at index 0, so the list reads top-down; for example,
   * root > A > B with B selected yields [A, B]. Entries are HTML produced by the hierarchy label
   * renderer.
   */
  private List<String> getAdditionalNavItemsForHierarchyNode(
    ManagerContext context, UIBuilder ui)
  {
    if (context.isCreatingRecord() || context.isDuplicatingRecord())
    {
      /*
       * New record: generic label.
       */
      return Collections.singletonList(
        UiMessages.get_UITableEditor_Value_Occurrence_New()
        .formatMessage(ui.getLocale()));
    }
    if (!context.isRecordSelected())
    {
      return null;
    }

    ManagerContext tableContext = context.getManagerContextInParentSession();

    Member currentMember = tableContext.getSelectedHierarchyNode();

    List<String> levelsMegaString = new LinkedList<>();

    /*
     * Labels of the non-root ancestors, from the top down.
     */
    while (currentMember != null)
    {
      if (!currentMember.isRoot())
      {
        // A fresh appender per member keeps each label separate, so getHTML returns only that
        // member's markup.
        UIRichComponentAppenderLocalized appender = new UIRichComponentAppenderLocalized(
          ui.getDisplayPolicy());

        UILabelRendererForHierarchyContextImpl labelContext = new UILabelRendererForHierarchyContextImpl(
          currentMember, ui, appender, true);
        labelContext.setCalledFromNewUI(true);
        UILabelRendererForHierarchyHelper labelHelper = new UILabelRendererForHierarchyHelper(
          currentMember);
        labelHelper.appendLabel(false, labelContext);
        levelsMegaString.add(0, appender.getHTML());
      }

      currentMember = currentMember.getParent();
    }

    return levelsMegaString;
  }

  /**
   * Serializes one dimension level: its label from the display policy, its index plus one as a
   * 1-based level, and its target and recursive flags.
   */
  private JsonObjectBuilder hierarchyDimensionLevelToJSONObject(
    DimensionLevel dimensionLevel, DisplayPolicy policy)
  {
    JsonObjectBuilder json = Json.createObjectBuilder();
    json.add("label", dimensionLevel.getLabel(policy)); //$NON-NLS-1$
    json.add("level", dimensionLevel.getIndex() + 1); //$NON-NLS-1$
    json.add("isTarget", dimensionLevel.isTarget()); //$NON-NLS-1$
    json.add("isRecursive", dimensionLevel.isRecursive()); //$NON-NLS-1$
    return json;
  }
}
