/*
 * Renders the HTML and JavaScript settings for a table view configuration panel made of two
 * dual-list boxes, one for displayed columns and one for sort columns. Each box has a visible
 * selected list, a visible available list, hidden multiple selects whose selected options carry
 * the choices in the form post, and icon buttons that call EBX_DualList functions. The constructor
 * that takes a views configuration context pairs with doResponse, which assigns element ids, loads
 * the saved fixed columns, then renders the displayed-columns box, the sort box and the localized
 * JavaScript labels, in that order. doPartialResponse renders only the sort box. The add* methods
 * read the ids and fixedColumns that doResponse sets, so they depend on those fields being
 * assigned first.
 */
package com.valbenia.manager.core.uicomponent.table;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestSortCriteria;
import com.onwbp.adaptation.RequestSortCriteriaBridge;
import com.onwbp.adaptation.RequestSortCriterion;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.text.DisplayPolicy;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageString;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.context.TableUtils;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.main.UISubComponent;
import com.valbenia.manager.core.uicomponent.utils.UIRequestSortCriteriaHelper;
import com.valbenia.manager.core.views.ViewsConfigurationContext;
import com.valbenia.manager.core.views.ViewsHelper;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.preferences.TabularViewOnSingleTable;
import com.valbenia.service.preferences.TabularViewOnSingleTableDefinition;
import com.valbenia.ui.CustomViewKey;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonIconSmall;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecDummy;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * UIComponent used to generate the DOM component
 * handling the columns configuration
 *
 */
public final class UITableConfigurationComponentBean extends UISubComponent
{
  /**
   * Current targeted table/class
   *
   */
  private final AdaptationTable table;
  /**
   * Table node targeted when an association node view is configured; null when built from a
   * TableManagerContext, in which case association mode renders no columns.
   */
  private final TNode targetAssociationTableNode;
  
  /**
   * Current used sorted criterion set
   *
   */
  private final RequestSortCriteria sortCriteria;

  /**
   * The helper used to format sortCriterion.
   * (We can guarantee no null value for UIRequestSortCriteriaHelper in the case of Custom View Configuration) 
   */
  private final UIRequestSortCriteriaHelper requestSortCriteriaHelper;
  
  /**
   * Current list of fixed paths
   */
  private List<Path> fixedColumns;
  
  /**
   * Three-state flag: null on an existing view raises a schema-update warning in doResponse, TRUE
   * checks the ordering checkbox and disables the fixed-columns selector, and FALSE or null leaves
   * both enabled.
   */
  private final Boolean usingDataModelOrdering;
  
  /**
   * Primitive form of usingDataModelOrdering, with null read as false; when true it disables the
   * move buttons of the displayed list and marks that list inactive.
   */
  private final boolean isUsingDMAOrder;
  
  /**
   * Set only by doPartialResponse; when true the sort heading is omitted and the posted sort
   * select takes the table sort parameter name.
   */
  private boolean isUsingSortCriteriaOnly = false;
  
  /**
   * Id obtained from the context in doResponse; it suffixes the element ids, is posted in a hidden
   * input, and appears inside every list item id.
   */
  private String componentUniqueId;

  /**
   * Element ids built in doResponse as constant + "_" + componentUniqueId; doPartialResponse sets
   * sortColumnsId to the bare constant instead.
   */
  private String odfColumnsId;
  private String sortColumnsId;
  private String fixedColumnsId;
  private String usingDataModelOrderingId;
  
  /**
   * Prefix of list item ids; items are numbered by their index in the available list, so a
   * selected item and its available counterpart get the same id.
   */
  private final String availableColPrefix = "ebx_availableCol_";  

  // Global CSS constants for the Dual List Box elements
  private static final String CSS_DUAL_LIST_CONTAINER         = UICSSConstants.WORKSPACE.TABLE.CONFIG.DUAL_LIST_CONTAINER;
  private static final String CSS_DUAL_LIST_TITLE             = UICSSConstants.WORKSPACE.TABLE.CONFIG.DUAL_LIST_TITLE;
  private static final String CSS_DUAL_LIST_TITLE_HINT        = UICSSConstants.WORKSPACE.TABLE.CONFIG.DUAL_LIST_TITLE_HINT;
  private static final String CSS_SELECTED_COLUMNS_CTRLS      = UICSSConstants.WORKSPACE.TABLE.CONFIG.SELECTED_COLUMNS_CTRLS;
  private static final String CSS_MIDDLE_CTRLS                = UICSSConstants.WORKSPACE.TABLE.CONFIG.MIDDLE_CTRLS;
  private static final String CSS_SELECTED_COLUMNS_LIST       = UICSSConstants.WORKSPACE.TABLE.CONFIG.SELECTED_COLUMNS_LIST;
  private static final String CSS_HIDDEN_SELECTED_COLUMNS_LIST= UICSSConstants.WORKSPACE.TABLE.CONFIG.HIDDEN_SELECTED_COLUMNS_LIST;
  private static final String CSS_HIDDEN_LIST_ELEMENT         = UICSSConstants.WORKSPACE.TABLE.CONFIG.HIDDEN_LIST_ELEMENT;
  private static final String CSS_AVAILABLE_COLUMNS_LIST      = UICSSConstants.WORKSPACE.TABLE.CONFIG.AVAILABLE_COLUMNS_LIST;
  private static final String CSS_HIDDEN_AVAILABLE_COLUMNS_LIST= UICSSConstants.WORKSPACE.TABLE.CONFIG.HIDDEN_AVAILABLE_COLUMNS_LIST;
  private static final String CSS_FIX_COLUMNS_COUNT_SELECTOR  = UICSSConstants.WORKSPACE.TABLE.CONFIG.FIX_COLUMNS_COUNT_SELECTOR;
  private static final String CSS_DUAL_LIST_ITEM              = UICSSConstants.WORKSPACE.TABLE.CONFIG.DUAL_LIST_ITEM;
  private static final String CSS_SORTING_COLUMN_BUTTON_CONTAINER = UICSSConstants.WORKSPACE.TABLE.CONFIG.SORTING_COLUMN_BUTTON_CONTAINER;
  private static final String CSS_SORTING_COLUMN_LABEL = UICSSConstants.WORKSPACE.TABLE.CONFIG.SORTING_COLUMN_LABEL;
  
  // Individual, unique CSS ids for the Dual List Box items
  /*
   * These IDs are not specifiers of the instances unique ids.
   * e.g. CSS_DUAL_LIST_ODF_COLUMNS will append the component id:
   *   CSS_DUAL_LIST_ODF_COLUMNS + "_" + componentUniqueId
   */
  public static final String CSS_DUAL_LIST_ODF_COLUMNS        = UICSSConstants.WORKSPACE.TABLE.CONFIG.DUAL_LIST_ODF_COLUMNS;
  public static final String CSS_DUAL_LIST_SORT_COLUMNS       = UICSSConstants.WORKSPACE.TABLE.CONFIG.DUAL_LIST_SORT_COLUMNS;

  /**
   * Also the CSS class of the hidden fixed-columns select, whose suffixed form is that select's
   * name.
   */
  public static final String CSS_HIDDEN_FIXED_COLUMNS         = UICSSConstants.WORKSPACE.TABLE.CONFIG.HIDDEN_FIXED_COLUMNS;
  
  /**
   * Used unsuffixed as the class of the checkbox container and suffixed as the checkbox id and
   * name.
   */
  public static final String CSS_USING_DATAMODEL_ORDERING         = UICSSConstants.WORKSPACE.TABLE.CONFIG.USING_DATAMODEL_ORDERING;

