/*
 * Builds the JSON lines of a data model navigation tree and answers its Ajax expand requests with
 * nodes carrying HTML labels and action buttons. doResponse only starts the client tree;
 * expandTreeLine then renders either the root's top-level children or the subtree under a
 * requested node key. addTreeNode is the central dispatcher: it registers the node's line, adds
 * the move or services buttons, and routes to a builder for each node kind, which recurses through
 * getNodeChildren and addTreeNode for lines that are open. Open state is kept in the registered
 * lines between requests, and selection state is read from the manager context's session
 * selection.
 */
package com.valbenia.manager.core.uicomponent.tree;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.uifacade.CfContentHolder;
import com.onwbp.adaptation.uifacade.CfNodeHolder;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.TextUtils;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.definition.Type;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.text.UserMessage;
import com.onwbp.boot.VM;
import com.onwbp.core.session.AbstractManagerContext;
import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIRichComponentAppender;
import com.onwbp.core.ui.component.UILabel;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.onwbp.core.ui.json.JsonDataBuilder;
import com.valbenia.cce.cache.dataset.DstDataset;
import com.valbenia.dma.DMAServiceKeys;
import com.valbenia.dma.datamodelextension.AbstractExtensionUserService;
import com.valbenia.dma.datamodelextension.DmeExtensionHolder;
import com.valbenia.dma.datamodelextension.EditExtensionContentTypeUserService;
import com.valbenia.dma.datamodelextension.EditExtensionUserService;
import com.valbenia.dma.datamodelextension.LaunchServiceOnExtensionUserService;
import com.valbenia.dma.fsm.parameters.DMAParameterNames;
import com.valbenia.dma.navigation.DntConfiguration;
import com.valbenia.dma.navigation.DntDataStructure;
import com.valbenia.dma.navigation.DntElement;
import com.valbenia.dma.navigation.DntElementExternal;
import com.valbenia.dma.navigation.DntElementInternal;
import com.valbenia.dma.navigation.DntEntity;
import com.valbenia.dma.navigation.DntEntityExternal;
import com.valbenia.dma.navigation.DntEntityInternal;
import com.valbenia.dma.navigation.DntExtension;
import com.valbenia.dma.navigation.DntExtensionNode;
import com.valbenia.dma.navigation.DntExtensions;
import com.valbenia.dma.navigation.DntIncludedSchema;
import com.valbenia.dma.navigation.DntNamedTypeCategory;
import com.valbenia.dma.navigation.DntNode;
import com.valbenia.dma.navigation.DntRoot;
import com.valbenia.dma.navigation.DntSection;
import com.valbenia.dma.navigation.DntTNode;
import com.valbenia.dma.navigation.renderer.EntityLabelRenderer;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.persistence.DataModelElement;
import com.valbenia.dma.persistence.DataModelExternalElement;
import com.valbenia.dma.persistence.DataModelExternalType;
import com.valbenia.dma.persistence.DataModelType;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.dma.utils.DMAExternalDocumentationHelper;
import com.valbenia.dma.utils.DMAInternalDocumentationHelper;
import com.valbenia.i18n.CoreSchemasMessages;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.ajax.panes.UIDMANavigationTree_ServicesForNode;
import com.valbenia.manager.core.ajax.tree.AjaxTreeLineRegister;
import com.valbenia.manager.core.ajax.tree.AjaxTreeRegisteredLine;
import com.valbenia.manager.core.ajax.tree.UICommonAjaxTreeUtils;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.ServiceURLHelper;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.selector.HesSessionSelection;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.UINodeDisplayUtils;
import com.valbenia.manager.core.uicomponent.toolbar.CtbUIToolbarImpl;
import com.valbenia.manager.dma.service.moveElement.MoveElementEventNames;
import com.valbenia.manager.dma.service.moveElement.MoveElementParameterNames;
import com.valbenia.manager.modeling.context.DataModelStructureContext;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.manager.modeling.fsm.ModelingParameterNames;
import com.valbenia.manager.userservice.UserServiceInstanceBridge;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.SessionPermissions;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecJSActionSwitch;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIButtonSpecMenu;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIDocumentationPaneUtils;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.UIInternalPopupFactory;
import com.valbenia.ui.service.definition.dataModel.UsdDataModelService;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.internal.UserServiceInstance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.json.Json;
import javax.json.JsonArray;
import javax.json.JsonArrayBuilder;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;

/**
 * YUITree implementation for the DMA navigation tree
 */
public final class YUIDMANavigationTree extends YUIAjaxTree
{

  /**
   * Hands the tree name, container div id and line register to the parent;
   * getAjaxRegisteredLineForNode later reaches that register through the inherited
   * registerLineIfNeeded and getRegisteredLine.
   */
  public YUIDMANavigationTree(String treeName, String containerDivId, AjaxTreeLineRegister lineRegister)
  {
    super(treeName, containerDivId, lineRegister);
  }

  @Override
  public void doResponse(ManagerContext aManagerContext, UIBuilder aBuilder) {
    // Writes only a JavaScript call with the tree name and container id; no node content is
    // written here, because nodes are produced by expandTreeLine.
    aBuilder.addJS_cr("ebx_startNewDataModelTree('").addJS(getTreeName()).addJS("', '").addJS(getContainerDivID())
        .addJS("');");
  }

  @Override
  public void expandTreeLine(AjaxResponseDocumentBuilder ajaxBuilder, ManagerContext managerContext, UIBuilder builder)
  {
    // An absent or empty line index means the whole top level is requested; otherwise the value is
    // a node key that is looked up from the root.
    String nodeIndex = builder.getOptionalRequestParameterValue(MainParameterNames.ajaxTree_lineIndex.getName());
    
    DataModelStructureContext dataModelStructureContext = managerContext.getDataModelContext().getDataModelStructureContext();
    boolean expandAll = false;
    // Boolean.valueOf gives true only for "true" in any letter case, so a missing or malformed
    // value leaves expandAll false.
    String expandAllValue =  builder.getOptionalRequestParameterValue(ModelingParameterNames.NAVIGATION_TREE_EXPANDALL);
    if(expandAllValue != null)
    {
      expandAll= Boolean.valueOf(expandAllValue);
    }
    
    JsonArray treeLine = null;
    
    if (StringUtils.isEmpty(nodeIndex))
    {
      
     DntRoot rootTree = managerContext.getDataModelContext().getDataModelNavigationTree().getRoot();
    
     // A model whose root has no children gets no response content at all, not even an empty
     // array.
     if (rootTree.getChildren().isEmpty())
     {
       return;
     }
     
     // The initial load always renders with expandAll false; see expandNavigationTree.
     treeLine = expandNavigationTree(rootTree,ajaxBuilder,dataModelStructureContext,managerContext,builder);
    }
    else
    {
      
      DntRoot rootTree = managerContext.getDataModelContext().getDataModelNavigationTree().getRoot();
      
      if (rootTree.getChildren().isEmpty())
      {
        // Same empty-root guard as the first-load branch, applied before the key is looked up.
        return;
      }
      
      treeLine = expandSelectedNode(rootTree,nodeIndex,expandAll,ajaxBuilder,dataModelStructureContext,managerContext,builder);
    }
    
    // Null comes back either when expandSelectedNode has already written an error document, or
    // when getChildren found no child that produced JSON; in both cases nothing more is written.
    if(treeLine == null)return ;
    
    // The JSON array is serialized and wrapped in an Ajax document tagged with this tree's name
    // before it is appended to the builder.
    ajaxBuilder.setJSONResponseDocument(treeLine.toString(),getTreeName());
    builder.add(ajaxBuilder.getDocumentAsString());
    
  }
  
  
  /**
   * Update the selected node and its children
   */
  private JsonArray expandSelectedNode(DntRoot aRootNode, String aNodeIndex,boolean expandAll,AjaxResponseDocumentBuilder ajaxBuilder,DataModelStructureContext aDataModelStructureContext,ManagerContext aManagerContext,UIBuilder aBuilder)
  {
    // Looks the requested key up in the whole tree, starting at the root.
    DntNode  nodeForIndex = aRootNode.getNodeForKey(aNodeIndex);
    
    if (nodeForIndex == null)
    {
      // The localized error document is written straight into the builder, and null tells
      // expandTreeLine to add nothing more.
      ajaxBuilder.setErrorDocument(aBuilder.getMessageLocalized(UiMessages.get_Instance_Node_NotFound()),false,aBuilder.getUserSession());
      aBuilder.add(ajaxBuilder.getDocumentAsString());
      return null;
    }
    
    AjaxTreeRegisteredLine registeredLine = getAjaxRegisteredLineForNode(nodeForIndex);
    
    // Marks the requested line open before its children are built; the builders read isOpen, so a
    // later full render from the root keeps this node expanded.
    registeredLine.setIsOpen(true);
    
    // An element typed by a complex named type is not expanded into ordinary child lines; it
    // answers with one preview line that holds the type's content as nested HTML.
    if (nodeForIndex.isElement())
    {
      DataModelElement element = ((DntElement)nodeForIndex).getElement();
      boolean isUsingComplexNamedType= element.isUsingComplexNamedType();
      
      if (isUsingComplexNamedType)
      {
        
        DataModelType type = element.getType();
        
        if (type == null)
        {
          // A missing type gives an empty array instead of null, so expandTreeLine still sends a
          // response.
          return Json.createArrayBuilder().build();
        }
        
        JsonObject content = null;
        
        // The type's origin decides the builder: internal types cast the node to
        // DntElementInternal, and external types keep it as a DntElement.
        if (type.isInternal())
        {
          content = getContentForElementUsingInternalType((DntElementInternal)nodeForIndex,expandAll,aManagerContext,aBuilder);
        }
        else
        {
          content = getContentForElementUsingExternalType((DntElement)nodeForIndex,expandAll,aManagerContext,aBuilder);
        }
      
        JsonArrayBuilder jsonArrayBuilder = Json.createArrayBuilder();
        // Content is null when the element has no children, and the response is then an empty
        // array.
        if (content != null)
        {
           jsonArrayBuilder.add(content);
        }
        return jsonArrayBuilder.build();

      }
    }
    
    
    // Every other node, including elements with simple types, expands through getChildren.
    return getChildren(nodeForIndex,expandAll,aDataModelStructureContext,aBuilder,aManagerContext);
  }
  
  
  
  /**
   * Gets the registered line for a node, registering it under its parent's node key when needed; a
   * node without a parent is registered under the fixed parent index "r_0". Every builder reads
   * and writes the line's open flag through the object returned here.
   */
  public AjaxTreeRegisteredLine getAjaxRegisteredLineForNode(DntNode aNode)
  {
    DntNode parent = aNode.getParent();
    
    
    String parentIndex = null;
    
    if (parent != null)
    {
      parentIndex = parent.getNodeKey();
    }
    else
    {
      parentIndex = "r_0";
    }
    
    String index = registerLineIfNeeded(aNode.getNodeKey(),parentIndex);
    
    AjaxTreeRegisteredLine registeredLine = getRegisteredLine(index);
    return registeredLine;
  }

  
  
