/*
 * Renders a side-by-side comparison of the previous and the new data model schema as an HTML table
 * plus inline JavaScript, with subclasses supplying only the two column titles.
 * displayModelEvolutionsDetails drives the whole output: a title row, a filter row with one
 * action-menu button per side, then a row holding two tree panes and a shared scroll bar, followed
 * by the client script. Each pane is a nested list built recursively from the schema root, where
 * deleted nodes (left) or added nodes (right) and their whole subtrees are marked. The evolutions
 * context in the manager context decides, per side, whether only changed branches are listed and
 * whether labels or path steps are shown. The script links the panes through element ids: each
 * node's id is its schema path plus the side flag, so hovering or clicking a node finds its twin
 * in the other pane, and one scroll bar moves both hidden-overflow panes proportionally.
 */
package com.valbenia.manager.modeling.uicomponent.model.versioning;

import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.definition.TNodeChild;
import com.onwbp.base.schema.definition.TNodeRootForInstance;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIRichComponentAppender;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.dma.schema.diff.DataModelChanges;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.data.uicomponent.UIDataCSSConstants;
import com.valbenia.manager.modeling.context.DataModelEvolutionsContext;
import com.valbenia.manager.modeling.context.DataModelPublicationContext;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.manager.modeling.fsm.ModelingParameterNames;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonSpecJSActionToggle;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses implement only the two title getters; the table markup, the element ids and the
 * script all come from the methods below.
 */
abstract class DmvUIDataModelAbstractComparison extends UIAbstractFormComponentInWorkspace
{

  /**
   * Emitted verbatim, trailing semicolon included, as the id of the span that shows the filter
   * state of the new (right) model.
   */
  protected static final String CURRENT_MODEL_FILTER_DESCRIPTION = "currentModelFilterDescription;";
  /**
   * Emitted verbatim, trailing semicolon included, as the id of the span that shows the filter
   * state of the previous (left) model.
   */
  protected static final String PREVIOUS_MODEL_FILTER_DESCRIPTION = "previousModelFilterDescription;";
  /**
   * Id of the spacer div inside the shared scroll bar; the script sets its height to the taller
   * pane's scroll height so that the bar's range covers both trees.
   */
  protected static final String MAIN_SCROLL_BAR_DIV = "mainScrollBarDiv";

  /**
   * Called by implementations to display details of the model evolutions between current and
   * previous version of the data model.
   */
  protected final void displayModelEvolutionsDetails(
      DataModelPublicationContext dataModelPublicationContext,
      ManagerContext managerContext,
      UIBuilder builder)
  {
    // The changes object supplies both schemas and the deleted and added path lists consumed by
    // the comparison row.
    DataModelChanges schemaEvolutions = dataModelPublicationContext.getSchemaEvolutions();
    builder.add("<table");
    builder.addSafeAttribute("class", UICSSClasses.TABLE.ESSENTIAL + " " + UICSSClasses.TABLE.FULL_WIDTH);
    builder.add(">");

    // The left title spans the two previous-model columns, and the right title spans the two
    // new-model columns plus the scroll-bar column, matching the five columns used by the filter
    // and comparison rows.
    builder.add("<tr>");
    final String tableHeaderStyle = "text-align: center; vertical-align: top; padding: 5px 10px;";
    builder.add("<th colspan=2 style=\"" + tableHeaderStyle + "\">");
    builder.add("<div>");
    builder.add(this.getLeftModelTitle(managerContext, builder));
    builder.add("</div>");
    builder.add("</th>");
    builder.add("<th colspan=3 style=\"" + tableHeaderStyle + "\">");
    builder.add("<div>");
    builder.add(this.getRightModelTitle(managerContext, builder));
    builder.add("</div>");
    builder.add("</th>");
    builder.add("</tr>");

    // These ids are written into the markup and into the generated script, which finds the panes
    // by them, so the same values must reach both.
    final String currentModelDivId = "currentModelScrollBar";
    final String previousModelDivId = "previousModelScrollBar";

    this.displayFilterPart(managerContext, builder, currentModelDivId, previousModelDivId);

    this.displayModelComparison(managerContext,
        builder,
        schemaEvolutions,
        currentModelDivId,
        previousModelDivId);

    builder.add_cr().add("</table>");

    // The script is emitted after the table; tree creation is deferred until the pane content is
    // ready, and the handlers look the panes up by id when they run.
    this.addJSFunctions(builder, currentModelDivId, previousModelDivId);

    this.addAjaxJSForFilteringTree(builder);
  }

