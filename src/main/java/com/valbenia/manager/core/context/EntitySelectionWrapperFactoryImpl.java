/*
 * Builds and caches one wrapper per entity-selection interface, and each wrapper answers selection
 * queries (dataspace, dataset, table, records, hierarchy node, association) by reading the shared
 * ManagerContext at call time. The two createEntitySelection overloads look in the cache under the
 * requested class and otherwise call createEntitySelectionInternal, which maps each of eight
 * supported interfaces to a concrete inner wrapper and stores it. All wrappers share the logic of
 * the abstract inner base class. Subclasses differ in their selection type, in whether they have
 * table nature, and in which types asEquivalentEntitySelectionOfType converts to; those
 * conversions call back into the factory, so they return the same cached instances. When the
 * context lacks a needed piece, the wrappers throw InconsistentEntitySelection, and table-only
 * queries on dataspace or dataset wrappers throw UnsupportedOperationException.
 */
package com.valbenia.manager.core.context;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.TableRecordsSelection;
import com.onwbp.adaptation.TableRecordsSelection_InvalidNumberOfSelectedRecords;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.core.ui.component.UIAssociationNode;
import com.valbenia.cce.association.SncAssociationAbstractImpl;
import com.valbenia.cce.association.SncSpecificParameter;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.hierarchy.HierarchyNode;
import com.valbenia.hierarchy.Member;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.preferences.TabularViewOnSingleTableDefinition;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.selection.AbstractEntitySelectionImpl;
import com.valbenia.ui.selection.AssociationEntitySelection;
import com.valbenia.ui.selection.AssociationRecordEntitySelection;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.ui.selection.DataspaceEntitySelection;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.ui.selection.EntitySelectionType;
import com.valbenia.ui.selection.EntitySelectionWrapperFactory;
import com.valbenia.ui.selection.HierarchyEntitySelection;
import com.valbenia.ui.selection.HierarchyNodeEntitySelection;
import com.valbenia.ui.selection.RecordEntitySelection;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.ui.service.definition.UsdService;
import com.valbenia.view.hierarchy.HierarchyFacade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class EntitySelectionWrapperFactoryImpl implements EntitySelectionWrapperFactory
{
  private final ManagerContext managerContext;
  /**
   * Keyed by the exact class requested, so each factory holds at most one wrapper per interface.
   * It is read and written only inside the synchronized createEntitySelection methods, since
   * createEntitySelectionInternal is reached only from them.
   */
  private final Map<Class<? extends EntitySelection>, EntitySelection> selectionCache = new HashMap<Class<? extends EntitySelection>, EntitySelection>();

  EntitySelectionWrapperFactoryImpl(ManagerContext aManagerContext)
  {
    managerContext = aManagerContext;
  }

  @SuppressWarnings("unchecked")
  public final synchronized <S extends EntitySelection> S createEntitySelection(Class<S> aClazz)
  {
    // The unchecked cast holds because createEntitySelectionInternal stores under each class key
    // an instance implementing that class.
    S selection = (S) selectionCache.get(aClazz);
    return (selection != null ? selection : createEntitySelectionInternal(aClazz));
  }

  @Override
  @SuppressWarnings("unchecked")
  public synchronized <S extends EntitySelection> S createEntitySelection(EntitySelectionType aType)
  {
    // The cache is keyed by the class the type reports, so both overloads return the same instance
    // when they resolve to the same class.
    final Class<? extends EntitySelection> clazz = aType.getEntitySelectionClass();
    S selection = (S) selectionCache.get(clazz);
    return (selection != null ? selection : (S) createEntitySelectionInternal(clazz));
  }

  /**
   * Matches by exact class equality, not assignability, so any other class, including a
   * subinterface, falls through to IllegalArgumentException and nothing is cached for it.
   */
  private <S extends EntitySelection> S createEntitySelectionInternal(Class<S> aClazz)
  {
    final EntitySelectionWrapperImpl impl;
    if (aClazz.equals(AssociationRecordEntitySelection.class))
    {
      impl = new AssociationRecordEntitySelectionWrapper();
    }
    else
    {
      if (aClazz.equals(AssociationEntitySelection.class))
      {
        impl = new AssociationEntitySelectionWrapper();
      }
      else
      {
        if (aClazz.equals(HierarchyNodeEntitySelection.class))
        {
          impl = new HierarchyNodeEntitySelectionWrapper();
        }
        else
        {
          if (aClazz.equals(HierarchyEntitySelection.class))
          {
            impl = new HierarchyEntitySelectionWrapper();
          }
          else
          {
            if (aClazz.equals(RecordEntitySelection.class))
            {
              impl = new RecordEntitySelectionWrapper();
            }
            else
            {
              if (aClazz.equals(TableViewEntitySelection.class))
              {
                impl = new TableViewEntitySelectionWrapper();
              }
              else
              {
                if (aClazz.equals(DatasetEntitySelection.class))
                {
                  impl = new DatasetEntitySelectionWrapper();
                }
                else
                {
                  if (aClazz.equals(DataspaceEntitySelection.class))
                  {
                    impl = new DataspaceEntitySelectionWrapper();
                  }
                  else
                  {
                    throw new IllegalArgumentException("Cannot create entity selection for class " + aClazz.getName() + ".");
                  }
                }
              }
            }
          }
        }
      }
    }
    // Caching before returning makes later requests for the same class, including those made from
    // asEquivalentEntitySelectionOfType, reuse this instance.
    selectionCache.put(aClazz, impl);
    return (S) impl;
  }

  /**
   * Holds no selection state of its own: every query goes back to managerContext, so a cached
   * wrapper always reflects the current context.
   */
  private abstract class EntitySelectionWrapperImpl extends AbstractEntitySelectionImpl
  {
    protected EntitySelectionWrapperImpl(EntitySelectionType entitySelectionType)
    {
      super(entitySelectionType);
    }

    public AdaptationHome getDataspace()
    {
      // For table-nature wrappers, the dataspace is the home of the dataset containing the
      // selected table, so this fails wherever getTable fails.
      if (isTableNature())
      {
        return getTable().getContainerAdaptation().getHome();
      }
      final AdaptationHome dataspace = managerContext.getCurrentHome();
      if (dataspace == null)
      {
        throw new InconsistentEntitySelection("No dataspace is selected in context");
      }
      return managerContext.getCurrentHome();
    }

    public Adaptation getDataset()
    {
      // Table-nature wrappers take the dataset that contains the current table rather than the
      // context's current instance.
      if (isTableNature())
      {
        return getTable().getContainerAdaptation();
      }
      final Adaptation dataset = managerContext.getCurrentInstance();
      if (dataset == null)
      {
        throw new InconsistentEntitySelection("No dataset is selected in context");
      }
      return dataset;
    }

    public final AdaptationTable getTable()
    {
      // Passing true skips computing from a multi-row selection, so only a record selected
      // directly in context, or one backing a selected hierarchy node, decides the table here;
      // otherwise the table manager context is used, and that throws if no table is selected.
      final Adaptation record = getSelectedRecord(true);
      if (record != null)
      {
        return record.getContainerTable();
      }
      return getTableManagerContext().getTable();
    }

    public final Request getAllRecords()
    {
      if (!isTableNature())
      {
        throw new UnsupportedOperationException();
      }

      // When an association is open, "all records" means the records linked to the association's
      // source record, not the whole target table.
      if (isAssociationSelected())
      {
        return ((SncAssociationAbstractImpl) getAssociationNode().getAssociationLink()).getRequest(getAssociationSourceRecord(), null);
      }
      return getTable().createRequest();
    }

    public Request getFilteredRecords()
    {
      if (!isTableNature())
      {
        throw new UnsupportedOperationException();
      }

      final ViewsContext viewContext = getTableManagerContext().getViewsContext();
      // With a hierarchy view, a selected node that is not a leaf yields every record; otherwise,
      // when a hierarchy facade is present, the dimension's leaves request is used. Without a
      // hierarchy, the table manager's current request applies, and it carries the view's
      // filtering.
      if (viewContext.isHierarchyApplied())
      {
        final HierarchyFacade h = viewContext.getHierarchy();
        final Member member = managerContext.getSelectedHierarchyNode();
        if (member != null)
        {
          if (!(h.isLeaf(member.getPath())))
          {
            return getAllRecords();
          }
        }
        if (h != null)
        {
          return h.getConfiguration().getDimension().getLeavesRequest();
        }
      }

      return getTableManagerContext().getRequest();
    }

    public Request getSelectedRecords()
    {
      if (!isTableNature())
      {
        throw new UnsupportedOperationException();
      }

      // A single record selected in context becomes a one-row request; a multi-row selection in
      // the table is not consulted in that case.
      final Adaptation record = getSelectedRecord(true);
      if (record != null)
      {
        return createRecordRequest(record);
      }
      return getRecordSelection().getRequestOnSelectedRecords();
    }

    /**
     * A records selection set in the session for a service takes precedence over the table's own
     * records selection.
     */
    private TableRecordsSelection getRecordSelection()
    {
      final TableRecordsSelection recordsSelectionForService = managerContext.getHesSessionSelection().getSpecificRecordsSelectionForService();
      if (recordsSelectionForService != null)
      {
        return recordsSelectionForService;
      }
      final TableRecordsSelection recordsSelection = getTableManagerContext().getRecordsSelection();
      return recordsSelection;
    }

    public List<SchemaNode> getDisplayedColumns()
    {
      if (!isTableNature())
      {
        throw new UnsupportedOperationException();
      }

      final TableManagerContext tableManager = getTableManagerContext();

      final TabularViewOnSingleTableDefinition viewDefinition = tableManager.getViewsContext().getTabularViewDefinition();
      // A tabular view definition fixes the columns and their order: each field path is parsed and
      // resolved against the table's root node. Without one, every child node is returned, with
      // fixed columns first. Either way the caller gets an unmodifiable list.
      if (viewDefinition != null)
      {

        final TNode tableNode = tableManager.getRootTNode();
        final List<SchemaNode> nodes = new ArrayList<SchemaNode>();
        for (String path : viewDefinition.getFieldPaths())
        {
          nodes.add(tableNode.getNode(Path.parse(path), false, true));
        }
        return Collections.unmodifiableList(nodes);
      }
      final List<TNode> nodes = TableUtils.getAllChildrenFixedColumnsFirst(tableManager);
      return Collections.unmodifiableList(nodes);

    }

    public Adaptation getRecord()
    {
      // Passing false lets the method fall back to the table's records selection, which must then
      // contain exactly one row.
      Adaptation record = getSelectedRecord(false);
      if (record == null)
      {
        throw new InconsistentEntitySelection("The number of selected records in context is not exactly one");
      }
      return record;
    }

    /**
     * Tries three sources in order: the record selected in context, then the record behind a
     * selected hierarchy node, then, unless doNotComputeSelection is true, the records selection.
     * Returns null when none yields exactly one record.
     */
    private Adaptation getSelectedRecord(boolean doNotComputeSelection)
    {
      final Adaptation record = managerContext.getSelectedRecordAdaptation();
      if (record != null)
      {
        return record;
      }
      Adaptation hierarchyNodeRecord = getSelectedHierarchyNodeRecordOrNull();
      if (hierarchyNodeRecord != null)
      {
        return hierarchyNodeRecord;
      }
      if (doNotComputeSelection)
      {
        return null;
      }
      final CfOccurrence[] records;
      try
      {
        // Asks for exactly one row; for example, three ticked rows raise the exception, this
        // method returns null, and getRecord then throws InconsistentEntitySelection.
        records = getRecordSelection().getSelectedRecordsArrayForExpectedSize(1);
      }
      catch (TableRecordsSelection_InvalidNumberOfSelectedRecords ex)
      {
        // Not one single record returned
        return null;
      }
      return records[0];
    }

    public final HierarchyNode getHierarchyNode()
    {
      final Member hierarchyNode = managerContext.getSelectedHierarchyNode();
      if (hierarchyNode == null)
      {
        throw new InconsistentEntitySelection("No hierarchical node is selected in context");
      }
      // Assumes the selected member is a HierarchyNode; any other Member type fails with
      // ClassCastException.
      return (HierarchyNode) hierarchyNode;
    }

    public Iterator<HierarchyNode> getSelectedHierarchyNodes()
    {
      // getHierarchyViewContext throws first if the current view is not hierarchical.
      final List<HierarchyNode> selectedHierarchyNodes = Collections.unmodifiableList(getHierarchyViewContext().getSelectedHierarchyNodes());
      if (selectedHierarchyNodes == null)
      {
        throw new InconsistentEntitySelection("No hierarchical nodes are selected in context");
      }
      return selectedHierarchyNodes.iterator();
    }

    public final SchemaNode getAssociationNode()
    {
      // The association parameter is read from the session, while isAssociationSelected reads it
      // from the initial request parameters, so the two checks can disagree.
      final SncSpecificParameter sncLocalParameter = SncSpecificParameter.Helper.getParameterFromSession(managerContext.getSession(), true);
      if (sncLocalParameter == null)
      {
        throw new InconsistentEntitySelection("No associated is selected in context");
      }
      final SessionImpl currentSession = managerContext.getSession();
      final SessionImpl parentSession = currentSession.getParentSession();
      if (parentSession == null)
      {
        throw new InconsistentEntitySelection("Unexpected error: No parent session");
      }
      // The association node comes from the UI component that opened the association, found
      // through the current session.
      final UIAssociationNode sncComponent = SncSpecificParameter.Helper.getOriginComponentFromCurrentSession(sncLocalParameter, currentSession);
      if (sncComponent == null)
      {
        throw new InconsistentEntitySelection("Unexpected error: Cannot find association component");
      }
      return sncComponent.getAssociatedTNode();
    }

    public final Adaptation getAssociationSourceRecord()
    {
      if (!isAssociationSelected())
      {
        throw new InconsistentEntitySelection("No associated is selected in context");
      }
      // The source record lives in the parent session's manager context, which opened the
      // association.
      final SessionImpl parentSession = managerContext.getSession().getParentSession();
      if (parentSession == null)
      {
        throw new InconsistentEntitySelection("Unexpected error: No parent session");
      }
      final ManagerContext mc = (ManagerContext) parentSession.getUserSession().getSessionContext();
      final SncSpecificParameter sncLocalParameter = SncSpecificParameter.Helper.getParameterFromSession(managerContext.getSession(), true);
      if (sncLocalParameter == null)
      {
        // Fall back to the record selected in the parent context
        return mc.getSelectedRecordAdaptation();
      }
      // Prefers the parent record held by the sub-table context for the association's table;
      // getSubTableManagerContext is given the table name from the parameter.
      final SubTableManagerContext subTableManagerContext = mc.getSubTableManagerContext(sncLocalParameter.getTableName());
      if (subTableManagerContext == null)
      {
        // Fall back to the record selected in the parent context
        return mc.getSelectedRecordAdaptation();
      }
      return subTableManagerContext.getParentRecord();
    }

    /**
     * Defaults to true; only the dataspace and dataset wrappers override it to false, which
     * disables the record, column and request queries.
     */
    boolean isTableNature()
    {
      return true;
    }

    private TableManagerContext getTableManagerContext()
    {
      final TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
      if (tableManagerContext == null)
      {
        throw new InconsistentEntitySelection("No table is selected in context");
      }
      return tableManagerContext;
    }

    private ViewsContext getHierarchyViewContext()
    {
      final TableManagerContext tableManagerContext = getTableManagerContext();
      final ViewsContext viewContext = tableManagerContext.getViewsContext();
      if (!viewContext.isHierarchyApplied())
      {
        throw new InconsistentEntitySelection("View selected in context is not hierarchical");
      }
      return viewContext;
    }

    private boolean isAssociationSelected()
    {
      // An association counts as selected only when the initial request parameters carry the
      // association parameter.
      final UIHttpManagerComponent initialRequestParameters = managerContext.getInitialRequestParameters();
      final SncSpecificParameter sncLocalParameterValue = SncSpecificParameter.Helper.getParameterFromWebComponent(initialRequestParameters);
      if (sncLocalParameterValue == null)
      {
        return false;
      }
      return true;
    }

    private Request createRecordRequest(Adaptation aRecord)
    {
      // Scopes a request on the record's own table to that single row through its XPath predicate.
      final Request request = aRecord.getContainerTable().createRequest();
      request.setXPathFilter(aRecord.toXPathPredicateString());
      return request;
    }

    private Adaptation getSelectedHierarchyNodeRecordOrNull()
    {
      final Member member = managerContext.getSelectedHierarchyNode();
      // Only members keyed by a record, that are neither the root nor the parent of orphans,
      // correspond to a record; any other selected node gives null.
      if ((member != null) && member.getMemberValue().isRecordKey() && !member.isRoot() && !member.isOrphansParent())
      {
        return member.getRecord();
      }
      return null;
    }
  }

  /**
   * Without table nature, getDataspace and getDataset come straight from the context, and the
   * record, column and request queries throw UnsupportedOperationException.
   */
  private final class DataspaceEntitySelectionWrapper extends EntitySelectionWrapperImpl implements DataspaceEntitySelection
  {
    DataspaceEntitySelectionWrapper()
    {
      super(EntitySelectionType.DATASPACE);
    }

    @Override
    boolean isTableNature()
    {
      return false;
    }
  }

  /**
   * Like the dataspace wrapper, it has no table nature, so getDataset returns the context's
   * current instance.
   */
  private final class DatasetEntitySelectionWrapper extends EntitySelectionWrapperImpl implements DatasetEntitySelection
  {
    DatasetEntitySelectionWrapper()
    {
      super(EntitySelectionType.DATASET);
    }

    @Override
    boolean isTableNature()
    {
      return false;
    }
  }

  private final class TableViewEntitySelectionWrapper extends EntitySelectionWrapperImpl implements TableViewEntitySelection
  {
    TableViewEntitySelectionWrapper()
    {
      super(EntitySelectionType.TABLE_VIEW);
    }

    @Override
    public final DatasetEntitySelection asEquivalentEntitySelectionOfType(EntitySelectionType equivalentType, UsdService service) throws IllegalArgumentException
    {
      // The inherited implementation runs first, and its return value is discarded.
      super.asEquivalentEntitySelectionOfType(equivalentType, service);
      // Converts to RECORD only when the service runs on a single record of this table; every
      // other type gives null.
      if (equivalentType == EntitySelectionType.RECORD)
      {
        final TNode tableNode = (TNode) getTable().getTableNode();
        if (service.isActivatedOnSingleRecord(tableNode))
        {
          return (DatasetEntitySelection) createEntitySelection(equivalentType.getEntitySelectionClass());
        }
      }
      return null;
    }
  }

  private final class RecordEntitySelectionWrapper extends EntitySelectionWrapperImpl implements RecordEntitySelection
  {
    RecordEntitySelectionWrapper()
    {
      super(EntitySelectionType.RECORD);
    }

    @Override
    public DatasetEntitySelection asEquivalentEntitySelectionOfType(EntitySelectionType equivalentType, UsdService service) throws IllegalArgumentException
    {
      super.asEquivalentEntitySelectionOfType(equivalentType, service);
      // The reverse of the table view conversion: becomes TABLE_VIEW only under the same
      // single-record condition.
      if (equivalentType == EntitySelectionType.TABLE_VIEW)
      {
        final TNode tableNode = (TNode) getTable().getTableNode();
        if (service.isActivatedOnSingleRecord(tableNode))
        {
          return (DatasetEntitySelection) createEntitySelection(equivalentType.getEntitySelectionClass());
        }
      }
      return null;
    }
  }

  private final class AssociationEntitySelectionWrapper extends EntitySelectionWrapperImpl implements AssociationEntitySelection
  {
    AssociationEntitySelectionWrapper()
    {
      super(EntitySelectionType.ASSOCIATION);
    }

    @Override
    public DatasetEntitySelection asEquivalentEntitySelectionOfType(EntitySelectionType equivalentType, UsdService service) throws IllegalArgumentException
    {
      super.asEquivalentEntitySelectionOfType(equivalentType, service);
      // An association converts to ASSOCIATION_RECORD, RECORD or TABLE_VIEW with no further check;
      // any other type gives null.
      switch (equivalentType)
      {
        case ASSOCIATION_RECORD:
        case RECORD:
        case TABLE_VIEW:
          return (DatasetEntitySelection) createEntitySelection(equivalentType.getEntitySelectionClass());
        default:
          return null;
      }
    }
  }

  private final class AssociationRecordEntitySelectionWrapper extends EntitySelectionWrapperImpl implements AssociationRecordEntitySelection
  {
    AssociationRecordEntitySelectionWrapper()
    {
      super(EntitySelectionType.ASSOCIATION_RECORD);
    }

    @Override
    public DatasetEntitySelection asEquivalentEntitySelectionOfType(EntitySelectionType equivalentType, UsdService service) throws IllegalArgumentException
    {
      super.asEquivalentEntitySelectionOfType(equivalentType, service);
      switch (equivalentType)
      {
        // Widening back to TABLE_VIEW or ASSOCIATION requires the service to run on a single
        // record of the table, while narrowing to RECORD is unconditional.
        case TABLE_VIEW:
        case ASSOCIATION:
          if (service.isActivatedOnSingleRecord((TNode) getTable().getTableNode()))
          {
            return (DatasetEntitySelection) createEntitySelection(equivalentType.getEntitySelectionClass());
          }
          break;
        case RECORD:
          return (DatasetEntitySelection) createEntitySelection(equivalentType.getEntitySelectionClass());

        default:
          break;
      }
      return null;
    }
  }

  private final class HierarchyEntitySelectionWrapper extends EntitySelectionWrapperImpl implements HierarchyEntitySelection
  {
    HierarchyEntitySelectionWrapper()
    {
      super(EntitySelectionType.HIERARCHY);
    }

    @Override
    public final DatasetEntitySelection asEquivalentEntitySelectionOfType(EntitySelectionType equivalentType, UsdService service) throws IllegalArgumentException
    {
      super.asEquivalentEntitySelectionOfType(equivalentType, service);
      // TABLE_VIEW is returned directly. RECORD goes through the table view wrapper, so it
      // inherits that wrapper's single-record condition and yields null when the service is not
      // activated on a single record.
      if (equivalentType == EntitySelectionType.TABLE_VIEW)
      {
        return (DatasetEntitySelection) createEntitySelection(equivalentType.getEntitySelectionClass());
      }
      else
      {
        if (equivalentType == EntitySelectionType.RECORD)
        {
          // The cast goes through Object because the recursive call is declared to return
          // DatasetEntitySelection.
          final TableViewEntitySelectionWrapper equivalentTableViewWrapper = (TableViewEntitySelectionWrapper) (Object) asEquivalentEntitySelectionOfType(EntitySelectionType.TABLE_VIEW,
              service);
          return equivalentTableViewWrapper.asEquivalentEntitySelectionOfType(equivalentType, service);
        }
      }
      return null;
    }
  }

  private final class HierarchyNodeEntitySelectionWrapper extends EntitySelectionWrapperImpl implements HierarchyNodeEntitySelection
  {
    HierarchyNodeEntitySelectionWrapper()
    {
      super(EntitySelectionType.HIERARCHY_NODE);
    }

    @Override
    public DatasetEntitySelection asEquivalentEntitySelectionOfType(EntitySelectionType equivalentType, UsdService service) throws IllegalArgumentException
    {
      super.asEquivalentEntitySelectionOfType(equivalentType, service);
      // Converts to RECORD only when the selected node is an occurrence node; getHierarchyNode
      // throws if no node is selected at all.
      if ((equivalentType == EntitySelectionType.RECORD) && getHierarchyNode().isOccurrenceNode())
      {
        return (DatasetEntitySelection) createEntitySelection(equivalentType.getEntitySelectionClass());
      }
      return null;
    }
  }

}