  /**
   * Construct a new UITableConfigurationComponentBean.
   * @param viewsConfigurationContext The current views configuration context.
   */
  public UITableConfigurationComponentBean(final ViewsConfigurationContext viewsConfigurationContext)
  {
    // Both table sources are read here; which one is used later depends on whether the context is
    // configuring an association node view.
    table = viewsConfigurationContext.getTargetTable();
    targetAssociationTableNode = viewsConfigurationContext.getAssociationTargetTableNode(); 
    this.sortCriteria = viewsConfigurationContext.getSortCriteria();
    // The helper wraps the same sort criteria and is later asked for the sortable fields of the
    // target table.
    this.requestSortCriteriaHelper = new UIRequestSortCriteriaHelper(sortCriteria);
    this.usingDataModelOrdering = viewsConfigurationContext.isUsingDataModelOrdering();
    // A null ordering flag is folded to false here, while the Boolean field keeps the null for the
    // warning check.
    this.isUsingDMAOrder = (usingDataModelOrdering ==null)?false:usingDataModelOrdering.booleanValue();
  }
  
  /**
   * Contextualize the DualListBox divs (future component)
   */
  @Override
  public final void doResponse(ManagerContext context, UIBuilder aBuilder)
  {
    // Define unique id's
    componentUniqueId = context.getNewUniqueId();
    
    // With a hypothetical id "k1", the suffix is "_k1" and odfColumnsId becomes
    // CSS_DUAL_LIST_ODF_COLUMNS + "_k1"; the same suffix keeps two instances on one page from
    // sharing element ids.
    final String uniqueIdSuffix = "_" + componentUniqueId;
    odfColumnsId = CSS_DUAL_LIST_ODF_COLUMNS + uniqueIdSuffix;
    sortColumnsId = CSS_DUAL_LIST_SORT_COLUMNS + uniqueIdSuffix;
    fixedColumnsId = CSS_HIDDEN_FIXED_COLUMNS + uniqueIdSuffix;
    usingDataModelOrderingId= CSS_USING_DATAMODEL_ORDERING + uniqueIdSuffix;
    
    //Retrieve the fixed columns
    this.fixedColumns = getFixedColumns(context); 
    
    // Only an existing view can carry the null ordering flag that signals a schema change, so new
    // views skip the warning.
    boolean isForCreate = context.getViewsConfigurationContext().isForCreate();
    	
    // Schema update warning
    if(!isForCreate){
    	// Null means the saved view records no ordering choice; the warning is added to the
    	// builder's validation context for display as a global message.
    	if(usingDataModelOrdering == null)
    		aBuilder.getValidationContext().addGlobalWarning(UiMessages.get_UIViews_CustomView_MessageWarning_SchemaUpdateNewOrder().formatMessage(aBuilder.getLocale()));
    }

    // getFixedColumns returns null when no view or stored list exists; the empty list makes the
    // later size checks select the "no fixed column" option.
    if (fixedColumns == null){
    	fixedColumns = new ArrayList<Path>();
    }
    
    // Construct DualListBox for Ordered Display Fields
    addDisplayedColumnsComponent(context, aBuilder);
    
    // Clear dual list floats
    aBuilder.add("<div style=\"clear:both;\"></div>");
    
    // Construct DualListBox for Sorted Display Fields
    addSortedColumnsComponent(context, aBuilder);
    
    // Clear dual list floats
    aBuilder.add("<div style=\"clear:both;\"></div>");
    
    // The labels are emitted last, as JavaScript assignments on EBX_DualList, after both boxes are
    // in the markup.
    addJSSpecific(aBuilder);
  }
  
  /**
   * Construct a new UITableConfigurationComponentBean.
   * @param context The current table manager context.
   */
  public UITableConfigurationComponentBean(final TableManagerContext context)
  {
    // Used with doPartialResponse; only the table and sort criteria are taken from this context.
    table = context.getTable();
    this.sortCriteria = context.getSortCriteria();
    this.requestSortCriteriaHelper = new UIRequestSortCriteriaHelper(sortCriteria);
    // Left null, so the association branch of the sort box would find no target node and render no
    // columns.
    this.targetAssociationTableNode = null;
    this.usingDataModelOrdering = null;
    this.isUsingDMAOrder = false;
  }
  
  /**
   * Contextualize the DualListBox divs (future component)
   */
  public final void doPartialResponse(boolean isForSortingOnly, ManagerContext context, UIBuilder aBuilder)
  {
    // No unique suffix here: the partial sort box uses the bare constant as its container id, and
    // componentUniqueId and fixedColumns stay as they were.
    this.sortColumnsId = CSS_DUAL_LIST_SORT_COLUMNS;
    // Must be set before rendering, since addSortedColumnsComponent reads it for the heading and
    // for the hidden select's name and class.
    this.isUsingSortCriteriaOnly=isForSortingOnly;
    // Construct DualListBox for Sorted Display Fields
    addSortedColumnsComponent(context, aBuilder);
    
    // Clear dual list floats
    aBuilder.add("<div style=\"clear:both;\"></div>");
    
    // The same JavaScript labels as the full response are emitted, so the sort buttons have their
    // direction texts.
    addJSSpecific(aBuilder);
  }
  
  /**
   * Writes five localized strings into EBX_DualList global variables, each message formatted with
   * the builder's locale.
   */
  private void addJSSpecific(UIBuilder aBuilder)
  {
    // Localize the fix column warning message label for EBX_DualList.js
    aBuilder.addJS_cr("EBX_DualList.customViewNoFixedColumnLabel = \"").addJS(UiMessages.get_UIViews_CustomView_FixedColumns_NoFixedColumn().formatMessage(aBuilder.getLocale())).addJS("\";");
    aBuilder.addJS_cr("EBX_DualList.customViewFixFirstColumnLabel = \"").addJS(UiMessages.get_UIViews_CustomView_FixedColumns_FixFirstColumn().formatMessage(aBuilder.getLocale())).addJS("\";");
    // The literal "{0}" is passed as the column count, so the emitted label keeps a placeholder in
    // place of a number.
    aBuilder.addJS_cr("EBX_DualList.customViewFixManyColumnsLabel = \"").addJS(UiMessages.get_UIViews_CustomView_FixedColumns_FixManyColumns("{0}").formatMessage(aBuilder.getLocale())).addJS("\";");
    aBuilder.addJS_cr("EBX_DualList.sortAscendingLabel = \"").addJS(UiMessages.get_UIViews_CustomView_SortingOrder_AscendingButtonLabel().formatMessage(aBuilder.getLocale())).addJS("\";");
    aBuilder.addJS_cr("EBX_DualList.sortDescendingLabel = \"").addJS(UiMessages.get_UIViews_CustomView_SortingOrder_DescendingButtonLabel().formatMessage(aBuilder.getLocale())).addJS("\";");
  }
  
