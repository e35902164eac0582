/*
 * Renders the first page of the data model creation wizard: one form row holding the best-matching
 * widget for the reference path, with a tip attached. The bottom bar pairs a cancel link, which
 * fires cancelModelCreation, with a default submit button that fires createNewModel_wait. The wait
 * page in this package then requests createNewModel. UIModelDuplication calls this class's
 * form-content method to reuse the same reference row.
 */
package com.valbenia.manager.modeling.uicomponent.model;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DataSetCreationContext;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.form.internal.MdwWidget;
import com.valbenia.ui.form.internal.Mdw_Bridge;
import com.valbenia.ui.form.widget.UIWidget;

/**
 * The page from where the wizard for data model creation is launched.<br>
 * This page asks the user for the technical identifier of the new data model.
 */
public final class UIModelCreation
extends UIAbstractFormComponentInWorkspace
{
  public UIModelCreation()
  {
    super();
  }

  @Override
  protected UIFormLabelSpec getTitle(
    ManagerContext aContext,
    UIBuilder aBuilder,
    boolean doEscapeHTML)
  {
    return new UIFormLabelSpec(UiMessages.get_UIAdaptationTreeCreationDMAFinalStep_Title());
  }

  @Override
  protected final LinkToDocumentation getLinkToDocumentation(
    DocumentationContext aContext)
  {
    return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_CREATE;
  }

  @Override
  protected final void doResponseInWorkspaceFormContent(
    ManagerContext aContext,
    UIBuilder aBuilder)
  {
    // Wraps the context and builder, so rows and raw markup go through one writer.
    UIComponentWriterInternal writer = new UIComponentWriterInternal(aContext, aBuilder);

    // The div opened here and the table row started next are closed in reverse order at the end.
    // Keeping that pairing keeps the markup balanced.
    writer.add("<div class=\"" + UICSSClasses.CONTAINER_WITH_FORM_ROWS + "\">");
    writer.startTableFormRow();

    // The widget is chosen for the reference path of the data set creation context, which is where
    // the entered identifier is held.
    UIWidget widget = writer.newBestMatching(DataSetCreationContext._referencePath);
    // The cast assumes the best-matching widget is an MdwWidget. Any other widget type throws
    // ClassCastException here.
    Mdw_Bridge.setTip(
      UiMessages.get_UIAdaptationTreeCreationFinalStep_Ok_Reference_Comment(),
      (MdwWidget) widget);
    writer.addFormRow(widget);

    writer.endTableFormRow();
    writer.add("</div>");
  }

  @Override
  protected final UIFormBottomBarSpec getFormBottomBarSpec(
    ManagerContext aContext,
    UIBuilder aBuilder)
  {

    UIButtonSpecSubmit finishButton = UIButtonSpecBridge.newUIButtonSpecSubmit(
      UiMessages.get_UICommon_Button_Create(),
      ModelingEventNames.DMA.createNewModel_wait);
    // Makes create, rather than cancel, the form's default button.
    finishButton.setDefaultButton(true);

    UIFormBottomBarSpec formFooter = new UIFormBottomBarSpec();
    // Cancel goes on the back side of the bar and create on the forward side.
    formFooter.addActionBack(createCancelButton(aBuilder));
    formFooter.addActionForward(finishButton);
    return formFooter;
  }

  /**
   * Builds a link rather than a submit, so cancelling fires its event without submitting the form.
   */
  protected final UIButtonSpecLink createCancelButton(
    UIBuilder aBuilder)
  {
    return new UIButtonSpecLink(
      UiMessages.get_UICommon_Button_Cancel(),
      ModelingEventNames.DMA.cancelModelCreation);
  }

}
