/*
 * Renders the administration navigation tree as nested HTML lists, with entries grouped under
 * administration categories. doResponse fills a map from category to tree lines in two passes. The
 * first pass adds the dataset roots of the dataspaces reserved for administration, and the second
 * adds fixed tool links that depend on session permissions. Categories are then sorted by menu
 * order, and each non-empty category is written as a list item with a heading. Its lines are
 * sorted by label and written recursively through addChildren and addAdminTreeLine. Whether a line
 * is selected or expanded is worked out from the FSM's last dispatched event and its current state
 * path.
 */
package com.valbenia.manager.admin.uicomponent.tree;

import com.onwbp.adaptation.CfContent;
import com.onwbp.base.misc.TextUtils;
import com.onwbp.base.repository.Module;
import com.onwbp.base.repository.ModuleName;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.boot.VM;
import com.onwbp.core.fsm.EventName;
import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.ui.UIBuilder;
import org.apache.commons.text.StringEscapeUtils;
import com.valbenia.addon.AddonActivation;
import com.valbenia.addon.AddonDevelopment;
import com.valbenia.cce.cache.dataset.DstDataset;
import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.i18n.PpvMessages;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.AdministrationHomeSpec;
import com.valbenia.instance.HomeSpec;
import com.valbenia.instance.HomeSpecs;
import com.valbenia.instance.Repository;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.manager.admin.cleanup.FSMCleanUp;
import com.valbenia.manager.admin.fsm.AdminEventNames;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.main.UICommonAdaptationUtils;
import com.valbenia.manager.core.uicomponent.tree.UIInstanceTree;
import com.valbenia.manager.data.uicomponent.UIDataCSSConstants;
import com.valbenia.module.AdministrationCategory;
import com.valbenia.permissions.internal.AcfDatasetPermissions;
import com.valbenia.permissions.internal.AcfPermissionsManager;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormLabelSpec.DocumentationPane;
import com.valbenia.ui.UIFormLabelSpecBridge;
import com.valbenia.ui.perspective.internal.PpvSpecs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tree in admin, grouped by administration category. It is used to choose a
 * link to an administrator dataset or to an administration tool.
 *
 */
public final class UIAdminTree extends UIInstanceTree
{
  /**
   * Fills mapToEnrich in place. Dataset roots from every administration dataspace are first
   * gathered into one list and then grouped by category. A category's list is created the first
   * time one of its datasets is met and is put back after each add. Datasets of unregistered
   * add-on modules are left out. A dataset with an advanced perspective is replaced by the
   * user-interface subtree built for it.
   */
  private void addDatasetsByCategory(final Map<AdministrationCategory, List<UIAdminTreeLine>> mapToEnrich,
                                     final ManagerContext managerContext,
                                     final UIBuilder builder)
  {
    final DisplayPolicyImpl displayPolicy = managerContext.getDisplayPolicy();

    final List<DspDataspace> adminHomes = HomeSpecs.SINGLETON.getHomesReservedForAdministration(
        builder.getSession(), managerContext.getRepository());

    final List<CfContent> adminDataSets = new ArrayList<>();

    for (final DspDataspace adminHome : adminHomes)
    {
      // History branches are skipped only when history is disabled; when history is enabled, their
      // datasets are listed like any others.
      if (RepositoryConstants.isHistoryBranch(adminHome.getKey())
          && VM.getFeaturesActivation().getHistoryActivation().isDisabled())
      {
        continue;
      }

      // Roots are appended in dataspace order; lines are sorted by label later, in addChildren, so
      // the order here does not reach the page.
      final List<CfContent> localDataSets = UICommonAdaptationUtils.getDataSetRoots(adminHome,
          managerContext.getSession(), displayPolicy, true);
      adminDataSets.addAll(localDataSets);
    }

    for (final CfContent aDataSet : adminDataSets)
    {
      if (this.isUnregisteredAddonConfigDataset(aDataSet))
      {
        continue;
      }

      final AdministrationCategory category = this.getAdministrationCategory(aDataSet);

      List<UIAdminTreeLine> listOfCategory = mapToEnrich.get(category);

      // The first dataset of a category creates its list; later datasets of that category reuse
      // the list that is already in the map.
      if (listOfCategory == null)
      {
        listOfCategory = new ArrayList<>();
      }

      UIAdminTreeLine treeLineToAdd = new UIAdminTreeLine(aDataSet);

      // The plain dataset line is replaced by a subtree. That subtree is either the "user
      // interface" group or, when access to the dataset is hidden, only its perspectives node.
      if (PpvSpecs.isAdvancedPerspective(aDataSet))
      {
        treeLineToAdd = this.buildUserInterfaceTree(aDataSet, managerContext, builder);
      }

      listOfCategory.add(treeLineToAdd);
      mapToEnrich.put(category, listOfCategory);
    }
  }

