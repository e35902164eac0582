/*
 * Factory that builds MdwTargetField widgets for the path given by the widget factory context,
 * running the inherited initialize step on each one before returning it. Widget setup and
 * atomic-widget initialization do nothing, and isAvailableForType returns false for every spec.
 */
package com.valbenia.manager.core.filters.typedFilter;

import com.onwbp.base.schema.definition.SchemaCompiler;
import com.onwbp.base.schema.definition.TNode;
import com.valbenia.ui.form.internal.MdwNodeSpec;
import com.valbenia.ui.form.internal.UIAtomicWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;

public final class MdwTargetFieldFactory extends UIAtomicWidgetFactory<MdwTargetField>  {

    @Override
    protected void setupWidget(TNode aNode, SchemaCompiler aCompiler)
    {
    }

    @Override
    protected void initialize_atomicWidget(MdwTargetField aWidget)
    {
    }

    @Override
    protected boolean isAvailableForType(MdwNodeSpec aSpec)
    {
        return false;
    }

    @Override
    public MdwTargetField newInstance(WidgetFactoryContext aContext)
    {
    	MdwTargetField widget = new MdwTargetField(aContext.getPath());
        initialize(widget);
        return widget;
    }

}
