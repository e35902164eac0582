/*
 * Renders the last step of workflow definition creation. It resolves the schema named in the data
 * set creation context against the builder's repository and picks one of three outcomes. If the
 * schema compiler reports errors, it lists them with a cancel-only footer. If the schema compiles
 * but has no root type, it shows instructions and sample code with no footer. Otherwise it shows
 * the reference input row with cancel and create buttons. Content and footer each resolve the
 * schema separately and test the same conditions in the same order, which keeps the page and its
 * buttons in step.
 */
package com.valbenia.manager.modeling.uicomponent.model;

import com.onwbp.base.schema.definition.Schema;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.ModelingMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DataSetCreationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.manager.core.validation.UIValidationReportDetails;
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
 * The last page of the wizard for workflow definition creation.<br>
 * It shows the schema compilation errors, a missing root type, or the reference input.
 */
public class UIWorkflowDefinitionCreationFinalStep
extends UIAbstractFormComponentInWorkspace
{
  public UIWorkflowDefinitionCreationFinalStep()
  {
    super();
  }

  @Override
  protected UIFormLabelSpec getTitle(
    ManagerContext aContext,
    UIBuilder aBuilder,
    boolean doEscapeHTML)
  {
    return new UIFormLabelSpec(ModelingMessages.get_WorkflowDefinitionCreate_Title());
  }

  @Override
  protected void doResponseInWorkspaceFormContent(
    ManagerContext aContext,
    UIBuilder aBuilder)
  {
    UIComponentWriterInternal writer = new UIComponentWriterInternal(aContext, aBuilder);

    // The schema is resolved again in getFormBottomBarSpec rather than shared, so both methods
    // must apply the same tests.
    final Schema newSchema =
      aContext.getDataSetCreationContext().getSchemaName().resolve(aBuilder.getRepository());

    // Errors are checked before the root type, so a schema with both problems shows only the
    // errors.
    if (newSchema.getSchemaCompiler().hasErrors())
    {
      addContent_Errors(newSchema, aContext, aBuilder, writer);
    }
    else if (newSchema.getRootType() == null)
    {
      addContent_NoRootType(writer);
    }
    else
    {
      addContent_OK(writer);
    }
  }

  private void addContent_Errors(
    Schema aNewSchema,
    ManagerContext aContext,
    UIBuilder aBuilder,
    UIComponentWriterInternal aWriter)
  {
    aWriter.add("<div class=\"" + UICSSClasses.CONTAINER_WITH_TEXT + "\">");
    aWriter.add("<h3>");
    aWriter.add(UiMessages.get_UIAdaptationTreeCreationFinalStep_Errors_Subtitle());
    aWriter.add("</h3>");

    // The report renders through the builder directly, between the subtitle and the closing text
    // that the writer adds.
    UIValidationReportDetails uiReport = new UIValidationReportDetails(aContext, aBuilder);
    // The report is built from the schema compiler that reported the errors. The three false flags
    // are passed as they are.
    uiReport.doResponseForSchema(aNewSchema.getSchemaCompiler(), aContext, aBuilder, false, false, false);

    aWriter.add("<p>");
    aWriter.add(UiMessages.get_UIAdaptationTreeCreationFinalStep_Errors_Bottom());
    aWriter.add("</p>");

    aWriter.add("</div>");
  }

  private void addContent_NoRootType(
    UIComponentWriterInternal aWriter)
  {
    aWriter.add("<div class=\"" + UICSSClasses.CONTAINER_WITH_TEXT + "\">");
    aWriter.add("<h3>");
    aWriter.add(UiMessages.get_UIAdaptationTreeCreationFinalStep_NoRootType_Subtitle());
    aWriter.add("</h3>");

    aWriter.add("<p>");
    aWriter.add(UiMessages.get_UIAdaptationTreeCreationFinalStep_NoRootType_Todo());
    aWriter.add("</p>");

    // The sample code goes in a pre block so its layout is kept as written.
    aWriter.add("<pre>");
    aWriter.add(UiMessages.get_UIAdaptationTreeCreationFinalStep_NoRootType_Code());
    aWriter.add("</pre>");

    aWriter.add("</div>");
  }

  /**
   * Writes the same row as the data model creation page: the best-matching widget for the
   * reference path, with a tip. The cast throws ClassCastException if the widget is not an
   * MdwWidget.
   */
  protected final void addContent_OK(
    UIComponentWriterInternal aWriter)
  {
    aWriter.add("<div class=\"" + UICSSClasses.CONTAINER_WITH_FORM_ROWS + "\">");
    aWriter.startTableFormRow();

    UIWidget widget = aWriter.newBestMatching(DataSetCreationContext._referencePath);
    Mdw_Bridge.setTip(
      UiMessages.get_UIAdaptationTreeCreationFinalStep_Ok_Reference_Comment(),
      (MdwWidget) widget);
    aWriter.addFormRow(widget);

    aWriter.endTableFormRow();
    aWriter.add("</div>");
  }

  /**
   * Create is the default button and fires createNewWorkflowDefinition. Cancel comes from the
   * overridable createCancelButton.
   */
  protected UIFormBottomBarSpec getContent_OKFormFooter(
    ManagerContext aContext,
    UIBuilder aBuilder)
  {
    UIButtonSpecSubmit finishButton = UIButtonSpecBridge.newUIButtonSpecSubmit(
      UiMessages.get_UICommon_Button_Create(),
      ModelingEventNames.WORKFLOW.createNewWorkflowDefinition);
    finishButton.setDefaultButton(true);

    UIFormBottomBarSpec formFooter = new UIFormBottomBarSpec();
    formFooter.addActionBack(createCancelButton(aBuilder));
    formFooter.addActionForward(finishButton);
    return formFooter;
  }

  /**
   * When errors are shown, only cancel is offered, so creation cannot be submitted.
   */
  private UIFormBottomBarSpec getContent_ErrorsFormFooter(
    UIBuilder aBuilder)
  {
    UIFormBottomBarSpec formFooter = new UIFormBottomBarSpec();
    formFooter.addActionBack(createCancelButton(aBuilder));
    return formFooter;
  }

  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(
    ManagerContext aContext,
    UIBuilder aBuilder)
  {
    final Schema newSchema =
      aContext.getDataSetCreationContext().getSchemaName().resolve(aBuilder.getRepository());

    // Same order of tests as the content method, so each footer matches the body shown above it.
    if (newSchema.getSchemaCompiler().hasErrors())
    {
      return getContent_ErrorsFormFooter(aBuilder);
    }
    if (newSchema.getRootType() == null)
    {
      // The missing-root-type page gets no bar at all, not even cancel.
      return null;
    }

    return getContent_OKFormFooter(aContext, aBuilder);
  }

  /**
   * Shared by the error and success footers. It fires cancelWorkflowDefinitionCreation, and
   * subclasses may replace it.
   */
  protected UIButtonSpecLink createCancelButton(
    UIBuilder aBuilder)
  {
    return new UIButtonSpecLink(
      UiMessages.get_UICommon_Button_Cancel(),
      ModelingEventNames.WORKFLOW.cancelWorkflowDefinitionCreation);
  }

}