  /**
   * Returns true only when the dataset has a module, that module is an add-on module, and the
   * add-on is not registered in the dataset's repository. A dataset with no module is always kept.
   */
  private boolean isUnregisteredAddonConfigDataset(final CfContent aDataSet)
  {
    final Module datasetModule = aDataSet.getModule();
    if (datasetModule != null)
    {
      final ModuleName moduleName = datasetModule.getModuleName();
      if (moduleName.isAddonModule())
      {
        final Repository repository = aDataSet.getHome().getRepository();
        return !AddonActivation.isRegistered(moduleName.getStringName(), repository);
      }
    }
    return false;
  }

  /**
   * Builds a "user interface" group node with two children: a link to the advanced perspective
   * dataset itself, and a perspectives node that lists the dataset's children with an optional add
   * button. When the session's access to the dataset is hidden, only the perspectives node is
   * returned. In that case the advanced perspective link and the group node never reach the tree.
   */
  private UIAdminTreeLine buildUserInterfaceTree(final CfContent aDataSet,
                                                 final ManagerContext managerContext,
                                                 final UIBuilder builder)
  {

    final UIAdminTreeLine userInterfaceTreeLine = new UIAdminTreeLine(
        new UIFormLabelSpec(CoreMessages.get_DataSet_UiConfiguration_Label()));
    final DstDataset currentTreeSelection = managerContext.getAdaptationTree();
    // The group opens expanded when the dataset selected in the tree is a perspective, so the
    // current selection stays visible; otherwise it is explicitly collapsed.
    if (currentTreeSelection != null && PpvSpecs.isPerspective(currentTreeSelection.getAdaptation()))
    {
      // We select user interface
      userInterfaceTreeLine.setExpanded(true);
    }
    else
    {
      userInterfaceTreeLine.setExpanded(false);
    }

    final UIFormLabelSpec advancedPerspectivesLabel = new UIFormLabelSpec(
        PpvMessages.get_Perspective_Advanced_Label());
    UIFormLabelSpecBridge.setHref(advancedPerspectivesLabel,
        getDataSetLink(aDataSet, managerContext, builder, managerContext.getHesSessionSelection(),
            builder.getLinkFactory()));
    final UIAdminTreeLine advancedPerspectivesLine = new UIAdminTreeLine(advancedPerspectivesLabel);
    // This is a reference comparison: the line is selected only when this exact dataset object is
    // the one currently shown.
    advancedPerspectivesLine.setSelected(
        aDataSet == managerContext.getInstanceValues());
    userInterfaceTreeLine.addChild(advancedPerspectivesLine);

    final DocumentationPane simplifiedPpvDocumentationPane = new DocumentationPane(
        PpvMessages.get_Perspectives_Label());
    simplifiedPpvDocumentationPane.setDescription(PpvMessages.get_Perspectives_Description());
    final UIFormLabelSpec simplifiedPpvLabel = new UIFormLabelSpec(simplifiedPpvDocumentationPane,
        PpvMessages.get_Perspectives_Label());
    final UIAdminTreeLine simplifiedPerspectives = new UIAdminTreeLine(simplifiedPpvLabel);

    final String linkToDataSet = UICommonAdaptationUtils.getLinkToCreateDataSetChild(aDataSet, managerContext,
        builder);

    // The link helper returns "_disable" when creating a child is not offered. The perspectives
    // node then gets no add button, but it is still added to the group.
    if (!"_disable".equals(linkToDataSet))
    {
      final UIButtonSpec addPerspective = new UIButtonSpecLink(PpvMessages.get_Perspectives_New(),
          linkToDataSet);
      addPerspective.setButtonLayout(UIButtonLayout.ICON_ONLY);
      addPerspective.setButtonIcon(UIButtonIcon.ADD);
      addPerspective.setRelief(UIButtonRelief.FLAT);
      simplifiedPerspectives.setActionButton(addPerspective);
    }
    userInterfaceTreeLine.addChild(simplifiedPerspectives);

    // Each child dataset becomes a plain dataset line, which addAdminTreeLine later hands to the
    // inherited addDataSet.
    for (final CfContent child : aDataSet.getChildren())
    {
      simplifiedPerspectives.addChild(new UIAdminTreeLine(child));
    }

    final AcfPermissionsManager permissionManager = managerContext.getPermissionManager();
    final AcfDatasetPermissions datasetPermissions = permissionManager.getDatasetPermissions(aDataSet);
    // When access is hidden, the returned node is the perspectives line, so the tree shows only
    // the child perspectives.
    if (datasetPermissions.access().isHidden())
    {
      return simplifiedPerspectives;
    }

    return userInterfaceTreeLine;
  }

