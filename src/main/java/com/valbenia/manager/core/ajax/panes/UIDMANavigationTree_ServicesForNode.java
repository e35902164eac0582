/*
 * Answers an Ajax request from the data model navigation tree with the services a user may launch
 * on the selected tree line, and also builds the services menu button shown for a data model
 * extension. doAjaxResponse reads the line index, finds the matching node in the tree held by the
 * manager context, and sends entities and sections to separate builders whose options go into one
 * response document with separators between them. Each option is a JavaScript command, usually a
 * page redirect built from a request link or a service-selection URL, sometimes wrapped in a
 * confirmation prompt. The static menu methods assemble menu groups for an extension and reach the
 * instance URL helpers through the shared SINGLETON. Permissions, whether the current home is a
 * version, and dataset errors decide which entries appear.
 */
package com.valbenia.manager.core.ajax.panes;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.CfContentType;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.SessionPermissionsImpl;
import com.onwbp.adaptation.validation.ExtendedValidationSummary;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.repository.ModuleName;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.fsm.EventName;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentOption;
import com.onwbp.core.ui.component.menu.Menu;
import com.onwbp.core.ui.component.menu.MenuActionJavascriptCommand;
import com.onwbp.core.ui.component.menu.MenuItemGroup;
import com.onwbp.core.ui.component.menu.MenuItemWithAction;
import com.onwbp.core.ui.component.menu.SubMenu;
import com.valbenia.addon.AddonModuleBridge;
import com.valbenia.dma.DMAServiceKeys;
import com.valbenia.dma.datamodelextension.DmeExtensionHolder;
import com.valbenia.dma.fsm.parameters.DMAParameterNames;
import com.valbenia.dma.navigation.DntDataStructure;
import com.valbenia.dma.navigation.DntEntity;
import com.valbenia.dma.navigation.DntEntityInternal;
import com.valbenia.dma.navigation.DntExtension;
import com.valbenia.dma.navigation.DntExtensions;
import com.valbenia.dma.navigation.DntNamedTypeCategory;
import com.valbenia.dma.navigation.DntNode;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.dma.services.DMAServiceSpecification;
import com.valbenia.dma.services.createComplexType.TServiceSpec_CreateComplexType;
import com.valbenia.dma.services.createElement.TServiceSpec_CreateRoot;
import com.valbenia.dma.services.createSimpleType.TServiceSpec_CreateSimpleType;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.ajax.UIAjaxXmlResponse;
import com.valbenia.manager.core.ajax.tree.AjaxTreeNames;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.ServiceURLHelper;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.main.UICommonUtils;
import com.valbenia.manager.dma.service.createElement.CreateElementEventNames;
import com.valbenia.manager.dma.service.moveElement.MoveElementEventNames;
import com.valbenia.manager.modeling.fsm.ModelingParameterNames;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.ServiceGroupKey;
import com.valbenia.service.ServiceInvocationContextFactory;
import com.valbenia.service.ServiceInvocationContextImpl;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServicePermission;
import com.valbenia.service.Session;
import com.valbenia.service.SessionPermissions;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecMenu;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.ui.service.definition.UsdConfirmationOnServiceLaunch;
import com.valbenia.ui.service.definition.UsdGroup;
import com.valbenia.ui.service.definition.UsdService;
import com.valbenia.ui.service.definition.UsdServiceManager;
import com.valbenia.ui.service.definition.dataModel.UsdDataModelService;
import com.valbenia.ui.service.definition.dataModel.UsdDataModelServiceXML;
import com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode;
import com.valbenia.ui.toolbar.ToolbarLocation;
import com.valbenia.userservice.permission.UserServicePermission;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Builds the services menu for a node of the data model navigation tree.
 */
public final class UIDMANavigationTree_ServicesForNode extends UIAjaxXmlResponse
{

  /**
   * Shared instance used only by the static extension-menu methods, which need the instance
   * helpers getUrlForExtensionContentType and getUrlForExtensionUserService; those helpers read no
   * instance state, so one instance serves every caller.
   */
  private static final UIDMANavigationTree_ServicesForNode SINGLETON = new UIDMANavigationTree_ServicesForNode();

  /**
   * Every path ends by appending the response document string to the builder, so the client always
   * receives a document: an error document when the request or node is bad, otherwise an options
   * list.
   */
  @Override
  public void doAjaxResponse(ManagerContext managerContext,
                             UIBuilder builder)
  {

    // One document builder per request; the error branches and the normal branch each write into
    // it and then serialize it once.
    AjaxResponseDocumentBuilder responseBuilder = new AjaxResponseDocumentBuilder();

    // get the line index from the Ajax request
    String treeLineIndex = builder.getOptionalRequestParameterValue(MainParameterNames.ajaxTree_lineIndex.getName());
    // test the line index
    if (treeLineIndex == null)
    {
      // Without a line index there is nothing to look up, so the request ends here with a plain
      // error document and no options.
      responseBuilder.setErrorDocument(builder.getMessageLocalized(RulesMessages.get__ajaxTree_Error_NoTreeLineID()),
                                       builder.getUserSession());
      builder.add(responseBuilder.getDocumentAsString());
      return;
    }

    // get the navigation tree from the context.
    DntNode tree = managerContext.getDataModelContext().getDataModelNavigationTree().getRoot();

    // search for the selected node
    DntNode registeredNode = tree.getNodeForKey(treeLineIndex);
    // test if selected node found
    if (registeredNode == null)
    {
      // The key no longer matches any node in the tree, so the tree on the client is out of date;
      // the error document asks for a refresh, and a second ERROR message is added and logged for
      // the missing node.
      responseBuilder.setErrorDocument(builder.getMessageLocalized(RulesMessages.get__hierarchyServicesForNode_Error_MustRefresh()),
                                       false,
                                       true,
                                       builder.getUserSession());
      responseBuilder.addMessageAndLog(builder.getMessageLocalized(RulesMessages.get__ajaxTree_Warn_NodeNotFound()),
                                       Severity.ERROR,
                                       false,
                                       builder.getUserSession());
      builder.add(responseBuilder.getDocumentAsString());
      return;
    }

    // The document is marked as an options list before displayServicesForNode adds any option to
    // it, so a node that matches no branch still yields an empty options list rather than an
    // error.
    responseBuilder.setOptionsListResponseDocument();
    displayServicesForNode(managerContext, builder, responseBuilder, treeLineIndex, registeredNode);
    builder.add(responseBuilder.getDocumentAsString());
  }

  /**
   * Routes the node to one of two builders. Entities take precedence and return early; sections
   * and named type categories go to the section builder; any other node kind adds nothing at all,
   * not even the "no services" line.
   */
  private void displayServicesForNode(ManagerContext managerContext,
                                      UIBuilder builder,
                                      AjaxResponseDocumentBuilder responseBuilder,
                                      String treeLineIndex,
                                      DntNode registeredNode)
  {

    // The cast to DntEntity relies on isEntity() returning true only for nodes of that type.
    if (registeredNode.isEntity())
    {
      displayServicesForEntity(managerContext, builder, responseBuilder, treeLineIndex, (DntEntity) registeredNode);
      return;
    }

    if (registeredNode.isNavigationTreeSection() || registeredNode.isNamedTypeCategory())
    {
      displayServicesForSection(registeredNode, treeLineIndex, responseBuilder, managerContext, builder);
    }
  }

