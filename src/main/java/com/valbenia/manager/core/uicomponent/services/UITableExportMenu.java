/*
 * Renders the workspace form from which a table, a record, a selection or a hierarchy node is
 * exported to CSV or XML. getService maps the file type held in the table context to an export
 * service, whose label becomes the title. doResponseInWorkspaceFormContent writes a heading
 * through addTitleAndDescription and then the form rows, choosing which rows appear from the file
 * type, the functional category, the applied view and the inheritance settings.
 * getFormBottomBarSpec adds a submit button that raises table_export_run_wait and a cancel link
 * back to the node or record.
 */
package com.valbenia.manager.core.uicomponent.services;

import com.onwbp.adaptation.TableRecordsSelection;
import com.onwbp.adaptation.TableRecordsSelection_InvalidNumberOfSelectedRecords;
import com.onwbp.adaptation.uifacade.CfNodeHolderForUpdate;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIRichComponentAppender;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.hierarchy.Member;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIComponentWriter;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UILabelRendererForHierarchyContextImpl;
import com.valbenia.ui.UILabelRendererForHierarchyHelper;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.ui.form.widget.UIRadioButtonGroup;
import com.valbenia.ui.service.definition.UsdService;
import com.valbenia.ui.service.definition.builtin.UslAbstractImportExport;

/**
 * Displays a menu to launch an export of a table.
 */
public final class UITableExportMenu extends UIAbstractFormComponentInWorkspace
{
  /**
   * Chooses the service from the context's file type: CSV gives EXPORT_TO_CSV and XML gives
   * EXPORT_TO_XML. Any other value, including null, returns null before the service manager is
   * consulted.
   */
  private UsdService getService(ManagerContext aManagerContext)
  { 
    ServiceKey sk;
    TableManagerContext tableManagerContext = aManagerContext.getTableManagerContext();
    
    if (UslAbstractImportExport.FILE_TYPE_CSV.equals(tableManagerContext.getTableImportExport_fileType()))
    { 
      sk = ServiceKey.EXPORT_TO_CSV;
    }
    else if(UslAbstractImportExport.FILE_TYPE_XML.equals(tableManagerContext.getTableImportExport_fileType()))
    { 
      sk = ServiceKey.EXPORT_TO_XML;
    }
    else
    { 
      return null;
    }

    return aManagerContext.getServiceManager().findService(sk);
  }
  
