package com.valbenia.manager.core.uicomponent;

import com.onwbp.base.misc.EbxRuntimeException;
import com.onwbp.base.repository.Module;
import com.onwbp.base.schema.definition.TSchemaAjaxSpecification;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.ui.UIAjaxBridge;
import com.valbenia.ui.UIAjaxComponent;
import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.service.definition.UsdService;
import com.valbenia.userservice.internal.UserServiceInstance;

/**
 * Ce service réalise les appels Ajax depuis le menu des services utilisateurs.
 * <p>
 * If no Ajax component is defined, an error is returned with the corresponding description.
 * </p>
 * <p>
 * The component is first searched in the module of the selected user service, if any, then in
 * the data model.
 * </p>
 * 
 */
public final class AjaxCallFromUserService extends AjaxCallFromUIService
{
  @Override
  protected void doAjaxResponse(final ManagerContext aManagerContext,
                                final UIBuilder anUIBuilder,
                                final String anAjaxComponentName)
  {
    final AjaxResponseDocumentBuilder responseBuilder = new AjaxResponseDocumentBuilder();

    // The component comes from the service selected in the session's menu, not from a service
    // context on the request. Without a selection the call fails.
    final UserServiceInstance serviceInstance = aManagerContext.getHesSessionSelection().getSelectedServiceInstance();
    if (serviceInstance == null)
      throw new EbxRuntimeException("Cannot find user service instance");

    UIAjaxComponent ajaxComponent = null;
    Module moduleForAjax = null;

    // On recherche le composant Ajax sur le module
    final UsdService service = serviceInstance.getSelection().getDefinition();
    if (service.isModuleService())
    {
      // The module is kept even if the component is not found in it. It is replaced only when the
      // data model supplies the component.
      moduleForAjax = service.getModuleName().resolve();
      ajaxComponent = getAjaxComponentFromModule(anAjaxComponentName, moduleForAjax);
    }

    if (ajaxComponent == null)
    {
      // On recherche le composant Ajax sur le schéma
      final TSchemaAjaxSpecification ajaxSpec = getAjaxSpecFromSchema(anAjaxComponentName, aManagerContext);
      if (ajaxSpec != null)
      {
        // When the component comes from the data model, the context uses that model's module, so
        // the context always matches where the component was found.
        moduleForAjax = ajaxSpec.getModule();
        ajaxComponent = ajaxSpec.getAjaxComponent();
      }
    }

    if (ajaxComponent == null)
    {
      // Erreur erreur non défini
      responseBuilder.setErrorDocument(anUIBuilder.getMessageLocalized(UiMessages.get_UIAjaxComponent_Component_Undefined(anAjaxComponentName)),
                                       false,
                                       anUIBuilder.getUserSession());
      anUIBuilder.add(responseBuilder.getDocumentAsString());
      return;
    }

    // moduleForAjax can be null only if a data-model specification has no module. It is passed as
    // is to the context factory.
    final UIAjaxContext response = UIAjaxBridge.createAjaxContextForUserService(anUIBuilder,
                                                                                aManagerContext,
                                                                                responseBuilder,
                                                                                moduleForAjax);
    AjaxCallUtil.doAjaxResponse(ajaxComponent, response, responseBuilder, anUIBuilder);
  }
}