  /**
   * Renders the displayed-columns box: saved columns in their saved order, error items for saved
   * paths that no longer exist, all displayable columns on the available side, the ordering
   * checkbox and the fixed-column controls.
   */
  private void addDisplayedColumnsComponent(ManagerContext context, UIBuilder aBuilder)
  {
    // Posts componentUniqueId under the tableConfigurationBeanId parameter name, tying the
    // submitted fields to this instance's suffixed ids.
    aBuilder.add("<input type=\"hidden\"");
    aBuilder.add(" name=\"").add(MainParameterNames.tableConfigurationBeanId.getName()).add("\"");
    aBuilder.add(" value=\"").add(componentUniqueId).add("\">");
    
    final ViewsConfigurationContext viewsConfigurationContext = context.getViewsConfigurationContext();
    final TNode tableOccurrenceRootNode;
    // In association mode the columns come from the target table's occurrence root; without a
    // target node the root is null and both column lists stay empty.
    if(viewsConfigurationContext.isConfiguringAssociationNodeView())
    {
      if(targetAssociationTableNode != null)
      {
        tableOccurrenceRootNode = targetAssociationTableNode.getOccurrenceRootNode();
      }
      else
      {
        tableOccurrenceRootNode = null;
      }
    }
    else
    {
      // For a plain table view the columns come from the table's own occurrence root node.
      tableOccurrenceRootNode = (TNode) table.getTableOccurrenceRootNode();
    }
    
    // List of available columns for the table (displayable columns)
    List<TNode> availableColumns = new ArrayList<TNode>();
    // List of saved columns for the table (displayed columns)
    List<TNode> displayedColumns = new ArrayList<TNode>();
    if(tableOccurrenceRootNode != null)
    {
      // Fetched twice rather than sharing one list, because displayedColumns is pruned in place
      // below while availableColumns must keep every column; this relies on each call returning
      // its own list.
      availableColumns = TableUtils.getDisplayableColumns(tableOccurrenceRootNode, true, context.getTableManagerContext());
      displayedColumns = TableUtils.getDisplayableColumns(tableOccurrenceRootNode, true, context.getTableManagerContext());
    }

    // Collect the columns set for display (ODF Fields)
    List<Path> displayedColsPaths = collectColumnsToDisplay(displayedColumns, viewsConfigurationContext, context);
    // collectColumnsToDisplay yields null when the stored path list is null; an empty list then
    // renders no selected items.
    if(displayedColsPaths == null)
    {
      displayedColsPaths = new ArrayList<Path>();
    }
    // *Remove* the Columns Not In The ODF : ignore missing schema columns
    // Otherwise we can't compare their position and non-present ODF columns mess up the column order
    Iterator<TNode> it = displayedColumns.iterator();
    // Drops schema columns that the saved view does not list. orderDisplayedColumns places each
    // node at indexOf of its path, and an absent path would give -1, an invalid array index.
    // Example: schema A, B, C and saved paths [C, X, A] leave [A, C].
    while(it.hasNext())
    {
      final TNode current = it.next();
      // Path equality decides membership, so a column moved to another path counts as absent.
      if(!displayedColsPaths.contains(current.getPathInAdaptation()))
      {
        it.remove();
      }
    }

    // Order the saved columns according to the ODF Path (ordering or not)
    List<TNode> orderedDisplayedColumns = orderDisplayedColumns(displayedColsPaths, displayedColumns);

    // VIEW COLUMNS
    aBuilder.add_cr().add("<h3").add(" style=\"margin-top: 0;\"").add(" class=\"").add(CSS_DUAL_LIST_TITLE).add("\">").add(UiMessages.get_UIViews_CustomView_Title_DisplayedColumns()).add("</h3>");
    // The displayed box opens with a title, its container div carrying the suffixed odfColumnsId.
    aBuilder.add_cr();
    aBuilder.add("<div id=\"").add(odfColumnsId).add("\"");
    aBuilder.add(" class=\"").add(CSS_DUAL_LIST_CONTAINER).add(" ").add(UICSSClasses.SMALL_FORM_BUTTONS).add("\">");
  
      // Headers and Hints
      aBuilder.add("<span class=\"").add(CSS_DUAL_LIST_TITLE_HINT).add("\">").add(UiMessages.get_UIViews_CustomView_Title_Displayed()).add("</span>");
      aBuilder.add("<span").add(" style=\"margin:0;\"").add("class=\"").add(CSS_DUAL_LIST_TITLE_HINT).add("\">").add(UiMessages.get_UIViews_CustomView_Title_Displayable()).add("</span>");
      
      // Add Controls for Selected for View Columns (ODF)
      aBuilder.add("<div class=\"").add(CSS_SELECTED_COLUMNS_CTRLS).add("\">");
      // The move buttons are disabled when data model ordering is active, since manual order then
      // does not apply.
      addLeftControlButtons(odfColumnsId, isUsingDMAOrder,  aBuilder);
      aBuilder.add("</div>"); // end div class="ebx_SelectedColumnsCtrls"
      aBuilder.add_cr();

      // Records the paths actually rendered so the next loop can find saved paths without a schema
      // node.
      List<Path> orderedDisplayedColumnPaths = new ArrayList<Path>(orderedDisplayedColumns.size());
      aBuilder.add("<ul class=\"").add(CSS_SELECTED_COLUMNS_LIST);
      // The inactive class marks the displayed list when data model ordering is active.
      if(isUsingDMAOrder)
      {
    	  aBuilder.add(" ebx_InactiveSelectedColumnsList");
      }
      // Clicks on the list are handed to EBX_DualList.dualListClick with the container div as
      // argument.
      aBuilder.add("\" onclick=\"EBX_DualList.dualListClick(event, this.parentNode);\">");
      
      // Display User ODF Field Set
      DisplayPolicyImpl displayPolicy = aBuilder.getDisplayPolicy();

      // Renders saved columns in saved order; continuing the example, C then A.
      for (int i = 0; i < orderedDisplayedColumns.size(); i++)
      {
        TNode aNode = orderedDisplayedColumns.get(i);
 
        // Compute Data needed for the HTML List Items
        Path listItemNodePath = aNode.getPathInAdaptation();
        
        String listItemFullLabel = getSchemaNodeFullPathLabelLocalized(aNode, aBuilder);
        String listItemLabel = displayPolicy.getSchemaNodeLabelOrName(aNode);
        // Keeps the text before the node's own label, i.e. the ancestors' labels. indexOf finds
        // the first occurrence, so an ancestor label containing the node label cuts the prefix
        // earlier.
        String listItemPath = listItemFullLabel.substring(0, listItemFullLabel.indexOf(listItemLabel));
        String listItemTitle = getListItemTitle(listItemPath, aBuilder);
        // Uses the column's index in availableColumns, matching the id of the same column on the
        // available side; a column not found there yields index -1.
        String listItemId = new StringBuilder(availableColPrefix)
            .append(this.componentUniqueId)
            .append("_")
            .append(getItemPositionIndexFromAvailableList(aNode.getPathInAdaptation(), availableColumns)).toString();
        
        // Insert a List Item with the data
        aBuilder.add("<li id=\"").add(listItemId).add("\">");
        aBuilder.add("<span class=\"").add(CSS_DUAL_LIST_ITEM).add("\" title=\"").add(listItemTitle).add("\">");
        aBuilder.add(listItemLabel).add("</span>");
        aBuilder.add("</li>");
        
        // Add the path to the ordered list of current columns
        orderedDisplayedColumnPaths.add(listItemNodePath);
      }
      
      // Add Errors for Deleted Columns in DM
      for (int i = 0; i < displayedColsPaths.size(); i++)
      {        
        // Each saved path missing from the rendered paths becomes an error item; in the example, X
        // is shown this way.
        Path currentPath = displayedColsPaths.get(i);

        // Check if the referenced path exists in the current columns schema
        if(!orderedDisplayedColumnPaths.contains(currentPath))
        {
          // Add the message as the title for tooltip display
          String listItemInErrorTitle = UiMessages.get_UIViews_CustomView_ListItemTitle_NodeRemovedFromModel().formatMessage(aBuilder.getLocale());
          // Format the last step of the path to the schema node
          String listItemInErrorLabel = currentPath.getLastStep().format();
          
          // Display a separate item for this removed element, posted in error style
          aBuilder.add("<li>");
          // Error items carry no id, so they match no available item; the tooltip explains that
          // the node was removed from the model.
          aBuilder.add("<span class=\"").add(CSS_DUAL_LIST_ITEM).add(" ").add(UICSSClasses.TEXT.ERROR).add("\" title=\"").add(listItemInErrorTitle).add("\">");
          aBuilder.add(listItemInErrorLabel).add("</span>");
          aBuilder.add("</li>");
        }
      } 
      aBuilder.add("</ul>");

      //Build a select with all columns and set selected if visible
      aBuilder.add("<select multiple")
      		.add(" name=\"").add(odfColumnsId).add("\" class=\"")
      		.add(CSS_HIDDEN_SELECTED_COLUMNS_LIST).add("\">");

      // Builds the posted value of the displayed columns: one selected option per ordered column,
      // formatted path as value and label as text.
      for (int i = 0; i < orderedDisplayedColumns.size(); i++) {
    	  TNode currentTNode = orderedDisplayedColumns.get(i);
    	  
    	  // Columns always hidden in views are shown in the visible list but left out of the
    	  // posted select.
    	  if(!currentTNode.getDefaultViewProperties().getHiddenInViewsPolicy().isAlwaysHiddenInViews()){
    		  String listItemSring = currentTNode.getPathInAdaptation().format();
    		  String tNodeLabel = aBuilder.getDisplayPolicy().getSchemaNodeLabelOrName(currentTNode);

    		  aBuilder.add("<option selected value=\"").add(listItemSring).add("\">");
    		  aBuilder.add(tNodeLabel).add("</option>");
    	  }
      }
      
      aBuilder.add("</select>");
      aBuilder.add_cr();

      // Middle Controls
      aBuilder.add("<div class=\"").add(CSS_MIDDLE_CTRLS).add("\">");
        // true makes the middle controls include the "move all left" button, unlike the sort box.
        addMiddleControlButtons(odfColumnsId, true, aBuilder);
      aBuilder.add("</div>");
      aBuilder.add_cr();
      
      // Available Items (ODF)
      aBuilder.add("<ul class=\"").add(CSS_AVAILABLE_COLUMNS_LIST).add("\" onclick=\"EBX_DualList.dualListClick(event, this.parentNode);\">");
      // Display ALL fields, refer to ODF fields to hide them
      for (int i = 0; i < availableColumns.size(); i++)
      {
        TNode currentColumn = availableColumns.get(i);

        // Compute Data needed for the HTML List Items
        String listItemFullLabel = getSchemaNodeFullPathLabelLocalized(currentColumn, aBuilder);
        String listItemLabel = displayPolicy.getSchemaNodeLabelOrName(currentColumn);
        String listItemPath = listItemFullLabel.substring(0, listItemFullLabel.indexOf(listItemLabel));
        String listItemTitle = getListItemTitle(listItemPath, aBuilder);
        // Here the id is the loop index i, the same number getItemPositionIndexFromAvailableList
        // returns for this column in the selected list.
        String listItemId = new StringBuilder(availableColPrefix).append(this.componentUniqueId).append("_").append(i).toString();
        
        // Insert a List Item with the data
        aBuilder.add("<li id=\"").add(listItemId).add("\"");

        // If Column is present in the ODF, mark it Hidden
        if(displayedColumns.contains(currentColumn))
        {
          // A column already displayed is kept in the list but given the hidden class, so it can
          // be moved back by the script.
          aBuilder.add(" class=\"").add(CSS_HIDDEN_LIST_ELEMENT).add("\"");
        }
        aBuilder.add(">");
        aBuilder.add("<span class=\"").add(CSS_DUAL_LIST_ITEM).add("\" title=\"").add(listItemTitle).add("\">");
        aBuilder.add(listItemLabel).add("</span>");
        aBuilder.add("</li>");
      }
      aBuilder.add("</ul>");
      
      // Hidden select for posting selected values
      aBuilder.add("<select multiple class=\"").add(CSS_HIDDEN_AVAILABLE_COLUMNS_LIST).add("\">");
      // This select has no name attribute, so a normal form submission does not post it; its
      // options list every column with formatted path and session label.
      for (int i = 0; i < availableColumns.size(); i++)
      {
        TNode currentColumn = availableColumns.get(i);
        aBuilder.add("<option selected value=\"").add(currentColumn.getPathInAdaptation().format()).add("\">");
        aBuilder.add(currentColumn.getLabel(context.getSession())).add("</option>");
      }
      aBuilder.add("</select>");
      
      // Clear dual list floats
      aBuilder.add("<div style=\"clear:both;\"></div>");
      aBuilder.add_cr();
      
      // UsingDataModelOrdering CHECKBOX
     
      aBuilder.add("<div class=\"").add(CSS_USING_DATAMODEL_ORDERING).add("\">");
      aBuilder.add("<label class=\"ebx_CheckboxButton_Label\" >");
      aBuilder.add("<input type=\"checkbox\"");
      // Only an explicit TRUE checks the box; null and FALSE leave it unchecked.
      if (Boolean.TRUE.equals(usingDataModelOrdering))
      {
        aBuilder.add(" checked");
      }
      aBuilder.add(" id=\"").add(usingDataModelOrderingId).add("\"");
      aBuilder.add(" name=\"").add(usingDataModelOrderingId).add("\"");
      aBuilder.add("class= \"ebx_checkboxCustom\"");
      aBuilder.add(" onclick=\"EBX_DualList.switchOrderingMethod(this);\" />");
      aBuilder.add("<i class=\"ebx_checkboxDisplay\">&nbsp;</i>");
      aBuilder.add(UiMessages.get_UIViews_CustomView_UsingDataModelOrdering());
      aBuilder.add("</label>");
      aBuilder.add("</div>");
         
      // Fix Column drop down
      final boolean isNoFixedColumns = (fixedColumns.size() == 0);
      final boolean isFirstColumnFixed = (fixedColumns.size() == 1);

      // The class attribute stays open so the disabled class can be appended before the closing
      // quote.
      aBuilder.add("<select class=\"").add(CSS_FIX_COLUMNS_COUNT_SELECTOR).add("");
      // With data model ordering the fixed-count selector is disabled both by class and by
      // attribute.
      if (Boolean.TRUE.equals(usingDataModelOrdering))
      {
    	aBuilder.add(" ").add(UICSSCatalog.DISABLED).add("\" disabled");
      }
      else{
    	aBuilder.add("\"");
      }      

      aBuilder.add(" onchange=\"EBX_DualList.updateFixedColumns(this);\">");

      // Fixed_Columns_0
      aBuilder.add("<option");
      if (isNoFixedColumns)
      {
        aBuilder.add(" selected=\"selected\"");
      }
      aBuilder.add(">");
      aBuilder.add(UiMessages.get_UIViews_CustomView_FixedColumns_NoFixedColumn()).add("</option>");
      // Fixed_Columns_1
      aBuilder.add("<option");
      if (isFirstColumnFixed)
      {
        aBuilder.add(" selected=\"selected\"");
      }
      aBuilder.add(">");
      aBuilder.add(UiMessages.get_UIViews_CustomView_FixedColumns_FixFirstColumn()).add("</option>");

      // Options for counts 2 up to one less than the number of displayed columns. Example: 5
      // displayed columns give options 0, 1, 2, 3 and 4; with 3 saved fixed columns, option 3 is
      // selected. A saved count of 5 or more selects none here.
      for (int i = 2; i <= displayedColumns.size() - 1; i++)
      {
        aBuilder.add("<option");
        // The selected option is chosen from the count of saved fixed paths, not from which paths
        // they are.
        if (i == fixedColumns.size())
        {
          aBuilder.add(" selected=\"selected\"");
        }
        aBuilder.add(">");
        aBuilder.add(UiMessages.get_UIViews_CustomView_FixedColumns_FixManyColumns(String.valueOf(i)));
        aBuilder.add("</option>");
      }

      aBuilder.add("</select>");

      //select Fixed Columns

      aBuilder.add("<select")
    		.add(" multiple=\"multiple\"")
      		.add(" name=\"").add(fixedColumnsId).add("\"")
      		.add(" class=\"").add(CSS_HIDDEN_FIXED_COLUMNS)
      		.add("")
      		.add("\">");

      // The fixed columns are taken to be the first N of the ordered displayed columns. A larger
      // saved count is capped at the number of ordered displayed columns.
      for (int i = 0; i < fixedColumns.size() && i < orderedDisplayedColumns.size(); i++) {
    	  // Options use the ordered column's path and label, so the posted fixed columns follow
    	  // the displayed order.
    	  TNode currentTNode = orderedDisplayedColumns.get(i);
    		  String listItemSring = currentTNode.getPathInAdaptation().format();
    		  String tNodeLabel = displayPolicy.getSchemaNodeLabelOrName(currentTNode);
    		  
    		  aBuilder.add("<option selected value=\"").add(listItemSring).add("\">");
    		  aBuilder.add(tNodeLabel).add("</option>");
    	  
      }
      
      // This select is named with the suffixed fixedColumnsId, so the leading columns are posted
      // as the fixed set.
      aBuilder.add("</select>");

      aBuilder.add("</div>"); // end dual list container
    }
    
