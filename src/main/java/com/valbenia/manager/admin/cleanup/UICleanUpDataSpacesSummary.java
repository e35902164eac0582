/*
 * Renders the second step of the cleanup: a summary of what was selected and what will be done to
 * each item. Selections and the two request flags (delete data, delete history) are read from the
 * CleanUpContext in the administration context. Each non-empty category gets its own HTML table,
 * built by a header call, one row call per item and an end call. The action texts are picked once
 * from the flags and passed to every row; a null text means that action was not requested, so its
 * part of the cell stays empty. The bottom bar lets the user go back to the selection or proceed,
 * with a confirmation.
 */
package com.valbenia.manager.admin.cleanup;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationHomeBridge;
import com.onwbp.adaptation.RepositoryBridge;
import com.onwbp.adaptation.RtaRepositoryAdaptationPaths;
import com.onwbp.base.misc.TextUtils;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.core.utils.FormLabelSpecUtils;
import com.valbenia.mmd.MmdTable;
import com.valbenia.mmd.Mmd_Helper;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

import java.util.Iterator;
import java.util.List;

final class UICleanUpDataSpacesSummary extends UIAbstractFormComponentInWorkspace
{

    @Override
    protected UIFormLabelSpec getTitle(final ManagerContext ctx, final UIBuilder ui, final boolean doHtmlEscape)
    {
        // The title is the localized summary title followed by a space and the localized step
        // label.
        return new UIFormLabelSpec(ui.getMessageLocalized(AdminMessages.get_Admin_CleanUp_Title_Summary()) + " " //$NON-NLS-1$
                                   + ui.getMessageLocalized(AdminMessages.get_Admin_CleanUp_Step2()));
    }

