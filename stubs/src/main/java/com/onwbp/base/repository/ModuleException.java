// Stand-in for the host's ModuleException: only the members this module calls.
package com.onwbp.base.repository;

public class ModuleException extends RuntimeException
{
}
