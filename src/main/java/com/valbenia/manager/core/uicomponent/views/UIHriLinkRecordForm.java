/*
 * Builds the URL of a sub-session form that creates, duplicates or edits the link-table record
 * joining a hierarchy node to its parent. It reads the current node, the target level and the
 * pending action from the views context, and asks the hierarchy facade for the link and a
 * predicate. It then selects the link's dataspace and dataset with that predicate and registers a
 * JavaScript redirect URL that points back to the current session selection.
 */
package com.valbenia.manager.core.uicomponent.views;

import com.onwbp.base.repository.OResourceTypes;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.hierarchy.DimensionLevel;
import com.valbenia.hierarchy.DimensionLink;
import com.valbenia.hierarchy.Member;
import com.valbenia.manager.core.ajax.tree.AjaxTreeActions;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.selector.HesSessionSelection;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractSubSessionComponent;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.view.hierarchy.HierarchyFacade;

public final class UIHriLinkRecordForm extends UIAbstractSubSessionComponent
{

  @Override
  protected String getSubSessionUrl(ManagerContext managerContext, UIBuilder  builder) throws Exception
  {

	TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
    ViewsContext viewsContext = tableManagerContext.getViewsContext();
    AjaxTreeActions currentActions = viewsContext.getCurrentActions();
    
    // Optional child XPath expression taken from the hierarchy_hierarchyNode_returnCode request
    // parameter; it may be null and is passed unchanged to the creation predicate.
    String childXPathExpression = builder.getOptionalRequestParameterValue(MainParameterNames.hierarchy_hierarchyNode_returnCode.getName());

    // **** Compute selection for link form
    Member member = viewsContext.getCurrentHierarchyNode();
	DimensionLevel targetLevel = viewsContext.getLevelOfRecordToCreate();
	boolean creating = viewsContext.getCurrentActions().isCreating();
	boolean duplicating = currentActions.isDuplicating();

    // When creating, the link goes from the current node down to the level being created;
    // otherwise it is the link from the node's parent to the node's own level, which requires the
    // node to have a parent.
    DimensionLink link = creating ? member.getLinkForTargetLevel(targetLevel) : member.getParent().getLinkForTargetLevel(member.getLevel());
	HierarchyFacade h = viewsContext.getHierarchy();
	
	String linkPredicate;
    if (creating)
    {
    	Member parentMember = viewsContext.getCurrentHierarchyNode();
    	targetLevel = viewsContext.getLevelOfRecordToCreate();
    	linkPredicate = h.getLinkTablePredicateForCreation(
    			link,
    			parentMember,
    			targetLevel,
    			childXPathExpression);
    }
    else if (duplicating)
    {
    	Member parentMember = member.getParent();
    	targetLevel = member.getLevel();
    	linkPredicate = h.getLinkTablePredicateForCreation(
    			link,
    			parentMember,
    			targetLevel,
    			childXPathExpression);
    }
    else
    {
    	linkPredicate = h.getLinkTablePredicateForModification(link, member);
    }
    // **** Compute HUI url using selection

    UIHttpManagerComponent factory = UIHttpManagerComponentBridge.create(managerContext.getSession(), builder);
    factory.select(h.getLinkDataspaceReference(link), h.getLinkDatasetReference(link), linkPredicate);
    // Duplication reuses the creation service and relies on the creation predicate built above for
    // the node's parent and level.
    if(creating || viewsContext.getCurrentActions().isDuplicating())
    {
        factory.setService(ServiceKey.CREATE);
    }

	factory.setRedirectionURI(builder.getURLForResource(builder.getModule(), OResourceTypes.Html, "on_redirect.html"));
    HesSessionSelection hesSessionSelection = managerContext.getHesSessionSelection();
	// Exposes EBX_REDIRECT_URL to the page, built from the functional category, dataspace key,
	// dataset reference and formatted node path of the session selection.
	builder.addJS_cr("var EBX_REDIRECT_URL = \"").addJS(
    	    builder.getLinkFactory().getLink(hesSessionSelection.getFunctionalCategory(), hesSessionSelection.getDataSpaceKey(), hesSessionSelection.getDataSetReference(), hesSessionSelection.getNodePath().format())
    	).addJS("\";");
    return factory.getURIWithParameters();
  }

}