  /**
   * Emits global JavaScript for the two tree widgets, expand/collapse per side, scroll
   * synchronisation and node highlight/alignment. The functions address the panes through the ids
   * passed in and the spacer through MAIN_SCROLL_BAR_DIV, so they depend on the markup from
   * displayModelComparison.
   */
  private void addJSFunctions(UIBuilder builder, String currentModelDivId, String previousModelDivId)
  {
    // Set by the init functions below and read by the collapse/expand functions, which would fail
    // on an undefined tree if called before initialisation.
    builder.addJS_cr("var ebx_currentModelTree;");
    builder.addJS_cr("var ebx_previousModelTree;");

    // isNewModel true targets the right (new model) tree, false the left one; render() redraws
    // after the state change.
    builder.addJS_cr("function ebx_collapseModelTree(isNewModel)");
    builder.addJS_cr("{");
    builder.addJS_cr("\tif(isNewModel)");
    builder.addJS_cr("\t{");
    builder.addJS_cr("\t\tebx_currentModelTree.collapseAll();");
    builder.addJS_cr("\t\tebx_currentModelTree.render();");
    builder.addJS_cr("\t}");
    builder.addJS_cr("\telse");
    builder.addJS_cr("\t{");
    builder.addJS_cr("\t\tebx_previousModelTree.collapseAll();");
    builder.addJS_cr("\t\tebx_previousModelTree.render();");
    builder.addJS_cr("\t}");
    builder.addJS_cr("}");

    builder.addJS_cr("function ebx_expandModelTree(isNewModel)");
    builder.addJS_cr("{");
    builder.addJS_cr("\tif(isNewModel)");
    builder.addJS_cr("\t{");
    builder.addJS_cr("\t\tebx_currentModelTree.expandAll();");
    builder.addJS_cr("\t\tebx_currentModelTree.render();");
    builder.addJS_cr("\t}");
    builder.addJS_cr("\telse");
    builder.addJS_cr("\t{");
    builder.addJS_cr("\t\tebx_previousModelTree.expandAll();");
    builder.addJS_cr("\t\tebx_previousModelTree.render();");
    builder.addJS_cr("\t}");
    builder.addJS_cr("}");

    // Builds a tree widget over the list markup already in the pane; a clickEvent handler
    // returning false stops the widget's default click behaviour, leaving clicks to the onClick
    // attributes on each node's div.
    builder.addJS_cr("function ebx_initPreviousModelTree()");
    builder.addJS_cr("{");
    builder.addJS_cr("\tebx_previousModelTree = new YAHOO.widget.TreeView('").addJS(
        previousModelDivId).addJS("');");
    builder.addJS_cr("\tebx_previousModelTree.subscribe(\"clickEvent\", EBX_Utils.returnFalse);");
    builder.addJS_cr("\tebx_previousModelTree.render();");
    builder.addJS_cr("}");

    builder.addJS_cr("YAHOO.util.Event.onContentReady('").addJS(previousModelDivId).addJS(
        "',ebx_initPreviousModelTree, false);");

    builder.addJS_cr("function ebx_initCurrentModelTree()");
    builder.addJS_cr("{");
    builder.addJS_cr("\tebx_currentModelTree = new YAHOO.widget.TreeView('").addJS(
        currentModelDivId).addJS("');");
    builder.addJS_cr("\tebx_currentModelTree.subscribe(\"clickEvent\", EBX_Utils.returnFalse);");
    builder.addJS_cr("\tebx_currentModelTree.render();");
    builder.addJS_cr("}");

    builder.addJS_cr("YAHOO.util.Event.onContentReady('").addJS(previousModelDivId).addJS(
        "',ebx_initCurrentModelTree, false);");

    // Copies the absolute offset with no scaling, so panes of different heights reach their ends
    // at different times.
    builder.addJS_cr("function OnScrollCurrentModelDiv(div)");
    builder.addJS_cr("{");
    builder.addJS_cr("\tdocument.getElementById(\"" + previousModelDivId + "\").scrollTop = div.scrollTop;");
    builder.addJS_cr("}");

    builder.addJS_cr("function OnScrollPreviousModelDiv(div)");
    builder.addJS_cr("{");
    builder.addJS_cr("\tvar previousModelDiv=document.getElementById(\"" + previousModelDivId + "\");");
    builder.addJS_cr("\tvar currentModelDiv=document.getElementById(\"" + currentModelDivId + "\");");
    builder.addJS_cr("var currenttop = currentModelDiv.scrollTop;");
    builder.addJS_cr("var previoustop = previousModelDiv.scrollTop;");
    builder.addJS_cr("var currentheight = currentModelDiv.scrollHeight;");
    builder.addJS_cr("var previousheight = previousModelDiv.scrollHeight;");

    // 300 is the pane height, so scrollHeight - 300 is each pane's scroll range and the position
    // maps by fraction. Example: previous height 900 scrolled to 300 (half of 600) and current
    // height 1500 gives 1200 / (600 / 300) = 600, half of 1200. An offset of 0 makes the divisor
    // Infinity and the result 0.
    builder.addJS_cr("currentModelDiv.scrollTop = (currentheight - 300) / ((previousheight - 300) / previoustop);");
    builder.addJS_cr("}");

    // The twin id is absent when the node does not exist or is filtered out in the other pane, so
    // the function just returns; otherwise the FOCUSED class goes on the element's grandparent
    // node.
    builder.addJS_cr("function EBX_highLightElement(div,elementId)");
    builder.addJS_cr("{");
    builder.addJS_cr("\tvar elementDiv = document.getElementById(elementId);");
    builder.addJS_cr("\tif(!elementDiv)");
    builder.addJS_cr("\t\treturn;");
    builder.addJS_cr("\tvar Dom = YAHOO.util.Dom;");
    builder.addJS_cr("\tDom.addClass(elementDiv.parentNode.parentNode, \"" + UICSSCatalog.FOCUSED
        + "\");");
    builder.addJS_cr("}");

    // Undoes EBX_highLightElement by removing the same class from the same grandparent node.
    builder.addJS_cr("function EBX_dishighLightElement(div,elementId)");
    builder.addJS_cr("{");
    builder.addJS_cr("\tvar elementDiv = document.getElementById(elementId);");
    builder.addJS_cr("\tif(!elementDiv)");
    builder.addJS_cr("\t\treturn;");
    builder.addJS_cr("\tvar Dom = YAHOO.util.Dom;");
    builder.addJS_cr("\tDom.removeClass(elementDiv.parentNode.parentNode, \"" + UICSSCatalog.FOCUSED
        + "\");");
    builder.addJS_cr("}");

    // Sizes the spacer to the larger of the two heights so the shared bar can reach the bottom of
    // the taller tree.
    builder.addJS_cr("function ebx_prepareDivsScrollbar(height1, height2)");
    builder.addJS_cr("{");
    builder.addJS_cr("\tif(height1>height2)");
    builder.addJS_cr("\t\tdocument.getElementById(\"" + MAIN_SCROLL_BAR_DIV
        + "\").style.height = height1+'px';");
    builder.addJS_cr("\telse");
    builder.addJS_cr("\t\tdocument.getElementById(\"" + MAIN_SCROLL_BAR_DIV
        + "\").style.height = height2+'px';");

    builder.addJS_cr("}");

    builder.addJS_cr("function moveScrollModelDiv(currentDiv, otherDiv)");
    builder.addJS_cr("{");
    builder.addJS_cr("\tvar otherDivtop = otherDiv.scrollTop;");
    builder.addJS_cr("\tvar currentDivtop = currentDiv.scrollTop;");
    builder.addJS_cr("\tvar otherDivheight = otherDiv.scrollHeight;");
    builder.addJS_cr("\tvar currentDivheight = currentDiv.scrollHeight;");
    // Maps the fraction of currentDiv's scroll range onto otherDiv's. Example: spacer 1500 with
    // the bar at 600 (half of 1200) moves a pane of height 900 to 600 / (1200 / 600) = 300, half
    // of its 600 range.
    builder.addJS_cr("\totherDiv.scrollTop = (otherDivheight - 300) / ((currentDivheight - 300) / currentDivtop);");
    builder.addJS_cr("}");

    // Receives the outer scroll-bar div through its onscroll attribute and drives both panes from
    // it.
    builder.addJS_cr("function OnScrollModelDivs(div)");
    builder.addJS_cr("{");
    builder.addJS_cr("\tvar currentModelDiv=document.getElementById(\"" + currentModelDivId + "\");");
    builder.addJS_cr("\tvar previousModelDiv=document.getElementById(\"" + previousModelDivId
        + "\");");
    builder.addJS_cr("moveScrollModelDiv(div, currentModelDiv);");
    builder.addJS_cr("moveScrollModelDiv(div, previousModelDiv);");
    builder.addJS_cr("}");

    // Polls every 200 ms so the spacer follows the trees as they expand, collapse or get replaced;
    // it is skipped while both heights are 0, for example before layout.
    builder.addJS_cr("var scrollBarInterval=window.setInterval(function()");
    builder.addJS_cr("{");
    builder.addJS_cr("\tvar previousModelDiv=document.getElementById(\"" + previousModelDivId + "\");");
    builder.addJS_cr("\tvar currentModelDiv=document.getElementById(\"" + currentModelDivId + "\");");
    builder.addJS_cr("var currentheight = currentModelDiv.scrollHeight;");
    builder.addJS_cr("var previousheight = previousModelDiv.scrollHeight;");
    builder.addJS_cr("\tif(currentheight>0 || previousheight>0)");
    builder.addJS_cr("\t{");
    builder.addJS_cr("\t\tebx_prepareDivsScrollbar(currentheight,previousheight);");
    builder.addJS_cr("\t}");
    builder.addJS_cr("}");
    builder.addJS_cr(", 200);");

    // Sums offsets up the offsetParent chain to get page coordinates; an element without an
    // offsetParent yields undefined, which EBX_alignElements tests for.
    builder.addJS_cr("function findPos(obj)");
    builder.addJS_cr("{");
    builder.addJS_cr("\tvar posTop = 0;");
    builder.addJS_cr("\tvar posLeft = 0;");
    builder.addJS_cr("\tif (obj.offsetParent)");
    builder.addJS_cr("\t{");
    builder.addJS_cr("\t\tdo");
    builder.addJS_cr("\t\t{");
    builder.addJS_cr("\t\t\tposTop += obj.offsetTop;");
    builder.addJS_cr("\t\t\tposLeft += obj.offsetLeft;");
    builder.addJS_cr("\t\t} while(obj = obj.offsetParent);");
    builder.addJS_cr("\t\treturn {'x':posLeft, 'y':posTop};");
    builder.addJS_cr("\t}");
    builder.addJS_cr("}");

    // On a click in one pane, scrolls the other pane (targetDiv) so the twin node sits at the same
    // vertical distance from its pane's top as the click point is from the clicked pane's top.
    builder.addJS_cr("function EBX_alignElements(div,otherDivElementId, isNewModel, event)");
    builder.addJS_cr("{");
    builder.addJS_cr("\tvar targetDiv;");
    builder.addJS_cr("\tvar currentDiv;");
    builder.addJS_cr("\tif(isNewModel)");
    builder.addJS_cr("\t{");
    builder.addJS_cr("\t\ttargetDiv=document.getElementById(\"" + previousModelDivId + "\");");
    builder.addJS_cr("\t\tcurrentDiv=document.getElementById(\"" + currentModelDivId + "\");");
    builder.addJS_cr("\t}");
    builder.addJS_cr("\telse");
    builder.addJS_cr("\t{");
    builder.addJS_cr("\t\ttargetDiv=document.getElementById(\"" + currentModelDivId + "\");");
    builder.addJS_cr("\t\tcurrentDiv=document.getElementById(\"" + previousModelDivId + "\");");
    builder.addJS_cr("\t}");

    builder.addJS_cr("  var htmlEl = YAHOO.util.Dom.get(otherDivElementId);");

    builder.addJS_cr("  if(htmlEl)");
    builder.addJS_cr("  {");
    builder.addJS_cr("\t\tvar posHTMLel = findPos(htmlEl);");
    builder.addJS_cr("\t\tvar postargetDiv= findPos(targetDiv);");
    builder.addJS_cr("\t\tvar posDiv = findPos(div);");
    builder.addJS_cr("\t\tvar posCurrentDiv = findPos(currentDiv);");
    builder.addJS_cr("  \tif(posHTMLel&&postargetDiv&&posCurrentDiv&&posDiv)");
    builder.addJS_cr("  \t{");
    builder.addJS_cr("\t\t\tvar otherPosition = posHTMLel.y - postargetDiv.y;");
    builder.addJS_cr("\t\t\tvar currentPosition = posDiv.y - posCurrentDiv.y;");

    // otherPosition is the twin's offset inside the target pane; adding posCurrentDiv.y -
    // event.clientY subtracts the click's distance below the clicked pane's top. Example: twin at
    // 500, pane top 100, click at 160 gives 500 - 60 = 440, so the twin shows 60 px down.
    builder.addJS_cr("\t\t\ttargetDiv.scrollTop=otherPosition+(posCurrentDiv.y-event.clientY);");
    builder.addJS_cr("  \t}");
    builder.addJS_cr("  }");
    builder.addJS_cr("}");

  }

