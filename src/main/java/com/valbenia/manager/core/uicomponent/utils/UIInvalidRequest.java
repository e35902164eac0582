/*
 * Action request whose link is the "INVALID" marker that isInvalid tests for.
 */
package com.valbenia.manager.core.uicomponent.utils;

public final class UIInvalidRequest extends UIActionRequest {

  public UIInvalidRequest(String aMessage) {
    super("INVALID", aMessage);
  }

}
