// Stand-in for the host's DynamicSchemaDefinition: only the members this module calls.
package com.valbenia.schema.dynamic.internal;

public class DynamicSchemaDefinition extends com.valbenia.schema.dynamic.BeanDefinition
{
}