  /**
   * Builds the comparison row: the left pane holds the previous schema with deleted paths
   * (isNewModel false), and the right pane holds the new schema with added paths (true).
   */
  private void displayModelComparison(ManagerContext managerContext,
      UIBuilder builder,
      DataModelChanges schemaEvolutions,
      String currentModelDivId,
      String previousModelDivId)
  {
    builder.add_cr().add("<tr>");
    builder.add_cr().add(
        "<td colspan=2 style=\"padding: 5px 10px; width:50%;\" class=\""
            + UICSSClasses.COLORED_BORDER + "\">");
    // This 300px height is the same 300 the scroll script subtracts from scrollHeight, so the two
    // values must change together; overflow is hidden because only the shared bar scrolls.
    builder.add_cr().add(
        "<div id=\"" + previousModelDivId
            + "\" style=\"height:300px; overflow:hidden;\">");
    this.displayModelDetails(previousModelDivId,
        schemaEvolutions.getPreviousSchema(),
        schemaEvolutions.getDeletedNodes(),
        managerContext,
        builder,
        false);
    builder.add_cr().add("</div>");
    builder.add_cr().add("</td>");

    builder.add_cr().add(
        "<td colspan=2 style=\"padding: 5px 0 5px 10px; width:50%; border-right: 0;\" class=\""
            + UICSSClasses.COLORED_BORDER + "\">");
    builder.add_cr().add("<div id=\"" + currentModelDivId + "\" style=\"height:300px; overflow:hidden;\">");
    this.displayModelDetails(currentModelDivId,
        schemaEvolutions.getNewSchema(),
        schemaEvolutions.getAddedNodes(),
        managerContext,
        builder,
        true);
    builder.add_cr().add("</div>");
    builder.add_cr().add("</td>");

    // The third cell holds the only visible scrollbar for both panes.
    builder.add("<td style=\"padding: 0; width:20%; border-left: 0;\" class=\""
        + UICSSClasses.COLORED_BORDER + "\">");

    // The outer div is as tall as the panes and scrolls; its inner spacer starts at 300px and is
    // resized by the script, which gives the bar its range.
    builder.add_cr().add("<div id=\"divMainScrollBar\" onscroll=\"OnScrollModelDivs(this)\" style=\"height:300px; overflow-x:hidden;\">");
    builder.add_cr().add("\t<div id=\"" + MAIN_SCROLL_BAR_DIV + "\"  style=\"height:300px;\">");
    builder.add_cr().add("&nbsp;");
    builder.add_cr().add("\t</div>");
    builder.add_cr().add("</div>");

    builder.add("</td>");
    builder.add_cr().add("</tr>");
  }