  /**
   * Writes the section's own services first, then the expand/collapse pair. A separator is added
   * only when both lists are non-empty, and the "no services" message only when both are empty, so
   * a section never shows a separator as its first or last line.
   */
  private void displayServicesForSection(DntNode aNode,
                                         String aLineIndex,
                                         AjaxResponseDocumentBuilder aResponseBuilder,
                                         ManagerContext aManagerContext,
                                         UIBuilder aBuilder)
  {
    List<AjaxResponseDocumentOption> servicesList = getServicesForSection(aNode, aManagerContext, aBuilder);
    for (AjaxResponseDocumentOption anOption : servicesList)
      aResponseBuilder.addOption(anOption);
    
    // Expand/collapse options depend only on the node and its children, not on permissions, so
    // they can appear even when the service list is empty, for example in a version home.
    List<AjaxResponseDocumentOption> collapseExpandAllList = getCollapseExpandAll(aLineIndex, aNode, aManagerContext,
        aBuilder);

    if (!servicesList.isEmpty() && !collapseExpandAllList.isEmpty())
      addLineSeparator(aBuilder, aResponseBuilder);

    for (AjaxResponseDocumentOption anOption : collapseExpandAllList)
      aResponseBuilder.addOption(anOption);

    if (servicesList.isEmpty() && collapseExpandAllList.isEmpty())
      displayEmptyServicesList(aBuilder, aResponseBuilder);
  }

  /**
   * Picks the service list by node type. Every path returns a new list owned by the caller,
   * possibly empty, never null.
   */
  private List<AjaxResponseDocumentOption> getServicesForSection(DntNode currentNode,
                                                                 ManagerContext managerContext,
                                                                 UIBuilder builder)
  {
    List<AjaxResponseDocumentOption> availableServices = new ArrayList<AjaxResponseDocumentOption>();

    // Nothing can be created in a version home, so sections there offer no services at all;
    // expand/collapse is still computed separately by the caller.
    if (managerContext.getCurrentHome().isVersion())
      return availableServices;

    // Only named type categories, data structure sections and extension sections carry services;
    // any other section kind returns the empty list before the type dispatch below.
    if (!currentNode.isNamedTypeCategory() && !(currentNode instanceof DntDataStructure)
        && !(currentNode instanceof DntExtensions))
      return availableServices;

    if (currentNode instanceof DntDataStructure)
      return getServicesForDataStructureSection((DntDataStructure) currentNode, managerContext, builder);

    if (currentNode instanceof DntNamedTypeCategory)
      return getServicesForTypeCategory((DntNamedTypeCategory) currentNode, managerContext, builder);

    if (currentNode instanceof DntExtensions)
      return getServicesForDataModelExtensionSection((DntExtensions) currentNode, managerContext, builder);

    return availableServices;
  }

  /**
   * Combines four sources into one menu in a fixed order: create child, insert before/after, the
   * entity's declared services, move, then expand/collapse. Example: no child creation, insertion
   * allowed, two services, move available and children present gives insert-before, insert-after,
   * separator, two services, separator, move, separator, expand all, collapse all.
   */
  private void displayServicesForEntity(ManagerContext managerContext,
                                        UIBuilder builder,
                                        AjaxResponseDocumentBuilder responseBuilder,
                                        String treeLineIndex,
                                        DntEntity anEntity)
  {
    // Child creation is checked only for complex entities; for any other entity mayCreateChild
    // stays false without calling isChildCreationAllowed.
    boolean mayCreateChild = false;
    if (anEntity.isComplex())
      mayCreateChild = isChildCreationAllowed((DntEntityInternal) anEntity, treeLineIndex, managerContext, builder);

    // insertion next to this entity is allowed when its parent entity allows child creation
    boolean mayInsertElement = false;
    // Insertion before or after this entity is a child creation in its parent, so the permission
    // is tested on the parent entity with the parent's own node key. A parent that is a section
    // rather than an internal entity leaves insertion disabled.
    if (anEntity.isEntity())
    {
      DntEntityInternal entityNode = (DntEntityInternal) anEntity;
      DntNode parentNode = entityNode.getParent();
      if (parentNode.isEntity())
      {
        DntEntity parentEntity = (DntEntity) parentNode;
        if (parentEntity.isInternal())
          mayInsertElement = isChildCreationAllowed((DntEntityInternal) parentEntity,
                                                    parentNode.getNodeKey(),
                                                    managerContext,
                                                    builder);
      }
    }

    // Declared services are empty in a version home; the other option sources are computed
    // independently of that check.
    List<AjaxResponseDocumentOption> otherOptions = getServicesListForEntity((DntEntityInternal) anEntity,
                                                                             treeLineIndex,
                                                                             managerContext,
                                                                             builder);
    AjaxResponseDocumentOption moveOption = null;
    if (anEntity.isEntity())
    {
      moveOption = getMoveOption(treeLineIndex, (DntEntityInternal) anEntity, managerContext, builder);
    }
    List<AjaxResponseDocumentOption> expandCollapseOptions = getCollapseExpandAll(treeLineIndex,
                                                                                  anEntity,
                                                                                  managerContext,
                                                                                  builder);

    // The "no services" line is shown only when none of the four sources produced anything; the
    // move option does not appear in this test, so an entity whose only option is move gets the
    // empty-list message instead of the move entry.
    if (!mayCreateChild && otherOptions.isEmpty() && expandCollapseOptions.isEmpty() && !mayInsertElement)
    {
      displayEmptyServicesList(builder, responseBuilder);
      return;
    }
    // Services: create a child
    if (mayCreateChild)
    {
      // The create option targets the record behind the current entity, so the new element is
      // created as its child.
      Adaptation currentRecord = ((DntEntityInternal) anEntity).getRecord();
      AjaxResponseDocumentOption createRecord = getAjaxResponseDocumentOptionForCreate(currentRecord,
                                                                                       managerContext,
                                                                                       builder);
      responseBuilder.addOption(createRecord);
    }

    // add the services to insert an element before or after this one
    if (mayInsertElement)
    {
      DntEntityInternal dntEntityInternal = (DntEntityInternal) anEntity;
      AjaxResponseDocumentOption insertBeforeOption = getInsertElementOption(managerContext,
                                                                             builder,
                                                                             dntEntityInternal.getRecord(),
                                                                             false);
      responseBuilder.addOption(insertBeforeOption);
      AjaxResponseDocumentOption insertAfterOption = getInsertElementOption(managerContext,
                                                                            builder,
                                                                            dntEntityInternal.getRecord(),
                                                                            true);
      responseBuilder.addOption(insertAfterOption);
    }

    // Add the other services applicable on the entity
    if (!otherOptions.isEmpty())
    {
      // A separator is needed before the declared services only if create or insert options were
      // written above them.
      boolean displaySeparator = mayCreateChild || mayInsertElement;
      displayOptions(builder, responseBuilder, otherOptions, displaySeparator);
    }
    if (moveOption != null)
    {
      // The move option is separated from whatever came before it; if it is the first line, no
      // separator is written.
      boolean displaySeparator = mayCreateChild || mayInsertElement || !otherOptions.isEmpty();
      if (displaySeparator)
        addLineSeparator(builder, responseBuilder);
      responseBuilder.addOption(moveOption);
    }
    // Expand/collapse is always last, and its separator test includes every earlier source, so it
    // is never preceded by a separator when it is the only content.
    if (!expandCollapseOptions.isEmpty())
    {
      boolean displaySeparator = mayCreateChild || mayInsertElement || !otherOptions.isEmpty() || moveOption != null;
      displayOptions(builder, responseBuilder, expandCollapseOptions, displaySeparator);
    }
  }

