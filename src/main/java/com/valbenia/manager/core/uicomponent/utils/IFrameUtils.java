/*
 * Queues an iframe for client-side setup by writing, through the given UIBuilder, JavaScript that
 * pushes a JSON descriptor onto EBX_LayoutManager.iFramesToInit. The descriptor holds the id, the
 * URL and an optional load command; the short overload passes no command.
 */
package com.valbenia.manager.core.uicomponent.utils;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.core.ui.UIBuilder;

import javax.json.Json;
import javax.json.JsonObjectBuilder;

/**
 * Allows to serve and display IFrame more easily.
 * <p>
 * Registers the IFrame to be initialized by the client-side layout manager.
 */
public final class IFrameUtils {

    public static void initIFrame(String iFrameId, String iFrameURL, UIBuilder builder) {
        initIFrame(iFrameId, iFrameURL, null, builder);
    }

    public static void initIFrame(
        String iFrameId,
        String iFrameURL,
        String jsCmdToCallOnIFrameLoad,
        UIBuilder builder) {
        JsonObjectBuilder jsonObjectBuilder = Json.createObjectBuilder();
        jsonObjectBuilder.add("iframeID", iFrameId);
        jsonObjectBuilder.add("iframeURL", iFrameURL);
        // The load-command key is optional in the descriptor and is written only when the command
        // passes the emptiness check.
        if (StringUtils.isNotEmpty(jsCmdToCallOnIFrameLoad)) {
            jsonObjectBuilder.add("jsCmdToCallOnIFrameLoad", jsCmdToCallOnIFrameLoad);
        }

        // The descriptor is turned into JSON text and wrapped in a push call, so each call to
        // initIFrame appends one entry on the client.
        builder
            .addJS_cr()
            .addJS("EBX_LayoutManager.iFramesToInit.push(")
            .addJS(jsonObjectBuilder.build().toString())
            .addJS(");");
    }
}
