/*
 * Writes list fields inside a custom widget. addList normalizes the given path against the current
 * value wrapper and wraps it in a multi-occurrence editor built from the supplied factory. It
 * registers the resulting component with the parent widget and then renders it through the
 * builder. The two getPathForListOccurrence variants build the path of a single list item, either
 * absolutely from the current wrapper's path or relatively through the parent step.
 */
package com.valbenia.manager.core.uicomponent.form;

import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.validation.ValueWrapper;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIComponentChangingValue;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.basic.UIMultiOccurrencesEditor;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditorComponent;
import com.valbenia.ui.UIRenderingMode;
import com.valbenia.ui.form.internal.UICustomWidgetComponent;
import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetWriterForList;

public final class WidgetWriterForListImpl extends WidgetWriterImpl implements WidgetWriterForList
{
  public WidgetWriterForListImpl(UICustomWidgetComponent aParentWidget, ManagerContext managerContext,
      UIBuilder builder)
  {
    super(aParentWidget, managerContext, builder);
  }

  
  /**
   * Creates a new UI list of elements based on the provided path
   * @param aPath the path of the list structure
   * @param aWidgetFactory the WidgetFactory of the list structure
   */
  public void addList(Path aPath, UIWidgetFactory<?> aWidgetFactory)
  {
  	aPath = normalizePath(aPath);
  	UIMultiOccurrencesEditor multiOccurrencesEditor = new UIMultiOccurrencesEditor(aWidgetFactory);
  	UIRenderingMode renderingMode = UIRenderingMode.EDIT;
  	// The editor uses display-only mode whenever the parent custom widget has its editor disabled;
  	// otherwise it stays in edit mode.
  	if(parentWidget.getCustomWidget().isEditorDisabled())
  	{
  		renderingMode = UIRenderingMode.DISPLAY;
  	}
  	UIComponentChangingValue component = UIBeanEditorComponent.getUIBeanEditorComponent(aPath, multiOccurrencesEditor, renderingMode, managerContext.getUIPolicy(), getValidationContext());
  	parentWidget.addPrevalidatingComponent(component, getBuilder());
  	// Prevalidation is flagged and the component rendered only when the lookup returned a
  	// component; with null, nothing is written to the builder.
  	if(component != null)
    {
      component.setIsPrevalidating(isPrevalidating());
      component.doResponse(getBuilder());
    }
  }
  
  /**
   * Shorthand for the absolute form of the occurrence path.
   */
  public final Path getPathForListOccurrence(int index)
  {
  	return getPathForListOccurrence(index, false);
  }
  
  public final Path getPathForListOccurrence(int index, boolean isRelative)
  {
    ValueWrapper valueWrapper = getBuilder().getValidationContext().getCurrentWrapper();
    Path nodePath = valueWrapper.getPath();
    // Both forms read the node of the current value wrapper of the builder's validation context,
    // so they must be called while that wrapper points at the list node.
    if(isRelative)
    {
    	TNode node = valueWrapper.getTNode();
    	// The relative form goes up one level and back down by the node's own last step. For
    	// example, a node whose adaptation path ends in step items, with index 2, yields PARENT,
    	// then items, then index 2.
    	return Path.PARENT.add(node.getPathInAdaptation().getLastStep()).addIndex(index);
    }
    
    return nodePath.addIndex(index);
  }
}
