/*
 * Answers an Ajax request with a JSON documentation pane for a dataspace, a dataset or a single
 * node. When the request cannot be resolved, it answers instead with a JSON error object holding a
 * localized "object not found" span. doManagerResponse reads the request parameters and then takes
 * one of two branches. With a home key and a non-extension path, it looks up the dataspace, the
 * optional dataset and the node itself. Otherwise it resolves the node from a typed-extension
 * path, a content-holder node path or the dataset selected in the session. For nodes,
 * getPathToActualValue maps the schema node to the path of its value in a content holder, and that
 * value's validation message feeds the pane; addPermaLink then attaches a link when the session
 * and node allow it. Each exit writes exactly one JSON string to the builder.
 */
package com.valbenia.manager.core.uicomponent;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.CfContentType;
import com.onwbp.adaptation.uifacade.CfContentHolder;
import com.onwbp.adaptation.uifacade.CfNodeHolder;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.path._PathServices;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.validation.ValueWrapper;
import com.onwbp.boot.VM;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.MrcContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.selector.HesSessionSelection;
import com.valbenia.manager.core.uicomponent.main.UIHttpJsonResponseForManager;
import com.valbenia.manager.core.utils.FormLabelSpecUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIDocumentationPaneUtils;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormLabelSpecBridge;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.dynamictyping.TypedExtensionsHelper;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;

