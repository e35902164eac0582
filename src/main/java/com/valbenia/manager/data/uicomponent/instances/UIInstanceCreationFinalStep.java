/*
 * Renders the last step of data set creation from the schema held in the creation context, picking
 * one of three cases: compile errors, no root type, or a valid schema. The content and the bottom
 * bar are built by separate overrides that repeat the same checks in the same order, so both pick
 * the same case for the same schema. Errors show the validation report with back and cancel. A
 * missing root type shows a hint with no bottom bar. A valid schema shows a reference, owner and
 * documentation form with back, cancel and a default create button.
 */
package com.valbenia.manager.data.uicomponent.instances;

import com.onwbp.base.schema.definition.Schema;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DataSetCreationContext;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.manager.core.validation.UIValidationReportDetails;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.form.UIFormRowImpl;
import com.valbenia.ui.form.internal.MdwWidget;
import com.valbenia.ui.form.internal.Mdw_Bridge;
import com.valbenia.ui.form.widget.UIWidget;

public class UIInstanceCreationFinalStep extends UIAbstractFormComponentInWorkspace
{
  @Override
  protected void doResponseInWorkspaceFormContent(ManagerContext context, UIBuilder uiBuilder)
  {
    DataSetCreationContext dataSetCreationContext = context.getDataSetCreationContext();
    Schema newSchema = dataSetCreationContext.getSchemaOrNull();
    // Compile errors are tested before the root type, so a schema with errors shows the report
    // even if it also lacks a root type. A schema must already be set in the creation context when
    // this page renders, since it is used directly.
    if (newSchema.getSchemaCompiler().hasErrors())
    {
      this.addContent_Errors(newSchema, dataSetCreationContext, context, uiBuilder);
    }
    else
    {
      if (newSchema.getRootType() == null)
      {
        this.addContent_NoRootType(dataSetCreationContext, uiBuilder);
      }
      else
      {
        this.addContent_OK(dataSetCreationContext, context, uiBuilder);
      }
    }
  }

  /**
   * Explains that the schema has no root type and shows the code needed to declare one. This case
   * has no bottom bar, so any back button is written inline inside the text container.
   */
  private void addContent_NoRootType(DataSetCreationContext dataSetCreationContext, UIBuilder uiBuilder)
  {
  	uiBuilder.add_cr().add("<div class=\""+UICSSClasses.CONTAINER_WITH_TEXT+"\">");
  	
  	uiBuilder.add_cr().add("<h3>");
  	uiBuilder.add(UiMessages.get_UIAdaptationTreeCreationFinalStep_NoRootType_Subtitle());
  	uiBuilder.add("</h3>");
  	
    uiBuilder.add_cr().add("<p>");
    uiBuilder.add(UiMessages.get_UIAdaptationTreeCreationFinalStep_NoRootType_Todo());

    uiBuilder.add("<br/>");
    uiBuilder.add("<code>");
    uiBuilder.add(UiMessages.get_UIAdaptationTreeCreationFinalStep_NoRootType_Code());
    uiBuilder.add("</code>");
    uiBuilder.add("</p>");
    
    // The back button is offered only when a root data set is being created; otherwise this class
    // adds no button at all in this case.
    if (dataSetCreationContext.isCreatingRootDataSet())
    {
    	uiBuilder.add_cr().add("<div style=\"margin-top:1em;\">");
    	uiBuilder.addButton(this.getUIButtonBack(uiBuilder));
    	uiBuilder.add("</div>");
    }
    
    uiBuilder.add_cr().add("</div>");
  }

  /**
   * Writes the form for a valid schema as table rows bound to creation context paths: the
   * reference widget with an explanatory tip, then the owner and documentation rows. It is final,
   * so subclasses may call it but not replace it.
   */
  protected final void addContent_OK(DataSetCreationContext dataSetCreationContext, ManagerContext context, UIBuilder uiBuilder)
  {
  	UIComponentWriterInternal writer=new UIComponentWriterInternal(context, uiBuilder);
  	
    writer.add("<div class=\""+UICSSClasses.CONTAINER_WITH_FORM_ROWS+"\">");
    writer.startTableFormRow();
      
    UIWidget referenceWidget = writer.newBestMatching(DataSetCreationContext._referencePath);
    // The cast requires newBestMatching to return an MdwWidget; any other widget type throws
    // ClassCastException here.
    Mdw_Bridge.setTip(UiMessages.get_UIAdaptationTreeCreationFinalStep_Ok_Reference_Comment(), (MdwWidget) referenceWidget);
    writer.addFormRow(referenceWidget);  
    
    UIFormRowImpl ownerFormRow = new UIFormRowImpl(DataSetCreationContext._ownerPath);
    writer.addFormRow(ownerFormRow);

    UIFormRowImpl infoFormRow = new UIFormRowImpl(DataSetCreationContext._documentationPath);
    writer.addFormRow(infoFormRow);
    
    writer.endTableFormRow();
    writer.add("</div>");

  }