  /**
   * Returns the saved column paths in saved order, or null when the stored string list is null;
   * for a new plain view it builds the default list from the given columns.
   */
  private List<Path> collectColumnsToDisplay(List<TNode> displayedColumns, final ViewsConfigurationContext viewsConfigurationContext, ManagerContext context)
  {
    final List<Path> displayedColsPaths;

    // Association views read their own tabular view or, without one, the association's default
    // columns.
    final boolean isConfiguringAssociationNodeView = viewsConfigurationContext.isConfiguringAssociationNodeView();

    if(isConfiguringAssociationNodeView)
    {
      final TabularViewOnSingleTable associationTabularView = viewsConfigurationContext.getAssociationTabularView();
      if(associationTabularView != null)
      {
        displayedColsPaths = getParsedPathStringList(associationTabularView.getColumns());
      }
      else
      {
        displayedColsPaths = getParsedPathStringList(viewsConfigurationContext.getAssociationDefaultColumnsToDisplay());
      }
    }
    else
    {
      // the current view
      final CustomViewKey viewKey = viewsConfigurationContext.getViewKey();
      // search for the current view in preferences
      final ViewsHelper viewHelper = new ViewsHelper(context);
      // The view is looked up in preferences by the key of the view being configured.
      final TabularViewOnSingleTableDefinition tabularViewDefinition = (TabularViewOnSingleTableDefinition) viewHelper.findView(viewKey);

      if  (tabularViewDefinition != null)
      {
        displayedColsPaths = getParsedPathStringList(tabularViewDefinition.getFieldPaths());
      }
      else
      {
        // No saved view: every column not hidden by default is listed, in schema order.
        displayedColsPaths = new ArrayList<Path>();
    	/*
    	 *  The custom view is a new one: display all the columns
    	 *  that are not hidden by default.
    	 */
        for (TNode displayedColumn : displayedColumns)
        {
          // This test uses the default hidden flag, which is separate from the always-hidden
          // policy checked elsewhere.
          if (displayedColumn.getDefaultViewProperties().isHidden())
          {
            continue;
          }

          displayedColsPaths.add(displayedColumn.getPathInAdaptation());
        }
      }
    }
    // Duplicates and order in the stored list are passed through unchanged.
    return displayedColsPaths;
  }
  