  private JsonArray getChildren(DntNode aParentNode,boolean expandAll,DataModelStructureContext aDataModelStructureContext,UIBuilder aBuilder,ManagerContext managerContext)
  {
    
    // Collects the JSON of each child and tracks whether at least one child produced something.
    JsonArrayBuilder childrenBuilder = Json.createArrayBuilder();
    boolean hasChildren = false;
    
    // Extension nodes do not use their raw children: the list is first filtered to non-terminal or
    // table TNodes by getExtensionTNodeChildrenExceptTerminalsAndNotDisplaying.
    if (aParentNode instanceof DntExtensionNode)
    {
      List<DntExtensionNode> childrenToDisplay = getExtensionTNodeChildrenExceptTerminalsAndNotDisplaying((DntExtensionNode)aParentNode);
      
      for(DntNode child  : childrenToDisplay)
      {
        JsonObject jsonChild = addTreeNode(child,expandAll,aDataModelStructureContext,managerContext,aBuilder);
        if (jsonChild != null)
        {
          childrenBuilder.add(jsonChild);
          hasChildren = true;
        }
      }
      // Returns null instead of an empty array when no child rendered, which expandTreeLine treats
      // as nothing to send.
      return hasChildren?childrenBuilder.build():null;
    }
    
    
    // For every other kind of node, each direct child goes through addTreeNode, which may return
    // null for hidden TNodes or unknown node kinds; those are skipped.
    for(DntNode child  : aParentNode.getChildren())
    {
      JsonObject jsonChild = addTreeNode(child,expandAll,aDataModelStructureContext,managerContext,aBuilder);
      if (jsonChild != null)
      {
        childrenBuilder.add(jsonChild);
        hasChildren = true;
      }
    }
    
    return hasChildren?childrenBuilder.build():null;
  }
  
 
  private JsonArray expandNavigationTree(DntRoot aRootNode, AjaxResponseDocumentBuilder ajaxBuilder, DataModelStructureContext aDataModelStructureContext, ManagerContext aManagerContext, UIBuilder aBuilder)
  {
    
    // Renders the root's top-level children with expandAll false, so their initial openness comes
    // only from registered lines, selection and the first-level rules in the per-kind builders.
    JsonArrayBuilder navigationTreeBuilder = Json.createArrayBuilder();
    
    boolean hasChildren = false;
    
    for (DntNode node : aRootNode.getChildren())
    {
        JsonObject child = addTreeNode(node,false,aDataModelStructureContext,aManagerContext,aBuilder);
        if (child != null)
        {
          navigationTreeBuilder.add(child);
          hasChildren = true;
        }
    }
    // Always have the answer at least empty
    if (!hasChildren)
    {
      // The answer is then a one-element array holding an empty array, [[]], rather than a bare
      // empty array.
      navigationTreeBuilder.add(Json.createArrayBuilder().build());
    }
   
    return navigationTreeBuilder.build();
  }

  
  /**
   * Add a Tree node to the current tree
   * @param aNode
   * @param expandAll
   * @param aDataModelStructureContext
   * @param aManagerContext
   * @param aBuilder
   * @return A tree information in json format
   */
  private JsonObject addTreeNode(DntNode aNode,boolean expandAll,DataModelStructureContext aDataModelStructureContext,ManagerContext aManagerContext,UIBuilder aBuilder)
  {
    
    // The line is registered before the node kind is examined, so a line exists for every node
    // passed here, even when its builder returns null.
    AjaxTreeRegisteredLine registeredLine = getAjaxRegisteredLineForNode(aNode);
    
    if (expandAll)
    {
      // expandAll forces the line open, and because that flag stays on the registered line, later
      // renders without expandAll also keep it open.
      registeredLine.setIsOpen(true);
    }
    
    // Add the move operation buttons among other UI elements to the tree line
    UIRichComponentAppender lineContent = new  UIRichComponentAppender();
    // The action container is absolutely positioned 6px from the left and holds the move button
    // and the services menu.
    lineContent.appendHTML("<div class=\"").appendHTML(UICSSConstants.WORKSPACE.TREE.NODE_ACTIONS).appendHTML(" ").appendHTML(UICSSClasses.SMALL_FORM_BUTTONS).appendHTML("\"").appendHTML
    	(" style='position: absolute; left: 6px' >");
    // At most one of the next two calls adds a button: displayMoveOptions works only while an
    // element is being moved, and displayServicesButton returns at once in that case.
    displayMoveOptions(aNode, lineContent, aDataModelStructureContext, aManagerContext, aBuilder);
    displayServicesButton(aNode,String.valueOf(aNode.getNodeKey()),lineContent, aDataModelStructureContext, aManagerContext, aBuilder);
    lineContent.appendHTML("</div>");
    
   
    // The kinds are tested in this order and the first match wins, so a node that reported several
    // kinds would be rendered by the earliest branch.
    if (aNode.isRoot())
    {
      return addRootToTree((DntRoot)aNode,expandAll,lineContent,registeredLine,aDataModelStructureContext, aManagerContext, aBuilder);
    }
    else if (aNode.isTNode())
    {
      return getTNode((DntTNode)aNode, expandAll, lineContent,registeredLine, aDataModelStructureContext, aManagerContext, aBuilder);
    }
    else if (aNode.isEntity())
    {
      return getEntityToTree((DntEntity)aNode,expandAll,aManagerContext, aDataModelStructureContext, aBuilder, lineContent, registeredLine);
    }
    else if (aNode.isNamedTypeCategory())
    {
      return getNamedTypeCategory((DntNamedTypeCategory)aNode,expandAll,lineContent,aDataModelStructureContext,registeredLine,aManagerContext, aBuilder);
    }
    else if (aNode.isNavigationTreeSection())
    {
      return getSection((DntSection)aNode,expandAll,lineContent,registeredLine,aDataModelStructureContext,aManagerContext,aBuilder);
    }
    else if (aNode.isExtension())
    {
      return getExtension((DntExtension)aNode,expandAll,aManagerContext,aDataModelStructureContext,aBuilder, lineContent, registeredLine);
    }
    else if (aNode.isExtensionNode())
    {
      return getExtensionNode((DntExtensionNode)aNode,expandAll,aManagerContext,aDataModelStructureContext,aBuilder, lineContent, registeredLine);
    }
   
    // A node of none of these kinds yields null, and every caller drops null children.
    return null;
  }
  
  
  /**
   * Display the move element button
   * @param aNode Current Node
   * @param lineContent UI components
   * @param aDataModelStructureContext Current selection and data model
   * @param aManagerContext Mamager
   * @param aBuilder Client
   */
  private void displayMoveOptions(DntNode aNode, UIRichComponentAppender lineContent, DataModelStructureContext aDataModelStructureContext, ManagerContext aManagerContext, UIBuilder aBuilder)
  {
      // Move targets are shown only while the structure context reports a move in progress.
      if ( !aDataModelStructureContext.isMovingElement())
        {
          return;
        }
      
      // Only internal element nodes can act as targets; sections, categories, TNodes and external
      // elements never get a move button.
      if ( !DntElementInternal.class.isInstance(aNode))
      {
    	 //Cannot move element above an other tree node 
    	 return ;
      }
      
      // the selected element by the user 
      DmpElement elementToMove =  aDataModelStructureContext.getSelectedElement();
      
      // The cast is sound here because of the instance check above.
      DntElementInternal targetNode = (DntElementInternal)aNode;
      
      DmpElement targetElement = (DmpElement) targetNode.getElement();
      
      // An element cannot be moved above itself.
      if ( targetElement.isSameAs(elementToMove))
      {
        return;
      }
      
      // Either both elements share the same container type, or both are root elements with no
      // container; otherwise no button is shown.
      DmpType targetParent = targetElement.getContainer();
      if( targetParent != null)
      {
        if ( !targetParent.isSameAs(elementToMove.getContainer()))
        {
        // Move only sub-element on the same type 
          return ;
        }
      }
      else
      {
        // both elements must be root elements
        if (! (elementToMove.isRoot() && targetElement.isRoot()))
        {
        	//cannot move on an other tree 
          return ;
        }
      }
      
      // Placing an element above the one right after it leaves the order unchanged. For example,
      // moving the element with order 3 above the element with order 4 gives 4 - 3 = 1, so no
      // button is shown, while targets with order 2 or 5 still get one.
      if ( (targetElement.getOrder() - elementToMove.getOrder()) ==  1)
      {
        // Moving above the next element would not change the order
        return;
      }
      
      //=================== finish it is an allowed move operation =======================
      UserMessage title = DMAMessages.get_Dma_Service_MoveElement_Target( ValueToHTMLEscaping.ATTRIBUTE_WITH_DOUBLE_QUOTES.escape(targetElement.getLabelOrName(aBuilder.getLocale())));
      
      // Compute Hidden parameters that will be transmitted in the HTML link button
      Map<ParameterName, String> parameters = new HashMap<ParameterName, String>(1);
      parameters.put(MoveElementParameterNames.dataModel_move_element_target, targetElement.getUUID());
      
      UIButtonSpecLink moveButton = new UIButtonSpecLink(title,MoveElementEventNames.dataModel_move_element_execute,parameters);
      
      // The button has no text, only an icon, and its look comes from the MOVE_ABOVE_BUTTON CSS
      // class.
      moveButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
      moveButton.setCssClass(UICSSConstants.WORKSPACE.TREE.MOVE_ABOVE_BUTTON);
      
      aBuilder.addButtonInRCA(moveButton, lineContent);
  }
  

  /**
   * Build category element under a data structure
   * @param aCategory Current category
   * @param expandAll Do we need to expand all
   * 
   * @param aLineContent Component appender
   * @param aDataModelStructureContext Current context
   * @param aRegisteredLine Ajax line controller
   * @param aManagerContext Manager
   * @param aBuilder Cleint
   * 
   * @return Json object with the category tree info
   */
  private JsonObject getNamedTypeCategory(DntNamedTypeCategory aCategory, boolean expandAll, UIRichComponentAppender aLineContent, DataModelStructureContext aDataModelStructureContext, AjaxTreeRegisteredLine aRegisteredLine, ManagerContext aManagerContext, UIBuilder aBuilder) {
      
      JsonObjectBuilder jsonObjectBuilder = Json.createObjectBuilder();
      
      // A category with no children is sent as a leaf, and the client then shows no expand
      // control.
      boolean isLeaf = aCategory.getChildren().isEmpty();
      
      jsonObjectBuilder.add("data", getNamedTypeCategoryDataContent(aCategory,isLeaf,aLineContent,aRegisteredLine,aManagerContext, aBuilder));
      
      // The category opens when its line is open, when expandAll is set, or when any descendant is
      // selected. The computed state is not written back to the registered line, unlike sections
      // and entities.
      if (aRegisteredLine.isOpen() || expandAll || hasChildEntitySelected(aCategory,aManagerContext))
      {
       
        // isLeaf is passed as false, so getNodeChildren always returns an array here, possibly
        // empty.
        JsonArray children = getNodeChildren(aCategory,expandAll,false,aCategory.getChildren(),aDataModelStructureContext, aManagerContext,aBuilder);
        if (children != null)
        {
          jsonObjectBuilder.add("children", children);
        }
      }
      
      return jsonObjectBuilder.build();
  }
  
  
  private JsonObject getNamedTypeCategoryDataContent(DntNamedTypeCategory aCategory,boolean isLeaf, UIRichComponentAppender aLineContent,AjaxTreeRegisteredLine registeredLine, ManagerContext aManagerContext, UIBuilder aBuilder)
  {
    // The category label is appended as raw HTML; it is not passed through formatToSafeHTML,
    // unlike element and root labels.
    aLineContent.appendHTML(aCategory.getLabel(aBuilder));
    // The class string starts with a space and gets " expanded" only from the registered line's
    // state, not from the expandAll or selection rules used by the caller.
    String classes = " ";
    classes = classes +  aCategory.getCSS(aBuilder);
    
    if (registeredLine.isOpen())
    {
      classes = classes +" expanded";
    }
    
    return new JsonDataBuilder(aCategory.getNodeKey(),classes,getTreeName()).isLeaf(isLeaf).withUIRichComponentAppender(aLineContent).build();
  }
  
