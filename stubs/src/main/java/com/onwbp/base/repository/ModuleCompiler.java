// Stand-in for the host's ModuleCompiler: only the members this module calls.
package com.onwbp.base.repository;

public class ModuleCompiler extends com.onwbp.base.validation.RootThreadSafeCompiler
{
}
