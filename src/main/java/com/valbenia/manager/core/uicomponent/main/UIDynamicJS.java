/*
 * Adds one script tag for the CKEditor script, whose path is resolved relative to the JS base
 * through getURLForJS.
 */
package com.valbenia.manager.core.uicomponent.main;

import com.onwbp.core.ui.TagParser;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;

/**
 * Additional Javascript to add in html page header.
 * 
 */
public final class UIDynamicJS extends UIPageComponent
{
    @SuppressWarnings("unused")
    public UIDynamicJS (TagParser aConstructorArg)
    {
    }

    @Override
    public void doResponse(ManagerContext aManagerContext, UIBuilder aBuilder) {
        addJSScript("../ckeditor/ckeditor.js", aBuilder);
    }

    private void addJSScript(String aJSPath, UIBuilder aBuilder) {
        // The onLoad handler sets CKEDITOR.disableAutoInline to true once the script has loaded,
        // so editors are not created inline automatically.
        aBuilder
            .add("<script type=\"text/javascript\" src=\"")
            .add(aBuilder.getURLForJS(aJSPath))
            .add("\" ")
            .add("onLoad=\'")
            .add("CKEDITOR.disableAutoInline = true;")
            .add("\'>")
            .add("</script>")
            .add_cr();
    }
}
