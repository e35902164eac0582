/*
 * Checks the JSON that a field update spec serializes: the path first, the value only while one is
 * set and converted by Java type, and readOnlyHTML and isNewValueSet only once set. Unsupported
 * map keys or number types make serialize throw.
 */
package com.valbenia.manager.core.apv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.valbenia.schema.Path;

/**
 * The JSON of a field update: the value only when defined, converted by type, optional parts only when set.
 */
class APVResponseUpdateSpecTest
{
	@Test
	void theValueIsWrittenOnlyWhenDefinedAndConvertedByType()
	{
		APVResponseUpdateSpec spec = new APVResponseUpdateSpec(Path.parse("/root/a"));
		// A new spec with nothing set serializes to the path alone.
		assertEquals("{\"path\":\"/root/a\"}", spec.serialize(null));

		Map<String, Object> value = new LinkedHashMap<>();
		// Integers, longs and BigDecimal print as JSON numbers (1.5 stays 1.5), booleans as true
		// or false, and a null element as null, in map insertion order.
		value.put("n", Arrays.asList(1, 2L, new BigDecimal("1.5"), true, null));
		value.put("s", "x");
		spec.setValue(value);
		spec.setIsNewValueSet(false);
		assertEquals("{\"path\":\"/root/a\",\"value\":{\"n\":[1,2,1.5,true,null],\"s\":\"x\"},\"isNewValueSet\":false}",
			spec.serialize(null));

		// Clearing the value drops the value key, keeps isNewValueSet, and adds readOnlyHTML right
		// after the path.
		spec.setValueUndefined();
		spec.setReadOnlyHTML("<b>x</b>");
		assertEquals("{\"path\":\"/root/a\",\"readOnlyHTML\":\"<b>x</b>\",\"isNewValueSet\":false}", spec.serialize(null));
	}

	@Test
	void unsupportedValuesFailTheResponse()
	{
		APVResponseUpdateSpec spec = new APVResponseUpdateSpec(Path.parse("/root/a"));
		// Map keys must be strings: a map with an integer key fails with IllegalArgumentException.
		spec.setValue(Map.of(1, "x"));
		assertThrows(IllegalArgumentException.class, () -> spec.serialize(null));
		// A list holding a float also fails with IllegalArgumentException.
		spec.setValue(List.of(1.5f));
		assertThrows(IllegalArgumentException.class, () -> spec.serialize(null));
	}
}
