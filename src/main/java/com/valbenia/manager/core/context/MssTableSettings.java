package com.valbenia.manager.core.context;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationFilter;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.RequestSortCriteria;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.xpath.XPathPredicateFactory;
import com.onwbp.adaptation.xpath.XPathPredicateFilter;
import com.onwbp.base.misc.OToString;
import com.onwbp.base.misc.ShouldNotBeCalledException;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.schema.definition.TNode;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.filters.ManagerFilterWrapper;
import com.valbenia.manager.core.filters.TableFilterContainer;
import com.valbenia.manager.core.filters.typedFilter.UIQSASearchFilter;
import com.valbenia.manager.core.filters.typedFilter.UISimpleSearchFilter;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;
import com.valbenia.service.preferences.AdvancedFilterDefinition;
import com.valbenia.service.preferences.TableViewDefinition;
import com.valbenia.service.preferences.TabularViewOnSingleTableDefinition;
import com.valbenia.ui.CustomViewKey;
import com.valbenia.ui.UITableFilter;
import com.valbenia.view.xpath.MalformedXPathPredicateException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Regroups different settings associated with an {@link AdaptationTable} in the context of the
 * current session.
 * 
 * <p>
 * A <code>MssTableSettings</code> instance is used by the {@link MssDataSetSettings} in order to
 * store data related to a given table in the context of a current session, such as the following
 * items:
 * <ul>
 * <li>Widths of the columns, which may have been set by the user.
 * <li>Applied filters (UI Selectors, simple or advanced filters).
 * <li>Current <i>Custom View</i>.
 * </ul>
 * 
 */
public final class MssTableSettings
{

  /** The container DataSetSettings */
  private final MssDataSetSettings dataSetSettings;

  /** The table node path. */
  private final Path tableNodePath;

  /** Table main filter */
  private final TableFilterContainer tableMainFilter;

  /** The current custom view key. */
  private CustomViewKey currentCustomViewKey;

  /** Stores the selected Custom View for each foreign key node. */
  private final Map<Path, CustomViewKey> fkCustomViewKeys = new HashMap<Path, CustomViewKey>();

  /** Request Sort Criteria */
  private RequestSortCriteria sortCriteria = new RequestSortCriteria();

  /** HashMap containing the user defined widths of the table columns.<br />
   * A {@link HashMap} &lt;String keyColumn, Integer width&gt;<br />
   * <i>key column</i> identifies the column within the table.<br />
   * If this map contains no mapping for a column, the default column width is used.
   */
  private final Map<String, Integer> columnWidths;

  /** The Constant DEFAULT_WIDTH_OF_FILTERS_PANE. */
  public static final int DEFAULT_WIDTH_OF_FILTERS_PANE = 360;

  /** The width of filters pane. */
  private int widthOfFiltersPane;

  /** The Constant DEFAULT_IS_FILTERS_PANE_DISPLAYED. */
  private static final boolean DEFAULT_IS_FILTERS_PANE_DISPLAYED = false;

  /** The is filters pane displayed. */
  private boolean isFiltersPaneDisplayed;

  /** The Constant DEFAULT_IS_FILTERS_PANE_KEPT_OPEN. */
  private static final boolean DEFAULT_IS_FILTERS_PANE_KEPT_OPEN = true;

  /** The is filters pane kept open. */
  private boolean isFiltersPaneKeptOpen;

  /**
   * The last selected tab node index. Default tab selected is the first one (index 0).
   *
   */
  private int selectedTabNodeIndex;

  /**
   * Construct the set of table-dependent settings (including filters, custom views and sizes of the
   * table columns).
   * 
   * @param aTable
   *          an Adaptation Table from which the <code>TablePath</code> is extracted
   * @param container
   *          the Data Set Settings which contains this Table Settings instance
   * @param managerContext
   *          the current manager context
   */
  protected MssTableSettings(final AdaptationTable aTable,
      final MssDataSetSettings container,
      final ManagerContext managerContext)
  {
    this(aTable, container, true, managerContext);
  }

