/*
 * Holds ready-made markup for an empty div carrying the float-elements-maintainer CSS class.
 */
package com.valbenia.manager.core.uicomponent;

public final class UICSSComponents
{
  public static final String DIV_LINE_FLOAT_ELEMENTS_MAINTAINER =
    "<div class=\"" + UICSSConstants.DIV_LINE_FLOAT_ELEMENTS_MAINTAINER + "\"></div>";
}
