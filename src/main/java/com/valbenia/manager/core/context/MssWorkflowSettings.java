package com.valbenia.manager.core.context;

import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.CfContent;
import com.valbenia.workflow.WorkflowMode;
import com.valbenia.workflow.impl.execution.WfiProcessPublication;

import java.util.HashMap;
import java.util.Map;

/**
 * The Class MssWorkflowSettings.
 */
public final class MssWorkflowSettings
{

  /** The manager session settings. */
  private final MssManagerSessionSettings sessionSettings;

  /** The workflow data set settings. */
  private MssDataSetSettings workflowDataSetSettings;

  /** The last applied incoming mode. */
  private WorkflowMode lastAppliedIncomingMode;

  /** The last applied monitoring active workflows mode. */
  private WorkflowMode lastAppliedMonitoringActiveWorkflowsMode;

  /** The last applied monitoring work item mode. */
  private WorkflowMode lastAppliedMonitoringWorkItemMode;

  /** The state of the workflow View, keyed by the primary key of the main process publication : either
   * showing hidden task or not. */
  private final Map<String, Boolean> workflowPublicationShowingHiddenTasks = new HashMap<String, Boolean>();

  // //// Constructor

  /**
   * Instantiates a new mss workflow settings.
   *
   * @param sessionSettings
   *          the manager session settings
   */
  public MssWorkflowSettings(final MssManagerSessionSettings sessionSettings)
  {
    this.sessionSettings = sessionSettings;
  }

  // //// Getters / Setters

  /**
   * Gets the manager session settings.
   *
   * @return the manager session settings
   */
  public MssManagerSessionSettings getManagerSessionSettings()
  {
    return sessionSettings;
  }

  /**
   * getter.
   *
   * @return the last applied incoming mode
   */
  public final WorkflowMode getLastAppliedIncomingMode()
  {
    return lastAppliedIncomingMode;
  }

  /**
   * setter.
   *
   * @param lastAppliedIncomingMode
   *          the last applied incoming mode
   */
  public final void setLastAppliedIncomingMode(final WorkflowMode lastAppliedIncomingMode)
  {
    // Modes of the wrong kind are ignored silently and the previous value is kept; a null argument
    // throws a NullPointerException.
    if (!lastAppliedIncomingMode.isIncomingMode())
    {
      return;
    }

    this.lastAppliedIncomingMode = lastAppliedIncomingMode;
  }

  /**
   * getter.
   *
   * @return the last applied monitoring active workflows mode
   */
  public final WorkflowMode getLastAppliedMonitoringActiveWorkflowsMode()
  {
    return lastAppliedMonitoringActiveWorkflowsMode;
  }

  /**
   * setter.
   *
   * @param lastAppliedMonitoringActiveWorkflowsMode
   *          the last applied monitoring active workflows mode
   */
  public final void setLastAppliedMonitoringActiveWorkflowsMode(
      final WorkflowMode lastAppliedMonitoringActiveWorkflowsMode)
  {
    // Only monitored-workflow modes are kept; any other mode leaves the stored value unchanged.
    if (!lastAppliedMonitoringActiveWorkflowsMode.isMonitoredWorkflowMode())
    {
      return;
    }

    this.lastAppliedMonitoringActiveWorkflowsMode = lastAppliedMonitoringActiveWorkflowsMode;
  }

  /**
   * getter.
   *
   * @return the last applied monitoring work item mode
   */
  public final WorkflowMode getLastAppliedMonitoringWorkItemMode()
  {
    return lastAppliedMonitoringWorkItemMode;
  }

  /**
   * setter.
   *
   * @param lastAppliedMonitoringWorkItemMode
   *          the last applied monitoring work item mode
   */
  public final void setLastAppliedMonitoringWorkItemMode(final WorkflowMode lastAppliedMonitoringWorkItemMode)
  {
    // Only monitored-work-item modes are kept; any other mode leaves the stored value unchanged.
    if (!lastAppliedMonitoringWorkItemMode.isMonitoredWorkItemMode())
    {
      return;
    }

    this.lastAppliedMonitoringWorkItemMode = lastAppliedMonitoringWorkItemMode;
  }

  /**
   * create if necessary and get the workflow data set settings.
   *
   * @param dataSet
   *          the dataset content of the workflow
   * @return the workflow data set settings
   */
  public final MssDataSetSettings getWorkflowDataSetSettings(final CfContent dataSet)
  {
    // Created lazily on first use and then reused; later calls ignore dataSet, so a different
    // dataset still gets the first settings until resetSettings clears them.
    if (workflowDataSetSettings == null)
    {
      workflowDataSetSettings = new MssDataSetSettings(AdaptationBridge.toCfContent(dataSet), sessionSettings);
    }
    return workflowDataSetSettings;
  }

  /**
   * Reset settings.
   */
  public final void resetSettings()
  {
    // The map of hidden-task states is not cleared here, so those choices survive a reset.
    this.workflowDataSetSettings = null;
    this.lastAppliedIncomingMode = null;
    this.lastAppliedMonitoringActiveWorkflowsMode = null;
    this.lastAppliedMonitoringWorkItemMode = null;
  }

  /**
   * Reset all table columns widths to default value.
   */
  protected final void resetAllTableColumnWidths()
  {
    if (this.workflowDataSetSettings != null)
    {
      this.workflowDataSetSettings.resetAllTableColumnWidths();
    }
  }

  /**
   * get the workflowView state.
   *
   * @param processPublication
   *          is a process publication of a mainProcess. If a non main process publication is
   *          given, then its main process publication is used.
   * @return the workflowView state of the workflow
   */
  public final Boolean getWorkflowPublicationShowingHiddenTasks(final WfiProcessPublication processPublication)
  {
    // Keyed by the formatted primary key of the main process publication, so all sub-process
    // publications share their main process's state; null means no state was ever set.
    final String mainProcessPublicationPrimaryKey = processPublication.getMainProcessPublication().getPrimaryKey().format();
    return workflowPublicationShowingHiddenTasks.get(mainProcessPublicationPrimaryKey);
  }

  /**
   * set the workflowView state.
   *
   * @param processPublication
   *          is a process publication of a mainProcess. If a non main process publication is
   *          given, then its main process publication is used.
   * @param isShowingHiddenTasks
   *          the state of this workflow, either showing hidden tasks or not.
   */
  public final void setWorkflowPublicationShowingHiddenTasks(final WfiProcessPublication processPublication,
      final boolean isShowingHiddenTasks)
  {
    // Same key as the getter, so setting the state from any sub-process publication affects its
    // whole main process.
    final String mainProcessPublicationPrimaryKey = processPublication.getMainProcessPublication().getPrimaryKey().format();
    workflowPublicationShowingHiddenTasks.put(mainProcessPublicationPrimaryKey, isShowingHiddenTasks);
  }

}
