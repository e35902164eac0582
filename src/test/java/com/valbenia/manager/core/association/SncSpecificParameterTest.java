/*
 * Checks the association request value: four fields joined by @ (table name, action, page index
 * and component index), and that parse restores each field and rejects malformed text.
 */
package com.valbenia.manager.core.association;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.valbenia.manager.core.association.SncSpecificParameter.SncAction;

/**
 * The association request value: written and read back, malformed values rejected.
 */
class SncSpecificParameterTest
{
	@Test
	void aFormattedValueIsReadBack()
	{
		String value = new SncSpecificParameter("T", SncAction.SERVICE_RECORDS, "p1", 2).format();
		// The action is written by its value name, serviceRecords here, not by the enum constant's
		// name.
		assertEquals("T@serviceRecords@p1@2", value);
		SncSpecificParameter parsed = SncSpecificParameter.parse(value);
		assertEquals("T", parsed.getTableName());
		assertEquals(SncAction.SERVICE_RECORDS, parsed.getAction());
		assertTrue(parsed.getAction().isService());
		assertEquals("p1", parsed.getPageIndex());
		assertEquals(2, parsed.getComponentIndex());
	}

	@Test
	void malformedValuesAreRejected()
	{
		// Text without any @ fails, an empty table name fails, and an action in the wrong case
		// (Attach) fails, each with IllegalArgumentException. A component index that is not a
		// number fails with NumberFormatException.
		assertThrows(IllegalArgumentException.class, () -> SncSpecificParameter.parse("noSeparator"));
		assertThrows(IllegalArgumentException.class, () -> SncSpecificParameter.parse("@attach@p1@2"));
		assertThrows(IllegalArgumentException.class, () -> SncSpecificParameter.parse("T@Attach@p1@2"));
		assertThrows(NumberFormatException.class, () -> SncSpecificParameter.parse("T@attach@p1@x"));
	}
}