  /**
   * Returns the list of currently set fixed column paths, or
   * null if none have been set
   */
  private List<Path> getFixedColumns(ManagerContext context)
  {
    // Same lookup as collectColumnsToDisplay, but for the fixed column list, with no default built
    // when nothing is saved.
    final ViewsConfigurationContext viewsConfigurationContext = context.getViewsConfigurationContext();

    final boolean isConfiguringAssociationNodeView = viewsConfigurationContext.isConfiguringAssociationNodeView();

    // In association mode without a tabular view, control falls through to return null.
    if(isConfiguringAssociationNodeView)
    {
      final TabularViewOnSingleTable associationTabularView = viewsConfigurationContext.getAssociationTabularView();
      if(associationTabularView != null)
      {
        // Null when the tabular view stores no fixed column list.
        return getParsedPathStringList(associationTabularView.getFixedColumns());
      }
    }
    else
    {
      // the current view
      final CustomViewKey viewKey = viewsConfigurationContext.getViewKey();
      // search for the current view in preferences
      final ViewsHelper viewHelper = new ViewsHelper(context);
      final TabularViewOnSingleTableDefinition tabularViewDefinition = (TabularViewOnSingleTableDefinition) viewHelper.findView(viewKey);

      if  (tabularViewDefinition != null)
      {
        return getParsedPathStringList(tabularViewDefinition.getFixedColumns());
      }
    }
    // Reached when no saved view or association view exists.
    return null;
  }
  
  /**
   * Parses each path string with Path.parse, keeping order and duplicates; null input returns null
   * and an empty list returns an empty list.
   */
  private List<Path> getParsedPathStringList(List<String> pathStringList)
  {
    if(pathStringList == null)
    {
      return null;
    }
    else
    {
      // Parse the view columns
      final List<Path> parsedPathStringList = new ArrayList<Path>();
      for(String pathString : pathStringList)
      {
        parsedPathStringList.add(Path.parse(pathString));
      }
      return parsedPathStringList;
    }
  }
  
