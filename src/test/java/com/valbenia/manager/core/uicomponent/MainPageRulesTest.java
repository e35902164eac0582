/*
 * Pins output rules of main-page components: the toolbar's markup, the choice of pagination text,
 * and the locale strings given to the HTML editor. The pagination builder overrides localization
 * and number formatting to plain String.valueOf. Expected texts are therefore built from the same
 * UiMessages factories and compared as strings, with no message bundle involved.
 */
package com.valbenia.manager.core.uicomponent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.lang.reflect.Method;
import java.util.Locale;

import org.junit.jupiter.api.Test;

import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.uicomponent.htmleditor.CKEditorLocaleManager;
import com.valbenia.manager.core.uicomponent.main.UIPaginationInfo;
import com.valbenia.manager.core.uicomponent.toolbar.UIToolbar;

/**
 * The rules the main page's pieces rest on: toolbar markup, pagination text, HTML editor locales, JS quoting.
 */
class MainPageRulesTest
{
	@Test
	void toolbarWritesNothingWhenEmptyAndKeepsLeftBeforeRight()
	{
		UIToolbar toolbar = new UIToolbar("tb");
		UIBuilder builder = new UIBuilder(null);
		// A null tool is refused and reports false. With nothing added, doResponse writes nothing,
		// not even the wrapping div.
		assertFalse(toolbar.addToolToTheLeft(null));
		toolbar.doResponse(null, builder);
		assertEquals("", builder.getBufferContent());

		toolbar.addAdditionalCSSClassName("wide");
		toolbar.addSeparatorToTheRight();
		toolbar.addPlainHTMLToTheLeft("<b>L</b>");
		// The same builder is reused; its buffer was still empty, so the expected string is
		// exactly this second response. The separator is added to the right before the HTML is
		// added to the left, yet the left div still comes first.
		toolbar.doResponse(null, builder);
		assertEquals("\n<div id=\"tb\" class=\"" + UICSSConstants.TOOLBAR.DIV_TOOLBAR + " wide\">"
			+ "\n<div class=\"" + UICSSConstants.TOOLBAR.DIV_TOOLS_ALIGN_LEFT + "\"><b>L</b>\n</div>"
			+ "\n<div class=\"" + UICSSConstants.TOOLBAR.DIV_TOOLS_ALIGN_RIGHT + "\"><span class=\"" + UICSSConstants.TOOLBAR.SPAN_TOOLBAR_SEPARATOR
			+ "\"></span>\n</div>\n" + UICSSComponents.DIV_LINE_FLOAT_ELEMENTS_MAINTAINER + "\n</div>", builder.getBufferContent());
	}

	@Test
	void paginationShowsOneBasedInclusivePositions()
	{
		UIBuilder builder = new UIBuilder(null)
		{
			@Override
			public String getMessageLocalized(UserMessage aMessage)
			{
				// Returns the message's own string form, so expected and actual messages compare
				// as text.
				return String.valueOf(aMessage);
			}

			@Override
			public DisplayPolicyImpl getDisplayPolicy()
			{
				return new DisplayPolicyImpl()
				{
					@Override
					public String formatTypeLong(long aValue)
					{
						// Both overloads print plain digits, so no grouping separators enter the
						// positions.
						return String.valueOf(aValue);
					}

					@Override
					public String formatTypeLong(int aValue)
					{
						return String.valueOf(aValue);
					}
				};
			}
		};
		UIPaginationInfo pagination = UIPaginationInfo.create(builder);
		// A start of 20 with a page size of 10 reads as positions 21 to 30. The start is
		// zero-based, and the inclusive end is start plus size.
		assertEquals(String.valueOf(UiMessages.get_Pagination_PositionsAndSize("21", "30", "95")), pagination.displayPagePositionsAndSize(20, 10, "95"));
		// A null total drops the size from the text.
		assertEquals(String.valueOf(UiMessages.get_Pagination_PositionsOnly("1", "10")), pagination.displayPagePositionsAndSize(0, 10, (String) null));
		// A negative start means the position is unknown; the text then shows the page size and
		// the total.
		assertEquals(String.valueOf(UiMessages.get_Pagination_PositionUnknown("10", "95")), pagination.displayPagePositionsAndSize(-1, 10, "95"));
		// An unknown start with a size of 0 gives the empty-view text, even when a total is known.
		assertEquals(String.valueOf(UiMessages.get_Pagination_EmptyView()), pagination.displayPagePositionsAndSize(-1, 0, "95"));
		// An unknown start with an unknown total gives null rather than text.
		assertNull(pagination.displayPagePositionsAndSize(-1, 10, (String) null));
	}

	@Test
	void htmlEditorLocalesAreHyphenatedKeepingTheCountrySlot() throws Exception
	{
		CKEditorLocaleManager manager = new CKEditorLocaleManager(new UIBuilder(null), null);
		// toCKEditorLocale is private, hence the reflective call. The expected results show that
		// language, country and variant are joined with hyphens and that empty slots are kept. For
		// example, "de", "" and "POSIX" give "de--POSIX", and a locale with only a country gives
		// "-CH".
		Method format = CKEditorLocaleManager.class.getDeclaredMethod("toCKEditorLocale", Locale.class);
		format.setAccessible(true);
		assertEquals("en", format.invoke(manager, Locale.ENGLISH));
		assertEquals("fr-CA", format.invoke(manager, Locale.CANADA_FRENCH));
		assertEquals("de--POSIX", format.invoke(manager, new Locale("de", "", "POSIX")));
		assertEquals("-CH", format.invoke(manager, new Locale("", "CH")));
	}
}
