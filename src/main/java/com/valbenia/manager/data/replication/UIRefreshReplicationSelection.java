package com.valbenia.manager.data.replication;

import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.CfContent;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.selector.HesSessionSelection;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.service.extensions.ReplicationUnitBridge;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

import java.util.List;

/**
 * Specific component for the "selection" view (allowing to select the replication units to refresh).
 * 
 */
public final class UIRefreshReplicationSelection extends UIAbstractFormComponentInWorkspace {

  @Override
  protected UIFormLabelSpec getTitle(final ManagerContext managerContext, final UIBuilder builder,
    final boolean doEscapeHTML) {
    // The title adds the step-1 label to the selection title.
    String pageTitle = builder.getMessageLocalized(UiMessages.get_UIRefreshReplication_Title_Selection());
    pageTitle +=
      " " + builder.getMessageLocalized(UiMessages.get_UIRefreshReplication_Steps_Step1());
    return new UIFormLabelSpec(pageTitle);
  }

  @Override
  protected void doResponseInWorkspaceFormContent(final ManagerContext managerContext,
    final UIBuilder builder) {

    // The candidate units come from the selected data set, while the context supplies only which
    // boxes start checked.
    final RefreshReplicationContext refreshReplicationContext =
      managerContext.getRefreshReplicationContext();
    final HesSessionSelection hesSessionSelection = managerContext.getHesSessionSelection();
    final CfContent dataSet =
      AdaptationBridge.toCfContent(hesSessionSelection.getSelectedDataSet());

    // List of replication units that can be selected for refresh on demand.
    final List<String> replications =
      ReplicationUnitBridge.getReplicationUnitNamesForRefreshOnDemand(dataSet);

    // With no refreshable unit, the form is left empty and no table is drawn.
    if (replications.isEmpty()) {
      return;
    }

    refreshReplicationContext.buildChart(replications, dataSet, true, refreshReplicationContext,
      builder);
  }

  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(final ManagerContext managerContext,
    final UIBuilder builder) {

    // The 'Cancel' button
    final UIButtonSpecSubmit cancelButton =
      UIButtonSpecBridge.newUIButtonSpecSubmit(
        UiMessages.get_UIRefreshReplication_Button_Cancel(),
        FSMReplication.EVENTS.refreshReplicationUnit_cancel);

    // The 'Refresh' button
    final UIButtonSpecSubmit executeButton =
      UIButtonSpecBridge.newUIButtonSpecSubmit(
        UiMessages.get_UIRefreshReplication_Button_Refresh(),
        FSMReplication.EVENTS.refreshReplicationUnit_submit);
    // Button is the default one (ie. will be called by default when pressing enter).
    executeButton.setDefaultButton(true);

    // Cancel goes to the cancel event, which resets the selection; Refresh submits the checked
    // boxes to the select rule.
    final UIFormBottomBarSpec bar = new UIFormBottomBarSpec();
    // The 'Cancel' button is a back action while the 'Refresh' button is a forward action.
    bar.addActionBack(cancelButton, true);
    bar.addActionForward(executeButton, true);

    return bar;
  }
}
