/*
 * Provides the page for duplicating a data model. It builds its form content by delegating to a
 * fresh UIModelCreation, so the same reference row appears, but it keeps its own title,
 * documentation link and buttons. The bottom bar has a cancel link firing cancelDuplicateDataSet
 * and a default duplicate button firing createDuplicateDataSet. That button asks for confirmation,
 * naming the current instance.
 */
package com.valbenia.manager.modeling.uicomponent.model;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.ModelingMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * The page for duplicating a data model.<br>
 * It reuses the form content of the data model creation page.
 */
public final class UIModelDuplication
extends UIAbstractFormComponentInWorkspace
{
  public UIModelDuplication()
  {
    super();
  }

  @Override
  protected UIFormLabelSpec getTitle(
    ManagerContext aContext,
    UIBuilder aBuilder,
    boolean doEscapeHTML)
  {
    return new UIFormLabelSpec(ModelingMessages.get_ModelDuplicate_Title());
  }

  @Override
  protected LinkToDocumentation getLinkToDocumentation(
    DocumentationContext aContext)
  {
    return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_ACTIONS_DUPLICATE_MODEL;
  }

  @Override
  protected void doResponseInWorkspaceFormContent(
    ManagerContext aContext,
    UIBuilder aBuilder)
  {
    // A new UIModelCreation is made on each call, and only its form content is used. Its title,
    // documentation link and footer are not used here. The call compiles because the method is
    // protected and both classes share a package.
    new UIModelCreation().doResponseInWorkspaceFormContent(aContext, aBuilder);
  }

  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(
    ManagerContext aContext,
    UIBuilder aBuilder)
  {

    UIFormBottomBarSpec formFooter = new UIFormBottomBarSpec();
    // Cancel is a plain link, so leaving the page does not submit the reference input.
    formFooter.addActionBack(
      new UIButtonSpecLink(UiMessages.get_UICommon_Button_Cancel(), MainEventNames.cancelDuplicateDataSet));

    formFooter.addActionForward(getUIButtonFinish(aContext, aBuilder));

    return formFooter;
  }

  private UIButtonSpecSubmit getUIButtonFinish(
    ManagerContext aContext,
    UIBuilder aBuilder)
  {
    // The button is a submit, so the entered reference is sent along with createDuplicateDataSet.
    UIButtonSpecSubmit buttonFinish = UIButtonSpecBridge.newUIButtonSpecSubmit(
      UiMessages.get_UICommon_Button_Duplicate(),
      MainEventNames.createDuplicateDataSet);
    // The confirmation text embeds the label and reference of the context's current instance,
    // formatted by the builder's display policy.
    buttonFinish.setConfirmationMessage(
      CommonMessages.get_AdaptationTree_Actions_Duplicate_Question(
        aBuilder.getDisplayPolicy().getAdaptationLabelAndReference(aContext.getCurrentInstance())));
    buttonFinish.setDefaultButton(true);
    return buttonFinish;
  }
}