  /**
   * Renders the sort box: primary keys as default ascending criteria when no criteria exist, then
   * the current criteria, the posted select of formatted criteria, and every sortable column on
   * the available side.
   */
  private void addSortedColumnsComponent(ManagerContext context, UIBuilder aBuilder)
  {
    // List of available columns for sorting
    TNode targetTableNode = null;
    // Stays empty and targetTableNode stays null in association mode without a target node, so
    // both lists render empty.
    List<TNode> availableColumns = new ArrayList<TNode>();
    final ViewsConfigurationContext viewsConfigurationContext = context.getViewsConfigurationContext();
    if(viewsConfigurationContext.isConfiguringAssociationNodeView())
    {
      if(targetAssociationTableNode != null)
      {
        // The sortable fields of the association's target table, as computed by the helper.
        availableColumns = requestSortCriteriaHelper.getSortableFieldsForTable(targetAssociationTableNode, null);
        targetTableNode = targetAssociationTableNode;
      }
    }
    else
    {
        availableColumns = requestSortCriteriaHelper.getSortableFieldsForTable(table, null);
        // For a plain view the criteria paths are resolved against the table's occurrence root.
        targetTableNode = (TNode) this.table.getTableOccurrenceRootNode();
    }

    // Sorting Columns
    if(!isUsingSortCriteriaOnly)
    {
    	
      // The heading is emitted only in the full response, not in the sort-only partial one.
      aBuilder.add_cr().add("<h3").add(" class=\"").add(CSS_DUAL_LIST_TITLE).add("\">").add(UiMessages.get_UIViews_CustomView_Title_SortedColumns()).add("</h3>");

      aBuilder.add_cr();
    }
    // Container id: the suffixed sortColumnsId in doResponse, the bare constant in
    // doPartialResponse.
    aBuilder.add("<div id=\"").add(sortColumnsId).add("\"");
    aBuilder.add(" class=\"").add(CSS_DUAL_LIST_CONTAINER).add(" ").add(UICSSClasses.SMALL_FORM_BUTTONS).add("\">");
    
      // Headers and Hints
      aBuilder.add("<span class=\"").add(CSS_DUAL_LIST_TITLE_HINT).add("\">").add(UiMessages.get_UIViews_CustomView_Title_Sorted()).add("</span>");
      aBuilder.add("<span").add(" style=\"margin:0;\"").add("class=\"").add(CSS_DUAL_LIST_TITLE_HINT).add("\">").add(UiMessages.get_UIViews_CustomView_Title_Sortable()).add("</span>");
      
      // Add Controls for Selected for Sorting Columns
      aBuilder.add("<div class=\"").add(CSS_SELECTED_COLUMNS_CTRLS).add("\">");
        // Sort move buttons are never disabled; data model ordering only affects displayed
        // columns.
        addLeftControlButtons(sortColumnsId, false, aBuilder);
      aBuilder.add("</div>"); // end div class="ebx_SelectedColumnsCtrls"
      aBuilder.add_cr();
      
      // Selected Items (Sort)
      aBuilder.add("<ul class=\"").add(CSS_SELECTED_COLUMNS_LIST).add(" ").add(CSS_DUAL_LIST_SORT_COLUMNS).add("\" onclick=\"EBX_DualList.dualListClick(event, this.parentNode);\">");

      // Display User Sort Criteria List
      List<RequestSortCriterion> sortedCriteria = RequestSortCriteriaBridge.getElements(sortCriteria);
      // Stays empty unless there are no sort criteria, so primary keys show only as the default
      // sort.
      List<TNode> pkList = new ArrayList<TNode>();
      final DisplayPolicy displayPolicy = aBuilder.getDisplayPolicy();

      if(targetTableNode != null)
      {
        // With no criteria the primary keys are shown, and later posted, as ascending criteria.
        if (sortCriteria.size() < 1)
        {
          pkList = TableUtils.getPrimaryKeys(targetTableNode,context.getTableManagerContext());
        }
        
        // First display the Primary Keys
        for (int i = 0; i < pkList.size(); i++)
        {
          final TNode criterionNode= pkList.get(i);
          // Always-hidden keys are skipped in both the visible list and the posted select.
          if(criterionNode.getDefaultViewProperties().getHiddenInViewsPolicy().isAlwaysHiddenInViews())
          {
            continue;
          }

          // Compute Data needed for the HTML List Items
          final String listItemId = new StringBuilder(availableColPrefix).append(this.componentUniqueId).append("_").append(getItemPositionIndexFromAvailableList(criterionNode.getPathInAdaptation(), availableColumns)).toString();

          String listItemFullLabel = getSchemaNodeFullPathLabelLocalized(criterionNode, aBuilder);
          String listItemLabel = displayPolicy.getSchemaNodeLabelOrName(criterionNode);
          // Same ancestor-prefix extraction as in the displayed box, used for the tooltip.
          String listItemPath = listItemFullLabel.substring(0, listItemFullLabel.indexOf(listItemLabel));
          String listItemTitle = getListItemTitle(listItemPath, aBuilder);
          // Insert a List Item with the data for each primary key
          addCriterionListItemHTML(criterionNode, false, true, listItemId, listItemLabel, listItemTitle, aBuilder);
        }

        // Now display user sort criteria
        for (int i = 0; i < sortedCriteria.size(); i++)
        {
          final RequestSortCriterion criterion = sortedCriteria.get(i);
          final Path criterionPath = criterion.getPath();


          // Resolves the criterion path from the target node; null means the column no longer
          // exists in the schema.
          final TNode criterionNode = targetTableNode.getTNode(Path.SELF.add(criterionPath), true, true);
          final boolean isInError = (criterionNode == null);

          // Missing columns are still listed, as error items; existing columns are listed unless
          // always hidden in views.
          if(criterionNode == null || !criterionNode.getDefaultViewProperties().getHiddenInViewsPolicy().isAlwaysHiddenInViews())
          {
            // Compute the ascending property
            final boolean isAscending = criterion.isAscendant();

            // Compute Data needed for the HTML List Items
            String listItemFullLabel;
            String listItemLabel;
            String listItemTitle;
            // Index -1 in the id when the path is not among the sortable columns, as for a removed
            // column.
            String listItemId = new StringBuilder(availableColPrefix).append(this.componentUniqueId).append("_").append(getItemPositionIndexFromAvailableList(criterion.getPath(), availableColumns)).toString();

            // Compute Data needed for the HTML List Items
            if(!isInError)
            {
              listItemFullLabel = getSchemaNodeFullPathLabelLocalized(criterionNode, aBuilder);
              listItemLabel = displayPolicy.getSchemaNodeLabelOrName(criterionNode);
              String listItemPath = listItemFullLabel.substring(0, listItemFullLabel.indexOf(listItemLabel));
              listItemTitle = getListItemTitle(listItemPath, aBuilder);
            }
            else
            {
              criterionPath.format();
              // With no node to label, the last step of the stored path is shown instead.
              listItemLabel = criterionPath.getLastStep().format();
              // The tooltip for a missing column says it was removed from the model.
              listItemTitle = UiMessages.get_UIViews_CustomView_ListItemTitle_NodeRemovedFromModel().formatMessage(aBuilder.getLocale());
            }

            // Insert a List Item with the data
            addCriterionListItemHTML(criterionNode, isInError, isAscending,
                                     listItemId, listItemLabel, listItemTitle, aBuilder);
          }
        }
      }

      aBuilder.add("</ul>");

      // Hidden select for posting selected values
      String sortedCriteriaComponentName =  sortColumnsId;
      String sortedCriteriaCssName = CSS_HIDDEN_SELECTED_COLUMNS_LIST;
      // In sort-only mode the select posts under the table sort parameter and gets the class that
      // excludes it from form checks.
      if(isUsingSortCriteriaOnly)
      {
        // The id and name both take the parameter name in this mode, so the element is found by
        // that name.
        sortedCriteriaComponentName = MainParameterNames.table_sort_formatedCriteria.getName();
        sortedCriteriaCssName = sortedCriteriaCssName + " " + UICSSClasses.IGNORE_FORM_CHECK;
      }
      
      // Each option below is selected, so the whole list is posted in list order: primary keys
      // first, then criteria.
      aBuilder.add("<select multiple");
      aBuilder.add(" id=\"").add(sortedCriteriaComponentName);
      aBuilder.add("\" name=\"").add(sortedCriteriaComponentName);
      aBuilder.add("\" class=\"").add(sortedCriteriaCssName).add("\">");

      for (int i = 0; i < pkList.size(); i++)
      {
        final TNode criterionNode= pkList.get(i);
        if(criterionNode.getDefaultViewProperties().getHiddenInViewsPolicy().isAlwaysHiddenInViews())
        {
          continue;
        }

        // Each key posts as its formatted path followed by ":ASC".
        final String pkformattedCriterion = new StringBuilder().append(criterionNode.getPathInAdaptation().format()).append(":").append("ASC").toString();
        aBuilder.add("<option value=\"").add(pkformattedCriterion).add("\" selected></option>");
      }

      
      // Criteria whose path no longer resolves are shown in the visible list but left out of the
      // posted select, so submitting drops them.
      for (int i = 0; i < sortedCriteria.size(); i++)
      {
        final RequestSortCriterion criterion = sortedCriteria.get(i);
        SchemaNode criterionNode = null;
        final Path criterionPath = criterion.getPath();

        String formattedCriterion = "";

        if(targetTableNode != null)
        {
          // getNode is used here, while the visible list resolved with getTNode; both start from
          // Path.SELF plus the criterion path.
          criterionNode = targetTableNode.getNode(Path.SELF.add(criterionPath));

          if(criterionNode != null)
          {
            // Formatting is delegated to the helper's static formatter, used only for criteria
            // that resolve.
            formattedCriterion = UIRequestSortCriteriaHelper.formatSortCriterion(criterion);
          }
        }
        // The resolved node is cast to TNode to read its view properties; always-hidden columns
        // are not posted.
        if(criterionNode != null && !((TNode) criterionNode).getDefaultViewProperties().getHiddenInViewsPolicy().isAlwaysHiddenInViews())
        {
          aBuilder.add("<option value=\"").add(formattedCriterion).add("\"");
          aBuilder.add(" selected");
          aBuilder.add("></option>");
        }
      }
      aBuilder.add("</select>");
        
      aBuilder.add_cr();

      // Middle Controls
      aBuilder.add("<div class=\"").add(CSS_MIDDLE_CTRLS).add("\">");
        addMiddleControlButtons(sortColumnsId, false, aBuilder);
      aBuilder.add("</div>");
      aBuilder.add_cr();
      
      // Available Items (Sort)
      aBuilder.add("<ul class=\"").add(CSS_AVAILABLE_COLUMNS_LIST).add("\" onclick=\"EBX_DualList.dualListClick(event, this.parentNode);\">");
      // Paths of current criteria, used to hide matching columns in the available list.
      List<Path> sortedCriteriaNodePathList = RequestSortCriteriaBridge.getNodePathElements(sortCriteria);
      // Display ALL fields, refer to sort criteria and primary keys to hide them
      for (int i = 0; i < availableColumns.size(); i++)
      {
        TNode currentColumn = availableColumns.get(i);

        // Compute Data needed for the HTML List Items
        String listItemFullLabel = getSchemaNodeFullPathLabelLocalized(currentColumn, aBuilder);
        String listItemLabel = displayPolicy.getSchemaNodeLabelOrName(currentColumn);
        String listItemPath = listItemFullLabel.substring(0, listItemFullLabel.indexOf(listItemLabel));
        String listItemTitle = getListItemTitle(listItemPath, aBuilder);
        // The loop index gives the id, matching the ids used for selected criteria of the same
        // column.
        String listItemId = new StringBuilder(availableColPrefix).append(this.componentUniqueId).append("_").append(i).toString();
        
        // Insert a List Item with the data
        aBuilder.add("<li id=\"").add(listItemId).add("\"");

        // If Column is present in the SC, mark it Hidden
        if(sortedCriteriaNodePathList.contains(currentColumn.getPathInAdaptation()) || pkList.contains(currentColumn))
        {
          // Columns already in the criteria, or shown as default primary keys, stay in the list
          // with the hidden class.
          aBuilder.add(" class=\"").add(CSS_HIDDEN_LIST_ELEMENT).add("\"");
        }
        aBuilder.add(">");
        aBuilder.add("<span class=\"").add(CSS_DUAL_LIST_ITEM).add("\" title=\"").add(listItemTitle).add("\">");
        aBuilder.add(listItemLabel).add("</span>");
        aBuilder.add("</li>");
      }
      aBuilder.add("</ul>");
      
      // Hidden select for posting selected values
      aBuilder.add("<select class=\"").add(CSS_HIDDEN_AVAILABLE_COLUMNS_LIST).add("\">");
      // Unnamed hidden select listing every sortable column as "path:ASC", the default direction
      // when a column is added.
      for (int i = 0; i < availableColumns.size(); i++)
      {
        final TNode currentColumn = availableColumns.get(i);
        // The value has the same "path:ASC" form as the posted primary key options.
        aBuilder.add("<option value=\"").add(currentColumn.getPathInAdaptation().format()).add(":").add("ASC");
        aBuilder.add("\" selected>");
        aBuilder.add(currentColumn.getLabel(context.getSession()));
        aBuilder.add("</option>");
      }
      aBuilder.add("</select>");
      
    aBuilder.add("</div>");
  }