  /**
   * Construct the set of table-dependent settings (including filters, custom views and sizes of the
   * table columns).
   * 
   * @param aTable
   *          an Adaptation Table from which the <code>TablePath</code> is extracted
   * @param container
   *          the Data Set Settings which contains this Table Settings instance
   * @param initFilters
   *          init the filter if <code>true</code>
   * @param managerContext
   *          the current manager context
   */
  protected MssTableSettings(final AdaptationTable aTable,
      final MssDataSetSettings container,
      final boolean initFilters,
      final ManagerContext managerContext)
  {
    // The table itself is not kept, only its path within the dataset, so settings can resolve the
    // table again from whichever instance or session asks for it.
    this.tableNodePath = aTable.getTableNode().getPathInAdaptation();
    this.dataSetSettings = container;
    // getTableDefaultFilter() reads through dataSetSettings, so the container must be assigned
    // before this call; moving this line above the assignment would throw a NullPointerException.
    this.tableMainFilter = TableFilterContainer.instanciateNew(aTable, getTableDefaultFilter(), initFilters, managerContext);
    this.columnWidths = new HashMap<String, Integer>();
    this.widthOfFiltersPane = DEFAULT_WIDTH_OF_FILTERS_PANE;
    this.isFiltersPaneDisplayed = DEFAULT_IS_FILTERS_PANE_DISPLAYED;
    this.isFiltersPaneKeptOpen = DEFAULT_IS_FILTERS_PANE_KEPT_OPEN;
    this.selectedTabNodeIndex = 0;
  }

  /**
   * Gets the current adaptation filter. Combines Simple Search filter, pre-filter, applied
   * user-filters, etc., to create a single filter.
   * 
   * @return the current adaptation filter, or null if none
   */
  public AdaptationFilter getCurrentAdaptationFilter()
  {
    // Passing true counts the pre-filter as applied, so a table with only a pre-filter still gets
    // a request filter here rather than null.
    if (!this.tableMainFilter.isFiltersApplied(true))
    {
      return null;
    }

    return this.tableMainFilter.createRequestFilter(false);
  }

  /**
   * Gets the current adaptation filter without Find.
   *
   * @return the current adaptation filter, or null if none
   */
  public AdaptationFilter getCurrentAdaptationFilterWithoutFind()
  {
    // Same guard as getCurrentAdaptationFilter: null means no filter of any kind, the pre-filter
    // included, is applied.
    if (!this.tableMainFilter.isFiltersApplied(true))
    {
      return null;
    }

    // Differs from getCurrentAdaptationFilter only in the extra true argument, which builds the
    // request filter without the Find part.
    return this.tableMainFilter.createRequestFilter(false, true);
  }

  /**
   * Gets the pre-filter.
   *
   * @return the pre filter
   */
  public AdaptationFilter getPreFilter()
  {
    return this.tableMainFilter.getPreFilter();
  }

  /**
   * Gets the workflow filter
   *
   * @return the possible workflow filter
   */
  public AdaptationFilter getWorkflowPreFilter()
  {
    return this.tableMainFilter.getWorkflowPreFilter();
  }

  /**
   * Gets the default filter to use by table.
   *
   * @return the table default filter
   */
  public TableDefaultFilter getTableDefaultFilter()
  {
    return this.dataSetSettings.getSessionSettings().getErgonomicSettings().getTableDefaultFilter();
  }

  /**
   * Gets the table node.<br />
   * A Table corresponds to a SchemaNode of <i>table</i> maxOccurs="unbounded".
   * 
   * @param currentInstance
   *          the current instance
   * 
   * @return the table node
   */
  private TNode getTableNode(final Adaptation currentInstance)
  {
    // The cast assumes tableNodePath resolves to a table node in the given instance's schema; an
    // instance with a different schema may yield null or a ClassCastException.
    return (TNode) currentInstance.getSchemaNode().getNode(tableNodePath);
  }

  /**
   * Gets the table node path.
   *
   * @return the table node path
   */
  public Path getTableNodePath()
  {
    return this.tableNodePath;
  }

  // // Methods to manage the MSS Settings

  /**
   * Gets the custom view key, regardless the node context path.
   *
   * @param managerContext
   *          the current client context
   * 
   * @return the table custom view key for the table or its context
   */
  public CustomViewKey getCustomViewKey(final ManagerContext managerContext)
  {
    return getCustomViewKey(null, managerContext);
  }

