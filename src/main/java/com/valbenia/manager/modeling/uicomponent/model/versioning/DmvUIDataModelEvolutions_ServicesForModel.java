/*
 * Builds the options menu that an AJAX request returns for one model tree in the evolutions view.
 * doAjaxResponse reads the tree's div id and a new-or-previous flag from the request. It then
 * fills an options-list document in a fixed order: collapse and expand, a separator, show all and
 * show only updates, a separator, then display labels and display ids. Each filter option is a
 * JavaScript call to AJAXModelEvolutionDisplay.filterTree. That call's link carries the escaped
 * div id and the flag back under the same two parameter names that the tree-filtering response
 * reads. The finished document is written to the UIBuilder as a string.
 */
package com.valbenia.manager.modeling.uicomponent.model.versioning;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentOption;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.ajax.UIAjaxXmlResponse;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.manager.modeling.fsm.ModelingParameterNames;

@SuppressWarnings("serial")
public final class DmvUIDataModelEvolutions_ServicesForModel extends UIAjaxXmlResponse
{

  /**
   * Three HTML non-breaking-space entities, put in front of both separator labels built in
   * doAjaxResponse.
   */
  private static final String MENU_INDENT = "&nbsp;&nbsp;&nbsp;";

  public DmvUIDataModelEvolutions_ServicesForModel()
  {
    super();

  }

  @Override
  public void doAjaxResponse(final ManagerContext managerContext, final UIBuilder builder)
  {
    final AjaxResponseDocumentBuilder responseBuilder = new AjaxResponseDocumentBuilder();
    final String modelDivId = builder
        .getOptionalRequestParameterValue(ModelingParameterNames.PUBLICATION_EVOLUTIONS_MODEL_ID
            .getName());
    final String newModel = builder
        .getOptionalRequestParameterValue(ModelingParameterNames.PUBLICATION_EVOLUTIONS_ISNEWMODEL
            .getName());
    // Boolean.valueOf gives true only for a case-insensitive "true". A missing parameter (null) or
    // any other text selects the previous model, so "TRUE" gives true and "yes" gives false.
    final boolean isNewModel = Boolean.valueOf(newModel);

    // Without a div id no option can target a tree. The document is then sent as freshly built:
    // setOptionsListResponseDocument has not been called and no options have been added.
    if (modelDivId == null)
    {
      builder.add(responseBuilder.getDocumentAsString());
      return;
    }

    // display options
    responseBuilder.setOptionsListResponseDocument();

    // expand / collapse
    this.addExpandCollapseAllOption(isNewModel, responseBuilder, builder);

    // separator
    responseBuilder.addOption("",
        MENU_INDENT
            + builder.getMessageLocalized(CommonMessages.get_Nomenclature_Separator_Line()),
        false, false);

    // Only the four filter options receive the escaped id. The expand and collapse options take
    // just the flag.
    final String jsModelDivId = escapeJsString(modelDivId);

    // filters
    this.addShowAllOption(jsModelDivId, isNewModel, responseBuilder, builder);
    this.addShowOnlyUpdatesOption(jsModelDivId, isNewModel, responseBuilder, builder);

    // separator
    responseBuilder.addOption("",
        MENU_INDENT
            + builder.getMessageLocalized(CommonMessages.get_Nomenclature_Separator_Line()),
        false, false);

    // labels / ids
    this.addDisplayLabels(jsModelDivId, isNewModel, responseBuilder, builder);
    this.addDisplayIds(jsModelDivId, isNewModel, responseBuilder, builder);

    builder.add(responseBuilder.getDocumentAsString());

  }

