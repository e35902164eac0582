/*
 * Picks the language for a CK editor and writes two script lines that set its language and default
 * language. The constructor resolves the locale once, from the schema's preferred locale or else
 * the builder's locale, through the inherited getLocaleAppliedFor. setLocales then writes that
 * locale and the provider's default locale as hyphen-joined tags.
 */
package com.valbenia.manager.core.uicomponent.htmleditor;

import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.text.DisplayPolicyHelper;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.locale.LocaleManager;

import java.util.Locale;

/**
 * Layout locale management for components including a CK editor.<br>
 * <br>
 * Locales are set locally for CK editor.
 */
public final class CKEditorLocaleManager extends LocaleManager {
	private final Locale usedLocale;
	private final UIBuilder builder;

	public CKEditorLocaleManager(UIBuilder builder, Schema schema) {
		super(new CKEditorLocaleProvider());
		this.builder = builder;
		// The builder must be assigned before this call, because resolveUsedLocale reads
		// this.builder.
		this.usedLocale = this.resolveUsedLocale(schema);
	}

	private Locale resolveUsedLocale(Schema schema) {
		Locale preferredLocaleForSchema = DisplayPolicyHelper.getPreferredLocaleForSchema(this.builder.getSession(), schema);
		Locale contextLocale = preferredLocaleForSchema == null ? this.builder.getLocale() : preferredLocaleForSchema;
		Locale usedLocale = this.getLocaleAppliedFor(contextLocale);
		return usedLocale;
	}

	private String toCKEditorLocale(Locale locale) {
		boolean hasLanguage = locale.getLanguage().length() != 0;
		boolean hasCountry = locale.getCountry().length() != 0;
		boolean hasVariant = locale.getVariant().length() != 0;
		final StringBuilder result = new StringBuilder(locale.getLanguage());
		// Trace: ("fr","CA") gives "fr-CA"; ("en") gives "en"; ("","FR") gives "-FR";
		// ("de","","x") gives "de--x", since a variant with a language forces an empty country
		// slot.
		if (hasCountry || (hasLanguage && hasVariant)) {
			result.append('-').append(locale.getCountry());
		}
		if (hasVariant && (hasLanguage || hasCountry)) {
			result.append('-').append(locale.getVariant());
		}
		return result.toString();
	}

	public final void setLocales() {

		String locale = this.toCKEditorLocale(this.usedLocale);
		this.builder.add_cr().add("CKEDITOR.config.language = '" + locale + "';");

		String defaultLocale = this.toCKEditorLocale(this.getLocaleProvider().getComponentDefaultLocale());
		this.builder.add_cr().add("CKEDITOR.config.defaultLanguage = '" + defaultLocale + "';");
	}
}
