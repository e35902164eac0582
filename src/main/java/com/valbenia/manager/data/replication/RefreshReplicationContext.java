/*
 * Keeps the list of replication unit names chosen during an on-demand refresh, so the selection
 * survives moving between the selection and summary views and going back. The list is reached
 * through plain getters and setters, and also through metaGet and metaSet, which serve the single
 * field declared in osdDefineType. buildChart renders an HTML table with one row per unit and,
 * nested in each row, a table of that unit's replicated tables. In selection mode it adds
 * checkboxes, ticked from the current selection. performRefreshForReplicationUnit refreshes one
 * unit and turns a failed result into an error message on the action context.
 */
package com.valbenia.manager.data.replication;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.UnitOfWorkHelper;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.TypeFacade;
import com.onwbp.base.schema.definition.TypeString;
import com.onwbp.base.schema.instance.SpecificAccess;
import com.onwbp.base.schema.path.AspectKey;
import com.onwbp.base.schema.path.BasicAccessException;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.fsm.ActionContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.schema.ConstraintViolationException;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.extensions.ReplicatedTableBean;
import com.valbenia.service.extensions.ReplicationUnit;
import com.valbenia.service.extensions.ReplicationUnitBridge;
import com.valbenia.service.extensions.ReplicationUnitKey;
import com.valbenia.ui.UICSSClasses;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * This class is a context holder, allowing to keep the list of selected replication units along
 * the whole refresh on demand process (allowing to have a back option).
 * 
 */
public final class RefreshReplicationContext implements SpecificAccess {
  // ///////////////////////////////////////////////////////////
  // Parameters
  // ///////////////////////////////////////////////////////////

  /** The manager context. */
  private final ManagerContext parentContext;

  // ///////////////////////////////////////////////////////////
  // Inner state
  // ///////////////////////////////////////////////////////////

  private List<String> selectedReplicationUnits = new ArrayList<String>();

  // ///////////////////////////////////////////////////////////
  // Constructors
  // ///////////////////////////////////////////////////////////

  /**
   * Main constructor.
   * 
   * @param managerContext The manager context.
   */
  public RefreshReplicationContext(final ManagerContext managerContext) {
    // The manager context supplies the display policy and session that
    // performRefreshForReplicationUnit uses later.
    this.parentContext = managerContext;
  }

  // ///////////////////////////////////////////////////////////
  // SpecificAccess implementation (for data type definition).
  // ///////////////////////////////////////////////////////////
  /** Field name. */
  public static final AspectKey _selectedReplicationUnits = AspectKey.forName("selectedReplicationUnits");

  /** Definition of the data type. */
  public static void osdDefineType(final Schema aSchema) {
    // Declares a type for this class with one string field, selectedReplicationUnits, followed by
    // occurrence bounds of at least one value and no upper limit.
    final TypeFacade facade = aSchema.createTypeFacade(RefreshReplicationContext.class);
    facade.setIsCustomizable(false);

    facade.createSubType(_selectedReplicationUnits, new TypeString());
    facade.setMinOccurs(1);
    facade.setMaxOccursAsUnbounded();
    facade.setIsCustomizable(false);
  }

  @Override
  public Object metaGet(final AspectKey aProperty) throws BasicAccessException {
    // Keys are compared by reference with ==, so the lookup relies on callers passing the
    // _selectedReplicationUnits constant itself; every other key throws below.
    if (aProperty == _selectedReplicationUnits) {
      // Returns the stored list itself, so changes the caller makes show in this context.
      return this.selectedReplicationUnits;
    }
    throw BasicAccessException.propertyNotDefined(aProperty, this);
  }

  @Override
  public void metaSet(final AspectKey aProperty, final Object newValue)
    throws BasicAccessException {
    if (aProperty == _selectedReplicationUnits) {
      // The new value replaces the list outright and is kept by reference; a value that is not a
      // List fails here with ClassCastException.
      final List<String> listValue = (List<String>) newValue;
      this.selectedReplicationUnits = listValue;
      return;
    }
    throw BasicAccessException.propertyNotDefined(aProperty, this);
  }

  // ///////////////////////////////////////////////////////////
  // Getters / setters
  // ///////////////////////////////////////////////////////////

  public final List<String> getSelectedReplicationUnits() {
    // Returns the live list rather than a copy; buildChart sorts the list it is given in place, so
    // rendering the summary reorders the stored selection.
    return this.selectedReplicationUnits;
  }

  public final void resetContext() {
    // Assigns a new empty list instead of clearing the old one, so any list handed out earlier by
    // the getter keeps its contents.
    this.selectedReplicationUnits = new ArrayList<String>();
  }

  public final void setSelectedReplicationUnits(final List<String> selectedReplicationUnits) {
    // Keeps the given list by reference, so the caller's list becomes the stored selection.
    this.selectedReplicationUnits = selectedReplicationUnits;
  }