  /**
   * Returns the current Custom View Key for the foreign key node path specified.
   * 
   * @param fkNodePath
   *          the foreign key node path.
   * @param managerContext
   *          the current client context
   * 
   * @return the current Custom View Key of the tab for the foreign key node path specified.
   */
  public CustomViewKey getCustomViewKey(final Path fkNodePath, final ManagerContext managerContext)
  {
    // A null path means the root table, whose key lives in this instance; keys per foreign key are
    // only kept in the root session's settings.
    if (fkNodePath == null)
    {
      return this.currentCustomViewKey;
    }

    final MssTableSettings tableSettingsInRootSession = getTableSettingsInRootSession(managerContext);

    // Outside a sub-session, or when the root session has no settings for this table, no
    // foreign-key view is known and null is returned.
    if (tableSettingsInRootSession == null)
    {
      return null;
    }

    return tableSettingsInRootSession.fkCustomViewKeys.get(fkNodePath);
  }

  /**
   * Returns the UI Filter list in case of Table Pane using the UI filters.
   *
   * @return the UI filters
   */
  protected List<ManagerFilterWrapper> getUiFilters()
  {
    return this.tableMainFilter.getUiFilters(this.getSession().getLocale());
  }

  /**
   * Gets the UI view filter for the current selected view.
   * 
   * @return the UI view filter, or null if no custom view is set
   */
  public UITableFilter getUIViewFilter()
  {
    // With no custom view key ever set there is no view filter, whatever the filter container
    // holds; resetCustomView sets the default key, so after a reset this goes on to the container.
    if (this.currentCustomViewKey == null)
    {
      return null;
    }
    return this.tableMainFilter.getUIViewFilter();
  }

  /**
   * Getter on the UI Simple Search Filter, extracted from the last filter created by the action
   * filter panel.
   * 
   * @return the UI Simple Search Filter backed to the table settings.
   */
  public UISimpleSearchFilter getUISimpleSearchFilter()
  {
    return (UISimpleSearchFilter) this.tableMainFilter.getUISimpleSearchFilter();
  }

  public UIQSASearchFilter getUIQSASearchFilter()
  {
    return (UIQSASearchFilter) this.tableMainFilter.getUIQSASearchFilter();
  }

  public String getUIQSASearchFilterId()
  {
    return this.tableMainFilter.getUIQSASearchFilterId();
  }

  /**
   * Always true.
   * 
   * @return true, if is edition mode
   */
  public boolean isEditionMode()
  {
    return true;
  }

  /**
   * Checks if filter is applied.
   * 
   * @param aUIFilter
   *          the request filter
   * 
   * @return true, if the filter is applied, false otherwise
   */
  public boolean isFilterApplied(final UITableFilter aUIFilter)
  {
    return this.tableMainFilter.isFilterApplied(aUIFilter);
  }

  /**
   * Checks if the filter denoted by filterId is applied.
   * 
   * @param filterId
   *          the filter id
   * 
   * @return true, if is filter applied
   */
  public boolean isFilterApplied(final String filterId)
  {
    // getFilterByID may return null for an unknown id (getUIFilterForID checks for it), but here
    // the result is dereferenced directly, so the id must exist.
    return this.tableMainFilter.isFilterApplied(this.tableMainFilter.getFilterByID(filterId).getUIPart());
  }

  /**
   * Checks if is filter has something to apply.
   *
   * @param filterId
   *          the filter id
   * @return true, if is filter has something to apply
   */
  public boolean isFilterHasSomethingToApply(String filterId)
  {
    // As above, filterId must name an existing filter.
    return this.tableMainFilter.getFilterByID(filterId).getUIPart().hasFilterToApply();
  }

  /**
   * Checks if is pre filter applied.
   * 
   * @return true, if is pre filter applied
   */
  public boolean isPreFilterApplied()
  {
    return (getPreFilter() != null);
  }

  /**
   * Checks if is simple search filter applied.
   * 
   * @return true, if is simple search filter applied
   */
  public boolean isSearchFilterApplied()
  {
    return this.tableMainFilter.isSearchFilterApplied();
  }

  /**
   * Indicates if UI filters or simple search filter are applied, without taking into account the
   * pre-filter.
   * 
   * @return True if UI filters or simple search filter are applied
   */
  public boolean isFiltersApplied()
  {
    return this.isFiltersApplied(false);
  }

