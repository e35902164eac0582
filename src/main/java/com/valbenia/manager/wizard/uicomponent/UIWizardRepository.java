/*
 * Renders step 2 of the wizard, the repository configuration. The page opens with an introduction
 * and a read-only summary of the persistence settings read from the properties. It then shows a
 * text box for the repository ID, with a button that fetches a generated ID over Ajax, and a field
 * for the repository display name. The ID box and the script share the inherited repository ID
 * path, which the script uses to write the returned ID into the box. The bottom bar goes back to
 * the license agreement event or forward to the directory event.
 */
package com.valbenia.manager.wizard.uicomponent;

import com.onwbp.base.misc.EbxRuntimeException;
import com.onwbp.base.text.UserMessage;
import com.onwbp.boot.VM;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.i18n.manager.WizardMessages;
import com.valbenia.instance.RepositoryId;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.manager.wizard.fsm.WizardEventNames;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIComponentWriter;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.base.Size;
import com.valbenia.ui.base.SizeBridge;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.ui.form.internal.MdwWidget;
import com.valbenia.ui.form.internal.Mdw_Bridge;
import com.valbenia.ui.form.widget.UITextBox;
import com.valbenia.ui.form.widget.UIWidget;

/**
 * The Repository configuration page.
 * <p>
 * This is the <b>Step 2</b> page.
 */
public final class UIWizardRepository extends AbstractUIWizardStep
{
  /**
   *  The current step number
   */
  public static final int STEP = 2;
  
  
  @Override
  protected UIFormLabelSpec getTitle(ManagerContext aContext, UIBuilder aHttpServletResponseWrapper, boolean doEscapeHTML)
  {
    return getWizardTitle(STEP, WizardMessages.get_Repository_Configuration_Title(), aHttpServletResponseWrapper);
  }

  @Override
  public void doResponseInWorkspaceFormContent(ManagerContext aContext,
      UIBuilder aHttpServletResponseWrapper)
  {
    UIComponentWriterInternal writer = new UIComponentWriterInternal(aContext, aHttpServletResponseWrapper);

    // 1) Display repository informations
    
    final int LevelTitle = 3;
    
    // A form row with no label holds the introduction, the persistence summary and the properties
    // text, so they sit in the same table layout as the input rows below.
    UIFormRow productFormRow = writer.newFormRow();
    productFormRow.setLabelDisplayed(false);

    writer.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_FORM_ROWS).add("\">");
    writer.startTableFormRow();
    writer.startFormRow(productFormRow);
    
    // Intro
    writer.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
      writer.add("<p>");
        writer.add(WizardMessages.get_Repository_Configuration_Instructions());
      writer.add("</p>");
      writer.add("<p>");
        writer.add(WizardMessages.get_Repository_Configuration_ExtraInfoLink());
      writer.add("</p>");
    writer.add("</div>");
    

    // Passing true shows the explanatory texts and the properties file path whenever a JDBC URL is
    // configured.
    displayRepositoryInformations(writer, LevelTitle, true);
    
    writer.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
    // This heading uses the same level as the information heading written just above, so the two
    // titles match.
    writer.add("<h").add(LevelTitle).add(">b) ");
    writer.add(WizardMessages.get_Repository_Properties_Title());
    writer.add("</h").add(LevelTitle).add(">");
    
    writer.add("<p>");
    writer.add(WizardMessages.get_Repository_Properties_Instructions());
    writer.add("</p>");
    writer.add("</div>");

    writer.endFormRow();
    
    // 2) Repository ID Code
    UITextBox repositoryIDCodeWidget;

    {
      writer.startFormRow(_repositoryIDPath);
      writer.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_FORM_ROWS).add("\">");

      repositoryIDCodeWidget = writer.newTextBox(_repositoryIDPath);
      // The box is 12 characters wide. computeFieldWidthRawValue gives that same width as a raw
      // number, which becomes the left offset of the block holding the generate button, so the
      // button sits just right of the box.
      int nbCar = 12;
      int widthRawValue = UICSSCatalog.computeFieldWidthRawValue(nbCar);
      repositoryIDCodeWidget.setWidth(new Size(nbCar, Size.Unit.CHARACTER));
      Mdw_Bridge.setTip(WizardMessages.get_Repository_Properties_RepositoryId_Documentation(), (MdwWidget) repositoryIDCodeWidget);
      writer.add("<div style=\"position: relative;\">");
      writer.addWidget(repositoryIDCodeWidget);
      