  /**
   * Build a section tree node
   * @param aSection Current Section node
   * @param expandAll Do we need to extend like the entire tree without asking the server
   * @param lineContent Component appender
   * @param aRegisteredLine Ajax tree registered line info owner
   * @param aDataModelStructureContext Current Context
   * @param aManagerContext Manager
   * @param aBuilder Client
   *  
   * @return Json  tree node json object
   */
  private JsonObject getSection(DntSection aSection, boolean expandAll, UIRichComponentAppender lineContent, AjaxTreeRegisteredLine aRegisteredLine, DataModelStructureContext aDataModelStructureContext, ManagerContext aManagerContext, UIBuilder aBuilder) {
    
    JsonObjectBuilder jsonObjectBuilder = Json.createObjectBuilder();
      
    boolean isLeaf = aSection.getChildren().isEmpty();
    
    // Included schemas render their label through a label spec so that it carries documentation;
    // other sections append their plain label.
    if(aSection instanceof DntIncludedSchema)
    {
        UIFormLabelSpec labelSpec = ((DntIncludedSchema)aSection).getUIFormLabelSpec(aBuilder);
        aManagerContext.getUIPolicy().addLabelFromLabelSpec(labelSpec, aBuilder, lineContent);
    }
    else
    {
      lineContent.appendHTML(aSection.getLabel(aBuilder));
    }
    
    // The "expanded" class is computed from the line's state before the open rules below run.
    String classes = aSection.getCSS(aBuilder);
    
    if (aRegisteredLine.isOpen())
    {
      classes = classes +" expanded";
    }
    
    jsonObjectBuilder.add("data", new JsonDataBuilder(aSection.getNodeKey(), classes, getTreeName()).isLeaf(isLeaf).withUIRichComponentAppender(lineContent).build());
    
    // Explicit opening comes first: a registered open line, expandAll, or a selected descendant.
    boolean openLine = aRegisteredLine.isOpen() || expandAll || hasChildEntitySelected(aSection,aManagerContext);
   
    if ( !openLine)
    {
      //Standard auto expandable pre selected tree line 
      if (DntDataStructure.class.isInstance(aSection) && !aSection.getChildren().isEmpty() && expandDataStructureFirstLevel(aManagerContext))
      {
        openLine = true;
      }
      // Extensions section is expanded when it is selected
      if(aSection instanceof DntExtensions && isNodeSelected(aSection, aManagerContext))
      {
          openLine=true;
      }
    }
    
    // The computed state is stored, so a section opened by these rules stays open on later renders
    // even after the selection changes.
    aRegisteredLine.setIsOpen(openLine);
    
    if (openLine)
    {
      // isLeaf is passed as false, so an open section always sends a children array, empty when it
      // has no children.
      JsonArray children = getNodeChildren(aSection,expandAll,false,aSection.getChildren(),aDataModelStructureContext, aManagerContext,aBuilder);
      if (children != null)
      {
        jsonObjectBuilder.add("children", children);
      }
    }
    
    return jsonObjectBuilder.build();
  }

  /**
   * Case of an entity.
   */
  private JsonObject getEntityToTree(DntEntity anEntity, boolean expandAll, ManagerContext aManagerContext,DataModelStructureContext aDataModelStructureContext, UIBuilder aBuilder,UIRichComponentAppender aLineContent,AjaxTreeRegisteredLine registeredLine)
  {
    // Internal entities go to getEntityInternal; every other entity is cast to DntEntityExternal.
    if ( anEntity.isInternal())
    {
      return getEntityInternal((DntEntityInternal)anEntity,expandAll, aManagerContext, aDataModelStructureContext, aBuilder, aLineContent, registeredLine);
    }
    
    return addEntityExternalToTree((DntEntityExternal)anEntity,expandAll, aManagerContext, aDataModelStructureContext, aBuilder, aLineContent, registeredLine);
  }
  
  /**
   * Entity internal case 
   * @param anEntity The selected entity
   * @param expandAll Expand all from the current line
   * @param aManagerContext Manager
   * @param aDataModelStructureContext The current selected context
   * @param aBuilder The client
   * @param aLineContent The ui components
   * @param registeredLine Current tree line
   * 
   * 
   * @return
   */
  private JsonObject getEntityInternal(DntEntityInternal anEntity, boolean expandAll, ManagerContext aManagerContext,DataModelStructureContext aDataModelStructureContext, UIBuilder aBuilder,UIRichComponentAppender aLineContent,AjaxTreeRegisteredLine registeredLine)
  {
      JsonObjectBuilder jsonObjectBuilder = Json.createObjectBuilder();
      
      // An entity with no children is sent as a leaf.
      boolean isLeaf = anEntity.getChildren().isEmpty();
      
      jsonObjectBuilder.add("data", getEntityDataContent(anEntity, isLeaf,aManagerContext, aDataModelStructureContext, aBuilder, aLineContent,registeredLine));
      
      // While a move is in progress, the selected entity is shown collapsed, and its line's open
      // state is left as it was.
      if (aDataModelStructureContext.isMovingElement() &&   isNodeSelected(anEntity, aManagerContext))
      {
        // Do not show children of the selected entity when moving an element
        return jsonObjectBuilder.build();
      }
      
      // The entity opens when its line is open, when expandAll is set, when it is itself selected,
      // or when one of its descendants is selected.
      boolean isOpen = registeredLine.isOpen() || expandAll || isNodeSelected(anEntity, aManagerContext) || hasChildEntitySelected(anEntity,aManagerContext);
      
      boolean isRoot = anEntity.getEntity().isRoot();
     
      // A root entity also opens by default when no record, node path or extension service is
      // selected.
      if (!isOpen && isRoot  && expandDataStructureFirstLevel(aManagerContext))
      {
        isOpen = true;
      }
     
      // The computed state is stored so that the line keeps it on later renders.
      registeredLine.setIsOpen(isOpen);
      
      if (!isOpen)
      {
        return jsonObjectBuilder.build();
      }
      
      boolean isUsingComplexNamedTyped = false;
      
      DmpEntity currentEntity = anEntity.getEntity();
      
      // Only element entities can use a complex named type; other entities keep the flag false.
      if (anEntity.isElement())
      {
        isUsingComplexNamedTyped = currentEntity.toElement().isUsingComplexNamedType();
      }
      
      if (isUsingComplexNamedTyped)
      {
          // A complex named type gives a single preview child in place of the element's ordinary
          // children.
          JsonArrayBuilder childrenBuilder  = Json.createArrayBuilder();
          
          DataModelType type = currentEntity.getType();
          
          JsonObject content = null;
          
          if (type != null)
          {
            if (type.isInternal())
            {
              // An internal type casts the entity to DntElementInternal to build the nested HTML
              // preview.
              content = getContentForElementUsingInternalType((DntElementInternal)anEntity,expandAll,aManagerContext,aBuilder);
            }
            else
            {
              content = getContentForElementUsingExternalType((DntElementInternal)anEntity,expandAll,aManagerContext,aBuilder);
            }
            
            if (content != null)
            {
              childrenBuilder.add(content);
            }
          }
          
          // The children array is always added in this branch, even when empty because the type is
          // missing or the element has no children.
          jsonObjectBuilder.add("children", childrenBuilder);
          return jsonObjectBuilder.build();
      }
      
      //Add children            
      JsonArray children = getNodeChildren(anEntity, expandAll,isLeaf,anEntity.getChildren(), aDataModelStructureContext, aManagerContext,aBuilder);
      if (children != null)
      {
        jsonObjectBuilder.add("children", children);
      }
      return jsonObjectBuilder.build();
  }
  
  
  
  private JsonObject addEntityExternalToTree(DntEntityExternal anEntity, boolean expandAll,ManagerContext aManagerContext, DataModelStructureContext aDataModelStructureContext, UIBuilder builder, UIRichComponentAppender aLineContent,AjaxTreeRegisteredLine registeredLine)
  {
      JsonObjectBuilder jsonObjectBuilder = Json.createObjectBuilder();
      
      // External entities follow the same data and children layout as internal ones, but with
      // fewer rules for opening.
      boolean isLeaf = anEntity.getChildren().isEmpty();
      
      jsonObjectBuilder.add("data", getEntityDataContent(anEntity, isLeaf,aManagerContext, aDataModelStructureContext, builder, aLineContent,registeredLine));
      
      // Only expandAll or a registered open line opens an external entity. Selection cannot open
      // it, because isNodeSelected returns false for external nodes, and the state is not stored
      // back.
      boolean expandChildren = expandAll || registeredLine.isOpen();
      
      if ( !expandChildren)
      {
        return jsonObjectBuilder.build();
      }
      
      boolean isUsingComplexNamedTyped = false;
      
      if (anEntity.isElement())
      {

        // For external elements, the complex-named-type flag comes from the external element
        // model.
        DataModelExternalElement externalElement = (DataModelExternalElement) anEntity.getExternalEntity();
        
        isUsingComplexNamedTyped = externalElement.isUsingComplexNamedType();
      }
      
      if (isUsingComplexNamedTyped)
      {
        JsonArrayBuilder childrenBuilder  = Json.createArrayBuilder();
        JsonObject content = getContentForElementUsingExternalType((DntElementExternal)anEntity,expandAll,aManagerContext,builder);
       
        // The children key is added only when preview content exists, so an external element with
        // no children sends no children key.
        if (content != null)
        {
            childrenBuilder.add(content);
            jsonObjectBuilder.add("children", childrenBuilder);
        }
        
        return jsonObjectBuilder.build();
        
      }
      
      // Add the children data structure
      JsonArray children = getNodeChildren(anEntity, expandAll, isLeaf, anEntity.getChildren(), aDataModelStructureContext, aManagerContext, builder);
      if (children != null)
      {
        jsonObjectBuilder.add("children", children);
      }

      return jsonObjectBuilder.build();
  }
  
  
  /**
   * Display elements with internal complex types
   * @param aComplexElement
   * @param expandAll
   * @param aManagerContext
   * @param aBuilder
   * @return A tree information in json format
   */
  private JsonObject getContentForElementUsingInternalType(DntElementInternal aComplexElement,boolean expandAll,ManagerContext aManagerContext,UIBuilder aBuilder)
  {
    // Builds one tree line whose HTML nests the named type's whole content as collapsible blocks,
    // keyed by the first child's node key.
    List<DntNode> children = aComplexElement.getChildren();
    
    UIRichComponentAppender  lineContent = new UIRichComponentAppender();
    
    // The HTML is built before the empty check, so for an element without children this work is
    // discarded and null is returned.
    addHTMLContentForElementUsingNamedType(aComplexElement, expandAll, lineContent, aManagerContext, aBuilder);
    
    if (children.isEmpty())
    {
      return null;
    }
    
    // The preview line uses the named-types preview class and the tree-node-without-icon class, so
    // it shows no node icon.
    String classes =UICSSConstants.NAVIGATION.DMA_NAMED_TYPES_PREVIEW+" " + UICSSConstants.WORKSPACE.TREE.TREE_NODE_WITHOUT_ICON;
    
    // The JSON for the line is built from the first child's key, the classes and the tree name,
    // with the nested HTML taken from lineContent.
    JsonObject dataObject = new JsonDataBuilder(children.get(0).getNodeKey(),classes,getTreeName()).isLeaf(!children.isEmpty()).withUIRichComponentAppender(lineContent).build();
    
    return Json.createObjectBuilder().add("data", dataObject).build();
    
  }