  // ///////////////////////////////////////////////////////////
  // Chart building
  // ///////////////////////////////////////////////////////////

  /**
   * Build the chart (HTML) containing the summary of replication units and related tables.
   * 
   * @param replications The replication units to display. They are sorted by natural order.
   * @param dataSet The data set containing the replication units.
   * @param isForSelection True if checkboxes have to be displayed (selection mode).
   * @param aRefreshReplicationContext The context containing the selected replication units.
   * @param builder The UIBuilder used to build the chart.
   */
  protected final void buildChart(final List<String> replications, final CfContent dataSet,
    final boolean isForSelection, final RefreshReplicationContext aRefreshReplicationContext,
    final UIBuilder builder) {

    // Sorts the caller's list in place by String natural order, which compares character codes, so
    // ["beta", "Alpha", "alpha"] becomes ["Alpha", "alpha", "beta"].
    Collections.sort(replications);

    builder.add_cr().add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");

    builder.add_cr().add("<p>");
    // The same flag picks the introductory text here and decides whether each row gets a checkbox.
    if (isForSelection) {
      builder.add(UiMessages.get_UIRefreshReplication_Text_Selection());
    } else {
      builder.add(UiMessages.get_UIRefreshReplication_Text_Summary());
    }
    builder.add_cr().add("</p>");

    // Summary data table
    builder.add("<table class=\""+ UICSSClasses.TABLE.ESSENTIAL + " " + UICSSClasses.TABLE.VERT_ALIGN_TOP + " " + UICSSClasses.TABLE.FULL_WIDTH + "\">");
    builder.add("<tr>");
    builder.add("<th>").add(UiMessages.get_UIRefreshReplication_Chart_ReplicationUnits()).add(
      "</th>");
    builder.add("<th>").add(UiMessages.get_UIRefreshReplication_Chart_Tables()).add("</th>");
    builder.add("</tr>");

    final Iterator<String> ite = replications.iterator();
    while (ite.hasNext()) {
      final String replicationName = ite.next();
      // Each name becomes one outer row; checkbox state is read from the context passed in, not
      // from this instance.
      aRefreshReplicationContext.buildChart_addReplicationUnitLine(replicationName, dataSet,
        isForSelection, aRefreshReplicationContext, builder);
    }
    builder.add_cr().add("</table>");
    builder.add_cr().add("</div>");
  }

  /**
   * Builds one outer row. The first cell holds the unit name, wrapped with its checkbox in a label
   * in selection mode, and the second cell holds the nested table of that unit's replicated
   * tables.
   */
  private void buildChart_addReplicationUnitLine(final String replicationUnitName,
    final CfContent dataSet, final boolean isForSelection,
    final RefreshReplicationContext aRefreshReplicationContext, final UIBuilder builder) {

    builder.add("<tr>");
    builder.add("<td>");
    
    // Checkboxes should be displayed when selection is allowed.
    if (isForSelection) {
      // A fresh id per row keeps the checkbox id attributes distinct across the page.
      String aCheckBoxId = builder.getNewUniqueId();
      // This label is closed only under the same isForSelection test below, so both tests must
      // change together or the markup is left unbalanced.
      builder.add("<label class=\"ebx_CheckboxButton_Label\">");
      this.addCheckBox(replicationUnitName, aCheckBoxId, aRefreshReplicationContext, builder);
    }

    // The replication unit
    builder.add(escapeHtml(replicationUnitName));
    
    if (isForSelection) {
      builder.add("</label>");
    }
    
    builder.add("</td>");

    // The tables list for the replication unit
    builder.add("<td>");
    this.buildChart_addTablesListForReplicationUnit(dataSet, replicationUnitName,
      aRefreshReplicationContext, builder);
    builder.add("</td>");

    builder.add("</tr>");
  }

  /**
   * Every checkbox uses the same name, the replicationUnits request parameter, so a submit sends
   * one value per ticked box, each being the unit name escaped for the attribute.
   */
  private void addCheckBox(final String aReplicationName, final String aCheckBoxId,
    final RefreshReplicationContext aRefreshReplicationContext, final UIBuilder builder) {

    builder.add("<input");
    builder.add(" type=\"checkBox\"");
    builder.add(" name=\"").add(FSMReplication.PARAMETERS.replicationUnits.getName()).add("\"");
    builder.add(" value=\"").add(escapeHtml(aReplicationName)).add("\"");

    // Ticks the box when the name is already selected, so returning from the summary view shows
    // the earlier choice; the raw name is compared, not the escaped value.
    if (aRefreshReplicationContext.getSelectedReplicationUnits().contains(aReplicationName)) {
      builder.add(" checked=\"checked\"");
    }

    builder.add(" id=\"").add(aCheckBoxId).add("\"");
    builder.add(" class=\"ebx_checkboxCustom\"");

    builder.add("/>");

    builder.add("<i class=\"ebx_checkboxDisplay\">&nbsp;</i>");
  }

