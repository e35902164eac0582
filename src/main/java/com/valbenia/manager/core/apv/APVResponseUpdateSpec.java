/*
 * Describes the update returned for one field, identified by its path: an optional new value,
 * error, warning and info messages, read-only HTML and JS fragments, and a new-value flag. Setters
 * only record state; getJsonObject reads it all at once and emits only the parts that were set, so
 * a key missing from the JSON means it was never set. Values are converted through toJson, and
 * messages are localized through the UIBuilder passed at serialization.
 */
package com.valbenia.manager.core.apv;

import com.onwbp.base.misc.TextUtils;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.schema.definition.XsFormats;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.schema.Path;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.json.Json;
import javax.json.JsonArrayBuilder;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;
import javax.json.JsonValue;

public final class APVResponseUpdateSpec implements APVResponseSpec {

        private final Path path;
        private final List<UserMessage> errorMessages;
        private final List<UserMessage> warningMessages;
        private final List<UserMessage> infoMessages;

        /**
         * Kept apart from value so that an explicit null can be sent: setValue(null) yields
         * "value":null, while setValueUndefined omits the key but leaves the stored value in
         * place.
         */
        private boolean isValueDefined = false;
        private Object value = null;
        private String readOnlyHTML = null;
        private String readOnlyJS = null;
        /**
         * Boxed so that null means never set; the key is then left out rather than sent as false.
         */
        private Boolean isNewValueSet = null;

        /**
         * The three message lists start empty and are only appended to; nothing removes entries,
         * so messages accumulate across calls.
         */
        public APVResponseUpdateSpec(Path path) {
                this.path = path;
                this.errorMessages = new ArrayList<>();
                this.warningMessages = new ArrayList<>();
                this.infoMessages = new ArrayList<>();
        }

        public void addErrorMessage(UserMessage message) {
                errorMessages.add(message);
        }

        public void addWarningMessage(UserMessage message) {
                warningMessages.add(message);
        }

        public void addInfoMessage(UserMessage message) {
                infoMessages.add(message);
        }

        /**
         * Routes by severity, checking error first, then warning, then info; a null message, or
         * one that is none of the three, is dropped silently.
         */
        public void addMessage(UserMessage message) {
                if (message == null) {
                        return;
                }
                if (message.isError()) {
                        errorMessages.add(message);
                        return;
                }
                if (message.isWarning()) {
                        warningMessages.add(message);
                        return;
                }
                if (message.isInfo()) {
                        infoMessages.add(message);
                        return;
                }
        }

        /**
         * True as soon as any of the three lists has an entry.
         */
        private final boolean hasMessages() {
                if (errorMessages.size() > 0) {
                        return true;
                }
                if (warningMessages.size() > 0) {
                        return true;
                }
                if (infoMessages.size() > 0) {
                        return true;
                }
                return false;
        }

        public Object getValue() {
                return value;
        }

        public void setValue(Object value) {
                this.value = value;
                this.isValueDefined = true;
        }

        public boolean isValueDefined() {
                return this.isValueDefined;
        }

        public void setValueUndefined() {
                this.isValueDefined = false;
        }

        public void setReadOnlyHTML(String readOnlyHTML) {
                this.readOnlyHTML = readOnlyHTML;
        }

        public void setReadOnlyJS(String readOnlyJS) {
                this.readOnlyJS = readOnlyJS;
        }

        public void setIsNewValueSet(boolean isNewValueSet) {
                this.isNewValueSet = Boolean.valueOf(isNewValueSet);
        }

