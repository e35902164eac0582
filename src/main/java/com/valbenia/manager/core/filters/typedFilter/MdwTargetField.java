/*
 * Atomic form widget whose UI component is a QSATargetField built from the validation context and
 * this widget. Its factory is MdwTargetFieldFactory, which creates it with the path from its
 * context. The constructor is protected and the class is final, so instances come from code in
 * this package such as that factory.
 */
package com.valbenia.manager.core.filters.typedFilter;

import com.onwbp.base.validation.ValidationContext;
import com.onwbp.core.ui.component.UIComponentChangingValue;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.internal.MdwAtomicWidget;
import com.valbenia.ui.form.widget.UIWidget;
import com.valbenia.ui.form.widget.UIWidgetFactory;

public final class MdwTargetField extends MdwAtomicWidget  {


    protected MdwTargetField(Path aPrefixedNodePath)
    {
        super(aPrefixedNodePath);
    }

    @Override
    protected UIComponentChangingValue buildComponent(ValidationContext validationContext)
    {
		return new QSATargetField(validationContext, this);
    }
	
	@Override
	protected UIWidgetFactory<? extends UIWidget> getFactory() {
		return new MdwTargetFieldFactory();
	}

}
