// Stand-in for the host's TypeScriptConstant: only the members this module calls.
package com.onwbp.base.misc.constant;

public @interface TypeScriptConstant
{
}