  /**
   * Adds four flat icon-only buttons (top, up, down, bottom) whose scripts call
   * EBX_DualList.swapListNodes with the action name, prefixed by UICSSCatalog.globalPrefix, and
   * the container id.
   */
  private void addLeftControlButtons(final String containerId, final boolean disabledButtons, final UIBuilder aBuilder)
  {
    // The container id tells the script which box to act on, which matters when two boxes are on
    // the page.
    final String jsActionMoveTop = "EBX_DualList.swapListNodes('" + UICSSCatalog.globalPrefix + "MoveTop', '" + containerId + "');";
    final String jsActionMoveUp = "EBX_DualList.swapListNodes('" + UICSSCatalog.globalPrefix + "MoveUp', '" + containerId + "');";
    final String jsActionMoveDown = "EBX_DualList.swapListNodes('" + UICSSCatalog.globalPrefix + "MoveDown', '" + containerId + "');";
    final String jsActionMoveBottom = "EBX_DualList.swapListNodes('" + UICSSCatalog.globalPrefix + "MoveBottom', '" + containerId + "');";

    // An empty caption, since each button shows only an icon and a tooltip.
    final UserMessageString emptyMessage = UserMessage.createInfo("");
    final UIButtonSpecJSAction buttonSpecTop = new UIButtonSpecJSAction(emptyMessage, jsActionMoveTop);
    buttonSpecTop.setRelief(UIButtonRelief.FLAT);
    buttonSpecTop.setButtonLayout(UIButtonLayout.ICON_ONLY);
    buttonSpecTop.setButtonIcon(UIButtonIcon.MOVE_TOP);
    buttonSpecTop.setTooltip(UiMessages.get_UICommon_Button_MoveTop());
    
    final UIButtonSpecJSAction buttonSpecUp = new UIButtonSpecJSAction(emptyMessage, jsActionMoveUp);
    buttonSpecUp.setRelief(UIButtonRelief.FLAT);
    buttonSpecUp.setButtonLayout(UIButtonLayout.ICON_ONLY);
    buttonSpecUp.setButtonIcon(UIButtonIcon.MOVE_UP);
    buttonSpecUp.setTooltip(UiMessages.get_UICommon_Button_MoveUp());
    
    final UIButtonSpecJSAction buttonSpecDown = new UIButtonSpecJSAction(emptyMessage, jsActionMoveDown);
    buttonSpecDown.setRelief(UIButtonRelief.FLAT);
    buttonSpecDown.setButtonLayout(UIButtonLayout.ICON_ONLY);
    buttonSpecDown.setButtonIcon(UIButtonIcon.MOVE_DOWN);
    buttonSpecDown.setTooltip(UiMessages.get_UICommon_Button_MoveDown());
    
    final UIButtonSpecJSAction buttonSpecBottom = new UIButtonSpecJSAction(emptyMessage, jsActionMoveBottom);
    buttonSpecBottom.setRelief(UIButtonRelief.FLAT);
    buttonSpecBottom.setButtonLayout(UIButtonLayout.ICON_ONLY);
    buttonSpecBottom.setButtonIcon(UIButtonIcon.MOVE_BOTTOM);
    buttonSpecBottom.setTooltip(UiMessages.get_UICommon_Button_MoveBottom());
    
    
    // All four buttons share one disabled state, set by the caller.
    buttonSpecTop.setDisabled(disabledButtons);
    buttonSpecUp.setDisabled(disabledButtons);
    buttonSpecDown.setDisabled(disabledButtons);
    buttonSpecBottom.setDisabled(disabledButtons);
    
    aBuilder.addButton(buttonSpecTop);
    aBuilder.addButton(buttonSpecUp);
    aBuilder.addButton(buttonSpecDown);
    aBuilder.addButton(buttonSpecBottom);
  }
  
  /**
   * Adds the middle buttons that move items between the lists through EBX_DualList.middleCtrls;
   * the "move all left" button is added only when isAllLeftAllowed is true.
   */
  private void addMiddleControlButtons(final String containerId, final boolean isAllLeftAllowed, final UIBuilder aBuilder)
  {
    final String jsActionMoveAllLeft = "EBX_DualList.middleCtrls('" + UICSSCatalog.globalPrefix + "MoveAllLeft', '" + containerId + "');";
    final String jsActionMoveLeft = "EBX_DualList.middleCtrls('" + UICSSCatalog.globalPrefix + "MoveLeft', '" + containerId + "');";
    final String jsActionMoveRight = "EBX_DualList.middleCtrls('" + UICSSCatalog.globalPrefix + "MoveRight', '" + containerId + "');";
    final String jsActionMoveAllRight = "EBX_DualList.middleCtrls('" + UICSSCatalog.globalPrefix + "MoveAllRight', '" + containerId + "');";
    
    final UserMessageString emptyMessage = UserMessage.createInfo("");

    // Only the displayed box passes true; the sort box has no "move all left" button.
    if(isAllLeftAllowed)
    {
      final UIButtonSpecJSAction buttonSpecAllLeft = new UIButtonSpecJSAction(emptyMessage, jsActionMoveAllLeft);
      buttonSpecAllLeft.setRelief(UIButtonRelief.FLAT);
      buttonSpecAllLeft.setButtonLayout(UIButtonLayout.ICON_ONLY);
      buttonSpecAllLeft.setButtonIcon(UIButtonIcon.MOVE_ALL_LEFT);
      buttonSpecAllLeft.setTooltip(UiMessages.get_UICommon_Button_MoveAllLeft());
      aBuilder.addButton(buttonSpecAllLeft);
    }

    final UIButtonSpecJSAction buttonSpecLeft = new UIButtonSpecJSAction(emptyMessage, jsActionMoveLeft);
    buttonSpecLeft.setRelief(UIButtonRelief.FLAT);
    buttonSpecLeft.setButtonLayout(UIButtonLayout.ICON_ONLY);
    buttonSpecLeft.setButtonIcon(UIButtonIcon.MOVE_LEFT);
    buttonSpecLeft.setTooltip(UiMessages.get_UICommon_Button_MoveLeft());
    
    final UIButtonSpecJSAction buttonSpecRight = new UIButtonSpecJSAction(emptyMessage, jsActionMoveRight);
    buttonSpecRight.setRelief(UIButtonRelief.FLAT);
    buttonSpecRight.setButtonLayout(UIButtonLayout.ICON_ONLY);
    buttonSpecRight.setButtonIcon(UIButtonIcon.MOVE_RIGHT);
    buttonSpecRight.setTooltip(UiMessages.get_UICommon_Button_MoveRight());
    
    final UIButtonSpecJSAction buttonSpecAllRight = new UIButtonSpecJSAction(emptyMessage, jsActionMoveAllRight);
    buttonSpecAllRight.setRelief(UIButtonRelief.FLAT);
    buttonSpecAllRight.setButtonLayout(UIButtonLayout.ICON_ONLY);
    buttonSpecAllRight.setButtonIcon(UIButtonIcon.MOVE_ALL_RIGHT);
    buttonSpecAllRight.setTooltip(UiMessages.get_UICommon_Button_MoveAllRight());
    
    // Output order is all-left (when present), left, right, all-right.
    aBuilder.addButton(buttonSpecLeft);
    aBuilder.addButton(buttonSpecRight);
    aBuilder.addButton(buttonSpecAllRight);
  }
  
