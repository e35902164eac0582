package com.valbenia.manager.core.apv;

import com.onwbp.core.ui.UIBuilder;
import org.json.JSONException;
import org.json.JSONObject;
import com.valbenia.schema.Path;

/**
 * Response spec for a creation, sending the path after which the new item goes.
 */
final class APVResponseCreateSpec implements APVResponseSpec
{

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

    public final JSONObject getJSONObject(UIBuilder aBuilder) throws JSONException
    {
        final JSONObject outputJSON = new JSONObject();
        // The JSON key "after" is part of the response format; after must not be null, or format
        // throws.
        outputJSON.put("after", after.format());
        return outputJSON;
    }

    public final String serialize(UIBuilder aBuilder) throws JSONException
    {
        return getJSONObject(aBuilder).toString();
    }

}
