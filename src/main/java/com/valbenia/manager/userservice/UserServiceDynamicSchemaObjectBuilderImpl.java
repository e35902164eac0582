/*
 * Compiles and registers a dynamic schema object under a typed key, then returns the path of the
 * extension registered under that key. The definition and the object are fixed at construction, so
 * each build call registers the same pair under whatever key it is given.
 */
package com.valbenia.manager.userservice;

import com.onwbp.base.repository.ModuleName;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.schema.Path;
import com.valbenia.schema.dynamic.internal.DynamicSchemaDefinition;
import com.valbenia.schema.dynamic.internal.DynamicSchemaObject;
import com.valbenia.ui.dynamictyping.TypedExtensionsHelper;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.internal.UserServiceTypedExtensionsHelper;

final class UserServiceDynamicSchemaObjectBuilderImpl extends UserServiceObjectBuilderImpl
{
  private final DynamicSchemaDefinition definition;
  private final Object object;
  UserServiceDynamicSchemaObjectBuilderImpl(DynamicSchemaDefinition aDefinition, Object anObject)
  {
    definition = aDefinition;    
    object = anObject;
  }
  Path build(UIBuilder aBuilder, ModuleName aServiceModuleName, ObjectKey anObjectKey)
  {
    // The typed key is computed once and reused by both calls below, so the registration and the
    // path lookup always refer to the same entry.
    String typedObjectKey = UserServiceTypedExtensionsHelper.buildTypedObjectKey(anObjectKey);
    DynamicSchemaObject.compileAndRegister(typedObjectKey, aServiceModuleName, definition, object, aBuilder);
    return TypedExtensionsHelper.getExtensionPath(typedObjectKey);
  }
}