  /**
   * Builds the filter row: for each side, a text stating whether the only-updates filter is on and
   * an actions button. The side flags are the same ones displayNode reads, so the text matches
   * what the tree lists.
   */
  private void displayFilterPart(ManagerContext managerContext,
      UIBuilder builder,
      String currentModelDivId,
      String previousModelDivId)
  {
    DataModelEvolutionsContext dataModelEvolutionContext = managerContext.getDataModelContext().getDataModelPublicationContext().getDataModelEvolutionContext();

    builder.add_cr().add("<tr>");
    builder.add_cr().add(
        "<td style=\"border-right: 0; padding: 5px 10px; width:25%;\" class=\""
            + UICSSClasses.COLORED_BORDER + "\">");
    builder.add("<b>").add(UiMessages.get_UITableEditor_Filters()).add("</b>");
    builder.add_cr().add(" : ");

    builder.add_cr().add(
        "<span class=\"ebx_ValueND\" id=\""
            + PREVIOUS_MODEL_FILTER_DESCRIPTION + "\">");

    // false selects the previous (left) model's setting.
    if (dataModelEvolutionContext.isDisplayingOnlyUpdatesOnEvolutions(false))
    {
      builder.add(DMAMessages.get_Dma_Service_Publish_Evolutions_Filters_OnlyUpdates());
    } else
    {
      builder.add(DMAMessages.get_Dma_Service_Publish_Evolutions_Filters_NoFilters());
    }
    builder.add_cr().add("</span>");

    builder.add_cr().add("</td>");

    builder.add_cr().add(
        "<td style=\"padding: 5px 10px; width:25%; border-left: 0;\" class=\""
            + UICSSClasses.COLORED_BORDER + "\">");
    builder.add_cr().add("<div align=\"right\">");

    addServiceButton(previousModelDivId, false, managerContext, builder);

    builder.add_cr().add("</div>");
    builder.add_cr().add("</td>");

    builder.add_cr().add(
        "<td style=\"padding: 5px 10px; width:25%; border-right: 0;\" class=\""
            + UICSSClasses.COLORED_BORDER + "\">");
    builder.add("<b>").add(UiMessages.get_UITableEditor_Filters()).add("</b>");
    builder.add_cr().add(" : ");

    builder.add_cr().add(
        "<span class=\"ebx_ValueND\" id=\""
            + CURRENT_MODEL_FILTER_DESCRIPTION + "\">");

    // true selects the new (right) model's setting.
    if (dataModelEvolutionContext.isDisplayingOnlyUpdatesOnEvolutions(true))
    {
      builder.add(DMAMessages.get_Dma_Service_Publish_Evolutions_Filters_OnlyUpdates());
    } else
    {
      builder.add(DMAMessages.get_Dma_Service_Publish_Evolutions_Filters_NoFilters());
    }
    builder.add_cr().add("</span>");
    builder.add_cr().add("</td>");

    // colspan 2 extends this cell over the scroll-bar column so the row has five columns.
    builder.add_cr().add(
        "<td colspan=2 style=\"padding: 5px 10px; width:25%; border-left: 0;\" class=\""
            + UICSSClasses.COLORED_BORDER + "\">");
    builder.add_cr().add("<div align=\"right\">");

    addServiceButton(currentModelDivId, true, managerContext, builder);

    builder.add_cr().add("</div>");
    builder.add_cr().add("</td>");
    builder.add_cr().add("</tr>");
  }

