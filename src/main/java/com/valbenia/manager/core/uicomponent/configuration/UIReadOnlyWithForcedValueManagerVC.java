/*
 * Shows a field as read-only while still submitting a forced value. It writes the node's editor
 * inside a hidden block, so its input stays part of the form, and the node's display view inside a
 * visible block. Both come from the manager context's UI policy for the component's node and
 * alias. Pre-validation goes through an editor built the same way, so the submitted value is
 * checked as for an editable field.
 */
package com.valbenia.manager.core.uicomponent.configuration;

import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIReadOnlyWithForcedValue;
import com.onwbp.core.ui.configuration.UIReadOnlyWithForcedValueDefaultVC;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.ui.UIPolicy;

public final class UIReadOnlyWithForcedValueManagerVC extends UIReadOnlyWithForcedValueDefaultVC
{
  @Override
  protected final void doResponse(UIReadOnlyWithForcedValue component, UIBuilder builder)
  {
    ManagerContext managerContext = ManagerContext.getManagerContext(builder);
    UIPolicy uiPolicy = managerContext.getUIPolicy();
    TNode associatedTNode = component.getAssociatedTNode();

    // Outputs an editor node, hidden by default, that stores the forced value.
    builder.add("<div style=\"display: none;\">");
    uiPolicy.getUIEditor(
        associatedTNode,
        component.getAlias(),
        component.getBasicAspectPath(),
        "",
        null,
        builder).doResponse(builder);
    builder.add("</div>");

    // Outputs a display node that shows the value.
    builder.add("<div>");
    uiPolicy.getUIDisplay(
        associatedTNode,
        component.getAlias(),
        component.getBasicAspectPath(),
        "",
        null,
        builder).doResponse(builder);
    builder.add("</div>");
  }

  @Override
  protected final void preValidate(UIReadOnlyWithForcedValue component, UIBuilder builder,
      ValidationContext vc)
  {
    ManagerContext managerContext = ManagerContext.getManagerContext(builder);
    UIPolicy uiPolicy = managerContext.getUIPolicy();
    TNode associatedTNode = component.getAssociatedTNode();
    // Unlike rendering, this editor is built with the node's path in the adaptation rather than
    // the component's basic aspect path.
    uiPolicy.getUIEditor(
        associatedTNode,
        component.getAlias(),
        associatedTNode.getPathInAdaptation(),
        "",
        null,
        builder).preValidate(builder, vc);
  }
}