        @Override
        public final JsonObject getJsonObject(UIBuilder builder) {
                JsonObjectBuilder jsonBuilder = Json.createObjectBuilder();
                // The path is always written, formatted as a string, even when nothing else is
                // set.
                jsonBuilder.add("path", this.path.format());
                if(this.isValueDefined)
                {
                        // The value was set, possibly to null; toJson throws here for an
                        // unsupported type, which aborts the whole build.
                        jsonBuilder.add("value", toJson(this.value));
                }
                // The "message" object is only added when at least one list has entries, and
                // inside it each of "errors", "warnings" and "infos" appears only if its own list
                // is non-empty, e.g. one warning alone gives {"warnings":["..."]}.
                if (hasMessages()) {
                        JsonObjectBuilder messageBuilder = Json.createObjectBuilder();
                        if (!errorMessages.isEmpty()) {

                                JsonArrayBuilder errorMessagesBuilder = Json.createArrayBuilder();

                                for (UserMessage errorMessage : errorMessages) {
                                        errorMessagesBuilder.add(formatMessage(errorMessage, builder));
                                }
                                messageBuilder.add("errors", errorMessagesBuilder);
                        }
                        if (!warningMessages.isEmpty()) {

                                JsonArrayBuilder warningMessagesBuilder = Json.createArrayBuilder();

                                for (UserMessage warningMessage : warningMessages) {
                                        warningMessagesBuilder.add(formatMessage(warningMessage, builder));
                                }
                                messageBuilder.add("warnings", warningMessagesBuilder);
                        }
                        if (!infoMessages.isEmpty()) {

                                JsonArrayBuilder infoMessagesBuilder = Json.createArrayBuilder();

                                for (UserMessage infoMessage : infoMessages) {
                                        infoMessagesBuilder.add(formatMessage(infoMessage, builder));
                                }
                                messageBuilder.add("infos", infoMessagesBuilder);
                        }
                        jsonBuilder.add("message", messageBuilder);
                }
                if (this.readOnlyHTML != null) {
                        jsonBuilder.add("readOnlyHTML", this.readOnlyHTML);
                }
                if (this.readOnlyJS != null) {
                        jsonBuilder.add("readOnlyJS", this.readOnlyJS);
                }
                if (this.isNewValueSet != null) {
                        jsonBuilder.add("isNewValueSet", this.isNewValueSet.booleanValue());
                }
                return jsonBuilder.build();
        }

        /**
         * Recursively maps a Java value to JSON: null becomes JSON null, values that are already
         * JSON pass through, numbers, booleans and strings map directly, and Dates become strings
         * via XsFormats.formatDateTime. Collections become arrays and maps become objects, with
         * each element converted in turn. Any other type, or any map with a non-String key, throws
         * IllegalArgumentException, which propagates out of getJsonObject and serialize.
         */
        private JsonValue toJson(Object o) {
                if (o == null) {
                        return JsonValue.NULL;
                }
                if (o instanceof JsonValue) {
                        return (JsonValue) o;
                }
                if (o instanceof BigDecimal) {
                        return Json.createValue((BigDecimal) o);
                }
                if (o instanceof BigInteger) {
                        return Json.createValue((BigInteger) o);
                }
                if (o instanceof Boolean) {
                        return ((Boolean) o).booleanValue() ? JsonValue.TRUE : JsonValue.FALSE;
                }
                if (o instanceof Double) {
                        return Json.createValue(((Double) o).doubleValue());
                }
                if (o instanceof Integer) {
                        return Json.createValue(((Integer) o).intValue());
                }
                if (o instanceof Long) {
                        return Json.createValue(((Long) o).longValue());
                }
                if (o instanceof String) {
                        return Json.createValue((String) o);
                }
                if (o instanceof Date) {
                        return Json.createValue(XsFormats.SINGLETON.formatDateTime((Date) o));
                }
                // Array order follows the collection's iteration order, e.g. a List of 1 and "a"
                // becomes [1,"a"].
                if (o instanceof Collection) {
                        JsonArrayBuilder arrayBuilder = Json.createArrayBuilder();
                        for (Object item : (Collection<?>) o) {
                                arrayBuilder.add(toJson(item));
                        }
                        return arrayBuilder.build();
                }
                if (o instanceof Map) {
                        JsonObjectBuilder objectBuilder = Json.createObjectBuilder();
                        for (Map.Entry<?, ?> entry : ((Map<?, ?>) o).entrySet()) {
                                Object key = entry.getKey();
                                Object value = entry.getValue();
                                if (!(key instanceof String)) {
                                        throw new IllegalArgumentException();
                                }
                                objectBuilder.add((String) key, toJson(value));
                        }
                        return objectBuilder.build();
                }
                throw new IllegalArgumentException();
        }

        /**
         * Localizes the message with no escaping, then passes it through formatToSafeHTML and
         * replaces each line separator with a space, so a message written over two lines comes out
         * as one line.
         */
        private static final String formatMessage(UserMessage message, UIBuilder builder) {
                return TextUtils.replaceAllLineSeparatorsBySpace(TextUtils.formatToSafeHTML(
                                builder.getMessageLocalized(message, ValueToHTMLEscaping.NONE)));
        }

        /**
         * Returns the same JSON as getJsonObject as a string; a document embeds getJsonObject
         * directly instead of calling this.
         */
        @Override
        public final String serialize(UIBuilder builder) {
                return this.getJsonObject(builder).toString();
        }
}
