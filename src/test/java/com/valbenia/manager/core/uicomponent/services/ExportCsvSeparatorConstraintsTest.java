/*
 * Checks ExportCsvSeparatorConstraints.checkOccurrence. It compares a list separator with the
 * field separator of the same level, either table or module default, and reports a constraint
 * message when they match ignoring case. check supplies a validation context: its node path
 * chooses the level and its values come from a map. check returns the keys of the messages added.
 */
package com.valbenia.manager.core.uicomponent.services;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.core.session.AbstractManagerConstants;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.schema.Path;

/**
 * The CSV list separator must differ, ignoring case, from the field separator of its own level.
 */
class ExportCsvSeparatorConstraintsTest
{
	private static List<String> check(String listSeparator, Path node, Map<Path, String> values) throws Exception
	{
		List<String> messages = new ArrayList<>();
		new ExportCsvSeparatorConstraints().checkOccurrence(listSeparator, new ValueContextForValidation()
		{
			@Override
			public TNode getNode()
			{
				return new TNode()
				{
					@Override
					public Path getPathInAdaptation()
					{
						return node;
					}
				};
			}

			@Override
			public Object getValue(Path path)
			{
				return values.get(path);
			}

			@Override
			public void addMessage(UserMessage message)
			{
				// Casts to UserMessageRef to keep just the message key; a message of any other
				// type would fail with ClassCastException.
				messages.add(((UserMessageRef) message).getKey());
			}
		});
		return messages;
	}

	@Test
	void tableLevelComparesWithTheTableFieldSeparator() throws Exception
	{
		Path node = TableManagerContext._tableImportExport_csvListSeparator_Path;
		Map<Path, String> values = Map.of(TableManagerContext._tableImportExport_csvSeparator_Path, "x",
			AbstractManagerConstants._optionsDefaultCSVSeparatorPath, ";");
		// At table level, "X" matches the table's "x" ignoring case and raises the error. ";"
		// matches only the module default, which this level does not compare against.
		assertEquals(List.of("ManagerConfiguration_OptionsDefault_ImportExport_CsvListSeparator_Error_Constraint"),
			check("X", node, values));
		assertEquals(List.of(), check(";", node, values));
	}

	@Test
	void moduleDefaultComparesWithTheDefaultFieldSeparator() throws Exception
	{
		Path node = AbstractManagerConstants._optionsDefaultCSVListSeparatorPath;
		Map<Path, String> values = Map.of(TableManagerContext._tableImportExport_csvSeparator_Path, "x",
			AbstractManagerConstants._optionsDefaultCSVSeparatorPath, ";");
		// At the module default node, ";" matches the default field separator. "x", equal only to
		// the table-level value, passes.
		assertEquals(1, check(";", node, values).size());
		assertEquals(List.of(), check("x", node, values));
	}
}
