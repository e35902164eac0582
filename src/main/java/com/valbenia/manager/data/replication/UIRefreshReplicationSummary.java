/*
 * Renders the review step between selection and refresh. The title joins the summary title with
 * the step-two label, and the body lists the units stored in the refresh context with their tables
 * and no checkboxes. The bottom bar offers going back to change the selection, or proceeding after
 * a confirmation.
 */
package com.valbenia.manager.data.replication;

import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.CfContent;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.selector.HesSessionSelection;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

import java.util.List;

/**
 * Specific component for the "summary" view (displays the summary of the replication units to refresh).
 * 
 */
public final class UIRefreshReplicationSummary extends UIAbstractFormComponentInWorkspace {

  @Override
  protected UIFormLabelSpec getTitle(final ManagerContext managerContext, final UIBuilder builder,
    final boolean doEscapeHTML) {
    String pageTitle = builder.getMessageLocalized(UiMessages.get_UIRefreshReplication_Title_Summary());
    pageTitle +=
      " " + builder.getMessageLocalized(UiMessages.get_UIRefreshReplication_Steps_Step2());
    return new UIFormLabelSpec(pageTitle);
  }

  @Override
  protected void doResponseInWorkspaceFormContent(final ManagerContext managerContext,
    final UIBuilder builder) {

    // The units shown are those stored earlier by the selection rule, not recomputed from the data
    // set.
    final RefreshReplicationContext refreshReplicationContext =
      managerContext.getRefreshReplicationContext();
    final HesSessionSelection hesSessionSelection = managerContext.getHesSessionSelection();
    final CfContent dataSet =
      AdaptationBridge.toCfContent(hesSessionSelection.getSelectedDataSet());

    // List of selected replication units thanks to the context holder.
    final List<String> replications = refreshReplicationContext.getSelectedReplicationUnits();

    // An empty selection leaves the form body blank while the title and buttons still render.
    if (replications.isEmpty()) {
      return;
    }

    // Passing false turns off the checkboxes; buildChart sorts this list in place, so the stored
    // selection ends up in name order.
    refreshReplicationContext.buildChart(replications, dataSet, false, refreshReplicationContext,
      builder);
  }

  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(final ManagerContext managerContext,
    final UIBuilder builder) {
    
    // Back to selection view.
    final UIButtonSpecSubmit cancelButton =
      UIButtonSpecBridge.newUIButtonSpecSubmit(
        UiMessages.get_UIRefreshReplication_Button_ChangeSelection(),
        FSMReplication.EVENTS.refreshReplicationUnit_changeSelection);

    // Proceed to "wait" view.
    final UIButtonSpecSubmit executeButton =
      UIButtonSpecBridge.newUIButtonSpecSubmit(
        UiMessages.get_UIRefreshReplication_Button_Proceed(),
        FSMReplication.EVENTS.refreshReplicationUnit_wait);
    executeButton.setDefaultButton(true);
    // Proceed is the default button for Enter and asks for confirmation before sending the wait
    // event.
    executeButton.setConfirmationMessage(UiMessages.get_UIRefreshReplication_Confirm_Question());

    final UIFormBottomBarSpec bar = new UIFormBottomBarSpec();
    // Change selection is the back action and sends the changeSelection event.
    bar.addActionBack(cancelButton, true);
    bar.addActionForward(executeButton, true);

    return bar;
  }
}
