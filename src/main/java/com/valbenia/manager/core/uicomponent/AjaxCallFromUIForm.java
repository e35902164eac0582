package com.valbenia.manager.core.uicomponent;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.repository.Module;
import com.onwbp.base.repository.ModuleName;
import com.onwbp.base.schema.definition.TSchemaAjaxSpecification;
import com.onwbp.core.ui.ContentTypeUtils;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.main.UIHttpResponseForManager;
import com.valbenia.schema.extensions.JBSAjaxComponentDeclaration;
import com.valbenia.ui.UIAjaxBridge;
import com.valbenia.ui.UIAjaxComponent;
import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.UIHttpConstants;

/**
 * Ce service réalise les appels Ajax depuis un formulaire ou depuis une page arbitraire affichée
 * par EBX.
 * <p>
 * If no Ajax component is defined, an error is returned with the corresponding description.
 * </p>
 * <p>
 * The name of the Ajax component is defined by the {@link UIHttpConstants#AJAX_COMPONENT_NAME}
 * parameter. If the name contains a '<code>@</code>' character, then the service will search this
 * component defined in a module. The part of the name located before the '<code>@</code>' character
 * is the name of the module. The part of the name located after '<code>@</code>' is the
 * <code>ajax:component</code> element name.
 * </p>
 * <p>
 * If the name does not contain a '<code>@</code>' character, the name is that of an Ajax component
 * found in data model.
 * </p>
 * 
 */
public final class AjaxCallFromUIForm extends UIHttpResponseForManager
{
  /**
   * Every response from this service is an XML Ajax document, including the error documents
   * written when no component can be resolved.
   */
  public String getContentType(final UIBuilder anUIBuilder)
  {
    return ContentTypeUtils.XML;
  }

  @Override
  public void doManagerResponse(final ManagerContext aManagerContext,
                                final UIBuilder anUIBuilder)
  {
    String ajaxComponentName = anUIBuilder.getOptionalRequestParameterValue(UIHttpConstants.AJAX_COMPONENT_NAME.getName());
    final AjaxResponseDocumentBuilder responseBuilder = new AjaxResponseDocumentBuilder();
    if (StringUtils.isEmpty(ajaxComponentName))
    {
      responseBuilder.setErrorDocument(anUIBuilder.getMessageLocalized(UiMessages.get_UIAjaxComponent_Name_Undefined()),
                                       false,
                                       anUIBuilder.getUserSession());
      anUIBuilder.add(responseBuilder.getDocumentAsString());
      return;
    }
    Module moduleForAjax = null;
    UIAjaxComponent ajaxComponent = null;
    // A name with '@' is split at its first '@': "mod@comp" looks up module "mod" and component
    // "comp". An empty module part or an unknown module leaves the component null, and the request
    // ends with the undefined-component error below.
    if (ajaxComponentName.indexOf("@") != -1)
    {
      final String foundModuleName = ajaxComponentName.substring(0, ajaxComponentName.indexOf("@"));
      // From here on the name holds only the part after '@', so the error message reports the
      // component name without the module prefix.
      ajaxComponentName = ajaxComponentName.substring(ajaxComponentName.indexOf("@") + 1);

      // On recherche le module
      moduleForAjax = ModuleName.forString(foundModuleName).resolveOrNull();
      if (moduleForAjax != null)
      {
        // On recherche le composant Ajax
        moduleForAjax.getCompiler().ensureCompilationDone();
        final JBSAjaxComponentDeclaration ajaxDeclaration = moduleForAjax.getAjaxComponentDeclarations().getAjaxComponent(ajaxComponentName);
        if (ajaxDeclaration != null)
        {
          ajaxComponent = ajaxDeclaration.getAjaxComponent();
        }
      }
    }
    else
    {
      // Without '@' the name is looked up only in the data model of the current dataset. Unlike
      // the module path, a missing entry is reported here at once.
      final TSchemaAjaxSpecification ajaxSpec = aManagerContext.getAdaptationTree().getSchema().getAjaxComponent(ajaxComponentName);
      if (ajaxSpec == null)
      {
        responseBuilder.setErrorDocument(anUIBuilder.getMessageLocalized(UiMessages.get_UIAjaxComponent_Component_Undefined(ajaxComponentName)),
                                         false,
                                         anUIBuilder.getUserSession());
        anUIBuilder.add(responseBuilder.getDocumentAsString());
        return;
      }
      ajaxComponent = ajaxSpec.getAjaxComponent();
      // The module of the data model travels with the component, so the Ajax context is built with
      // the same module the component was found in.
      moduleForAjax = ajaxSpec.getModule();
    }

    // Reached only by the '@' path, when the module or its declaration is missing or the
    // declaration has no component.
    if (ajaxComponent == null)
    {
      responseBuilder.setErrorDocument(anUIBuilder.getMessageLocalized(UiMessages.get_UIAjaxComponent_Component_Undefined(ajaxComponentName)),
                                       false,
                                       anUIBuilder.getUserSession());
      anUIBuilder.add(responseBuilder.getDocumentAsString());
      return;
    }

    final UIAjaxContext response = UIAjaxBridge.createAjaxContextForUIForm(anUIBuilder,
                                                                           aManagerContext,
                                                                           responseBuilder,
                                                                           moduleForAjax);
    AjaxCallUtil.doAjaxResponse(ajaxComponent, response, responseBuilder, anUIBuilder);
  }

}