  /**
   * Builds a redirect command that opens the redirection service for the data model and passes
   * along the extension dataset name, the extension label and the key of the service to launch.
   * Example: a base URL u, dataset d, label L and key k give u&<id>=d&<name>=L&<service>=k, placed
   * inside window.location.href with double quotes after escaping.
   */
  private String getUrlForExtensionUserService(ServiceKey aServiceKey,
                                               DntExtension anExtensionNode,
                                               Adaptation anExtensionDataset,
                                               UsdDataModelService aRedirectionService,
                                               CfContent aDataModel,
                                               UIBuilder aBuilder)
  {
    // The base URL selects the redirection service on the data model with a null second argument;
    // the extension-specific parameters are appended to it as plain name=value pairs joined by
    // ampersands.
    String url = ServiceURLHelper.getURLForServiceSelection(
                                                            aDataModel,
                                                            null,
                                                            aRedirectionService.getServiceKey(),
                                                            aBuilder)
        + "&"
        + DMAParameterNames.DATAMODEL_EXTENSION_ID.getName()
        + "="
        + anExtensionDataset.getAdaptationName().getStringName()
        + "&"
        + DMAParameterNames.DATAMODEL_EXTENSION_NAME.getName()
        + "="
        + anExtensionNode.getLabel(aBuilder)
        + "&"
        + UIHttpConstants.PNAME_SERVICE
        + "="
        + aServiceKey.format();

    // Double quotes surround the URL here, so the command can be embedded in a menu action without
    // clashing with single-quoted arguments elsewhere.
    String jsAction = "window.location.href=\"" + UICommonUtils.escapeQuotesCharacters(url) + "\"";
    return jsAction;
  }

  /**
   * The create request carries the shared selection parameters plus the current record's XPath,
   * which the create-element event uses as the parent of the new node.
   */
  private AjaxResponseDocumentOption getAjaxResponseDocumentOptionForCreate(Adaptation currentRecord,
                                                                            ManagerContext managerContext,
                                                                            UIBuilder builder)
  {
    // Passing null as the service spec leaves out the service-selection entries; only the context
    // and XPath parameters are set.
    Map<ParameterName, String> params = getServiceParameters(managerContext, currentRecord, null);

    String serviceRequest = builder.getRequestLink(CreateElementEventNames.startNodeRefRecordCreation, params);

    // Single quotes wrap the URL, so it is escaped first to keep a quote inside the link from
    // ending the JavaScript string.
    String jsAction = "window.location.href='" + UICommonUtils.escapeQuotesCharacters(serviceRequest) + "';";

    return new AjaxResponseDocumentOption(jsAction,
        DMAMessages.get_Dma_Service_CreateChild_Label().formatMessage(builder.getLocale()), false, true);
  }

  /**
   * Child creation needs write access to the data model and an entity whose type can hold
   * children. It is refused when the model is forbidden for services, when the entity has no type,
   * when it is simple, or when it is an element that uses a complex named type, whose children
   * belong to that type rather than to the element.
   */
  private boolean isChildCreationAllowed(DntEntityInternal anEntity,
                                         String treeLineIndex,
                                         ManagerContext managerContext,
                                         UIBuilder builder)
  {
    // The check runs on the current instance, so a read-only or version model blocks child
    // creation before the entity itself is examined.
    if (isServiceForbiddenOnDataModel(managerContext.getCurrentInstance(), managerContext.getSession()))
      return false;

    DmpEntity  entity         = anEntity.getEntity();
    
    // An entity without a type cannot be tested for simple or complex below, so it is refused here
    // first.
    if (entity.getType() == null)
        return false;
    
    
    if (entity.isSimple())
      return false;

    // toElement() is called only after isElement() has been confirmed, so the conversion is not
    // attempted on other entity kinds.
    if (entity.isElement() && entity.toElement().isUsingComplexNamedType())
      return false;

    return true;
  }

  /**
   * Writes an optional separator followed by the options in list order; an empty list with the
   * flag set still writes the separator, so callers only call it with a non-empty list.
   */
  private void displayOptions(UIBuilder builder,
                              AjaxResponseDocumentBuilder responseBuilder,
                              List<AjaxResponseDocumentOption> options,
                              boolean displaySeparator)
  {
    if (displaySeparator)
      addLineSeparator(builder, responseBuilder);

    for (AjaxResponseDocumentOption anOption : options)
      responseBuilder.addOption(anOption);
  }

  /**
   * A separator is an option with an empty action whose text is the localized separator line, and
   * it has both flags false like the "no services" line.
   */
  private void addLineSeparator(UIBuilder builder,
                                AjaxResponseDocumentBuilder responseBuilder)
  {
    responseBuilder.addOption("",
                              builder.getMessageLocalized(CommonMessages.get_Nomenclature_Separator_Line()),
                              false,
                              false);
  }

  /**
   * Declared services are hidden in a version home; otherwise the full list from
   * getServicesForEntity is returned.
   */
  private List<AjaxResponseDocumentOption> getServicesListForEntity(DntEntityInternal entity,
                                                                    String treeLineIndex,
                                                                    ManagerContext managerContext,
                                                                    UIBuilder builder)
  {
    if (managerContext.getCurrentHome().isVersion())
      return new ArrayList<AjaxResponseDocumentOption>();

    return getServicesForEntity(entity, managerContext, builder);
  }

  /**
   * Lists the services declared in the record's schema that apply to this node. A service is kept
   * only if it is activated for occurrences of the node, is an XML-declared data model service,
   * has a permission rule, and that rule does not hide it for the current session and record.
   */
  private List<AjaxResponseDocumentOption> getServicesForEntity(DntEntityInternal entity,
                                                                ManagerContext managerContext,
                                                                UIBuilder builder)
  {
    // get the list of all services for the entity type
    List<AjaxResponseDocumentOption> availableServices = new ArrayList<AjaxResponseDocumentOption>();

    Adaptation record = entity.getRecord();
    // The record's schema node supplies both the schema whose declared services are read and the
    // node against which activation and permission are tested.
    TNode tnode = (TNode) record.getSchemaNode();

    UsdServiceManager svcManager = managerContext.getServiceManager();
    Collection<UsdDataModelService> allSchemaServices = svcManager.getSchemaDeclaredServices(tnode.getSchema());

    for (UsdDataModelService service : allSchemaServices)
    {
     
      // Services declared for other nodes of the same schema are skipped here, so only those that
      // apply to this node's occurrences remain.
      if (!service.isActivatedForOccurrences(tnode))
        continue;

      // The permission rule below is read from the XML-declared service type only, so any other
      // service implementation is left out of the list.
      if (!(service instanceof UsdDataModelServiceXML))
        continue;

      // A service with no permission rule cannot be evaluated and is skipped rather than shown by
      // default.
      ServicePermission servicePermission = ((UsdDataModelServiceXML) service).getOldPermissionRule();
      if (servicePermission == null)
        continue;

      // Service is hidden ?
      ActionPermission permission = servicePermission.getPermission(tnode,
                                                                    record,
                                                                    managerContext.getSession());
      if (permission.isHidden())
        continue;

      String  confirmationMessage = null;
      UsdConfirmationOnServiceLaunch serviceConfirmation = service.getConfirmation();

      // A confirmation is shown only when one is defined and enabled; the display policy supplies
      // the text. In any other case no confirmation is shown.
      if (serviceConfirmation != null && !serviceConfirmation.isConfirmationDisabled())
      {
        // The confirmation text comes from the display policy; if it ends up null or empty,
        // getAjaxResponseDocumentOptionForFSMService builds a plain redirect with no prompt.
        confirmationMessage = builder.getDisplayPolicy().getServiceConfirmation(service);
      }

      // The record is passed and the selection path is null, so the request's XPath always points
      // at this record.
      AjaxResponseDocumentOption ajaxOption = getAjaxResponseDocumentOptionForFSMService(service.getFSMEventName(),
                                                                                         record,
                                                                                         null,
                                                                                         service.getLabel(),
                                                                                         confirmationMessage,
                                                                                         managerContext,
                                                                                         builder);
      availableServices.add(ajaxOption);
    }

    return availableServices;
  }

