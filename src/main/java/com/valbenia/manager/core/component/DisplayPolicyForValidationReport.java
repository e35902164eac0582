/*
 * Turns the values found in a validation report into HTML, most of them as links that open the
 * referenced dataset, record, table or node in a large popup. formatValue_core picks a handler by
 * the value's type, and each handler builds a label, asks one of the basicGetLink methods for a
 * URI and passes both to formatAnchor. Each link builder checks the permission manager first and
 * returns null when the target is hidden or cannot be found; formatAnchor then renders an unlinked
 * span. Every URI is built with the session of the UI builder given to the constructor and, when
 * set, the container data model.
 */
package com.valbenia.manager.core.component;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.CfNodeRef;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.xpath.XPathUtils;
import com.onwbp.base.misc.TextUtils;
import com.onwbp.base.misc.URLUtils;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.misc.ValueToHTML_SafeString;
import com.onwbp.base.schema.definition.SchemaNodeValueToDisplay;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.base.text.DisplayPolicyOnUIBuilder;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.cache.dataset.DstDataset;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.cce.cache.table.TblTable;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.data.uicomponent.UIDataCSSConstants;
import com.valbenia.permissions.internal.AcfDatasetPermissions;
import com.valbenia.permissions.internal.AcfPermissionsManager;
import com.valbenia.permissions.internal.AcfRecordPermissions;
import com.valbenia.permissions.internal.AcfTablePermissions;
import com.valbenia.schema.Path;
import com.valbenia.schema.Step;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.UIInternalPopupFactory;

import java.io.PrintWriter;
import java.util.Locale;

public final class DisplayPolicyForValidationReport extends DisplayPolicyOnUIBuilder {
  private final ManagerContext                managerContext;
  /**
   * Optional, and null when the two-argument constructor is used; when set, each link built here
   * is tied to it as the data model extension container.
   */
  private final AdaptationReference       containerDataModel; 

  public DisplayPolicyForValidationReport(ManagerContext aContext, UIBuilder aBuilder) {
    this(null,aContext, aBuilder);
  }

  public DisplayPolicyForValidationReport(AdaptationReference containerDataModel,ManagerContext aContext,UIBuilder aBuilder) {
    super(aBuilder);
    this.managerContext = aContext;
    this.containerDataModel=containerDataModel;
  }

  /**
   * Returns a URI that selects either the record inside its containing dataset or the whole
   * dataset. It returns null when the user's record or dataset permission is hidden, which makes
   * formatAnchor fall back to a span.
   */
  private String basicGetLinkToContent(CfContent c){
    AcfPermissionsManager manager=managerContext.getPermissionManager();
    UIHttpManagerComponent component = UIHttpManagerComponentBridge.create(getBuilder().getSession(), getBuilder());
    if(containerDataModel!=null){
      UIHttpManagerComponentBridge.setDataModelExtensionContainer(containerDataModel,component);
    }
    if(c.isOccurrence()){
      AcfRecordPermissions perms = manager.getRecordPermissions(c);
      if(perms.access().isHidden()){
        return null;
      }
      CfContent instanceContent=c.getContainerInstance();
      component.select(
          instanceContent.getHome().getKey(),
          instanceContent.getDatasetReference(),
          c.toXPathExpression()
      );
    } else{
      AcfDatasetPermissions perms = manager.getDatasetPermissions(c);
      if(perms.access().isHidden()){
        return null;
      }
      component.selectInstance(c.getHome().getKey(),c.toInstance().getDatasetReference());
    }
    return component.getURIWithParameters();
  }

  /**
   * Links to the whole record, not to a node inside it. The XPath is the table node path plus the
   * record's predicate, and the dataspace key comes from the table's container adaptation.
   */
  private String basicGetLinkToOccurrenceNodeRef(TNode tNode,CfContent c){
    AcfPermissionsManager manager=managerContext.getPermissionManager();
    final CfOccurrence cfOccurrence=(CfOccurrence)c;
    AdaptationTable t=cfOccurrence.getAdaptationTable();
    Adaptation containerAdaptation=t.getContainerAdaptation();
    CfContent instanceContent=c.getContainerInstance();
    AcfRecordPermissions perms = manager.getRecordPermissions(c);
    if(perms.access().isHidden()){
      return null;
    }
    UIHttpManagerComponent component=UIHttpManagerComponentBridge.create(getBuilder().getSession(), getBuilder());
    if(containerDataModel!=null){
      UIHttpManagerComponentBridge.setDataModelExtensionContainer(containerDataModel,component);
    }
    String recordNodeXPathExpression=XPathUtils.buildXPath(
        t.getTableNode().getPathInAdaptation(),cfOccurrence.toXPathPredicateString(), null);
    component.select(
        containerAdaptation.getHome().getKey(), 
        instanceContent.getDatasetReference(),
        recordNodeXPathExpression
    );
    return component.getURIWithParameters();
  }
  