  @Override
  protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder builder, boolean doEscapeHTML)
  {
    // A null service means an unrecognised file type, so no title spec is returned.
    UsdService sv = this.getService(managerContext);
    
    if(sv==null)
    {
      return null;
    }
    
    return new UIFormLabelSpec(managerContext.getDisplayPolicy().getServiceLabel(sv));
  }

  @Override
  protected LinkToDocumentation getLinkToDocumentation(DocumentationContext documentationContext)
  { 
    // Only the CSV flag is tested; every other case gets the XML export documentation.
    if(documentationContext.isImportingExportingCSV())
    {
      return LinksToDocumentation.USER_DATA.CSV_SERVICES_EXPORT;
    }

    return LinksToDocumentation.USER_DATA.XML_SERVICES_EXPORT;
  }

  @Override
  public void doResponseInWorkspaceFormContent(ManagerContext managerContext, UIBuilder builder)
  { 
    TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
    ViewsContext viewsContext = tableManagerContext.getViewsContext();

    // Both containers below are written through this writer, so the heading and the rows share one
    // builder output.
    UIComponentWriterInternal writer = new UIComponentWriterInternal(managerContext, builder);

    // The first container holds only the heading text; the form rows go in a second container
    // opened after it.
    writer.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
   
    this.addTitleAndDescription(managerContext, builder, writer);

    writer.add("</div>");
    
    writer.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_FORM_ROWS).add("\">");
    // Every addFormRow call must come between this call and endTableFormRow at the end of the
    // method.
    writer.startTableFormRow();

    // File
    writer.addFormRow(TableManagerContext._tableExport_fileName_Path);

    // Encoding
    if(UslAbstractImportExport.FILE_TYPE_CSV.equals(tableManagerContext.getTableImportExport_fileType()))
    {
      // Encoding is offered only for CSV; the XML branch further down has no encoding row.
      writer.addFormRow(TableManagerContext._tableImportExport_csvEncoding_Path);

      // The inheritance choice appears only in CSV mode, and only when inheritance is on for the
      // table or at least one field defines an inheritance property.
      if(tableManagerContext.isInheritanceActivatedForTable() || tableManagerContext.isAnyInheritancePropertyDefinedForFields())
      {
        writer.addFormRow(TableManagerContext._tableExport_isInheritanceEnabled_Path);
      }
    }

    // Contextual values
    if(!managerContext.getSelectedFunctionalCategory().isWorkflow() && !managerContext.getSelectedFunctionalCategory().isModelingDMA())
    { 
      // Contextual values are hidden in the workflow and the modeling DMA categories.
      writer.addFormRow(TableManagerContext._tableExport_isSessionDependingDisplay_Path);
    }

    // Export technical fields ?
    if(!managerContext.getSelectedFunctionalCategory().isModelingDMA())
    { 
      // Technical fields can be chosen in every category except modeling DMA.
      writer.addFormRow(TableManagerContext._tableExport_isTechDataInclude_Path);
    }

    // Export computed values ?
    if (!viewsContext.isTabularViewApplied() && !managerContext.getSelectedFunctionalCategory().isModelingDMA())
    {
      // Computed values are offered only when no tabular view is applied, and never in modeling
      // DMA.
      writer.addFormRow(TableManagerContext._tableExport_isComputedValuesIncluded_Path);
    }

    // CSV specific options
    if(UslAbstractImportExport.FILE_TYPE_CSV.equals(tableManagerContext.getTableImportExport_fileType()))
    {
      // Column header display
      UIFormRow columnHeaderFormRow = writer.newFormRow(TableManagerContext._tableImportExport_csvColumnHeader_Path);

      // The column header row is built by hand rather than with addFormRow(path) so that its label
      // can carry a documentation pane describing the three choices (none, label, path).
      UIFormLabelSpec.DocumentationPane columnHeaderDocPane
        = new UIFormLabelSpec.DocumentationPane(UiMessages.get_UITableEditor_Action_ServiceOnTable_Export_ColumnHeader());

      columnHeaderDocPane.setDescription(UiMessages.get_UITableEditor_Action_ServiceOnTable_Export_ColumnHeader_Description());

      columnHeaderDocPane.addBlock(
        UiMessages.get_UITableEditor_Action_ServiceOnTable_Export_ColumnHeader_None(),
        UiMessages.get_UITableEditor_Action_ServiceOnTable_Export_ColumnHeader_None_Description());

      columnHeaderDocPane.addBlock(
        UiMessages.get_UITableEditor_Action_ServiceOnTable_Export_ColumnHeader_Label(),
        UiMessages.get_UITableEditor_Action_ServiceOnTable_Export_ColumnHeader_Label_Description());

      columnHeaderDocPane.addBlock(
        UiMessages.get_UITableEditor_Action_ServiceOnTable_Export_ColumnHeader_Path(),
        UiMessages.get_UITableEditor_Action_ServiceOnTable_Export_ColumnHeader_Path_Description());

      UIFormLabelSpec columnHeaderLabelSpec =
        new UIFormLabelSpec(columnHeaderDocPane, UiMessages.get_UITableEditor_Action_ServiceOnTable_Export_ColumnHeader());

      // The row is marked mandatory explicitly because this label spec is custom.
      columnHeaderLabelSpec.setMandatoryIndicator();
      columnHeaderFormRow.setLabel(columnHeaderLabelSpec);

      // The column header choice is shown as a radio group rather than as the default widget for
      // the path.
      UIRadioButtonGroup columnHeaderWidget = writer.newRadioButtonGroup(TableManagerContext._tableImportExport_csvColumnHeader_Path);

      writer.addFormRow(columnHeaderFormRow, columnHeaderWidget);

      // Separator
      writer.addFormRow(TableManagerContext._tableImportExport_csvSeparator_Path);
      
      // List separator
      writer.addFormRow(TableManagerContext._tableImportExport_csvListSeparator_Path);
      
      // Recursive mode on hierarchy node export
      if(tableManagerContext.isExportingHierarchyNode())
      {
        // Recursive mode is asked for only when a hierarchy node is exported, and only in CSV; an
        // XML export of a node has no such row.
        writer.addFormRow(writer.newRadioButtonGroup(TableManagerContext._tableExport_hierarchy_recursiveMode_Path));
      }
    }

    // XML specific options
    if(UslAbstractImportExport.FILE_TYPE_XML.equals(tableManagerContext.getTableImportExport_fileType()))
    {
      // XML indentation
      if (!managerContext.getSelectedFunctionalCategory().isModelingDMA())
      {
        // The indentation and comment options below are both hidden in modeling DMA, so that
        // category gets no XML-specific rows.
        writer.addFormRow(TableManagerContext._tableExport_isXMLIndented_Path);
      }

      // Omit XML comments ?
      if (!managerContext.getSelectedFunctionalCategory().isModelingDMA())
      {
        writer.addFormRow(TableManagerContext._tableExport_isOmitXMLComment_Path);
      }
    }
    
    // Closes the row table and the container opened before it; if it were left out, the markup
    // would stay unbalanced.
    writer.endTableFormRow();
    writer.add("</div>");
  }

  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext managerContext, UIBuilder builder)
  {
    UIFormBottomBarSpec footer = new UIFormBottomBarSpec();

    // The export button is the default button, so the form submits with table_export_run_wait.
    UIButtonSpec exportButton = UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UITableExport_Button(), MainEventNames.table_export_run_wait);
    exportButton.setDefaultButton(true);
    footer.addActionForward(exportButton, true);

    // By default, cancel leads back to the selected node, whose path is formatted into the link.
    String link = builder.getLinkFactory().getLink(MainEventNames.table_cancel_exportImport, managerContext.getSelectedFunctionalCategory(),
      managerContext.getSelectedHomeKey(), managerContext.getSelectedInstanceReference(),
      managerContext.getSelectedInstanceContentType(), managerContext.getSelectedNodePath().format());

    // For record export, return to the current record
    TableManagerContext tableManagerContext = managerContext.getTableManagerContext();

    // When a record is selected and the export is not a table-row export, the link is rebuilt with
    // the record's XPath expression so that cancel returns to that record.
    if(managerContext.isRecordSelected() && !tableManagerContext.isExportingTableRow())
    {
      link = builder.getLinkFactory().getLink(MainEventNames.table_cancel_exportImport, managerContext.getSelectedFunctionalCategory(),
        managerContext.getSelectedHomeKey(), managerContext.getSelectedInstanceReference(),
        managerContext.getSelectedInstanceContentType(), managerContext.getSelectedRecordAdaptation().toXPathExpression());
    }

    UIButtonSpec cancelButton = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Cancel(), link);
    footer.addActionBack(cancelButton);

    return footer;
  }

  /**
   * Writes an h3 heading built from the export flags. Each flag is tested on its own, so if
   * several are true their descriptions are written one after another inside the same h3.
   */
  private void addTitleAndDescription(ManagerContext managerContext, UIBuilder builder, UIComponentWriter writer)
  { 
    TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
    ViewsContext viewsContext = tableManagerContext.getViewsContext();

    // Label of the table

    CfNodeHolderForUpdate tableManagerNode = tableManagerContext.getTableNode();
    DisplayPolicyImpl displayPolicy = managerContext.getDisplayPolicy();

    writer.add("<h3>");
    
    // Title
    String currentTableLabel;
    // The label names the applied view when there is one; otherwise it is the table node's schema
    // label or name.
    if (viewsContext.isViewApplied())
    {
      currentTableLabel = displayPolicy.getViewLabelOrDefault(managerContext.getCurrentInstance(),
        viewsContext.getCustomViewDefinition(), managerContext.getSession());
    }
    else
    {
      currentTableLabel = displayPolicy.getSchemaNodeLabelOrName(tableManagerNode.getSchemaNode());
    }

    // For record export
    if (tableManagerContext.isExportingRecord() || tableManagerContext.isExportingTableRow())
    {
      // Record and table-row exports are described from the selected record; this text goes
      // through addSafeInnerHTML, while the other descriptions use plain add.
      writer.addSafeInnerHTML(UiMessages.get_UITableEditor_Action_ServiceOnRecord_Export_Description(
        managerContext.getSelectedRecordAdaptation()));
    }
    
    // For whole table export
    if (tableManagerContext.isExportingWholeTable())
    {
      if (viewsContext.isViewApplied())
      {
        writer.add(UiMessages.get_UITableEditor_Action_ServiceOnTable_Export_View_Description_WholeTable(currentTableLabel));
      }
      else
      {
        writer.add(UiMessages.get_UITableEditor_Action_ServiceOnTable_Export_Table_Description_WholeTable(currentTableLabel));
      }
    }

    // For selected records
    if (tableManagerContext.isExportingSelectedRecords())
    {
      TableRecordsSelection recordsSelection = tableManagerContext.getRecordsSelection();

      // A selection of exactly one record is described like a single-record export rather than
      // with a count.
      if(recordsSelection.isOneRecordSelected())
      {
        CfOccurrence cfOccurrence = null;
        
        try
        {
          // The expected size of 1 matches the isOneRecordSelected check just made; the checked
          // exception is rethrown unchecked, which aborts rendering.
          cfOccurrence = recordsSelection.getSelectedRecordsArrayForExpectedSize(1)[0];
        }
        catch (TableRecordsSelection_InvalidNumberOfSelectedRecords ex)
        {
          throw new RuntimeException(ex);
        }
                
        writer.addSafeInnerHTML(UiMessages.get_UITableEditor_Action_ServiceOnRecord_Export_Description(cfOccurrence));
      }
      else
      {
        // For more than one record selected
        if (viewsContext.isViewApplied())
        {
          // The count is turned into a string for the message, so 12 selected records give "12".
          writer.add(UiMessages.get_UITableEditor_Action_ServiceOnTable_Export_View_Description_SelectedRecords(
            "" + recordsSelection.getNumberOfSelectedRecords(), currentTableLabel));
        }
        else
        {
          writer.add(UiMessages.get_UITableEditor_Action_ServiceOnTable_Export_Table_Description_SelectedRecords(
            "" + recordsSelection.getNumberOfSelectedRecords(), currentTableLabel));
        }
      }
    }

    // For hierarchy node export
    if (tableManagerContext.isExportingHierarchyNode())
    { 
      // The node label is rendered into its own appender so that its HTML can go into the message
      // while its JavaScript is added separately below.
      Member currentHierarchyNode = viewsContext.getCurrentHierarchyNode();
      
      UIRichComponentAppender labelAppender = new UIRichComponentAppender();

      UILabelRendererForHierarchyHelper helper = new UILabelRendererForHierarchyHelper(currentHierarchyNode);
      UILabelRendererForHierarchyContextImpl labelRendererContext = new UILabelRendererForHierarchyContextImpl(currentHierarchyNode, builder, labelAppender, false);
      helper.appendLabel(false, labelRendererContext);
      
      writer.add(UiMessages.get_UITableEditor_Action_ServiceOnTable_Export_Hierarchy_Description_HierarchyNode(labelAppender.getHTML()));
      // The label's script is emitted through addJS, because only its HTML is placed inside the
      // heading text.
      writer.addJS(labelAppender.getJS());
    }

    // Closes the h3 opened at the start, whichever descriptions were written.
    writer.add("</h3>");
  }
}
