package com.valbenia.manager.core.apv;

import com.onwbp.core.ui.UIBuilder;

import javax.json.JsonObject;

/**
 * Shared contract for Ajax response parts: build a javax.json object, then serialize it.
 */
interface APVResponseSpec {

        /**
         * Get javax.json Object to be serialized
         * 
         * @return javax.json Object
         */
        JsonObject getJsonObject(UIBuilder builder);

        /**
         * Serialize object in a JSON String for Ajax response
         * 
         * @param builder
         * @return the JSON string
         */
        String serialize(UIBuilder builder);

}
