/*
 * Builds the URL of a sub-session form on the record behind the current hierarchy node. The mode
 * comes from the node's pending tree actions: duplicate the node's record, create a child record
 * at the level being created, or edit the node itself. Each mode selects a target in the form
 * component, and the first two also set the matching service. Card style, redirection page,
 * workflow view and functional category are applied next, and the initial request parameters are
 * passed to copyWcfRecordIfAny. EBX_REDIRECT_URL then points to the event that shows the
 * close-wait page, which forwards the return code on to hriNodeFormClose.
 */
package com.valbenia.manager.core.uicomponent.views;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.xpath.XPathUtils;
import com.onwbp.base.misc.EbxRuntimeException;
import com.onwbp.base.repository.OResourceTypes;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.hierarchy.DimensionLevel;
import com.valbenia.hierarchy.Member;
import com.valbenia.manager.core.ajax.tree.AjaxTreeActions;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractSubSessionComponent;
import com.valbenia.schema.Path;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.preferences.TabularViewOnSingleTableDefinition;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.view.hierarchy.HierarchyFacade;
import com.valbenia.workflow.WorkflowViewHelper;

public final class UIHriNodeForm extends UIAbstractSubSessionComponent
{
  
  @Override
  protected String getSubSessionUrl(ManagerContext managerContext, UIBuilder  builder)
  {
	  TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
      ViewsContext viewsContext = tableManagerContext.getViewsContext();

      Member member = viewsContext.getCurrentHierarchyNode();
      // Every mode needs a current node; without one the form cannot be built, so an
      // EbxRuntimeException is raised.
      if (member == null)
      {
    	  throw new EbxRuntimeException("Current hierarchy node not found");
      }

      AjaxTreeActions currentActions = viewsContext.getCurrentActions();
      
      // ****** Create HttpMngr
      UIHttpManagerComponent factory = UIHttpManagerComponentBridge.create(managerContext.getSession(), builder);
      // Defaults for the edit branch, taken from the selected dataspace and from the dataset of
      // the head adaptation; the edit branch may replace them with the dataset of the level table.
      AdaptationHome currentDataSpace = managerContext.getSelectedHome();
	  AdaptationName currentDataSet = managerContext.getHead().getAdaptation().getAdaptationName();
      
      DimensionLevel memberLevel = member.getLevel();
      if (memberLevel == null)
      {
    	  throw new EbxRuntimeException("Hierarchy node to edit must be pointing to a record") ;
      }
      boolean creating = currentActions.isCreating();
      boolean duplicating = currentActions.isDuplicating();
      // Duplication is checked first, so it wins when both duplicating and creating are set.
      if (duplicating)
      {
    	  // **** Compute selection for duplication form
    	  Adaptation recordToDuplicate = viewsContext.getCurrentHierarchyNode().getRecord() ;
    	  if (recordToDuplicate == null)
          {
        	  throw new EbxRuntimeException("Hierarchy node to duplicate must be pointing to a record") ;
          }
    	  factory.selectInstanceOrOccurrence(recordToDuplicate);
    	  
    	  factory.setService(ServiceKey.DUPLICATE);
      }
      else if (creating)
      {
          // **** Compute selection for creation form
          DimensionLevel childToCreateLevel = viewsContext.getLevelOfRecordToCreate();
          AdaptationTable table = childToCreateLevel.getTable();

          HierarchyFacade h = viewsContext.getHierarchy();
    	  String predicate = h.getCreatePredicateExpressionForCreation(member.getPath(), childToCreateLevel);
          // XPath starts as the bare table path and gets the combined predicate appended as a
          // bracketed filter below; for example, table path /root/T with predicate p becomes
          // /root/T[p].
          String XPath = table.getTablePath().format();

          // Compute view filter (tabular view)
          TabularViewOnSingleTableDefinition aView = viewsContext.getTabularViewDefinition();
          
          Path childToCreateTablePath = childToCreateLevel.getTable().getTablePath();
          // A null table path gives a null string, so the equality check below fails and no view
          // filter is applied.
          String childToCreateTablePathString = childToCreateTablePath == null ? null : childToCreateTablePath.format();

          // Apply view filter only if view path is equals to child dimension table
          if (aView != null && aView.getTablePathAsString().equals(childToCreateTablePathString)
        		  && aView.getPredicateSpec(table.getContainerAdaptation()) != null)
          {
          	String viewXPath = aView.getPredicateSpec(table.getContainerAdaptation()).toXPathExpression();
          	if (predicate != null)
          	{
          		// Both conditions must hold: the hierarchy predicate AND the view predicate. For
          		// example, "a" and "b" become "(a) <and> (b)", where <and> is the text of
          		// XPathUtils.L_AND.
          		predicate = "(" + predicate + ") " + XPathUtils.L_AND + " (" + viewXPath + ")";
          	}
          	else
          	{
          		// With no hierarchy predicate, the view predicate is used on its own.
          		predicate = viewXPath;
          	}
          }
          // ****

          if(predicate != null)
          {
             // When neither predicate exists, the form opens on the whole table.
             XPath = XPath + "[" + predicate + "]";
          }
          
          Adaptation targetInstance = childToCreateLevel.getDataset();
          // The selection targets the dataset of the child level, not the currently selected
          // dataset.
          factory.select(targetInstance.getHome().getKey(), targetInstance.getAdaptationName(), XPath);
          factory.setService(ServiceKey.CREATE);
      }
      else
      {
      // **** Compute selection for edit form 
	    AdaptationTable table = memberLevel.getTable();
	    Adaptation levelDataSet = table == null ? null : table.getContainerAdaptation();
	    if (levelDataSet != null)
	    {
            AdaptationHome levelDataSpace = levelDataSet.getHome();
            // A level dataset without a home keeps the selected dataspace but still switches to
            // the level's dataset name.
            if (levelDataSpace != null)
            	currentDataSpace = levelDataSpace;
	    	currentDataSet = levelDataSet.getAdaptationName();	    	
	    }
        if(member.isRoot())
      	{
      		// The root node selects the level table itself rather than a record.
      		factory.select(currentDataSpace.getKey(), currentDataSet, memberLevel.getTable().getTableNode().getPathInSchema());
      	}
      	else
      	{
      		Adaptation node = member.getRecord();
      		if ( node == null)
            {
          	  throw new EbxRuntimeException("Hierarchy node must be pointing to a record") ;
            }
      		String xpathExpression = member.getRecord().toXPathExpression();
      		factory.select(currentDataSpace.getKey(), currentDataSet, xpathExpression);
      	}
      }

      UIHttpManagerComponentBridge.setWorkspaceCardStyle(factory, managerContext.isHybrid_DisplayWorkspaceCardStyle());

      factory.setRedirectionURI(builder.getURLForResource(builder.getModule(), OResourceTypes.Html, "on_redirect.html"));
      
      // The workflow view is chosen only in a workflow functional category and only for a node
      // flagged as target, and it uses the current workflow mode.
      if(managerContext.getSelectedFunctionalCategory().isWorkflow() && member.isTarget())
      {
    	  factory.selectWorkflowView(WorkflowViewHelper.getWorkflowView(managerContext.getWorkflowContext().getWorkflowMode()));
      }
      UIHttpManagerComponentBridge.setFunctionalCategory(managerContext.getSelectedFunctionalCategory(), factory);
      UIHttpManagerComponentBridge.copyWcfRecordIfAny(managerContext.getInitialRequestParameters(), factory);

      // Variable to be used to go back to record list after form cancel
      builder.addJS_cr("var EBX_REDIRECT_URL = \"")
        	.addJS(builder.getRequestLink(MainEventNames.hierarchy_hriNodeFormCloseWait))
        	.addJS("\";");

      return factory.getURIWithParameters();
  }

}
