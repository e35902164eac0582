/*
 * Holds the HTML element ids for the work list container and the content container.
 */
package com.valbenia.manager.workflow.uicomponent;

/**
 * HTML element id constants.
 */
public final class UIWfiConstants {
  public static final String WORKLIST_DIV_ID = "onWorkListDiv";
  public static final String CONTENT_DIV_ID = "onContentDiv";

}
