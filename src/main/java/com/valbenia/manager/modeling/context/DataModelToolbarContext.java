/*
 * Holds the per-session state behind the toolbar actions of a data model manager: the selected
 * toolbar node, a pending insert position, and the inputs and results of associating a toolbar
 * with tables and complex types. Three list-valued properties (locations, tables, types) are
 * declared as a schema type in osdDefineType and read or written through metaGet and metaSet under
 * the same AspectKey constants. The prepare methods and handleDuplicateToolbarNode set
 * selectedNode. refreshSiblingToolbarsOrder and handleAssociateToolbar read that node, so one of
 * those calls must come first. Each handle method runs its work as a procedure in a unit of work
 * and returns true only on success, and reset() clears all state for the next action.
 */
package com.valbenia.manager.modeling.context;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.UnitOfWork;
import com.onwbp.adaptation.UowCfProcedure;
import com.onwbp.adaptation.uifacade.CfContentHolder;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.TypeFacade;
import com.onwbp.base.schema.definition.TypeString;
import com.onwbp.base.schema.instance.SpecificAccess;
import com.onwbp.base.schema.path.AspectKey;
import com.onwbp.base.schema.path.BasicAccessException;
import com.onwbp.boot.VM;
import com.onwbp.core.fsm.ConditionContext;
import com.onwbp.core.ui.AbstractDataModelToolbarContext;
import com.valbenia.dma.navigation.DntElement;
import com.valbenia.dma.navigation.DntElementInternal;
import com.valbenia.dma.navigation.DntNode;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.hierarchy.HierarchyNode;
import com.valbenia.hierarchy.Member;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.xsdSchema.ToolbarsMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.dma.service.toolbars.associateToolbar.AssociateToolbarComplexTypesEnumeration;
import com.valbenia.manager.dma.service.toolbars.associateToolbar.AssociateToolbarComplexTypesUIBean;
import com.valbenia.manager.dma.service.toolbars.associateToolbar.AssociateToolbarLocationEnumeration;
import com.valbenia.manager.dma.service.toolbars.associateToolbar.AssociateToolbarProcedure;
import com.valbenia.manager.dma.service.toolbars.associateToolbar.AssociateToolbarTablesEnumeration;
import com.valbenia.manager.dma.service.toolbars.associateToolbar.AssociateToolbarTablesUIBean;
import com.valbenia.persistence.MdpAdapterToOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.ui.toolbar.internal.CtbAdapterNode;
import com.valbenia.ui.toolbar.internal.CtbBeanSeparator;
import com.valbenia.ui.toolbar.internal.CtbNodeType;
import com.valbenia.ui.toolbar.procedures.CtbCreateNodeProcedure;
import com.valbenia.ui.toolbar.procedures.CtbDuplicateNodeProcedure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final public class DataModelToolbarContext extends AbstractDataModelToolbarContext implements SpecificAccess 
	{
	/**
	 * Owning data model context; supplies the manager context, session and data model used by the
	 * reordering and association steps.
	 */
	private final DataModelContext parentContext;

	public static final Path _dataModelToolbarContextPath = DataModelContext._dataModelPath.add(DataModelContext._dataModelToolbarContextKey);
	/**
	 * Toolbar node that the current action works on; null after reset() and until a prepare or
	 * duplicate call sets it.
	 */
	private CtbAdapterNode selectedNode;
	/**
	 * Tri-state: null means no insert is pending, otherwise it records whether the new node goes
	 * before the selected one.
	 */
	private Boolean isInsertBefore;
	/**
	 * Only stored and returned through setToolbarBaseDesign and getToolbarBaseDesign; no other
	 * method here reads it.
	 */
	private String toolbar_baseDesign;
	
	public static final AspectKey _toolbarLocationsKey = AspectKey.forName("toolbarLocations");
	public static final Path _toolbarLocationPath = _dataModelToolbarContextPath.add(_toolbarLocationsKey);
	private List<String> locations;
	
	public static final AspectKey _tablesKey = AspectKey.forName("tables");
	public static final Path _tablesPath = _dataModelToolbarContextPath.add(_tablesKey);
	private List<String> tablesToAssociate;
	/**
	 * Keyed by entity UUID, filled by computeTableCandidateToAssociate during
	 * prepareToolbarAssociation.
	 */
	private Map<String, DntElementInternal> tablesCandidateToAssociate = new HashMap<String, DntElementInternal> ();
	
	public static final AspectKey _typesKey = AspectKey.forName("types");
	public static final Path _typesPath = _dataModelToolbarContextPath.add(_typesKey);
	private List<String> typesToAssociate;
	/**
	 * UUIDs of complex types that have table properties, collected in prepareToolbarAssociation.
	 */
	private List<String> typesCandidateToAssociate = new ArrayList<String>();
	
	/**
	 * Filled from AssociateToolbarProcedure only when handleAssociateToolbar succeeds; null
	 * otherwise.
	 */
	private List<String> associatedTypesResult;
	private List<String> associatedTablesResult;
	
	protected DataModelToolbarContext(DataModelContext aDataModelContext)
		{	
		this.parentContext = aDataModelContext;
		}
	
	/**
	 * Keys are compared by reference against the static key constants, so only those exact
	 * instances match; any other key throws propertyNotDefined.
	 */
	@Override	
	public Object metaGet(AspectKey key) throws BasicAccessException 
		{
		if (key == _toolbarLocationsKey)
		    {
		    return locations;
		    }
		
		if (key == _tablesKey)
		    {
		    return tablesToAssociate;
		    }
		
		if (key == _typesKey)
		    {
		    return typesToAssociate;
		    }
	
	    throw BasicAccessException.propertyNotDefined(key, this);
		}

	/**
	 * The unchecked casts check only that the value is a List, so a non-List value throws
	 * ClassCastException while wrong element types go unnoticed until the list is read; an unknown
	 * key throws propertyNotDefined.
	 */
	@Override
	public void metaSet(AspectKey key, Object newValue) throws BasicAccessException 
		{
		if (key == _toolbarLocationsKey)
		    {
			locations = (List<String>) newValue;
			return;
		    }
	
		if (key == _tablesKey)
		    {
			tablesToAssociate = (List<String>) newValue;
			return;
		    }
		
		if (key == _typesKey)
		    {
			typesToAssociate = (List<String>) newValue;
			return;
		    }
	
		throw BasicAccessException.propertyNotDefined(key, this);
		}
	
	/**
	 * The setters after each createSubType call are grouped under that subtype. Locations need at
	 * least one value, while tables and types allow zero; all three are unbounded, take their
	 * choices from the named enumeration classes, and tables and types get custom UI beans.
	 */
	public static void osdDefineType(Schema aSchema)
		{
		TypeFacade facade = aSchema.createTypeFacade(DataModelToolbarContext.class);
		facade.setIsCustomizable(false);
		
		facade.createSubType(_toolbarLocationsKey, new TypeString());
		facade.setIsCustomizable(false);
		facade.setIsOptionalValue(false);
		facade.setLabel(ToolbarsMessages.get_ComplexType_ToolbarNode_Toolbar_Location_Label());
		facade.setDescription(ToolbarsMessages.get_ComplexType_ToolbarNode_Toolbar_Location_Description());
		facade.setMinOccurs(1);
		facade.setMaxOccursAsUnbounded();	
		facade.addFacetGenericOnEnumeration(AssociateToolbarLocationEnumeration.class.getName());
		
		facade.createSubType(_tablesKey, new TypeString());
		facade.setIsCustomizable(false);
		facade.setIsOptionalValue(false);
		facade.setLabel(DMAMessages.get_Dma_Uibean_OsdSelect_TargetTable_Helper_Title());
		facade.setMinOccurs(0);
		facade.setMaxOccursAsUnbounded();	
		facade.addFacetGenericOnEnumeration(AssociateToolbarTablesEnumeration.class.getName());
		facade.setUIBean(AssociateToolbarTablesUIBean.class.getName());
		
	    facade.createSubType(_typesKey, new TypeString());
	    facade.setIsCustomizable(false);
	    facade.setIsOptionalValue(false);
	    facade.setLabel(DMAMessages.get_DataModel_Tree_Navigation_ComplexTypes_Label());
	    facade.setMinOccurs(0);
	    facade.setMaxOccursAsUnbounded();
	    facade.addFacetGenericOnEnumeration(AssociateToolbarComplexTypesEnumeration.class.getName());
	    facade.setUIBean(AssociateToolbarComplexTypesUIBean.class.getName());
		}	
	
	/**
	 * Any exception from the delete is logged on the context and turned into a false result rather
	 * than propagated.
	 */
	public boolean handleDeleteToolbarNode(Member toolbarNode, ConditionContext aContext) 
        {
        	boolean result;
            Adaptation record = toolbarNode.getRecord();
            CtbAdapterNode node = new CtbAdapterNode(record);
            try
            {
                node.deleteNode(false, aContext.getSession());
                result = true;
            }
            catch (Exception ex)
            {
                aContext.logError("Unexpected error deleting toolbar node.", ex);
                result = false;
            }
            return result;
        }
	
	/**
	 * Returns false either when the unit of work reports an error, which is logged with its cause,
	 * or when the procedure produced no node.
	 */
	public boolean handleCreateSeparator(HierarchyNode aParentNode, ConditionContext context) 
		{
		Adaptation parentRecord = (Adaptation) aParentNode.getOccurrence();
		CtbAdapterNode parentNode = new CtbAdapterNode(parentRecord);
		CtbCreateNodeProcedure procedure = new CtbCreateNodeProcedure(parentNode, CtbNodeType.SEPARATOR, new CtbBeanSeparator(), parentRecord.getContainerTable());
		ManagerContext managerContext = this.parentContext.getManagerContext();
		OperationException result = UnitOfWork.execute(procedure, "Creating toolbar separator.", managerContext.getCurrentHome());
		if (result != null)
			{
			VM.log.kernelError("Error creating toolbar separator.", result.getCause());
			return false;
			}
		CtbAdapterNode createdToolbarNode = procedure.getCreatedToolbarNode();
		if (createdToolbarNode == null)
			{
            return false;
			}
		return true;
		}
	
	/**
	 * selectedNode is replaced before the content holder check, so it changes even when the method
	 * returns false.
	 */
	public boolean handleDuplicateToolbarNode(final ManagerContext aManagerContext, ExpressionContext aContext) 
		{
		TableManagerContext tableManagerContext = aManagerContext.getTableManagerContext();
        selectedNode = new CtbAdapterNode(aManagerContext.getSelectedHierarchyNode().getRecord());
    	CfContentHolder cfContentHolder = tableManagerContext.getContentHolder();
        if (cfContentHolder == null) 
        	{
            return false;
        	}
        
        CtbDuplicateNodeProcedure procedure = new CtbDuplicateNodeProcedure(cfContentHolder, selectedNode);
        // The selectedNode text in the label comes from CtbAdapterNode's string form.
        OperationException result = UnitOfWork.execute(
			procedure, 
			"Duplicating toolbar node '" + selectedNode + "'", 
			aManagerContext.getCurrentHome());
        
        if (result != null)
            {
            VM.log.kernelError("Error duplicating toolbar node.", result.getCause());
            return false;
            }
        CtbAdapterNode createdToolbarNode = procedure.getCreatedToolbarNode();
        if (createdToolbarNode == null)
            {
            return false;
            }
        return true; 
		}
	
	/**
	 * Marks an insertion as pending; isInsertingNode() reports true from here until reset().
	 */
	public void prepareInsertToolbarNode(HierarchyNode aNode, boolean insertBefore, ConditionContext aContext)
		{
		this.selectedNode = new CtbAdapterNode((Adaptation)aNode.getOccurrence());
		isInsertBefore = insertBefore;
		}
	
	/**
	 * A node with no parent is a top-level toolbar, so its siblings are the data model's toolbars;
	 * otherwise they are its parent's children.
	 */
	public boolean refreshSiblingToolbarsOrder(ExpressionContext aContext)
		{
		ManagerContext managerContext = this.parentContext.getManagerContext();
		List<CtbAdapterNode> toolBars;
		CtbAdapterNode parentNode = this.selectedNode.getParent();
		if (parentNode == null)
			{
			DmpModel dataModel = this.parentContext.getDataModel();
			toolBars = dataModel.getToolBars();
			}
		else
			{
			toolBars = parentNode.getChildren();
			}
		boolean reorderingSuccess = this.reorderNodes(toolBars, aContext, managerContext);
		// Reloads the node from its up-to-date adaptation so later calls see the ordering values
		// just written.
		this.selectedNode = new CtbAdapterNode(this.selectedNode.mdpAdapter().getAdaptation().getUpToDateInstance());
		return reorderingSuccess;
		}
	
	
	/**
	 * A null or empty list counts as success and runs no procedure.
	 */
	private boolean reorderNodes(final List<CtbAdapterNode> nodes, final ExpressionContext aContext, ManagerContext managerContext)
		{
		if(nodes == null || nodes.isEmpty())
			{
			return true;
			}
		// The ProcedureContext parameter shadows the outer ExpressionContext, so doModify receives
		// the procedure context.
		Procedure orderingProcedure =  new Procedure()
			{
			@Override
			public void execute(ProcedureContext aContext) throws Exception
				{
				// Positions follow list order in steps of 1000: three nodes get 1000, 2000 and
				// 3000, leaving gaps between neighbours.
				int position = 1000;
				SessionImpl session = DataModelToolbarContext.this.parentContext.getManagerContext().getSession();
				for (CtbAdapterNode currentNode : nodes)
					{
					MdpAdapterToOccurrence childMdpAdapter = currentNode.mdpAdapter();
					// Each adapter is switched to update mode on the manager's session before its
					// ordering value is set and saved.
					childMdpAdapter.switchToUpdate(session);
					childMdpAdapter.setValue(position, MetaModel_All._Root_ToolbarNode._Ordering);
					position += 1000;
					childMdpAdapter.doModify(aContext);
					}
				}
			};
			UowCfProcedure uowCfProcedure = new UowCfProcedure(orderingProcedure);
			// The procedure runs against the selected node's home, and success is read back from
			// the wrapper afterwards.
			managerContext.execute(this.selectedNode.mdpAdapter().getHome(), uowCfProcedure, aContext);
			return uowCfProcedure.exec_isSuccess();
		}
	
	/**
	 * On failure the localized error goes to the context for display and its English form is
	 * logged with the cause; the result lists are set only on success.
	 */
	public boolean handleAssociateToolbar(ManagerContext aManagerContext, ConditionContext context)
		{	
		AssociateToolbarProcedure procedure = new AssociateToolbarProcedure(this.selectedNode, this.locations, this.tablesToAssociate, 
				this.typesToAssociate, this.getParentContext().getDataModel());
		OperationException result = UnitOfWork.execute(
			procedure, 
			"Associating toolbar '" + this.selectedNode.getToolbar().getName() + "' to tables.", 
			aManagerContext.getCurrentHome());
		if (result != null)
			{
			context.addMessage(DMAErrorMessages.get_Dma_Service_AssociateToolbar_Execute_Error(this.selectedNode.getToolbar().getName()));
			
			VM.log.kernelError(
				DMAErrorMessages.get_Dma_Service_AssociateToolbar_Execute_Error(this.selectedNode.getToolbar().getName()).
				formatMessage(VM.getLocalization().getEnglish()), 
				result.getCause());
			return false;
			}
		this.associatedTypesResult = procedure.getAssociatedTypes();
		this.associatedTablesResult = procedure.getAssociatedTables();
		return true;
		}
	
	/**
	 * Reads the model containing the toolbar, collects table candidates from its tree, and keeps
	 * only complex types that have table properties. Candidates are appended to the existing
	 * collections, which only reset() empties.
	 */
	public void prepareToolbarAssociation(Adaptation aToolbar, ExpressionContext aContext, ManagerContext aManagerContext)
	    {
	    this.selectedNode = new CtbAdapterNode(aToolbar);
	    Adaptation container = aToolbar.getContainer();
	    DmpModel model = DmpFactory.newModelForRead(container);
	    DntNode dataModelTree = model.getDataModelTree();
	    this.computeTableCandidateToAssociate(dataModelTree);
	    List<DmpType> tableTypes = model.getComplexTypes();
	    for (DmpType type : tableTypes)
	        {
	        if (type.getTableProperties() == null)
	            {
	            continue;
	            }
	        this.typesCandidateToAssociate.add(type.getUUID());
	        }
	    }
	
	/**
	 * Recursive walk: external elements are skipped with their subtree, and an element with table
	 * properties is recorded without visiting its children. An element using a complex named type
	 * also stops the descent; all other nodes, non-elements included, recurse into their children.
	 */
	private void computeTableCandidateToAssociate(DntNode aNode)
        {
	    if (aNode.isElement())
	        {
	        DntElement element = (DntElement) aNode;
	        if (element.isExternal())
	            {
	            return;
	            }
	        DntElementInternal internalElement = (DntElementInternal) element;
	        DmpElement entity = (DmpElement) internalElement.getEntity();
	        if (entity.getTableProperties() != null)
	            {
	            this.tablesCandidateToAssociate.put(entity.getUUID(), internalElement);
	            return;
	            }
	        if (entity.isUsingComplexNamedType())
	            {
	            return;
	            }
	        }
	    List<DntNode> members = aNode.getChildren();
	    for (DntNode child : members)
	        {
	        this.computeTableCandidateToAssociate(child);
	        }
        }

	/**
	 * No state is prepared here; handleDuplicateToolbarNode sets selectedNode itself.
	 */
	public void prepareToolbarNodeDuplication(Adaptation aToolbarNode, ExpressionContext aContext, ManagerContext aManagerContext)
		{
		// Nothing to do here.
		}
	
	public boolean isInsertingNode()
	    {
	    return isInsertBefore != null;
	    }
	
	/**
	 * Candidate collections are replaced with new empty ones rather than cleared, so references
	 * handed out earlier by the getters keep their old contents.
	 */
	public void reset()
		{
		selectedNode = null;
		isInsertBefore = null;
		toolbar_baseDesign = null;
		this.locations = null;
		this.tablesToAssociate = null;
		this.typesToAssociate = null;
		this.tablesCandidateToAssociate = new HashMap<String, DntElementInternal>();
		this.typesCandidateToAssociate = new ArrayList<String>();
		this.associatedTypesResult = null;
		this.associatedTablesResult = null;
		}

	public final DataModelContext getParentContext() {
		return parentContext;
	}

	public final CtbAdapterNode getSelectedNode() {
		return selectedNode;
	}

	public final Boolean getIsInsertBefore() {
		return isInsertBefore;
	}

	public void setToolbarBaseDesign(String aBaseDesign)
		{
		this.toolbar_baseDesign = aBaseDesign;
		}

	public String getToolbarBaseDesign()
		{
		return toolbar_baseDesign;
		}

	/**
	 * Returns the live map, not a copy.
	 */
	public final Map<String, DntElementInternal> getTablesCandidateToAssociate() {
		return tablesCandidateToAssociate;
	}

	public final List<String> getTypesCandidateToAssociate() {
		return typesCandidateToAssociate;
	}

	/**
	 * Null until handleAssociateToolbar succeeds, and again after reset().
	 */
	public final List<String> getAssociatedTypesResult() {
		return associatedTypesResult;
	}

	public final List<String> getAssociatedTablesResult() {
		return associatedTablesResult;
	}
	}