    /**
     * Sections are written in a fixed order (open, closed, deleted, mapped tables), and any empty
     * selection list is skipped entirely.
     */
    @Override
    protected void doResponseInWorkspaceFormContent(final ManagerContext context,
                                                    final UIBuilder ui)
    {

        final CleanUpContext up = context.getAdministrationContext().getCleanUpContext();
        final List<String> openDataSpaces = up.getSelected_openDataSpaces();
        final List<String> closedDataSpaces = up.getSelected_closedDataSpaces();
        final List<String> deletedDatafSpaces = up.getSelected_deletedDataSpaces();
        final List<String> relationalTables = up.getSelected_relationalMappedTables();
        final List<String> historyTables = up.getSelected_historyMappedTables();

        final boolean isDataDeleteRequested = up.isDeleteDataSpace();
        final boolean isHistoryDeleteRequested = up.isDeleteHistory();
        // These stay null unless their flag is set. For example, with only history deletion
        // requested, dataspace rows show just the history text, and mapped-table rows still get
        // their relational or history table text.
        UserMessageRef dataspaceDeletionRequest = null;
        UserMessageRef snapshotDeletionRequest = null;
        UserMessageRef historyDeletionRequest = null;
        UserMessageRef rmTableDeletionRequest = null;
        UserMessageRef hvTableDeletionRequest = null;
        if (isDataDeleteRequested)
        {
            dataspaceDeletionRequest = AdminMessages.get_Admin_CleanUp_Summary_RequestedAction_DataspaceDeletion();
            // The snapshot text is prepared together with the dataspace text; only the
            // closed-dataspaces section uses it.
            snapshotDeletionRequest = AdminMessages.get_Admin_CleanUp_Summary_RequestedAction_SnapshotDeletion();
        }
        if (isHistoryDeleteRequested)
        {
            historyDeletionRequest = AdminMessages.get_Admin_CleanUp_Summary_RequestedAction_HistoryDeletion();
            rmTableDeletionRequest = AdminMessages.get_Admin_CleanUp_Summary_RequestedAction_RelationalTableDeletion();
            hvTableDeletionRequest = AdminMessages.get_Admin_CleanUp_Summary_RequestedAction_HistoryTableDeletion();
        }

        // Open dataspaces
        if (!openDataSpaces.isEmpty())
        {
            // The header opens a div and a table that stay open until buildSummaryChart_end closes
            // them after the rows, so the two calls must stay paired.
            this.buildSummaryChartForDataspaces_header(AdminMessages.get_Admin_CleanUp_Title_OpenDataSpaces(),
                                                       ui);

            Iterator<String> ite = openDataSpaces.iterator();
            while (ite.hasNext())
            {
                final String homeName = ite.next();
                // Open dataspaces are stored as home names. Each name is parsed into a HomeKey for
                // the repository lookup, and parsed again for the row builder, which needs the key
                // for its warning checks.
                final AdaptationHome home = ui.getRepository()
                                              .lookupHome(HomeKey.parse(homeName));
                final UIFormLabelSpec label = FormLabelSpecUtils.getFormLabelSpecForHome(home,
                                                                                         context,
                                                                                         ui);
                this.buildSummaryChart_addDataSpaceLine(label,
                                                        HomeKey.parse(homeName),
                                                        dataspaceDeletionRequest,
                                                        historyDeletionRequest,
                                                        context,
                                                        ui);
            }
            this.buildSummaryChart_end(ui);
        }

        // Closed dataspaces
        if (!closedDataSpaces.isEmpty())
        {
            this.buildSummaryChartForDataspaces_header(AdminMessages.get_Admin_CleanUp_Title_ClosedDataSpaces(),
                                                       ui);

            Iterator<String> ite = closedDataSpaces.iterator();
            while (ite.hasNext())
            {
                final String homeName = ite.next();
                final AdaptationHome home = ui.getRepository()
                                              .lookupHome(HomeKey.parse(homeName));
                // Closed entries that are versions get the snapshot text instead of the dataspace
                // text. When data deletion was not requested, both texts are null and the choice
                // makes no difference.
                UserMessageRef dataDeletionRequest = dataspaceDeletionRequest;
                if (home.isVersion())
                {
                    dataDeletionRequest = snapshotDeletionRequest;
                }
                final UIFormLabelSpec label = FormLabelSpecUtils.getFormLabelSpecForHome(home,
                                                                                         context,
                                                                                         ui);
                this.buildSummaryChart_addDataSpaceLine(label,
                                                        HomeKey.parse(homeName),
                                                        dataDeletionRequest,
                                                        historyDeletionRequest,
                                                        context,
                                                        ui);
            }
            this.buildSummaryChart_end(ui);
        }

        // Deleted dataspaces
        if (!deletedDatafSpaces.isEmpty())
        {
            this.buildSummaryChartForDataspaces_header(AdminMessages.get_Admin_CleanUp_Title_DeletedDataSpaces(),
                                                       ui);

            Iterator<String> ite = deletedDatafSpaces.iterator();
            while (ite.hasNext())
            {
                final String deletedHomePK = ite.next();
                // Deleted dataspaces are stored as primary keys of deleted-home records, not as
                // home names. The label and the HomeKey are both derived from that record.
                final Adaptation homeRecord = RepositoryBridge.getDeletedHomeAdapatation(ui.getRepository(),
                                                                                         deletedHomePK);
                final HomeKey homeKey = HomeKey.parse(homeRecord.getString(RtaRepositoryAdaptationPaths._deletedHomes_homeKeyPath));
                final UIFormLabelSpec label = FormLabelSpecUtils.getFormLabelSpecForPurgedDataSpace(homeRecord,
                                                                                                    context,
                                                                                                    ui);
                this.buildSummaryChart_addDataSpaceLine(label,
                                                        homeKey,
                                                        dataspaceDeletionRequest,
                                                        historyDeletionRequest,
                                                        context,
                                                        ui);
            }
            this.buildSummaryChart_end(ui);
        }

        // Mapped tables
        if (!relationalTables.isEmpty() || !historyTables.isEmpty())
        {
            // One table covers both relational and history mapped tables. It is shown if either
            // list has entries, and relational rows come first.
            this.buildSummaryChartForTables_header(AdminMessages.get_Admin_CleanUp_Title_MappedTables(),
                                                   ui);

            Iterator<String> ite = relationalTables.iterator();
            while (ite.hasNext())
            {
                final String tableId = ite.next();
                // Table ids are kept as strings and parsed as ints, so a non-numeric id throws
                // NumberFormatException.
                final MmdTable table = Mmd_Helper.getTable(Integer.parseInt(tableId),
                                                           ui.getRepository());
                final UIFormLabelSpec label = FormLabelSpecUtils.getFormLabelSpecForMappedTable(table,
                                                                                                false);
                // A relational-table row is written only when a label was produced for the table.
                if (label != null)
                {
                    this.buildSummaryChart_addMappedTableLine(label,
                                                              rmTableDeletionRequest,
                                                              context,
                                                              ui);
                }
            }
            // History tables
            ite = historyTables.iterator();
            while (ite.hasNext())
            {
                final String tableId = ite.next();
                final MmdTable table = Mmd_Helper.getTable(Integer.parseInt(tableId),
                                                           ui.getRepository());
                // Passing true asks for the history-table form of the label, which the history
                // rows pair with the history-table deletion text.
                final UIFormLabelSpec label = FormLabelSpecUtils.getFormLabelSpecForMappedTable(table,
                                                                                                true);
                this.buildSummaryChart_addMappedTableLine(label,
                                                          hvTableDeletionRequest,
                                                          context,
                                                          ui);
            }
            this.buildSummaryChart_end(ui);
        }
    }

