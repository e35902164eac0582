// Stand-in for the host's JavaBeanSpecification: only the members this module calls.
package com.onwbp.base.misc;

public class JavaBeanSpecification
{
}
