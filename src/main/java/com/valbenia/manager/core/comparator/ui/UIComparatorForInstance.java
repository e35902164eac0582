/*
 * Renders one five-column row per instance-level difference in a comparison: instance label,
 * target value, status, source value and decision. Each of the three row methods casts the wrapped
 * difference to its expected type and registers the instance with the CompareContext. Each reads
 * the reconciliation statement only in merge mode, then emits the columns in the same fixed order
 * through the inherited column helpers. The rows differ in which side's adaptation they describe
 * and which marker fills the value columns. A private helper builds the popup link used when a
 * created instance is the selected one and its merge reconciliation is a conflict.
 */
package com.valbenia.manager.core.comparator.ui;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.DcsReconciliationStatement;
import com.onwbp.base.misc.TextUtils;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.manager.core.comparator.CompareContext;
import com.valbenia.manager.core.comparator.DifferenceWrapper;
import com.valbenia.manager.data.uicomponent.UIDataCSSConstants;
import com.valbenia.service.comparison.DifferenceBetweenInstances;
import com.valbenia.service.comparison.ExtraInstanceOnLeft;
import com.valbenia.service.comparison.ExtraInstanceOnRight;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIInternalPopupFactory;

/**
 * Component to exhibit the results of a compare for browse or merge operations when the selection is at the instance level.
 */
public final class UIComparatorForInstance extends UIComparator
{
  /**
   * Adds the line of an instance that differs between both sides.
   */
  protected final void addModifiedInstanceLine(DifferenceWrapper instanceDiffWrapper, CompareContext compareContext, UIBuilder uiBuilder)
  {
    // The cast assumes the wrapper holds a DifferenceBetweenInstances and throws
    // ClassCastException otherwise. The right-hand content drives registration, label, reference
    // and decision id.
    DifferenceBetweenInstances instanceDiff = (DifferenceBetweenInstances)instanceDiffWrapper.getDifference();
    Adaptation instance = instanceDiff.getContentOnRight();
    // Registration comes before isDecisionTakenForInstance and getIdForInstance are asked about
    // this same instance below.
    compareContext.registerInstance(instance);
    CfContent cfInstance = AdaptationBridge.toCfContent(instance);

    DcsReconciliationStatement reconciliation = null;
    // Outside merge mode reconciliation stays null, and that null is what addStatusColumn
    // receives.
    if(compareContext.isForMerge()) reconciliation = instanceDiffWrapper.getReconciliation();

    DisplayPolicyImpl displayPolicy = uiBuilder.getDisplayPolicy();
    String instanceLabel = displayPolicy.getAdaptationLabelOrName(cfInstance);
    // When an instance is selected and the selected content type is not a header, the label
    // becomes the localized infos option text instead of the instance name.
    if(compareContext.getSelectedInstance() != null && !compareContext.getSelectedContentType().isHeader()) instanceLabel =
      uiBuilder.getMessageLocalized(UiMessages.get_UIAdaptationTabs_Option_Infos());

    // 1st column. Instance
    addLabelColumn(instanceLabel, UIComparatorUtils.getLinkForInstance(instanceDiff, uiBuilder), displayPolicy.getAdaptationReference(cfInstance),
                   compareContext.isDecisionTakenForInstance(instance), UIDataCSSConstants.DATA_SELECTOR_INSTANCE, uiBuilder);

    // 2nd column. Target value
    addContentColumn(instanceDiff.getContentOnLeft() == null ? "<span class=\"" + UICSSCatalog.WARNING + "\">" +
      uiBuilder.getMessageLocalized(UiMessages.get_UICompare_UnexistingOnTarget()) + "</span>" : null, null,
                     uiBuilder);
    // 3rd column. Status
    addStatusColumn(reconciliation, 2, compareContext, uiBuilder);
    // 4th column. Source Value
    addContentColumn(null, null, uiBuilder);
    // 5th column. Decision
    addDecisionColumn(compareContext.getIdForInstance(instance), compareContext, uiBuilder);
  }

  /**
   * Adds the line of an instance that only exists on the right side.
   */
  protected final void addCreatedInstanceLine(DifferenceWrapper createdInstanceWrapper, CompareContext compareContext, UIBuilder uiBuilder)
  {
    // The cast assumes an instance that exists only on the right; that right-hand adaptation
    // drives registration, label and decision id.
    ExtraInstanceOnRight createdInstance = (ExtraInstanceOnRight)createdInstanceWrapper.getDifference();
    Adaptation instance = createdInstance.getExtraAdaptationOnRight();
    compareContext.registerInstance(instance);

    // Reconciliation
    DcsReconciliationStatement reconciliation = null;
    if(compareContext.isForMerge()) reconciliation = createdInstanceWrapper.getReconciliation();

    // 1st column. Instance
    String instanceLink = null;

    // A non-selected instance always gets a plain link. The selected instance gets a link only in
    // merge mode with a conflicting reconciliation. That value is placed inside an href attribute:
    // it closes the quote and adds an onclick that opens the add-conflict page in a large popup.
    // Its double quotes are turned into HTML quotes so the attribute is not cut short. In all
    // other cases instanceLink stays null.
    if(!instance.getAdaptationName().equals(compareContext.getSelectedInstance()))
      instanceLink = UIComparatorUtils.getLinkForInstance(createdInstance, uiBuilder);
    else if(compareContext.isForMerge() && reconciliation != null && reconciliation.isConflict()) instanceLink =
      "#\" onclick=\"" + TextUtils.replaceDoubleQuoteByHtmlQuote(UIInternalPopupFactory
                                                                   .getLargeSize(getLinkForInstanceInAddConflict(compareContext, uiBuilder)));
    CfContent adaptationContent = AdaptationBridge.toCfContent(instance);
    DisplayPolicyImpl displayPolicy = uiBuilder.getDisplayPolicy();
    addLabelColumn(displayPolicy.getAdaptationLabelOrName(adaptationContent), instanceLink,
                   displayPolicy.getAdaptationReference(adaptationContent), compareContext.isDecisionTakenForInstance(instance), UIDataCSSConstants.DATA_SELECTOR_INSTANCE, uiBuilder);

    // 2nd column. Target value
    addContentColumn(null, null, uiBuilder);
    // 3rd column. Status
    addStatusColumn(reconciliation, 1, compareContext, uiBuilder);
    // 4th column. Source Value
    addContentColumn(compareContext.isForCompare() ? "[<i>" +
      uiBuilder.getMessageLocalized(UiMessages.get_UICompare_Extra()) + "</i>]" : null, null,
                     uiBuilder);
    // 5th column. Decision
    addDecisionColumn(compareContext.getIdForInstance(instance), compareContext, uiBuilder);
  }

