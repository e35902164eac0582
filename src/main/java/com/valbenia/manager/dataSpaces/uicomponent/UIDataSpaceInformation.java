/*
 * Renders the information page of the selected dataspace or snapshot inside a workspace: a form
 * table of its properties, followed, for a dataspace only, by a table of its snapshots.
 * doResponseInWorkspaceContent drives the page: displayHomeInformation writes the property rows
 * through a UIComponentWriter, then addSnapshots gathers rows with
 * getSnapshotsSortedByCreationDate, filters them and writes each through addSnapshotLine directly
 * into the UIBuilder. The public static getMsgMarkedForHistoryPurge chooses one of eight purge
 * messages from the purge bean and the count of history records left. The title, the documentation
 * link and the sections shown all depend on the currently selected home.
 */
package com.valbenia.manager.dataSpaces.uicomponent;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.TextUtils;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.cache.dataspace.DspBridge;
import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.valbenia.cce.cache.dataspace.RtaPurgeHistoryBean;
import com.valbenia.cce.cache.dataspace.RtaStatusBean;
import com.valbenia.d3.D3HomeSpecForSlaveReference;
import com.valbenia.d3.D3Repository;
import com.valbenia.i18n.CoreSchemasMessages;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.VersionKey;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.main.UICommonUtils;
import com.valbenia.manager.core.uicomponent.toolbar.CtbUIToolbarImpl;
import com.valbenia.manager.core.uicomponent.toolbar.UIToolbarHelper;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.manager.core.utils.FormLabelSpecUtils;
import com.valbenia.service.Profile;
import com.valbenia.service.directory.DirectoryHandler;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIComponentWriter;
import com.valbenia.ui.UIFormLabelSpec;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Final workspace component, so none of the overridden hooks below can be changed by a subclass.
 */
public final class UIDataSpaceInformation extends UIAbstractComponentInWorkspace {

