package com.valbenia.manager.core.uicomponent.configuration;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.onwbp.core.process.UIConfigurationBuildFacade;
import com.valbenia.manager.core.Installer;

/**
 * The widgets of the record form, as the start registers them in the UI configuration.
 */
class UIConfigurationTest
{
	@Test
	void theFormWidgetsAreTheManagerOnes()
	{
		UIConfigurationBuildFacade facade = new UIConfigurationBuildFacade();
		new Installer().initializeUIConfiguration(facade);
		// A component set twice keeps the last one.
		Map<String, Class<?>> registered = new LinkedHashMap<>();
		// The facade is new here, so every entry comes from initializeUIConfiguration alone.
		facade.getComponents().forEach(entry -> registered.put(entry.getKey(), entry.getValue().getClass()));

		assertEquals(UIValidationMessageManagerVC.class, registered.get("ValidationMessage"));
		assertEquals(UIStatusSummaryManagerVC.class, registered.get("StatusSummary"));
		assertEquals(UIActivableComponentManagerVC.class, registered.get("ActivableComponent"));
		assertEquals(UIButtonManagerVC.class, registered.get("Button"));
		assertEquals(UIDecoratorOrchestraLabelVC.class, registered.get("Label"));
		assertEquals(UIDescriptionManagerVC.class, registered.get("Description"));
		// All field widget kinds share the one field decorator class.
		for (String field : new String[] { "TextInput", "TextArea", "DateInput", "DropDownBox", "RadioButtonGroup", "CheckBoxGroup",
			"ColorPicker", "FacetEnumeration", "IncrementalSearchSelector", "ModelElementSelector" })
		{
			// A widget left unregistered reads as null and fails with its name as the message.
			assertEquals(UIDecoratorOrchestraFieldVC.class, registered.get(field), field);
		}
	}
}
