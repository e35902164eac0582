// Stand-in for the host's RootCompiler: only the members this module calls.
package com.onwbp.base.validation;

public class RootCompiler
{
}
