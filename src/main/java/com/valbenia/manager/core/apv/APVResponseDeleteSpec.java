package com.valbenia.manager.core.apv;

import com.onwbp.core.ui.UIBuilder;
import org.json.JSONException;
import org.json.JSONObject;
import com.valbenia.schema.Path;

/**
 * Response spec for a deletion, sending the path of the removed item.
 */
final class APVResponseDeleteSpec implements APVResponseSpec
{

    private final Path path;

    // ////////////////////////////////////////////////////////////////////
    // Constructor
    // ////////////////////////////////////////////////////////////////////

    public APVResponseDeleteSpec(Path path)
    {
        this.path = path;
    }

    // ////////////////////////////////////////////////////////////////////
    // API
    // ////////////////////////////////////////////////////////////////////

    public final JSONObject getJSONObject(UIBuilder aBuilder) throws JSONException
    {
        final JSONObject outputJSON = new JSONObject();
        // The JSON key "path" is read by the client; path must not be null.
        outputJSON.put("path", path.format());
        return outputJSON;
    }

    public final String serialize(UIBuilder aBuilder) throws JSONException
    {
        return getJSONObject(aBuilder).toString();
    }

}
