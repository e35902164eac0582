// Stand-in for the host's BeanDefinition: only the members this module calls.
package com.valbenia.schema.dynamic;

public class BeanDefinition
{
}
