/*
 * Builds the form for duplicating the current instance, reusing the content of the final creation
 * step but replacing its title and bottom bar. The body is rendered from the data set creation
 * context held by the manager context. The footer pairs a cancel link with a Duplicate submit
 * button. That button asks for a confirmation naming the instance being copied before it fires the
 * duplicate event.
 */
package com.valbenia.manager.data.uicomponent.instances;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DataSetCreationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * Service to duplicate an instance.
 */
public final class UIInstanceDuplication
extends UIInstanceCreationFinalStep
{
  @Override
  protected void doResponseInWorkspaceFormContent(
    ManagerContext         managerContext,
    UIBuilder              uiBuilder)
  {
    DataSetCreationContext dataSetCreationContext = managerContext.getDataSetCreationContext();
    // Renders the body through the inherited addContent_OK, fed with the creation context kept in
    // the manager context.
    addContent_OK(dataSetCreationContext,managerContext,uiBuilder);
  }
  
  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(
    ManagerContext         managerContext,
    UIBuilder              uiBuilder)
  {
    UIFormBottomBarSpec formFooter = new UIFormBottomBarSpec();
    
    // Cancel is added as a link spec, not a submit spec, and fires cancelDuplicateDataSet.
    formFooter.addActionBack(new UIButtonSpecLink(UiMessages.get_UICommon_Button_Cancel(),MainEventNames.cancelDuplicateDataSet));
    formFooter.addActionForward(getUIButtonFinish(managerContext,uiBuilder));
    
    return formFooter;
  }
  
  private UIButtonSpecSubmit getUIButtonFinish(
    ManagerContext         managerContext,
    UIBuilder              uiBuilder)
  {
    
    UIButtonSpecSubmit buttonFinish = UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICommon_Button_Duplicate(),MainEventNames.createDuplicateDataSet);
    // The confirmation text embeds the current instance's label and reference as given by the
    // display policy, so the user sees which instance will be copied.
    buttonFinish.setConfirmationMessage(CommonMessages.get_AdaptationTree_Actions_Duplicate_Question(uiBuilder.getDisplayPolicy().getAdaptationLabelAndReference(managerContext.getCurrentInstance())));
    // Marks Duplicate as the form's default button, while Cancel stays a secondary back action.
    buttonFinish.setDefaultButton(true);
    return buttonFinish;
  }
  
  @Override
  protected UIFormLabelSpec getTitle(
    ManagerContext         managerContext,
    UIBuilder              uiBuilder,
    boolean                doEscapeHTML)
  {
    return new UIFormLabelSpec(UiMessages.get_UIAdaptationTreeDuplicate_Title());
  }
}
