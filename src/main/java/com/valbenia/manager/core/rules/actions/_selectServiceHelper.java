/*
 * Picks the invocation context that a user service's permissions are checked against, by mapping
 * where the service was launched from to an entity selection class. The public entry point takes a
 * service specification. API services use their declared selection type directly. Other services
 * go through the private overload, which tests in turn an SNC association origin, a hierarchy, the
 * dataspace, the dataset, and then record, table view, root or inner dataset node. A second public
 * method picks the content a service acts on, chosen by the call mode from the manager context.
 */
package com.valbenia.manager.core.rules.actions;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.CfContent;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIAssociationNode;
import com.valbenia.cce.association.SncSpecificParameter;
import com.valbenia.manager.core.association.SncUtils;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TServiceSpecificationContext;
import com.valbenia.schema.Path;
import com.valbenia.service.ServiceInvocationContextFactory;
import com.valbenia.service.ServiceInvocationContextImpl;
import com.valbenia.ui.selection.AssociationEntitySelection;
import com.valbenia.ui.selection.AssociationRecordEntitySelection;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.ui.selection.DataspaceEntitySelection;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.ui.selection.HierarchyEntitySelection;
import com.valbenia.ui.selection.HierarchyNodeEntitySelection;
import com.valbenia.ui.selection.RecordEntitySelection;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.ui.service.definition.UsdService;
import com.valbenia.ui.service.definition.UsdServiceAPI;
import com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode;
import com.valbenia.view.HriSpecificParameter;

final class _selectServiceHelper
{

	  /**
	   * Every branch builds its context through ServiceInvocationContextFactory. The result can be
	   * null, but only through the overload's dataspace and dataset branches.
	   */
	  public static ServiceInvocationContextImpl<?> createServiceInvocationContextForPermissions(TServiceSpecificationContext aServiceSpecificationContext, UIBuilder aBuilder)
	  {

		  UsdService  usdService = aServiceSpecificationContext.getService();
		   
		  // API services: the context is built from the service's declared selection type
		  if(usdService instanceof UsdServiceAPI)
		  {
			  UsdServiceAPI usdServiceAPI = (UsdServiceAPI)usdService;
			  // For API services the selection class comes from the service's own declared
			  // selection type, so the call mode, current content and selected path are never
			  // consulted.
			  Class<? extends EntitySelection> clz = usdServiceAPI.getServiceSelectionType().getEntitySelectionClass();
			  return ServiceInvocationContextFactory.createContextForExecution(clz, aBuilder.getManagerContext());			  
		  }
		  
		  // Other services: the context is determined from the call mode and the current content
		  else
		  {
			  return createServiceInvocationContextForPermissions(
					  aServiceSpecificationContext.getCallMode(),
					  aServiceSpecificationContext.getCurrentContent(),
					  aServiceSpecificationContext.getPathInAdaptation(), aBuilder);
			  
		  }
	    
	  }  
	
	  /**
	   * Record and table-view-row modes return the table context's current occurrence.
	   * Hierarchy-node mode converts the selected node's record into a content occurrence. For
	   * example, DATA_SET, TABLE_VIEW and DATA_SPACE all fall through to the manager context's
	   * instance values.
	   */
	  public static CfContent getServiceSelectedRecordOrDataset(ManagerContext managerContext, UsdServiceCallMode callMode)
	  {
		  CfContent aRecordOrDataSet;
		  if (UsdServiceCallMode.RECORD.equals(callMode) || UsdServiceCallMode.TABLE_VIEW_ROW.equals(callMode))
			{
				// record call modes: the target content is the current record
				aRecordOrDataSet = managerContext.getTableManagerContext().getContentOccurrence();
			}
			else if (UsdServiceCallMode.HIERARCHY_NODE.equals(callMode))
			{
				// hierarchy services: the target content is the record of the selected hierarchy node
				aRecordOrDataSet = AdaptationBridge.toCfOccurrence(managerContext.getSelectedHierarchyNode().getRecord());
			}
			else
			{
				aRecordOrDataSet = managerContext.getInstanceValues();               		    			
			}
			return aRecordOrDataSet;
	  }
	
