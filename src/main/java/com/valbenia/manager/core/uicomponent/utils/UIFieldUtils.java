package com.valbenia.manager.core.uicomponent.utils;

import com.valbenia.ui.perspective.DisplayDensity;

/**
 * Tools relative to HTML fields.
 *
 */
public final class UIFieldUtils {

  /** In user interface, horizontal padding of fields inputs. Value : 9px */
  public static final int FIELD_HORIZONTAL_PADDING = 9;

  /** In user interface, vertical space between field inputs, for density comfortable. Value : 12px */
  private static final int VERTICAL_SPACE_BETWEEN_COMFORTABLE = 12;

  /** In user interface, vertical space between field inputs, for density compact. Value : 6px */
  private static final int VERTICAL_SPACE_BETWEEN_COMPACT = 6;

  /**
   * In user interface, provide vertical space between field inputs.
   *
   * @param density the user interface density
   * @return the vertical space between fields according to the user interface density.
   */
  public static int getVerticalSpaceBetweenFields(DisplayDensity density) {

    // Any density other than COMFORTABLE, including null, gives the compact spacing.
    return density == DisplayDensity.COMFORTABLE
        ? VERTICAL_SPACE_BETWEEN_COMFORTABLE
        : VERTICAL_SPACE_BETWEEN_COMPACT;
  }

  /**
   * In user interface, provide vertical padding around field inputs.
   *
   * @param density the user interface density
   * @return the vertical padding around fields according to the user interface density.
   */
  public static int getVerticalPadding(DisplayDensity density) {

    // Half the spacing between fields: 12 gives 6 for comfortable and 6 gives 3 for compact.
    return getVerticalSpaceBetweenFields(density) / 2;
  }

}