  /**
   * Adds an icon-only menu button whose click calls ebx_manageContextualMenu with the escaped
   * request link of the evolutions service-menu event (carrying the pane id and side flag), the
   * button's own id and the pane id.
   */
  private void addServiceButton(String divId, boolean isNewModel, ManagerContext context, UIBuilder builder)
  {
    // A fresh id per call keeps the two buttons on the page distinct, and the same id is written
    // into the command and set on the button.
    String id = builder.getNewUniqueId();

    Map<ParameterName, String> parameters = new HashMap<ParameterName, String>();
    parameters.put(ModelingParameterNames.PUBLICATION_EVOLUTIONS_MODEL_ID, divId);
    parameters.put(ModelingParameterNames.PUBLICATION_EVOLUTIONS_ISNEWMODEL, String.valueOf(isNewModel));

    StringBuilder jsCommand = new StringBuilder();
    jsCommand.append("ebx_manageContextualMenu(null, '")
        .append(
            builder.getRequestLinkEscaped(ModelingEventNames.DMA.publish_dataModel_evolutions_service_menu,
                parameters)).append("', '").append(id).append(
            "', '").append(divId).append("');");

    UIButtonSpecJSActionToggle button = new UIButtonSpecJSActionToggle(
        UiMessages.get_Button_Actions(),
        jsCommand.toString(),
        "");

    button.setId(id);
    button.setButtonLayout(UIButtonLayout.ICON_ONLY);
    button.setButtonIcon(UIButtonIcon.MENU);
    builder.addButton(button);
  }

