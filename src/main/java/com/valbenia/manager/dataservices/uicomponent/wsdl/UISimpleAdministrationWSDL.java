package com.valbenia.manager.dataservices.uicomponent.wsdl;

import com.onwbp.base.text.UserMessage;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;

/**
 * This defines the layout of a simple administration page in {@link UIAdministrationWSDL},
 * whose description is a single paragraph.
 */
@SuppressWarnings("javadoc")
public abstract class UISimpleAdministrationWSDL
        extends
    UIAdministrationWSDL
{

    protected abstract UserMessage getDescription();

    /**
     * Final, so subclasses only provide the text through getDescription. The layout is always a
     * single paragraph.
     */
    @Override
    protected final void doResponseDescription(ManagerContext context, UIBuilder aBuilder)
    {
        aBuilder.add_cr().add("<p>").add(getDescription()).add("</p>");
    }

}