  /**
   * Indicates if UI filters or simple search filter are applied.
   * 
   * @param considerPreFilter
   *          true if the pre-filter count as an applied filter
   * 
   * @return True if UI filters or simple search filter are applied
   */
  public boolean isFiltersApplied(final boolean considerPreFilter)
  {
    return this.tableMainFilter.isFiltersApplied(considerPreFilter);
  }

  /**
   * Tells if the given filter ID corresponds to the default simple search filter.
   *
   * @param filterID
   *          the filter id
   * @return true, if is default simple search filter
   */
  public boolean isDefaultSimpleSearchFilter(String filterID)
  {
    return this.tableMainFilter.isDefaultSimpleSearchFilter(filterID);
  }

  /**
   * Removes all UI filters and simple search filter.
   */
  public void removeAllAppliedFilter()
  {
    this.tableMainFilter.removeStandardFilters();
  }

  /**
   * remove the simple filter identify by the filter key.
   *
   * @param simpleFilterKey
   *          the simple filter key
   */
  public void removeViewSimpleFilterIfExist(final CustomViewKey simpleFilterKey)
  {
    this.tableMainFilter.removeViewSimpleFilterIfExist(simpleFilterKey);
  }

  /**
   * Resets all UI filters and simple search filter.
   */
  public void resetAllAppliedFilter()
  {
    this.tableMainFilter.resetStandardFilters();
  }

  /**
   * Resets Custom View.
   */
  public void resetCustomView()
  {
    // The key becomes the default view rather than null, so getUIViewFilter no longer returns null
    // early after a reset.
    this.currentCustomViewKey = CustomViewKey.forDefault();
    this.tableMainFilter.removeUIViewFilterIfExist();
  }

  /**
   * Resets all table columns widths to default value.
   */
  public final void resetColumnWidths()
  {
    this.columnWidths.clear();
  }

  /**
   * Installs a user defined pre-filter.
   * 
   * @param currentInstance
   *          the current instance
   * @param predicateExpression
   *          the where clause associated, not parenthesized.
   * @param context
   *          information for setting up a non-blocking message to the user
   * 
   * @return true, if the pre filter is applied successfully
   */
  public boolean setPreFilter(final Adaptation currentInstance,
      final String predicateExpression,
      final ExpressionContext context)
  {
    XPathPredicateFilter predicate = null;

    // Empty or null expressions are refused without a warning, and the current pre-filter is left
    // as it was.
    if (StringUtils.isEmpty(predicateExpression))
    {
      return false;
    }

    try
    {
      // Syntax is checked first so that malformed input reports its own user message through the
      // first catch.
      XPathPredicateFilter.validPredicateOrThrowXPathException(predicateExpression);
      predicate = XPathPredicateFactory.create(predicateExpression, this.getTableNode(currentInstance));
    }
    catch (final MalformedXPathPredicateException e)
    {
      context.addWarningMessage(e.getUserMessage());
      return false;
    }
    catch (final Exception e)
    {
      context.addWarningMessage(RulesMessages.get_Table_Prefilter_Malformed());
      return false;
    }

    // Reached only once the predicate was built, so a failed expression never replaces the current
    // pre-filter.
    this.tableMainFilter.setPreFilter(predicate);
    return true;
  }

  /**
   * Sets custom filter for displaying associations.
   *
   * @param anAssociationPreFilter
   *          the new association pre filter
   */
  public void setAssociationPreFilter(final AdaptationFilter anAssociationPreFilter)
  {
    this.tableMainFilter.setAssociationPreFilter(anAssociationPreFilter);
  }

  /**
   * Sets custom filter for displaying historical data.
   *
   * @param anHistoryPreFilter
   *          the new history pre filter
   */
  public void setHistoryPreFilter(final AdaptationFilter anHistoryPreFilter)
  {
    this.tableMainFilter.setHistoryPreFilter(anHistoryPreFilter);
  }

  /**
   * Adds a specific filter on the tabular view.
   * 
   * @param anAdaptationFilter
   *          an adaptation filter
   */
  public void addTabularViewCustomizerFilter(final AdaptationFilter anAdaptationFilter)
  {
    this.tableMainFilter.addTabularViewCustomizerFilter(anAdaptationFilter);
  }

