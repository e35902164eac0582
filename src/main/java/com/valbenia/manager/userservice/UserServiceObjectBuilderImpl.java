/*
 * Builds the path of one user service object for a key, given the UI builder and the service's
 * module name.
 */
package com.valbenia.manager.userservice;

import com.onwbp.base.repository.ModuleName;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.schema.Path;
import com.valbenia.userservice.ObjectKey;

abstract class UserServiceObjectBuilderImpl {

    abstract Path build(
            UIBuilder aBuilder,
            ModuleName aServiceModuleName,
            ObjectKey anObjectKey);

}