  /**
   * Adds the line of an instance that only exists on the left side.
   */
  protected final void addDeletedInstanceLine(DifferenceWrapper deletedInstanceWrapper, CompareContext compareContext, UIBuilder uiBuilder)
  {
    // The left-hand adaptation may be null here, so registration, link, decision state and id all
    // use the extra instance and its name instead of the adaptation.
    ExtraInstanceOnLeft deletedInstance = (ExtraInstanceOnLeft)deletedInstanceWrapper.getDifference();
    Adaptation instance = deletedInstance.getExtraAdaptationOnLeft();
    DisplayPolicyImpl displayPolicy = uiBuilder.getDisplayPolicy();
    compareContext.registerInstance(deletedInstance.getExtraInstance());

    // Reconciliation
    DcsReconciliationStatement reconciliation = null;

    // 1st column. Instance
    String instanceLink = null;
    // As for created rows, the currently selected instance gets no link.
    if(!deletedInstance.getExtraInstanceName().equals(compareContext.getSelectedInstance()))
      instanceLink = UIComparatorUtils.getLinkForInstance(deletedInstance.getExtraInstanceName(), uiBuilder);

    String instanceLabel = "";
    String instanceTitle = null;
    // With no adaptation, the bare instance name becomes the label and the title stays null.
    // Otherwise label and reference come from the display policy.
    if(instance == null)
    {
      instanceLabel = deletedInstance.getExtraInstanceName().getStringName();
    }
    else
    {
      CfContent adaptationContent = AdaptationBridge.toCfContent(instance);
      instanceTitle = displayPolicy.getAdaptationReference(adaptationContent);
      instanceLabel = displayPolicy.getAdaptationLabelOrName(adaptationContent);
    }
    addLabelColumn(instanceLabel, instanceLink, instanceTitle, compareContext.isDecisionTakenForInstance(deletedInstance.getExtraInstance()),
                   UIDataCSSConstants.DATA_SELECTOR_INSTANCE, uiBuilder);
    // Reconciliation is read after the label column but before the status column, its only
    // consumer. Outside merge mode it stays null.
    if(compareContext.isForMerge()) reconciliation = deletedInstanceWrapper.getReconciliation();
    // 2nd column. Target value
    String aLabel = null;
    // A missing adaptation gets the warning-styled unexisting-on-target text. Otherwise only
    // compare mode shows the Extra marker, so in merge mode the cell is empty.
    if(instance == null)
      aLabel = "<span class=\"" + UICSSCatalog.WARNING + "\">" + uiBuilder.getMessageLocalized(UiMessages.get_UICompare_UnexistingOnTarget()) + "</span>";
    else if(compareContext.isForCompare()) aLabel = "[<i>" +
      uiBuilder.getMessageLocalized(UiMessages.get_UICompare_Extra()) + "</i>]";

    addContentColumn(aLabel, null, uiBuilder);
    // 3rd column. Status
    addStatusColumn(reconciliation, 3, compareContext, uiBuilder);
    // 4th column. Source Value
    addContentColumn(null, null, uiBuilder);
    // 5th column. Decision
    addDecisionColumn(compareContext.getIdForInstance(deletedInstance.getExtraInstance()), compareContext, uiBuilder);
  }

  /**
   * Returns the AddInstance subsession link.
   *
   * @param compareContext the compare context
   * @param uiBuilder the ui builder
   *
   * @return the AddInstance subsession link
   */
  private String getLinkForInstanceInAddConflict(CompareContext compareContext, UIBuilder uiBuilder)
  {
    // Selects the target instance on the sub-session link and asks it to compare that selection
    // with the source instance, then returns the URI with its parameters. Both instances come from
    // the context, not from the row, and must be non-null or getAdaptationName throws.
    UIHttpManagerComponent factory = getSubSessionLinkFactory(compareContext, uiBuilder);
    HomeKey sourceHomeKey = compareContext.getSourceHomeKey();
    HomeKey targetHomeKey = compareContext.getTargetHomeKey();
    Adaptation sourceInstance = compareContext.getSourceInstance();
    Adaptation targetInstance = compareContext.getTargetInstance();
    factory.selectInstance(targetHomeKey, targetInstance.getAdaptationName());
    // The selection must be set before the compare request, which compares against it.
    factory.compareSelectionWithEntity(sourceHomeKey, sourceInstance.getAdaptationName(), null);

    return factory.getURIWithParameters();
  }
}