  /**
   * Writes the HTML body for an element typed by a named type. The fieldset with its type legend
   * appears only when the element really uses a complex named type; the children are appended
   * either way.
   */
  private void addHTMLContentForElementUsingNamedType(DntElementInternal aComplexElement,  boolean expandAll,  UIRichComponentAppender aLineContent,  ManagerContext aManagerContext, UIBuilder aBuilder)
  {
    DmpElement element = (DmpElement)aComplexElement.getElement();
    
    boolean usingComplexNamedType = element.isUsingComplexNamedType();
    
    if (usingComplexNamedType)
    {
      aLineContent.appendHTML("<fieldset");
      aLineContent.appendHTML(" class=\"").appendHTML(UICSSClasses.LIGHT_COLORED_BACKGROUND).appendHTML("\"");
      aLineContent.appendHTML(">");
      aLineContent.appendHTML("<legend>");
      
      // The legend's type text comes from the element's stored type name when the type cannot be
      // resolved, from a link built by EntityLabelRenderer for internal types, and from the type's
      // own name for external types.
      DataModelType type = element.getType();
      String typeName = null;
      
      if (type == null)
      {
        typeName = element.getTypeName();
      }
      else if (type.isInternal())
      {
        typeName = EntityLabelRenderer.getTypeLink((DmpType)type, true, aBuilder);
      }
      else
      {
        typeName = type.getTypeName();
      }
      
      // The type caption is a localized message in a gray span, followed by a space and the type
      // name or link.
      aLineContent.appendHTML("<span style=\" color: #606060;\">"+DMAMessages.get_DataModel_Tree_Navigation_Type_Label().formatMessage(aBuilder.getLocale())+"</span>");
      aLineContent.appendHTML(" " +typeName);
      aLineContent.appendHTML("</legend>");
    }
    
    // Every child is cast to DntElement. Through addHTMLForInternalElement this method recurses,
    // so nested complex types produce nested fieldsets.
    for(DntNode child:aComplexElement.getChildren())
    {
      addHTMLForElement((DntElement)child,expandAll,aLineContent,aManagerContext,aBuilder);
    }
    
    if (usingComplexNamedType)
    {
      // Closes the fieldset only when one was opened above, so the HTML stays balanced.
      aLineContent.appendHTML("</fieldset>");
    }
  }
  
  /**
   * Sends each nested element to the internal or external HTML writer, depending on where it is
   * defined.
   */
  private void addHTMLForElement(DntElement anElement,boolean expandAll,UIRichComponentAppender aLineContent,ManagerContext aManagerContext, UIBuilder aBuilder)
  {
    if ( anElement.isInternal())
    {
      addHTMLForInternalElement((DntElementInternal)anElement,expandAll,aLineContent,aManagerContext, aBuilder);
      return;
    }
    
    addHTMLForExternalElement((DntElementExternal)anElement,expandAll,aLineContent,aManagerContext, aBuilder);
  }
  
  
  private void addHTMLForInternalElement(DntElementInternal anElement,boolean expandAll,UIRichComponentAppender aLineContent,ManagerContext aManagerContext, UIBuilder aBuilder)
  {
    String cssClass = anElement.getCSS(aBuilder);
    // The label is turned into safe HTML before it is embedded in the preview markup.
    String label = TextUtils.formatToSafeHTML(anElement.getLabel(aBuilder,false));
    
    UIFormLabelSpec.DocumentationPane aDocumentationPane = DMAInternalDocumentationHelper.getDocumentationForField(anElement, aBuilder);
    
    // startHTMLForElement writes the whole line for a leaf and returns false; for a non-leaf it
    // leaves three divs open, which endHTMLForElement must close after the nested content.
    boolean hasChildren = startHTMLForElement(anElement,label, expandAll,  cssClass,  aDocumentationPane, aLineContent, aManagerContext, aBuilder);
    if (!hasChildren)
    {
      return;
    }
    
    // Recurses into the element's own children inside the collapsible content block.
    addHTMLContentForElementUsingNamedType(anElement,  expandAll,  aLineContent,aManagerContext ,  aBuilder);
    endHTMLForElement( aLineContent) ;
  }
  
  /**
   * Display elements with external complex types
   * @param aComplexElement
   * @param expandAll
   * @param aManagerContext
   * @param aBuilder
   * @return A tree information in json format
   */
  private JsonObject getContentForElementUsingExternalType(DntElement aComplexElement,boolean expandAll,ManagerContext aManagerContext,UIBuilder aBuilder)
  {
    // Unlike the internal version, this one checks for children before building any HTML and
    // returns null for an element without children.
    List<DntNode> children = aComplexElement.getChildren();
    
    if (children.isEmpty())
    {
      return null;
    }
    
    UIRichComponentAppender lineContent = new UIRichComponentAppender();
    // The preview HTML is written into a fresh appender that is not shared with the element's own
    // tree line.
    addHTMLContentForElementUsingExternalType(aComplexElement,expandAll,lineContent,aManagerContext,aBuilder);
    
    String classes =UICSSConstants.NAVIGATION.DMA_NAMED_TYPES_PREVIEW+" " + UICSSConstants.WORKSPACE.TREE.TREE_NODE_WITHOUT_ICON;
    JsonObjectBuilder jsonObjectBuilder = Json.createObjectBuilder();
    // The node key of the preview line is the first child's key, just as for internal types.
    jsonObjectBuilder.add("data", new JsonDataBuilder(children.get(0).getNodeKey(), classes, getTreeName()).isLeaf(!children.isEmpty()).withUIRichComponentAppender(lineContent).build());
    
    return jsonObjectBuilder.build();
  }
  
  /**
   * Writes the HTML body for an element whose type is external; it accepts both internal elements
   * typed by an external type and external elements.
   */
  private void addHTMLContentForElementUsingExternalType( DntEntity aComplexElement, boolean expandAll,UIRichComponentAppender lineContent,ManagerContext aManagerContext,UIBuilder aBuilder)
  {
    boolean usingComplexNamedType;
    
    if (aComplexElement.isInternal())
    {
      DmpElement element = (DmpElement)((DntElementInternal)aComplexElement).getElement();
      usingComplexNamedType = element.isUsingComplexNamedType();
    }
    else
    {
      // For external elements, a reference type always counts as named; any other type counts as
      // named only when getTypeName is not null.
      Type type = ((DntElementExternal)aComplexElement).getExternalEntity().getSchemaType();
      
      if (type.isReference())
      {
        usingComplexNamedType = true;
      }
      else
      {
        usingComplexNamedType = type.getTypeName() != null;
      }
    }
    
    
    if (usingComplexNamedType)
    {
      lineContent.appendHTML("<fieldset");
      lineContent.appendHTML(" class=\"").appendHTML(UICSSClasses.LIGHT_COLORED_BACKGROUND).appendHTML("\"");
      lineContent.appendHTML(">");
      lineContent.appendHTML("<legend>");

      String typeName = null;

      
      if ( aComplexElement.isInternal() )
      {
        DmpElement element = (DmpElement)((DntElementInternal)aComplexElement).getElement();
        // For an internal element, the type is cast to DataModelExternalType, since this path
        // handles internal elements typed by an external type.
        DataModelExternalType type = (DataModelExternalType)element.getType();
        
        if (type != null)
        {
          typeName = type.getTypeName();
        }
      }
      else
      {
        DntElementExternal dntElementExternal = (DntElementExternal)aComplexElement;
        DataModelExternalElement externalElement = (DataModelExternalElement)dntElementExternal.getElement();

        DataModelType externalType = externalElement.getType();
        
        if (externalType != null)
        {
          typeName = externalType.getName();
        }
      }
      
      // When no type name can be resolved, the legend shows a localized "unknown" text instead of
      // an empty caption.
      if (typeName == null)
      {
        typeName = CommonMessages.get__general_Unknown().formatMessage(aBuilder.getLocale());
      }
      
      // External types use the "included type" caption message instead of the plain type caption
      // used for internal types.
      lineContent.appendHTML("<span style=\" color: #606060;\">" + DMAMessages.get_DataModel_Tree_Navigation_Type_Included_Label().formatMessage(aBuilder.getLocale()) + "</span>");
      lineContent.appendHTML(" " + typeName);
      lineContent.appendHTML("</legend>");

      
      
    }
    
    // Each child is sent to the internal or external writer, so mixed nesting is handled at every
    // level.
    for(DntNode child:aComplexElement.getChildren())
    {
      addHTMLForElement((DntElement)child,expandAll,lineContent,aManagerContext,aBuilder);
    }
    
    if (usingComplexNamedType)
    {
      lineContent.appendHTML("</fieldset>");
    }
 
 
  }

  
  private void addHTMLForExternalElement(DntElementExternal anExternalElement, boolean expandAll, UIRichComponentAppender aLineContent, ManagerContext aManagerContext, UIBuilder aBuilder)
  {
    // External elements always add the tree-node-with-icon class after their own CSS, separated by
    // a space.
    String cssClass = anExternalElement.getCSS(aBuilder);
    cssClass = cssClass + " ";
    cssClass = cssClass + UICSSCatalog.TREE_NODE_WITH_ICON;
    String label = TextUtils.formatToSafeHTML(anExternalElement.getLabel(aBuilder));
    
    // Documentation for external elements comes from the external documentation helper, not the
    // internal one.
    UIFormLabelSpec.DocumentationPane aDocumentationPane = DMAExternalDocumentationHelper.getDocumentationForField(anExternalElement, aBuilder);
    
    // The same open/close contract as for internal elements applies: content and closing divs are
    // written only when startHTMLForElement returned true.
    boolean hasChildren = startHTMLForElement(anExternalElement, label, expandAll, cssClass, aDocumentationPane, aLineContent, aManagerContext, aBuilder);
    if (!hasChildren)
    {
      return;
    }
    
    addHTMLContentForElementUsingExternalType(anExternalElement,expandAll,aLineContent,aManagerContext,aBuilder);
    endHTMLForElement( aLineContent);
  }

