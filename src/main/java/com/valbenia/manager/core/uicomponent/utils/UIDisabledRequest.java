/*
 * Action request whose link is the "_disable" marker that isDisabled tests for.
 */
package com.valbenia.manager.core.uicomponent.utils;

public final class UIDisabledRequest extends UIActionRequest {

  public UIDisabledRequest(String aMessage) {
    super("_disable", aMessage);
  }

}
