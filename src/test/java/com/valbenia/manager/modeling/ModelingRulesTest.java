/*
 * Checks that VersionNameConstraint's null check reports the mandatory-field message only when the
 * create-version flag is TRUE. A helper runs the constraint against an anonymous validation
 * context that answers only the create-version path and records the key of each message. The test
 * can then compare plain lists of keys.
 */
package com.valbenia.manager.modeling;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.manager.modeling.constraint.VersionNameConstraint;
import com.valbenia.manager.modeling.context.DataModelPublicationContext;
import com.valbenia.schema.Path;

/**
 * The version name rule of the data model publication.
 */
class ModelingRulesTest
{
	@Test
	void versionNameIsMandatoryOnlyWhenAVersionIsCreated()
	{
		assertEquals(List.of("Field_Mandatory_Error_Message"), versionNameMessages(Boolean.TRUE));
		assertEquals(List.of(), versionNameMessages(Boolean.FALSE));
		// A null flag is treated like FALSE, so no message is expected.
		assertEquals(List.of(), versionNameMessages(null));
	}

	/**
	 * Runs checkNull once with the given flag and returns the collected message keys in the order
	 * they were added, or an empty list when nothing was reported.
	 */
	private static List<String> versionNameMessages(Boolean createVersion)
	{
		List<String> messages = new ArrayList<>();
		new VersionNameConstraint().checkNull(new ValueContextForValidation()
		{
			@Override
			public Object getValue(Path path)
			{
				// The check uses reference identity, so only the exact Path object held in
				// _createVersionPath gets the flag. Every other path, including the version name,
				// reads as null.
				return path == DataModelPublicationContext._createVersionPath ? createVersion : null;
			}

			@Override
			public void addMessage(UserMessage message)
			{
				// Every message is assumed to be a UserMessageRef; any other kind throws
				// ClassCastException and fails the test.
				messages.add(((UserMessageRef) message).getKey());
			}
		});
		return messages;
	}
}