  /**
   * Writes the start of one nested element in a named-type preview. A leaf gets a single closed
   * div and the method returns false. A node with children gets an open container div, an open
   * collapsible block and an open content div, and the method returns true.
   */
  private boolean startHTMLForElement(DntNode aNode, String aLabel, boolean expandAll,  String aCssClass,  UIFormLabelSpec.DocumentationPane aDocumentationPane,  UIRichComponentAppender aLineContent,  ManagerContext aManagerContext,  UIBuilder aBuilder)
  {
    UIFormLabelSpec labelSpec = new UIFormLabelSpec(aDocumentationPane, aLabel);
    
    if (aNode.getChildren().isEmpty())
    {
      // The leaf div combines the caller's CSS with the no-child and preview-node classes.
      aLineContent.appendHTML("<div class=\"").appendHTML(aCssClass).appendHTML(" ebx_NamedTypesPreviewNoChild ebx_NamedTypesPreviewNode\">");
      
      aManagerContext.getUIPolicy().addLabelFromLabelSpec(labelSpec, aBuilder, aLineContent);

      aLineContent.appendHTML("</div>");
   
      // no children to display
      return false;
    }
    
    aLineContent.appendHTML("<div class=\"").appendHTML(UICSSCatalog.FORM.COLLAPSIBLE_BLOCK.COLLAPSIBLE_BLOCK_CONTAINER).appendHTML("\">");
  
    // The block and toggle ids come from the node key. For example, key "k12" gives the block
    // "complex_k12" and the button "complex_k12_ExpandCollapse", which the label's for attribute
    // points to.
    String displayPartId =  "complex_"+aNode.getNodeKey() ;
    String toggleButtonId= displayPartId+ "_ExpandCollapse";
    
    // The switch's two scripts call EBX_CollapsibleBlock.collapse and expand with the block id.
    UIButtonSpecJSActionSwitch expandCollapse = new UIButtonSpecJSActionSwitch(EbxMessages.get__general_Collapse(), EbxMessages.get__general_Expand(), "EBX_CollapsibleBlock.collapse(\"" +  displayPartId + "\")", "EBX_CollapsibleBlock.expand(\"" +  displayPartId + "\")");

    expandCollapse.setId(toggleButtonId);
    expandCollapse.setCssClass(UICSSCatalog.BUTTONS.SMALL_BUTTON_SWITCH_COLLAPSE);
    expandCollapse.setCssClass2(UICSSCatalog.BUTTONS.SMALL_BUTTON_SWITCH_EXPAND);
    expandCollapse.setButtonLayout(UIButtonSpecBridge.ICON_SMALL_ONLY);
    expandCollapse.setRelief(UIButtonSpecBridge.FLAT_NO_BORDER);
    // The toggle is left out of the keyboard tab order.
    expandCollapse.setExcludedFromTabFocus( true );
    
    // The switch's initial state and the collapsed class are both derived from expandAll: true
    // gives initial state false and no collapsed class; false gives initial state true and the
    // collapsed class.
    if (expandAll)
    {
      expandCollapse.setInitialState(false);
    }
    else
    {
      expandCollapse.setInitialState(true);
    }
    
    // The button markup is added through the builder into the shared line appender, just before
    // the block.
    aBuilder.addButtonInRCA(expandCollapse,aLineContent);
    
    aLineContent.appendHTML(" ");
    aLineContent.appendHTML("<div id=\"").appendHTML(displayPartId).appendHTML("\" class=\"").appendHTML(UICSSCatalog.FORM.COLLAPSIBLE_BLOCK.COLLAPSIBLE_BLOCK);
    if (!expandAll)
    { 
      aLineContent.appendHTML(" ").appendHTML(UICSSCatalog.FORM.COLLAPSIBLE_BLOCK.COLLAPSIBLE_BLOCK_COLLAPSED);
    }
    aLineContent.appendHTML("\">");
    aLineContent.appendHTML("<div class=\"").appendHTML(UICSSCatalog.FORM.COLLAPSIBLE_BLOCK.COLLAPSIBLE_BLOCK_TITLE).appendHTML("\">");
    aLineContent.appendHTML("<label for=\"").appendHTML(toggleButtonId).appendHTML("\" class=\"")
    .appendHTML(aCssClass).appendHTML(" ebx_NamedTypesPreviewNode\">");
    
    aManagerContext.getUIPolicy().addLabelFromLabelSpec(labelSpec, aBuilder, aLineContent);
    
    aLineContent.appendHTML("</label>");
    aLineContent.appendHTML("</div>");
    // This content div stays open; the caller appends the nested children into it.
    aLineContent.appendHTML("<div class=\"").appendHTML(UICSSCatalog.FORM.COLLAPSIBLE_BLOCK.COLLAPSIBLE_BLOCK_CONTENT).appendHTML("\">");
    return true;
  }

  /**
   * Closes the content, block and container divs opened by startHTMLForElement; it must run only
   * after that method returned true.
   */
  private void endHTMLForElement(UIRichComponentAppender  aLineContent) {
    aLineContent.appendHTML("</div>");
    aLineContent.appendHTML("</div>");
    aLineContent.appendHTML("</div>");
  }

  
  
  private JsonObject getEntityDataContent(DntEntity anEntity,boolean isLeaf, ManagerContext aManagerContext,DataModelStructureContext aDataModelStructureContext, UIBuilder aBuilder, UIRichComponentAppender aLineContent,AjaxTreeRegisteredLine registeredLine)
  {
    String entityLabel = anEntity.getLabel(aBuilder);
    
    StringBuilder buffer = new StringBuilder();
    
    // The label becomes a link to the entity's record only for editable internal entities, and
    // never while an element is being moved.
    boolean isEditable = (anEntity.isInternal() && ((DntEntityInternal)anEntity).isEditable())&&!aDataModelStructureContext.isMovingElement();
    if (isEditable)
    {
      Adaptation record = ((DntEntityInternal)anEntity).getRecord();
      HesLinkFactory linkFactory = aBuilder.getLinkFactory();
      // The link comes from the builder's link factory for the entity's record.
      String linkOrNull = linkFactory.getLink(record);
      buffer.append("<a href=\"");
      buffer.append(linkOrNull);
      buffer.append("\">");
      buffer.append(entityLabel);
      buffer.append("</a>");
    }
    else
    {
      // External, non-editable or moving cases show the label without a link.
      buffer.append(entityLabel);
    }
    
    
    // Documentation comes from the internal or external helper, matching the entity's origin.
    UIFormLabelSpec.DocumentationPane aDocumentationPane;
    
    if (anEntity.isInternal())
    {
      aDocumentationPane = DMAInternalDocumentationHelper.getDocumentationForField((DntEntityInternal)anEntity,aBuilder);
    }
    else
    {
      aDocumentationPane = DMAExternalDocumentationHelper.getDocumentationForField((DntEntityExternal)anEntity,aBuilder);
    }
    
    // The label spec carries the possibly linked HTML label and its documentation pane, and the UI
    // policy writes both into the line.
    UIFormLabelSpec labelSpec = new UIFormLabelSpec(aDocumentationPane, buffer.toString());
    
    aManagerContext.getUIPolicy().addLabelFromLabelSpec(labelSpec, aBuilder, aLineContent);
    

    // Classes start with a space, then the entity CSS and the with-icon class.
    String classes = " ";
    classes = classes +  anEntity.getCSS(aBuilder);
    classes = classes + " "+UICSSCatalog.TREE_NODE_WITH_ICON;

    // A selected entity also gets the selected class and the session's CSS for icon brightness on
    // selected items.
    if (isNodeSelected(anEntity, aManagerContext))
    {
      classes = classes + " " + UICSSCatalog.SELECTED;
      classes = classes + " " + aManagerContext.getSessionSettings().getErgonomicSettings().getIconsBrightnessSettings().getSelectedItemWithMainBackgroundCSS();
    }
    
    // " expanded" reflects the line's state at the moment this data is built, before
    // getEntityInternal updates it.
    if (registeredLine.isOpen())
    {
      classes = classes +" expanded";
    }
    
    return new JsonDataBuilder(anEntity.getNodeKey(),classes,getTreeName()).isLeaf(isLeaf).withUIRichComponentAppender(aLineContent).build();
  }
  
  /**
   * Add the tree root element to the tree and initial the first access
   * @param aRoot
   * @param expandAll
   * @param aLineContent
   * @param aRegisteredLine
   * @param aDataModelStructureContext
   * @param aManagerContext
   * @param aBuilder
   * @return A tree information in json format
   */
  private JsonObject addRootToTree(DntRoot aRoot, boolean expandAll, UIRichComponentAppender aLineContent, AjaxTreeRegisteredLine aRegisteredLine, DataModelStructureContext aDataModelStructureContext,ManagerContext aManagerContext, UIBuilder aBuilder)
  {
    JsonObjectBuilder rttb = Json.createObjectBuilder();
    // The root's data is built with isLeaf false, so the client always shows it as expandable.
    rttb.add("data",getRootDataContent(aRoot, false, aLineContent,aRegisteredLine ,aManagerContext,aBuilder));

    // The root's children are always built, whatever its open state, and with isLeaf false the
    // children array is always present.
    JsonArray children = getNodeChildren(aRoot, expandAll, false,aRoot.getChildren(), aDataModelStructureContext,aManagerContext,aBuilder);
    if (children != null)
    {
      rttb.add("children", children);
    }
    return rttb.build();
    
  }
  
  private JsonObject getRootDataContent( DntRoot aRoot ,boolean isLeaf,  UIRichComponentAppender aRichComponentAppender , AjaxTreeRegisteredLine aRegisteredLine , ManagerContext aManagerContext, UIBuilder aBuilder)
  {
    String nodeKey = aRoot.getNodeKey();
    // The root label is turned into safe HTML before it is appended.
    aRichComponentAppender.appendHTML(TextUtils.formatToSafeHTML(aRoot.getLabel(aBuilder)));
    String classes = aRoot.getCSS(aBuilder);
    boolean isOpen = aRegisteredLine.isOpen();
    if ( isOpen)
    {
      classes = classes +" expanded";
    }
    return new JsonDataBuilder(nodeKey,classes,getTreeName()).isLeaf(isLeaf).withUIRichComponentAppender(aRichComponentAppender).build();
  }
  
  /**
   * Add the TNode Information like a table a group etc...
   * @param aNode
   * @param expandAll
   * @param aLineContent
   * @param aRegisteredLine
   * @param aDataModelStructureContext
   * @param aManagerContext
   * @param aBuilder
   * @return A tree information in json format
   */
  private JsonObject getTNode(DntTNode aNode, boolean expandAll, UIRichComponentAppender  aLineContent,AjaxTreeRegisteredLine  aRegisteredLine, DataModelStructureContext aDataModelStructureContext, ManagerContext aManagerContext, UIBuilder aBuilder )
  {
    // A DntTNode without a schema node, or one that UINodeDisplayUtils says should not be
    // displayed, yields null and is dropped by the caller.
    TNode node = aNode.getNode();
    
    if (node == null)
    {
      return null;
    }
    
    if ( !UINodeDisplayUtils.isDisplayingTNode(node,true, aManagerContext ) )
    {  
      return null; 
    }

    CfNodeHolder selectedNode = aManagerContext.getSelectedNodeOrNull();

    HesSessionSelection currentSessionSelection = aManagerContext.getHesSessionSelection();

    boolean isCurrentNode = false;

    // A table node is current only on an exact path match. Any other node is current when its path
    // starts with the selected node's path, so with /a selected, both /a and /a/b are current.
    if (selectedNode != null)
    {
      if ( node.isTableNode() )
      {
        isCurrentNode = selectedNode.getPathInAdaptation().equals(node.getPathInAdaptation());
      }
      else
      {
        isCurrentNode = node.getPathInAdaptation().startsWith(selectedNode.getPathInAdaptation());
      }
    }

    // The node's own highlight is suppressed while a record is selected or being created, because
    // the record line shown under it then carries the selection.
    boolean isSelected = isCurrentNode && !currentSessionSelection.isRecordSelectedOrCreatingNew();

    // Record creation and editing are matched against this node by comparing its path with the
    // session selection's node path.
    boolean isCreatingRecord = currentSessionSelection.isCreatingRecord() && node.getPathInAdaptation().equals(currentSessionSelection.getNodePath());
    boolean isEditingRecord = currentSessionSelection.isRecordSelected() && node.getPathInAdaptation().equals(currentSessionSelection.getNodePath());

    boolean isLeaf = true;
    List<DntNode> children = aNode.getChildren();
    if ( !children.isEmpty() )
    {
      isLeaf = false;
    }
    // A table in which a record is created or edited becomes non-leaf so that the record line can
    // be shown under it.
    if ( isCreatingRecord || isEditingRecord)
    {
      isLeaf = false;
    }

    JsonObjectBuilder jsonObjectBuilder = Json.createObjectBuilder();

    jsonObjectBuilder.add("data",getTNodeDataContent(aNode, isSelected,isLeaf,aLineContent,aDataModelStructureContext,aManagerContext,aBuilder));

    // While a record is created, the only child is the "new" line, and the TNode's own children
    // are not rendered.
    if ( isCreatingRecord)
    {
      JsonArray jsonChildren= getNewRecordInTree(aManagerContext,aBuilder);
      if (jsonChildren != null)
      {
        jsonObjectBuilder.add("children", jsonChildren);
      }

      return jsonObjectBuilder.build();
    }

    // While a record is edited, the only child is the selected record's line.
    if ( isEditingRecord)
    {
       JsonArray jsonChildren = getSelectedRecordInTree(aManagerContext,aBuilder);
      
       if (jsonChildren != null)
       {
         jsonObjectBuilder.add("children", jsonChildren);
       }

       return jsonObjectBuilder.build();
    }

    // Otherwise the children are rendered without checking the registered line's open state;
    // isLeaf alone decides whether the children array is sent.
    JsonArray jsonChildren = getNodeChildren(aNode, expandAll, isLeaf, children,aDataModelStructureContext,aManagerContext,aBuilder);

    if (jsonChildren!= null)
    {
      jsonObjectBuilder.add("children", jsonChildren);
    }

    return jsonObjectBuilder.build();
      
  }
 