  /**
   * Adds tool links that are not backed by datasets. TECHNICAL and USERS are always put into the
   * map, even with empty lists, which doResponse then skips. REPOSITORY is touched only when
   * repository management is allowed. Each leaf is marked selected when the FSM's last dispatched
   * event is the event that its own link requests.
   */
  private void addAdditionalTreeLinesAndCategories(
      final Map<AdministrationCategory, List<UIAdminTreeLine>> mapToEnrich,
      final ManagerContext managerContext,
      final UIBuilder builder)
  {
    List<UIAdminTreeLine> technicalLines = mapToEnrich.get(AdministrationCategory.TECHNICAL);
    if (technicalLines == null)
    {
      technicalLines = new ArrayList<>();
    }
    if (builder.getSession().getPermissionsImpl()
        .getGlobalActivation_viewSystemInformation().isEnabled())
    {
      final UIFormLabelSpec label = new UIFormLabelSpec(AdminMessages.get_Admin_SystemInformation());
      UIFormLabelSpecBridge.setHref(label,
          builder.getRequestLink(AdminEventNames.viewSystemInformation));
      final UIAdminTreeLine line = new UIAdminTreeLine(label);
      // Event names are compared by reference, so selection depends on the FSM returning the same
      // constant instance.
      line.setSelected(AdminEventNames.viewSystemInformation == builder.getFSM()
          .getLastDispatchedEvent().getEventName());
      technicalLines.add(line);
    }
    if (builder.getSession().getPermissionsImpl()
        .getGlobalActivation_manageModulesAndSchemas().isEnabled())
    {
      final UIFormLabelSpec label = new UIFormLabelSpec(AdminMessages.get_Admin_ModulesAndSchemas());
      UIFormLabelSpecBridge.setHref(label,
          builder.getRequestLink(AdminEventNames.administrate_modulesAndSchemas));
      final UIAdminTreeLine line = new UIAdminTreeLine(label);
      line.setSelected(AdminEventNames.administrate_modulesAndSchemas == builder.getFSM()
          .getLastDispatchedEvent().getEventName());
      technicalLines.add(line);
    }

    // The development tools group appears when either flag is true, and each flag adds its own
    // children. For example, with only the refresh-schemas permission, the group holds the two
    // refresh-schema entries and no documentation-index or messages entries.
    final boolean isDev = VM.dev.isInternalDevelopmentEnvironment()
        || AddonDevelopment.isInternalAddonDevelopmentEnvironment();
    final boolean isRefreshSchemaEnabled = managerContext.getSession().getPermissionsImpl()
        .getGlobalActivation_refreshSchemas().isEnabled();
    if (isDev || isRefreshSchemaEnabled)
    {
      final UIFormLabelSpec devLabel = new UIFormLabelSpec(
          UiMessages.get_Services_Menu_Category_DevTools());
      final UIAdminTreeLine devLine = new UIAdminTreeLine(devLabel);
      // The group is expanded after any of its four refresh events has just been dispatched, so
      // the entry that was used stays visible.
      devLine.setExpanded(this.isCurrentDevelopmentSelection(builder));
      technicalLines.add(devLine);

      if (isDev)
      {
        UIFormLabelSpec label = new UIFormLabelSpec(
            VM.dev.builtInternalInfoMessage("Refresh documentation index"));
        UIFormLabelSpecBridge.setHref(label,
            builder.getRequestLink(AdminEventNames.refreshDocIndex));
        UIAdminTreeLine line = new UIAdminTreeLine(label);
        line.setSelected(AdminEventNames.refreshDocIndex == builder.getFSM().getLastDispatchedEvent()
            .getEventName());
        devLine.addChild(line);
        final UIFormLabelSpec refreshMessagesLabel = new UIFormLabelSpec(
            VM.dev.builtInternalInfoMessage("Refresh messages"));
        UIFormLabelSpecBridge.setHref(refreshMessagesLabel,
            builder.getRequestLink(AdminEventNames.refreshMessages));
        final UIAdminTreeLine refreshMessagesLine = new UIAdminTreeLine(refreshMessagesLabel);
        refreshMessagesLine.setSelected(AdminEventNames.refreshMessages == builder.getFSM()
            .getLastDispatchedEvent().getEventName());
        devLine.addChild(refreshMessagesLine);
      }

      if (isRefreshSchemaEnabled)
      {
        UIFormLabelSpec label = new UIFormLabelSpec(
            UiMessages.get_Services_Menu_Category_DevTools_RefreshSchemaAll());
        UIFormLabelSpecBridge.setHref(label,
            builder.getRequestLink(AdminEventNames.refreshAllSchemas));
        UIAdminTreeLine line = new UIAdminTreeLine(label);
        line.setSelected(AdminEventNames.refreshAllSchemas == builder.getFSM().getLastDispatchedEvent()
            .getEventName());
        devLine.addChild(line);
        label = new UIFormLabelSpec(
            UiMessages.get_Services_Menu_Category_DevTools_RefreshSchemaUpdated());
        UIFormLabelSpecBridge.setHref(label,
            builder.getRequestLink(AdminEventNames.refreshUpdatedSchemas));
        line = new UIAdminTreeLine(label);
        line.setSelected(AdminEventNames.refreshUpdatedSchemas == builder.getFSM()
            .getLastDispatchedEvent().getEventName());
        devLine.addChild(line);
      }
    }
    // TECHNICAL is put back even when no line was added; doResponse skips its empty list.
    mapToEnrich.put(AdministrationCategory.TECHNICAL, technicalLines);

    List<UIAdminTreeLine> usersLines = mapToEnrich.get(AdministrationCategory.USERS);
    if (usersLines == null)
    {
      usersLines = new ArrayList<>();
    }

    // The user sessions line gets a link but no selected state, so it is never highlighted.
    if (managerContext.getSessionPermissions().isUserSessionManagementAllowed())
    {
      final UIFormLabelSpec label = new UIFormLabelSpec(AdminMessages.get_Admin_UserSessions());
      UIFormLabelSpecBridge.setHref(label, builder.getRequestLink(AdminEventNames.manage_userSessions));
      usersLines.add(new UIAdminTreeLine(label));
    }
    mapToEnrich.put(AdministrationCategory.USERS, usersLines);

    if (managerContext.getSessionPermissions().isRepositoryManagementAllowed())
    {
      List<UIAdminTreeLine> repositoryLines = mapToEnrich.get(AdministrationCategory.REPOSITORY);
      if (repositoryLines == null)
      {
        repositoryLines = new ArrayList<>();
      }
      final UIFormLabelSpec cleanupLabel = new UIFormLabelSpec(
          AdminMessages.get_Admin_ActionsMenu_CleanUpTools());
      final UIAdminTreeLine cleanupLine = new UIAdminTreeLine(cleanupLabel);
      cleanupLine.setExpanded(this.isCurrentCleanUpSelection(builder));
      repositoryLines.add(cleanupLine);

      UIFormLabelSpec label = new UIFormLabelSpec(AdminMessages.get_Admin_ActionsMenu_LaunchCleanUp());

      // Title, body and confirm label are formatted in the builder's locale before they are
      // embedded in the script.
      final String title = AdminMessages.get_Admin_ActionsMenu_LaunchCleanUp_Confirm_Warning()
          .formatMessage(builder.getLocale());
      final String body = AdminMessages.get_Admin_ActionsMenu_LaunchCleanUp_Confirm_Question()
          .formatMessage(builder.getLocale());
      final String yes = AdminMessages.get_Admin_ActionsMenu_LaunchCleanUp_Confirm_Yes()
          .formatMessage(builder.getLocale());

      // Builds a javascript: URL that calls ebx_confirm with the localized texts; its yes command
      // navigates to the purge request link. Each value is escaped for an ECMAScript string
      // literal, so quotes in a message cannot end the literal early. The navigation command is
      // escaped as a whole because it is itself nested inside one of these strings.
      final String launchCleanUpJSAction = "javascript:ebx_confirm({question:\""
          + StringEscapeUtils.escapeEcmaScript(title) + "\",message:\""
          + StringEscapeUtils.escapeEcmaScript(body) + "\",jsCommandYes:\""
          + StringEscapeUtils.escapeEcmaScript("window.location.href=\""
          + builder.getRequestLink(FSMCleanUp.EVENTS.cleanUp_launchPurge) + "\";")
          + "\",labelYes:\"" + StringEscapeUtils.escapeEcmaScript(yes) + "\"});";

      // Double quotes are replaced by their HTML quote form so the script can sit inside the href
      // attribute.
      UIFormLabelSpecBridge.setHref(label,
          TextUtils.replaceDoubleQuoteByHtmlQuote(launchCleanUpJSAction));
      UIAdminTreeLine line = new UIAdminTreeLine(label);
      line.setSelected(FSMCleanUp.EVENTS.cleanUp_launchPurge == builder.getFSM()
          .getLastDispatchedEvent().getEventName());
      cleanupLine.addChild(line);

      label = new UIFormLabelSpec(AdminMessages.get_Admin_ActionsMenu_CleanUpObsoleteBlocks());
      UIFormLabelSpecBridge.setHref(label,
          builder.getRequestLink(FSMCleanUp.EVENTS.cleanUp_obsoleteBlocs_prepare));
      line = new UIAdminTreeLine(label);
      // Selection is taken from the state path and not from an event, so the entry stays
      // highlighted across the states of the obsolete-blocks flow.
      line.setSelected(this.isCurrentCleanUpObsoleteBlocsSelection(builder));
      cleanupLine.addChild(line);

      mapToEnrich.put(AdministrationCategory.REPOSITORY, repositoryLines);
    }
  }

