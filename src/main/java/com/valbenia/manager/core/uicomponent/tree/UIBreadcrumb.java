package com.valbenia.manager.core.uicomponent.tree;

import com.onwbp.adaptation.uifacade.CfContentHolderForUpdate;
import com.onwbp.adaptation.uifacade.CfNodeHolder;
import com.onwbp.adaptation.validation.ValidationBridge;
import com.onwbp.adaptation.xpath.XPathUtils;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.TextUtils;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.base.text.Severity;
import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIRichComponentAppender;
import com.onwbp.core.ui.component.UILabel;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.hierarchy.Member;
import com.valbenia.hierarchy.MemberPath;
import com.valbenia.i18n.manager.ComponentsMessages;
import com.valbenia.manager.core.ajax.tree.UICommonAjaxTreeUtils;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.selector.HesSessionSelection;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.main.UIPageComponent;
import com.valbenia.manager.core.uicomponent.utils.UIObjectTreeChildSelected;
import com.valbenia.schema.Path;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UILabelRendererForHierarchyContextImpl;
import com.valbenia.ui.UILabelRendererForHierarchyHelper;
import com.valbenia.view.hierarchy.HierarchyFacade;

/**
 * A breadcrumb is a conventional link trail that shows the position in the hierarchy
 * and gives a way to return immediately to the parent levels.
 * <p>
 * This class displays the breadcrumb of the focused node, from the bound parent down to that node.
 * Each level is preceded by a separator, and every level except the focused node is rendered as a link.
 */
public final class UIBreadcrumb extends UIPageComponent
{
  /**
   * The last level of the trail; it is drawn as plain text rather than a link.
   */
  private final CfNodeHolder focusedNode;
  /**
   * Where climbing stops; a node at this path becomes the first level shown.
   */
  private final Path boundParent;

  /**
   * Instantiates a new breadcrumb.
   *
   * @param focusedNode the last sub-elem in breadcrumb
   * @param boundParent the parent of the node, use to find all hierarchy up to this node
   */
  public UIBreadcrumb(CfNodeHolder focusedNode, Path boundParent)
  {
    this.focusedNode = focusedNode;
    this.boundParent=boundParent;
  }

  @Override
  public final void doResponse(ManagerContext managerContext, UIBuilder builder)
  {
    // Finds all parents between the focused node and the bound parent
    UIObjectTreeChildSelected<CfNodeHolder> child = new UIObjectTreeChildSelected<CfNodeHolder>();
    child.setValue(focusedNode);
    UIObjectTreeChildSelected<CfNodeHolder> parentsTree=getParents(child, managerContext);

    // A chain holding a node without a value is dropped entirely rather than drawn in part.
    if(parentsTree==null) return;

    // Displays each parents of focused node
    displayNodeSelectedChildren(parentsTree, managerContext, builder);
  }

