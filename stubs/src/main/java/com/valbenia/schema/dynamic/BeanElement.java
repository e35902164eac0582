// Stand-in for the host's BeanElement: only the members this module calls.
package com.valbenia.schema.dynamic;

public class BeanElement
{
}