  /**
   * Returns true when the clean-up state is the parent, grandparent or great-grandparent of the
   * current state path. It also returns true when the last event was the purge launch. If the
   * grandparent is StatePath.Top, the walk stops there and returns false before the
   * great-grandparent or the last event is checked.
   */
  private boolean isCurrentCleanUpSelection(final UIBuilder builder)
  {
    StatePath statePath = builder.getFSM().getCurrentStatePath().getParent();
    if (FSMCleanUp.STATES.sp_admin_cleanUp == statePath)
    {
      return true;
    }
    statePath = statePath.getParent();
    if (FSMCleanUp.STATES.sp_admin_cleanUp == statePath)
    {
      return true;
    }
    if (StatePath.Top == statePath)
    {
      return false;
    }
    statePath = statePath.getParent();
    if (FSMCleanUp.STATES.sp_admin_cleanUp == statePath)
    {
      return true;
    }
    if (FSMCleanUp.EVENTS.cleanUp_launchPurge == builder.getFSM().getLastDispatchedEvent().getEventName())
    {
      return true;
    }
    return false;
  }

  /**
   * Looks only at the parent and the grandparent of the current state path, one level fewer than
   * isCurrentCleanUpSelection.
   */
  private boolean isCurrentCleanUpObsoleteBlocsSelection(final UIBuilder builder)
  {
    StatePath statePath = builder.getFSM().getCurrentStatePath().getParent();
    if (FSMCleanUp.STATES.sp_admin_cleanUp_obsoleteBlocs == statePath)
    {
      return true;
    }
    statePath = statePath.getParent();
    if (FSMCleanUp.STATES.sp_admin_cleanUp_obsoleteBlocs == statePath)
    {
      return true;
    }
    return false;
  }

