package com.valbenia.manager.permissions.record;

import com.valbenia.rest.RESTApplicationAbstract;
import com.valbenia.rest.annotation.Documentation;

import javax.ws.rs.ApplicationPath;

/**
 * A REST application to manipulate the {@link RecordPermissionsAccessRule} overrides.
 */
@ApplicationPath("/rest")
@Documentation("Override Application")
public class OverrideApplication extends RESTApplicationAbstract {

  /** Constructor */
  public OverrideApplication() {
    // Registers every resource class in this package, so OverrideService is picked up without
    // being listed here.
    super(cfg -> cfg.addPackages(OverrideApplication.class.getPackage()));
  }

}
