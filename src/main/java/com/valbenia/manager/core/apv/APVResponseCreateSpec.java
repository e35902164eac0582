/*
 * Describes the reply to a create action as a JSON object with one member, "after", holding the
 * formatted path given at construction. serialize returns that same object as a JSON string.
 * Neither method reads the builder argument.
 */
package com.valbenia.manager.core.apv;

import com.onwbp.core.ui.UIBuilder;
import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;
import com.valbenia.schema.Path;

final class APVResponseCreateSpec implements APVResponseSpec
{

    /**
     * Path written under the "after" key. It is formatted again on each call, never cached.
     */
    private final Path after;

    // ////////////////////////////////////////////////////////////////////
    // Constructor
    // ////////////////////////////////////////////////////////////////////

    public APVResponseCreateSpec(Path after)
    {
        this.after = after;
    }

    // ////////////////////////////////////////////////////////////////////
    // API
    // ////////////////////////////////////////////////////////////////////

    public final JsonObject getJsonObject(UIBuilder aBuilder)
    {
        final JsonObjectBuilder outputJSON = Json.createObjectBuilder();
        outputJSON.add("after", after.format());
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
