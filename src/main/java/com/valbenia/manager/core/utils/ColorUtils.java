package com.valbenia.manager.core.utils;

/**
 * 
 * 
 * This class contains some methods to manage HTML colors. <br/>
 * 
 */
public class ColorUtils
{

   /**
    * Computes the color brighter than the one provided for the given percentageOfWhite.<br/>
    * The formula used is : newColorValue = currentColorValue + (255 - currentColorValue) *
    * percentageOfWhite<br/>
    * <br/>
    * This method assumes the color is written in the following format : #FF0000 for Red or #0000FF
    * for Blue, the symbol # can be ignored.<br/>
    * <br/>
    * Once computed, the resulting color is returned in lower case, prefixed by the symbol #.<br/>
    * <br/>
    * This method remains correct if the format of the color is the short one like :
    * #F00(red)
    * @param pHTMLColor
    *           The color from which the new brighter color has to be made
    * @param pPercentageOfWhite
    *           The percentage of white added to the current color
    * @return The new computed color corresponding to the current color added to the percentage of
    *         white
    */
   public static String getBrighterColor(String pHTMLColor, float pPercentageOfWhite)
   {
      // Values outside [0, 1] are rejected because they would push a component outside 0..255 and
      // break the two-digit hex output.
      if ((pPercentageOfWhite < 0) || (pPercentageOfWhite > 1))
      {
         throw new IllegalArgumentException("whitePercent must be between 0 and 1");
      }
      int[] locRGB = getRGBFromHTMLHexaColor(pHTMLColor);
      int locR = computeBrighterChromatic(locRGB[0], pPercentageOfWhite);
      int locG = computeBrighterChromatic(locRGB[1], pPercentageOfWhite);
      int locB = computeBrighterChromatic(locRGB[2], pPercentageOfWhite);
      // Example: "#804020" with 0.5 white gives 128+127*0.5=191.5 rounded to 192, then
      // 32+191*0.5=127.5 to 128 and 64+223*0.5=175.5 to 176, so "#c080b0".
      return "#" + toHexChromatic(locR) + toHexChromatic(locG) + toHexChromatic(locB);
   }


   /**
    * Computes the darker color for the color provided and the given percentageOfBlack.<br/>
    * The formula used is : newColorValue = currentColorValue * (1 - percentageOfBlack)<br/>
    * <br/>
    * This method assumes the color is written in the following format : #FF0000 for Red or #0000FF
    * for Blue, the symbol # can be ignored.<br/>
    * <br/>
    * Once computed, the color is returned in lower case, prefixed by the symbol #.<br/>
    * <br/>
    * This method remains correct if the format of the color is the short one like :
    * #F00(red)
    * @param pHTMLColor
    *           The color from which the new darker color has to be made
    * @param pPercentageOfBlack
    *           The percentage of black subtracted to the current color
    * @return The new computed color corresponding to the current color subtracted to the percentage
    *         of black
    */
   public static String getDarkerColor(String pHTMLColor, float pPercentageOfBlack)
   {
      if ((pPercentageOfBlack < 0) || (pPercentageOfBlack > 1))
      {
         throw new IllegalArgumentException("blackPercent must be between 0 and 1");
      }
      int[] locRGB = getRGBFromHTMLHexaColor(pHTMLColor);
      int locR = computeDarkerChromatic(locRGB[0], pPercentageOfBlack);
      int locG = computeDarkerChromatic(locRGB[1], pPercentageOfBlack);
      int locB = computeDarkerChromatic(locRGB[2], pPercentageOfBlack);
      // Example: "#804020" with 0.5 black gives 128*0.5=64, 64*0.5=32 and 32*0.5=16, so "#402010".
      return "#" + toHexChromatic(locR) + toHexChromatic(locG) + toHexChromatic(locB);
   }

   /**
    * Computes the color which is the mix of the 2 colors passed in argument and the given percentage of the second color.<br/>
    * The formula used is : for each RGB component, newColorValue = (color1Value + color2Value * percentageOfColor2) / (1 + percentageOfColor2)<br/>
    * <br/>
    * This method assumes each color is written in the following format : #FF0000 for Red or #0000FF
    * for Blue, the symbol # can be ignored.<br/>
    * <br/>
    * Once computed, the color is returned in lower case, prefixed by the symbol #.<br/>
    * <br/>
    * This method remains correct if the format of the color is the short one like :
    * #F00(red)
    * @param pHTMLColor1
    *           The first color to mix
    * @param pHTMLColor2
    *           The second color to mix
    * @param pPercentageOfColor2
    *           The percentage of color 2
    * @return The new computed color corresponding to the mix of the two colors
    */
   public static String getMixOfColors(String pHTMLColor1, String pHTMLColor2, float pPercentageOfColor2)
   {
      if ((pPercentageOfColor2 < 0) || (pPercentageOfColor2 > 1))
      {
         // The message names blackPercent even though it is the second color's percentage that is
         // checked here.
         throw new IllegalArgumentException("blackPercent must be between 0 and 1");
      }
      int[] locRGB1 = getRGBFromHTMLHexaColor(pHTMLColor1);
      int[] locRGB2 = getRGBFromHTMLHexaColor(pHTMLColor2);
      int locR = computeMixOfChromatics(locRGB1[0], locRGB2[0], pPercentageOfColor2);
      int locG = computeMixOfChromatics(locRGB1[1], locRGB2[1], pPercentageOfColor2);
      int locB = computeMixOfChromatics(locRGB1[2], locRGB2[2], pPercentageOfColor2);
      // With 1 the result is the average of the two colors; with 0 it is the first color
      // unchanged.
      return "#" + toHexChromatic(locR) + toHexChromatic(locG) + toHexChromatic(locB);
   }