  /**
   * Builds, going up from the given tree node, the chain of its parents until the bound parent
   * or the top of the adaptation is reached.
   *
   * @param cfNodeHolderTreeChild the tree node to start from
   * @param managerContext the manager context
   * @return the top tree node of the chain, or <code>null</code> if a node has no value
   */
  private UIObjectTreeChildSelected<CfNodeHolder> getParents(UIObjectTreeChildSelected<CfNodeHolder> cfNodeHolderTreeChild, ManagerContext managerContext) {

    CfNodeHolder cfNodeHolderChild=cfNodeHolderTreeChild.getValue();
    if(cfNodeHolderChild==null) return null;

    // Reaching the bound parent ends the climb, so levels above it never appear.
    if(cfNodeHolderChild.getPathInAdaptation().equals(boundParent)) return cfNodeHolderTreeChild;

    TNode tNode=cfNodeHolderChild.getTNode();

    // If root of a record, use the tree structure instead of is adaptation structure
    if (cfNodeHolderChild.isRootInAdaptation() && tNode.isTableOccurrenceNode()){
      UIObjectTreeChildSelected<CfNodeHolder> cfNodeHolderTreeParent=new UIObjectTreeChildSelected<CfNodeHolder>();
      // Adds the selected node of the session as parent
      cfNodeHolderTreeParent.setValue(managerContext.getHesSessionSelection().getSelectedNodeHolder());
      // adds child
      cfNodeHolderTreeParent.addChild(cfNodeHolderTreeChild);
      cfNodeHolderTreeParent.setSelectedChild(cfNodeHolderTreeChild);

      return getParents(cfNodeHolderTreeParent, managerContext);
    }else if (cfNodeHolderChild.getContainer()==null || cfNodeHolderChild.isRootInAdaptation() || tNode.isRootInCanonicalSchema())  {
      // if no more horizontal parent in adaptation
      return cfNodeHolderTreeChild;

    } else {
      UIObjectTreeChildSelected<CfNodeHolder> cfNodeHolderTreeParent=new UIObjectTreeChildSelected<CfNodeHolder>();
      cfNodeHolderTreeParent.setValue(cfNodeHolderChild.getHorizontalParent());
      // adds child
      cfNodeHolderTreeParent.addChild(cfNodeHolderTreeChild);
      // The selected child is what displayNodeSelectedChildren follows downward, so each level
      // must point at the one below it.
      cfNodeHolderTreeParent.setSelectedChild(cfNodeHolderTreeChild);

      return getParents(cfNodeHolderTreeParent, managerContext);
    }
  }

  /**
   * Recursively, starting with the current tree node, display it
   * and then its selected child and their selected children.
   *
   * @param cfNodeHolderTreeChild
   * @param managerContext
   * @param builder The builder
   */
  private void displayNodeSelectedChildren(UIObjectTreeChildSelected<CfNodeHolder> cfNodeHolderTreeChild, ManagerContext managerContext, UIBuilder builder) {

    displayNode(cfNodeHolderTreeChild.getValue(), managerContext, builder);

    if( cfNodeHolderTreeChild.getSelectedChild()!=null){
      // Walks down one selected child per level, so the output order runs from top ancestor to the
      // focused node.
      displayNodeSelectedChildren(cfNodeHolderTreeChild.getSelectedChild(), managerContext, builder);
    }
  }