  @Override
  protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder builder,
      boolean doEscapeHTML) {
    // The title is built from the currently selected home, so it follows the selection rather than
    // being fixed for the page.
    return FormLabelSpecUtils.getFormLabelSpecForCurrentHome(managerContext, builder, doEscapeHTML);
  }

  @Override
  protected CtbUIToolbarImpl getToolbar(String toolbarId, ManagerContext managerContext,
      UIBuilder builder) {
    return UIToolbarHelper.getDataSpaceWorkspaceToolbar(toolbarId, managerContext, builder);
  }

  @Override
  protected boolean isDisplayingLockedHomeInformation() {
    return true;
  }

  @Override
  protected void doResponseInWorkspaceContent(ManagerContext managerContext, UIBuilder builder) {
    displayHomeInformation(managerContext, builder);

    // Snapshot rows are only listed for a dataspace; for a version
    // getSnapshotsSortedByCreationDate returns null, and addSnapshots would then call isEmpty on
    // that null list.
    if (!managerContext.getSelectedHome().isVersion()) {
      addSnapshots(managerContext, builder);
    }
  }

  private void displayHomeInformation(ManagerContext managerContext, UIBuilder builder) {
    DspDataspace aHome = managerContext.getSelectedHome();
    DisplayPolicyImpl displayPolicy = managerContext.getDisplayPolicy();
    Profile branchOwner = aHome.getOwner();
    Profile branchCreator = aHome.getCreator();

    UIComponentWriter writer = new UIComponentWriterInternal(managerContext, builder);
    // Opens the form table that endTableFormRow closes at the end of the method; every row in
    // between is a matched startFormRow/endFormRow pair.
    writer.startTableFormRow();

    // Id
    writer.startFormRow(new UIFormLabelSpec(UiMessages.get_UIDataSpaceInformations_Cartouche_Id()));
    writer.add(aHome.getKey().getName());
    writer.endFormRow();

    // Description
    final String description = aHome.getDescription(builder.getLocale());
    // The description row appears only when the description in the builder's locale is non-empty;
    // the text is escaped before line breaks become HTML separators, so the separators are not
    // escaped themselves.
    if (!StringUtils.isEmpty(description)) {
      writer.startFormRow(new UIFormLabelSpec(EbxMessages.get__general_Description()));
      writer.add(TextUtils
          .formatWithHtmlLineSeparator(ValueToHTMLEscaping.INNER_HTML.escape(description)));
      writer.endFormRow();
    }

    // Type
    writer.startFormRow(new UIFormLabelSpec(CommonMessages.get_DataSpace_Type()));
    if (aHome.isVersion()) {
      writer.add(CommonMessages.get_DataSpace_TypeSnapshot());
    } else {
      writer.add(CommonMessages.get_DataSpace_TypeDataspace());
    }
    writer.endFormRow();

    // Creation date
    final String creationDate = builder.getDisplayPolicy().formatTypeDate(aHome.getCreationDate());
    final String creationTime = builder.getDisplayPolicy().formatTypeTime(aHome.getCreationDate());

    // Creator
    final DirectoryHandler directory = managerContext.getSession().getDirectory();
    // A missing creator shows a localized placeholder; otherwise the directory's display of the
    // profile is escaped, because it is inserted into the message as text.
    final String creator = (branchCreator == null)
        ? (builder
            .getMessageLocalized(UiMessages.get_UIDataSpaceInformations_Cartouche_CreatorNull()))
        : (ValueToHTMLEscaping.INNER_HTML
            .escape(directory.displayProfile(branchCreator, builder.getLocale())));

    writer.startFormRow(new UIFormLabelSpec(CommonMessages.get__general_CreationDate()));
    writer.add(CommonMessages.get__general_DateTimeAuthor(creationDate, creationTime, creator));
    writer.endFormRow();

    // Reference
    if (aHome.isBranchReference()) {
      writer.startFormRow(
          new UIFormLabelSpec(UiMessages.get_UIDataSpaceInformations_Cartouche_ReferenceDesc()));
      writer.add(CommonMessages.get__general_Yes());
      writer.endFormRow();
    }

    // Status
    writer.startFormRow(new UIFormLabelSpec(UiMessages.get_UIDataSpaceInformations_Cartouche_Status()));
    // An open home shows a plain open status; a closed one shows its termination date and time,
    // plus the profile that set the status when the status bean has one.
    if (aHome.isOpen()) {
      writer.add(UiMessages.get_UIDataSpaceInformations_Cartouche_StatusOpen());
    } else {
      final String closeDate = builder.getDisplayPolicy().formatTypeDate(aHome.getTerminationDate());
      final String closeTime = builder.getDisplayPolicy().formatTypeTime(aHome.getTerminationDate());

      final RtaStatusBean status = aHome.getStatusBean();
      Profile statusProfile = null;
      if (status.getStatusProfile() != null) {
        statusProfile = status.getStatusProfile();
      }

      UserMessage closeDelails;
      // Without a status profile only date and time are shown; with one, the formatted profile is
      // escaped and added as the author.
      if (statusProfile == null) {
        closeDelails = CommonMessages.get__general_DateTime(closeDate, closeTime);
      } else {
        closeDelails = CommonMessages.get__general_DateTimeAuthor(closeDate, closeTime,
            ValueToHTMLEscaping.INNER_HTML.escape(displayPolicy.formatProfile(statusProfile)));
      }

      writer.add(UiMessages.get_UIDataSpaceInformations_Cartouche_StatusClosedDetails(closeDelails));
    }
    writer.endFormRow();

    // History Purge
    if (aHome.isMarkedForHistoryPurge()) {
      final RtaStatusBean status = aHome.getStatusBean();
      final RtaPurgeHistoryBean historyPurgeBean = status.getHistoryPurge();

      final int nbRecordsLeft = DspBridge.getNbHvRecordsAfterMarkingForHistoryPurge(aHome);
      final UserMessageRef msgMarkedForHistoryPurge = getMsgMarkedForHistoryPurge(historyPurgeBean, nbRecordsLeft, builder);
      writer.startFormRow(new UIFormLabelSpec(UiMessages.get_UIDataSpaceInformations_Cartouche_HistoryPurge()));
      writer.addSafeInnerHTML(msgMarkedForHistoryPurge);
      writer.endFormRow();
    }

    // Owner
    writer.startFormRow(new UIFormLabelSpec(UiMessages.get_UIDataSpaceInformations_Cartouche_Owner()));
    writer.addSafeInnerHTML(directory.displayProfile(branchOwner, builder.getLocale()));
    writer.endFormRow();

    // Merge and sort policy rows are written only for a branch; each label gets a documentation
    // pane carrying the policy description.
    if (aHome.isBranch()) {
      UIFormLabelSpec.DocumentationPane documentationPane = new UIFormLabelSpec.DocumentationPane(
          CoreSchemasMessages.get_RtaSchemaDefinition_TableBranch_ChildMergePolicy_Label());
      documentationPane.setDescription(
          CoreSchemasMessages.get_RtaSchemaDefinition_TableBranch_ChildMergePolicy_Description());
      writer.startFormRow(new UIFormLabelSpec(documentationPane,
          CoreSchemasMessages.get_RtaSchemaDefinition_TableBranch_ChildMergePolicy_Label()));
      // The merge policy, like the sort policy below, is read from
      // the selected home.
      if (aHome.isChildMergePolicyEnsureValidation()) {
        writer.add(CoreSchemasMessages
            .get_RtaSchemaDefinition_TableBranch_ChildMergePolicy_Value_EnsureValidation());
      } else {
        writer.add(CoreSchemasMessages
            .get_RtaSchemaDefinition_TableBranch_ChildMergePolicy_Value_None());
      }
      writer.endFormRow();

      documentationPane = new UIFormLabelSpec.DocumentationPane(
          CoreSchemasMessages.get_RtaSchemaDefinition_TableBranch_ChildSortPolicy_Label());
      documentationPane.setDescription(
          CoreSchemasMessages.get_RtaSchemaDefinition_TableBranch_ChildSortPolicy_Description());
      writer.startFormRow(new UIFormLabelSpec(documentationPane,
          CoreSchemasMessages.get_RtaSchemaDefinition_TableBranch_ChildSortPolicy_Label()));
      // The sort policy is shown through its own label rather than a message chosen here.
      writer.add(aHome._getBranchChildrenSortPolicy().getLabel());
      writer.endFormRow();
    }

    writer.endTableFormRow();
  }

  private void addSnapshots(ManagerContext managerContext, UIBuilder builder) {
    // A dedicated branch gets no snapshot section at all, not even the heading.
    if (D3HomeSpecForSlaveReference.isDedicatedBranch(managerContext.getSelectedHomeKey())) {
      return;
    }

    final List<AdaptationHome> currentBranchChildren = getSnapshotsSortedByCreationDate(
        managerContext.getSelectedHome(), builder.getSession());

    // The container and heading are always written once this point is reached, even when there are
    // no snapshots.
    builder.add_cr().add("<div class=\"" + UICSSClasses.CONTAINER_WITH_TEXT + "\">");
    builder.add_cr().add("<h3>");
    builder.add_cr().add(UiMessages.get_UIDataSpaceInformations_Children_Title_Snapshot());
    builder.add_cr().add("</h3>");

    if (currentBranchChildren.isEmpty()) {
      builder.add("<p class=\"").add(UICSSClasses.TEXT.VALUE_ND).add("\">");
      builder.add(UiMessages.get_UIDataSpaceInformations_Snapshot_None());
      builder.add("</p>");
    } else {
      final D3Repository d3Repository = D3Repository.getD3Repository();
      // When the selected branch has a last broadcast version, an extra unlabeled first column is
      // added so that row can be marked.
      final VersionKey lastBroadcastVersion = d3Repository
          .getLastBroadcastVersion(true, (BranchKey) managerContext.getSelectedHome().getKey());
      final boolean hasLastBroadcastVersion = lastBroadcastVersion != null;

      builder.add_cr().add("<table class=\"").add(UICSSClasses.TABLE.ESSENTIAL).add(" ")
          .add(UICSSClasses.TABLE.FULL_WIDTH).add(" ").add(UICSSClasses.TABLE.UNBREAKABLE_SPACES)
          .add("\">");
      builder.add_cr().add("<tr>");
      if (hasLastBroadcastVersion) {
        builder.add_cr().add("<th>");
        builder.add("&nbsp;");
        builder.add_cr().add("</th>");
      }
      builder.add_cr().add("<th>");
      builder.add_cr().add(UiMessages.get_UIDataSpaceInformations_Snapshot_Date());
      builder.add_cr().add("</th>");
      builder.add_cr().add("<th>");
      builder.add_cr().add(UiMessages.get_UIDataSpaceInformations_Snapshot_Label());
      builder.add_cr().add("</th>");
      builder.add_cr().add("<th>");
      builder.add_cr().add(UiMessages.get_UIDataSpaceInformations_Snapshot_Description());
      builder.add_cr().add("</th>");
      builder.add_cr().add("</tr>");

      for (AdaptationHome version : currentBranchChildren) {
        // Closed entries are skipped, and so is an initial version when the selected home is a D3
        // slave branch; if every entry is filtered out, the table keeps only its header row.
        if (!version.isOpen()
            || ((version.isInitialVersion() && d3Repository
                .isD3SlaveBranch(managerContext.getSelectedHome())))) {
          continue;
        }
        // Entries used by validation are left out; the parent added by
        // getSnapshotsSortedByCreationDate passes through the same filters and can appear as a
        // row.
        if (!((DspDataspace)version)._isUsedByValidation()) {
          addSnapshotLine(version, managerContext, builder, hasLastBroadcastVersion,
              version.getKey().equals(lastBroadcastVersion));
        }
      }
      builder.add_cr().add("</table>");
    }
    builder.add_cr().add("</div>");
  }

  /**
   * Returns null for a version; otherwise the parent (unless the home is a reference or technical
   * branch) plus each child that is not an initial version and is expandable for the session. For
   * example, a parent created at 08:00 and children created at 10:00 and 09:00 come back as
   * parent, 09:00, 10:00.
   */
  private List<AdaptationHome> getSnapshotsSortedByCreationDate(DspDataspace home, SessionImpl session) {
    if (home.isVersion()) {
      return null;
    }

    List<AdaptationHome> versionsList = new ArrayList<>();
    if (!home.isBranchReference() && !home.isTechnicalBranch()) {
      // Never add reference parent
      versionsList.add(home.getParent());
    }

    for (DspDataspace version : home.getChildren()) {
      if (version.isInitialVersion()) {
        continue;
      }

      if (!session.getPermissionsManager().isExpandable(version)) {
        continue;
      }

      versionsList.add(version);
    }

    // List.sort is stable, so entries with equal creation dates keep insertion order, which leaves
    // the parent ahead of a child created at the same instant.
    versionsList.sort(Comparator.comparing(AdaptationHome::getCreationDate));

    return versionsList;
  }

  private void addSnapshotLine(final AdaptationHome snapshot, ManagerContext managerContext,
      UIBuilder builder, boolean hasLastBroadcastVersion, boolean isLastBroadcastVersion) {
    // A null snapshot writes nothing, so no partial row is left in the table.
    if (snapshot == null) {
      return;
    }

    String linkToSnapshot = null;
    // Hybrid mode counts only outside a perspective and outside a workflow execution; a link is
    // built only then or when navigation is displayed, otherwise the cells stay plain text.
    final boolean isHybrid = managerContext.isHybrid() && !managerContext.isInPerspective()
        && !managerContext.isInWorkflowExecution();

    if (managerContext.getDisplayContext().isDisplayingNavigation() || isHybrid) {
      linkToSnapshot = builder.getLinkFactory().getLink(snapshot);
    }

    builder.add_cr().add("<tr>");
    // The extra cell is written exactly when the header got the extra column, keeping columns
    // aligned; only the last broadcast snapshot gets the icon span, with its tooltip in the title
    // attribute.
    if (hasLastBroadcastVersion) {
      builder.add("<td style=\"text-align: center;\">");
      if (isLastBroadcastVersion) {
        builder.add("<span");
        builder.addSafeAttribute("title",
            UiMessages.get_UIDataSpaceInformations_Snapshot_LastBroadcastSnapshot());
        builder.addSafeAttribute("class", UICSSConstants.COMPARATOR.STATE.OVERWRITE_DECIDED);
        builder.addSafeAttribute("style",
            "display: inline-block; width: 16px; height: 16px; cursor: help; opacity: 0.5; filter: alpha(opacity=50);");
        builder.add(">");
        builder.add("</span>");
      }
      builder.add("</td>");
    }
    builder.add_cr().add("<td>");
    // Each anchor is opened and closed under the same test, so the tags stay balanced whether or
    // not a link exists.
    if (!StringUtils.isEmpty(linkToSnapshot)) {
      builder.add("<a href=\"").add(linkToSnapshot).add("\">");
    }
    builder.add(builder.getDisplayPolicy().formatTypeDateTime(snapshot.getCreationDate()));
    if (!StringUtils.isEmpty(linkToSnapshot)) {
      builder.add("</a>");
    }
    builder.add("</td>");
    builder.add_cr().add("<td>");
    if (!StringUtils.isEmpty(linkToSnapshot)) {
      builder.add("<a href=\"").add(linkToSnapshot).add("\">");
    }
    // The label, or the name when there is no label, is cut to 100 characters; the description
    // below is cut to 250.
    builder
        .addSafeInnerHTML(UICommonUtils.troncateString(
            managerContext.getDisplayPolicy().getAdaptationHomeLabelOrName(snapshot), 100, false,
            false));
    if (!StringUtils.isEmpty(linkToSnapshot)) {
      builder.add("</a>");
    }
    builder.add("</td>");
    builder.add_cr().add("<td>");
    // A null description writes a non-breaking space so the cell is not left empty; the
    // description is read again for display.
    if (snapshot.getDescription(builder.getLocale()) == null) {
      builder.add("&nbsp;");
    } else {
      builder.addSafeInnerHTML(UICommonUtils.troncateString(
          snapshot.getDescription(builder.getLocale()), 250, false, false));
    }
    builder.add("</td>");
    builder.add_cr().add("</tr>");
  }

  /**
   * Method to get the UserMessage matching to {@link RtaPurgeHistoryBean} informations.
   *
   * <p>This method manages the cases where the bean is not completely filled: the profile and the
   * date time may be null, and a different UserMessage is returned for each combination.
   *
   * <p>If history records remain, the returned message includes their number. The UIBuilder is
   * used for formatting the date and time in current user's locale.
   *
   * @param historyPurgeBean bean holding the purge request profile and date
   * @param nbRecordsLeft number of HV rows remaining for this data space
   * @param builder The builder for UI rendering. Used to get current user's DisplayPolicy
   * @return a user msg depending on the bean parameters
   */
  public static UserMessageRef getMsgMarkedForHistoryPurge(RtaPurgeHistoryBean historyPurgeBean, int nbRecordsLeft,
      UIBuilder builder) {
    final String hvPurgeRequestProfile = historyPurgeBean.getProfile();
    final Date markForHvPurgeDate = historyPurgeBean.getTimestamp();
    // A count of zero or below selects the fully marked messages without a count; a positive count
    // selects the partially marked messages, which include it.
    if (nbRecordsLeft <= 0) {
      if (markForHvPurgeDate == null) {
        if (hvPurgeRequestProfile == null) {
          return AdminMessages.get_Admin_CleanUp_Status_MarkedForHistoryPurge_UnknownProfileAndDate();
        }
        // The profile is stored as a string and parsed with Profile.parse before it is passed to
        // the message.
        return AdminMessages.get_Admin_CleanUp_Status_MarkedForHistoryPurge_UnknownDate(Profile.parse(hvPurgeRequestProfile));
      }
      final String formattedDate = builder.getDisplayPolicy().formatTypeDate(markForHvPurgeDate);
      final String formattedTime = builder.getDisplayPolicy().formatTypeTime(markForHvPurgeDate);

      if (hvPurgeRequestProfile == null) {
        return AdminMessages.get_Admin_CleanUp_Status_MarkedForHistoryPurge_UnknownProfile(formattedDate, formattedTime);
      }
      return AdminMessages.get_Admin_CleanUp_Status_MarkedForHistoryPurge(Profile.parse(hvPurgeRequestProfile), formattedDate, formattedTime);
    }

    // Boxed once and reused as the count argument by all four partially marked messages. Example:
    // 12 records left, a date and no profile gives the unknown-profile message with the formatted
    // date, time and 12.
    final Integer nbRecords = nbRecordsLeft;
    if (markForHvPurgeDate == null) {
      if (hvPurgeRequestProfile == null) {
        return AdminMessages.get_Admin_CleanUp_Status_PartiallyMarkedForHistoryPurge_UnknownProfileAndDate(nbRecords);
      } else {
        return AdminMessages.get_Admin_CleanUp_Status_PartiallyMarkedForHistoryPurge_UnknownDate(Profile.parse(hvPurgeRequestProfile), nbRecords);
      }
    }

    final String formattedDate = builder.getDisplayPolicy().formatTypeDate(markForHvPurgeDate);
    final String formattedTime = builder.getDisplayPolicy().formatTypeTime(markForHvPurgeDate);
    if (hvPurgeRequestProfile == null) {
      return AdminMessages.get_Admin_CleanUp_Status_PartiallyMarkedForHistoryPurge_UnknownProfile(formattedDate, formattedTime, nbRecords);
    }
    return AdminMessages.get_Admin_CleanUp_Status_PartiallyMarkedForHistoryPurge(Profile.parse(hvPurgeRequestProfile), formattedDate, formattedTime, nbRecords);
  }

  @Override
  protected LinkToDocumentation getLinkToDocumentation(
      DocumentationContext documentationContext) {
    // The documentation link depends on the session's selected home key: a snapshot link for a
    // version, the dataspace introduction otherwise.
    if (documentationContext.getSessionSelection().getHomeKey().isVersion()) {
      return LinksToDocumentation.USER_DATASPACE.USERDATASPACE_SNAPSHOT;
    }
    return LinksToDocumentation.USER_DATASPACE.USERDATASPACE_INTRO;
  }

}