  /**
   * Return the node content for a DntTNode
   * key node
   * css layout
   * @param aNode
   * @param isSelected
   * @param isLeaf
   * @param aLineContent
   * @param aStructureContext
   * @param aManagerContext
   * @param aBuilder
   * @return
   */
  private JsonObject getTNodeDataContent(DntTNode aNode , boolean isSelected, boolean isLeaf ,UIRichComponentAppender aLineContent,DataModelStructureContext aStructureContext , ManagerContext aManagerContext, UIBuilder aBuilder)
  {
    TNode node = aNode.getNode();
    // The label is written into the line before the classes are computed.
    addTNodeLabel(node, aLineContent,aStructureContext, aManagerContext, aBuilder);
    
    String classes = "";

    classes = classes  + aNode.getCSS(aBuilder);

    if (isSelected)
    {
      // Selected nodes get the selected class and the brightness CSS, each followed by a space.
      classes = classes  + UICSSCatalog.SELECTED +" ";
      classes = classes  + aManagerContext.getSessionSettings().getErgonomicSettings().getIconsBrightnessSettings().getSelectedItemWithMainBackgroundCSS()+" ";
    }

    return new JsonDataBuilder(aNode.getNodeKey(),classes,getTreeName()).isLeaf(isLeaf).withUIRichComponentAppender(aLineContent).build();
  }
  
  private void addTNodeLabel(TNode aTNode, UIRichComponentAppender aLineContent ,DataModelStructureContext aStructureContext, ManagerContext aManagerContext, UIBuilder aBuilder)
  {
    // The node holder comes from the current content holder at the node's path and gives the
    // absolute path that UILabel renders.
    CfNodeHolder nodeHolder = aManagerContext.getContentHolder().getNodeHolder(aTNode.getPathInAdaptation());
    HesSessionSelection currentSessionSelection = aManagerContext.getHesSessionSelection();
    HesLinkFactory linkFactory = aBuilder.getLinkFactory();
    
    String linkOrNull = null;
    
    // While an element is being moved, no navigation link is built and the label is plain.
    if (!aStructureContext.isMovingElement())
    {
      // The link targets this node's path in the functional category, dataspace, dataset and
      // content type of the current session selection.
      linkOrNull = linkFactory.getLink(currentSessionSelection.getFunctionalCategory(),
        currentSessionSelection.getDataSpaceKey(),
        currentSessionSelection.getDataSetReference(),
        currentSessionSelection.getDataSetContentType(),
        aTNode.getPathInAdaptation().format());
    }
    
    UILabel label = new UILabel(nodeHolder.getAbsolutePathToActualValue(), aBuilder.getValidationContext(), true, linkOrNull);
    label.setMandatoryIndicatorDisplayed(Boolean.FALSE);
    label.setAdvancedBlockInInfoPanelEnabled(false); // The navigation tree label has no advanced block
    // The label hides the mandatory indicator and enables Ajax on its info panel before it writes
    // itself into the appender.
    label.enableAjaxOnInfoPanel();

    label.doResponse(aBuilder, aLineContent);
  }

  
  /**
   * Show under a table node the new record item
   * @param aManagerContext
   * @param aBuilder
   */
  private JsonArray getNewRecordInTree( ManagerContext aManagerContext, UIBuilder aBuilder)
  {
    // Without a table context or a content holder, null is returned and the table line gets no
    // children key.
    TableManagerContext tableManagerContext = aManagerContext.getTableManagerContext();
    if (tableManagerContext == null)
    {
      return null;
    }
    
    CfContentHolder selectedRecordContentHolder = tableManagerContext.getContentHolder();
    
    if (selectedRecordContentHolder == null)
    {
      return null;
    }
    
    JsonArrayBuilder jsonArrayBuilder = Json.createArrayBuilder();
    JsonObjectBuilder jsonObjectBuilder = Json.createObjectBuilder();
    
    CfNodeHolder selectedNode = tableManagerContext.getSelectedRecordNodeHolder();
    // The "new" line counts as selected when no inner record node is selected or when the selected
    // node is the record root, and a selected line is also sent as a leaf.
    boolean isSelected = (selectedNode == null) || selectedNode.isRootInAdaptation();
    String classes = getClassesForRecord(aManagerContext, isSelected);
    
    // A fresh unique id from the builder is used as the key on every render, so this line has no
    // stable node key or registered state.
    jsonObjectBuilder.add("data", new JsonDataBuilder(aBuilder.getNewUniqueId(), classes, getTreeName()).isLeaf(isSelected).withHTML(aBuilder.getMessageLocalized(UiMessages.get_UITableEditor_Value_Occurrence_New())).build());
    
    jsonArrayBuilder.add(jsonObjectBuilder);
    
    return jsonArrayBuilder.build();
  }
  
  /**
   * Show under a table node the selected record item
   * @param aManagerContext
   * @param aBuilder
   */
  private JsonArray getSelectedRecordInTree( ManagerContext aManagerContext, UIBuilder aBuilder)
  {
    // Each missing prerequisite (selection, record, table context, content holder) makes the
    // method return null, so the table line gets no children.
    HesSessionSelection selection = aManagerContext.getHesSessionSelection();
    
    if (selection == null)
    {
      return null;
    }
    
    Adaptation currentRecord = selection.getSelectedRecord();
    if (currentRecord == null)
    {
      return null;
    }
    
    TableManagerContext tableManagerContext = aManagerContext.getTableManagerContext();
    if (tableManagerContext == null)
    {
      return null;
    }
    
    CfContentHolder selectedRecordContentHolder = tableManagerContext.getContentHolder();
    
    if (selectedRecordContentHolder == null)
    {
      return null;
    }
    
    CfNodeHolder selectedNode = tableManagerContext.getSelectedRecordNodeHolder();
    // The same selected and leaf rule as for the "new" line applies.
    boolean isSelected = (selectedNode == null) || selectedNode.isRootInAdaptation();
    String classes = getClassesForRecord(aManagerContext, isSelected);
    
    JsonArrayBuilder jsonArrayBuilder = Json.createArrayBuilder();
    JsonObjectBuilder jsonObjectBuilder = Json.createObjectBuilder();
    
    // The record line shows the record's label or name in the user's locale, made safe for HTML.
    jsonObjectBuilder.add("data", new JsonDataBuilder(aBuilder.getNewUniqueId(), classes, getTreeName()).isLeaf(isSelected).withHTML(TextUtils.formatToSafeHTML(currentRecord.getLabelOrName(aBuilder.getLocale()))).build());
    
    jsonArrayBuilder.add(jsonObjectBuilder);
    
    return jsonArrayBuilder.build();
  }

  /**
   * Returns the css class used for a record item
   * @param aManagerContext
   * @param isSelected
   */
  private String getClassesForRecord(ManagerContext aManagerContext, boolean isSelected)
  {
    // Record lines always carry the record class; the selected class and the brightness CSS are
    // added only when isSelected is true.
    String classes = UICSSCatalog.MODEL.RECORD;
    if(isSelected)
    {
      classes = classes + " " + UICSSCatalog.SELECTED;
      classes = classes + " " + aManagerContext.getSessionSettings().getErgonomicSettings().getIconsBrightnessSettings().getSelectedItemWithMainBackgroundCSS();
    }
    return classes;
  }

  
  /**
   * An Extension node 
   */
  private JsonObject getExtension(DntExtension anExtension, boolean expandAll, ManagerContext aManagerContext, DataModelStructureContext aDataModelStructureContext, UIBuilder aBuilder, UIRichComponentAppender  aLineContent, AjaxTreeRegisteredLine registeredLine)
  {
    boolean isSelected = isNodeSelected(anExtension, aManagerContext);
    
    boolean isLeaf = true;
    // A null child list is treated like an empty one, so the extension is then a leaf.
    List<DntNode> children =  anExtension.getChildren();
    if (children != null && !children.isEmpty())
    {
      isLeaf = false;
    }
    
    // Extensions open only through their registered line or expandAll; selection does not open
    // them.
    boolean isOpen = registeredLine.isOpen()|| expandAll;
   
    JsonObjectBuilder jsonObjectBuilder = Json.createObjectBuilder();
  
    // Add label and documentation of the tree node
    addExtensionLabel(anExtension,aManagerContext,aDataModelStructureContext,aBuilder, aLineContent);

    String classes = "";
    classes = classes  + anExtension.getCSS(aBuilder);
    if (isSelected)
    {
      // Unlike other selected nodes, an extension adds only the selected class, without the
      // brightness CSS.
      classes = classes  + UICSSCatalog.SELECTED +" ";
    }
    // isLeaf is not set on this data, so the builder's default applies.
    jsonObjectBuilder.add("data", new JsonDataBuilder(anExtension.getNodeKey(), classes, getTreeName()).withUIRichComponentAppender(aLineContent).build());
    
    // The state is stored so that the line keeps it on later renders.
    registeredLine.setIsOpen(isOpen);
    
    if (isOpen)
    {
      JsonArray jsonChildren = getNodeChildren(anExtension, expandAll, isLeaf, children, aDataModelStructureContext, aManagerContext, aBuilder);
      if (jsonChildren != null)
      {
        jsonObjectBuilder.add("children", jsonChildren);
      }
    }
    
    return jsonObjectBuilder.build();
  }
  
  private void addExtensionLabel(DntExtension anExtension, ManagerContext aManagerContext, DataModelStructureContext aStructureContext, UIBuilder aBuilder, UIRichComponentAppender aLineContent)
  {
    // Builds the extension label with a documentation pane. When no move is in progress, it also
    // flags severe errors in the extension's configuration dataset and adds development details.
    DmeExtensionHolder extension = anExtension.getExtension();
    String label = anExtension.getLabel(aBuilder);
    StringBuilder buffer = new StringBuilder();

    UIFormLabelSpec.DocumentationPane docPane = new UIFormLabelSpec.DocumentationPane(label);
    docPane.setDescription(extension.getDescription());
    if (!aStructureContext.isMovingElement())
    {
      Adaptation configurationDataset = extension.getDataset();

      // A missing configuration dataset counts as having no severe error.
      boolean hasSevereError = configurationDataset != null && configurationDataset.hasSevereError();

      if(hasSevereError)
      {
        // Only administrators get the label wrapped in a link that opens validation of the
        // extension through the LAUNCH_SERVICE_ON_EXTENSION service.
        boolean isAdmin = aManagerContext.isUserAdministrator();
        if(isAdmin && configurationDataset != null)
        {
          DmpModel dataModel = aStructureContext.getDataModel();
          Adaptation adaptation = dataModel.getAdaptation();

          DstDataset modelInstance = AdaptationBridge.getDataset(adaptation);
          UsdDataModelService redirectionService = (UsdDataModelService)modelInstance.getSchema().getServiceRegistry().findService(DMAServiceKeys.LAUNCH_SERVICE_ON_EXTENSION);
          // The URL is the base service-selection URL plus three query parameters: the extension
          // dataset's name, the extension label, and the validation service key.
          String url = ServiceURLHelper.getURLForServiceSelection( adaptation, null,  redirectionService.getServiceKey(), aBuilder ) 
              + "&" + DMAParameterNames.DATAMODEL_EXTENSION_ID.getName() + "=" + configurationDataset.getAdaptationName().getStringName()
              + "&" + DMAParameterNames.DATAMODEL_EXTENSION_NAME.getName() + "=" + anExtension.getLabel( aBuilder )
              + "&" + UIHttpConstants.PNAME_SERVICE + "=" + ServiceKey.VALIDATION.format();

          buffer.append("<a href=\"");
          buffer.append(url);
          buffer.append("\">");
        }

        buffer.append(label);
        // Every user sees the "(!)" marker in the error class, and the documentation pane carries
        // the severe-error validation message.
        buffer.append("&nbsp;<span class=\"" + UICSSCatalog.ERROR + "\">(!)</span>");

        if(isAdmin && configurationDataset != null)
        {
          buffer.append("</a>");
        }

        docPane.setValidationMessage(DMAErrorMessages.get_Dma_DataModelExtension_SevereError());
      }
      else
      {
        buffer.append(label);
      }

      // In the internal development environment, the pane also shows the configuration dataset's
      // reference and schema location.
      if (configurationDataset != null && VM.dev.isInternalDevelopmentEnvironment())
      {
        docPane.addBlock(CoreSchemasMessages.get_HeaderSchemaDefinition_Reference_Label(), configurationDataset.getAdaptationName().getStringName());
        docPane.addBlock(CoreSchemasMessages.get_HeaderSchemaDefinition_Schema_Label(), configurationDataset.getSchemaLocation().toStringInfo(aBuilder.getLocale()));
      }
    }
    else
    {
      // While moving, the label is plain and the configuration dataset is not checked.
      buffer.append(label);
    }

    UIFormLabelSpec labelSpec = new UIFormLabelSpec(docPane, buffer.toString());

    aManagerContext.getUIPolicy().addLabelFromLabelSpec(labelSpec, aBuilder, aLineContent);
  }
  