  /**
   * Display a node informations
   * @param cfNodeHolder the node to display
   * @param managerContext the manager context
   * @param builder the UI builder
   */
  private void displayNode(CfNodeHolder cfNodeHolder, ManagerContext managerContext, UIBuilder builder) {

    // Print the breadcrumb separator
    builder.add("<span class=\"").add(UICSSConstants.WORKSPACE.BREADCRUMB_SEPARATOR).add("\">");
    DisplayPolicyImpl displayPolicy=builder.getDisplayPolicy();
    // The separator text is read only by screen readers; sighted users see the CSS separator.
    if(managerContext.isAccessibilityModeActive()){
      builder.add("<span class=\""+UICSSCatalog.ACCESSIBILITY_ONLY+"\">");
      builder.add(ComponentsMessages.get_Breadcrumb_Separator());
      builder.add("</span>");
    }
    builder.add("</span>");

    String linkOrNull=null;
    HesSessionSelection currentSessionSelection = managerContext.getHesSessionSelection();
    HesLinkFactory linkFactory = builder.getLinkFactory();
    // If node is not the focused node, adds a link to access it
    if(!focusedNode.getPathInAdaptation().equals(cfNodeHolder.getPathInAdaptation())){

      // Inside a record the path alone is not enough; the XPath adds the table path and record
      // predicate so the link opens that record.
      if(cfNodeHolder.getTNode().isTableOccurrenceNode()){
        String xpath=XPathUtils.buildXPath(
          currentSessionSelection.getNodePath(),
          currentSessionSelection.getRecordPredicate(),
          cfNodeHolder.getPathInAdaptation());
        linkOrNull=linkFactory.getLink(
          currentSessionSelection.getFunctionalCategory(),
          currentSessionSelection.getDataSpaceKey(),
          currentSessionSelection.getDataSetReference(),
          currentSessionSelection.getDataSetContentType(),
          xpath);
      }else {
        linkOrNull=linkFactory.getLink(
          currentSessionSelection.getFunctionalCategory(),
          currentSessionSelection.getDataSpaceKey(),
          currentSessionSelection.getDataSetReference(),
          currentSessionSelection.getDataSetContentType(),
          cfNodeHolder.getPathInAdaptation().format());
      }
    }

    // Open the label span
    builder.add("<span class=\"").add(UICSSConstants.WORKSPACE.BREADCRUMB_LABEL);

    final TNode currentTNode = cfNodeHolder.getTNode();
    if (CfContentHolderForUpdate.class.isInstance(cfNodeHolder.getContentHolder()))
    {
      // Gets the node validation status for a record View
      final CfContentHolderForUpdate contentHolderForUpdate = (CfContentHolderForUpdate)cfNodeHolder.getContentHolder();
      // Validation flags are shown only when the holder is a content holder for update, for
      // example in a record view.
      final Severity severity=ValidationBridge.getHigherSeverityOnNode(false, currentTNode, contentHolderForUpdate.getContent(), true);
      if(severity!=null){
        // More than one flag class can be added if the severity reports several levels.
        if(severity.isError()) builder.add(" ").add(UICSSConstants.WIDGETS.FLAG_ERROR);
        if(severity.isWarning()) builder.add(" ").add(UICSSConstants.WIDGETS.FLAG_WARN);
        if(severity.isInfo()) builder.add(" ").add(UICSSConstants.WIDGETS.FLAG_INFO);
      }
    }

    // Close the class attribute
    builder.add("\">");

    // If the node is the root of a record
    if(currentTNode.isTableOccurrenceNode() && currentTNode.isRoot()){

      final UIRichComponentAppender recordLabel = new UIRichComponentAppender();
      // If a HRI  node is selected
      if(UICommonAjaxTreeUtils.isHriNodeSelectedInParentSession(managerContext)){
        final MemberPath selectedMemberPath=UICommonAjaxTreeUtils.getSelectedHriNodeInParentSession(managerContext);
        if(selectedMemberPath!=null){
          final HierarchyFacade hierarchy=managerContext.getTableManagerContext().getViewsContext().getHierarchy();
          final Member member = hierarchy.getMember(selectedMemberPath);
          final UILabelRendererForHierarchyContextImpl context=new UILabelRendererForHierarchyContextImpl(member, builder, recordLabel,true);
          final UILabelRendererForHierarchyHelper helper = new UILabelRendererForHierarchyHelper(member);
          helper.appendLabel(false, context);
        }
      }
      // If a record is selected
      else if(currentSessionSelection.isRecordSelected()){
        final CfOccurrence record=currentSessionSelection.getSelectedRecord();
        recordLabel.appendHTML(displayPolicy.getRecordLabel(record, true, ValueToHTMLEscaping.INNER_HTML));
      }

      // Line breaks are turned into spaces so the label stays on one breadcrumb line.
      final String recordLabelHTML=TextUtils.replaceAllLineSeparatorsBySpace(recordLabel.getHTML());
      // An empty label leaves an empty span with no link and no JS.
      if(!StringUtils.isEmpty(recordLabelHTML)){
        if(!StringUtils.isEmpty(linkOrNull)){
          builder.add("<a href=\"").add( linkOrNull).add("\">");
        }
        builder.add(recordLabelHTML);
        if(!StringUtils.isEmpty(linkOrNull)){
          builder.add("</a>");
        }
        // The label's JS is added only when its HTML was written, so the two stay together.
        builder.addJS(recordLabel.getJS());
      }
    }
    else {
      // Display label
      final UILabel label=new UILabel(cfNodeHolder.getAbsolutePathToActualValue(), builder.getValidationContext(),true, linkOrNull);
      label.enableAjaxOnInfoPanel();
      label.doResponse(builder);
    }

    // Close the span
    builder.add("</span>");
  }
}
