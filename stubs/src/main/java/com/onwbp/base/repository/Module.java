// Stand-in for the host's Module: only the members this module calls.
package com.onwbp.base.repository;

public class Module
{
}
