/*
 * Renders the form page where the user picks where to write an export archive of the selected
 * dataspace or snapshot, and which datasets it includes. The page has a subtitle, a hidden list of
 * import locations, and an export location field. An export option radio group is added for plain
 * dataspaces only. A table follows with one row per dataset and three checkbox columns for data,
 * permissions and information. Script emitted by addJS validates the location before submit and
 * keeps the row, column-header and global checkboxes in step with each other. The bottom bar
 * submits to the wait event or follows a cancel link.
 */
package com.valbenia.manager.core.uicomponent.archives;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.CfContent;
import com.onwbp.base.misc.TextUtils;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIDropDownBox;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.manager.dataSpaces.context.DataSpaceContext;
import com.valbenia.manager.dataSpaces.fsm.DataSpacesParameterNames;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIComponentWriter;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormLabelSpecBridge;
import com.valbenia.ui.form.internal.MdwBestMatchingWidget;
import com.valbenia.ui.form.internal.MdwWidget;
import com.valbenia.ui.form.internal.Mdw_Bridge;
import com.valbenia.ui.form.widget.UIRadioButtonGroup;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Page : Choose location to export archive. <br>
 */
public final class UIDataSpaceArchives_Export_Location extends UIAbstractFormComponentInWorkspace
{
  /**
   * Per-dataset CSS class prefix; the three column checkboxes of one row share this class plus the
   * dataset name, which is how the script finds a row's checkboxes.
   */
  private static final String PREFIX_ADAPTATION_NAME      = UICSSCatalog.globalPrefix + "instance_";
  /**
   * Id prefix of each row's leading checkbox; the script rebuilds this id from a column checkbox's
   * class, so both must keep the same dataset name suffix.
   */
  private static final String PREFIX_CHECKBOX_ADAPTATION_NAME = UICSSCatalog.globalPrefix + "instanceCheckbox_";
  /**
   * Id of the dataset table; every checkbox lookup in the script searches only inside this
   * element.
   */
  private static final String ID_TABLE_INSTANCE             = UICSSCatalog.globalPrefix + "exportidTable";
  /**
   * Shared name of the row checkboxes, also used as the suffix of the global header checkbox id,
   * matching the prefix-plus-name scheme of the column headers.
   */
  private static final String DUMMY_NAME_FOR_INSTANCE_CKB = UICSSCatalog.globalPrefix + "DummyNameForInstance";
  /**
   * First class on every checkbox; its length plus one space is a substring offset in the script,
   * so it must stay the first class in every class attribute.
   */
  private static final String CHECKBOX_CUSTOM_CSS_CLASS                  = UICSSCatalog.globalPrefix + "checkboxCustom";



  /**
   * Points the page help at the user dataspace export action entry.
   */
  @Override
  protected LinkToDocumentation getLinkToDocumentation(DocumentationContext documentationContext)
  {
    return LinksToDocumentation.USER_DATASPACE.USERDATASPACE_ACTIONS_EXPORT;
  }

