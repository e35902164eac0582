/*
 * Declares an abstract class with no members, fields or methods.
 */
package com.valbenia.manager.dataSpaces.uicomponent;

public abstract class UIDataSpaceLayoutConstants {

}
