/*
 * Renders the read-only summary page, the wizard's fourth step, just before installation. It first
 * checks whether the repository's directory is fully specifically defined. If that check throws,
 * only an error block is written. Otherwise it writes one container holding a table of form rows:
 * the instructions, the license key if one was entered, the repository information, the repository
 * id and label, and the admin and user logins when the directory is not specific. Every value
 * widget has its editor disabled. The bottom bar offers Back to the directory step and an Install
 * button that asks for confirmation.
 */
package com.valbenia.manager.wizard.uicomponent;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.boot.VM;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.WizardMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.manager.wizard.context.WizardConstants;
import com.valbenia.manager.wizard.fsm.WizardEventNames;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.ui.form.widget.UIWidget;

/**
 * <p>
 * UI to render Summary page.
 * </p>
 */
public final class UIWizardSummary
  extends AbstractUIWizardStep
{
  
  /**
   * Step Index
   */
  public static final int STEP       = 4;

  /**
   * Constructor.
   */
  public UIWizardSummary()
  {
    super();
  }

  /**
   * Builds the title from the step index and the summary title message, so the step number shown
   * matches STEP; the context and escaping arguments are not used here.
   */
  @Override
  protected UIFormLabelSpec getTitle(final ManagerContext managerContext,final UIBuilder builder,final boolean doEscapeHTML)
  {
    return getWizardTitle(STEP,WizardMessages.get_Summary_Title(),builder);  
  }

  @Override
  public void doResponseInWorkspaceFormContent(
                 final ManagerContext managerContext,
                 final UIBuilder builder)
  {

    // To facilitate HTML writer and  control possible errors 
    final UIComponentWriterInternal writer=new UIComponentWriterInternal(managerContext, builder);

    // Starts as false, so the directory user rows are shown unless the check below succeeds and
    // returns true.
    boolean isSpecificDirectoryUsed = false;
    try
    {
      // Ok, if well specifically defined
      isSpecificDirectoryUsed = VM.isDirectoryFullySpecificDefined(builder.getRepository());
    }
    catch(Exception ex)
    {
      // When the directory check throws, only this error container is written, with the exception
      // message in brackets, and the return skips every form row and the bottom-bar content.
      writer.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
      writer.add("<p class=\"" + UICSSClasses.ICONS.ERROR + " " + UICSSClasses.TEXT.ERROR + "\">");
      writer.add("Error with the specific directory [ "+ex.getMessage()+"]");
      writer.add("</p>");
      writer.add("</div>");
      return;
    }

    // The validation context supplies the values entered so far, which decide whether the optional
    // license and user login rows appear.
    ValidationContext validationContext = builder.getValidationContext();

    writer.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_FORM_ROWS).add("\">");

    // The table opened here is closed at the end of the method, and each startFormRow below is
    // paired with an endFormRow inside it.
    writer.startTableFormRow(); 

    UIFormRow instructionsFormRow = writer.newFormRow();
    // With the label hidden, the row holds only free text: the instructions and the optional
    // license block.
    instructionsFormRow.setLabelDisplayed(false);
    writer.startFormRow(instructionsFormRow);    
    writer.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
    writer.add("<p>"); 
    writer.add(WizardMessages.get_Summary_Instructions());
    writer.add("</p>");      

    // License (optional)
    if(!StringUtils.isEmpty(validationContext.getString(_licenseKeyPath)))
    {
      // This block is written only when the license key value is non-empty; an empty or missing
      // key leaves just the instructions in this row.
      writer.add("<h3>");
      writer.add(WizardMessages.get_LicenseKey_Title());
      writer.add("</h3>");
      UIWidget licenseKeyWidget = writer.newBestMatching(_licenseKeyPath);
      // Disabling the editor shows the value without letting it be changed, because this page only
      // confirms earlier input.
      licenseKeyWidget.setEditorDisabled(true);
      writer.addFormRow(licenseKeyWidget);	

    }
    // Closes the text container opened before the instructions, after the optional license block.
    writer.add("</div>");
    writer.endFormRow();

    // repository
    UIFormRow dbFormRow = writer.newFormRow();
    dbFormRow.setLabelDisplayed(false);
    writer.startFormRow(dbFormRow);    
    // Repository details are rendered by the repository step's helper, given this step's index.
    UIWizardRepository.displayRepositoryInformations(writer,UIWizardSummary.STEP,false);
    writer.endFormRow();

    // repository Id, Label
    UIFormRow repositoryTitleFormRow = writer.newFormRow();
    repositoryTitleFormRow.setLabelDisplayed(false);
    writer.startFormRow(repositoryTitleFormRow);    
    writer.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
    writer.add("<h3>");
    writer.add(WizardMessages.get_Repository_Properties_Title());
    writer.add("</h3>");
    writer.add("</div>");
    writer.endFormRow();

    // Unlike the label-hidden rows, rows started from a path show that field's label next to the
    // disabled widget.
    writer.startFormRow(_repositoryIDPath);    
    UIWidget repositoryIdWidget = writer.newBestMatching(_repositoryIDPath);
    repositoryIdWidget.setEditorDisabled(true);
    writer.addWidget(repositoryIdWidget);
    writer.endFormRow();

    writer.startFormRow(_repositoryLabelPath);    
    UIWidget repositoryLabelWidget = writer.newBestMatching(_repositoryLabelPath);
    repositoryLabelWidget.setEditorDisabled(true);
    writer.addWidget(repositoryLabelWidget);
    writer.endFormRow();


    // Specific fields
    if(!isSpecificDirectoryUsed)
    {
      //Directories info
      UIFormRow directoryFormRow = writer.newFormRow();
      directoryFormRow.setLabelDisplayed(false);
      writer.startFormRow(directoryFormRow);    
      writer.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
      writer.add("<h3>");
      writer.add(WizardMessages.get_Directory_Users_Titles());      
      writer.add("</h3>");
      writer.add("</div>");
      writer.endFormRow();

      // Then Admin
      UIWidget adminLoginWidget = writer.newBestMatching(_adminLoginPath);
      adminLoginWidget.setEditorDisabled(true);
      writer.addFormRow(adminLoginWidget);    	
      // The admin login is always listed in this branch; the user login is added only when its
      // value is non-empty.
      if(!StringUtils.isEmpty(validationContext.getString(WizardConstants._userLoginPath)))
      {
        // Then Operator if enteres
        UIWidget userLoginWidget = writer.newBestMatching(_userLoginPath);
        userLoginWidget.setEditorDisabled(true);
        writer.addFormRow(userLoginWidget);    	
      }
    }
    writer.endTableFormRow();
    
    // Closes the container opened before the table.
    writer.add("</div>");

  }

  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(final ManagerContext managerContext,final UIBuilder builder)
  {
    // Back submits the directory event, which returns to the step before this one.
    final UIButtonSpecSubmit backButton = 
        UIButtonSpecBridge.newUIButtonSpecSubmit(WizardMessages.get_Button_Back(), WizardEventNames.EventName_wizard_directory);
    
    final UIButtonSpecSubmit nextButton = 
        UIButtonSpecBridge.newUIButtonSpecSubmit(WizardMessages.get_Summary_Install(), WizardEventNames.EventName_wizard_installRequest);
    // Install submits the install request only after the user accepts the confirmation message,
    // and it is marked as the form's default button.
    nextButton.setConfirmationMessage(WizardMessages.get_Summary_Install_Confirm());
    nextButton.setDefaultButton(true);
    
    final UIFormBottomBarSpec footer = new UIFormBottomBarSpec();
    footer.addActionBack(backButton, true);
    footer.addActionForward(nextButton, true);

    return footer;
  }

}
