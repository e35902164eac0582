/*
 * Carries one override as JSON: dataspace, dataset and table path say where it applies, and script
 * holds its rule text; @JsonbPropertyOrder fixes the order of fields in the JSON output.
 */
package com.valbenia.manager.permissions.record;

import com.valbenia.permissions.record.RecordPermissionsOverrideReference;

import java.util.Objects;

import javax.json.bind.annotation.JsonbPropertyOrder;

/**
 * JSON data transfer object dedicated to the {@link RecordPermissionsAccessRuleOverride} overrides.
 */
@JsonbPropertyOrder({"id", "dataspace", "dataset", "tablePath", "script"})
public final class OverrideDTO {

  public String id;
  public String dataspace;
  public String dataset;
  public String tablePath;
  public String script;

  private OverrideDTO() {
    // JSON constructor
  }

  // Fills only the location fields from the reference; id and script stay null, so each caller
  // sets them itself, as the service does after building the DTO.
  public OverrideDTO(RecordPermissionsOverrideReference reference) {
    Objects.requireNonNull(reference);
    dataspace = reference.getHomeKey().format();
    dataset = reference.getDatasetReference().getStringName();
    tablePath = reference.getTablePath().format();
  }

  @Override
  public final String toString() {
    return getClass().getSimpleName() + " [id=" + id + ", dataspace=" + dataspace + ", dataset="
        + dataset + ", tablePath=" + tablePath + ", script=" + script + "]";
  }
}