  /**
   * A named type category offers a single create service that matches its kind: create simple type
   * for simple categories and create complex type for complex ones. The service is registered
   * against the types table reached through the category's enumeration node, with the metamodel
   * root as the selection path; other categories get an empty list.
   */
  private List<AjaxResponseDocumentOption> getServicesForTypeCategory(DntNamedTypeCategory reusableTypeCategory,
                                                                      ManagerContext aManagerContext,
                                                                      UIBuilder aBuilder)
  {
    TNode enumerationNode = (TNode) reusableTypeCategory.getEnumerationNode();
    List<AjaxResponseDocumentOption> availableServices = new ArrayList<AjaxResponseDocumentOption>();
    TNode typesTable = enumerationNode.getTableNode();
    // Simple is tested first and returns; a category reporting neither simple nor complex falls
    // through to the empty list.
    if (reusableTypeCategory.getNamedTypeCategory().isSimpleType())
    {
      registerService(aManagerContext.getCurrentInstance(),
                      typesTable,
                      MetaModel_All._Root_Node.getPathInSchema(),
                      TServiceSpec_CreateSimpleType.SINGLETON,
                      availableServices,
                      aManagerContext,
                      aBuilder);
      return availableServices;
    }
    if (reusableTypeCategory.getNamedTypeCategory().isComplexType())
    {
      registerService(aManagerContext.getCurrentInstance(),
                      typesTable,
                      MetaModel_All._Root_Node.getPathInSchema(),
                      TServiceSpec_CreateComplexType.SINGLETON,
                      availableServices,
                      aManagerContext,
                      aBuilder);
      return availableServices;
    }
    return availableServices;
  }

  /**
   * An extension section offers at most one option, the enable-extension service, and only when
   * that service is registered on the data model's schema and enabled for the session on this
   * model.
   */
  private List<AjaxResponseDocumentOption> getServicesForDataModelExtensionSection(DntExtensions dataStructureSection,
                                                                                   ManagerContext aManagerContext,
                                                                                   UIBuilder aBuilder)
  {

    List<AjaxResponseDocumentOption> availableServices = new ArrayList<AjaxResponseDocumentOption>();

    CfContent model = aManagerContext.getCurrentInstance();

    // Looking the service up in the schema registry rather than assuming it exists lets a model
    // without that service simply show no option.
    UsdDataModelService service = (UsdDataModelService) model.getSchema()
        .getServiceRegistry().findService(DMAServiceKeys.ENABLE_EXTENSION);
    if (service == null)
      return availableServices;

    // Registration alone is not enough; the session's instance-level action permission for the
    // same key must also be enabled.
    boolean serviceEnabled = aManagerContext.getSession().getPermissions()
        .getInstanceActionPermissionForService(DMAServiceKeys.ENABLE_EXTENSION, model).isEnabled();
    if (!serviceEnabled)
      return availableServices;

    // The service-selection URL targets the current model; the extension itself is not identified,
    // since enabling applies to the model as a whole.
    String url = ServiceURLHelper.getURLForServiceSelection(model, null, service.getServiceKey(),
        aBuilder);
    String jsAction = "window.location.href='" + UICommonUtils.escapeQuotesCharacters(url) + "';";
    AjaxResponseDocumentOption opt = new AjaxResponseDocumentOption(jsAction,
        service.getLabelOrName(aBuilder), false, true);
    availableServices.add(opt);
    return availableServices;
  }

  /**
   * Builds a redirect to the redirection service carrying the extension dataset, its label, a
   * content type flag and a scope, plus the node path when one is given. The only caller in this
   * class passes the history content type, dataset scope and no node path, so the path parameter
   * is left out there.
   */
  private String getUrlForExtensionContentType(DntExtension anExtension,
                                               Adaptation anExtensionDataset,
                                               CfContentType aContentType,
                                               Path aNodePathOrNull,
                                               UIHttpManagerComponent.Scope aScope,
                                               CfContent aDataModel,
                                               UsdDataModelService redirectService,
                                               UIBuilder aBuilder)
  {
    String url = ServiceURLHelper.getURLForServiceSelection(
                                                            aDataModel,
                                                            null,
                                                            redirectService.getServiceKey(),
                                                            aBuilder)
        + "&"
        + DMAParameterNames.DATAMODEL_EXTENSION_ID.getName()
        + "="
        + anExtensionDataset.getAdaptationName().getStringName()
        + "&"
        + DMAParameterNames.DATAMODEL_EXTENSION_NAME.getName()
        + "="
        + anExtension.getLabel(aBuilder)
        + "&"
        + DMAParameterNames.DATAMODEL_EXTENSION_CONTENT_TYPE.getName()
        + "="
        + aContentType.getFlag()
        + "&"
        + UIHttpConstants.PNAME_SCOPE
        + "="
        + aScope.format();

    // The node path is optional; without it the target opens at the scope given, here the whole
    // dataset.
    if (aNodePathOrNull != null)
      url += "&" + DMAParameterNames.DATAMODEL_EXTENSION_NODE_PATH.getName() + "="
          + aNodePathOrNull.format();

    String jsAction = "window.location.href=\"" + UICommonUtils.escapeQuotesCharacters(url) + "\"";
    return jsAction;
  }

  /**
   * A data structure section offers the create-root service on the node reference table of the
   * data model's own dataset, with no selection path.
   */
  private List<AjaxResponseDocumentOption> getServicesForDataStructureSection(DntDataStructure dataStructureSection,
                                                                              ManagerContext aManagerContext,
                                                                              UIBuilder aBuilder)
  {
    List<AjaxResponseDocumentOption> availableServices = new ArrayList<AjaxResponseDocumentOption>();

    DmpModel dataModel = aManagerContext.getDataModelContext().getDataModel();
    // The node reference table is reached by its metamodel path from the data model dataset's
    // schema node; it is the table whose permission decides whether the create-root service is
    // hidden.
    TNode nodeRefTable = (TNode) dataModel.getAdaptation().getSchemaNode()
        .getNode(MetaModel_All._Root_NodeRef.getPathInSchema());

    // Passing null as the selection path means the request carries no XPath unless the data model
    // dataset is itself a table occurrence.
    registerService(dataModel.getAdaptation(), nodeRefTable, null, TServiceSpec_CreateRoot.SINGLETON,
        availableServices, aManagerContext, aBuilder);
    return availableServices;
  }

