/*
 * Collects per-field update entries and writes them out as one JSON object whose only key,
 * "update", holds an array with one element per added entry, in the order they were added.
 * doResponse serializes that object and hands the string to the UIBuilder, so every update has to
 * be added before it is called.
 */
package com.valbenia.manager.core.apv;

import com.onwbp.core.ui.UIBuilder;

import java.util.ArrayList;
import java.util.List;

import javax.json.Json;
import javax.json.JsonArrayBuilder;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;

public final class APVResponseDocument implements APVResponseSpec {

        private final List<APVResponseUpdateSpec> update;

        public APVResponseDocument() {
                super();
                this.update = new ArrayList<>();
        }

        public final void addUpdate(APVResponseUpdateSpec updateSpec) {
                this.update.add(updateSpec);
        }

        public final void doResponse(UIBuilder builder) {
                builder.add(this.serialize(builder));
        }

        @Override
        public final JsonObject getJsonObject(UIBuilder builder) {
                JsonObjectBuilder jsonBuilder = Json.createObjectBuilder();
                JsonArrayBuilder jsonArrayBuilder = Json.createArrayBuilder();
                // Each entry builds its own JSON with the same builder, so message localization
                // happens at serialization time; with no entries the result is still
                // {"update":[]}.
                for (APVResponseUpdateSpec updateSpec : update) {
                        jsonArrayBuilder.add(updateSpec.getJsonObject(builder));
                }
                jsonBuilder.add("update", jsonArrayBuilder);
                return jsonBuilder.build();
        }

        @Override
        public final String serialize(UIBuilder builder) {
                return this.getJsonObject(builder).toString();
        }
}
