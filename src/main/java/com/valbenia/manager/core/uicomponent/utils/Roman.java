/*
 * Converts an int to Roman numerals by greedy subtraction over the paired value and symbol tables,
 * which are ordered from largest to smallest.
 */
package com.valbenia.manager.core.uicomponent.utils;

final class Roman {

  private static final int[] VALUES = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
  private static final String[] SYMBOLS = {
    "M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"
  };

  private Roman() {}

  static String int2roman(int value) {
    StringBuilder roman = new StringBuilder();
    int remaining = value;
    for (int i = 0; i < VALUES.length; i++) {
      // For example, 1994 becomes M (994 left), then CM (94), XC (4) and IV, giving MCMXCIV; zero
      // or a negative value gives an empty string.
      while (remaining >= VALUES[i]) {
        roman.append(SYMBOLS[i]);
        remaining -= VALUES[i];
      }
    }
    return roman.toString();
  }
}