      // The offset is the raw width followed by the character unit symbol, plus a 5px margin. The
      // relatively positioned wrapper above makes this offset start at the text box.
      writer.add("<div style=\"position: absolute; margin-left:5px; top: 2px; left: ").add(widthRawValue).add(SizeBridge.getUnitSymbol(Size.Unit.CHARACTER) + ";\">");
      // The button only runs client-side script. onGetRepositoryId, written by addJS, sends the
      // Ajax request whose answer fills the box.
      UIButtonSpecJSAction generateButton = new UIButtonSpecJSAction(WizardMessages.get_Repository_Properties_GenerateId(),"onGetRepositoryId();");
      writer.addButtonJavaScript(generateButton);

      writer.add(" ");
      writer.add(WizardMessages.get_Repository_Properties_IdPattern(RepositoryId.PATTERN));
      writer.add("</div>");
      writer.add("</div>");
      writer.add("</div>");

      writer.endFormRow();
    }

    // 3) Display name of the created repository
    UIWidget displayNameFieldWidget;

    {
      // newBestMatching chooses a widget for the label node. The cast to MdwWidget below, needed
      // to set the tip, throws ClassCastException if the returned widget is not one.
      displayNameFieldWidget = writer.newBestMatching(_repositoryLabelPath);
      Mdw_Bridge.setTip(WizardMessages.get_Repository_Properties_Label_Documentation(), (MdwWidget) displayNameFieldWidget);
      writer.addFormRow(displayNameFieldWidget);
    }

    writer.endTableFormRow();

    writer.add("</div>");
    addJS(writer, aHttpServletResponseWrapper);
  }

  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext aContext,
      UIBuilder aHttpServletResponseWrapper)
  {
    UIButtonSpecSubmit backButton = UIButtonSpecBridge.newUIButtonSpecSubmit(WizardMessages.get_Button_Back(),
        WizardEventNames.EventName_wizard_license_agreement);
    UIButtonSpecSubmit nextButton = UIButtonSpecBridge.newUIButtonSpecSubmit(WizardMessages.get_Button_Next(),
        WizardEventNames.EventName_wizard_directory);
    nextButton.setDefaultButton(true);

    UIFormBottomBarSpec footer = new UIFormBottomBarSpec();
    footer.addActionBack(backButton, true);
    footer.addActionForward(nextButton, true);

    return footer;
  }

  /**
   * Display Repository informations.
   * 
   * @param aWriter
   *          The writer
   * @param aLevelTitle
   *          The title level
   * @param aDisplayTextsAndIcon 
   *          true to display the texts
   */
  protected static void displayRepositoryInformations(UIComponentWriter aWriter, int aLevelTitle, boolean aDisplayTextsAndIcon)
  {
    // Read the persistence properties
    String database = null;
    String driver = null;
    String url = null;
    String user = null;
    String pwd = null;
    
    // getPersistenceProperty already turns a missing property into null. Any other exception stops
    // the remaining reads, leaves those values null and is only logged; for example, a failure on
    // the driver keeps database set and the rest null.
    try
    {
      database = getPersistenceProperty("ebx.persistence.factory");
      driver = getPersistenceProperty("ebx.persistence.driver");
      url = getPersistenceProperty("ebx.persistence.url");
      user = getPersistenceProperty("ebx.persistence.user");
      pwd = getPersistenceProperty("ebx.persistence.password");
    }
    catch (Exception ex)
    {
      VM.log.persistenceInfo(ex.getMessage());
    }

    // Intro text
    aWriter.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
    aWriter.add("<h").add(aLevelTitle).add(">");
    aWriter.add(WizardMessages.get_Repository_Informations_Title());
    aWriter.add("</h").add(aLevelTitle).add(">");
    
    // A null URL is taken as the JNDI data source case, so only the data source message is shown,
    // whatever aDisplayTextsAndIcon says.
    if (url ==null)
    {
      // JNDI case
      aWriter.add("<p>");
      aWriter.add(WizardMessages.get_Repository_Informations_Database_Datasource_Informations());
      aWriter.add("</p>");
    }
    else if (aDisplayTextsAndIcon)
    {
      aWriter.add("<p>");
      aWriter.add(WizardMessages.get_Repository_Informations_Instructions());
      aWriter.add("</p>");
    }
    // With a URL and texts enabled, the properties file path and a database warning follow. With
    // texts disabled, only the heading and the rows below are written.
    if (url != null && aDisplayTextsAndIcon)
    {
      aWriter.add("<p>");
      aWriter.add(WizardMessages.get_Repository_Informations_Properties_Path()).add(" ");
      aWriter.add(VM.properties.getPropertiesPath())
          .add(".");
      aWriter.add("</p>");
    }
    
    if (url != null && aDisplayTextsAndIcon)
    {
      aWriter.add("<p>");
      aWriter.add(WizardMessages.get_Repository_Informations_Database_Warning());
      aWriter.add("</p>");
    }   
    aWriter.add("</div>");

    // Rows are written only when a URL is set. The URL row is then always present, and the other
    // rows appear only for non-null values.
    if (url !=null)
    {
      // Fetch infos
      if (database!=null)
        addInfoFormRow(WizardMessages.get_Repository_Informations_Database(), database, aWriter);
      // Url is mandatory !
      addInfoFormRow(WizardMessages.get_Repository_Informations_Url(), url, aWriter);
      if (driver!=null)
        addInfoFormRow(WizardMessages.get_Repository_Informations_Driver(), driver, aWriter);
      if (user!=null)
        addInfoFormRow(WizardMessages.get_Repository_Informations_User(), user, aWriter);
      // The password is never shown: a non-blank one is replaced by eight asterisks, and a null or
      // whitespace-only one produces no row at all.
      if ((pwd!=null) && !pwd.trim().equals(""))
        addInfoFormRow(WizardMessages.get_Repository_Informations_Pwd(), "********", aWriter);
    }
  }

  private static void addInfoFormRow(UserMessage aMessageLocalized, String aValue, UIComponentWriter aWriter)
  {
    aWriter.startFormRow(new UIFormLabelSpec(aMessageLocalized));
    aWriter.add(aValue);
    aWriter.endFormRow();
  }
  
  private static String getPersistenceProperty(String aProperty)
  {
    try
    {
      // The EbxRuntimeException from getPropertyRequired is logged and mapped to null, so callers
      // treat the property as undefined. Other exceptions propagate to the caller.
      return VM.properties.getPropertyRequired(aProperty);
    }
    catch (EbxRuntimeException e)
    {
      // Missing property: logged and treated as not defined
      VM.log.persistenceInfo(e.getMessage());
      return null;      
    }
  }

  private static void addJS(UIComponentWriterInternal aWriter, UIBuilder aHttpServletResponseWrapper)
  {
    // onAjaxRepositoryIdObject is a response handler that inherits from
    // EBX_AbstractAjaxResponseManager through its prototype. On success it reads the text of the
    // first response-body element and writes it into the repository ID field; on failure it does
    // nothing.
    aWriter.addJS("function onAjaxRepositoryIdObject()");
    aWriter.addJS("{");
    aWriter.addJS("  this.onExecuteIfOK = function (responseXML, root)");
    aWriter.addJS("  {");
    aWriter.addJS("    var valueElement = root.getElementsByTagName('").addJS(AjaxResponseDocumentBuilder.ELEMENT_NAME_RESPONSEBODY).addJS("')[0];");
    aWriter.addJS("    var id = valueElement.firstChild.data;");
    aWriter.addJS_setNodeValue("id", _repositoryIDPath);
    aWriter.addJS("  };");
    aWriter.addJS("  this.onExecuteIfKO = function (responseXML)");
    aWriter.addJS("  {");
    aWriter.addJS("    return;");
    aWriter.addJS("  };");
    aWriter.addJS("  this.onGetExceptedResponseCode = function(callerId)");
    aWriter.addJS("  {");
    aWriter.addJS("    return this.responseCodeOK_RequestResponse;");
    aWriter.addJS("  };");
    aWriter.addJS("};");
    // The prototype is assigned when the script loads, before any click creates an instance, so
    // the inherited onExecute is available to onGetRepositoryId.
    aWriter.addJS("onAjaxRepositoryIdObject.prototype = new EBX_AbstractAjaxResponseManager();");

    aWriter.addJS("function onGetRepositoryId()");
    aWriter.addJS("{");
    aWriter.addJS("  var repositoriIdAjax = new onAjaxRepositoryIdObject();");
    // The request link for the generate-ID event is resolved on the server when the page is
    // written, so the script calls a fixed URL.
    aWriter.addJS("  repositoriIdAjax.onExecute('").addJS(aHttpServletResponseWrapper.getRequestLink(WizardEventNames.EventName_wizard_repository_generateId)).addJS("');");
    aWriter.addJS("}");
  }
}