	  /**
	   * The first matching check wins, so their order decides the result. For example, a
	   * TABLE_VIEW call made while a hierarchy local parameter exists returns
	   * HierarchyEntitySelection and never reaches the TableViewEntitySelection branch further
	   * down.
	   */
	  private static ServiceInvocationContextImpl<?> createServiceInvocationContextForPermissions(  UsdServiceCallMode aCallMode
		                                                                                            , Adaptation aRecordOrDataSet
		                                                                                            , Path aSelectedNodePathInAdaptation
		                                                                                            , UIBuilder       aBuilder
		                                                                                            )
		  {
	        TNode aNode = null;
	        ManagerContext managerContext = (ManagerContext) aBuilder.getManagerContext();
	        // The association branches apply only to an initial SNC call that has an origin
	        // component. Any other SNC action, or a missing component, falls through to the
	        // hierarchy checks.
	        if (SncUtils.isInitialCallFromSnc(aBuilder))
	        {
	          SncSpecificParameter sncLocalParameter =
	            SncSpecificParameter.Helper.getParameterFromContext(managerContext);
	          SncSpecificParameter.SncAction sncAction = sncLocalParameter.getAction();
	          UIAssociationNode sncComponent = SncSpecificParameter.Helper.getOriginComponent(aBuilder);
	          if (sncComponent != null)
	          {
	            // Table and record-list actions share AssociationEntitySelection, while only the
	            // record form action gets AssociationRecordEntitySelection.
	            if (SncSpecificParameter.SncAction.SERVICE_TABLE.equals(sncAction)
	            || SncSpecificParameter.SncAction.SERVICE_RECORDS.equals(sncAction))
	            {
	              return ServiceInvocationContextFactory.createContextForExecution(
	                AssociationEntitySelection.class,managerContext);
	            }
	            else if (SncSpecificParameter.SncAction.SERVICE_RECORD_FORM.equals(sncAction))
	            {
	              return ServiceInvocationContextFactory.createContextForExecution(
	                AssociationRecordEntitySelection.class,managerContext);
	            }
	          }
	        }
	        // This branch is entered either for the hierarchy-node call mode or whenever a
	        // hierarchy local parameter is present. In the second case any call mode can land
	        // here, including RECORD.
	        if (UsdServiceCallMode.HIERARCHY_NODE.equals(aCallMode)
	        || HriSpecificParameter.getHriLocalParameter(managerContext ,aBuilder) != null)
	        {
	          // Only the table-level modes get the whole-hierarchy selection; every other mode
	          // reaching this point gets a node selection.
	          if (UsdServiceCallMode.TABLE_VIEW.equals(aCallMode)
	          || UsdServiceCallMode.TABLE_SELECTION.equals(aCallMode))
	          {
	            return ServiceInvocationContextFactory.createContextForExecution(
	              HierarchyEntitySelection.class,managerContext);
	          }
	          else
	          {
	            return ServiceInvocationContextFactory.createContextForExecution(
	              HierarchyNodeEntitySelection.class,managerContext);
	          }
	        }
	        if (UsdServiceCallMode.DATA_SPACE.equals(aCallMode))
	        {
	          // With no current home the method returns null instead of a context, so callers must
	          // handle null.
	          if (managerContext.getCurrentHome() == null)
	          {
	            return null;
	          }
	          return ServiceInvocationContextFactory.createContextForExecution(
	            DataspaceEntitySelection.class,managerContext);
	        }
	        // A schema instance is itself the dataset, and a record is replaced by its container.
	        // This dereferences aRecordOrDataSet, so it must be non-null for any call that gets
	        // past the dataspace check.
	        Adaptation aDataSet =
	          (aRecordOrDataSet.isSchemaInstance()) ? aRecordOrDataSet : aRecordOrDataSet.getContainer();
	        if (UsdServiceCallMode.DATA_SET.equals(aCallMode))
	        {
	          // This can only be null when aRecordOrDataSet is a record without a container.
	          if (aDataSet == null)
	          {
	            return null;
	          }
	          return ServiceInvocationContextFactory.createContextForExecution(
	            DatasetEntitySelection.class,managerContext);
	        }
	        
	        // For a table occurrence the selected path is resolved against the record's own schema
	        // node; otherwise it is resolved against the dataset's schema node.
	        if (aRecordOrDataSet.isTableOccurrence())
	        {
	          aNode = (TNode) aRecordOrDataSet.getSchemaNode().getNode(aSelectedNodePathInAdaptation, true, true);
	        }
	        else
	        {
	          aNode = (TNode) aDataSet.getSchemaNode().getNode(aSelectedNodePathInAdaptation, true, true);
	        }
	        
	        if (UsdServiceCallMode.RECORD.equals(aCallMode)
	        || UsdServiceCallMode.TABLE_VIEW_ROW.equals(aCallMode))
	        {
	          return ServiceInvocationContextFactory.createContextForExecution(
	            RecordEntitySelection.class,managerContext);
	        }
	        else if (UsdServiceCallMode.TABLE_VIEW.equals(aCallMode)
	        || UsdServiceCallMode.TABLE_SELECTION.equals(aCallMode))
	        {
	          return ServiceInvocationContextFactory.createContextForExecution(
	            TableViewEntitySelection.class,managerContext);
	        }
	        else if (aNode.isRoot())
	        {
	          return ServiceInvocationContextFactory.createContextForExecution(
	            DatasetEntitySelection.class,managerContext);
	        }
	        else
	        {
	          return ServiceInvocationContextFactory.createContextForDatasetNode(
	            aDataSet,aNode,managerContext.getSession(),null);
	        }
	      }    
	   
  
}
