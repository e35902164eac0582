/*
 * Describes the reply to a focus action as a JSON object whose single member, "path", holds the
 * formatted path passed in. serialize returns that same object as a JSON string. Neither method
 * reads the builder argument.
 */
package com.valbenia.manager.core.apv;

import com.onwbp.core.ui.UIBuilder;
import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;
import com.valbenia.schema.Path;

final class APVResponseFocusSpec implements APVResponseSpec
{

    /**
     * Path written under the "path" key. It is formatted again on each call, never cached.
     */
    private final Path path;

    // ////////////////////////////////////////////////////////////////////
    // Constructor
    // ////////////////////////////////////////////////////////////////////

    public APVResponseFocusSpec(Path path)
    {
        this.path = path;
    }

    // ////////////////////////////////////////////////////////////////////
    // API
    // ////////////////////////////////////////////////////////////////////

    public final JsonObject getJsonObject(UIBuilder aBuilder)
    {
        final JsonObjectBuilder outputJSON = Json.createObjectBuilder();
        outputJSON.add("path", path.format());
        return outputJSON.build();
    }

    /**
     * Builds a new JSON object on every call, so equal paths always give equal strings.
     */
    public final String serialize(UIBuilder aBuilder)
    {
        return getJsonObject(aBuilder).toString();
    }

}
