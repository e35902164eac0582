/*
 * Answers the front-end's polling request with an XML document. When the context has no
 * interaction, or the interaction has no state, it returns an error document. Otherwise it returns
 * a standard response of "true" once the interaction state is complete and "false" before that.
 */
package com.valbenia.manager.core.mdmcomponent;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.interactions.Interaction;
import com.valbenia.interactions.SessionInteractionInternal;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.main.UIHttpXmlResponseForManager;

/**
 * Called by the front-end to check if the interaction is finished or not.
 */
public final class  UIMDMComponent_isFinished
  extends UIHttpXmlResponseForManager
{
  @Override
  public void doManagerResponse(final ManagerContext context, final UIBuilder builder)
  {
    final AjaxResponseDocumentBuilder responseBuilder = new AjaxResponseDocumentBuilder();

    final SessionInteractionInternal interaction = context.getInteraction();
    // Each early return still writes a complete document, so the caller always receives parseable
    // XML.
    if (interaction == null)
    {
      responseBuilder.setErrorDocument("Interaction ID is null", builder.getUserSession());
      builder.add(responseBuilder.getDocumentAsString());
      return;
    }

    final Interaction.State interactionState = interaction.getInteractionState();
    if (interactionState == null)
    {
      responseBuilder.setErrorDocument("Interaction state is null", builder.getUserSession());
      builder.add(responseBuilder.getDocumentAsString());
      return;
    }

    // The answer is the literal string "true" or "false", which the front end compares against.
    if (interactionState.isComplete())
    {
      responseBuilder.setStandardRequestResponseDocument("true");
    }
    else
    {
      responseBuilder.setStandardRequestResponseDocument("false");
    }
    builder.add(responseBuilder.getDocumentAsString());
  }
}
