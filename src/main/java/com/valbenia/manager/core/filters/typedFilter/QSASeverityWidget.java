/*
 * Boolean widget variant carrying single-letter codes for info, warning and error severities,
 * visible to the package.
 */
package com.valbenia.manager.core.filters.typedFilter;

public final class QSASeverityWidget extends QSABooleanWidget
{
  // //////////////////////////////////////////////////////////////////////////
  // CONFIGURATION
  // //////////////////////////////////////////////////////////////////////////
  static final String INFO_STRING = "i";
  static final String WARNING_STRING = "w";
  static final String ERROR_STRING = "e";
}