  /**
   * Emits one pane's list. The "no creations" or "no deletions" message appears only when the root
   * itself is filtered out, meaning the only-updates filter is on and no listed path lies in the
   * tree; with the filter off the root is always listed, even when the change list is empty.
   */
  protected final void displayModelDetails(
      String modelDivId,
      Schema schema,
      List<Path> impactedNodes,
      ManagerContext managerContext,
      UIBuilder builder,
      boolean isNewModel)
  {
    // The cast assumes the schema root is a TNodeRootForInstance; any other root type throws
    // ClassCastException.
    TNodeRootForInstance rootTNode = (TNodeRootForInstance) schema.getRootTNode();
    builder.add_cr().add("<ul>");
    boolean hasModifications = this.addModelLineDetail(modelDivId,
        rootTNode,
        managerContext,
        builder,
        impactedNodes,
        isNewModel,
        false);
    if (!hasModifications)
    {
      builder.add_cr().add("<li>");
      builder.add_cr().add("<span class=\"ebx_ValueND\">");
      if (isNewModel)
      {
        builder.add(DMAMessages.get_Dma_Service_Publish_Evolutions_NoCreations());
      } else
      {
        builder.add(DMAMessages.get_Dma_Service_Publish_Evolutions_NoDeletions());
      }
      builder.add_cr().add("</span>");
      builder.add_cr().add("</li>");
    }

    builder.add_cr().add("</ul>");
  }

