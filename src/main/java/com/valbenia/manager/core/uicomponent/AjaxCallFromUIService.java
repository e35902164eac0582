/*
 * Answers an Ajax request made from a user service with an XML document. doManagerResponse reads
 * the component name from the request and writes an error document when it is empty; otherwise
 * doAjaxResponse takes the service context stored on the request, looks the component up first in
 * the service's module and then in the data model, and passes it to AjaxCallUtil.doAjaxResponse
 * together with an Ajax context built for the service. The two package-level static lookups are
 * also used by AjaxCallFromUserService, which overrides doAjaxResponse.
 */
package com.valbenia.manager.core.uicomponent;

import com.onwbp.base.misc.EbxRuntimeException;
import com.onwbp.base.misc.PreconditionFailure;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.repository.Module;
import com.onwbp.base.schema.definition.TSchemaAjaxSpecification;
import com.onwbp.core.ui.ContentTypeUtils;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.cce.cache.dataset.DstDataset;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.ServiceContextImpl;
import com.valbenia.manager.core.uicomponent.main.UIHttpResponseForManager;
import com.valbenia.schema.extensions.JBSAjaxComponentDeclaration;
import com.valbenia.service.ServiceContextHelper;
import com.valbenia.ui.UIAjaxBridge;
import com.valbenia.ui.UIAjaxComponent;
import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.service.definition.UsdService;

/**
 * Ce service réalise les appels Ajax depuis un service utilisateur.
 * <p>
 * If no Ajax component is defined, an error is returned with the corresponding description.
 * </p>
 * <p>
 * The name of the Ajax component is defined by the {@link UIHttpConstants#AJAX_COMPONENT_NAME}
 * parameter. The component is first searched in the module of the service, if any, then in the
 * data model.
 * </p>
 * 
 */
public class AjaxCallFromUIService extends UIHttpResponseForManager
{
  /**
   * Every path writes a document from AjaxResponseDocumentBuilder, including the error paths, so
   * the content type is XML in all cases.
   */
  public final String getContentType(final UIBuilder anUIBuilder)
  {
    return ContentTypeUtils.XML;
  }

  @Override
  public final void doManagerResponse(final ManagerContext aManagerContext,
                                      final UIBuilder anUIBuilder)
  {
    final String ajaxComponentName = anUIBuilder.getOptionalRequestParameterValue(UIHttpConstants.AJAX_COMPONENT_NAME.getName());
    // A missing or empty name stops the request before any context or lookup is touched, and the
    // only output is the localized "name undefined" error document.
    if (StringUtils.isEmpty(ajaxComponentName))
    {
      // Error : no Ajax component defined
      final AjaxResponseDocumentBuilder responseBuilder = new AjaxResponseDocumentBuilder();
      responseBuilder.setErrorDocument(anUIBuilder.getMessageLocalized(UiMessages.get_UIAjaxComponent_Name_Undefined()),
                                       false,
                                       anUIBuilder.getUserSession());
      anUIBuilder.add(responseBuilder.getDocumentAsString());
      return;
    }
    // Do the Ajax response
    doAjaxResponse(aManagerContext, anUIBuilder, ajaxComponentName);
  }

  /**
   * The builder is created before the lookup so that getAjaxComponent can write its error document
   * into it; the same builder later receives the component's output.
   */
  protected void doAjaxResponse(final ManagerContext aManagerContext,
                                final UIBuilder anUIBuilder,
                                final String anAjaxComponentName)
  {
    final AjaxResponseDocumentBuilder responseBuilder = new AjaxResponseDocumentBuilder();
    // Fails with an exception, rather than an error document, when the request carries no service
    // context.
    final ServiceContextImpl serviceContext = getServiceContext(anUIBuilder);
    final UIAjaxComponent ajaxComponent = getAjaxComponent(anAjaxComponentName,
                                                           responseBuilder,
                                                           aManagerContext,
                                                           anUIBuilder,
                                                           serviceContext.getServiceSpecificationContext().getService());
    // A null result means getAjaxComponent has already added the error document to anUIBuilder, so
    // returning here avoids writing a second document.
    if (ajaxComponent == null)
    {
      // Error message already written
      return;
    }
    final UIAjaxContext response = UIAjaxBridge.createAjaxContextForUIService(serviceContext,
                                                                              anUIBuilder,
                                                                              aManagerContext,
                                                                              responseBuilder);
    AjaxCallUtil.doAjaxResponse(ajaxComponent, response, responseBuilder, anUIBuilder);

  }