  /**
   * Offers an expand-all and a collapse-all option for nodes that have children. Data structure
   * sections and leaf nodes get an empty list. Example: line index 4 produces commands calling the
   * tree's expandAll and collapseAll functions with the data model tree name and '4'.
   */
  private List<AjaxResponseDocumentOption> getCollapseExpandAll(String treeLineIndex,
                                                                DntNode currentNode,
                                                                ManagerContext managerContext,
                                                                UIBuilder builder)
  {
    List<AjaxResponseDocumentOption> options = new ArrayList<AjaxResponseDocumentOption>();

    // Data structure sections are excluded even when they have children.
    if (DntDataStructure.class.isInstance(currentNode))
      return options;

    // A node with no children has nothing to expand or collapse, so both options are left out
    // together.
    if (currentNode.getChildren().isEmpty())
      return options;

    // The line index is placed inside single quotes unescaped, so the command is valid JavaScript
    // only while tree keys contain no quote characters.
    options.add(new AjaxResponseDocumentOption("ebx_DMANavigationTree_expandAll('"
        + AjaxTreeNames.DATAMODEL_TREE_NAME + "','" + treeLineIndex + "');",
                                               builder.getMessageLocalized(UiMessages.get_UIViews_Hierarchy_Display_ExpandAll()),
                                               false,
                                               true));

    options.add(new AjaxResponseDocumentOption("ebx_DMANavigationTree_collapseAll('"
        + AjaxTreeNames.DATAMODEL_TREE_NAME + "','" + treeLineIndex + "');",
                                               builder.getMessageLocalized(UiMessages.get_UIViews_Hierarchy_Display_CollapseAll()),
                                               false,
                                               true));

    return options;
  }
  /**
   * Returns a move option or null. The entity must be an element, the session must have read-write
   * access to the node reference table of the current instance, and the parent must have a child
   * list with at least two entries.
   */
  private AjaxResponseDocumentOption getMoveOption(String treeLineIndex,
                                                  DntEntityInternal anEntity,
                                                  ManagerContext managerContext,
                                                  UIBuilder builder)
  {
    DmpEntity  entity = anEntity.getEntity();
    // Only elements can be moved; other entity kinds return null before any permission check.
    if (!entity.isElement())
      return null;
    
    // check instance permissions
    SessionPermissionsImpl sessionPermissions = managerContext.getSessionPermissions();
    Adaptation currentInstance = managerContext.getCurrentInstance();
    // Access is checked on the node reference table of the current instance, since a move rewrites
    // entries of that table.
    AccessPermission accessPermissionOnModel = sessionPermissions
        .getNodeAccessPermission(
                                 currentInstance.getSchemaNode()
                                     .getNode(MetaModel_All._Root_NodeRef.getPathInSchema()),
                                 currentInstance);
    if (!accessPermissionOnModel.isReadWrite())
      return null;
    
    // A null parent or null child list both mean there is no sibling list to reorder, so no option
    // is returned.
    DntNode parent = anEntity.getParent();
    if (parent == null)
      return null;
    
    List<DntNode> children  = parent.getChildren();
    if (children == null)
      return null;
    
    
    // A single child has no position to move to. With exactly two children the first one gets no
    // option while the second does; for example, with children A and B only B offers move, and
    // with three children every child does.
    if (children.size() < 2)
      return null;
    // don't move if we have 2 children from which the first should not be 
    // moved
    if (children.size() == 2 && children.get(0) == anEntity)
      return null;
    
    // can move
    String label = DMAMessages.get_Dma_Service_MoveElement_Label().formatMessage(builder.getLocale());

    Map<ParameterName, String> params = getServiceParameters(managerContext, anEntity.getRecord(), null);

    String serviceRequest = builder.getRequestLink(MoveElementEventNames.dataModel_move_element, params);
    String jsAction = "window.location.href='" + UICommonUtils.escapeQuotesCharacters(serviceRequest) + "';";

    return new AjaxResponseDocumentOption(jsAction, label, false, true);
  }

  /**
   * Builds the request parameters shared by every redirect: functional category, branch key,
   * selected instance and, when a record is given, its XPath. Every caller in this class passes a
   * null spec, so the service-selection entries are not set from here. Each call returns a new
   * map, so callers may add to it.
   */
  private Map<ParameterName, String> getServiceParameters(ManagerContext managerContext,
                                                          Adaptation record,
                                                          UsdService spec)
  {
    Map<ParameterName, String> params = new HashMap<ParameterName, String>();
    // These three entries identify a record-mode service to select; they are written only when a
    // spec is supplied.
    if (spec != null)
    {
      params.put(UIHttpConstants.PNAME_SELECT_SERVICE, spec.getName());
      params.put(UIHttpConstants.PNAME_SELECT_SERVICE_NODE, "/");
      params.put(UIHttpConstants.PNAME_SELECT_SERVICE_MODE, UsdServiceCallMode.RECORD.name());
    }
    params.put(UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY,
               managerContext.getSelectedFunctionalCategory().format());
    params.put(UIHttpConstants.PNAME_SELECT_BRANCH,
               managerContext.getCurrentHome().getKey().getName());
    params.put(UIHttpConstants.PNAME_SELECT_INSTANCE,
               managerContext.getSelectedInstanceReference().getStringName());
    // The record's XPath tells the target event which record it acts on; without a record the
    // caller may supply a selection path instead.
    if (record != null)
    {
      params.put(UIHttpConstants.PNAME_SELECT_XPATH, record.toXPathExpression());
    }
    return params;
  }

  /**
   * Turns an event name into a menu option that redirects to the event's request link. When a
   * confirmation text is given, the redirect is wrapped so it runs only after the user confirms.
   */
  private AjaxResponseDocumentOption getAjaxResponseDocumentOptionForFSMService(EventName anEventName,
                                                                                Adaptation aRecord,
                                                                                Path selectionPath,
                                                                                UserMessage aLabel,
                                                                                String confirmationMessage,
                                                                                ManagerContext managerContext,
                                                                                UIBuilder builder)
  {
    // prepare parameter set for url
    Map<ParameterName, String> params = getServiceParameters(managerContext, aRecord, null);

    // A selection path is used only when there is no record; if both are given, the record's XPath
    // set by getServiceParameters wins.
    if (aRecord == null && selectionPath != null)
      params.put(UIHttpConstants.PNAME_SELECT_XPATH, selectionPath.format());

    // prepare the url
    String serviceRequest = builder.getRequestLink(anEventName, params);

    // prepare action
    String jsAction = "window.location.href='" + UICommonUtils.escapeQuotesCharacters(serviceRequest) + "';";
    // The redirect uses single quotes inside, so it is placed in the double-quoted jsCommandYes
    // slot while the escaped question sits in single quotes. Example: window.location.href='u';
    // becomes a confirm call with question:'text' and jsCommandYes:"window.location.href='u';".
    if (StringUtils.isNotEmpty(confirmationMessage))
      jsAction = "ebx_confirm({question:'"
          + UICommonUtils.escapeQuotesCharacters(confirmationMessage) + "',jsCommandYes:\"" + jsAction + "\"});";

    // prepare an Ajax option
    return new AjaxResponseDocumentOption(jsAction, aLabel.formatMessage(builder.getLocale()), false, true);
  }

  /**
   * The insert-before and insert-after options call the same insertion event on the same record;
   * only the label and the boolean parameter differ.
   */
  private AjaxResponseDocumentOption getInsertElementOption(ManagerContext managerContext,
                                                            UIBuilder builder,
                                                            Adaptation aRecord,
                                                            boolean insertAfter)
  {
    String label;
    if (insertAfter)
    {
      label = DMAMessages.get_Dma_Service_CreateAfter_Label().formatMessage(builder.getLocale());
    }
    else
    {
      label = DMAMessages.get_Dma_Service_CreateBefore_Label().formatMessage(builder.getLocale());
    }

    Map<ParameterName, String> params = getServiceParameters(managerContext, aRecord, null);
    // The flag is sent as the text "true" or "false" from String.valueOf and tells the insertion
    // event on which side of the record the new element goes.
    params.put(ModelingParameterNames.DATAMODEL_INSERT_ELEMENT_AFTER, String.valueOf(insertAfter));

    String serviceRequest = builder.getRequestLink(CreateElementEventNames.startNodeRefRecordInsertion,
                                                   params);

    String jsAction = "window.location.href='" + UICommonUtils.escapeQuotesCharacters(serviceRequest)
        + "';";

    return new AjaxResponseDocumentOption(jsAction, label, false, true);
  }