  @Override
  protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder builder, boolean doEscapeHTML)
  {
    return new UIFormLabelSpec(UiMessages.get_UIDataSpace_Archive_Export_Title());
  }

  /**
   * Emits the script first, then the subtitle block, then one table of form rows whose last row
   * holds the dataset selector.
   */
  @Override
  public void doResponseInWorkspaceFormContent(ManagerContext managerContext, UIBuilder builder)
  {
    UIComponentWriterInternal writer = new UIComponentWriterInternal(managerContext, builder);
    // Script is written before the markup because the checkbox onclick handlers and the form's
    // custom check call the functions it defines.
    addJS(writer, builder.getLocale());

    writer.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
    final AdaptationHome currentHome = managerContext.getCurrentHome();
    UserMessage subTitle;
    // A snapshot (version) gets its own subtitle wording; any other dataspace uses the general
    // export label.
    if (managerContext.getSelectedHome().isVersion())
      subTitle =
      UiMessages.get_UIDataSpace_Archive_Main_Export_Label_Snapshot(currentHome.getLabelOrNameAsUserMessage());
    else
      subTitle = UiMessages.get_UIDataSpace_Archive_Main_Export_Label(currentHome.getLabelOrNameAsUserMessage());
    writer.add("<h3>");
    writer.addSafeInnerHTML(subTitle);
    writer.add("</h3>");
    writer.add("</div>");

    writer.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_FORM_ROWS).add("\">");

    // hidden list of import locations, used by the JS to detect an already existing archive
    writer.add("<div style=\"display: none;\">");
    // Rendered only so the script can read its options: isArchiveExisting looks the element up by
    // this parameter name and compares each option value with the typed location.
    final UIDropDownBox archivesList =
    new UIDropDownBox(ParameterName.forPath(DataSpaceContext._archiveLocationForImport_Path), builder
    .getValidationContext(), MdwBestMatchingWidget.newInstance(DataSpaceContext._archiveLocationForImport_Path));
    // Prevalidation is turned off for this list, since it serves only as a source of option values
    // for the script.
    archivesList.setIsPrevalidating(false);
    archivesList.doResponse(builder);
    writer.add("</div>");

    writer.startTableFormRow();
    
    writer.addFormRow(DataSpaceContext._archiveLocationForExport_Path);
    final AdaptationHome currentDataSpace = managerContext.getSelectedHome();
    // The export option choice is shown only for a dataspace that is neither a snapshot nor a
    // branch reference; for those the row is absent.
    if (!currentDataSpace.isVersion() && !currentDataSpace.isBranchReference())
    {
      final UIRadioButtonGroup exportPolicy = writer.newRadioButtonGroup(DataSpaceContext._export_option_Path);
      // One column lays the export options out vertically.
      exportPolicy.setColumnsNumber(1);
      Mdw_Bridge.setTip(UiMessages.get_UIDataSpace_Archive_Export_Options_SelectionText(), (MdwWidget) exportPolicy);
      writer.addFormRow(exportPolicy);
    }    
    
    // Dataset selector row; when there are no datasets it holds only a not-defined message.
    writer.startFormRow(new UIFormLabelSpec(UiMessages.get_UIDataSpace_Archive_Export_AdaptationTreeSelector()));
    addAdaptationTreeSelector(managerContext, builder.getValidationContext(), writer);
    writer.endFormRow();
    writer.endTableFormRow();
    writer.add("</div>");
  }

  /**
   * Defines the page's client-side functions: archive existence lookup, the form pre-submit check,
   * and the four checkbox helpers wired to the table's onclick attributes.
   */
  private void addJS(UIComponentWriterInternal writer, Locale locale)
  {
    final ParameterName exportLocationPName = ParameterName.forPath(DataSpaceContext._archiveLocationForExport_Path);
    final ParameterName importLocationPName = ParameterName.forPath(DataSpaceContext._archiveLocationForImport_Path);

    writer.addJS("function isArchiveExisting(formEl)");
    writer.addJS("{");
    writer.addJS("\tvar inputFieldValue = document.getElementById('").addJS(exportLocationPName.getName())
    .addJS("').value;");
    // A location typed without a dot is compared as if it ended in .ebx, so typing backup matches
    // an existing option backup.ebx.
    writer.addJS("\tif (inputFieldValue.indexOf(\".\") == -1)");
    writer.addJS("\t\tinputFieldValue += \"").addJS(".ebx").addJS("\";");
    writer.addJS("\tvar select = document.getElementById('").addJS(importLocationPName.getName()).addJS("');");
    writer.addJS("\tfor (var i=0; i<select.options.length; i++)");
    writer.addJS("\t{");
    // Options carrying the error CSS class are skipped, so only valid existing archives count as a
    // match.
    writer.addJS(
    "\t\tif (select.options[i].value == inputFieldValue && !EBX_Utils.matchCSSClass(select.options[i],\"")
    .addJS(UICSSCatalog.ERROR).addJS("\"))").addJS_cr("\t\t\treturn true;").addJS_cr("\t}").addJS_cr(
    "\treturn false;").addJS_cr("}");

    // Custom form condition: returns false after an alert when the location is empty, returns the
    // user's confirm answer when an archive of that name exists, and otherwise returns true.
    writer.addJS("EBX_Form.checkCustomConditions = function(formEl)");
    writer.addJS("{");
    writer.addJS("  var inputField = document.getElementById('").addJS(exportLocationPName.getName()).addJS(
    "');");
    writer.addJS("  if (inputField.value == \"\"){");
    // The message is placed in a single-quoted JavaScript literal, so its single quotes are
    // escaped first.
    writer.addJS("    ebx_alert('").addJS(
    TextUtils.escapeSingleQuote(UiMessages.get_UIDataSpace_Archive_Export_SelectLocation_Mandatory()
    .formatMessage(locale))).addJS("');");
    writer.addJS("    inputField.focus();");
    writer.addJS("    return false;");
    writer.addJS("  }");
    writer.addJS("  if (isArchiveExisting(formEl))");
    writer.addJS("  {");
    writer.addJS("    return confirm('").addJS(
    TextUtils.escapeSingleQuote(UiMessages.get_UIDataSpace_Archive_Export_SelectLocation_AlreadyExist_Confirm()
    .formatMessage(locale))).addJS("');");
    writer.addJS("  }");
    writer.addJS("  return true;");
    writer.addJS("};");

    // Checkbox helpers for the dataset table
    // Select/unselect all checkboxes of a row
    writer.addJS("EBX_Form.selectUnselectAllCheckBoxesRows = function(className, chkAll){");
    // Get all the checkboxes in the table by the class name
    writer.addJS("    var table = document.getElementById('").addJS(ID_TABLE_INSTANCE).addJS("');");
    // Gathers every checkbox in the table carrying the row's dataset class, which means the data,
    // permissions and information boxes of that one row.
    writer.addJS("    var checkboxes = EBX_Utils.getRecursiveChildrenMatchingCSSClass(table, className);");
    writer.addJS("    for(var i=0; i< checkboxes.length; i++){");
    writer.addJS("      var chk = checkboxes[i];");
    writer.addJS("      chk.checked = chkAll.checked;");
    // Emulate CheckboxSelectAll component behaviour (the select all header checkbox follows the row checkboxes)
    writer.addJS("      ebx_checkboxRefreshSelectAll(chk);");
    writer.addJS("    }");
    writer.addJS("};");
    // Refresh the row checkbox when one of the row's checkboxes is clicked
    writer.addJS("EBX_Form.onClickCheckBoxRow = function(className, checkboxId){");
    // Get all the checkboxes in the table by the class name
    writer.addJS("    var table = document.getElementById('").addJS(ID_TABLE_INSTANCE).addJS("');");
    writer.addJS("    var checkboxes = EBX_Utils.getRecursiveChildrenMatchingCSSClass(table, className);");
    writer.addJS("    var selectAllCheckbox = document.getElementById(checkboxId);");
       // Search for a checkbox checked in table
       writer.addJS("        var oneIsChecked = false;");
       writer.addJS("        var i = checkboxes.length;");
       // Counts down from the last box and stops at the first checked one, since one is enough to
       // decide.
       writer.addJS("        while (i--) {");
       writer.addJS("            var checkbox = checkboxes[i];");
       writer.addJS("            if (checkbox.checked === true) {");
       writer.addJS("                oneIsChecked = true;");
       writer.addJS("                break;");
       writer.addJS("            }");
       writer.addJS("        }");
       // If there is no checkbox checked, then uncheck the 'select all' checkbox
       writer.addJS("        selectAllCheckbox.checked = oneIsChecked;");
       writer.addJS("        ebx_checkboxRefreshSelectAll(selectAllCheckbox);");
    writer.addJS("};");
    // When the global 'select all' checkbox is clicked, check or uncheck all the column header checkboxes
    writer.addJS("function exportSelectTHCheckboxes(selectAllCheckbox, checkboxIds){");
    writer.addJS("    for(var i=0; i< checkboxIds.length; i++){");
    writer.addJS("      var checkbox = document.getElementById(checkboxIds[i]);");
    writer.addJS("      if (selectAllCheckbox.checked !== checkbox.checked) {");
    writer.addJS("        checkbox.checked = selectAllCheckbox.checked;");
    writer.addJS("      }");
    writer.addJS("      ebx_checkboxSelectAll(checkbox);");
    writer.addJS("    }");
    writer.addJS("}");
    // When a column header 'select all' checkbox is clicked, refresh the row checkbox of each row of the column
    writer.addJS("function exportTHCheckboxSelectAll(selectAllCheckbox){");
    // Header ids are built server-side as the select-all prefix plus the field name, so stripping
    // the script's prefix recovers the field name only while both prefixes are the same.
    writer.addJS("    var checkboxesName = selectAllCheckbox.id.substring(EBX_CHECKBOX_SELECT_ALL_ID_PREFIX.length);");
    // Form elements sharing that field name are the column's checkboxes, one per dataset row
    // without a severe error.
    writer.addJS("    var ckbEls = selectAllCheckbox.form.elements[checkboxesName];");
    writer.addJS("    var checked = selectAllCheckbox.checked;");
    writer.addJS("    var i = ckbEls.length;");
    writer.addJS("    while (i--) {");
    writer.addJS("        var ckbEl = ckbEls[i];");
    // Strips both prefixes from the class to get the dataset name, e.g. class "<g>checkboxCustom
    // <g>instance_ds1" yields ds1, where <g> is the global prefix.
    writer.addJS("        var ckbSelectRowId = ckbEl.className.substring(" + ((CHECKBOX_CUSTOM_CSS_CLASS + " ").length() + PREFIX_ADAPTATION_NAME.length()) + ");");
     // Rebuilds the row checkbox id, e.g. ds1 becomes "<g>instanceCheckbox_ds1", matching the id
     // given on the server side.
     writer.addJS("        ckbSelectRowId = \"" + PREFIX_CHECKBOX_ADAPTATION_NAME + "\" + ckbSelectRowId;");
    // Passes the class with the first class stripped, i.e. the row class "<g>instance_ds1", so the
    // row's three boxes are found.
    writer.addJS("        EBX_Form.onClickCheckBoxRow(ckbEl.className.substring(" + (CHECKBOX_CUSTOM_CSS_CLASS + " ").length() + "), ckbSelectRowId);");
    writer.addJS("    }");
    writer.addJS("}");
  }

  /**
   * Writes the dataset table: a header row with a global box and three column boxes, then one row
   * per dataset tree from the export context, restoring checked states from the validation
   * context.
   */
  private void addAdaptationTreeSelector(ManagerContext managerContext, ValidationContext validationContext, UIComponentWriter writer)
  {
    final DataSpaceContext dataSpaceContext = managerContext.getDataSpaceContext();
    final List<CfContent> dataSetTrees = dataSpaceContext.getExport_dataSetTrees();

    // With no datasets only a message is written and no table, so none of the dataset parameters
    // are sent.
    if (dataSetTrees.isEmpty())
    {
      writer.add("<span class=\"").add(UICSSClasses.TEXT.VALUE_ND).add("\">");
      writer.add(UiMessages.get_UIDataSpace_Archive_Export_AdaptationTreeSelector_NoDataSet());
      writer.add("</span>");
      return;
    }
    // get checkbox id for select all of each column
    final String ckbInstanceSelectAllId = UILayoutConstants.WORKSPACE.FORM.CHECKBOX_SELECT_ALL_ID_PREFIX + DUMMY_NAME_FOR_INSTANCE_CKB;
    
    final String ckbDataName = DataSpacesParameterNames.archive_export_adaptations_data.getName();
    final String ckbDataSelectAllId = UILayoutConstants.WORKSPACE.FORM.CHECKBOX_SELECT_ALL_ID_PREFIX + ckbDataName;
    
    final String ckbRightsName = DataSpacesParameterNames.archive_export_adaptations_rights.getName();
    final String ckbRightsSelectAllId = UILayoutConstants.WORKSPACE.FORM.CHECKBOX_SELECT_ALL_ID_PREFIX + ckbRightsName;
    
    final String ckbInfoName = DataSpacesParameterNames.archive_export_adaptations_info.getName();
    final String ckbInfoSelectAllId = UILayoutConstants.WORKSPACE.FORM.CHECKBOX_SELECT_ALL_ID_PREFIX + ckbInfoName;
    
    writer.add("<table");
      writer.addSafeAttribute("id", ID_TABLE_INSTANCE);
      writer.addSafeAttribute("class",UICSSClasses.TABLE.ESSENTIAL+" "+UICSSClasses.TABLE.FULL_WIDTH + " " + UICSSClasses.TABLE.UNBREAKABLE_SPACES);
      writer.add(">");
      writer.add("<tr>");
        writer.add("<th");
          writer.addSafeAttribute("style", "width: 100%; text-align: left; font-weight: normal; font-style: italic;");
          writer.add(">");
          writer.add("<label class=\"ebx_CheckboxButton_Label\">");
          writer.add("<input");
            writer.addSafeAttribute("id", ckbInstanceSelectAllId);
            writer.addSafeAttribute("type", "checkbox");
            writer.addSafeAttribute("class", CHECKBOX_CUSTOM_CSS_CLASS);
            writer.addSafeAttribute("checked", "checked" );
            // The global box passes the three column header ids so its click is spread to each
            // column in turn.
            writer.addSafeAttribute("onclick","ebx_checkboxSelectAll(this);exportSelectTHCheckboxes(this, ['" + ckbDataSelectAllId + "','" + ckbRightsSelectAllId + "','" + ckbInfoSelectAllId + "']);" );
            writer.add("/>");
            writer.add("<i class=\"ebx_checkboxDisplay\">&nbsp;</i>");
            writer.add(EbxMessages.get__general_Select_SelectAll());
          writer.add("</label>");
      writer.add("</th>");
        writer.add("<th>");
          writer.add("<label class=\"ebx_CheckboxButton_Label\">");
          writer.add("<input");
            writer.addSafeAttribute("id", ckbDataSelectAllId);
            writer.addSafeAttribute("type", "checkbox");
            writer.addSafeAttribute("class", CHECKBOX_CUSTOM_CSS_CLASS);
            writer.addSafeAttribute("checked", "checked" );
            writer.addSafeAttribute("title", EbxMessages.get__general_Select_SelectAll());
            // Clicking a column header updates the column first, then the script resyncs each row
            // checkbox.
            writer.addSafeAttribute("onclick","ebx_checkboxSelectAll(this);exportTHCheckboxSelectAll(this);" );
            writer.add("/>");
            writer.add("<i class=\"ebx_checkboxDisplay\">&nbsp;</i>");
            writer.add(UiMessages.get_UIAdaptationTabs_Option_Data());
          writer.add("</label>");
        writer.add("</th>");
        writer.add("<th>");
         writer.add("<label class=\"ebx_CheckboxButton_Label\">");
          writer.add("<input");
            writer.addSafeAttribute("id", ckbRightsSelectAllId);
            writer.addSafeAttribute("type", "checkbox");
            writer.addSafeAttribute("class", CHECKBOX_CUSTOM_CSS_CLASS);
            writer.addSafeAttribute("checked", "checked" );
            writer.addSafeAttribute("title", EbxMessages.get__general_Select_SelectAll());
            writer.addSafeAttribute("onclick","ebx_checkboxSelectAll(this);exportTHCheckboxSelectAll(this);" );
            writer.add("/>");
            writer.add("<i class=\"ebx_checkboxDisplay\">&nbsp;</i>");            
            writer.add(UiMessages.get_UIAdaptationTabs_Option_Permissions());
         writer.add("</label>");
          writer.add("</th>");
          writer.add("<th>");
          writer.add("<label class=\"ebx_CheckboxButton_Label\">");
           writer.add("<input");
             writer.addSafeAttribute("id", ckbInfoSelectAllId);
             writer.addSafeAttribute("type", "checkbox");
             writer.addSafeAttribute("class", CHECKBOX_CUSTOM_CSS_CLASS);
             writer.addSafeAttribute("checked", "checked" );
             writer.addSafeAttribute("title", EbxMessages.get__general_Select_SelectAll());
             writer.addSafeAttribute("onclick","ebx_checkboxSelectAll(this);exportTHCheckboxSelectAll(this);" );
             writer.add("/>");
             writer.add("<i class=\"ebx_checkboxDisplay\">&nbsp;</i>");
            writer.add(UiMessages.get_UIAdaptationTabs_Option_Infos());
          writer.add("</label>");
           writer.add("</th>");
      writer.add("</tr>");
    // Previously held selections for each column; a dataset's box is pre-checked only when its
    // name is in the matching list.
    final List<String> current_data_adaptation = validationContext.getList(DataSpaceContext._export_dataSet_values_Path);
    final List<String> current_infos_adaptation = validationContext.getList(DataSpaceContext._export_dataSet_info_Path);
    final List<String> current_rights_adaptation = validationContext.getList(DataSpaceContext._export_dataSet_rights_Path);
    Iterator<CfContent> iter = dataSetTrees.iterator();
    while (iter.hasNext())
    {
      CfContent aTreeRoot = iter.next();
      final boolean hasSevereError = aTreeRoot.hasSevereError();
      // The dataset's reference name is the key used in CSS classes, ids and submitted checkbox
      // values for this row.
      final String adaptationName = aTreeRoot.getDataset().getReference().getStringName();
      // A dataset with a severe error cannot be selected: it adds a page-level warning and shows a
      // row of disabled checkboxes.
      if (hasSevereError)
      {
        final UserMessage warningMessage = RulesMessages.get_HesChecker_Instance_HasError(
        managerContext.getDisplayPolicy().getAdaptationLabelOrName(aTreeRoot), adaptationName);
        // The global message is a warning, while a separate message built from the same text is
        // marked fatal for the label's documentation pane.
        warningMessage.setSeverity(Severity.WARNING);
        validationContext.addGlobalMessage(warningMessage);
        UIFormLabelSpec.DocumentationPane docPane =
        new UIFormLabelSpec.DocumentationPane(managerContext.getDisplayPolicy().getAdaptationLabelOrName(
        aTreeRoot));

        docPane.setDescription(managerContext.getDisplayPolicy().getAdaptationDescription(aTreeRoot));
        UserMessage docPaneMessage = RulesMessages.get_HesChecker_Instance_HasError(
        managerContext.getDisplayPolicy().getAdaptationLabelOrName(aTreeRoot), adaptationName);
        docPaneMessage.setSeverity(Severity.FATAL);
        docPane.setError(docPaneMessage);
        final UIFormLabelSpec labelSpec =
        new UIFormLabelSpec(docPane, ValueToHTMLEscaping.INNER_HTML.escape(managerContext.getDisplayPolicy()
        .getAdaptationLabelOrName(aTreeRoot)));
        writer.add("<tr>");
          writer.add("<td class=\"").add(UICSSCatalog.ERROR).add("\">");
          writer.add("(!)&nbsp;");
            writer.addUILabel(labelSpec);
          writer.add("</td>");
          // These inputs have no name or value, so an error dataset never contributes to the
          // submitted data, permissions or information lists.
          writer.add("<td><label class=\"ebx_CheckboxButton_Label ebx_disabledPointer\"><input type=\"checkbox\" class=\"ebx_checkboxCustom\" readonly disabled><i class=\"ebx_checkboxDisplay\">&nbsp;</i></label></td>");
          writer.add("<td><label class=\"ebx_CheckboxButton_Label ebx_disabledPointer\"><input type=\"checkbox\" class=\"ebx_checkboxCustom\" readonly disabled><i class=\"ebx_checkboxDisplay\">&nbsp;</i></label></td>");
          writer.add("<td><label class=\"ebx_CheckboxButton_Label ebx_disabledPointer\"><input type=\"checkbox\" class=\"ebx_checkboxCustom\" readonly disabled><i class=\"ebx_checkboxDisplay\">&nbsp;</i></label></td>");
        writer.add("</tr>");
      }
      else
      {
        // Row class and row checkbox id both end in the dataset name, which lets the script go
        // from one to the other.
        final String checkBoxClassName = PREFIX_ADAPTATION_NAME + adaptationName;
        final String checkBoxId = PREFIX_CHECKBOX_ADAPTATION_NAME + adaptationName;
        writer.add("<tr>");
        writer.add("<td>");
        writer.add("<label class=\"ebx_CheckboxButton_Label ebx_emptyLabel\">");
        writer.add("<input");
          writer.addSafeAttribute("id", checkBoxId);
          writer.addSafeAttribute("type", "checkbox");
          writer.addSafeAttribute("class", CHECKBOX_CUSTOM_CSS_CLASS);
          writer.addSafeAttribute("name", DUMMY_NAME_FOR_INSTANCE_CKB);
          // The row checkbox starts checked only when the dataset is selected in all three
          // columns.
          if (current_data_adaptation.contains(adaptationName)  && current_rights_adaptation.contains(adaptationName) && current_infos_adaptation.contains(adaptationName))
            writer.addSafeAttribute("checked", "checked");
          writer.addSafeAttribute("title", EbxMessages.get__general_Select_SelectAll());
          // Clicking the row checkbox sets all three of its row's boxes to its own state, then
          // refreshes the global header.
          writer.addSafeAttribute("onclick", "EBX_Form.selectUnselectAllCheckBoxesRows('" + checkBoxClassName + "', this);ebx_checkboxRefreshSelectAll(this);");
          writer.add("/>");
          writer.add("<i class=\"ebx_checkboxDisplay\">&nbsp;</i>");
        writer.add("</label>");
        
        final UIFormLabelSpec.DocumentationPane docPane =
          new UIFormLabelSpec.DocumentationPane(managerContext.getDisplayPolicy().getAdaptationLabelOrName(aTreeRoot));
        docPane.setDescription(managerContext.getDisplayPolicy().getAdaptationDescription(aTreeRoot));
        final UIFormLabelSpec labelSpec =
          new UIFormLabelSpec(docPane, ValueToHTMLEscaping.INNER_HTML.escape(managerContext.getDisplayPolicy().getAdaptationLabelOrName(aTreeRoot)));
        // Binding the label to the row checkbox id makes clicking the dataset name toggle that
        // checkbox.
        UIFormLabelSpecBridge.setLabelForId(labelSpec, checkBoxId);
        writer.addUILabel(labelSpec);
       writer.add("</td>");
       writer.add("<td>");
       writer.add("<label class=\"ebx_CheckboxButton_Label ebx_emptyLabel\">");
       writer.add("<input");
         // Carries both the common class and the row class; the common class must stay first for
         // the script's substring offsets.
         writer.addSafeAttribute("class", CHECKBOX_CUSTOM_CSS_CLASS + " " + checkBoxClassName);
         writer.addSafeAttribute("type", "checkbox");
         // Submitted under the data parameter name with the dataset name as value, so checked
         // boxes form the list of datasets whose data is exported.
         writer.addSafeAttribute("name", ckbDataName);
         writer.addSafeAttribute("value", adaptationName);
         // After a click the column header is refreshed, then the row checkbox is recomputed from
         // the row's three boxes.
         writer.addSafeAttribute("onclick", "ebx_checkboxRefreshSelectAll(this);EBX_Form.onClickCheckBoxRow('" + checkBoxClassName + "', '" + checkBoxId + "');");
         if (current_data_adaptation.contains(adaptationName))
           writer.addSafeAttribute("checked", "checked" );
         writer.add("/>");
         writer.add("<i class=\"ebx_checkboxDisplay\">&nbsp;</i>");
       writer.add("</label>");
      writer.add("</td>");
      writer.add("<td>");
      writer.add("<label class=\"ebx_CheckboxButton_Label ebx_emptyLabel\">");
      writer.add("<input");
        writer.addSafeAttribute("class", CHECKBOX_CUSTOM_CSS_CLASS + " " + checkBoxClassName);
        writer.addSafeAttribute("type", "checkbox");
        // Same pattern as the data column, submitted under the permissions parameter name.
        writer.addSafeAttribute("name", ckbRightsName);
        writer.addSafeAttribute("value", adaptationName);
        writer.addSafeAttribute("onclick", "ebx_checkboxRefreshSelectAll(this);EBX_Form.onClickCheckBoxRow('" + checkBoxClassName + "', '" + checkBoxId + "');");
        if (current_rights_adaptation.contains(adaptationName))
          writer.addSafeAttribute("checked", "checked" );
        writer.add("/>");
        writer.add("<i class=\"ebx_checkboxDisplay\">&nbsp;</i>");
      writer.add("</label>");
      writer.add("</td>");
      writer.add("<td>");
      writer.add("<label class=\"ebx_CheckboxButton_Label ebx_emptyLabel\">");
      writer.add("<input");
        writer.addSafeAttribute("class", CHECKBOX_CUSTOM_CSS_CLASS + " " + checkBoxClassName);
        writer.addSafeAttribute("type", "checkbox");
        // Same pattern again, submitted under the information parameter name.
        writer.addSafeAttribute("name", ckbInfoName);
        writer.addSafeAttribute("value", adaptationName);
        writer.addSafeAttribute("onclick", "ebx_checkboxRefreshSelectAll(this);EBX_Form.onClickCheckBoxRow('" + checkBoxClassName + "', '" + checkBoxId + "');");
        if (current_infos_adaptation.contains(adaptationName))
          writer.addSafeAttribute("checked", "checked" );
        writer.add("/>");
        writer.add("<i class=\"ebx_checkboxDisplay\">&nbsp;</i>");
      writer.add("</label>");
      writer.add("</td>");
      writer.add("</tr>");
      }
    }
    writer.add("</table>");
  }

  /**
   * Bottom bar: the default submit button fires the export-location wait event, and cancel is a
   * link to the cancel event.
   */
  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext managerContext, UIBuilder builder)
  {
    final UIFormBottomBarSpec footer = new UIFormBottomBarSpec();

    final UIButtonSpecSubmit nextButton =
    UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UIDataSpace_Archive_Export_Button(),
    MainEventNames.archive_export_submitLocation_wait);
    // Default button, so the form's default submission goes to the export event.
    nextButton.setDefaultButton(true);
    
    // Cancel link carries the selected functional category and the selected home key.
    final String cancelLink =
    builder.getLinkFactory().getLink(MainEventNames.archive_selectLocation_cancel,
    managerContext.getSelectedFunctionalCategory(), managerContext.getSelectedHome().getKey());
    final UIButtonSpecLink cancelButton = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Cancel(), cancelLink);

    footer.addActionBack(cancelButton);
    footer.addActionForward(nextButton);

    return footer;
  }
}