  /**
   * Returns null at the first missing piece: no selected dataspace, no content for the reference
   * in it, no table at the node's path, or a hidden table.
   */
  private String basicGetLinkToTableNodeRef(CfNodeRef cTable){
    AdaptationHome selectedDataSpace=managerContext.getSelectedHome();
    if(selectedDataSpace==null){
      return null;
    }
    CfContent dataset=cTable.lookupContent(selectedDataSpace);
    if(dataset==null){
      return null;
    }
    TNode tNode=cTable.getTNode();
    TblTable table=dataset.getTable(tNode.getPathInAdaptation());
    if(table==null){
      return null;
    }
    AcfPermissionsManager manager=managerContext.getPermissionManager();
    AcfTablePermissions pt=manager.getTablePermissions(table);
    if(pt.access().isHidden()){
      return null;
    }
    // The predicate of the referenced records is passed with the table path, so the link targets
    // those records within the table.
    String xPathSelection=cTable.getXPathPredicateOfRecords();
    UIHttpManagerComponent component = UIHttpManagerComponentBridge.create(getBuilder().getSession(), getBuilder());
    component.selectNode(dataset, tNode.getPathInAdaptation(), xPathSelection);
    if(containerDataModel!=null){
      UIHttpManagerComponentBridge.setDataModelExtensionContainer(containerDataModel,component);
    }
    return component.getURIWithParameters();
  }
  
  /**
   * Checks the permission on the referenced node itself, not only on the record or dataset. It
   * then links to the nearest node the UI can open: the enclosing table, a terminal value, a
   * parent group or the content as a whole.
   */
  private String basicGetLinkToNodeRef(CfNodeRef cnode,CfContent aContent){
    String ret=null;
    if(aContent==null){
      return null;
    }
    AcfPermissionsManager manager=managerContext.getPermissionManager();
    if(aContent.isOccurrence()){
      AcfRecordPermissions perms = manager.getRecordPermissions(aContent);
      if(perms.getNodePermission(cnode.getTNode()).isHidden()){
        return null;
      }
    } else{
      AcfDatasetPermissions perms = manager.getDatasetPermissions(aContent);
      if(perms.getNodePermission(cnode.getTNode()).isHidden()){
        return null;
      }
    }
    // Keeps the path only down to the first indexed step, with that step's index removed. For
    // /root/list[2]/item the loop keeps root, adds list without its index and stops, giving
    // /root/list, so the link points at the list.
    Path targetPath=Path.ROOT;
    for(Step step:cnode.getPathInAdaptation().getSteps()){
      if(step.isIndexed()){
        targetPath=targetPath.add(step.toStepWithoutIndex());
        break;
      } else{
        targetPath=targetPath.add(step);          
      }
    }
    // A non-table target is moved to a node that can be opened. The root links to the content
    // itself, a node below a terminal value climbs to that terminal value, and anything else goes
    // to its parent.
    TNode targetNode=aContent.getTNode(targetPath);
    if(!targetNode.isTableNode()){
      if(targetNode.isRoot()){
        return basicGetLinkToContent(aContent);
      } else if(targetNode.isTerminalValueDescendant()){
        targetNode=targetNode.getTerminalValueNode();
      } else{
        targetNode=targetNode.getParent();            
      }
    }
    // Checked again because the move to a parent can land on the root.
    if(targetNode.isRoot()){
      return basicGetLinkToContent(aContent);
    }
    if(aContent.isOccurrence()){
      ret=basicGetLinkToOccurrenceNodeRef(targetNode,aContent);
    } else{
      // Unlike basicGetLinkToContent, dataset links here use the currently selected dataspace's
      // key rather than the content's own home.
      AdaptationHome selectedDataSpace=managerContext.getSelectedHome();
      UIHttpManagerComponent component = UIHttpManagerComponentBridge.create(getBuilder().getSession(), getBuilder());
      if(containerDataModel!=null){
        UIHttpManagerComponentBridge.setDataModelExtensionContainer(containerDataModel,component);
      }
      component.select(
          selectedDataSpace.getKey(),
          aContent.toInstance().getDatasetReference(),
          targetNode.getPathInAdaptation()
      );
      ret=component.getURIWithParameters();
    }
    return ret;
  }

