/*
 * Runs the installer's UI configuration against a fresh facade and checks which component class
 * ends up registered under each widget name. It then renders a check-box group whose option "A"
 * has selection disabled and inspects the generated HTML. The group stub lists codes A and B with
 * nothing selected, and its builder hands out IDs id1, id2 and so on in order.
 */
package com.valbenia.manager.core.uicomponent.configuration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.onwbp.base.text.DisplayCursor;
import com.onwbp.core.process.UIConfigurationBuildFacade;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UICheckBoxGroup_Internal;
import com.valbenia.manager.core.Installer;
import com.valbenia.ui.form.internal.MdwAtomicWithEnumerationWithSpecificities.UISpecificity;
import com.valbenia.ui.form.internal.MdwCheckBoxGroup;
import com.valbenia.ui.form.internal.MdwWidget;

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
		// A name that was never registered yields null from get and fails its assertion below.
		facade.getComponents().forEach(entry -> registered.put(entry.getKey(), entry.getValue().getClass()));

		assertEquals(UIValidationMessageManagerVC.class, registered.get("ValidationMessage"));
		assertEquals(UIStatusSummaryManagerVC.class, registered.get("StatusSummary"));
		assertEquals(UIActivableComponentManagerVC.class, registered.get("ActivableComponent"));
		assertEquals(UIButtonManagerVC.class, registered.get("Button"));
		assertEquals(UIDecoratorOrchestraLabelVC.class, registered.get("Label"));
		assertEquals(UIDescriptionManagerVC.class, registered.get("Description"));
		// All ten field widgets must share the same decorator class; the field name is passed as
		// the failure message so a failure shows which one differs.
		for (String field : new String[] { "TextInput", "TextArea", "DateInput", "DropDownBox", "RadioButtonGroup", "CheckBoxGroup",
			"ColorPicker", "FacetEnumeration", "IncrementalSearchSelector", "ModelElementSelector" })
		{
			assertEquals(UIDecoratorOrchestraFieldVC.class, registered.get(field), field);
		}
	}

	@Test
	void aCheckBoxWhoseSelectionIsDisabledKeepsTheIdTheFocusRedirectorTargets()
	{
		// Attached to code "A" only; "B" has no specificity.
		UISpecificity disabled = new UISpecificity()
		{
			@Override
			public boolean isSelectionDisabled()
			{
				return true;
			}
		};
		// Combines the check-box widget with the MdwWidget interface so that getWidget can return
		// it.
		class CheckBoxGroupWidget extends MdwCheckBoxGroup implements MdwWidget
		{
			@Override
			public Map<String, UISpecificity> getSpecificities()
			{
				return Map.of("A", disabled);
			}
		}
		UICheckBoxGroup_Internal group = new UICheckBoxGroup_Internal(null, null, null)
		{
			@Override
			public MdwWidget getWidget()
			{
				return new CheckBoxGroupWidget();
			}

			@Override
			public DisplayCursor<?> cursor(UIBuilder aBuilder)
			{
				// Yields "A" then "B"; afterwards nextItem sets code to null and returns false.
				Iterator<String> codes = List.of("A", "B").iterator();
				return new DisplayCursor<String>()
				{
					private String code;

					@Override
					public boolean nextItem()
					{
						code = codes.hasNext() ? codes.next() : null;
						return code != null;
					}

					@Override
					public String formatCurrentValue()
					{
						return code;
					}

					@Override
					public String displayCurrentValue()
					{
						return code;
					}
				};
			}

			@Override
			public List<String> formatOccurrencesListOrRedisplay(UIBuilder aBuilder)
			{
				return List.of();
			}

			@Override
			public String getInputName()
			{
				return "field";
			}
		};
		UIBuilder builder = new UIBuilder(null)
		{
			// Pre-incremented, so the first ID handed out is "id1".
			private int lastId;

			@Override
			public String getNewUniqueId()
			{
				return "id" + ++lastId;
			}
		};
		new UICheckBoxGroupManagerVC().doResponse(group, builder);
		String html = builder.getBufferContent();
		// Both the focus call and a checkbox input must use id1, so the checkbox with disabled
		// selection still carries the ID the focus script targets.
		assertTrue(html.contains("EBX_Form.focus('id1')"), html);
		assertTrue(html.contains("<input type=\"checkbox\" id=\"id1\""), html);
	}
}