public final class AjaxNodeDocumentation extends UIHttpJsonResponseForManager
{
  @Override
  public void doManagerResponse(ManagerContext mcx, UIBuilder response)
  {
    // Output goes through a new builder wrapping the response, while the original response is
    // still consulted below for its validation context and manager context.
    UIBuilder uiBuilder = new UIBuilder(response);
    
    uiBuilder.setTableMode(true);
    
    // Every parameter is optional and is only tested with StringUtils.isEmpty below.
    String homeKeyString = uiBuilder.getOptionalRequestParameterValue(MainParameterNames.ajaxNodeDocumentationHomeKey.getName());
    String adapatationNameString = uiBuilder.getOptionalRequestParameterValue(MainParameterNames.ajaxNodeDocumentationAdaptationName.getName());
    String contentTypeString = uiBuilder.getOptionalRequestParameterValue(UIHttpConstants.PNAME_SELECT_CONTENT_TYPE.getName());
    String selectTableName = uiBuilder.getOptionalRequestParameterValue(UIHttpConstants.PNAME_SELECT_TABLE_NAME.getName());
    String pathString = uiBuilder.getOptionalRequestParameterValue(MainParameterNames.ajaxNodeDocumentationPath.getName());
    String advancedBlockEnabled = uiBuilder.getOptionalRequestParameterValue(MainParameterNames.ajaxNodeDocumentationAdvancedBlockEnabled.getName());
    // With neither a home key nor a path there is nothing to document, so the error object is
    // written.
    if (StringUtils.isEmpty(homeKeyString) && StringUtils.isEmpty(pathString))
    {
      addErrorResponse(uiBuilder);
      return;
    }
    
    // Get the documentation for a dataspace, a dataset or a data field of a dataset
    if (!StringUtils.isEmpty(homeKeyString)
      && (StringUtils.isEmpty(pathString) || !TypedExtensionsHelper.isExtensionPath(pathString)))
    {
      // This branch needs a home key and a path that is absent or not a typed-extension path; a
      // path alone, or any extension path, falls through to the code after this block.
      HomeKey homeKey = HomeKey.parse(homeKeyString);
      // An unknown home key gives a null dataspace and so an error response.
      DspDataspace dataspace = mcx.getRepository().lookupHome(homeKey);
      
      if (dataspace == null)
      {
        addErrorResponse(uiBuilder);
        return;
      }
      // Without a dataset name the pane documents the dataspace itself.
      if (StringUtils.isEmpty(adapatationNameString))
      {
        UIFormLabelSpec.DocumentationPane labelStdDoc = FormLabelSpecUtils.getDocumentationPaneForDataspace(dataspace, mcx, uiBuilder);
        JsonObject labelDoc = UIFormLabelSpecBridge.toJsonObject(uiBuilder, labelStdDoc);
        uiBuilder.add(labelDoc.toString());
        return;
      }
      AdaptationName adaptationName = AdaptationName.forName(adapatationNameString);
      // A name that matches no dataset in this dataspace gives null and an error response.
      Adaptation adaptation = dataspace.findAdaptationOrNull(adaptationName);
      if (adaptation == null)
      {
        addErrorResponse(uiBuilder);
        return;
      }
      
      // When a content type flag is sent, the documented adaptation is replaced by the one of that
      // content type from the same dataset; the cast assumes the looked-up adaptation is a
      // CfContent.
      if (!StringUtils.isEmpty(contentTypeString))
      {
        final CfContentType contentType = CfContentType.parseFlag(contentTypeString);
        adaptation = ((CfContent) adaptation).getDataset().getAdaptation(contentType);
      }
      
      if (StringUtils.isEmpty(pathString))
      {
        // Get the documentation for a dataset
        UIFormLabelSpec.DocumentationPane labelStdDoc = FormLabelSpecUtils.getDocumentationPaneForAdaptation(adaptation, mcx, uiBuilder);
        
        JsonObject labelDoc = UIFormLabelSpecBridge.toJsonObject(uiBuilder, labelStdDoc);
        uiBuilder.add(labelDoc.toString());
        return;
      }

      // Get the documentation for a data field
      final TNode node = (TNode) adaptation.getSchemaNode().getNode(Path.parse(pathString), true, false);
      // A path that reaches no node of the dataset's schema gives an error response.
      if (node == null)
      {
        addErrorResponse(uiBuilder);
        return;
      }
      final CfContentHolder contentHolder;
      // Nodes inside a table occurrence take their values from a table's content holder, picked by
      // the select table name parameter when it is present; other nodes use the context's main
      // content holder.
      if (node.isTableOccurrenceNode())
      {
        if (StringUtils.isEmpty(selectTableName))
        {
          contentHolder = mcx.getTableManagerContext().getContentHolder();
        }
        else
        {
          contentHolder = mcx.getTableManagerContext(selectTableName).getContentHolder();
        }
        
      }
      else
      {
        contentHolder = mcx.getContentHolder();
      }
      
      // Put this content holder in MrcContext for further use
      MrcContext.getContext(uiBuilder).setContentHolderToDisplay(contentHolder);
      // Must run after the content holder is chosen; null means that holder has no node holder for
      // this node.
      Path path = getPathToActualValue(node, contentHolder, uiBuilder);
      if (path == null)
      {
        addErrorResponse(uiBuilder);
        return;
      }
      
      // The validation message comes from the value wrapper at the resolved path, so it is tied to
      // the chosen content holder's value.
      UserMessage nodeValidationMessage = uiBuilder.getValueWrapper(path).computeValidationMessage();
      // The advanced block is enabled only for the exact string "true"; for example "TRUE" or an
      // absent parameter disables it.
      UIFormLabelSpec.DocumentationPane nodeDoc = UIFormNodeDocumentationUtils.getInstance().buildDocumentationPane(path, node, uiBuilder, nodeValidationMessage, "true".equals(advancedBlockEnabled));
      addPermaLink(node, contentHolder, nodeDoc, mcx, uiBuilder);
      UIDocumentationPaneUtils.addInternalDevelopmentInformation(node, nodeDoc);
      JsonObject nodeDocJsonObject = UIFormLabelSpecBridge.toJsonObject(uiBuilder, nodeDoc);
      uiBuilder.add(nodeDocJsonObject.toString());
      
      return;
    }
    
    // Reached with a path and either no home key or a typed-extension path; the parsed path then
    // falls into one of three cases.
    final Path path = Path.parse(pathString);
    final Path actualSchemaPath;
    TNode schemaTNode;
    final CfContentHolder contentHolder;
    
    // Extension paths are documented directly from the validation context's schema and get no
    // content holder, so no permalink is added for them below.
    if (TypedExtensionsHelper.isExtensionPath(path))
    {
      actualSchemaPath = path;
      schemaTNode = response.getValidationContext().getTNode(actualSchemaPath);
      contentHolder = null;
    }
    else if (_PathServices.isCfNode(path))
    {
      // For a content-holder node the path already points at the value, and the holder is fetched
      // from the registry by the id carried in the path.
      actualSchemaPath = path;
      schemaTNode = response.getValidationContext().getTNode(actualSchemaPath);
      contentHolder = response.getManagerContext().getContentHolderRegistry().getContentHolder(_PathServices.getCfNodeIdFor(path));
    }
    else
    {
      // Other paths are resolved against the dataset selected in the session, and without a
      // selected dataset there is nothing to resolve them against.
      final HesSessionSelection sessionSelection = mcx.getHesSessionSelection();
      if (!sessionSelection.isDataSetSelected())
      {
        addErrorResponse(uiBuilder);
        return;
      }
      final Adaptation adaptation = mcx.getCurrentInstance();
      
      final SchemaNode rootSchemaNode = adaptation.getSchemaNode();
      schemaTNode = (TNode) rootSchemaNode.getNode(path, true, false);

      if (schemaTNode == null)
      {
        // An unreachable path is logged as a front-end warning before the error response.
        final String messageText =
          "The path \"" + pathString
              + "\" cannot be reached. Displaying documentation pane for label is aborted.";
        VM.log.frontEndWarn("AjaxNodeDocumentation:UnreachablePath", messageText, response);
        addErrorResponse(uiBuilder);
        return;
      }
      
      // Unlike the home-key branch, a table occurrence here always uses the default table manager
      // context, because no table name is read.
      if (schemaTNode.isTableOccurrenceNode())
      {
        contentHolder = mcx.getTableManagerContext().getContentHolder();
      }
      else
      {
        contentHolder = mcx.getContentHolder();
      }
  
      // Maps the schema node to its value path in the holder; null when the holder has no matching
      // node holder.
      actualSchemaPath = getPathToActualValue(schemaTNode, contentHolder, uiBuilder);
      if (actualSchemaPath == null)
      {
        addErrorResponse(uiBuilder);
        return;
      }
    }
    

    // All three cases meet here with a value path, a schema node and a content holder.
    final ValueWrapper valueWrapper = uiBuilder.getValueWrapper(actualSchemaPath);
    final UserMessage validationMessage = valueWrapper.computeValidationMessage();

    UIFormLabelSpec.DocumentationPane documentationPane;
    documentationPane = UIFormNodeDocumentationUtils.getInstance().buildDocumentationPane(actualSchemaPath,
        schemaTNode, uiBuilder, validationMessage, "true".equals(advancedBlockEnabled));
    // The holder is null for extension paths, and then no permalink is attached.
    if (contentHolder != null)
    {
    	addPermaLink(schemaTNode, contentHolder, documentationPane, mcx, uiBuilder);
    }
    UIDocumentationPaneUtils.addInternalDevelopmentInformation(schemaTNode, documentationPane);

    JsonObject result = UIFormLabelSpecBridge.toJsonObject(uiBuilder, documentationPane);
    uiBuilder.add(result.toString());

  }