  /**
   * Renders the schema compiler's messages through the validation report component, between a
   * subtitle and a closing hint.
   */
  private void addContent_Errors(Schema newSchema, DataSetCreationContext dataSetCreationContext, ManagerContext context, UIBuilder uiBuilder)
  {
  	uiBuilder.add_cr().add("<div class=\""+UICSSClasses.CONTAINER_WITH_TEXT+"\">");
  	
  	uiBuilder.add("<h3>");
  	uiBuilder.add(UiMessages.get_UIAdaptationTreeCreationFinalStep_Errors_Subtitle());
  	uiBuilder.add("</h3>");
  	UIValidationReportDetails uiReport=new UIValidationReportDetails(context, uiBuilder);
  	
  	uiReport.doResponseForSchema(newSchema.getSchemaCompiler(), context, uiBuilder, false, false, false);
  	
  	uiBuilder.add("<p>");
  	uiBuilder.add(UiMessages.get_UIAdaptationTreeCreationFinalStep_Errors_Bottom());
  	uiBuilder.add("</p>");
  	
  	uiBuilder.add("</div>");
  }

  /**
   * Footer for a valid schema: back (root creation only), then cancel, then the create button as
   * the forward action.
   */
  private UIFormBottomBarSpec getContent_OKFormFooter(DataSetCreationContext dataSetCreationContext, UIBuilder uiBuilder)
  {
    UIFormBottomBarSpec formFooter = new UIFormBottomBarSpec();

    if (dataSetCreationContext.isCreatingRootDataSet())
    {
      formFooter.addActionBack(this.getUIButtonBack(uiBuilder), true);
    }
    
    formFooter.addActionBack(new UIButtonSpecLink(UiMessages.get_UICommon_Button_Cancel(), MainEventNames.cancelDataSetCreation));
    formFooter.addActionForward(this.getUIButtonFinish(dataSetCreationContext, uiBuilder));
    return formFooter;
  }

  /**
   * Like the valid-schema footer but without a create button, so a schema with compile errors can
   * only be left by back or cancel.
   */
  private UIFormBottomBarSpec getContent_ErrorsFormFooter(DataSetCreationContext dataSetCreationContext, UIBuilder uiBuilder)
  {
    UIFormBottomBarSpec formFooter = new UIFormBottomBarSpec();
    if (dataSetCreationContext.isCreatingRootDataSet())
    {
      formFooter.addActionBack(this.getUIButtonBack(uiBuilder), true);
    }
    UIButtonSpecLink cancel = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Cancel(),
        MainEventNames.cancelDataSetCreation);
    formFooter.addActionBack(cancel);
    return formFooter;
  }

  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext context, UIBuilder uiBuilder)
  {
    // Stays null in the no-root-type case, where the content writes its own back button instead.
    UIFormBottomBarSpec formBottomBarSpec = null;

    DataSetCreationContext dataSetCreationContext = context.getDataSetCreationContext();
    Schema newSchema = dataSetCreationContext.getSchemaOrNull();
    // These checks mirror doResponseInWorkspaceFormContent. Changing a branch in only one of them
    // would pair a footer with the wrong content.
    if (newSchema.getSchemaCompiler().hasErrors())
    {
      formBottomBarSpec = this.getContent_ErrorsFormFooter(dataSetCreationContext, uiBuilder);
    }
    else
    {
      if (newSchema.getRootType() == null)
      { // there is no cancel button in that case
        formBottomBarSpec = null;
      }
      else
      {
        formBottomBarSpec = this.getContent_OKFormFooter(dataSetCreationContext, uiBuilder);
      }
    }
    return formBottomBarSpec;
  }

  /**
   * Create is the default button and is a submit, so the reference, owner and documentation fields
   * are sent with the createNewDataSetWait event.
   */
  private UIButtonSpecSubmit getUIButtonFinish(DataSetCreationContext dataSetCreationContext, UIBuilder uiBuilder)
  {
  	// beware, the event is not the normal renderer but another wait screen
  	UIButtonSpecSubmit buttonFinish = UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICommon_Button_Create(), MainEventNames.createNewDataSetWait);
  	
    buttonFinish.setDefaultButton(true);
    return buttonFinish;
  }

  /**
   * The same back button, firing dataSetCreation_back, is used by the inline no-root-type content
   * and by both footers.
   */
  private UIButtonSpecSubmit getUIButtonBack(UIBuilder uiBuilder)
  {
    UIButtonSpecSubmit backButton = UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICommon_Button_Back(), MainEventNames.dataSetCreation_back);
    return backButton;
  }

  @Override
  protected UIFormLabelSpec getTitle(ManagerContext context, UIBuilder uiBuilder, boolean doEscapeHTML)
  {
    return new UIFormLabelSpec(UiMessages.get_UIAdaptationTreeCreationFinalStep_Title());
  }

  @Override
  protected LinkToDocumentation getLinkToDocumentation(DocumentationContext documentationContext)
  {
    // A documentation link is given only in the data functional category; any other category gets
    // null.
    if (documentationContext.getFunctionalCategory().isData())
    {
      return LinksToDocumentation.USER_DATA.USERDATA_CREATE;
    }
    return null;
  }
}
