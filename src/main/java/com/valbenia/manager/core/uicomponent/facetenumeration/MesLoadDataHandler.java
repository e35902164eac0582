/*
 * Answers an Ajax request for the children of a model element selector, written as a JSON
 * response. The selector is found in the session's page history from a page parameter and a
 * component index. If that lookup fails, an error status is sent and nothing else is written.
 * Otherwise the root node id, the searched term and an optional JSON object of extra parameters
 * are read from the request. A validation context is built around the selector's current value,
 * and the selector then fills the response itself. getWidget is also reused by the
 * dimension-saving handler.
 */
package com.valbenia.manager.core.uicomponent.facetenumeration;

import com.onwbp.base.validation.ValidationContext;
import com.onwbp.base.validation.ValueWrapper;
import com.onwbp.boot.VM;
import com.onwbp.core.session.UserSession_FSM_Utils;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIComponent;
import com.onwbp.core.ui.component.modelelement.UIBaseModelElementSelector;
import com.onwbp.front.Dispatcher;
import com.valbenia.i18n.manager.ComponentsMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.manager.core.ajax.UIAjaxJsonResponse;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainParameterNames;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.stream.JsonParser;

/**
 * Returns the data of the model element selector as a JSON response<br>
 */
public final class MesLoadDataHandler extends UIAjaxJsonResponse
{
  /**
   * Write json data to the response
   *
   * @param aContext
   *          Context with a repository handle
   * @param aBuilder
   *          The buffer used to create the final response
   */
  @Override
  protected void doAjaxResponse(final ManagerContext aContext, final UIBuilder aBuilder)
  {
    UIBaseModelElementSelector widget = getWidget(aBuilder);

    // getWidget has already sent the error status and logged the cause, so returning here only
    // stops further output.
    if (widget == null)
      return;

    // Either value is null when its parameter is absent, and it is passed on to the selector
    // unchanged.
    String rootId = aBuilder.getOptionalRequestParameterValue(MainParameterNames.mes_rootNodeId);
    String pattern = aBuilder.getOptionalRequestParameterValue(MainParameterNames.mes_termSearched);

    String extrasRaw = aBuilder.getOptionalRequestParameterValue(MainParameterNames.mes_extras);

    Map<String, String> extrasParameters = new HashMap<String, String>();
    if (extrasRaw != null)
    {
      // The extras must be a JSON object whose values are all strings. For example {"a":"1"}
      // yields the map a -> 1. A non-string value makes getString throw ClassCastException, and
      // top-level JSON that is not an object makes getObject throw.
      try (JsonParser jsonParser = Json.createParser(new StringReader(extrasRaw)))
      {
        // The parser starts before any event; next() moves it onto the opening of the object,
        // which getObject requires.
        jsonParser.next();
        JsonObject jobj = jsonParser.getObject();
        jobj.keySet().forEach(key -> extrasParameters.put(key, jobj.getString(key)));
      }
    }

    // The value context lets the selector evaluate its children against the field's current value
    // in the form being edited.
    ValueContext context = findValueContext(aBuilder, widget);

    widget.requestFillResponseChildren(rootId, pattern, extrasParameters, context, aBuilder);
  }

  /**
   * Wraps the form's value wrapper at the selector's basic aspect path in a validation context
   * that carries the builder's session and repository.
   */
  private ValueContext findValueContext(UIBuilder aBuilder, UIBaseModelElementSelector widget)
  {
    ValueWrapper wrapper = aBuilder.getValidationContext()
        .getValueWrapper(widget.getBasicAspectPath());
    return new ValidationContext(aBuilder, aBuilder.getSessionContext(), wrapper,
        aBuilder.getRepository());
  }

  /**
   * Retrieves the selector designated by the request, or sends an error and returns <code>null</code>
   */
  protected static UIBaseModelElementSelector getWidget(UIBuilder aBuilder)
  {
    // FSM page containing the table ref
    final String pageIndexInFsmHistory = aBuilder.getOptionalRequestParameterValue(Dispatcher.CSRFToken);
    // Index of the ajax component in the page
    final String ajaxComponentIndexStr = aBuilder
        .getOptionalRequestParameterValue(MainParameterNames.ajaxComponentIndex.getName());
    // A missing component index is a client error: status 400 with a localized message, plus a
    // logged cause.
    if (ajaxComponentIndexStr == null)
    {
      aBuilder.sendError(400,
          aBuilder.getMessageLocalized(ComponentsMessages.get_Enumeration_GetValues_Error()));
      VM.log.frontEndError("AjaxFacetEnumeration: Error",
          new IllegalArgumentException(
              "Missing parameter " + MainParameterNames.ajaxComponentIndex.getName()),
          aBuilder);
      return null;
    }

    // Try to parse the component index
    int ajaxComponentIndex = -1;
    try
    {
      // A non-numeric index such as "abc" throws NumberFormatException and is also answered with
      // status 400.
      ajaxComponentIndex = Integer.parseInt(ajaxComponentIndexStr);
    }
    catch (NumberFormatException ex1)
    {
      aBuilder.sendError(400,
          aBuilder.getMessageLocalized(ComponentsMessages.get_Enumeration_GetValues_Error()));
      VM.log.frontEndError("AjaxFacetEnumeration: Exception when getting options",
          new IllegalArgumentException("Incorrect format of parameter "
              + MainParameterNames.ajaxComponentIndex.getName()),
          aBuilder);
      return null;
    }

    // Retrieve the component from the FSM
    final UIComponent currentComponent = UserSession_FSM_Utils.getAjaxComponent(ajaxComponentIndex,
        pageIndexInFsmHistory, aBuilder);
    // isInstance is false for null too, so both a missing component and one of another type end in
    // status 500.
    if (!UIBaseModelElementSelector.class.isInstance(currentComponent))
    {
      aBuilder.sendError(500,
          aBuilder.getMessageLocalized(ComponentsMessages.get_Enumeration_GetValues_Error()));
      VM.log.frontEndError(
          "AjaxFacetEnumeration: UIComboBox component not found in page [" + pageIndexInFsmHistory
              + "] for index " + ajaxComponentIndexStr,
          aBuilder);
      return null;
    }

    final UIBaseModelElementSelector currentSelector = (UIBaseModelElementSelector) currentComponent;

    return currentSelector;
  }
}