  /**
   * Emits the list item for aNode and, for complex nodes, its children recursively. Returns false
   * only when displayNode filters the node out. parentUpdated tells whether an ancestor was in the
   * impacted list.
   */
  private boolean addModelLineDetail(String modelDivId,
      TNode aNode,
      ManagerContext managerContext,
      UIBuilder builder,
      List<Path> impactedNodes,
      boolean isNewModel,
      boolean parentUpdated)
  {
    // 1. First check if we should display the node
    DataModelPublicationContext dataModelPublicationContext = managerContext.getDataModelContext().getDataModelPublicationContext();
    if (!displayNode(aNode,
        impactedNodes,
        dataModelPublicationContext,
        parentUpdated,
        isNewModel))
    {
      return false;
    }

    // Nodes that are listed or have a listed path below them start expanded, so changed branches
    // are open and unchanged ones closed.
    boolean isExpanded = this.hasModifications(aNode, impactedNodes);

    String style;
    if (isExpanded)
    {
      style = "expanded";
    } else
    {
      style = "collapsed";
    }

    // 2. Start display
    String comparatorClassName = null;

    // Once a node is listed, parentUpdated becomes true for its whole subtree, so descendants get
    // the same added or deleted state class even when they are not in the list themselves.
    if (impactedNodes.contains(aNode.getPathInSchema()) || parentUpdated)
    {
      parentUpdated = true;

      if (isNewModel)
      {
        comparatorClassName = UICSSConstants.COMPARATOR.STATE.ADD_VOID;
      } else
      {
        comparatorClassName = UICSSConstants.COMPARATOR.STATE.DELETE_DELETE;
      }
    }

    // A node at path P gets id "P_true" in the new pane and "P_false" in the previous pane, so the
    // other pane's node for the same path is found by flipping the suffix.
    String fieldId = aNode.getPathInSchema().format() + "_" + isNewModel;

    String fieldIdInOtherModel = aNode.getPathInSchema().format() + "_" + !isNewModel;

    String itemId = "item_" + fieldId;

    String iconCSS = UICSSCatalog.TREE_NODE_WITH_ICON + " ";

    // The root gets the data-set icon; other nodes get an icon class derived from their field
    // type.
    if (aNode.isRoot())
    {
      iconCSS = iconCSS + UIDataCSSConstants.DATA_SELECTOR_INSTANCE;
    } else
    {
      iconCSS = iconCSS + UICSSCatalog.FORM.FIELD_TYPE.getClassName(aNode);
    }

    // The class attribute combines the expand state, the icon classes and, for marked nodes, a
    // pane icon class and the comparator state class.
    builder.add_cr().add("<li id=\"").add(itemId).add("\" class=\"" + style + " ").add(iconCSS);
    if (comparatorClassName != null)
    {
      if (isNewModel)
      {
        builder.add(" " + UICSSConstants.COMPARATOR.STATE.DATA_MODEL_COMPARE_LEFT_PANE_ICON);
      } else
      {
        builder.add(" " + UICSSConstants.COMPARATOR.STATE.DATA_MODEL_COMPARE_RIGHT_PANE_ICON);
      }
      builder.add(" " + comparatorClassName);
    }
    builder.add("\">");

    // The handlers all name the twin id, so hover highlights and click aligns the same path in the
    // other pane.
    String onMouseOverJS = "onMouseOver=\"EBX_highLightElement(this,'" + fieldIdInOtherModel + "');\"";
    String onMouseOutJS = "onMouseOut=\"EBX_dishighLightElement(this,'" + fieldIdInOtherModel + "');\"";
    String onClickJS = "onClick=\"EBX_alignElements(this,'" + fieldIdInOtherModel +
        "', " + isNewModel + ",event);\"";

    builder.add("<div id=\"").add(fieldId).add("\" " + onMouseOverJS + " " + onMouseOutJS + " " + onClickJS + ">");

    // The root shows the data model's label or name in the builder's locale rather than a schema
    // node label.
    if (aNode.isRoot())
    {
      DmpModel dataModel = dataModelPublicationContext.getDataModel();
      builder.addSafeInnerHTML(dataModel.getLabelOrName(builder.getLocale()));
    } else
    {
      DataModelEvolutionsContext evolutionContext = dataModelPublicationContext.getDataModelEvolutionContext();
      // Per side, the context chooses the node's display label or just the last step of its schema
      // path.
      if (evolutionContext.isDisplayingLabelsOnEvolutions(isNewModel))
      {
        builder.addSafeInnerHTML(builder.getDisplayPolicy().getSchemaNodeLabelOrName(aNode));
      } else
      {
        builder.addSafeInnerHTML(aNode.getPathInSchema().getLastStep().format());
      }
    }

    builder.add("</div>");

    // Only complex nodes that are not UDA get children; for a table node these come from its
    // occurrence root, that is, the record's fields.
    if (aNode.isComplex() && !aNode.isUDA())
    {
      TNodeChild[] children;
      if (aNode.isTableNode())
      {
        children = ((TNode) aNode.getTableOccurrenceRootNode()).getChildren();
      } else
      {
        children = aNode.getChildren();
      }

      builder.add_cr().add("<ul>");

      for (int i = 0; i < children.length; i++)
      {
        TNode childNode = (TNode) children[i];

        // The result is ignored; each child decides through displayNode whether it is emitted.
        this.addModelLineDetail(modelDivId,
            childNode,
            managerContext,
            builder,
            impactedNodes,
            isNewModel,
            parentUpdated);
      }
      builder.add_cr().add("</ul>");
      builder.add("</li>");
      return true;
    }
    return true;
  }

