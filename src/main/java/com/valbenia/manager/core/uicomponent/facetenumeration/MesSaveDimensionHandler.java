/*
 * Stores a user's chosen popup width and height for a model element selector in the session's form
 * settings. The values are keyed by the schema path of the selector's node. Each size is parsed on
 * its own, and an absent parameter leaves that dimension as it was. The selector is found through
 * MesLoadDataHandler.getWidget, which sends its own error status when the lookup fails.
 */
package com.valbenia.manager.core.uicomponent.facetenumeration;

import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.boot.VM;
import com.onwbp.core.session.settings.FormSettings;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.modelelement.UIBaseModelElementSelector;
import com.valbenia.i18n.manager.ComponentsMessages;
import com.valbenia.manager.core.ajax.UIAjaxXmlResponse;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.schema.Path;

/**
 * Saves the user preference for the combo box dimension (width and height)<br>
 */
public final class MesSaveDimensionHandler extends UIAjaxXmlResponse
{

  /**
   * Returns null both when the parameter is absent and when it is not an integer. Only in the
   * second case, for example "12px", has a 400 error already been sent.
   */
  private Integer parseSize(UIBuilder aBuilder, ParameterName param)
  {
    final String sizeStr = aBuilder.getOptionalRequestParameterValue(param.getName());
    Integer size = null;
    if (sizeStr != null)
    {
      try
      {
        size = Integer.parseInt(sizeStr);
      }
      catch (NumberFormatException ex1)
      {
        aBuilder.sendError(400,
            aBuilder.getMessageLocalized(ComponentsMessages.get_Enumeration_OpenDropDownList()));
        VM.log.frontEndError("AjaxFacetEnumeration: Exception when getting options",
            new IllegalArgumentException("Incorrect format of parameter " + param.getName()),
            aBuilder);
        return null;

      }
    }
    return size;
  }

  /**
   * Saves the requested dimensions into the form settings
   *
   * @param aContext
   *          Context with a repository handle
   * @param aBuilder
   *          The buffer used to create the final response
   */
  @Override
  protected void doAjaxResponse(final ManagerContext aContext, final UIBuilder aBuilder)
  {
    Integer width = parseSize(aBuilder, MainParameterNames.iss_popupWidth);
    Integer height = parseSize(aBuilder, MainParameterNames.iss_popupHeight);

    UIBaseModelElementSelector widget = MesLoadDataHandler.getWidget(aBuilder);
    if (widget != null)
    {
      // Settings are keyed by the node's path in the schema, the same path used for both width and
      // height.
      Path path = widget.getAssociatedTNode().getPathInSchema();
      FormSettings formSettings = aBuilder.getSession().getFormSettings();
      // Only sizes that were supplied and parsed are written, so a request carrying just a width
      // keeps the stored height.
      if (width != null)
      {
        formSettings.setComboBoxWidth(path, width);
      }
      if (height != null)
      {
        formSettings.setComboBoxHeight(path, height);
      }
    }

  }
}
