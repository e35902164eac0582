/*
 * Pairs a link with a message and classifies the request by its link. The subclasses
 * UIDisabledRequest and UIInvalidRequest pass the marker links that isDisabled and isInvalid test
 * for, and getLink returns the link only when neither marker applies.
 */
package com.valbenia.manager.core.uicomponent.utils;

import com.onwbp.base.misc.PreconditionFailure;

public class UIActionRequest {

  private final String link;
  private final String message;

  public UIActionRequest(String aLink, String aMessage) {
    super();
    this.link = aLink;
    this.message = aMessage;
  }

  public String getLink() {
    if (!isEnabled()) {
      throw new PreconditionFailure("Request not enabled");
    }
    return link;
  }

  public String getMessage() {
    return message;
  }

  /**
   * Each state check first requires a non-null link and throws PreconditionFailure otherwise.
   */
  public final boolean isEnabled() {
    if (link == null) {
      throw new PreconditionFailure("Not initialized yet");
    }
    return !isDisabled() && !isInvalid();
  }

  public final boolean isInvalid() {
    if (link == null) {
      throw new PreconditionFailure("Not initialized yet");
    }
    return (link == "INVALID");
  }

  public final boolean isDisabled() {
    if (link == null) {
      throw new PreconditionFailure("Not initialized yet");
    }
    return (link == "_disable");
  }

}