  /**
   * True when the node's path is listed or any listed path starts with it, i.e. a change lies at
   * or below this node. Each call scans the whole list.
   */
  private boolean hasModifications(TNode aNode, List<Path> impactedNodes)
  {
    if (impactedNodes.contains(aNode.getPathInSchema()))
    {
      return true;
    }

    for (Path aPath : impactedNodes)
    {
      if (aPath.startsWith(aNode.getPathInSchema()))
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Decides whether a node is listed: always when the only-updates filter is off for this side;
   * otherwise when an ancestor is listed, the node itself is listed, or any descendant qualifies.
   */
  private boolean displayNode(TNode aNode,
      List<Path> impactedNodes,
      DataModelPublicationContext dataModelPublicationContext,
      boolean parentUpdated,
      boolean isNewModel)
  {
    DataModelEvolutionsContext evolutionContext = dataModelPublicationContext.getDataModelEvolutionContext();
    if (!evolutionContext.isDisplayingOnlyUpdatesOnEvolutions(isNewModel))
    {
      return true;
    }

    if (parentUpdated)
    {
      return true;
    }

    if (impactedNodes.contains(aNode.getPathInSchema()))
    {
      return true;
    }

    // The children are chosen the same way as in addModelLineDetail, but this descent runs for
    // every node kind.
    TNodeChild[] children;
    if (aNode.isTableNode())
    {
      children = ((TNode) aNode.getTableOccurrenceRootNode()).getChildren();
    } else
    {
      children = aNode.getChildren();
    }

    for (int i = 0; i < children.length; i++)
    {
      TNode childNode = (TNode) children[i];
      // parentUpdated is necessarily false at this point, since a true value returned earlier, so
      // only listed descendants can qualify.
      if (this.displayNode(childNode,
          impactedNodes,
          dataModelPublicationContext,
          parentUpdated,
          isNewModel))
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Emitted with addJS and no line breaks, so every statement must end with a semicolon or a
   * brace.
   */
  private void addAjaxJSForFilteringTree(UIBuilder builder)
  {
    builder.addJS("function AJAXModelEvolutionDisplay()");
    builder.addJS("{");
    builder.addJS("}");
    // Each call creates a response manager bound to targetDivId; onExecute is not defined on the
    // manager itself and comes through its prototype.
    builder.addJS("AJAXModelEvolutionDisplay.filterTree = function(targetDivId, url)");
    builder.addJS("{");
    builder.addJS("\tvar displayManager = new AJAXModelEvolutionDisplayResponseManager(targetDivId);");
    builder.addJS("\tdisplayManager.onExecute(url);");
    builder.addJS("};");

    builder.addJS("AJAXModelEvolutionDisplayResponseManager  = function(targetDivId)");
    builder.addJS("{");

    builder.addJS("    this.handleAjaxResponseSuccess = function(responseContent)");
    builder.addJS("   {");
    // On success the whole content of the target div is replaced by the response markup.
    builder.addJS("      document.getElementById(targetDivId).innerHTML=responseContent;");
    builder.addJS("    };");

    builder.addJS("    this.handleAjaxResponseFailed = function(responseContent)");
    builder.addJS("    {");
    // On failure the target div is left unchanged.
    builder.addJS("        return false;");
    builder.addJS("    };");

    builder.addJS("};");
    // The prototype is assigned after the constructor is defined, so managers created by
    // filterTree inherit the handler's methods.
    builder.addJS("AJAXModelEvolutionDisplayResponseManager.prototype = new EBX_AJAXResponseHandler();");
  }

  /**
   * Content of the header cell above the previous-model (left) pane columns.
   */
  public abstract UIRichComponentAppender getLeftModelTitle(ManagerContext managerContext,
      UIBuilder builder);

  /**
   * Content of the header cell above the new-model (right) pane and the scroll-bar column.
   */
  public abstract UIRichComponentAppender getRightModelTitle(ManagerContext managerContext,
      UIBuilder builder);

}