  /**
   * Resolves the absolute path to the actual value of the node in the content holder,
   * or returns null when no node holder is found.
   */
  private Path getPathToActualValue(TNode schemaNode, final CfContentHolder contentHolder, UIBuilder uiBuilder)
  {
    // A node below a terminal value has no node holder of its own. The holder of the enclosing
    // terminal value is looked up instead, and the node's schema path is resolved against that
    // value's wrapper.
    if (schemaNode.isTerminalValueDescendant())
    {
      CfNodeHolder nodeHolder = contentHolder
          .getNodeHolderOrNull(schemaNode.getTerminalValueNode().getPathInAdaptation());
      if (nodeHolder == null)
      {
        return null;
      }
      ValueWrapper valueWrapper = uiBuilder
          .getValueWrapper(nodeHolder.getAbsolutePathToActualValue());
      return valueWrapper.resolveWith(schemaNode.getPathInSchema());
    }
    else
    {
      // Any other node has its own holder, whose absolute path to the value is returned unchanged.
      CfNodeHolder nodeHolder = contentHolder
          .getNodeHolderOrNull(schemaNode.getPathInAdaptation());
      if (nodeHolder == null)
      {
        return null;
      }
      return nodeHolder.getAbsolutePathToActualValue();
    }
  }

  /**
   * Sets a permalink built from the selected functional category, home key, instance reference and
   * content type plus a path string. No link is set in a sub-session, when history is displayed,
   * for a terminal value that is not a table node, or for a table occurrence being created or
   * duplicated.
   */
  private void addPermaLink(TNode aNode, CfContentHolder aContentHolder, UIFormLabelSpec.DocumentationPane docPane, ManagerContext aContext, UIBuilder aBuilder)
  {
    if (aContext.getSession().isSubSession() || aContext.isHybrid_DisplayHistory())
    {
      // no permalink in a sub-session or when displaying history
      return;
    }
    // No permalink for terminal values, except for table nodes
    if (aNode.isTerminalValue() && ! aNode.isTableNode())
    {
      return;
    }

    if (aNode.isTableOccurrenceNode())
    {
      if (aContentHolder.isForCreate() || aContentHolder.isForDuplicate())
      {
        // table permalink not supported when duplicating or creating
        return;
      }
      // A table occurrence's link path starts from the holder's XPath expression string, and the
      // node's path in the adaptation is appended unless the node is the root; other nodes link by
      // their adaptation path alone.
      String pathURL = aContentHolder.toXPathExpressionAsString();
      if (!aNode.isRoot())
      {
        pathURL += aNode.getPathInAdaptation().format();
      }
      UIFormLabelSpecBridge.setPermalink(docPane, aBuilder.getLinkFactoryForPermaLink()
          .getLink(
              aContext.getSelectedFunctionalCategory(),
              aContext.getSelectedHomeKey(),
              aContext.getSelectedInstanceReference(),
              aContext.getSelectedInstanceContentType(),
              pathURL),
          aContext.getSessionSelection());
    }
    else
    {
      UIFormLabelSpecBridge.setPermalink(docPane, aBuilder.getLinkFactoryForPermaLink().getLink(
          aContext.getSelectedFunctionalCategory(),
          aContext.getSelectedHomeKey(),
          aContext.getSelectedInstanceReference(),
          aContext.getSelectedInstanceContentType(),
          aNode.getPathInAdaptation().format()), aContext.getSessionSelection());
    }
  }

  /**
   * Builds a single-key JSON object whose innerHTML is a span with the error CSS class around the
   * localized object-not-found label; every failure case in this class writes this same object.
   */
  private void addErrorResponse(UIBuilder uiBuilder)
  {
    JsonObjectBuilder result = Json.createObjectBuilder();
    result.add("innerHTML", "<span class=\"" + UICSSCatalog.ERROR + "\">" + uiBuilder.getMessageLocalized(UiMessages.get_Label_ObjectNotFound()) + "</span>");
    uiBuilder.add(result.build().toString());
  }
}