  /**
   * Wraps already formatted content in an anchor whose href is a javascript URL that opens the
   * encoded URI in a large popup. When href is null a span is used instead, and it gets the
   * localized unauthorized title unless a title is given.
   */
  private StringBuilder formatAnchor(final String href, final String title, final StringBuilder content) {

    StringBuilder ret = new StringBuilder(content.length());

    if (href == null) {
      ret.append("<span");
    } else {
      ret.append("<a");
      ret.append(" href=\"")
      .append("javascript:")
      .append(TextUtils.replaceDoubleQuoteByHtmlQuote(UIInternalPopupFactory.getLargeSize(
          URLUtils.encode(href)))).append("\"");
    }

    ret.append(" class=\"" + UIDataCSSConstants.DATASET_VALIDATION_REPORT_LINE_ORIGIN + "\"");

    if (title != null) {
      // Double quotes are replaced so that the text stays inside the attribute value.
      ret.append(" title=\"").append(TextUtils.replaceDoubleQuoteByHtmlQuote(title)).append("\"");
    } else if (href == null) {
      ret.append(" title=\"")
      .append(
          TextUtils.replaceDoubleQuoteByHtmlQuote(getBuilder().getMessageLocalized(CommonMessages.get__general_Unauthorized())))
          .append("\"");
    }
    ret.append(">");

    // Content is appended unchanged, so callers escape their text before passing it in.
    ret.append(content);

    if (href == null) {
      ret.append("</span>");
    } else {
      ret.append("</a>");
    }
    return ret;
  }

  /**
   * The order of the type checks decides the output. Safe strings and plain strings are returned
   * as they are, with no escaping and no span. References, contents and datasets become links. Any
   * other value is formatted by the parent and wrapped in a span that carries the same CSS class
   * as the links.
   */
  @Override
  protected String formatValue_core(Object value, ValueToHTMLEscaping escaping) {

    if (value instanceof ValueToHTML_SafeString) {
      return ((ValueToHTML_SafeString) value).getSafeString();
    }
    if (value instanceof String){
      return (String)value;
    }
    if(value instanceof CfNodeRef){
      final CfNodeRef ref=(CfNodeRef)value;
      if(ref.isTableNodeRef()){
        return handleCfTableNodeRef(ref, escaping);
      } else{
        return handleCfNodeRef(ref, escaping);        
      }
    }
    if(value instanceof CfContent){
      return handleCfContent((CfContent)value, escaping);   
    }
    if(value instanceof DstDataset){
      return handleDstDataset((DstDataset)value, escaping);
    }
    if (value instanceof SchemaNodeValueToDisplay) {
      return ((SchemaNodeValueToDisplay)value).displayValue(false,this,getBuilder().getValidationContext());
    }
    String rawText=super.formatValue_core(value, escaping);
    return "<span class=\"" + UIDataCSSConstants.DATASET_VALIDATION_REPORT_LINE_ORIGIN + "\">" + rawText + "</span>";
  }

  /**
   * Shows the dataset's label and reference, escaped, linked to the dataset when the user may see
   * it.
   */
  private String handleDstDataset(final DstDataset head, ValueToHTMLEscaping escaping) {

    StringBuilder content = new StringBuilder();

    DisplayPolicyImpl displayPolicy = getBuilder().getDisplayPolicy();
    content.append(escaping.escape(displayPolicy.getAdaptationLabelAndReference(head.getAdaptation())));
    return formatAnchor(basicGetLinkToContent(head.getAdaptation()), null, content).toString();
  }

  /**
   * Records get their XPath as a tooltip and read as "<table label>, <occurrence word> : <record
   * label>". Datasets show their escaped label and reference without a tooltip.
   */
  private String handleCfContent(final CfContent aContent, ValueToHTMLEscaping escaping) {

    StringBuilder sbContent = new StringBuilder();

    String title = aContent.isOccurrence() ? aContent.toXPathExpressionAsString() : null;
    DisplayPolicyImpl displayPolicy = getBuilder().getDisplayPolicy();
    if(aContent.isOccurrence()){
      sbContent.append(displayPolicy.getSchemaNodeLabelOrName(aContent.getAdaptationTable().getTableOccurrenceRootNode()));
      sbContent.append(", ");
      sbContent.append(getBuilder().getMessageLocalized(UiMessages.get_UITableEditor_Occurrence()));
      sbContent.append(" : ");
      sbContent.append(getRecordLabel(aContent, true, escaping));
    } else{
      sbContent.append(escaping.escape(displayPolicy.getAdaptationLabelAndReference(aContent)));        
    }
    String link =basicGetLinkToContent(aContent);

    return formatAnchor(link, title, sbContent).toString();
  }

