// Stand-in for the host's BeanFacet: only the members this module calls.
package com.valbenia.schema.dynamic;

public class BeanFacet
{
}