  /**
   * Ensures the module is compiled before its Ajax declarations are read; a module without a
   * declaration of that name yields null so that callers can fall back to the data model, while a
   * null module is a precondition failure.
   */
  static UIAjaxComponent getAjaxComponentFromModule(final String anAjaxComponentName,
                                                    final Module aModule)
  {
    if (aModule == null)
      throw new PreconditionFailure("No module defined for this Ajax request.");
    // On recherche le composant Ajax
    aModule.getCompiler().ensureCompilationDone();
    final JBSAjaxComponentDeclaration ajaxDeclaration = aModule.getAjaxComponentDeclarations().getAjaxComponent(anAjaxComponentName);
    if (ajaxDeclaration == null)
    {
      return null;
    }
    else
      return ajaxDeclaration.getAjaxComponent();
  }

  static TSchemaAjaxSpecification getAjaxSpecFromSchema(final String anAjaxComponentName,
                                                        final ManagerContext aManagerContext)
  {
    final DstDataset adaptationTree = aManagerContext.getAdaptationTree();
    // Without an adaptation tree there is no schema to search, so null is returned and the caller
    // reports the component as undefined.
    if (adaptationTree == null)
      return null;
    return adaptationTree.getSchema().getAjaxComponent(anAjaxComponentName);
  }

  private static UIAjaxComponent getAjaxComponent(final String anAjaxComponentName,
                                                  final AjaxResponseDocumentBuilder responseBuilder,
                                                  final ManagerContext aManagerContext,
                                                  final UIBuilder anUIBuilder,
                                                  final UsdService aService)
  {
    // On recherche le composant Ajax sur le module
    UIAjaxComponent uiAjaxComponent = null;
    // The module is searched before the schema, so for a module service a component declared in
    // its module takes precedence over a schema component with the same name.
    if (aService.isModuleService())
    {
      uiAjaxComponent = getAjaxComponentFromModule(anAjaxComponentName, aService.getModuleName().resolve());
    }
    if (uiAjaxComponent == null)
    {
      // On recherche le composant Ajax sur le schéma
      uiAjaxComponent = getAjaxComponentFromSchema(anAjaxComponentName, aManagerContext);
    }
    // Reached only when both the module search (if any) and the schema search found nothing.
    if (uiAjaxComponent == null)
    {
      // Erreur erreur non défini
      responseBuilder.setErrorDocument(anUIBuilder.getMessageLocalized(UiMessages.get_UIAjaxComponent_Component_Undefined(anAjaxComponentName)),
                                       false,
                                       anUIBuilder.getUserSession());
      // The error document is written here, which is why callers must not write anything more when
      // they get null.
      anUIBuilder.add(responseBuilder.getDocumentAsString());
      return null;
    }
    return uiAjaxComponent;
  }

  private static ServiceContextImpl getServiceContext(final UIBuilder anUIBuilder)
  {
    // The attribute is cast to ServiceContextImpl, so any other object stored under this key
    // causes a ClassCastException.
    final ServiceContextImpl serviceContext = (ServiceContextImpl) anUIBuilder.getRequest().getAttribute(ServiceContextHelper.ATTRIBUTE_KEY);
    if (serviceContext == null)
    {
      throw new EbxRuntimeException("Cannot find UIService context");
    }
    return serviceContext;
  }

  /**
   * Keeps only the component from the schema specification and drops its module, since
   * createAjaxContextForUIService takes no module argument.
   */
  private static UIAjaxComponent getAjaxComponentFromSchema(final String anAjaxComponentName,
                                                            final ManagerContext aManagerContext)
  {
    final TSchemaAjaxSpecification ajaxSpec = getAjaxSpecFromSchema(anAjaxComponentName, aManagerContext);
    if (ajaxSpec == null)
      return null;
    return ajaxSpec.getAjaxComponent();
  }

}