  /**
   * Picks one of three layouts from the referenced records: a single record link, a header link
   * followed by a list of record links, or a plain label when there are none. Missing content, or
   * content with a severe error, shows only the path in a span.
   */
  private String handleCfTableNodeRef(CfNodeRef ctable, ValueToHTMLEscaping escaping) {

    StringBuilder ret = new StringBuilder();

    CfContent content=ctable.lookupContent(managerContext.getSelectedHome());
    if (content == null || content.hasSevereError()) {
      ret.append(formatAnchor(null, null, new StringBuilder(ctable.getPathInAdaptation().format())));
    } else{
      String title = ctable.getPathInAdaptation().format();
      RequestResult recordsInError = ctable.getRecords();

      UIBuilder builder = getBuilder();
      DisplayPolicyImpl displayPolicy = builder.getDisplayPolicy();
      // The result is read once and closed in finally, so the cursor is released even if reading
      // throws.
      if (recordsInError.isSizeEqual(1)) {
        Adaptation record = null;
        try {
          record = recordsInError.nextAdaptation();
        } finally {
          recordsInError.close();
        }

        StringBuilder sbContent = new StringBuilder();

        CfContent rc=AdaptationBridge.toCfContent(record);


        sbContent.append(displayPolicy.getSchemaNodeLabelOrName(ctable.getSchemaNode()));
        sbContent.append(", ");
        sbContent.append(builder.getMessageLocalized(UiMessages.get_UITableEditor_Occurrence()));
        sbContent.append(" : ");
        sbContent.append(getRecordLabel(record, true, escaping));
        // Occulting records are reached through the table filtered on that record rather than
        // through a direct record link. The tooltip is the record's own XPath instead of the table
        // path.
        if(record.isOccurrenceOcculting()){
          ret.append(formatAnchor(getLinkToTableFilteredOnOneRecord(ctable, rc.toOccurrence()), rc.toXPathExpressionAsString(), sbContent));
        } else{
          ret.append(formatAnchor(basicGetLinkToContent(rc), title, sbContent));
        }
      } else if (!recordsInError.isEmpty()) {

        StringBuilder sbContent = new StringBuilder();
        sbContent.append(displayPolicy.getSchemaNodeLabelOrName(ctable.getSchemaNode()));
        sbContent.append(", ");
        sbContent.append(builder.getMessageLocalized(UiMessages.get_UITableEditor_Occurrences_List_Errors()));
        ret.append(formatAnchor(basicGetLinkToTableNodeRef(ctable), title, sbContent));

        ret.append("<ul>");

        Adaptation record = null;
        try {
          // Reads until nextAdaptation returns null. The finally block closes the cursor even when
          // building an item throws.
          while ((record = recordsInError.nextAdaptation()) != null) {
            CfContent rc=AdaptationBridge.toCfContent(record);
            ret.append("<li>");
            
            {

              StringBuilder tmpResult = new StringBuilder();
              String recordHref=null;
              // Same choice as in the single-record case: occulting records are linked through a
              // filtered table, others directly.
              if(record.isOccurrenceOcculting()){
                recordHref=getLinkToTableFilteredOnOneRecord(ctable, rc.toOccurrence());
              }else{
                recordHref=basicGetLinkToContent(rc);
              }

              tmpResult.append(builder.getMessageLocalized(UiMessages.get_UITableEditor_Occurrence()));
              tmpResult.append(" : ");
              tmpResult.append(getRecordLabel(record, true, escaping));

              ret.append(formatAnchor(recordHref, rc.toXPathExpressionAsString(), tmpResult));

            }

            ret.append("</li>");

          }
        } finally {
          recordsInError.close();
        }
        ret.append("</ul>");
      } else{
        // No record matched, so the label and path are shown without a link.
        StringBuilder sbContent=new StringBuilder();
        sbContent.append(displayPolicy.getSchemaNodeLabelOrName(ctable.getTNode()));
        sbContent.append("[");
        sbContent.append(ctable.getPathInAdaptation().format());
        sbContent.append("]");
        ret.append(formatAnchor(null, null, sbContent));
      }
    }

    return ret.toString();
  }
  