  /**
   * Build the link label that open the Host component that will load the current dataset in a popup
   *  <a ..href onclick=>Datset_Name</a>
   * @param aDatasetExtension The current Adaptation extension
   * @param aDataModel Data model and structure
   * @param aBuilder Current user
   * @return
   */
  private StringBuilder getLinkToExtensionDataset(Adaptation aDatasetExtension,DmpModel aDataModel,UIBuilder aBuilder)
  {
    // Builds a link that opens the extension dataset in a large hosted popup. A dataset hidden
    // from the session's permissions yields an empty builder.
    StringBuilder content = new StringBuilder();
    AbstractManagerContext managerContext = aBuilder.getManagerContext();
    SessionPermissions permissions = managerContext.getSession().getPermissions();
    //Adaptation must be visible to the user
    if (permissions.getAdaptationAccessPermission(aDatasetExtension).isHidden())
    {
      return content;
    }
    
    // Build the URL and parameters
    UIHttpManagerComponent httpManagerComponent = UIHttpManagerComponentBridge.createWebComponentForSubSession( aBuilder );
    
    // The sub-session component is tied to the data model's tree reference as its extension
    // container.
    UIHttpManagerComponentBridge.setDataModelExtensionContainer(aDataModel.getAdaptation().getTreeReference(), httpManagerComponent);
    
    List<String> featuresToHide = new ArrayList<String>();
    
    // The component hides the dataset title, selects the extension dataset, uses a cross close
    // button, redirects to a unique modal-close URI and is scoped to the dataset.
    featuresToHide.add(UIHttpManagerComponent.DataSetFeatures.TITLE);
    httpManagerComponent.hideDataSetFeatures(featuresToHide);
    httpManagerComponent.selectInstanceOrOccurrence(aDatasetExtension);
    httpManagerComponent.setCloseButtonSpec(UIHttpManagerComponent.CloseButtonSpec.CROSS);
    httpManagerComponent.setRedirectionURI(UICSSCatalog.getUniqueModalClose(aBuilder));
    httpManagerComponent.setScope(UIHttpManagerComponent.Scope.DATASET);
    String url = httpManagerComponent.getURIWithParameters();
    // Double quotes in the popup script are replaced by HTML quotes because the script is placed
    // inside a double-quoted onclick attribute.
    String onclick = TextUtils.replaceDoubleQuoteByHtmlQuote(UIInternalPopupFactory.getLargeSizeHostedClose(url));
    
    //Produce the HTML wrapper <a ...></a>
    content.append("<a");
    content.append(" href=\"#\"");
    content.append(" onclick=\"").append(onclick).append("\"");
    content.append(">");
    // The dataset label is escaped for inner HTML before it is placed inside the link.
    content.append(ValueToHTMLEscaping.INNER_HTML.escape(aDatasetExtension.getLabelOrName(aBuilder.getLocale())));
    content.append("</a>");
    
    return content;
    
  }

  /**
   * An Extension Node is child of an Extension and produce a child node under the Extension
   * Example
   *    <HOME>
   *      <Entity> Entity
   *         field "name"
   *         <Extension> -> Extension
   *           <ExtensionNode> -> TNode
   *             <ExtensionNode..> -> Child TNode if exists
   * @param expandAll
   */
  private JsonObject getExtensionNode(DntExtensionNode anExtension, boolean expandAll, ManagerContext aManagerContext, DataModelStructureContext aDataModelStructureContext, UIBuilder aBuilder, UIRichComponentAppender aLineContent, AjaxTreeRegisteredLine aRegisteredLine)
  {
    TNode node = anExtension.getNode();
    
    boolean isSelected = isNodeSelected(anExtension, aManagerContext);
    
    boolean isLeaf = true;
   
    // Only the filtered children count, so a node whose children are all simple terminal fields is
    // a leaf.
    List<DntExtensionNode> dntNodechildren = getExtensionTNodeChildrenExceptTerminalsAndNotDisplaying(anExtension);
    
    // A terminal-value node is always a leaf, even when it has displayable children.
    if (!node.isTerminalValue() && dntNodechildren.size() > 0)
    {
      isLeaf = false;
    }
    
    // Leaves never open; for other nodes, a registered open line or expandAll opens them.
    boolean isOpen = ((aRegisteredLine.isOpen()|| expandAll) && !isLeaf);
    
    // The label, which may carry an edit link, is written before the data JSON is built.
    addExtensionNodeLabel(anExtension, aDataModelStructureContext,aBuilder,aLineContent);

    String classes = "";
    classes = classes  + anExtension.getCSS(aBuilder);
    
    if (isSelected)
    {
      classes = classes  + UICSSCatalog.SELECTED +" ";
      // Selected extension nodes get the selected class and the brightness CSS, each followed by a
      // space.
      classes = classes  + aManagerContext.getSessionSettings().getErgonomicSettings().getIconsBrightnessSettings().getSelectedItemWithMainBackgroundCSS() + " ";
    }
    
    JsonObjectBuilder jsonObjectBuilder = Json.createObjectBuilder();

    jsonObjectBuilder.add("data", new JsonDataBuilder(anExtension.getNodeKey(), classes, getTreeName()).isLeaf(isLeaf).withUIRichComponentAppender(aLineContent).build());
   
    //Scheduled to open
    aRegisteredLine.setIsOpen(isOpen);
    
    //Build children
    if (isOpen)
    {
      // Children are rendered directly from the filtered list, and the children array is added
      // even when none of them produced JSON.
      JsonArrayBuilder childrenBuilder  = Json.createArrayBuilder();
      for(DntNode child:dntNodechildren)
      {
        JsonObject jsonChild = addTreeNode(child,expandAll,aDataModelStructureContext,aManagerContext,aBuilder);
        if (jsonChild != null)
        {
          childrenBuilder.add(jsonChild);
        }
      }
      jsonObjectBuilder.add("children", childrenBuilder);
    }

    return jsonObjectBuilder.build();
  }

  /**
   * Casts every child to DntExtensionNode. It keeps nodes with a non-null TNode that is either not
   * a terminal value or a table node, so a group is kept, a simple string field is dropped, and a
   * table is kept either way.
   */
  private List<DntExtensionNode> getExtensionTNodeChildrenExceptTerminalsAndNotDisplaying(DntExtensionNode anExtensionNode)
  {
    List<DntNode>  children =  anExtensionNode.getChildren();
    List<DntExtensionNode> childrenToDisplay = new ArrayList<DntExtensionNode>();
    for(DntNode dntChild : children)
    {
      DntExtensionNode dntChildExtensionNode = (DntExtensionNode)dntChild;
      TNode tnode = dntChildExtensionNode.getNode();
      if (tnode != null &&(!tnode.isTerminalValue()||tnode.isTableNode()))
      {
        childrenToDisplay.add(dntChildExtensionNode);
      }
    }
    return childrenToDisplay;
  }
  
  
 
  
  private void addExtensionNodeLabel(DntExtensionNode anExtension, DataModelStructureContext aStructureContext, UIBuilder aBuilder, UIRichComponentAppender aLineContent)
  {
    Adaptation extensionDataset = anExtension.getExtension().getDataset();
    TNode tnode = anExtension.getNode();
    
    // The label comes from the TNode in the user's locale, and the node's description is added
    // only when one exists.
    String label = tnode.getLabel(aBuilder.getLocale());

    UIFormLabelSpec.DocumentationPane documentationPane = new UIFormLabelSpec.DocumentationPane(label);
  
    UserMessage description = tnode.getDescription();
  
    if(description != null)
    {
      documentationPane.setDescription(description);
    }

    // Internal development information about the TNode is added to the documentation pane.
    UIDocumentationPaneUtils.addInternalDevelopmentInformation(tnode, documentationPane);

    UIFormLabelSpec labelSpec = new UIFormLabelSpec(documentationPane, label);
  
    // A value that is not optional shows the mandatory indicator on its label.
    if(!tnode.isOptionalValue())
    {
      labelSpec.setMandatoryIndicator();
    }
    
    // While moving, the label is shown without an edit link.
    if (aStructureContext.isMovingElement())
    {
      aBuilder.getManagerContext().getUIPolicy().addLabelFromLabelSpec(labelSpec, aBuilder, aLineContent);
    }
    else
    {
      Adaptation datamodel = aStructureContext.getDataModel().getAdaptation();
      String extensionLabel = anExtension.getContainerExtension().getLabel(aBuilder);
      // The edit link targets the EDIT_EXTENSION service with three parameters: the extension
      // dataset's name, the containing extension's label, and the node's schema path.
      String url = ServiceURLHelper.getURLForServiceSelection( datamodel, null,  DMAServiceKeys.EDIT_EXTENSION, aBuilder ) 
          + "&" + DMAParameterNames.DATAMODEL_EXTENSION_ID.getName() + "=" + extensionDataset.getAdaptationName().getStringName()
          + "&" + DMAParameterNames.DATAMODEL_EXTENSION_NAME.getName() + "=" + extensionLabel
          + "&" + DMAParameterNames.DATAMODEL_EXTENSION_NODE_PATH.getName() + "=" + tnode.getPathInSchema().format();


      aLineContent.appendHTML("<a href=\"");
      aLineContent.appendHTML(url);
      aLineContent.appendHTML("\">");
  
      aBuilder.getManagerContext().getUIPolicy().addLabelFromLabelSpec(labelSpec, aBuilder, aLineContent);
  
      aLineContent.appendHTML("</a>");
    }
  }

  // ==============
  // True fork of a folder node
  // ==============
  //

  private JsonArray getNodeChildren(DntNode aNode, boolean expandAll, boolean isLeaf, List<DntNode> children, DataModelStructureContext aDataModelStructureContext, ManagerContext aManagerContext, UIBuilder aBuilder)
  {
    // Only leaves get null; any other node gets an array, possibly empty, with null children
    // dropped. Each child goes back through addTreeNode, so recursion stops at nodes whose
    // builders decide not to open.
    if ( isLeaf )
    {
      return null;
    }

    JsonArrayBuilder childrenBuilder  = Json.createArrayBuilder();
    for(DntNode child:children)
    {
      JsonObject jsonChild = addTreeNode(child,expandAll,aDataModelStructureContext,aManagerContext,aBuilder);
      if (jsonChild != null)
      {
        childrenBuilder.add(jsonChild);
      }
    }
    return childrenBuilder.build();
  }
  
