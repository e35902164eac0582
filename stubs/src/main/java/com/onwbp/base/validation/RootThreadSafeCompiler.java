// Stand-in for the host's RootThreadSafeCompiler: only the members this module calls.
package com.onwbp.base.validation;

public class RootThreadSafeCompiler
{
}