  private static String escapeJsString(final String value)
  {
    final StringBuilder out = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++)
    {
      final char c = value.charAt(i);
      if (Character.isLetterOrDigit(c) || c == '_' || c == '-' || c == '.')
      {
        out.append(c);
      }
      else
      {
        out.append(String.format("\\u%04x", Integer.valueOf(c)));
      }
    }
    return out.toString();
  }

  /**
   * Adds the display-ids option. With id "m" and flag true, the generated script reads
   * filterTree('m','<link>&<idParam>='+'m&<newParam>='+'true'). The browser joins the
   * single-quoted pieces, so the second argument is the event link with both parameters appended.
   */
  private void addDisplayIds(final String modelDivId,
      final boolean isNewModel,
      final AjaxResponseDocumentBuilder responseBuilder,
      final UIBuilder builder)
  {
    final String action = "AJAXModelEvolutionDisplay.filterTree('"
        + modelDivId
        + "','"
        + builder
            .getRequestLink(ModelingEventNames.DMA.publish_dataModel_evolutions_service_menu_display_Ids)
        + "&"
        + ModelingParameterNames.PUBLICATION_EVOLUTIONS_MODEL_ID.getName()
        + "='+'"
        + modelDivId
        + "&"
        + ModelingParameterNames.PUBLICATION_EVOLUTIONS_ISNEWMODEL.getName()
        + "='+'"
        + String.valueOf(isNewModel) + "');";
    final AjaxResponseDocumentOption showAllOption = new AjaxResponseDocumentOption(action, builder
        .getMessageLocalized(DMAMessages.get_Dma_Service_Publish_Evolutions_Menu_DisplayIds()),
        false, true);
    responseBuilder.addOption(showAllOption);

  }

  /**
   * Same call shape as addDisplayIds; only the event link and the localized display-labels text
   * differ.
   */
  private void addDisplayLabels(final String modelDivId,
      final boolean isNewModel,
      final AjaxResponseDocumentBuilder responseBuilder,
      final UIBuilder builder)
  {
    final String action = "AJAXModelEvolutionDisplay.filterTree('"
        + modelDivId
        + "','"
        + builder
            .getRequestLink(ModelingEventNames.DMA.publish_dataModel_evolutions_service_menu_display_Labels)
        + "&"
        + ModelingParameterNames.PUBLICATION_EVOLUTIONS_MODEL_ID.getName()
        + "='+'"
        + modelDivId
        + "&"
        + ModelingParameterNames.PUBLICATION_EVOLUTIONS_ISNEWMODEL.getName()
        + "='+'"
        + String.valueOf(isNewModel) + "');";
    final AjaxResponseDocumentOption showAllOption = new AjaxResponseDocumentOption(action, builder
        .getMessageLocalized(DMAMessages
            .get_Dma_Service_Publish_Evolutions_Menu_DisplayLabels()), false, true);
    responseBuilder.addOption(showAllOption);

  }

  /**
   * Same call shape as addDisplayIds, using the show-only-updates event and label.
   */
  private void addShowOnlyUpdatesOption(final String modelDivId,
      final boolean isNewModel,
      final AjaxResponseDocumentBuilder responseBuilder,
      final UIBuilder builder)
  {
    final String action = "AJAXModelEvolutionDisplay.filterTree('"
        + modelDivId
        + "','"
        + builder
            .getRequestLink(ModelingEventNames.DMA.publish_dataModel_evolutions_service_menu_showOnlyUpdates)
        + "&"
        + ModelingParameterNames.PUBLICATION_EVOLUTIONS_MODEL_ID.getName()
        + "='+'"
        + modelDivId
        + "&"
        + ModelingParameterNames.PUBLICATION_EVOLUTIONS_ISNEWMODEL.getName()
        + "='+'"
        + String.valueOf(isNewModel) + "');";
    final AjaxResponseDocumentOption showAllOption = new AjaxResponseDocumentOption(action, builder
        .getMessageLocalized(DMAMessages
            .get_Dma_Service_Publish_Evolutions_Menu_ShowOnlyUpdates()), false, true);
    responseBuilder.addOption(showAllOption);

  }

  /**
   * Same call shape as addDisplayIds, using the show-all event and label.
   */
  private void addShowAllOption(final String modelDivId,
      final boolean isNewModel,
      final AjaxResponseDocumentBuilder responseBuilder,
      final UIBuilder builder)
  {
    final String action = "AJAXModelEvolutionDisplay.filterTree('"
        + modelDivId
        + "','"
        + builder
            .getRequestLink(ModelingEventNames.DMA.publish_dataModel_evolutions_service_menu_showAll)
        + "&"
        + ModelingParameterNames.PUBLICATION_EVOLUTIONS_MODEL_ID.getName()
        + "='+'"
        + modelDivId
        + "&"
        + ModelingParameterNames.PUBLICATION_EVOLUTIONS_ISNEWMODEL.getName()
        + "='+'"
        + String.valueOf(isNewModel) + "');";
    final AjaxResponseDocumentOption showAllOption = new AjaxResponseDocumentOption(action, builder
        .getMessageLocalized(DMAMessages.get_Dma_Service_Publish_Evolutions_Menu_ShowAll()), false,
        true);
    responseBuilder.addOption(showAllOption);

  }

  /**
   * Unlike the filter options, these options call page functions with only the flag, for example
   * ebx_collapseModelTree(true); for the new model, and carry no link or div id. Collapse uses the
   * two-argument option constructor, while expand passes false and true explicitly, as the filter
   * options do.
   */
  private void addExpandCollapseAllOption(final boolean isNewModel,
      final AjaxResponseDocumentBuilder responseBuilder,
      final UIBuilder builder)
  {
    final String collapse = "ebx_collapseModelTree(" + isNewModel + ");";
    final AjaxResponseDocumentOption collapseOption = new AjaxResponseDocumentOption(collapse,
        builder.getMessageLocalized(UiMessages.get_UIViews_Hierarchy_Display_CollapseAll()));
    responseBuilder.addOption(collapseOption);

    final String expand = "ebx_expandModelTree(" + isNewModel + ");";
    final AjaxResponseDocumentOption expandOption = new AjaxResponseDocumentOption(expand, builder
        .getMessageLocalized(UiMessages.get_UIViews_Hierarchy_Display_ExpandAll()), false, true);
    responseBuilder.addOption(expandOption);
  }
}