  /**
   * Wraps the ancestor label path in the localized "under node" message used as a list item
   * tooltip.
   */
  private String getListItemTitle(String nodePath, UIBuilder aBuilder)
  {
    return UiMessages.get_UIViews_CustomView_ListItemTitle_UnderNode(nodePath).formatMessage(aBuilder.getLocale());
  }
  
  
  /**
   * Builds a label path recursively: the root gives "", and each other node gives its parent's
   * result + Path.ROOT.format() + its own label. Example: a node under one group returns
   * separator, group label, separator, node label.
   */
  private String getSchemaNodeFullPathLabelLocalized(SchemaNode sNode, UIBuilder aBuilder)
  {
    final Path pathInAdaptation = sNode.getPathInAdaptation();
    // The root check ends the recursion, as each call moves one step up the path.
    if(pathInAdaptation.isRoot())
    {
      return "";
    }
    else
    {
      // The parent is looked up from the path without its last step, then labeled recursively.
      final SchemaNode parentNode = sNode.getNode(pathInAdaptation.getPathWithoutLastStep(), false, true);
      
      // Recursively prefix the labels of all the ancestors of the node
      return getSchemaNodeFullPathLabelLocalized(parentNode, aBuilder) + Path.ROOT.format() + aBuilder.getDisplayPolicy().getSchemaNodeLabelOrName(sNode);
    }
  }
  
  /**
   * Writes one sort list item; a valid criterion shows a direction label and a small icon button,
   * while an error item gets the error class and the direction appended to its text.
   */
  final void addCriterionListItemHTML(SchemaNode criterionNode, boolean isInError, boolean isAscendant,
                                      String listItemId, String listItemLabel, String listItemTitle,
                                      final UIBuilder aBuilder)
  {
    
    // The direction label comes from isAscendant and serves both as the visible text and, for
    // error items, as the parenthesized suffix.
    final UserMessageRef sortButtonLabel = isAscendant ?
                         UiMessages.get_UIViews_CustomView_SortingOrder_AscendingButtonLabel()
                         : UiMessages.get_UIViews_CustomView_SortingOrder_DescendingButtonLabel();
    
    aBuilder.add("<li id=\"").add(listItemId).add("\">");
    aBuilder.add("<span class=\"").add(CSS_DUAL_LIST_ITEM);
    // Error items get the error text class and no button.
    if(isInError)
    {
      aBuilder.add(" ").add(UICSSClasses.TEXT.ERROR);
      // The label becomes the stored label, a space, and the direction label in parentheses.
      listItemLabel = listItemLabel + " (" + sortButtonLabel.formatMessage(aBuilder.getLocale()) + ")" ;
    }
    aBuilder.add("\" title=\"").add(listItemTitle).add("\">");
    aBuilder.add(listItemLabel);
    aBuilder.add("</span>");
    // Valid criteria get a container with the direction text and the button.
    if(!isInError)
    {
      aBuilder.add("<span class=\"").add(CSS_SORTING_COLUMN_BUTTON_CONTAINER).add("\">");
      aBuilder.add("<span class=\"").add(CSS_SORTING_COLUMN_LABEL).add("\">");
      aBuilder.add(sortButtonLabel);
      aBuilder.add("</span>");
      
      //Add sort column button
      final UIButtonSpecDummy buttonSpecSort = new UIButtonSpecDummy(UserMessage.createInfo(""));
      // The small ascending or descending icon follows the criterion's direction.
      final UIButtonIcon sortButtonIcon = isAscendant ? UIButtonIconSmall.ASCENDING_COLUMN : UIButtonIconSmall.DESCENDING_COLUMN;
      
      buttonSpecSort.setRelief(UIButtonRelief.FLAT);
      // A dummy button spec renders an icon-only small button with no action of its own.
      buttonSpecSort.setButtonLayout(UIButtonSpecBridge.ICON_SMALL_ONLY);
      buttonSpecSort.setButtonIcon(sortButtonIcon);
      
      aBuilder.addButton(buttonSpecSort);
      
      aBuilder.add("</span>");

      
    }
    aBuilder.add("</li>");
  }
  
  /**
   * Orders nodes by their position in the saved paths. Every node's path must occur in
   * displayedColsPaths, or indexOf gives -1, an invalid index. Example: paths [C, X, A] and nodes
   * [A, C] give slots [C, null, A], returned as [C, A].
   */
  private List<TNode> orderDisplayedColumns(List<Path> displayedColsPaths, List<TNode> displayedColumns )
  {
    // Build an array to store the columns by their position
    final TNode[] orderedTNodes = new TNode[displayedColsPaths.size()];

      // Fill the array by using each TNode to recover the position from columnsToDisplay
      for (int i = 0; i < displayedColumns.size(); i++)
      {
        final TNode currentColumnNode = displayedColumns.get(i);
        // indexOf gives the first occurrence, so with a duplicated saved path the later slot stays
        // null and is dropped.
        final Path currentPath = currentColumnNode.getPathInAdaptation();
        // Add the column to the array at the position of its path in the collected list
        orderedTNodes[displayedColsPaths.indexOf(currentPath)] = currentColumnNode;
      }

    // Clean null refs from the array to re-order the orphan columns
    final List<TNode> orderedList = new ArrayList<TNode>();   
    // Array slots left null belong to saved paths with no schema node.
    orderedList.addAll(Arrays.asList(orderedTNodes));
    // Removes every null, closing the gaps while keeping the saved order.
    orderedList.removeAll(Collections.singleton(null));  

    return orderedList;
  }

  /**
   * Linear search for the index of the first column whose path equals aPath; returns -1 when there
   * is none.
   */
  private int getItemPositionIndexFromAvailableList(Path aPath, List<TNode> availableColumns)
  {
    ListIterator<TNode> iter = availableColumns.listIterator();
    while (iter.hasNext())
    {
      TNode tNode = (TNode) iter.next();
      if(aPath.equals(tNode.getPathInAdaptation()))
      {
        // nextIndex is one past the element just returned, so a match on the third element gives 3
        // - 1 = 2.
        return iter.nextIndex()-1;
      }
    }
    // Bad column
    return -1;
  }
}
