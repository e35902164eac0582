/*
 * Immutable holder of what is needed to show one service: its key, label, description, request
 * link, update option and action permission. All of these are set once by the constructor and only
 * read afterwards.
 */
package com.valbenia.manager.core.uicomponent.services;

import com.valbenia.service.ActionPermission;
import com.valbenia.service.ServiceKey;

public final class ServiceDisplaySpec {

  private final String label;
  private final String description;
  private final String requestLink;
  private final boolean updateOption;
  private final ActionPermission permission;
  private final ServiceKey key;


  /**
   * Arguments are stored unchanged and without null checks, so each getter returns exactly what
   * was passed here.
   */
  public ServiceDisplaySpec(ServiceKey serviceKey, String aLabel, String aDescription, String aRequestLink, boolean isUpdateOption, ActionPermission aPermission) {
    this.label = aLabel;
    this.description = aDescription;
    this.requestLink = aRequestLink;
    this.updateOption = isUpdateOption;
    this.permission = aPermission;
    this.key = serviceKey;
  }

  public ServiceKey getKey() {
    return key;
  }

  public String getLabel() {
    return label;
  }

  public String getDescription() {
    return description;
  }

  public String getRequestLink() {
    return requestLink;
  }

  public boolean isUpdateOption() {
    return updateOption;
  }

  public ActionPermission getPermission() {
    return permission;
  }

}