  /**
   * Reports whether services that change the data model must be blocked. A record is resolved to
   * its containing dataset first; blocking applies when the dataset's home is a version or is not
   * open, when the session lacks read-write access to the dataset, or when it lacks read-write
   * access to the given adaptation's own schema node.
   */
  private boolean isServiceForbiddenOnDataModel(Adaptation adaptation, Session session)
  {
    // Home state and dataset permission belong to the dataset, so a table record is replaced by
    // its container for those checks.
    Adaptation instance = (adaptation.isTableOccurrence() ? adaptation.getContainer() : adaptation);
    if (instance.getHome().isVersion())
      return true;

    if (!instance.getHome().isOpen())
      return true;

    SessionPermissions permissions = session.getPermissions();
    AccessPermission permissionOnDataModel = permissions.getAdaptationAccessPermission(instance);
    if (!permissionOnDataModel.isReadWrite())
      return true;

    // This last check uses the original adaptation, not the container, so for a record it is the
    // record's node permission that is tested.
    AccessPermission defaultPermission = permissions
        .getNodeAccessPermission(adaptation.getSchemaNode(), adaptation);

    return !defaultPermission.isReadWrite();
  }

  /**
   * Adds one option for a data modeling service unless its permission rule hides it for the
   * session. Hidden services are skipped without adding anything; visible ones are added whether
   * or not they are enabled.
   */
  private void registerService(Adaptation aDatasetOrRecord,
                               SchemaNode aTableNode,
                               Path aSelectionPath,
                               DMAServiceSpecification aService,
                               List<AjaxResponseDocumentOption> availableServices,
                               ManagerContext aManagerContext,
                               UIBuilder aBuilder)
  {
    // The permission is evaluated against the given table node and dataset or record, not the node
    // the user clicked.
    ServicePermission servicePermission = aService.getServicePermission();
    ActionPermission permission = servicePermission.getPermission(aTableNode,
                                                                  aDatasetOrRecord,
                                                                  aManagerContext.getSession());
    if (permission.isHidden())
      return;

    // Only a table occurrence is passed on as the record; a dataset leaves it null, so the
    // selection path becomes the request's XPath.
    Adaptation record = null;
    if (aDatasetOrRecord != null && aDatasetOrRecord.isTableOccurrence())
      record = aDatasetOrRecord;

    // The service's confirmation message, when present, is formatted in the builder's locale
    // before being handed to the option builder as plain text.
    UserMessage confirmationMessage = aService.getConfirmationMessage();
    String confirmation = null;
    if (confirmationMessage != null)
    {
      confirmation = confirmationMessage.formatMessage(aBuilder.getLocale());
    }

    AjaxResponseDocumentOption ajaxOption = getAjaxResponseDocumentOptionForFSMService(aService
        .getFSMEventName(), record, aSelectionPath, aService.getLabel(), confirmation,
                                                                                       aManagerContext,
                                                                                       aBuilder);

    availableServices.add(ajaxOption);
  }

  /**
   * Adds a disabled-style line with an empty action showing the localized "no services" text in
   * grey italics, so the menu is never blank.
   */
  private void displayEmptyServicesList(UIBuilder builder,
                                        AjaxResponseDocumentBuilder responseBuilder)
  {
    // The message is inserted into the span without escaping.
    responseBuilder.addOption(
                              "",
                              "<span style=\"color: #555555; font-style: italic;\">"
                                  + builder
                                      .getMessageLocalized(UiMessages.get_UIViews_Hierarchy_Display_Services_NoServices())
                                  + "</span>", false, false);
  }

  /**
   * Public entry point returning an icon-only button whose menu is built by
   * getServicesMenuForExtension for the given extension and tree line index.
   */
  public static UIButtonSpecMenu getServicesMenuButtonForExtension(DntExtension anExtension,
                                                                   String nodeIndex,
                                                                   ManagerContext aManagerContext,
                                                                   UIBuilder aBuilder)
  {
    // Build the menu button.
    UIButtonSpecMenu menuButton = new UIButtonSpecMenu(UiMessages.get_Services_Menu_Category_Common(),
                                                       getServicesMenuForExtension(anExtension,
                                                                                   nodeIndex,
                                                                                   aManagerContext,
                                                                                   aBuilder));
    // The menu arrow is hidden and the button shows only the vertical "more" icon with flat
    // relief.
    menuButton.setHideMenuArrow(true);
    menuButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
    menuButton.setButtonIcon(UIButtonIcon.MORE_VERT);
    menuButton.setRelief(UIButtonRelief.FLAT);

    return menuButton;
  }

  /*
   * Gets the navigation services menu for a given EBX Data Modeling extension.
   */
  private static Menu getServicesMenuForExtension(DntExtension anExtension,
                                                  String aNodeIndex,
                                                  ManagerContext aManagerContext,
                                                  UIBuilder aBuilder)
  {
    // Retrieve the extension holder.
    final Adaptation extensionDataset = anExtension.getExtension().getDataset();
    // The extension dataset is converted once here and the same content object is passed to the
    // built-in and custom service groups.
    final CfContent extensionInstance = AdaptationBridge.toCfContent(extensionDataset);

    // Menu for the extension.
    Menu menu = new Menu();

    // The expand/collapse group is added only when the extension node has children, using the same
    // tree functions as the Ajax options with this line index.
    if (!anExtension.getChildren().isEmpty())
    {
      MenuItemGroup expandCollapseGroup = new MenuItemGroup();

      // Add expand all.
      MenuItemWithAction expandAction = new MenuItemWithAction(UiMessages.get_UIViews_Hierarchy_Display_ExpandAll(),
                                                               new MenuActionJavascriptCommand("ebx_DMANavigationTree_expandAll('" + AjaxTreeNames.DATAMODEL_TREE_NAME +"','" + aNodeIndex +"');"));
      expandCollapseGroup.addMenuItemWithAction(expandAction);

      
      // Add collapse all.
      MenuItemWithAction collapseAction = new MenuItemWithAction(UiMessages.get_UIViews_Hierarchy_Display_CollapseAll(),
                                                                 new MenuActionJavascriptCommand("ebx_DMANavigationTree_collapseAll('" + AjaxTreeNames.DATAMODEL_TREE_NAME +"','" + aNodeIndex +"');"));
      expandCollapseGroup.addMenuItemWithAction(collapseAction);

      menu.addMenuItem(expandCollapseGroup);

    }

    
    // Builtin Actions.
    MenuItemGroup builtInActions = getServicesMenuForExtension_BuiltInActions(anExtension,
                                                                              extensionInstance,
                                                                              aManagerContext,
                                                                              aBuilder);
    // Each group builder returns null when it has nothing to show, so only non-empty groups are
    // added, in the order expand/collapse, built-in actions, validation, custom services.
    if (builtInActions != null)
    {
      menu.addMenuItem(builtInActions);
    }


    // Builtin Validate Actions.
    MenuItemGroup validationActions = getServicesMenuForExtension_BuiltInValidateActions(anExtension,
                                                                                         extensionInstance,
                                                                                         aManagerContext,
                                                                                         aBuilder);
    if (validationActions != null)
    {
      menu.addMenuItem(validationActions);
    }


    // Custom services.
    MenuItemGroup customServices = getServicesMenuForExtension_CustomServices(anExtension,
                                                                              extensionInstance,
                                                                              aManagerContext,
                                                                              aBuilder);
    if (customServices != null)
    {
      menu.addMenuItem(customServices);
    }

    return menu;
  }

