/*
 * Blocks a comparison from going on until a decision has been recorded for every differing
 * instance. It walks the difference between homes in a fixed order: added instances, data deltas,
 * permission deltas, header deltas, then deleted instances. It adds one error message to the guard
 * context for each undecided instance. The three delta lists share one list of already-seen
 * adaptation names, so an instance that appears under several delta kinds is reported at most
 * once.
 */
package com.valbenia.manager.core.comparator.rules;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.DcsHelper;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.core.fsm.GuardContext;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.comparator.CompareContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.guard.ManagerValidationGuard;
import com.valbenia.service.comparison.DifferenceBetweenHomes;
import com.valbenia.service.comparison.DifferenceBetweenInstances;
import com.valbenia.service.comparison.ExtraInstanceOnLeft;
import com.valbenia.service.comparison.ExtraInstanceOnRight;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class _checkAllDecisionTaken extends ManagerValidationGuard
{

  @Override
  public void check(
      GuardContext context,
      ManagerContext managerContext )
  {
    CompareContext compareContext = managerContext.getCompareContext();
    DisplayPolicyImpl displayPolicy = managerContext.getDisplayPolicy();

    DifferenceBetweenHomes differenceBetweenHomes = compareContext.getDifferenceBetweenHomes();

    // Checked added instances
    List<ExtraInstanceOnRight> addedInstances = differenceBetweenHomes.getExtraInstancesOnRight();
    checkAddedInstance(addedInstances, compareContext, displayPolicy, context);

    // Shared across the three checkModifiedInstance calls below; added and deleted instances are
    // not deduplicated against it.
    List<AdaptationName> checkedInstance = new ArrayList<>();

    // Checked modified instances
    List<DifferenceBetweenInstances> modifiedInstances = differenceBetweenHomes.getDeltaInstances();
    checkModifiedInstance(modifiedInstances, checkedInstance, compareContext, displayPolicy, context);

    //// Also delta on rights
    Collection<DifferenceBetweenInstances> modifiedInstancesRights = DcsHelper.getDeltaInstancesForPermissions(differenceBetweenHomes);
    checkModifiedInstance(modifiedInstancesRights, checkedInstance, compareContext, displayPolicy, context);

    //// Also delta on header
    Collection<DifferenceBetweenInstances> modifiedInstancesHeader = DcsHelper.getDeltaInstancesForHeader(differenceBetweenHomes);
    checkModifiedInstance(modifiedInstancesHeader, checkedInstance, compareContext, displayPolicy, context);

    List<ExtraInstanceOnLeft> deletedInstances = differenceBetweenHomes.getExtraInstancesOnLeft();
    checkDeletedInstance(deletedInstances, compareContext, displayPolicy, context);
  }

  /**
   * Deleted instances only exist on the left, so the left-hand instance is the one whose decision
   * is looked up.
   */
  private void checkDeletedInstance(
      List<ExtraInstanceOnLeft> deletedInstances,
      CompareContext compareContext,
      DisplayPolicyImpl displayPolicy,
      GuardContext context )
  {
    for (ExtraInstanceOnLeft deletedInstance : deletedInstances)
    {
      Adaptation instance = deletedInstance.getExtraInstance();
      if (!compareContext.isDecisionTakenForInstance(instance))
      {
        context.addErrorMessage(RulesMessages.get_Comparator_NoDecisionForInstance(displayPolicy.getAdaptationLabelOrName(instance)));
      }
    }

  }

  /**
   * Added instances only exist on the right, and each undecided one yields its own message,
   * labelled through the display policy.
   */
  private void checkAddedInstance(
      List<ExtraInstanceOnRight> addedInstances,
      CompareContext compareContext,
      DisplayPolicyImpl displayPolicy,
      GuardContext context )
  {
    for (ExtraInstanceOnRight addedInstance : addedInstances)
    {
      Adaptation instance = addedInstance.getExtraInstance();
      if (!compareContext.isDecisionTakenForInstance(instance))
      {
        context.addErrorMessage(RulesMessages.get_Comparator_NoDecisionForInstance(displayPolicy.getAdaptationLabelOrName(instance)));
      }
    }
  }

  private void checkModifiedInstance(
      Collection<DifferenceBetweenInstances> modifiedInstances,
      List<AdaptationName> checkedInstance,
      CompareContext compareContext,
      DisplayPolicyImpl displayPolicy,
      GuardContext context )
  {
    // Modified instances are identified by their right-hand version.
    for (DifferenceBetweenInstances modifiedInstance : modifiedInstances)
    {
      Adaptation instance = modifiedInstance.getInstanceOnRight();
      // contains uses equals on a list of names, so each lookup is linear in the number of
      // instances already seen.
      if (checkedInstance.contains(instance.getAdaptationName()))
        continue;
      if (!compareContext.isDecisionTakenForInstance(instance))
      {
        context.addErrorMessage(RulesMessages.get_Comparator_NoDecisionForInstance(displayPolicy.getAdaptationLabelOrName(instance)));
      }
      // The name is recorded whether or not a decision was found, so any later occurrence is
      // skipped and never produces a duplicate message.
      checkedInstance.add(instance.getAdaptationName());
    }
  }
}