   /**
    * Indicate if the color string seems valid or not.
    * @param pHTMLColor
    *           the color to check
    * @return true iif the color string seems valid.
    */
   public static boolean isColorWellFormatted(String pHTMLColor)
   {
      // Validity means only the right length and hex digits; any string of length 4 or 7 has its
      // first character dropped, whether or not it is "#".
      try
      {
         getRGBFromHTMLHexaColor(pHTMLColor);
      }
      catch (IllegalArgumentException e)
      {
         return false;
      }
      return true;
   }

   /**
    * Returns an int array of size 3 thats contains each chromatic of the RGB color.<br/>
    * For instance, RGB for Red is <code>{255}, {0}, {0}</code>.<br/>
    * <br/>
    * This method works for color like #000000 <=> black or like #0000FF <=> blue.<br/>
    * <br/>
    * This method works also for short version, suppose the color : #F00(red), it will be
    * translated as #FF0000 to get <code>{255}, {0}, {0}</code>.<br/>
    * <br/>
    * The color is written in hexadecimal, if not an exception is thrown.<br/>
    * <br/>
    * Known colors written in HTML hexadecimal to RGB : <code>{0}, {0}, {0}</code> is black,
    * <code>{0}, {0}, {255}</code> is blue
    * @param pHTMLHexaColor
    *           the color of interest named in hexadecimal
    * @return An int array of size 3 that contains the red, green and blue chromatic
    */
   private static int[] getRGBFromHTMLHexaColor(String pHTMLHexaColor)
   {
      String locColorToparse;
      // The length alone decides whether a prefix is present; a null string throws
      // NullPointerException, not IllegalArgumentException.
      if ((pHTMLHexaColor.length() == 7) || (pHTMLHexaColor.length() == 4))
      {
         locColorToparse = pHTMLHexaColor.substring(1);
      }
      else if ((pHTMLHexaColor.length() == 6) || (pHTMLHexaColor.length() == 3))
      {
         locColorToparse = pHTMLHexaColor;
      }
      else
      {
         throw new IllegalArgumentException("the color has not the right length");
      }

      String locHexR, locHexG, locHexB;
      if (locColorToparse.length() == 6)
      {
         locHexR = locColorToparse.substring(0, 2);
         locHexG = locColorToparse.substring(2, 4);
         locHexB = locColorToparse.substring(4, 6);
      }
      else
      {
         // In the short form each digit is doubled, so "F" becomes "FF" (255) and not "0F" (15).
         locHexR = locColorToparse.substring(0, 1);
         locHexR = locHexR + locHexR;
         locHexG = locColorToparse.substring(1, 2);
         locHexG = locHexG + locHexG;
         locHexB = locColorToparse.substring(2, 3);
         locHexB = locHexB + locHexB;
      }

      int[] locRet = new int[3];
      try
      {
         // Integer.valueOf also accepts a leading sign, so a pair such as "+F" parses as 15
         // instead of failing.
         locRet[0] = Integer.valueOf(locHexR, 16);
         locRet[1] = Integer.valueOf(locHexG, 16);
         locRet[2] = Integer.valueOf(locHexB, 16);
      }
      catch (NumberFormatException e)
      {
         throw new IllegalArgumentException("the color is not hexadecimal");
      }
      return locRet;
   }

   // Always two hexadecimal digits, so that the resulting color keeps six digits
   private static String toHexChromatic(int pChromatic)
   {
      // Without the leading zero, 15 would give "f" and the color would lose a digit; input is
      // assumed to be within 0..255.
      return (pChromatic < 16 ? "0" : "") + Integer.toHexString(pChromatic);
   }


   private static int computeBrighterChromatic(int pCurrentChromatic, float pPercentageOfWhite)
   {
      return Math.round(pCurrentChromatic + (255 - pCurrentChromatic) * pPercentageOfWhite);
   }


   private static int computeDarkerChromatic(int pCurrentChromatic, float pPercentageOfBlack)
   {
      return Math.round(pCurrentChromatic * (1 - pPercentageOfBlack));
   }

   private static int computeMixOfChromatics(int pChromatic1, int pChromatic2, float pPercentageOfChromatic2)
   {
      // Example: components 255 and 0 with 0.5 give 255/1.5 = 170.
      return Math.round((pChromatic1 + pChromatic2 * pPercentageOfChromatic2) / (1 + pPercentageOfChromatic2));

   }
}