  /**
   * Return true if the current Tree node is selected by the user. 
   * @param aNode a tree smartTable of the current navigation tree
   * @param aManagerContext The current context with the user selections 
   * @return a boolean 
   */
  private boolean isNodeSelected( DntNode aNode,   ManagerContext aManagerContext )
  {
    
    // Decides selection through ordered rules, and the first rule that applies gives the answer.
    // Without a session selection, or for external nodes, nothing is selected.
    HesSessionSelection selection = aManagerContext.getHesSessionSelection();
    
    if (selection == null)
    {
      return false;
    }
    
    if ( aNode.isExternal())
    {
      return false;
    }
    
    ServiceKey selectedService = selection.getSelectedService();
    
    // While the ENABLE_EXTENSION service is selected, only the extensions section counts as
    // selected.
    if ( DMAServiceKeys.ENABLE_EXTENSION.equals( selectedService ) )
    {
      return( aNode instanceof DntExtensions);
    }
    
    // An extension is selected only when the current service instance is an edit-content-type or
    // launch-service extension service whose extension adaptation name equals the name of the
    // extension's dataset.
    if (aNode instanceof DntExtension)
    {
       UserServiceInstance selectedServiceInstance = selection.getSelectedServiceInstance();
       
       if (selectedServiceInstance == null)
       {
         return false;
       }
       
       UserService<?> userService = UserServiceInstanceBridge.getUserService(selectedServiceInstance );
      
       if (userService == null)
       {
         return false;
       }
       
       if ( (userService instanceof EditExtensionContentTypeUserService ) || (userService instanceof LaunchServiceOnExtensionUserService))
       {
         AbstractExtensionUserService service = ( AbstractExtensionUserService )userService;
         
         AdaptationReference extensionName = service.getExtensionAdaptationName();
         
         if ( extensionName == null)
         {
           return false;
         }
         
         AdaptationName adaptationName = ((DntExtension)aNode).getExtension().getDataset().getAdaptationName();
         
         return  extensionName.equals(adaptationName);
       }
       
       return false;
     }
    
    
    
    
     // With EDIT_EXTENSION selected, an extension node is selected only when both the extension
     // dataset name and the edited schema node match this node.
     if ((DMAServiceKeys.EDIT_EXTENSION).equals(selectedService) && (aNode instanceof DntExtensionNode))
     {
       
       UserService<?> userService = UserServiceInstanceBridge.getUserService(selection.getSelectedServiceInstance());
      
       if (userService ==  null)
       {
         return false;
       }
       
       if (! (userService instanceof EditExtensionUserService ))
       {
         return false;
       }
       
       
       EditExtensionUserService extensionService = (EditExtensionUserService)userService;
       
       AdaptationReference extensionName = extensionService.getExtensionAdaptationName();
       
       if (extensionName == null)
       {
         return false;
       }
       
       SchemaNode extensionNode = extensionService.getExtensionNode();
       
       if (extensionNode == null)
       {
         return false;
       }
       
       DntExtensionNode dntExtensionNode =(DntExtensionNode)aNode;
       
       AdaptationName adaptationName = dntExtensionNode.getExtension().getDataset().getAdaptationName();
       
       if ( ! extensionName.equals(adaptationName))
       {
         return false;
       }
    
       return (extensionNode.equals(dntExtensionNode.getNode()));
     }

    
    // Sections and non-editable internal entities are never selected.
    if ( aNode.isNavigationTreeSection())
    {
      return false;
    }
    
    if ( aNode.isEntity() && ((DntEntity)aNode).isInternal() && !((DntEntityInternal)aNode).isEditable())
    {
      return false;
    }

    Adaptation currentRecord = selection.getSelectedRecord(); 
    
    if ( currentRecord != null)
    {
      // With a record selected, a TNode counts as selected when it is the record's table node; if
      // it is not, the node-path rule below still applies.
      if (aNode.isTNode())
      {
        if (((DntTNode)aNode).getNode().equals(currentRecord.getContainerTable().getTableNode()))
        {
          return true;
        }
      }
      else if ( aNode.isEntity())
      {
       // External nodes already returned false above, so an entity here is internal and is
       // selected only when its record is the selected record.
       return currentRecord.equals(((DntEntityInternal)aNode).getRecord());
      }
    }
    
    Path nodePath = selection.getNodePath();
    
    if ( nodePath == null )
    {
      return false;
    }
    
    if ( aNode.isTNode() ) 
    {
      // A TNode is selected when its schema path starts with the selected node path, so every node
      // at or below that path matches.
      return ((DntTNode)aNode).getNode().getPathInSchema().startsWith(nodePath);
    }

    

    // The last case is record creation at the meta-model root node reference. The parent entity of
    // the new entity is then highlighted, unless it is an element typed by a complex named type.
    if ( !ServiceKey.CREATE.equals( selectedService ) )
    {
      return false;
    }
    if ( !MetaModel_All._Root_NodeRef.getPathInSchema().equals( nodePath ) )
    {
      return false;
    }
    DmpEntity parentEntity = aManagerContext.getDataModelContext().getDataModelStructureContext().getParentEntity();
    if ( parentEntity == null )
    {
      return false;
    }
    
    if ( ! aNode.isEntity() )
    {
      return false;
    }
    
    DntEntity currentNodeEntity = (DntEntity)aNode;
    
     
    if (!currentNodeEntity.isInternal())
    {
      return false;
    }
    
    DntEntityInternal currentInternalEntity = (DntEntityInternal)aNode;
    DmpEntity currentEntity = currentInternalEntity.getEntity();
    
    if ( currentEntity.isElement())
    {
      DmpElement currentElement = currentEntity.toElement();
      if ( currentElement.isUsingComplexNamedType() )
      { 
        return false;
      }
      
    }
    
    // The comparison is between records, so it matches whichever tree node represents the parent
    // entity's record.
    return parentEntity.getRecord().equals(currentEntity.getRecord());
    
    
  }
  
  /**
   * Retun true if a child of the current tree fork need to be unfold and contains at least one leaf to select
   * @param anEntity
   * @param aManagerContext
   * @return
   */
  private boolean hasChildEntitySelected( DntNode anEntity,  ManagerContext aManagerContext )
  {
      // Searches all descendants depth-first, not only entities, and stops at the first selected
      // one. The cost grows with the size of the subtree, and sections, categories and internal
      // entities run it on every render.
      for ( DntNode child : anEntity.getChildren())
      {
          if ( isNodeSelected(child, aManagerContext) )
          {
              return true;
          }
          if ( hasChildEntitySelected(child, aManagerContext))
          {
              return true;
          }
      }
      return false;
  }

  /**
   * Return true if we need to open this fork of the navigation tree
   * @param aManagerContext Current Service user and context
   * @return true if the data structure need to be unfolded
   */
  private boolean expandDataStructureFirstLevel( ManagerContext aManagerContext)
  {
    // Answers whether default first-level expansion applies. With no session selection at all the
    // answer is true; it is false when an extension user service, a record or a node path is
    // selected.
    HesSessionSelection selection = aManagerContext.getHesSessionSelection();
    
    if (selection == null)
    {
      return true;
    }

    ServiceKey selectedService = selection.getSelectedService();

    if(selectedService != null)
    {
      UserServiceInstance selectedServiceInstance = selection.getSelectedServiceInstance();

      if (selectedServiceInstance != null)
      {
        UserService<?> userService = UserServiceInstanceBridge.getUserService(selectedServiceInstance);
        // A selected service instance of any extension user service prevents automatic expansion,
        // so the tree stays focused on the extension.
        if (userService instanceof AbstractExtensionUserService)
        {
          //Do not expand automatically the extension selection
          return false;
        }
      }
    }
    
    Adaptation currentRecord = selection.getSelectedRecord();
    if (currentRecord != null)
    {
      return false;
    }
    
    Path nodePath = selection.getNodePath();
    
    if ( nodePath != null)
    {
      return false;
    }
    
    // With a selection that holds no record, no node path and no extension service, the data
    // structure still expands.
    return true;
  }
  
  
  /**
   * Add to the tree a node smartTable of selected tree line that provide information , actions and tools bar for the current selected node
   * @param aNode Current Tree node smartTable
   * @param aNodeIndex Node index/Key
   * @param aRichComponentAppender UI component appender
   * @param aDataModelStructureContext Current Context
   * @param aManagerContext Manager
   * @param aBuilder Current Client
   */
  private void displayServicesButton(DntNode aNode, String aNodeIndex, UIRichComponentAppender aRichComponentAppender, DataModelStructureContext aDataModelStructureContext, ManagerContext aManagerContext, UIBuilder aBuilder)
  {
      // No services menu is shown while moving, or for the root, configuration nodes, extension
      // nodes, non-empty data structures, TNodes, or external and non-editable entities.
      if (aDataModelStructureContext.isMovingElement())
      {
        return;
      }

      if ( aNode.isRoot())
      {
          return;
      }
      
      if ( DntConfiguration.class.isInstance(aNode))
      {
          return;
      }
      
      if ( aNode.isExtensionNode())
      {
          return;
      }

      if ( DntDataStructure.class.isInstance(aNode) && !aNode.getChildren().isEmpty() )
      {
          return;
      }
      
      if ( aNode.isTNode())
      {
          return;
      }
      
      if ( aNode.isEntity())
      {
          if ( !(((DntEntity)aNode).isInternal()))
          {
              return;
          }
          if ( !(((DntEntityInternal)aNode).isEditable()))
          {
              return;
          }
      }
      
      // Extensions get their services menu rendered inline as a toolbar button; every other
      // remaining node gets the shared tree service menu.
      if ( aNode.isExtension())
      {
          DntExtension extension = (DntExtension)aNode;
          String id = aNodeIndex+"_ServicesMenu";
          
          UIButtonSpecMenu  menuButton = UIDMANavigationTree_ServicesForNode.getServicesMenuButtonForExtension(extension,aNodeIndex, aManagerContext ,aBuilder);
          menuButton.setId(id);
          
          // The toolbar is rendered into the builder's buffers so that its HTML and JavaScript can
          // be copied into the line appender instead of the page output.
          boolean isBuffered = aBuilder.isBufferedWritingEnable();
          try
          {
              aBuilder.enableBufferedWriting(true);
            
            CtbUIToolbarImpl ctb = CtbUIToolbarImpl.createAsButtonList();
            ctb.addButtonGroupStartToTheLeft();
            ctb.addToolToTheLeft(menuButton);
            ctb.addButtonGroupEndToTheLeft();
            
            ctb.doResponse(aBuilder);

              // The HTML, JavaScript and extension JavaScript buffers are copied in that order
              // into the line content.
              aRichComponentAppender.appendHTML(aBuilder.getBufferContent());
              aRichComponentAppender.appendJS(aBuilder.getJSBufferContent());
              
              aRichComponentAppender.appendJS(aBuilder.getJSExtensionBufferContent());
              
          }
          finally
          {
              // The earlier buffering mode is restored even when rendering throws, so later output
              // from the builder is not captured by mistake.
              aBuilder.enableBufferedWriting(isBuffered);
          }
          
          return;
      }
      
      // Other nodes get a menu from UICommonAjaxTreeUtils.addServiceMenu, built from the node key,
      // the tree name, the container id, the navigationTree_servicesForNode event and the common
      // services category label.
      UICommonAjaxTreeUtils.addServiceMenu(aNodeIndex, getTreeName(),getContainerDivID(), ModelingEventNames.DMA.navigationTree_servicesForNode, aRichComponentAppender, aManagerContext, UiMessages.get_Services_Menu_Category_Common(), aBuilder);
  }
}