  /*
   * Add the builtin actions.
   */
  private static MenuItemGroup getServicesMenuForExtension_BuiltInActions(DntExtension anExtension,
                                                                           CfContent anExtensionInstance,
                                                                           ManagerContext aManagerContext,
                                                                           UIBuilder aBuilder)
  {
    // Without extension content there is nothing to view or disable, so no built-in group is
    // returned.
    if (anExtensionInstance == null)
      return null;

    final CfContent model = aManagerContext.getCurrentInstance();

    // The edit-content-type redirection service is looked up on the data model; it is the target
    // of the history link built below.
    final UsdDataModelService redirectionService = (UsdDataModelService) model
        .getSchema()
        .getServiceRegistry()
        .findService(
                     DMAServiceKeys.EDIT_EXTENSION_CONTENT_TYPE);
    
    MenuItemGroup  group = new MenuItemGroup();
    boolean        hasAvailableActions = false;
    
    
    // Add "View extension history".
    if (! anExtensionInstance.hasSevereError())
    {
      // A dataset service context for the extension, seen from the dataset navigation pane, is the
      // basis for the history permission check below.
      ServiceInvocationContextImpl<DatasetEntitySelection> serviceContextForExtention = ServiceInvocationContextFactory.createContextForDataset(
                                                                                                                                                anExtensionInstance,
                                                                                                                                                aManagerContext.getSession(),
                                                                                                                                                ToolbarLocation.DATASET_VIEW_NAVIGATION_PANE);
  
      // Add "View history"
      if (anExtensionInstance.getDataset().hasTablesWithActivatedHistory())
      {
        // The permission is asked for a clone of the context prepared for the default menu rather
        // than for the base context.
        ServiceInvocationContextImpl<? extends EntitySelection> serviceContext = serviceContextForExtention.cloneForDefaultMenu();
  
        // History is offered only when the extension has at least one table with history activated
        // and the view-history user service is enabled in that context.
        UserServicePermission historyPermission = aManagerContext.getSessionPermissions()
            .getUserServicePermissionForContext(null, ServiceKey.VIEW_HISTORY, serviceContext);
        if (historyPermission.isEnabled())
        {
          String jsAction = SINGLETON.getUrlForExtensionContentType(anExtension, anExtensionInstance,
              CfContentType.HISTORY, null, UIHttpManagerComponent.Scope.DATASET, model, redirectionService, aBuilder);
  
          MenuItemWithAction viewHistory = new MenuItemWithAction(UiMessages.get_UIAdaptationInformation_Actions_EditHistory(),
                                                                  new MenuActionJavascriptCommand(jsAction));
          group.addMenuItemWithAction(viewHistory);
          hasAvailableActions = true;
        }
      }
    }

    // disable extension service
    final UsdDataModelService service = (UsdDataModelService) model.getSchema()
        .getServiceRegistry().findService(DMAServiceKeys.DISABLE_EXTENSION);

    // The disable-extension item is independent of dataset errors, so it can appear even when the
    // extension has a severe error and no history item does.
    if (service != null)
    {
      boolean serviceEnabled = aManagerContext.getSession().getPermissions()
          .getInstanceActionPermissionForService(DMAServiceKeys.DISABLE_EXTENSION, model).isEnabled();
      if (serviceEnabled)
      {
        String url = ServiceURLHelper.getURLForServiceSelection(model, null,
            service.getServiceKey(), aBuilder);

        // The extension parameters are appended before escaping, and the whole URL is then escaped
        // once because it sits inside single quotes.
        String jsAction = "window.location.href='" + UICommonUtils.escapeQuotesCharacters(
                        url
                        + "&"
                        + DMAParameterNames.DATAMODEL_EXTENSION_ID.getName()
                        + "="
                        + anExtensionInstance.getAdaptationName().getStringName()
            + "&"
            + DMAParameterNames.DATAMODEL_EXTENSION_NAME.getName()
            + "=" + anExtension.getLabel(aBuilder)) + "';";

        // Put confirmation to disable services.
        String confirmationMessage = aBuilder.getDisplayPolicy().formatUserMessage(
            DMAMessages.get_Dma_Service_DisableExtension_Confirmation());

        // Disabling is always confirmed: the redirect is placed in the confirm call so it runs
        // only after the user accepts the localized confirmation question.
        jsAction = "ebx_confirm({question:'"
            + UICommonUtils.escapeQuotesCharacters(confirmationMessage)
            + "',jsCommandYes:\"" + jsAction + "\"});";

        MenuItemWithAction disableExtensionAction = new MenuItemWithAction(service.getLabelOrName(aBuilder),
                                                                           new MenuActionJavascriptCommand(jsAction));
        group.addMenuItemWithAction(disableExtensionAction);
        hasAvailableActions = true;
      }
    }
    
    // The flag is set only when an item was added, so an empty group is never returned.
    if (!hasAvailableActions)
      return null;
    
    // Return group of built-in actions.
    return group;
  }

  /*
   * Add the builtin validate actions.
   */
  private static MenuItemGroup getServicesMenuForExtension_BuiltInValidateActions(DntExtension anExtension,
                                                                                  CfContent anExtensionInstance,
                                                                                  ManagerContext aManagerContext,
                                                                                  UIBuilder aBuilder)
  {
    // Validate services.
    MenuItemGroup groupValidationServices = new MenuItemGroup(UiMessages.get_Validation_Common_Group_Label());

    final DmeExtensionHolder extension = anExtension.getExtension();
    final Adaptation extensionDataset = extension.getDataset();
    // Without an extension dataset there is nothing to validate, so the validation group is left
    // out.
    if (extensionDataset == null)
      return null;

    final CfContent extensionInstance = AdaptationBridge.toCfContent(extensionDataset);

    // Which check applies depends on dataset errors: a dataset without severe errors needs the
    // validation user service not to be disabled in its default-menu context, while one with
    // severe errors is offered only to administrators.
    if (! extensionInstance.hasSevereError())
    {
      // Verify validation permission
      final ServiceInvocationContextImpl<DatasetEntitySelection> serviceContextForExtention = ServiceInvocationContextFactory.createContextForDataset(
                                                                                                                                                   extensionDataset,
                                                                                                                                                   aManagerContext.getSession(),
                                                                                                                                                   ToolbarLocation.DATASET_VIEW_NAVIGATION_PANE);

      final ServiceInvocationContextImpl<? extends EntitySelection> serviceContext = serviceContextForExtention.cloneForDefaultMenu();

      UserServicePermission validatePermission = aManagerContext.getSessionPermissions()
          .getUserServicePermissionForContext(null, ServiceKey.VALIDATION, serviceContext);
      if (validatePermission.isDisabled())
        return null;
    }
    else
    {
      // Dataset has severe error. We fallback to a validate service available for administrators.
      if (! aManagerContext.isUserAdministrator())
        return null;
    }

    // Validation runs through the launch-service-on-extension redirection service registered on
    // the current data model.
    final CfContent model = aManagerContext.getCurrentInstance();
    final UsdDataModelService redirectionService = (UsdDataModelService) model.getSchema().getServiceRegistry().findService(DMAServiceKeys.LAUNCH_SERVICE_ON_EXTENSION);

    // Validate Service label.
    final UserMessage serviceLabel;
    // The label reflects the validation state. A severe error or an up-to-date validation result
    // shows "view report"; a dataset never even partially validated shows "validate"; a result
    // that may be out of date shows "revalidate".
    if (extensionInstance.hasSevereError())
    {
      serviceLabel = UiMessages.get_Validation_Common_Action_ViewReport_Label();
    }
    else
    {
      // The validation summary is read only when there is no severe error, so its methods are
      // never called on a dataset in error.
      final ExtendedValidationSummary summary = extensionInstance.getDataset().vfrSummary();
      if (! summary.hasBeenPartiallyValidated())
      {
        serviceLabel = UiMessages.get_Validation_Common_Action_Validate_Label();
      }
      else if (summary.isValidationResultPotentiallyOutOfDate())
      {
        serviceLabel = UiMessages.get_Validation_Common_Action_Revalidate_Label();
      }
      else
      {
        serviceLabel = UiMessages.get_Validation_Common_Action_ViewReport_Label();
      }
    }

    // The validation key is passed as the service to launch, so the redirection service opens
    // validation on the extension dataset.
    final String jsAction = SINGLETON.getUrlForExtensionUserService(ServiceKey.VALIDATION, anExtension, extensionDataset, redirectionService, model, aBuilder);
    MenuItemWithAction validateAction = new MenuItemWithAction(serviceLabel,
                                                               new MenuActionJavascriptCommand(jsAction));
    groupValidationServices.addMenuItemWithAction(validateAction);

    // Return group of validate builtin actions.
    return groupValidationServices;
  }

