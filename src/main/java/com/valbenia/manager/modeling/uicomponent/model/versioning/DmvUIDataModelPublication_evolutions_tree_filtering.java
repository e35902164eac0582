/*
 * Answers the AJAX request that redraws one model tree of the evolutions view after a filter
 * choice. doManagerResponse reads the div id and the new-or-previous flag, then picks the matching
 * schema and changed nodes from the DataModelChanges in the publication context. With buffered
 * writing on, DmvUIDataModelPublication_publish_evolutions_display renders the tree into the
 * UIBuilder. The method then adds JavaScript that initialises and expands that tree and shows the
 * active filter. Finally it copies the HTML and both JavaScript buffers into an XML response
 * document.
 */
package com.valbenia.manager.modeling.uicomponent.model.versioning;

import com.onwbp.base.schema.definition.Schema;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.dma.schema.diff.DataModelChanges;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.main.UIHttpXmlResponseForManager;
import com.valbenia.manager.modeling.context.DataModelEvolutionsContext;
import com.valbenia.manager.modeling.context.DataModelPublicationContext;
import com.valbenia.manager.modeling.fsm.ModelingParameterNames;
import com.valbenia.schema.Path;

import java.util.List;

/**
 * AJAX display of a given model <br>
 * id and boolean (model to be displayed) is expected in request <br>
 * 
 * This class responds to most UI filters (Show only updates, add/remove ids, etc).
 */

@SuppressWarnings("serial")
public final class DmvUIDataModelPublication_evolutions_tree_filtering
    extends UIHttpXmlResponseForManager
{

  public DmvUIDataModelPublication_evolutions_tree_filtering()
  {
    super();
  }

  @Override
  public void doManagerResponse(final ManagerContext managerContext, final UIBuilder builder)
  {
    final AjaxResponseDocumentBuilder documentBuilder = new AjaxResponseDocumentBuilder();
    final DataModelPublicationContext dataModelPublicationContext = managerContext
        .getDataModelContext().getDataModelPublicationContext();

    final String modelDivId = builder
        .getOptionalRequestParameterValue(ModelingParameterNames.PUBLICATION_EVOLUTIONS_MODEL_ID
            .getName());
    final String newModel = builder
        .getOptionalRequestParameterValue(ModelingParameterNames.PUBLICATION_EVOLUTIONS_ISNEWMODEL
            .getName());
    // Boolean.valueOf gives false for a missing parameter, so a request without the flag redraws
    // the previous model.
    final boolean isNewModel = Boolean.valueOf(newModel);

    final StringBuilder buffer = new StringBuilder();
    final StringBuilder jsBuffer = new StringBuilder();
    final StringBuilder jsExtensionBuffer = new StringBuilder();

    // The caller's buffering setting is saved so the finally block can restore it whether
    // rendering succeeds or throws.
    final boolean isBuffered = builder.isBufferedWritingEnable();
    try
    {
      builder.enableBufferedWriting(true);

      final DataModelChanges schemaEvolutions = managerContext.getDataModelContext()
          .getDataModelPublicationContext().getSchemaEvolutions();
      final DmvUIDataModelPublication_publish_evolutions_display component = new DmvUIDataModelPublication_publish_evolutions_display();
      final Schema schema;
      // A true flag selects getNewSchema and getAddedNodes, and the JavaScript below then targets
      // the current tree: ebx_initCurrentModelTree, ebx_expandModelTree(true) and the
      // currentModelFilterDescription element. A false flag selects the previous schema, the
      // deleted nodes and the previous-tree names.
      if (isNewModel)
      {
        schema = schemaEvolutions.getNewSchema();
      }
      else
      {
        schema = schemaEvolutions.getPreviousSchema();
      }
      final List<Path> impactedNodes;

      if (isNewModel)
      {
        impactedNodes = schemaEvolutions.getAddedNodes();
      }
      else
      {
        impactedNodes = schemaEvolutions.getDeletedNodes();
      }
      component.displayModelDetails(modelDivId, schema, impactedNodes, managerContext, builder,
          isNewModel);
      if (isNewModel)
      {
        builder.addJS_cr("ebx_initCurrentModelTree();");
      }
      else
      {
        builder.addJS_cr("ebx_initPreviousModelTree();");
      }

      // The tree is always expanded after a redraw, whichever filter was chosen.
      final String expand = "ebx_expandModelTree(" + isNewModel + ");";
      builder.addJS_cr(expand);

      final DataModelEvolutionsContext evolutionContext = dataModelPublicationContext
          .getDataModelEvolutionContext();
      // The filter state is asked for per model through the flag. Each tree's description text
      // therefore shows either the only-updates label or the no-filters label, independently of
      // the other tree.
      if (evolutionContext.isDisplayingOnlyUpdatesOnEvolutions(isNewModel))
      {
        if (isNewModel)
        {
          builder
              .addJS_cr("document.getElementById('currentModelFilterDescription;').innerHTML=\""
                  + builder
                      .getMessageLocalized(DMAMessages
                          .get_Dma_Service_Publish_Evolutions_Filters_OnlyUpdates()) + "\";");
        }
        else
        {
          builder
              .addJS_cr("document.getElementById('previousModelFilterDescription;').innerHTML=\""
                  + builder
                      .getMessageLocalized(DMAMessages
                          .get_Dma_Service_Publish_Evolutions_Filters_OnlyUpdates()) + "\";");
        }
      }
      else
      {
        if (isNewModel)
        {
          builder
              .addJS_cr("document.getElementById('currentModelFilterDescription;').innerHTML=\""
                  + builder
                      .getMessageLocalized(DMAMessages
                          .get_Dma_Service_Publish_Evolutions_Filters_NoFilters()) + "\";");
        }
        else
        {
          builder
              .addJS_cr("document.getElementById('previousModelFilterDescription;').innerHTML=\""
                  + builder
                      .getMessageLocalized(DMAMessages
                          .get_Dma_Service_Publish_Evolutions_Filters_NoFilters()) + "\";");
        }
      }

      // The buffers are read while buffered writing is still on, before the finally block restores
      // the caller's setting.
      buffer.append(builder.getBufferContent());
      jsBuffer.append(builder.getJSBufferContent());
      jsExtensionBuffer.append(builder.getJSExtensionBufferContent());

    }
    finally
    {
      builder.enableBufferedWriting(isBuffered);
    }
    // The HTML goes into a standard request-response document. The main JavaScript and the
    // extension JavaScript follow as two separate blocks, in that order.
    documentBuilder.setStandardRequestResponseDocument(buffer.toString(), true);
    documentBuilder.addJavascript(jsBuffer.toString());
    documentBuilder.addJavascript(jsExtensionBuffer.toString());
    builder.add(documentBuilder.getDocumentAsString());

  }

}