  /**
   * add a set of specific filters on the tabular view to be used as constraints.
   *
   * @param adaptationFilters
   *          the adaptation filters
   */
  public void addTabularViewCustomizerFilters(final Set<AdaptationFilter> adaptationFilters)
  {
    this.tableMainFilter.addTabularViewCustomizerFilters(adaptationFilters);
  }

  /**
   * Installs a user defined adaptation filter.
   * 
   * @param aUIFilter
   *          the criterion (the User Interface filter)
   * @param aFilter
   *          the criterion (the filter API)
   */
  public void setSpecificFilter(final UITableFilter aUIFilter, final AdaptationFilter aFilter)
  {
    this.tableMainFilter.setSpecificFilter(aUIFilter, aFilter);
  }

  /**
   * Sets the current <i>Custom View</i> (either <i>Simple View</i> or <i>Tabular View</i>).
   * 
   * @param currentInstance
   *          the current instance
   * @param tabularView
   *          the new current custom view
   * @param managerContext
   *          the current client context
   */
  public void setCustomView(final Adaptation currentInstance,
      final TableViewDefinition tabularView,
      final ManagerContext managerContext)
  {
    this.setCustomView(currentInstance, tabularView, null, managerContext);
  }

  /**
   * Sets the current <i>Custom View</i> (either <i>Simple View</i> or <i>Tabular View</i>).
   *
   * @param currentInstance
   *          the current instance
   * @param tabularView
   *          the tabular view
   * @param fkNodePath
   *          the node path for which the given table was accessed, null for the root Table
   * @param managerContext
   *          the current client context
   */
  public void setCustomView(final Adaptation currentInstance,
      final TableViewDefinition tabularView,
      final Path fkNodePath,
      final ManagerContext managerContext)
  {
    // tabularView must not be null and its perspective key must not be null either.
    this.currentCustomViewKey = tabularView.getPerspectiveKey();
    // Only tabular views reconfigure the filter container, and the cast below relies on a tabular
    // key coming from a TabularViewOnSingleTableDefinition.
    if (this.currentCustomViewKey.isTabularView())
    {
      this.tableMainFilter.setTabularView(currentInstance, (TabularViewOnSingleTableDefinition) tabularView,
          this.getTableNode(currentInstance), managerContext);
    }
    // The key is recorded for the foreign key only in the root session; outside a sub-session the
    // call below finds no root settings and does nothing.
    if (fkNodePath != null)
    {
      setCustomViewKeyForForeignKey(fkNodePath, this.currentCustomViewKey, managerContext);
    }
  }

  /**
   * Sets the custom view key for foreign key.
   *
   * @param fkNodePath
   *          the node path
   * @param aCustomViewKey
   *          the new custom view key for foreign key
   * @param managerContext
   *          the current client context
   */
  public void setCustomViewKeyForForeignKey(final Path fkNodePath,
      final CustomViewKey aCustomViewKey,
      final ManagerContext managerContext)
  {
    final MssTableSettings tableSettingsInRootSession = this.getTableSettingsInRootSession(managerContext);
    if (tableSettingsInRootSession != null)
    {
      tableSettingsInRootSession.setCustomViewKeyForForeignKey(fkNodePath, aCustomViewKey);
    }
  }

  /**
   * Sets the custom view key for foreign key.
   *
   * @param aFkNodePath
   *          the node path
   * @param aCustomViewKey
   *          the new custom view key for foreign key
   */
  private void setCustomViewKeyForForeignKey(final Path aFkNodePath, final CustomViewKey aCustomViewKey)
  {
    // Foreign-key view keys must only be written in the main session's settings, which the public
    // overload ensures by delegating through getTableSettingsInRootSession.
    if (((SessionImpl) this.getSession()).isSubSession())
    {
      throw new ShouldNotBeCalledException("This method should not be called outside a main session");
    }

    /* this table is a foreign key, we save the custom view key in the parent table */
    /* get the custom view key associate with this foreign key */
    final CustomViewKey savedCustomViewForNode = this.fkCustomViewKeys.get(aFkNodePath);
    // An existing entry is always overwritten, even by the default key, so returning to the
    // default replaces an earlier choice; a missing entry is created only for a non-default key,
    // which keeps the map free of defaults that never changed.
    if (savedCustomViewForNode != null)
    {
      this.fkCustomViewKeys.put(aFkNodePath, aCustomViewKey);
    }
    else if (!aCustomViewKey.isDefault())
    {
      // not found, create a new one
      this.fkCustomViewKeys.put(aFkNodePath, aCustomViewKey);
    }
  }