    private void buildSummaryChartForDataspaces_header(final UserMessageRef chartName,
                                                       final UIBuilder ui)
    {
        // Dataspace charts label their first column as dataspace.
        this.buildSummaryChart_header_core(chartName, ui, true);
    }

    private void buildSummaryChartForTables_header(final UserMessageRef chartName,
                                                   final UIBuilder ui)
    {
        // Table charts label their first column as table.
        this.buildSummaryChart_header_core(chartName, ui, false);
    }

    /**
     * Writes the opening of a section: a text container div, an intro paragraph, the section title
     * as h3, and a two-column table whose header row holds the category and the requested action.
     * The div and table are left open for the rows.
     */
    private void buildSummaryChart_header_core(final UserMessageRef chartName,
                                               final UIBuilder ui,
                                               final boolean isForDataSpaces)
    {
        UserMessageRef category;
        if (isForDataSpaces)
        {
            category = AdminMessages.get_Admin_CleanUp_Summary_DataSpace();
        }
        else
        {
            category = AdminMessages.get_Admin_CleanUp_Summary_Table();
        }
        ui.add_cr()
          .add("<div class=\"") //$NON-NLS-1$
          .add(UICSSClasses.CONTAINER_WITH_TEXT)
          .add("\">"); //$NON-NLS-1$
        ui.add_cr()
          .add("<p>"); //$NON-NLS-1$
        ui.add(AdminMessages.get_Admin_CleanUp_Summary_Check());
        ui.add_cr()
          .add("</p>"); //$NON-NLS-1$
        ui.add("<h3>") //$NON-NLS-1$
          .add(chartName)
          .add("</h3>"); //$NON-NLS-1$
        ui.add(
               "<table class=\"" + UICSSClasses.TABLE.ESSENTIAL + " " + UICSSClasses.TABLE.VERT_ALIGN_TOP + " " + UICSSClasses.TABLE.FULL_WIDTH + "\">");  //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
        ui.add("<tr>");  //$NON-NLS-1$
        ui.add("<th>") //$NON-NLS-1$
          .add(category)
          .add("</th>"); //$NON-NLS-1$
        ui.add("<th>") //$NON-NLS-1$
          .add(AdminMessages.get_Admin_CleanUp_Summary_RequestedAction())
          .add("</th>"); //$NON-NLS-1$
        ui.add("</tr>");  //$NON-NLS-1$
    }

    /**
     * Closes, in reverse order, the table and div opened by buildSummaryChart_header_core.
     */
    private void buildSummaryChart_end(final UIBuilder ui)
    {
        ui.add_cr()
          .add("</table>"); //$NON-NLS-1$
        ui.add_cr()
          .add("</div>"); //$NON-NLS-1$
    }

    /**
     * The parameter receives either the relational-table or the history-table deletion text,
     * depending on the caller. When it is null, the action cell is written empty.
     */
    private void buildSummaryChart_addMappedTableLine(final UIFormLabelSpec label,
                                                      final UserMessageRef historyDeletionRequest,
                                                      final ManagerContext ctx,
                                                      final UIBuilder ui)
    {

        ui.add("<tr>"); //$NON-NLS-1$
        ui.add("<td>") //$NON-NLS-1$
          .add(label)
          .add("</td>"); //$NON-NLS-1$
        // Operations in this table
        ui.add("<td>"); //$NON-NLS-1$
        if (historyDeletionRequest != null)
        {
            ui.add(historyDeletionRequest);
        }
        ui.add("</td>"); //$NON-NLS-1$
        ui.add("</tr>"); //$NON-NLS-1$
    }