  /**
   * True when the last dispatched event is one of the four development refresh events, matching
   * the entries that may appear under the development tools group.
   */
  private boolean isCurrentDevelopmentSelection(final UIBuilder builder)
  {
    final EventName lastEvent = builder.getFSM().getLastDispatchedEvent().getEventName();
    if (AdminEventNames.refreshAllSchemas == lastEvent)
    {
      return true;
    }
    if (AdminEventNames.refreshUpdatedSchemas == lastEvent)
    {
      return true;
    }
    if (AdminEventNames.refreshDocIndex == lastEvent)
    {
      return true;
    }
    if (AdminEventNames.refreshMessages == lastEvent)
    {
      return true;
    }
    return false;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void doResponse(final ManagerContext managerContext, final UIBuilder builder)
  {
    // A HashMap keeps no order, which is why the categories are sorted explicitly below before any
    // output is written.
    final Map<AdministrationCategory, List<UIAdminTreeLine>> adminTreeLinesByCategory = new HashMap<>();
    this.addDatasetsByCategory(adminTreeLinesByCategory, managerContext, builder);
    this.addAdditionalTreeLinesAndCategories(adminTreeLinesByCategory, managerContext, builder);
    final List<AdministrationCategory> categories = new ArrayList<>(
        adminTreeLinesByCategory.keySet());
    // Categories are ordered by getOrderInMenu; for example, a category with order 1 is written
    // before one with order 3.
    Collections.sort(categories, this.getAdaptationCategoryComparator());

    builder.add_cr().add("<ul>");

    for (final AdministrationCategory administrationCategory : categories)
    {
      final List<UIAdminTreeLine> adminDataSetsOfCategory = adminTreeLinesByCategory
          .get(administrationCategory);

      // A category whose list is null or empty is skipped, so no heading is written without
      // entries below it.
      if ((adminDataSetsOfCategory == null) || (adminDataSetsOfCategory.size() == 0))
      {
        continue;
      }

      builder.add("<li");
      // Top-level category items always carry the expanded class, whatever was selected.
      builder.addSafeAttribute("class",
          UIDataCSSConstants.DATA_SELECTOR_ADMIN_CATEGORY + " expanded");
      builder.add(">");

      builder.add("<h3>");

      UIFormLabelSpec categoryLabelSpec;
      // A documentation pane is attached to the heading only when the category has a description;
      // otherwise the heading is a plain label.
      if (administrationCategory.getDescription() != null)
      {
        final DocumentationPane categoryDocumentationPane = new DocumentationPane(
            administrationCategory.getLabel());
        categoryDocumentationPane.setDescription(administrationCategory.getDescription());
        categoryLabelSpec = new UIFormLabelSpec(categoryDocumentationPane,
            administrationCategory.getLabel());
      }
      else
      {
        categoryLabelSpec = new UIFormLabelSpec(administrationCategory.getLabel());
      }
      builder.add(categoryLabelSpec);

      builder.add("</h3>");

      this.addChildren(adminDataSetsOfCategory, managerContext, builder);

      builder.add("</li>");
    }
    builder.add("</ul>");
  }

  /**
   * Sorts the given list in place, so the lists held in the map and in tree lines are reordered.
   * It then writes them as one nested list. Lines with children come back here through
   * addAdminTreeLine, so any depth of nesting is written.
   */
  private void addChildren(final List<UIAdminTreeLine> adminTreeLines,
                           final ManagerContext managerContext,
                           final UIBuilder builder)
  {
    Collections.sort(adminTreeLines,
        this.getComparatorForUIAdminTreeLine(managerContext.getDisplayPolicy()));
    builder.add_cr().add("<ul>");

    for (final UIAdminTreeLine adminTreeLine : adminTreeLines)
    {
      this.addAdminTreeLine(adminTreeLine, managerContext, builder);
    }
    builder.add("</ul>");
  }

  /**
   * <p>
   * This method orders tree lines by label, ignoring case.
   * </p>
   *
   * @param displayPolicy
   *          The display policy used to compute the labels.
   * @return The comparator of the tree lines.
   */
  public final Comparator<UIAdminTreeLine> getComparatorForUIAdminTreeLine(final DisplayPolicyImpl displayPolicy)
  {
    // Labels are computed through the display policy on every comparison. Labels that differ only
    // in case compare equal and, because Collections.sort is stable, keep their insertion order.
    return new Comparator<UIAdminTreeLine>()
    {
      @Override
      public int compare(final UIAdminTreeLine treeLine1, final UIAdminTreeLine treeLine2)
      {
        return treeLine1.getLabel(displayPolicy).compareToIgnoreCase(treeLine2.getLabel(displayPolicy));
      }
    };
  }

  private void addAdminTreeLine(final UIAdminTreeLine adminTreeLine,
                                final ManagerContext managerContext,
                                final UIBuilder builder)
  {
    // Dataset lines are rendered by the inherited addDataSet together with the dataset currently
    // shown. The early return keeps this method from also writing a list item for them.
    if (adminTreeLine.isDataset())
    {
      this.addDataSet(adminTreeLine.getDataset(), managerContext.getInstanceValues(),
          managerContext, builder);
      return;
    }

    builder.add("<li");
    // Non-dataset lines reuse the category CSS class, plus expanded and selected classes when they
    // apply.
    String cssClass = UIDataCSSConstants.DATA_SELECTOR_ADMIN_CATEGORY;

    if (adminTreeLine.isExpanded())
    {
      cssClass += " expanded";
    }
    // A selected line gets two classes: the catalog's selected class, and a class chosen from the
    // session's icon brightness settings for a selected item on the main background.
    if (adminTreeLine.isSelected())
    {
      cssClass += " " + UICSSCatalog.SELECTED;
      cssClass += " "
          + managerContext.getSessionSettings().getErgonomicSettings().getIconsBrightnessSettings()
          .getSelectedItemWithMainBackgroundCSS();
    }
    builder.addSafeAttribute("class", cssClass);
    builder.add(">");
    builder.add("<span>");

    // When present, the action button, such as the add-perspective button, is written in its own
    // span before the label.
    if (adminTreeLine.getActionButton() != null)
    {
      builder.add("<span");
      builder.addSafeAttribute("class",
          UICSSConstants.WORKSPACE.TREE.NODE_ACTIONS + " " + UICSSClasses.SMALL_FORM_BUTTONS);
      builder.add(">");
      builder.addButton(adminTreeLine.getActionButton());
      builder.add("</span>");
    }
    builder.add(adminTreeLine.getLabel());
    builder.add("</span>");

    // Children are written as a nested list inside this item, before the item is closed.
    if (adminTreeLine.haveChildren())
    {
      this.addChildren(adminTreeLine.getChildren(), managerContext, builder);
    }
    builder.add("</li>");
  }

  /**
   * Falls back to OTHER in three cases: the dataspace is not reserved for administration, there is
   * no home spec for its key, or the spec gives no category. Otherwise it returns the category set
   * on the administration home spec.
   */
  private AdministrationCategory getAdministrationCategory(final CfContent aHead)
  {
    if (!HomeSpecs.SINGLETON.isReservedForAdministration(aHead.getHome()))
    {
      return AdministrationCategory.OTHER;
    }
    final HomeSpec homeSpec = HomeSpecs.SINGLETON.getHomeSpec(aHead.getHome().getKey());
    if (homeSpec == null)
    {
      return AdministrationCategory.OTHER;
    }
    final AdministrationCategory administrationCategory = ((AdministrationHomeSpec) homeSpec)
        .getAdministrationCategoryOrNull();
    if (administrationCategory == null)
    {
      return AdministrationCategory.OTHER;
    }
    return administrationCategory;
  }

  /**
   * Compares categories by their menu order in ascending order, so lower values come first in the
   * tree.
   */
  private Comparator<AdministrationCategory> getAdaptationCategoryComparator()
  {
    return new Comparator<AdministrationCategory>()
    {
      @Override
      public int compare(final AdministrationCategory cat1, final AdministrationCategory cat2)
      {
        final Integer order1 = cat1.getOrderInMenu();
        final Integer order2 = cat2.getOrderInMenu();

        return order1.compareTo(order2);
      }
    };
  }
}