  // // Java API
  /**
   * To string.
   * 
   * @return the string representation of the object
   */
  @Override
  public String toString()
  {
    return new OToString(this)//
        .appendItem(this.tableNodePath.format())//
        .finishWithHashCode();
  }

  /**
   * Returns the session in which this <i>Table Settings</i> instance is valid.
   *
   * @return the session
   */
  public Session getSession()
  {
    return this.dataSetSettings.getSession();
  }

  /**
   * Returns the width of a column.
   * 
   * @param columnKey
   *          the key, within this table, which identifies the requested column
   * @return the user defined width of the column if any, <code>null</code> else
   */
  public Integer getColumnWidth(final String columnKey)
  {
    return this.columnWidths.get(columnKey);
  }

  /**
   * Stores a column width which has been set, or adjusted, by the user.
   * 
   * @param columnKey
   *          the key, within this table, which identifies the requested column
   * @param columnWidth
   *          the new user defined width of the column
   * @return the previous user defined width of the column if any, <code>null</code> else
   */
  public Integer putColumnWidth(final String columnKey, final Integer columnWidth)
  {
    return this.columnWidths.put(columnKey, columnWidth);
  }

  /**
   * Checks if is filter opened.
   *
   * @param filterId
   *          the filter id
   * @return true, if is filter opened
   */
  public boolean isFilterOpened(final String filterId)
  {
    return this.tableMainFilter.getFilterByID(filterId).isOpen();
  }

  /**
   * Sets the filter opened.
   *
   * @param filterId
   *          the filter id
   * @param isOpened
   *          the is opened
   */
  public void setFilterOpened(final String filterId, final boolean isOpened)
  {
    this.tableMainFilter.getFilterByID(filterId).setOpen(isOpened);
  }

  /**
   * Gets the width of filters pane.
   *
   * @return the width of filters pane
   */
  public int getWidthOfFiltersPane()
  {
    return widthOfFiltersPane;
  }

  /**
   * Sets the width of filters pane.
   *
   * @param widthOfFiltersPane
   *          the new width of filters pane
   */
  public void setWidthOfFiltersPane(final int widthOfFiltersPane)
  {
    this.widthOfFiltersPane = widthOfFiltersPane;
  }

  /**
   * Checks if is filters pane displayed.
   *
   * @return true, if is filters pane displayed
   */
  public boolean isFiltersPaneDisplayed()
  {
    return this.isFiltersPaneDisplayed;
  }

  /**
   * Sets the filters pane displayed.
   *
   * @param isFiltersPaneDisplayed
   *          the new filters pane displayed
   */
  public void setFiltersPaneDisplayed(final boolean isFiltersPaneDisplayed)
  {
    this.isFiltersPaneDisplayed = isFiltersPaneDisplayed;
  }

  /**
   * Sets the filters pane kept open.
   *
   * @param isFiltersPaneKeptOpen
   *          the is filters pane kept open
   * @param managerContext
   *          the current client context
   */
  public void setFiltersPaneKeptOpen(final boolean isFiltersPaneKeptOpen, final ManagerContext managerContext)
  {
    // In a main session the flag is kept here; in a foreign-key sub-session it is stored on the
    // root session's settings so the choice outlives the sub-session.
    if (!managerContext.getSession().isSubSession())
    {
      this.isFiltersPaneKeptOpen = isFiltersPaneKeptOpen;
    }
    else
    {
      /* if we are in a fk context we save the information for the parent table */
      final MssTableSettings tableSettingsInParentSession = this.getTableSettingsInRootSession(false, managerContext);
      // If no root settings are found the value is dropped and this instance's flag stays
      // unchanged.
      if (tableSettingsInParentSession != null)
      {
        tableSettingsInParentSession.isFiltersPaneKeptOpen = isFiltersPaneKeptOpen;
      }
    }
  }