    /**
     * Writes one row: a label cell, then an action cell. The action cell holds the data-deletion
     * text, a line separator only when both texts are present, and then the history text with an
     * optional italic warning.
     */
    private void buildSummaryChart_addDataSpaceLine(final UIFormLabelSpec label,
                                                    final HomeKey homeKey,
                                                    final UserMessageRef dataDeletionRequest,
                                                    final UserMessageRef historyDeletionRequest,
                                                    final ManagerContext ctx,
                                                    final UIBuilder ui)
    {

        final Repository rep = ui.getRepository();

        ui.add("<tr>");  //$NON-NLS-1$
        ui.add("<td>") //$NON-NLS-1$
          .add(label)
          .add("</td>"); //$NON-NLS-1$
        // Operations in this dataspace
        ui.add("<td>"); //$NON-NLS-1$
        if (dataDeletionRequest != null)
        {
            ui.add(dataDeletionRequest);
        }
        if ((dataDeletionRequest != null) && (historyDeletionRequest != null))
        {
            ui.add(TextUtils.HTML_LINE_SEPARATOR);
        }
        if (historyDeletionRequest != null)
        {
            ui.add(historyDeletionRequest);
            // The warning check depends on the mode stored in the context, not on which section
            // the row belongs to. In deleted-dataspaces mode no warning is computed and the home
            // is never looked up.
            final boolean isDeletedDataSpacesMode = ctx.getAdministrationContext()
                                                       .getCleanUpContext()
                                                       .getCleanUpMode()
                                                       .isDeletedDataSpaces();
            if (!isDeletedDataSpacesMode)
            {
                // Only one warning is shown, checked in order: snapshots have no history, then the
                // dataspace has no history, then history fully marked for purge. For example, a
                // non-version home with history that is marked for purge with 0 remaining history
                // records gets the third warning, while one with 5 remaining gets none.
                UserMessageRef warning = null;
                final AdaptationHome home = rep.lookupHome(homeKey);
                if (home.isVersion())
                {
                    warning = AdminMessages.get_Admin_CleanUp_Summary_RequestedAction_Warning_SnapshotsHaveNoHistory();
                }
                else if (!AdaptationHomeBridge.hasHistory(home))
                {
                    warning = AdminMessages.get_Admin_CleanUp_Summary_RequestedAction_Warning_DataspaceHasNoHistory();
                }
                else
                {
                    if (home.isMarkedForHistoryPurge())
                    {
                        if (AdaptationHomeBridge.getNbHvRecordsAfterMarkingForHistoryPurge(home) <= 0)
                        {
                            warning = AdminMessages.get_Admin_CleanUp_Summary_RequestedAction_Warning_IsFullyMarkedForHistoryPurge();
                        }
                    }
                }
                if (warning != null)
                {
                    // The warning follows the history text after a space, in italics.
                    ui.add(" ").add("<i>").add(warning).add("</i>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                }
            }
        }
        ui.add("</td>");  //$NON-NLS-1$
        ui.add("</tr>");  //$NON-NLS-1$
    }

    /**
     * The back button submits cleanUp_changeSelection. The forward button submits cleanUp_wait, is
     * the default button, and asks for confirmation first. Its confirmation message joins the
     * warning and the question with a literal backslash-n, like the toolbar's launch script.
     */
    @Override
    protected UIFormBottomBarSpec getFormBottomBarSpec(final ManagerContext ctx,
                                                       final UIBuilder ui)
    {
        final UIButtonSpecSubmit changeSelectionButton = UIButtonSpecBridge.newUIButtonSpecSubmit(AdminMessages.get_Admin_CleanUp_Button_ChangeSelecton(),
                                                                                                  FSMCleanUp.EVENTS.cleanUp_changeSelection);
        final UIButtonSpecSubmit deleteHistoryButton = UIButtonSpecBridge.newUIButtonSpecSubmit(AdminMessages.get_Admin_CleanUp_Button_Proceed(),
                                                                                                FSMCleanUp.EVENTS.cleanUp_wait);
        deleteHistoryButton.setDefaultButton(true);

        deleteHistoryButton.setConfirmationMessage(AdminMessages.get_Admin_CleanUp_DeleteForCleanUp_Confirm(AdminMessages.get_Admin_CleanUp_DeleteForCleanUp_Confirm_Warning(),
                                                                                                            "\\n", //$NON-NLS-1$
                                                                                                            AdminMessages.get_Admin_CleanUp_DeleteForCleanUp_Confirm_Question()));

        final UIFormBottomBarSpec bar = new UIFormBottomBarSpec();
        bar.addActionBack(changeSelectionButton, true);
        bar.addActionForward(deleteHistoryButton, true);
        return bar;
    }

}