  /*
   * Add the services.
   */
  private static MenuItemGroup getServicesMenuForExtension_CustomServices(DntExtension anExtension,
                                                                          CfContent anExtensionInstance,
                                                                          ManagerContext aManagerContext,
                                                                          UIBuilder aBuilder)
  {
    // Without extension content there are no services to list, so no custom group is returned.
    if (anExtensionInstance == null)
      return null;

    CfContent model = aManagerContext.getCurrentInstance();


    // Every custom service is launched through this redirection service, passing its own key in
    // the URL.
    final UsdDataModelService redirectionService = (UsdDataModelService) model
        .getSchema()
        .getServiceRegistry()
        .findService(
                     DMAServiceKeys.LAUNCH_SERVICE_ON_EXTENSION);
    
    // Create a temporary session for the current user
    SessionImpl tmpSession = SessionImpl.createSession(aManagerContext.getSession().getUserReference(),
                                                       aManagerContext.getRepository());

    // Menu group for the services available on this extension.
    MenuItemGroup groupSpecificServices = new MenuItemGroup(UiMessages.get_Services_Menu_Category_Common());
    // An extension with a severe error returns the group before any service is listed, so the
    // group is empty; since it is not null, the caller still adds it to the menu.
    if (anExtensionInstance.hasSevereError())
      return groupSpecificServices;
    
    
    // The list of current services to be included in the navigation inside extension
    UsdServiceManager serviceManager = aManagerContext.getServiceManager();
    // Services are looked up in a default-menu dataset context built with the temporary session
    // created above for the same user, not the current session.
    ServiceInvocationContextImpl<? extends EntitySelection> serviceContext = ServiceInvocationContextFactory.createContextForDataset(
                                                                                                                                      anExtensionInstance,
                                                                                                                                      tmpSession,
                                                                                                                                      ToolbarLocation.DATASET_VIEW_NAVIGATION_PANE).cloneForDefaultMenu();
    List<UsdService> services = serviceManager.getAllServicesForUIContext(serviceContext);
    // Services are grouped by the service manager using the display policy; each map entry becomes
    // either a titled sub menu or items placed directly in the group.
    Map<UsdGroup, Collection<UsdService>> servicesByGroup = serviceManager.sortServicesByGroup(services,
                                                                                               aBuilder.getDisplayPolicy());

    // Sub menus of add-on module services, by module.
    final Map<ModuleName, SubMenu> addonSubMenus = new HashMap<ModuleName, SubMenu>();
    // List to store the service group sub menus, they will be added at the end.
    final List<MenuItemWithAction> subMenus = new ArrayList<MenuItemWithAction>();

    // For each service group
    for (Map.Entry<UsdGroup, Collection<UsdService>> servicesByGroupEntry : servicesByGroup.entrySet())
    {
      // The two "without group" keys mean the services go straight into the main group; every
      // other group gets its own sub menu, which is kept aside and appended after the loop.
      UsdGroup aGroup = servicesByGroupEntry.getKey();
      SubMenu groupSubMenu = null;
      // Sub menus are collected in subMenus rather than added now, so titled groups always follow
      // the ungrouped items and the add-on entries in the final menu.
      if (!ServiceGroupKey.EBX_SERVICES_WITHOUT_GROUP.equals(aGroup.getKey())
          && !ServiceGroupKey.CUSTOM_SERVICES_WITHOUT_GROUP.equals(aGroup.getKey()))
      {
        groupSubMenu = new SubMenu();
        MenuItemWithAction groupItem = new MenuItemWithAction(aGroup.getLabel());
        groupItem.setSubMenu(groupSubMenu);
        // Store the sub menu in order to be added in the group later.
        subMenus.add(groupItem);
      }

      Collection<UsdService> servicesInGroup = servicesByGroupEntry.getValue();

      Iterator<UsdService> serviceIterator = servicesInGroup.iterator();
      UsdService service;
      while (serviceIterator.hasNext())
      {
        service = serviceIterator.next();

        // Services not meant for menus are skipped, as are built-in services, which are offered by
        // the built-in and validation groups instead.
        if (!service.isDisplayInMenu())
          continue;

        // built-in services are not listed here
        if (service.getServiceKey().isBuiltInService())
          continue;

        // Each service entry is a redirect through the launch-service redirection service with the
        // service's own key.
        String jsAction = SINGLETON.getUrlForExtensionUserService(service.getServiceKey(),
                                                                  anExtension, anExtensionInstance,
                                                                  redirectionService, model, aBuilder);


        MenuItemWithAction serviceMenuItem = new MenuItemWithAction(aBuilder.getDisplayPolicy().getServiceLabel(service), new MenuActionJavascriptCommand(jsAction));

        // Add-on module services are grouped by module instead of by service group, while other
        // module services and non-module services are placed in the group's sub menu, or directly
        // in the main group when the group has none.
        if (service.isModuleService())
        {
          ModuleName moduleName = service.getModuleName();
          if (moduleName.isAddonModule())
          {

            SubMenu subAddOnMenu;
            // The first service of an add-on module creates its sub menu, which is added to the
            // main group at once and remembered by module name, so later services of the same
            // module, even from other service groups, join that same sub menu.
            if (!addonSubMenus.containsKey(moduleName))
            {
              MenuItemWithAction addonItem = new MenuItemWithAction(
                                                                    AddonModuleBridge.getAddonModuleInfo(moduleName)
                                                                        .getAddonShortProductName());
              subAddOnMenu = new SubMenu();
              addonSubMenus.put(moduleName, subAddOnMenu);
              addonItem.setSubMenu(subAddOnMenu);
              groupSpecificServices.addMenuItemWithAction(addonItem);
            }
            else
            {
              subAddOnMenu = addonSubMenus.get(moduleName);
            }

            if (subAddOnMenu != null)
            {
              subAddOnMenu.addMenuItem(serviceMenuItem);
            }
          }
          else
          {
            // A null group sub menu means the service belongs to one of the two "without group"
            // keys.
            if (groupSubMenu != null)
            {
              groupSubMenu.addMenuItem(serviceMenuItem);
            }
            else
            {
              groupSpecificServices.addMenuItemWithAction(serviceMenuItem);
            }
          }
        }
        else
        {
          if (groupSubMenu != null)
          {
            groupSubMenu.addMenuItem(serviceMenuItem);
          }
          else
          {
            groupSpecificServices.addMenuItemWithAction(serviceMenuItem);
          }
        }
      }
    }

    // Add sub menus at the end of the group.
    for (Iterator<MenuItemWithAction> iterator = subMenus.iterator(); iterator.hasNext();)
    {
      MenuItemWithAction subMenu = iterator.next();
      // Group sub menus whose services were all skipped stay empty and are dropped, so the menu
      // shows no titled entry that opens nothing.
      if (!subMenu.getSubMenu().isEmpty())
      {
        groupSpecificServices.addMenuItemWithAction(subMenu);
      }
    }

    // When every service was filtered out, null tells the caller to omit the group entirely.
    if (groupSpecificServices.isEmpty())
      return null;

    // Return group of services.
    return groupSpecificServices;
  }
}
