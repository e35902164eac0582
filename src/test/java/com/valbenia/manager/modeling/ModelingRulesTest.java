package com.valbenia.manager.modeling;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.onwbp.base.schema.path.AspectKey;
import com.onwbp.base.schema.path.BasicAccessException;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.manager.modeling.constraint.VersionNameConstraint;
import com.valbenia.manager.modeling.context.DataModelContext;
import com.valbenia.manager.modeling.context.DataModelPublicationContext;
import com.valbenia.manager.modeling.context.DataModelStructureContext;
import com.valbenia.schema.Path;

/**
 * The editor's contexts as the forms read and write them, and the version name rule.
 */
class ModelingRulesTest
{
	private final DataModelContext model = new DataModelContext(null);

	@Test
	void modelContextHandsOutItsSubContextsReadOnly()
	{
		assertSame(model.getDataModelStructureContext(), model.metaGet(DataModelContext._dataModelStructureContextKey));
		assertSame(model.getDataModelToolbarContext(), model.metaGet(DataModelContext._dataModelToolbarContextKey));
		assertThrows(BasicAccessException.class, () -> model.metaSet(DataModelContext._dataModelPublicationContextKey, null));
		assertThrows(BasicAccessException.class, () -> model.metaGet(AspectKey.forName("dataModelStructureContext")));
	}

	@Test
	void structureContextMapsEmptyFlagsToTheirDefaultsAndRejectsOtherKeys()
	{
		DataModelStructureContext structure = model.getDataModelStructureContext();
		structure.metaSet(DataModelStructureContext._isUsingInternalSimpleTypeKey, false);
		structure.metaSet(DataModelStructureContext._isUsingInternalSimpleTypeKey, null);
		assertEquals(true, structure.metaGet(DataModelStructureContext._isUsingInternalSimpleTypeKey));
		structure.metaSet(DataModelStructureContext._mandatoryElementKey, true);
		structure.metaSet(DataModelStructureContext._mandatoryElementKey, null);
		assertEquals(false, structure.metaGet(DataModelStructureContext._mandatoryElementKey));

		structure.metaSet(DataModelStructureContext._elementKindKey, "Table");
		structure.reset();
		assertEquals("Field", structure.metaGet(DataModelStructureContext._elementKindKey));
		assertThrows(BasicAccessException.class, () -> structure.metaSet(AspectKey.forName("typeName"), "t"));
		assertThrows(BasicAccessException.class, () -> model.getDataModelToolbarContext().metaGet(AspectKey.forName("tables")));
	}

	@Test
	void publicationContextKeepsTheFirstCreateVersionChoice()
	{
		DataModelPublicationContext publication = model.getDataModelPublicationContext();
		publication.metaSet(DataModelPublicationContext._createVersionKey, new ArrayList<>(List.of(true, false)));
		assertEquals(Boolean.TRUE, publication.metaGet(DataModelPublicationContext._createVersionKey));
		publication.metaSet(DataModelPublicationContext._createVersionKey, new ArrayList<>());
		assertEquals(Boolean.FALSE, publication.metaGet(DataModelPublicationContext._createVersionKey));
		assertThrows(BasicAccessException.class, () -> publication.metaGet(AspectKey.forName("createVersion")));
	}

	@Test
	void versionNameIsMandatoryOnlyWhenAVersionIsCreated()
	{
		assertEquals(List.of("Field_Mandatory_Error_Message"), versionNameMessages(Boolean.TRUE));
		assertEquals(List.of(), versionNameMessages(Boolean.FALSE));
		assertEquals(List.of(), versionNameMessages(null));
	}

	private static List<String> versionNameMessages(Boolean createVersion)
	{
		List<String> messages = new ArrayList<>();
		new VersionNameConstraint().checkNull(new ValueContextForValidation()
		{
			@Override
			public Object getValue(Path path)
			{
				return path == DataModelPublicationContext._createVersionPath ? createVersion : null;
			}

			@Override
			public void addMessage(UserMessage message)
			{
				messages.add(((UserMessageRef) message).getKey());
			}
		});
		return messages;
	}
}
