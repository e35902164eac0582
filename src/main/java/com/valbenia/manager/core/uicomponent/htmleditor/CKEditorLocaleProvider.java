package com.valbenia.manager.core.uicomponent.htmleditor;

import com.valbenia.i18n.locale.IsLocaleSettingsProvider;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Locale settings for the CK editor: English is the default, with French and German as the only
 * other supported locales.
 */
public final class CKEditorLocaleProvider implements IsLocaleSettingsProvider {
    /**
     * CK Editor supported locales.<br/>
     * <br/>
     * {@linkplain Locale#ENGLISH English} is default locale. <br/>
     * {@linkplain Locale#FRENCH French} and {@linkplain Locale#GERMAN German} are extra supported locales.
     */
	final static class CKEditorSupportedLocales {
        /**
         * Order matters: the first entry becomes the default locale.
         */
        private static final Locale[] LOCALES = new Locale[] {
            Locale.ENGLISH, // default locale (2 letters language code only)
            Locale.FRENCH,
            Locale.GERMAN };
        public static final Locale CKEDITOR_DEFAULT_LOCALE = LOCALES[0];
        /**
         * Built once and shared by every provider instance, so callers must not modify it.
         */
        public static final Set<Locale> CKEDITOR_LOCALES = new HashSet<Locale>(Arrays.asList(LOCALES));
    }

    private final Locale defaultLocale;
    private final Set<Locale> supportedLocales;
    
    /**
     * Default constructor, a default locale and set of supported locales are defined for this component.
     */
    public CKEditorLocaleProvider() {
    	this.defaultLocale = CKEditorSupportedLocales.CKEDITOR_DEFAULT_LOCALE;
    	this.supportedLocales = CKEditorSupportedLocales.CKEDITOR_LOCALES;
    }

	@Override
	public Locale getComponentDefaultLocale() {
		return this.defaultLocale;
	}

	/**
	 * Returns the shared static set itself, not a copy.
	 */
	public Set<Locale> getComponentSupportedLocales() {
		return this.supportedLocales;
	}

}