  /**
   * Returns null when there is no record, when the record's dataset has no table at the
   * reference's path, or when that table is hidden.
   */
  private String getLinkToTableFilteredOnOneRecord(CfNodeRef ctable,CfOccurrence aRecord) {
    if(aRecord==null){
      return null ;
    }
    final CfContent dataset = aRecord.getContainerInstance();
    TNode tNode=ctable.getTNode();
    final  TblTable table=dataset.getTable(tNode.getPathInAdaptation());
    if(table==null){
      return null;
    }
    final AcfPermissionsManager manager=managerContext.getPermissionManager();
    final  AcfTablePermissions pt=manager.getTablePermissions(table);
    if(pt.access().isHidden()){
      return null;
    }    
    
    UIHttpManagerComponent component = UIHttpManagerComponentBridge.create(getBuilder().getSession(), getBuilder());
    // The filter is built only from this record's predicate, so the opened table lists just that
    // record.
    component.selectNode(
        dataset,
        ctable.getTNode().getPathInAdaptation(),
        aRecord.toXPathPredicateString()+" or "+aRecord.toXPathPredicateString()
    );
    if(containerDataModel!=null){
      UIHttpManagerComponentBridge.setDataModelExtensionContainer(containerDataModel,component);
    }
    return component.getURIWithParameters();
  }
  
  /**
   * Unreachable content and content with a severe error both give the same unavailable message
   * with the raw XPath and no link or tooltip.
   */
  private String handleCfNodeRef(CfNodeRef cnode, ValueToHTMLEscaping escaping) {

    String href = null;
    String title = null;
    StringBuilder sbContent = new StringBuilder();

    CfContent content =
      cnode.lookupContent(managerContext.getSelectedHome());

    if (content == null) {
      sbContent.append("[");
      sbContent.append(getBuilder().getMessageLocalized(UiMessages.get_Validation_Report_AdaptationUnavailable()));
      sbContent.append("] : ");
      sbContent.append(cnode.toXPathExpression());
    } else if (content.hasSevereError()) {
      sbContent.append("[");
      sbContent.append(getBuilder().getMessageLocalized(UiMessages.get_Validation_Report_AdaptationUnavailable()));
      sbContent.append("] : ");
      sbContent.append(cnode.toXPathExpression());
    } else {
      // The XPath becomes the tooltip, and the href may still be null when permissions hide the
      // node.
      title = cnode.toXPathExpression();
      href = basicGetLinkToNodeRef(cnode, content);
      UIBuilder builder = getBuilder();
      DisplayPolicyImpl displayPolicy = builder.getDisplayPolicy();

      if (content.isOccurrence()) {
        // The table label comes from the schema node at the record's root element path, looked up
        // from the containing dataset's node.
        Path rootPathFromContent=content.getRootElementPath();
        CfContent firstContentThatCanOccult=content.getContainerInstance();
        sbContent.append(displayPolicy.getSchemaNodeLabelOrName(firstContentThatCanOccult.getNode().getNode(rootPathFromContent)));
        sbContent.append(", ");
        sbContent.append(builder.getMessageLocalized(UiMessages.get_UITableEditor_Occurrence()));
        sbContent.append(" : ");
        sbContent.append(getRecordLabel(content, true, escaping));
        // A reference to the record's root needs no node label after the record label.
        if(cnode.getTNode().isRoot()){
          ; // pass 
        }
        else{
          sbContent.append(" : ");
          sbContent.append(displayPolicy.getValidationItemSubjectLabelWithParent(cnode));          
        }
      } else {
        // Nodes outside records show their label followed by their path in brackets.
        sbContent.append(displayPolicy.getSchemaNodeLabelOrName(cnode.getTNode()));
        sbContent.append(" [");
        sbContent.append(cnode.getPathInAdaptation().format());
        sbContent.append("]");
      }
    }

    return formatAnchor(href, title, sbContent).toString();
  }

  /**
   * The stack-trace hooks write HTML. The message comes first, then the exception text in a grey
   * div.
   */
  protected void printStackTraceHeader(String msg, Throwable throwable, PrintWriter pw, Locale aLocale) {
    pw.println(msg);
    pw.print("<div style=\"color: #888888; \">");
    pw.print(throwable.toString());
    pw.println("</div>");
  }

  protected void printStackTraceLine(StackTraceElement line, PrintWriter pw, Locale aLocale) {
    pw.print("<div style=\"color: #888888; \">");
    // Five non-breaking spaces indent each frame under the exception line.
    pw.print("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
    pw.print(line.toString());
    pw.println("</div>");
  }

  protected void printStackTraceCauseHeader(Throwable throwable, PrintWriter pw, Locale aLocale) {
    pw.print("<div style=\"color: #888888; \">");
    pw.println("Cause: " + throwable);
    pw.println("</div>");
  }

  /**
   * Prints the number of frames shared with the enclosing trace instead of repeating them.
   */
  protected void printStackTraceMore(PrintWriter pw, int framesInCommon, Locale aLocale) {
    pw.print("<div style=\"color: #888888; \">");
    pw.print("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
    pw.println("... " + framesInCommon + " more");
    pw.println("</div>");
  }
}