  /**
   * Checks if is filters pane kept open.
   *
   * @param managerContext
   *          the current client context
   * @return true, if is filters pane kept open
   */
  public boolean isFiltersPaneKeptOpen(final ManagerContext managerContext)
  {
    // Reads mirror setFiltersPaneKeptOpen: in a sub-session the root session's value wins, falling
    // back to this instance's flag at every missing step.
    if (!managerContext.getSession().isSubSession())
    {
      return this.isFiltersPaneKeptOpen;
    }
    /* if we are in a fk context we return the boolean for the parent */
    final CfContent instance = managerContext.getCurrentInstance();
    final MssDataSetSettings dataSetSettingsInRootSession = managerContext
        .getManagerContextInRootSession().getSessionSettings().getDataSetSettings(instance);
    if (dataSetSettingsInRootSession == null)
    {
      return this.isFiltersPaneKeptOpen;
    }

    // Checked before getTableSettings so that reading the flag does not create table settings in
    // the root session.
    if (!dataSetSettingsInRootSession.hasTableSettings(instance.getTable(this.tableNodePath)))
    {
      return this.isFiltersPaneKeptOpen;
    }

    final MssTableSettings tableSettingsInParentSession = dataSetSettingsInRootSession.
        getTableSettings(instance.getTable(this.tableNodePath), managerContext);
    if (tableSettingsInParentSession != null)
    {
      return tableSettingsInParentSession.isFiltersPaneKeptOpen;
    }
    return this.isFiltersPaneKeptOpen;
  }

  /**
   * Adds the new simple search filter.
   *
   * @param simpleSearchFilter
   *          the simple search filter
   * @param isOpen
   *          the is open
   * @param managerContext
   *          the current client context
   * @return the manager filter wrapper
   */
  public ManagerFilterWrapper addNewSimpleSearchFilter(final AdvancedFilterDefinition simpleSearchFilter,
      final boolean isOpen,
      final ManagerContext managerContext)
  {
    // A null definition adds nothing and returns null without touching the filter container.
    if (simpleSearchFilter == null)
    {
      return null;
    }
    return this.tableMainFilter.addNewSimpleSearchFilter(simpleSearchFilter, isOpen, managerContext);
  }

  /**
   * Delete simple filter.
   *
   * @param simpleFilterKey
   *          the simple filter key
   * @return the filter id
   */
  public String deleteSimpleFilter(final CustomViewKey simpleFilterKey)
  {
    return this.tableMainFilter.deleteSimpleFilter(simpleFilterKey);
  }

  /**
   * Gets the UI filter for id.
   *
   * @param filterIndexString
   *          the filter index string
   * @return the UI filter for id
   */
  public UITableFilter getUIFilterForID(final String filterIndexString)
  {
    final ManagerFilterWrapper filterWrapper = this.tableMainFilter.getFilterByID(filterIndexString);
    if (filterWrapper == null)
    {
      return null;
    }
    return filterWrapper.getUIPart();
  }

  /**
   * Gets the filter wrapper for id.
   *
   * @param filterIndex
   *          the filter index
   * @return the filter wrapper for id
   */
  public ManagerFilterWrapper getFilterWrapperForID(final String filterIndex)
  {
    return this.tableMainFilter.getFilterByID(filterIndex);
  }

  /**
   * Gets the advanced filter wrapper.
   * 
   * @return the advanced filter wrapper
   */
  public ManagerFilterWrapper getAdvancedFilterWrapper()
  {
    return getAdvancedFilterWrapper(null);
  }

  /**
   * Gets the current applied filter used by the "find next / previous" action.
   *
   * @return the UI find next filter
   */
  public AdaptationFilter getUIFindNextOrPreviousTableFilter()
  {
    // Like getCurrentAdaptationFilter, null means nothing is applied, the pre-filter included.
    if (!this.tableMainFilter.isFiltersApplied(true))
    {
      return null;
    }

    return this.tableMainFilter.getUIFindNextOrPreviousTableFilter();
  }

  /**
   * Gets the advanced filter wrapper for the filter wrapper associated to a specific view.
   * 
   * @param advancedFilterKey
   *          The Custom view key <br />
   *          The default filter if null.
   * @return the filter wrapper
   */
  public ManagerFilterWrapper getAdvancedFilterWrapper(final CustomViewKey advancedFilterKey)
  {
    return this.tableMainFilter.getAdvancedFilterWrapper(advancedFilterKey);
  }