  private void buildChart_addTablesListForReplicationUnit(final CfContent dataSet,
    final String replicationUnitName,
    final RefreshReplicationContext aRefreshReplicationContext, final UIBuilder builder) {

    // Tables are fetched for this unit from the data set and sorted in place by the beans' own
    // natural ordering.
    final List<ReplicatedTableBean> tables = ReplicationUnitBridge.getTablesForReplicationUnit(
      dataSet, replicationUnitName);
    Collections.sort(tables);

    // Three columns: table name, full table path, and the name of the table in the database.
    builder.add("<table class=\""+UICSSClasses.TABLE.ESSENTIAL + " " + UICSSClasses.TABLE.VERT_ALIGN_TOP + " " + UICSSClasses.TABLE.FULL_WIDTH + "\">");
    builder.add("<tr>");
    builder.add("<th>").add(UiMessages.get_UIRefreshReplication_Chart_TableName()).add("</th>");
    builder.add("<th>").add(UiMessages.get_UIRefreshReplication_Chart_TablePath()).add("</th>");

    // Query table name (= replicated name in DB)
    builder.add("<th>").add(UiMessages.get_UIRefreshReplication_Chart_TableNameInDB()).add("</th>");

    builder.add("</tr>");

    final Iterator<ReplicatedTableBean> ite = tables.iterator();
    while (ite.hasNext()) {
      final ReplicatedTableBean table = ite.next();
      this.buildChart_addTablesListForReplicationUnit_tableLine(table, builder);
    }
    builder.add("</table>");
  }

  private void buildChart_addTablesListForReplicationUnit_tableLine(
    final ReplicatedTableBean aTable, final UIBuilder builder) {
    final Path tablePath = aTable.getTablePath();

    // The name column is the last step of the same path that the next column shows in full.
    final String tableName = tablePath.getLastStep().format();
    final String tableNameInDB = aTable.getTableNameInDB();

    builder.add("<tr>");

    // The table name
    builder.add("<td>").add(escapeHtml(tableName)).add("</td>");

    // The table path
    builder.add("<td>").add(escapeHtml(tablePath.format())).add("</td>");

    // The table name in DB
    builder.add("<td>").add(escapeHtml(tableNameInDB)).add("</td>");

    builder.add("</tr>");
  }

  /**
   * Escapes the five HTML-special characters for text and attribute values; for example, a<b
   * becomes a&lt;b. A null input returns null.
   */
  private static String escapeHtml(final String aText) {
    if (aText == null) {
      return null;
    }
    // Starts with the input length as capacity; each replaced character lengthens the text, and
    // the builder grows as needed.
    final StringBuilder sb = new StringBuilder(aText.length());
    for (int i = 0; i < aText.length(); i++) {
      final char c = aText.charAt(i);
      switch (c) {
        case '&':
          sb.append("&amp;");
          break;
        case '<':
          sb.append("&lt;");
          break;
        case '>':
          sb.append("&gt;");
          break;
        case '"':
          sb.append("&quot;");
          break;
        case '\'':
          sb.append("&#39;");
          break;
        default:
          sb.append(c);
      }
    }
    return sb.toString();
  }

  // ///////////////////////////////////////////////////////////
  // Action's reactions.
  // ///////////////////////////////////////////////////////////

  public final void performRefreshForReplicationUnit(final String replicationName,
    final Adaptation dataSet, final ActionContext aContext) {
    final DisplayPolicyImpl displayPolicy = this.parentContext.getDisplayPolicy();

    final SessionImpl session = this.parentContext.getSession();
    // The unit is looked up by its name as a key within the given data set, and its refresh runs
    // under the manager session.
    final ReplicationUnit replicationUnit = ReplicationUnit.newReplicationUnit(
      ReplicationUnitKey.forName(replicationName), dataSet);

    final ProcedureResult procResult = replicationUnit.performRefresh(session);
    // A successful refresh adds nothing. A failure adds one error message and returns normally, so
    // a caller looping over several units goes on to the next.
    if (procResult.hasFailed()) {
      final Throwable t = procResult.getException();
      String msg;
      // A constraint violation is reported through its own user message, formatted by the display
      // policy; any other failure is treated as an OperationException and formatted by
      // UnitOfWorkHelper.
      if ((Object) t instanceof ConstraintViolationException) {
        msg = displayPolicy.formatUserMessage(((ConstraintViolationException) (Object) t).getUserMessage());
      } else {
        msg = UnitOfWorkHelper.getStringFor((OperationException) t, displayPolicy);
      }
      aContext.addErrorMessage(UserMessage.createError(msg));
    }
  }
}