  /**
   * Gets the simple search filter wrapper for the filter wrapper.
   *
   * @return the filter wrapper
   */
  public ManagerFilterWrapper getSimpleSearchFilterWrapper()
  {
    return this.tableMainFilter.getSimpleSearchFilterWrapper();
  }

  /**
   * Gets the table settings in the root session, initializing its filters if needed.
   *
   * @param managerContext
   *          the manager context
   * @return the table settings in the root session, or null if none
   */
  private MssTableSettings getTableSettingsInRootSession(final ManagerContext managerContext)
  {
    return getTableSettingsInRootSession(true, managerContext);
  }

  /**
   * Gets the table settings in the root session.
   *
   * @param initFilters
   *          the init filters
   * @param managerContext
   *          the manager context
   * @return the table settings in the root session, or null if not in a sub-session or none found
   */
  private MssTableSettings getTableSettingsInRootSession(final boolean initFilters,
      final ManagerContext managerContext)
  {
    // Only a sub-session, for example foreign-key navigation, has a separate root session; in a
    // main session null is returned even though this instance is itself the root settings.
    if (!managerContext.getSession().isSubSession())
    {
      /* not a fk navigation: there is no root session to look into */
      return null;
    }

    final ManagerContext managerContextInRootSession = managerContext.getManagerContextInRootSession();
    final MssManagerSessionSettings sessionSettingInRootSession = managerContextInRootSession.getSessionSettings();
    final CfContent currentSessionSelectedContent = managerContext.getCurrentInstance();
    // Without a selected content there is no dataset to look up in the root session.
    if (currentSessionSelectedContent == null)
    {
      return null;
    }

    final MssDataSetSettings dataSetSettingsInRootSession = sessionSettingInRootSession
        .getDataSetSettings(currentSessionSelectedContent.toInstance());
    if (dataSetSettingsInRootSession == null)
    {
      return null;
    }

    // The table is resolved again from the current content by path, because the root session keeps
    // its own settings per table.
    final AdaptationTable table = currentSessionSelectedContent.getTable(this.tableNodePath);
    // initFilters is passed on to the root session, which may create the table settings if absent.
    final MssTableSettings tableSettingsInRootSession = dataSetSettingsInRootSession
        .getTableSettings(table, initFilters, managerContextInRootSession);
    if (tableSettingsInRootSession == null)
    {
      return null;
    }
    return tableSettingsInRootSession;
  }

  /**
   * Get the last selected tab node index. Default tab selected is the first one (index 0).
   * 
   * @return tab selected (index on tab, 0 is the first one)
   */
  public int getSelectedTabNodeIndex()
  {
    return this.selectedTabNodeIndex;
  }

  /**
   * Sets the last selected tab node index.
   * 
   * @param selectedTabNodeIndex
   *          the selected tab node index.
   */
  public void setSelectedTabNodeIndex(final int selectedTabNodeIndex)
  {
    this.selectedTabNodeIndex = selectedTabNodeIndex;
  }

  /**
   * reset quick search filter.
   */
  public void resetQSAFilter()
  {
    this.tableMainFilter.getQSASearchFilterWrapper().removeFilter();
  }

  // //// Selection and saveSelection mode

  /**
   * is Severity Filter Applied.
   * 
   * @return true, if is filter applied, false otherwise
   */
  public boolean isSeverityFilterApplied()
  {
    return tableMainFilter.isSeverityFilterApplied();
  }

  /**
   * Gets the search filter used for selection.
   * 
   * @return the table filter currently applied for selection
   */
  public AdaptationFilter getSearchFilterForSelection()
  {
    return tableMainFilter.getSearchFilterForSelection();
  }

  /**
   * Gets the underlying adaptation filter used for selection.
   * 
   * @return the underlying adaptation filter
   */
  public AdaptationFilter getUnderlyingFilterForSelection()
  {
    return tableMainFilter.getUnderlyingFilterForSelection();
  }

  /**
   * Gets the sort criteria.
   *
   * @return the sort criteria
   */
  public RequestSortCriteria getSortCriteria()
  {
    return sortCriteria;
  }

  /**
   * Sets the sort criteria.
   *
   * @param sortCriteria
   *          the sort criteria to set
   */
  public void setSortCriteria(final RequestSortCriteria sortCriteria)
  {
    this.sortCriteria = sortCriteria;
  }

}
